/*
 * Implements ViewBinding around a single MultiplePkDecorationLayer root field, which getRoot
 * returns unchanged, with no child view fields.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;

public final class MultiplePkDecorationLayerVsBinding implements ViewBinding {
  @NonNull
  private MultiplePkDecorationLayer rootView;

  @Override
  @NonNull
  public MultiplePkDecorationLayer getRoot() {
    return rootView;
  }
}
