/*
 * Binds the dialog_family_build_input layout. bind looks up, in order, an image view, an editable
 * text field and three text views, and stores them in public fields beside the ConstraintLayout
 * root. inflate creates the tree and sends it through bind, so both entry points apply the same
 * checks. The first missing view stops the search and is the one named in the thrown
 * NullPointerException.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogFamilyBuildInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatEditText input;

    /**
     * Bound to R.id.buildFirstText; secondText and thirdText likewise come from buildSecondText
     * and buildThirdText, not from ids matching the field names.
     */
    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    private DialogFamilyBuildInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
                                          @NonNull AppCompatEditText input, @NonNull AppCompatTextView firstText,
                                          @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.icon = icon;
        this.input = input;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFamilyBuildInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating unattached makes the returned view the layout root; it is added to parent
        // afterwards only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_family_build_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFamilyBuildInputBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first and breaks on null. For example, if icon and input exist
        // but buildFirstText does not, the search stops at the third lookup with id set to
        // R.id.buildFirstText, and the last two ids are never searched.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.input;
            AppCompatEditText input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = R.id.buildFirstText;
            AppCompatTextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.buildSecondText;
            AppCompatTextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.buildThirdText;
            AppCompatTextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogFamilyBuildInputBinding((ConstraintLayout) rootView, icon, input, firstText, secondText,
                    thirdText);
        }
        // Runs only after a break; views found before the missing one are discarded and no partial
        // binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
