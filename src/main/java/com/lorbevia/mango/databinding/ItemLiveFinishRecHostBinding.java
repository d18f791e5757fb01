/*
 * Meets ViewBinding by returning a RelativeLayout root from getRoot; it holds no references to
 * child views.
 */
package com.lorbevia.mango.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLiveFinishRecHostBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
