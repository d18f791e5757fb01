/*
 * Binds the single RecyclerView of a ConstraintLayout-rooted item, found by numeric id, and throws
 * a NullPointerException naming the resource when it is absent.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemUserInfoHeaderMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemUserInfoHeaderMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only one lookup runs, so any missing-view error always names 2131232788. A root that isn't a
   * ConstraintLayout fails with ClassCastException after that lookup succeeds.
   */
  @NonNull
  public static ItemUserInfoHeaderMedalBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = 2131232788;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemUserInfoHeaderMedalBinding((ConstraintLayout) rootView, recyclerView);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a defined resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
