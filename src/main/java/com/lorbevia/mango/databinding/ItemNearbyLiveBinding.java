/*
 * Exposes a SquareRelativeLayout as the root of a binding with no child views, returning it from
 * getRoot as the ViewBinding contract requires.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SquareRelativeLayout;

public final class ItemNearbyLiveBinding implements ViewBinding {
  @NonNull
  private SquareRelativeLayout rootView;

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }
}
