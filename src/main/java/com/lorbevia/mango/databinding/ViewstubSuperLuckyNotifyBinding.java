/*
 * Exposes a layout's root as a SuperLuckyNotifyView through getRoot, with the narrowed return type
 * sparing callers a cast.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.notifyview.SuperLuckyNotifyView;

public final class ViewstubSuperLuckyNotifyBinding implements ViewBinding {
  @NonNull
  private SuperLuckyNotifyView root;


  @Override
  @NonNull
  public SuperLuckyNotifyView getRoot() {
    return root;
  }


}
