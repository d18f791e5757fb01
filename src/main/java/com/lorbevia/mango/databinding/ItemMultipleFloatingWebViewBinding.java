/*
 * Binds a layout whose only bound view is its ConstraintLayout root, so bind does no child
 * lookups.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMultipleFloatingWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMultipleFloatingWebViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleFloatingWebViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and getRoot
    // would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMultipleFloatingWebViewBinding((ConstraintLayout) rootView);
  }
}
