/*
 * Declares a ViewBinding whose getRoot returns the FrameLayout held in its rootLayout field.
 */
package com.lorbevia.mango.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeLikeHostBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
