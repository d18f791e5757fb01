/*
 * Gives typed access to a ConstraintLayout root and the RecyclerView it contains. bind resolves
 * the list once by ID, and callers then use the fields without further lookups.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBeautyEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBeautyEffectBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBeautyEffectBinding bind(@NonNull View rootView) {
    int id;
    // A null from findViewById breaks out of this block, so the constructor call is reached only
    // when the list was found.
    missingId: {
      id = 2131230971;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentBeautyEffectBinding((ConstraintLayout) rootView, recyclerView);
    }
    // The exception names the missing view by its resource name rather than its raw integer ID,
    // which makes a mismatched layout easier to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
