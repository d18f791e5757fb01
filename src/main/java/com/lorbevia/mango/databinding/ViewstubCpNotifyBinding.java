package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.cp.CpNotifyLayout;

/**
 * Binding for a layout whose root is a CpNotifyLayout. getRoot returns it with that type, so
 * callers need no cast.
 */
public final class ViewstubCpNotifyBinding implements ViewBinding {
  @NonNull
  private CpNotifyLayout rootView;

  @Override
  @NonNull
  public CpNotifyLayout getRoot() {
    return rootView;
  }
}
