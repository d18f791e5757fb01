/*
 * Gives view-binding access to a FuturaBoldTextView that serves as the root, returned by getRoot
 * straight from its one private field.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemWallPapularTabBinding implements ViewBinding {
  @NonNull
  private FuturaBoldTextView root;

  @Override
  @NonNull
  public FuturaBoldTextView getRoot() {
    return root;
  }
}
