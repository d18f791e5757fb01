/*
 * Exposes a GuestLiveView as a view binding's root; getRoot returns the rootView field, and the
 * class holds no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GuestLiveView;

public final class ViewstubGuestliveBinding implements ViewBinding {
  @NonNull
  private GuestLiveView rootView;

  @Override
  @NonNull
  public GuestLiveView getRoot() {
    return rootView;
  }
}
