/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding one RecyclerView, and gives
 * typed access to both. Callers pass the root view to bind, which finds the list by id. It then
 * either returns the binding or throws with the name of the view it could not find.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentGiftWallActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGiftWallActiveBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallActiveBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = 2131233284;
      final RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout. Any other root type makes bind
      // throw ClassCastException here rather than the NullPointerException below.
      return new FragmentGiftWallActiveBinding((ConstraintLayout) rootView, recyclerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
