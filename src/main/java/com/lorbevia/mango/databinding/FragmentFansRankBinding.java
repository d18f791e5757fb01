/*
 * Binds a ConstraintLayout root with a RecyclerView and a SwipeRefreshLayout beneath it. bind
 * resolves the list first and then the refresh layout, and throws naming the first one it cannot
 * find. Callers then read the fields directly.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentFansRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Here the refresh layout is a child found by ID, not the root as in FragmentBaseRankBinding, so
   * getRoot() and swipeRefresh are different views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentFansRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131233419;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only if the list was found; when both views are missing, the error names the list,
      // because it is checked first.
      id = 2131233483;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentFansRankBinding((ConstraintLayout) rootView, recyclerView, swipeRefresh);
    }
    // The message uses the resource name of whichever lookup failed, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
