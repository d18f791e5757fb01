/*
 * Wraps a layout that has no required children: bind only casts the given view to ConstraintLayout
 * and stores it, and getRoot returns it.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewstubFansClubJoinBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubFansClubJoinBinding bind(@NonNull View rootView) {
    ViewstubFansClubJoinBinding binding = new ViewstubFansClubJoinBinding();
    // Throws ClassCastException if the view is not a ConstraintLayout.
    binding.rootView = (ConstraintLayout) rootView;
    return binding;
  }
}
