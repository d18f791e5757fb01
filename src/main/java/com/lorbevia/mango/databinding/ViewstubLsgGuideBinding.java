/*
 * Exposes a LiveSlideGuide as a view binding's root; getRoot returns the rootView field, and the
 * class holds no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.LiveSlideGuide;

public final class ViewstubLsgGuideBinding implements ViewBinding {
  @NonNull
  private LiveSlideGuide rootView;

  @Override
  @NonNull
  public LiveSlideGuide getRoot() {
    return rootView;
  }
}
