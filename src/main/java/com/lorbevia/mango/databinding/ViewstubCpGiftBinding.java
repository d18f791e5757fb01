package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.cp.CpGiftLayout;

/**
 * Binding for a layout whose root is a CpGiftLayout. getRoot returns it with that type, so callers
 * need no cast.
 */
public final class ViewstubCpGiftBinding implements ViewBinding {
  @NonNull
  private CpGiftLayout rootView;

  @Override
  @NonNull
  public CpGiftLayout getRoot() {
    return rootView;
  }
}
