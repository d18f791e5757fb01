/*
 * Binds the dialog_guest_room_notice layout, whose root is a LinearLayoutCompat, and exposes its
 * title and content texts. inflate creates the tree and defers to bind. bind requires title_text,
 * content_text and confirm_text in that order and throws, naming the first one that is absent.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class DialogGuestRoomNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView contentText;

    /**
     * Private, so every argument has passed the null checks in bind before it gets here.
     */
    private DialogGuestRoomNoticeBinding(@NonNull LinearLayoutCompat rootView,
                                         @NonNull AppCompatTextView titleText,
                                         @NonNull AppCompatTextView contentText,
                                         @NonNull FuturaBoldTextView confirmText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuestRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root; a true attachToParent
        // below requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_guest_room_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuestRoomNoticeBinding bind(@NonNull View rootView) {
        // For example, if title_text and content_text resolve but confirm_text does not, id ends
        // as R.id.confirm_text and that name is reported.
        int id;
        missingId:
        {
            id = R.id.title_text;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText != null) {
                id = R.id.content_text;
                AppCompatTextView contentText = rootView.findViewById(id);
                if (contentText != null) {
                    id = R.id.confirm_text;
                    // findViewById returns a generic type, so this assignment throws
                    // ClassCastException if the view at confirm_text is not a FuturaBoldTextView.
                    FuturaBoldTextView confirmText = rootView.findViewById(id);
                    if (confirmText != null) {
                        // The root must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        return new DialogGuestRoomNoticeBinding((LinearLayoutCompat) rootView, titleText, contentText, confirmText);
                    }
                }
            }
            break missingId;
        }
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }
}
