/*
 * Binds the dialog_guest_room_info layout and gives callers direct fields for its avatar, cover,
 * icon and badge images, its info and tag containers, and its name, title, content and count
 * texts. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * resolves fourteen child IDs one after another. Each step runs only if the previous view was
 * found, and a binding is returned only when all fourteen exist. On the first absent ID it throws
 * a NullPointerException naming that ID.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogGuestRoomInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final LinearLayoutCompat infoLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final LinearLayoutCompat tagLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView contentText;
    @NonNull
    public final AppCompatTextView countText;

    /**
     * Takes every view that bind found, in lookup order; it is private, so a binding cannot exist
     * with any of these views null.
     */
    private DialogGuestRoomInfoBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView avatarImage,
                                       @NonNull AppCompatImageView coverImage,
                                       @NonNull AppCompatImageView iconImage,
                                       @NonNull AppCompatImageView badgeImage,
                                       @NonNull LinearLayoutCompat infoLayout,
                                       @NonNull AppCompatTextView nameText,
                                       @NonNull AppCompatImageView genderImage,
                                       @NonNull LinearLayoutCompat tagLayout,
                                       @NonNull AppCompatTextView titleText,
                                       @NonNull AppCompatTextView contentText,
                                       @NonNull FrameLayout noticeButton1,
                                       @NonNull FrameLayout noticeButton2,
                                       @NonNull FrameLayout noticeButton3,
                                       @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuestRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false makes inflate return the layout's own root, which bind
        // then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_guest_room_info, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuestRoomInfoBinding bind(@NonNull View rootView) {
        // id is updated before each findViewById, so when the chain stops it holds the ID that
        // failed.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null, so when several views are
            // missing only the earliest in this order is reported; for example, if both icon_image
            // and count_text are absent, the message names icon_image.
            id = R.id.avatar_image;
            AppCompatImageView avatarImage = rootView.findViewById(id);
            if (avatarImage != null) {
                id = R.id.cover_image;
                AppCompatImageView coverImage = rootView.findViewById(id);
                if (coverImage != null) {
                    id = R.id.icon_image;
                    AppCompatImageView iconImage = rootView.findViewById(id);
                    if (iconImage != null) {
                        id = R.id.badge_image;
                        AppCompatImageView badgeImage = rootView.findViewById(id);
                        if (badgeImage != null) {
                            id = R.id.info_layout;
                            LinearLayoutCompat infoLayout = rootView.findViewById(id);
                            if (infoLayout != null) {
                                id = R.id.name_text;
                                AppCompatTextView nameText = rootView.findViewById(id);
                                if (nameText != null) {
                                    // gender_image is required like the others, so a layout
                                    // without it fails at this step.
                                    id = R.id.gender_image;
                                    AppCompatImageView genderImage = rootView.findViewById(id);
                                    if (genderImage != null) {
                                        id = R.id.tag_layout;
                                        LinearLayoutCompat tagLayout = rootView.findViewById(id);
                                        if (tagLayout != null) {
                                            id = R.id.title_text;
                                            AppCompatTextView titleText = rootView.findViewById(id);
                                            if (titleText != null) {
                                                id = R.id.content_text;
                                                AppCompatTextView contentText = rootView.findViewById(id);
                                                if (contentText != null) {
                                                    // Each of the three notice frames is required; a
                                                    // layout that offers only the first two fails at
                                                    // notice_3_button.
                                                    id = R.id.notice_1_button;
                                                    FrameLayout noticeButton1 = rootView.findViewById(id);
                                                    if (noticeButton1 != null) {
                                                        id = R.id.notice_2_button;
                                                        FrameLayout noticeButton2 = rootView.findViewById(id);
                                                        if (noticeButton2 != null) {
                                                            id = R.id.notice_3_button;
                                                            FrameLayout noticeButton3 = rootView.findViewById(id);
                                                            if (noticeButton3 != null) {
                                                                id = R.id.count_text;
                                                                AppCompatTextView countText = rootView.findViewById(id);
                                                                if (countText != null) {
                                                                    // The cast succeeds only when the root passed in is
                                                                    // a ConstraintLayout; any other root type throws
                                                                    // ClassCastException here, after every lookup has
                                                                    // already passed.
                                                                    return new DialogGuestRoomInfoBinding((ConstraintLayout) rootView, avatarImage, coverImage, iconImage, badgeImage, infoLayout, nameText, genderImage, tagLayout, titleText, contentText, noticeButton1, noticeButton2, noticeButton3, countText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Breaking out of the labeled block skips the return and lands on the error path, with
            // id still set to the lookup that failed.
            break missingId;
        }
        // Example message: "Missing required view with ID: com.lorbevia.mango:id/count_text" when
        // only the last lookup fails.
        String missingResource = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so bind either returns a
        // complete binding or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }
}
