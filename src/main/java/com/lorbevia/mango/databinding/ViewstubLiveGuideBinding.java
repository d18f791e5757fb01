/*
 * Exposes a GuideSvgaImageView as a view binding's root; getRoot returns the rootView field, and
 * the class holds no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GuideSvgaImageView;

public final class ViewstubLiveGuideBinding implements ViewBinding {
  @NonNull
  private GuideSvgaImageView rootView;

  @Override
  @NonNull
  public GuideSvgaImageView getRoot() {
    return rootView;
  }
}
