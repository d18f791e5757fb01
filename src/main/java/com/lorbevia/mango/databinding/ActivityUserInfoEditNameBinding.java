/*
 * Implements ViewBinding for a LinearLayout root, returning the rootView field from getRoot as the
 * binding's top view.
 */
package com.lorbevia.mango.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityUserInfoEditNameBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
