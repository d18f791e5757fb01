/*
 * Wraps a layout whose root is a CpGiftLayout; bind casts the given view and stores it as the
 * root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.cp.CpGiftLayout;

public final class ViewstubCpGiftBinding implements ViewBinding {
  @NonNull
  private final CpGiftLayout rootView;

  private ViewstubCpGiftBinding(@NonNull CpGiftLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CpGiftLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubCpGiftBinding bind(@NonNull View rootView) {
    // The passed view must be a CpGiftLayout itself, or the cast throws a ClassCastException.
    return new ViewstubCpGiftBinding((CpGiftLayout) rootView);
  }
}
