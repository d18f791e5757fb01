/*
 * Exposes a layout's root as a SuperMangoOpenView through getRoot, typed so callers need no cast
 * from View.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SuperMangoOpenView;

public final class ViewstubSmovOpenBinding implements ViewBinding {
  @NonNull
  private SuperMangoOpenView root;


  @Override
  @NonNull
  public SuperMangoOpenView getRoot() {
    return root;
  }


}
