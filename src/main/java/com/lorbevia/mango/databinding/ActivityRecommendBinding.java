/*
 * Implements ViewBinding for a layout whose outermost view is a ConstraintLayout, returning its
 * root field from getRoot.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecommendBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
