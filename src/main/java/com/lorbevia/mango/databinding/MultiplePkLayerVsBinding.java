/*
 * Implements ViewBinding around a single MultiplePkLayer root field, which getRoot returns
 * unchanged; no child views are exposed.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.live.MultiplePkLayer;

public final class MultiplePkLayerVsBinding implements ViewBinding {
  @NonNull
  private MultiplePkLayer rootView;

  @Override
  @NonNull
  public MultiplePkLayer getRoot() {
    return rootView;
  }
}
