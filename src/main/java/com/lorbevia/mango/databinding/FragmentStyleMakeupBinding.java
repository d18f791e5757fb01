/*
 * Binds a layout rooted at a ConstraintLayout with one required RecyclerView child. bind looks the
 * RecyclerView up by id; if it is absent, bind throws a NullPointerException carrying that id's
 * resource name. Otherwise it casts the root and builds the binding, whose getRoot returns that
 * root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentStyleMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentStyleMakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleMakeupBinding bind(@NonNull View rootView) {
    // id is set before the lookup so that the failure path after the labeled block can report
    // which view was not found.
    int id;
    missingId: {
      id = 2131233794;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentStyleMakeupBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
