/*
 * Binds the dialog_complate layout: inflate builds the view tree and passes its root to bind. bind
 * finds the two text views by id and wraps them, with the ConstraintLayout root, in a new
 * instance.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogComplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    private DialogComplateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView firstText,
                                  @NonNull AppCompatTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogComplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The root is inflated unattached and added by hand, so bind always gets the layout's own
        // root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_complate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogComplateBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves it naming the missing view. For
        // example, if firstText is found but secondText is not, the message carries the resource
        // name of R.id.secondText.
        missingId: {
            id = R.id.firstText;
            AppCompatTextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            AppCompatTextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogComplateBinding((ConstraintLayout) rootView, firstText, secondText);
        }
        // Reached only after a break; the views already found are dropped and no partial binding
        // is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
