/*
 * Exposes a MultiGiftView as a view binding's root; getRoot returns the rootView field, and the
 * class holds no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.seatview.MultiGiftView;

public final class ViewstubGuestGiftBinding implements ViewBinding {
  @NonNull
  private MultiGiftView rootView;

  @Override
  @NonNull
  public MultiGiftView getRoot() {
    return rootView;
  }
}
