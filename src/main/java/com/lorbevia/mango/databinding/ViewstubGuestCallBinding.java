/*
 * Exposes a GuestCallView as a view binding's root; getRoot returns the rootView field, and the
 * class holds no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.guest.GuestCallView;

public final class ViewstubGuestCallBinding implements ViewBinding {
  @NonNull
  private GuestCallView rootView;

  @Override
  @NonNull
  public GuestCallView getRoot() {
    return rootView;
  }
}
