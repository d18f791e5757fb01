/*
 * Hands out the LinearLayoutCompat root of this text row through getRoot, the sole ViewBinding
 * method, and keeps no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_pub_text}. */
public final class ItemPubTextBinding implements ViewBinding {
  @NonNull
  private androidx.appcompat.widget.LinearLayoutCompat rootView;

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }
}
