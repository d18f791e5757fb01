/*
 * Declares a ViewBinding whose getRoot returns the SquareRelativeLayout held in its rootLayout
 * field.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SquareRelativeLayout;

public final class ItemLiveBinding implements ViewBinding {
  @NonNull
  private SquareRelativeLayout rootLayout;

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootLayout;
  }
}
