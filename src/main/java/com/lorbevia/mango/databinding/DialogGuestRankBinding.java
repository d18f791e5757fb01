/*
 * Binds the dialog_guest_rank layout and exposes its list and its pull-to-refresh container as
 * fields. inflate creates the view tree and hands the root to bind. bind checks three child IDs in
 * turn and builds the binding only when all three resolve, throwing with the first missing ID
 * otherwise.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogGuestRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so a binding is only created by bind after every argument has been found non-null.
     */
    private DialogGuestRankBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull SwipeRefreshLayout refreshLayout,
                                   @NonNull AppCompatTextView emptyTextView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuestRankBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, lends layout params only; attachment happens in the next step and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_guest_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuestRankBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; for example, if recycler_view is found but refresh_layout
        // is not, id is left at R.id.refresh_layout and that name goes into the message.
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
                if (refreshLayout != null) {
                    id = R.id.header_text;
                    AppCompatTextView emptyTextView = rootView.findViewById(id);
                    if (emptyTextView != null) {
                        // Casting the root throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return new DialogGuestRankBinding((ConstraintLayout) rootView, recyclerView, refreshLayout, emptyTextView);
                    }
                }
            }
            break missingId;
        }
        // getResourceName itself throws Resources.NotFoundException if these resources do not know
        // the id.
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResource));
    }
}
