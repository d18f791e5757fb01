/*
 * Binds the dialog_host_call_reset layout and exposes its reset text on a ConstraintLayout root.
 * inflate creates the tree and passes the root to bind. bind requires reset_text, warning_text and
 * header_text in that order, throws with the first missing ID, and only then builds the binding.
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

public final class DialogHostCallResetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView resetText;

    /**
     * Private, so instances come only from bind, after all three lookups have succeeded.
     */
    private DialogHostCallResetBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatTextView resetText,
                                       @NonNull AppCompatTextView warningText,
                                       @NonNull AppCompatTextView cancelText) {
        this.rootView = rootView;
        this.resetText = resetText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHostCallResetBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root; attaching below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_host_call_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHostCallResetBinding bind(@NonNull View rootView) {
        // For example, with reset_text present and warning_text absent, the chain stops at the
        // second lookup and id stays R.id.warning_text.
        int id;
        missingId:
        {
            id = R.id.reset_text;
            AppCompatTextView resetText = rootView.findViewById(id);
            if (resetText != null) {
                id = R.id.warning_text;
                AppCompatTextView warningText = rootView.findViewById(id);
                if (warningText != null) {
                    // header_text is required as well, so its absence fails the bind even when the
                    // reset and warning texts exist.
                    id = R.id.header_text;
                    AppCompatTextView cancelText = rootView.findViewById(id);
                    if (cancelText != null) {
                        // The cast throws ClassCastException if the root is not a
                        // ConstraintLayout.
                        return new DialogHostCallResetBinding((ConstraintLayout) rootView, resetText, warningText, cancelText);
                    }
                }
            }
            break missingId;
        }
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }
}
