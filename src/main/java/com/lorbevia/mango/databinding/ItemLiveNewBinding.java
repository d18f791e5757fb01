/*
 * Returns a SquareRelativeLayout as the ViewBinding root through getRoot; it exposes no child
 * views of its own.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SquareRelativeLayout;

public final class ItemLiveNewBinding implements ViewBinding {
  @NonNull
  private SquareRelativeLayout rootView;

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }
}
