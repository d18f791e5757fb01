/*
 * Exposes a LinearLayout as this ViewBinding's root; getRoot returns the rootView field, and no
 * inflate or bind methods are defined here.
 */
package com.lorbevia.mango.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
