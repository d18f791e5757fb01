/*
 * Implements ViewBinding with a single FrameLayout field that getRoot returns as the binding's
 * root view.
 */
package com.lorbevia.mango.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyLevelBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
