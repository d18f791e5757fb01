/*
 * Exposes the AppCompatTextView that forms the whole super mango tips row through getRoot, the one
 * method ViewBinding asks for.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_pub_super_mango_tips}. */
public final class ItemPubSuperMangoTipsBinding implements ViewBinding {
  @NonNull
  private androidx.appcompat.widget.AppCompatTextView rootView;

  @Override
  @NonNull
  public androidx.appcompat.widget.AppCompatTextView getRoot() {
    return rootView;
  }
}
