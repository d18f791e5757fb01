/*
 * Holds a single root FrameLayout and returns it from getRoot, the only ViewBinding method this
 * class implements.
 */
package com.lorbevia.mango.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectChargeCountryBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
