package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a ConstraintLayout as the root of a binding that keeps no child views. bind rejects a null
 * view with a NullPointerException whose message is "rootView". Otherwise it casts the view, which
 * throws ClassCastException if it is not a ConstraintLayout.
 */
public final class ItemFloatingWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFloatingWebViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingWebViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFloatingWebViewBinding((ConstraintLayout) rootView);
  }
}
