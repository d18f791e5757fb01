/*
 * Exposes a LiveGiftLayout2 as the binding's root; getRoot returns whatever the rootView field
 * holds.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.live.LiveGiftLayout2;

public final class ViewstubBigGiftBinding implements ViewBinding {
  @NonNull
  private LiveGiftLayout2 rootView;

  @Override
  @NonNull
  public LiveGiftLayout2 getRoot() {
    return rootView;
  }
}
