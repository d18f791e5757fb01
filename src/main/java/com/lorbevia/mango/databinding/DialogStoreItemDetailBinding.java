/*
 * Exposes a RelativeLayout as the dialog's root through the ViewBinding getRoot contract. It has
 * no child view fields and no inflate or bind methods.
 */
package com.lorbevia.mango.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogStoreItemDetailBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
