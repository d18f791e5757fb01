/*
 * Exposes a layout's root as a PkStartAnim through getRoot, returning the field typed exactly so
 * callers need no cast.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.PkStartAnim;

/**
 * pk开始动效布局
 */
public final class ViewstubPkStartAnimBinding implements ViewBinding {
  @NonNull
  private PkStartAnim root;

  @Override
  @NonNull
  public PkStartAnim getRoot() {
    return root;
  }

}
