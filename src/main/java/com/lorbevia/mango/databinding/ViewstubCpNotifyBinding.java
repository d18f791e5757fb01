/*
 * Wraps a layout whose root is a CpNotifyLayout; bind casts the given view and getRoot returns it
 * unchanged.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.cp.CpNotifyLayout;

public final class ViewstubCpNotifyBinding implements ViewBinding {
  @NonNull
  private final CpNotifyLayout rootView;

  private ViewstubCpNotifyBinding(@NonNull CpNotifyLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CpNotifyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubCpNotifyBinding bind(@NonNull View rootView) {
    // The cast requires the passed view to be a CpNotifyLayout; any other type throws a
    // ClassCastException.
    return new ViewstubCpNotifyBinding((CpNotifyLayout) rootView);
  }
}
