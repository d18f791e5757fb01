/*
 * Exposes a LinearLayoutCompat root through ViewBinding's getRoot. The class declares no child
 * view references and no bind method.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemPropsBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
