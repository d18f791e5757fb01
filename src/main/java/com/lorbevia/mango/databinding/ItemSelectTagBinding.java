/*
 * Treats a single AppCompatCheckBox as the whole binding root; getRoot returns whatever rootView
 * holds.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectTagBinding implements ViewBinding {
  @NonNull
  private AppCompatCheckBox rootView;

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }
}
