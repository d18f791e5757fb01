/*
 * Binds the dialog_fans_club_manage layout, a LinearLayoutCompat with four text views that bind
 * looks up by id and exposes as firstText through fourthText. inflate creates the tree and
 * delegates to bind. The secondText field is filled from the constructor's last parameter, to
 * which bind passes the same view found under manageSecondText.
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

public final class DialogFansClubManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * Declared after the others but bound to R.id.manageSecondText, through the constructor's
     * boundSecondText parameter.
     */
    @NonNull
    public final AppCompatTextView secondText;

    /**
     * The secondText field takes its value from boundSecondText, not from the secondText
     * parameter. bind supplies the same view for both, so a new caller must pass the intended view
     * last.
     */
    private DialogFansClubManageBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView firstText,
                                        @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
                                        @NonNull AppCompatTextView fourthText, @NonNull AppCompatTextView boundSecondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.secondText = boundSecondText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFansClubManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; it is added to parent by
        // hand only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fans_club_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFansClubManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order manageFirstText to manageFourthText, each setting id first.
            // If manageThirdText is missing, the break leaves id on it and manageFourthText is
            // never searched.
            id = R.id.manageFirstText;
            AppCompatTextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.manageSecondText;
            AppCompatTextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.manageThirdText;
            AppCompatTextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.manageFourthText;
            AppCompatTextView fourthText = rootView.findViewById(id);
            if (fourthText == null) {
                break missingId;
            }

            // Aliases the view found under manageSecondText; the constructor takes it as its last
            // argument to fill the secondText field.
            AppCompatTextView boundSecondText = secondText;
            if (boundSecondText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.second_text)));
            }
            // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
            return new DialogFansClubManageBinding((LinearLayoutCompat) rootView, firstText, secondText, thirdText,
                    fourthText, boundSecondText);
        }
        // Reached only through a break from one of the four labeled lookups, so id names whichever
        // text view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
