/*
 * Binds the dialog_family_options layout, a LinearLayoutCompat holding six text views. bind finds
 * them by id in a fixed order and assigns them to optionOne through optionSix, and inflate builds
 * the tree and delegates to bind. The first missing id ends the search and is named in a
 * NullPointerException.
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

public final class DialogFamilyOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Numbering follows bind's lookup order: optionOne is family_options_edit_auth_tv, Two is
     * edit_info, Three is quit, Four is remove, Five is rules and Six is transfer. A caller must
     * use this mapping, not the field name, to know which action a view stands for.
     */
    @NonNull
    public final AppCompatTextView optionOne;

    @NonNull
    public final AppCompatTextView optionTwo;

    @NonNull
    public final AppCompatTextView optionThree;

    @NonNull
    public final AppCompatTextView optionFour;

    @NonNull
    public final AppCompatTextView optionFive;

    @NonNull
    public final AppCompatTextView optionSix;

    private DialogFamilyOptionsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView optionOne,
                                       @NonNull AppCompatTextView optionTwo, @NonNull AppCompatTextView optionThree,
                                       @NonNull AppCompatTextView optionFour, @NonNull AppCompatTextView optionFive,
                                       @NonNull AppCompatTextView optionSix) {
        this.rootView = rootView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFamilyOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; it is added to
        // parent only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_family_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFamilyOptionsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup. For example, if the first three views exist but
        // family_options_remove_tv does not, the break leaves id on that entry and the message
        // names it; rules and transfer are not searched.
        missingId: {
            id = R.id.family_options_edit_auth_tv;
            AppCompatTextView optionOne = rootView.findViewById(id);
            if (optionOne == null) {
                break missingId;
            }

            id = R.id.family_options_edit_info_tv;
            AppCompatTextView optionTwo = rootView.findViewById(id);
            if (optionTwo == null) {
                break missingId;
            }

            id = R.id.family_options_quit_tv;
            AppCompatTextView optionThree = rootView.findViewById(id);
            if (optionThree == null) {
                break missingId;
            }

            id = R.id.family_options_remove_tv;
            AppCompatTextView optionFour = rootView.findViewById(id);
            if (optionFour == null) {
                break missingId;
            }

            id = R.id.family_options_rules_tv;
            AppCompatTextView optionFive = rootView.findViewById(id);
            if (optionFive == null) {
                break missingId;
            }

            id = R.id.family_options_transfer_tv;
            AppCompatTextView optionSix = rootView.findViewById(id);
            if (optionSix == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
            return new DialogFamilyOptionsBinding((LinearLayoutCompat) rootView, optionOne, optionTwo, optionThree,
                    optionFour, optionFive, optionSix);
        }
        // Reached only through a break from one of the six lookups; no partial binding is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
