/*
 * Exposes a layout's root as a SuperMangoGetTipsView through getRoot, with the narrowed return
 * type sparing callers a cast.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SuperMangoGetTipsView;

public final class ViewstubSmgtTipsBinding implements ViewBinding {
  @NonNull
  private SuperMangoGetTipsView root;


  @Override
  @NonNull
  public SuperMangoGetTipsView getRoot() {
    return root;
  }


}
