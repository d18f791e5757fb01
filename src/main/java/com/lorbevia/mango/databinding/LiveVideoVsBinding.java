/*
 * Implements ViewBinding around a single LiveVideoLayer root field, which getRoot returns
 * unchanged; no child views are exposed.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.live.LiveVideoLayer;

public final class LiveVideoVsBinding implements ViewBinding {
  @NonNull
  private LiveVideoLayer rootView;

  @Override
  @NonNull
  public LiveVideoLayer getRoot() {
    return rootView;
  }
}
