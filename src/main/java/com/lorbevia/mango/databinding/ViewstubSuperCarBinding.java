/*
 * Exposes a layout's root as a SuperCarLayout through getRoot, typed so callers need no cast from
 * View.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SuperCarLayout;

public final class ViewstubSuperCarBinding implements ViewBinding {
  @NonNull
  private SuperCarLayout root;

  @Override
  @NonNull
  public SuperCarLayout getRoot() {
    return root;
  }

}
