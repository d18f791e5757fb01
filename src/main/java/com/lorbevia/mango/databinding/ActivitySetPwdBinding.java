/*
 * Implements ViewBinding for a layout with a RelativeLayout root, handing back the root field
 * through getRoot.
 */
package com.lorbevia.mango.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
