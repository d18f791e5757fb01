/*
 * Wraps a ConstraintLayout root with no child lookups, so bind only checks for null and casts.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDynamicHybridBannerWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDynamicHybridBannerWebViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicHybridBannerWebViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with a message naming the parameter. Casting null would succeed and
    // leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDynamicHybridBannerWebViewBinding((ConstraintLayout) rootView);
  }
}
