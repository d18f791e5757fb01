/*
 * Wraps a layout rooted in a ConstraintLayout with a title row, a title text, a RecyclerView and a
 * SwipeRefreshLayout. bind looks the four ids up under the root in a fixed order, stops at the
 * first that is absent and throws a NullPointerException naming its resource. Otherwise it passes
 * every view to the private constructor, which stores all of them. getRoot returns the root view
 * bind was given.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat titleLayout, @NonNull AppCompatTextView titleView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so these views may be nested at any depth; the
      // order of lookups decides which missing id is reported when several are absent.
      id = 2131231518;
      LinearLayoutCompat titleLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131232877;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131233279;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the first three lookups succeed but this one fails, id holds 2131233483 at the break
      // and only that id is reported.
      id = 2131233483;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new FragmentPlayListBinding((ConstraintLayout) rootView, titleLayout, titleView,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
