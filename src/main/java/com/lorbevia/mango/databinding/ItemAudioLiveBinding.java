/*
 * Binding whose whole layout is one SquareRelativeLayout; getRoot returns the rootView field
 * already typed as that class, with no child fields.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SquareRelativeLayout;

public final class ItemAudioLiveBinding implements ViewBinding {
  @NonNull
  private SquareRelativeLayout rootView;

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }
}
