/*
 * Exposes a root LinearLayout through the ViewBinding interface. getRoot narrows the return type
 * to LinearLayout and returns the rootView field; the class declares no child view fields.
 */
package com.lorbevia.mango.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
