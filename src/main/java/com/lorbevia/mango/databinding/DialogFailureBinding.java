/*
 * Binds the dialog_failure layout. It finds one text view and exposes it with the ConstraintLayout
 * root, and creation goes through inflate, which delegates to bind.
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

public final class DialogFailureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id failureMessageText, so the layout must use that id even though
     * the field is called messageText.
     */
    @NonNull
    public final AppCompatTextView messageText;

    private DialogFailureBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The root is inflated unattached and then added to parent by hand when requested; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFailureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A missing failureMessageText breaks out with id still set, and the message below
            // reports that id's resource name.
            id = R.id.failureMessageText;
            AppCompatTextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogFailureBinding((ConstraintLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
