/*
 * Binds the dialog_clan_auth layout. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by id and stores it in a public final field, so callers need no
 * further lookups. Lookups run in a fixed order and stop at the first missing view, so the thrown
 * NullPointerException names only that view. The constructor is private, so instances come only
 * from these static methods, and the root must be a ConstraintLayout because bind casts it.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

import androidx.appcompat.widget.LinearLayoutCompat;
public final class DialogClanAuthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final ConstraintLayout mFirstAuthLayout;

    @NonNull
    public final ConstraintLayout mSecondAuthLayout;

    @NonNull
    public final AppCompatCheckBox mCheckBox;

    @NonNull
    public final AppCompatCheckBox secondCheckBox;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final LinearLayoutCompat firstLayout;

    @NonNull
    public final LinearLayoutCompat secondLayout;

    /**
     * Called only from bind after every lookup has succeeded, so each stored field refers to a
     * non-null view.
     */
    private DialogClanAuthBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton confirmButton,
                                  @NonNull ConstraintLayout mFirstAuthLayout, @NonNull ConstraintLayout mSecondAuthLayout,
                                  @NonNull AppCompatTextView messageText, @NonNull AppCompatCheckBox mCheckBox,
                                  @NonNull AppCompatCheckBox secondCheckBox, @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayoutCompat firstLayout, @NonNull LinearLayoutCompat secondLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.mFirstAuthLayout = mFirstAuthLayout;
        this.mSecondAuthLayout = mSecondAuthLayout;
        this.mCheckBox = mCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.checkBox = checkBox;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogClanAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it. The return value is then the layout's own root, which is
        // what bind needs, rather than parent.
        View root = inflater.inflate(R.layout.dialog_clan_auth, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogClanAuthBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break out of the labeled block the
        // message below names exactly the missing view.
        int id;
        missingId: {
            id = R.id.confirmButton;
            // Example: if confirmButton and mFirstAuthLayout are found but mSecondAuthLayout is
            // not, id is R.id.mSecondAuthLayout when the break runs. The exception text then ends
            // with that id's resource name, and later views are never searched.
            AppCompatButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.mFirstAuthLayout;
            ConstraintLayout mFirstAuthLayout = rootView.findViewById(id);
            if (mFirstAuthLayout == null) {
                break missingId;
            }

            id = R.id.mSecondAuthLayout;
            ConstraintLayout mSecondAuthLayout = rootView.findViewById(id);
            if (mSecondAuthLayout == null) {
                break missingId;
            }

            id = R.id.messageText;
            AppCompatTextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.mCheckBox;
            AppCompatCheckBox mCheckBox = rootView.findViewById(id);
            if (mCheckBox == null) {
                break missingId;
            }

            id = R.id.secondCheckBox;
            AppCompatCheckBox secondCheckBox = rootView.findViewById(id);
            if (secondCheckBox == null) {
                break missingId;
            }

            // The last three lookups do not use the labeled block; each throws at once and names
            // its own id, and id is not updated for them.
            AppCompatCheckBox checkBox = rootView.findViewById(R.id.check_box);
            if (checkBox == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.check_box)));
            }
            LinearLayoutCompat firstLayout = rootView.findViewById(R.id.first_layout);
            if (firstLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.first_layout)));
            }
            LinearLayoutCompat secondLayout = rootView.findViewById(R.id.second_layout);
            if (secondLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.second_layout)));
            }
            // Throws ClassCastException if the bound root is not a ConstraintLayout, even when
            // every child was found.
            return new DialogClanAuthBinding((ConstraintLayout) rootView, confirmButton, mFirstAuthLayout,
                    mSecondAuthLayout, messageText, mCheckBox, secondCheckBox, checkBox, firstLayout, secondLayout);
        }
        // Reached only through a break; getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
