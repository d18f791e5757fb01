/*
 * Exposes a layout's root as a ButtonSvgaImageView through getRoot, with the narrowed return type
 * sparing callers a cast.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.svgaview.ButtonSvgaImageView;

/**
 * 签到btn
 */
public final class ViewstubTaskSigninBinding implements ViewBinding {
  @NonNull
  private ButtonSvgaImageView root;

  @Override
  @NonNull
  public ButtonSvgaImageView getRoot() {
    return root;
  }

}
