/*
 * Binds the dialog_live_area layout, which holds three paired containers and lists, and exposes
 * each pair as fields on a ConstraintLayout root. inflate builds the tree and hands its root to
 * bind. bind looks up the six views in pair order, first the layout and then its list. It returns
 * a binding only if all six resolve; otherwise it throws with the ID of the first that did not.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogLiveAreaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayoutCompat firstLayout;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final LinearLayoutCompat secondLayout;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final LinearLayoutCompat thirdLayout;
    @NonNull
    public final RecyclerView thirdList;

    /**
     * Each layout is passed next to the list that follows it in bind; the constructor is private,
     * so no binding exists with a null view.
     */
    private DialogLiveAreaBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LinearLayoutCompat firstLayout,
                                  @NonNull RecyclerView firstList,
                                  @NonNull LinearLayoutCompat secondLayout,
                                  @NonNull RecyclerView secondList,
                                  @NonNull LinearLayoutCompat thirdLayout,
                                  @NonNull RecyclerView thirdList) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.firstList = firstList;
        this.secondLayout = secondLayout;
        this.secondList = secondList;
        this.thirdLayout = thirdLayout;
        this.thirdList = thirdList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveAreaBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_live_area, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveAreaBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the chain stops it holds the ID that returned
        // null.
        int id;
        missingId:
        {
            // Order decides what is reported: if both second_layout and third_list are missing,
            // the message names second_layout, because lookups stop at the first null.
            id = R.id.first_layout;
            LinearLayoutCompat firstLayout = rootView.findViewById(id);
            if (firstLayout != null) {
                id = R.id.first_list;
                RecyclerView firstList = rootView.findViewById(id);
                if (firstList != null) {
                    id = R.id.second_layout;
                    LinearLayoutCompat secondLayout = rootView.findViewById(id);
                    if (secondLayout != null) {
                        id = R.id.second_list;
                        RecyclerView secondList = rootView.findViewById(id);
                        if (secondList != null) {
                            id = R.id.third_layout;
                            LinearLayoutCompat thirdLayout = rootView.findViewById(id);
                            if (thirdLayout != null) {
                                id = R.id.third_list;
                                RecyclerView thirdList = rootView.findViewById(id);
                                if (thirdList != null) {
                                    // Reached only when all six views exist; the cast throws
                                    // ClassCastException if the root is not a ConstraintLayout.
                                    return new DialogLiveAreaBinding((ConstraintLayout) rootView, firstLayout, firstList, secondLayout, secondList, thirdLayout, thirdList);
                                }
                            }
                        }
                    }
                }
            }
            // Leaving the labeled block skips the return and falls through to the shared error
            // path with the failing id.
            break missingId;
        }
        // Example: a missing third list gives "Missing required view with ID:
        // com.lorbevia.mango:id/third_list".
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }
}
