/*
 * Binds the dialog_fans_club layout, a ConstraintLayout with five ViewStub placeholders that bind
 * finds by id and keeps in public fields. Nothing here inflates the stubs, so callers decide later
 * which ones to inflate. inflate builds the tree and goes through bind, which stops at the first
 * missing stub.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogFansClubBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ViewStub can be inflated only once, and inflating it removes it from its parent. bind must
     * therefore run while the stubs are still in the hierarchy, and each field should be inflated
     * at most once.
     */
    @NonNull
    public final ViewStub firstStub;

    @NonNull
    public final ViewStub secondStub;

    @NonNull
    public final ViewStub thirdStub;

    @NonNull
    public final ViewStub fourthStub;

    @NonNull
    public final ViewStub fifthStub;

    private DialogFansClubBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub firstStub,
                                  @NonNull ViewStub secondStub, @NonNull ViewStub thirdStub,
                                  @NonNull ViewStub fourthStub, @NonNull ViewStub fifthStub) {
        this.rootView = rootView;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
        this.fourthStub = fourthStub;
        this.fifthStub = fifthStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFansClubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The root is inflated unattached so bind gets the layout root; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_fans_club, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFansClubBinding bind(@NonNull View rootView) {
        int id;
        // Stubs are looked up first to fifth, each after setting id. If thirdStub is absent, id is
        // R.id.thirdStub at the break, and fourthStub and fifthStub are not searched.
        missingId: {
            id = R.id.firstStub;
            ViewStub firstStub = rootView.findViewById(id);
            if (firstStub == null) {
                break missingId;
            }

            id = R.id.secondStub;
            ViewStub secondStub = rootView.findViewById(id);
            if (secondStub == null) {
                break missingId;
            }

            id = R.id.thirdStub;
            ViewStub thirdStub = rootView.findViewById(id);
            if (thirdStub == null) {
                break missingId;
            }

            id = R.id.fourthStub;
            ViewStub fourthStub = rootView.findViewById(id);
            if (fourthStub == null) {
                break missingId;
            }

            id = R.id.fifthStub;
            ViewStub fifthStub = rootView.findViewById(id);
            if (fifthStub == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogFansClubBinding((ConstraintLayout) rootView, firstStub, secondStub, thirdStub,
                    fourthStub, fifthStub);
        }
        // Reached only after a break; the stubs already found are dropped and the message names
        // the missing stub's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
