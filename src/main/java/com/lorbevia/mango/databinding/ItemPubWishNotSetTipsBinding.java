/*
 * Gives access to the AppCompatTextView forming this wish tips row through getRoot, the only
 * ViewBinding method, and keeps no children.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_pub_wish_not_set_tips}. */
public final class ItemPubWishNotSetTipsBinding implements ViewBinding {
  @NonNull
  private androidx.appcompat.widget.AppCompatTextView rootView;

  @Override
  @NonNull
  public androidx.appcompat.widget.AppCompatTextView getRoot() {
    return rootView;
  }
}
