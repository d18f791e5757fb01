/*
 * Declares a ViewBinding whose getRoot returns the LinearLayoutCompat held in its rootLayout
 * field.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemGuestliveWaitingBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootLayout;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }
}
