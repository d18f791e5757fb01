/*
 * Gives callers the AppCompatTextView at the root of this tips row through getRoot, the sole
 * ViewBinding method, and holds no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_pub_send_text_tips}. */
public final class ItemPubSendTextTipsBinding implements ViewBinding {
  @NonNull
  private androidx.appcompat.widget.AppCompatTextView rootView;

  @Override
  @NonNull
  public androidx.appcompat.widget.AppCompatTextView getRoot() {
    return rootView;
  }
}
