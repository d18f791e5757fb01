/*
 * Exposes a dialog's FrameLayout root through getRoot; it has no child view fields and no inflate
 * or bind methods.
 */
package com.lorbevia.mango.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRankBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
