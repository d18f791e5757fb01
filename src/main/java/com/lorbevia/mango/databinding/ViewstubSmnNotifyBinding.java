/*
 * Exposes a layout's root as a SuperMangoNotifyView through getRoot, typed so callers need no cast
 * from View.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SuperMangoNotifyView;

public final class ViewstubSmnNotifyBinding implements ViewBinding {
  @NonNull
  private SuperMangoNotifyView root;


  @Override
  @NonNull
  public SuperMangoNotifyView getRoot() {
    return root;
  }


}
