/*
 * Wraps a layout whose root is a LinearLayoutCompat with no looked-up children; bind checks for
 * null, casts and stores the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ViewstubCertPhotoExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ViewstubCertPhotoExampleBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubCertPhotoExampleBinding bind(@NonNull View rootView) {
    // Without this check, casting null would pass and store a null root that getRoot would later
    // return.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubCertPhotoExampleBinding((LinearLayoutCompat) rootView);
  }
}
