/*
 * View binding that holds only a root LinearLayoutCompat; the constructor is private and getRoot
 * returns that root unchanged.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DialogBeautySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  private DialogBeautySettingBinding(@NonNull LinearLayoutCompat root
      ) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

}
