/*
 * Exposes the AppCompatTextView that makes up the entire jump text row through getRoot, and has no
 * child view fields.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_pub_text_jump}. */
public final class ItemPubTextJumpBinding implements ViewBinding {
  @NonNull
  private androidx.appcompat.widget.AppCompatTextView rootView;

  @Override
  @NonNull
  public androidx.appcompat.widget.AppCompatTextView getRoot() {
    return rootView;
  }
}
