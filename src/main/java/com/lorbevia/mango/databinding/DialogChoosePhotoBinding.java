/*
 * Exposes a LinearLayoutCompat stored in its rootView field as the binding root, returned by the
 * ViewBinding getRoot method.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DialogChoosePhotoBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
