/*
 * Exposes a layout's root as a SuperMangoApearView through getRoot, typed so callers need no cast
 * from View.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SuperMangoApearView;

public final class ViewstubSmavApearBinding implements ViewBinding {
  @NonNull
  private SuperMangoApearView root;


  @Override
  @NonNull
  public SuperMangoApearView getRoot() {
    return root;
  }


}
