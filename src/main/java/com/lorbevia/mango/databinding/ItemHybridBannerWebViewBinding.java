/*
 * Wraps a ConstraintLayout root with no child views bound; bind checks the view for null and casts
 * it.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemHybridBannerWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemHybridBannerWebViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHybridBannerWebViewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast is
    // attempted.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemHybridBannerWebViewBinding((ConstraintLayout) rootView);
  }
}
