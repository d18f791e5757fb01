/*
 * Binds a ConstraintLayout root to its RecyclerView and SwipeRefreshLayout; bind looks up the list
 * first and the refresh layout second, and names the first missing one in the NullPointerException
 * it throws.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class FragmentAudioManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentAudioManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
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
  public static FragmentAudioManageBinding bind(@NonNull View view) {
    int id;
    // Order matters only for the error. If both views are absent, the message names
    // R.id.recycler_view, because that lookup runs first and breaks before the second is tried.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Views are passed in the order the constructor declares them: root, list, then refresh
      // layout.
      return new FragmentAudioManageBinding((ConstraintLayout) view, recyclerView, refreshLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
