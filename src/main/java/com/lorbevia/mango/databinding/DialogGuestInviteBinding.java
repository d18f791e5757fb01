/*
 * Holds typed references to the image and three text views of the dialog_guest_invite layout, so
 * callers can reach them without their own lookups. A caller either inflates the layout through
 * one of the inflate overloads, both of which end in bind, or passes an already inflated root
 * straight to bind. bind resolves the four child IDs in a fixed order and builds the binding only
 * when every one is found; otherwise it throws, naming the first missing ID.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogGuestInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Private, so instances come only from bind, which has already checked that none of the
     * arguments is null.
     */
    private DialogGuestInviteBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatImageView imageView,
                                     @NonNull AppCompatTextView titleText,
                                     @NonNull AppCompatTextView messageText,
                                     @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuestInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuestInviteBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false and the view is added by hand below, so inflate returns
        // the layout's own root rather than the parent; the parent, when given, still supplies
        // layout params.
        View root = inflater.inflate(R.layout.dialog_guest_invite, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuestInviteBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup last attempted, so after a failed lookup it names
        // the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.cover_image;
            AppCompatImageView imageView = rootView.findViewById(id);
            if (imageView != null) {
                id = R.id.title_text_view;
                AppCompatTextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    id = R.id.message_text_view;
                    AppCompatTextView messageText = rootView.findViewById(id);
                    if (messageText != null) {
                        id = R.id.action_text_view;
                        AppCompatTextView actionText = rootView.findViewById(id);
                        if (actionText != null) {
                            return new DialogGuestInviteBinding((ConstraintLayout) rootView, imageView, titleText, messageText, actionText);
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; leaving the block skips the return and
            // goes to the error below.
            break missingId;
        }
        // getResourceName returns "package:type/name", e.g. "com.lorbevia.mango:id/title_text_view",
        // so the message points at the exact layout entry.
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }
}
