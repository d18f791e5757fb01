/*
 * Implements ViewBinding for a layout with a LinearLayout root, handing back the root field
 * through getRoot.
 */
package com.lorbevia.mango.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
