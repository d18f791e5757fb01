/*
 * The whole item is one AppCompatTextView, which serves as the root that getRoot returns to
 * satisfy ViewBinding.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemDialogSelectBinding implements ViewBinding {
  @NonNull
  private AppCompatTextView rootView;

  @NonNull
  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }
}
