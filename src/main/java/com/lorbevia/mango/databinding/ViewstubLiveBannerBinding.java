/*
 * Exposes a Banner as the root of a view binding; getRoot returns the stored rootView field.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

public final class ViewstubLiveBannerBinding implements ViewBinding {
  @NonNull
  private Banner rootView;

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }
}
