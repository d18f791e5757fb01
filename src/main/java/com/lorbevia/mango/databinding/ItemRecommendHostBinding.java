/*
 * Gives out the LinearLayout at the root of the recommended host row through getRoot, and stores
 * no child views.
 */
package com.lorbevia.mango.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_recommend_host}. */
public final class ItemRecommendHostBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
