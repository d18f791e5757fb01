/*
 * Implements ViewBinding for a layout whose root is a LinearLayoutCompat, returning the private
 * rootView field from getRoot; it holds no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
