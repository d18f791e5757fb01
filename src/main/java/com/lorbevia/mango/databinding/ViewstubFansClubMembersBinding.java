/*
 * Binds an inflated layout rooted at a LinearLayoutCompat, requiring six child views that include
 * a RecyclerView and a SwipeRefreshLayout. bind looks them up in order and throws a
 * NullPointerException naming the first missing ID. Otherwise it passes them to the private
 * constructor, which keeps two image views, the list and the refresh layout as public final
 * fields.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ViewstubFansClubMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ViewstubFansClubMembersBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView contributionLabelText, @NonNull ConstraintLayout listLayout) {
    this.rootLayout = rootLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewstubFansClubMembersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Field names differ from the IDs: R.id.imageView4 fills imageView1, R.id.imageView3 fills
      // imageView2, and R.id.recyclerView2 fills recyclerView.
      id = R.id.imageView4;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // These last two lookups still gate success. If R.id.contributionLabelText or
      // R.id.constraintLayout is absent, bind throws like any other missing view.
      id = R.id.contributionLabelText;
      AppCompatTextView contributionLabelText = rootView.findViewById(id);
      if (contributionLabelText == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException once every
      // lookup has passed.
      return new ViewstubFansClubMembersBinding((LinearLayoutCompat) rootView, imageView1,
          imageView2, recyclerView, refreshLayout, contributionLabelText, listLayout);
    }
    // Only a break reaches this line, and id names the first of the six lookups that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
