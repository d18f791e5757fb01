/*
 * Exposes a GuestView as the root of a view binding; getRoot returns the stored rootView field,
 * and the class holds no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GuestView;

public final class ViewstubGuestBinding implements ViewBinding {
  @NonNull
  private GuestView rootView;

  @Override
  @NonNull
  public GuestView getRoot() {
    return rootView;
  }
}
