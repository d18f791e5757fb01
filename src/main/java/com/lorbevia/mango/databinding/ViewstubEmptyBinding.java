/*
 * Wraps a layout whose root is itself an EmptyView; bind checks for null, casts and stores that
 * view.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.EmptyView;

public final class ViewstubEmptyBinding implements ViewBinding {
  @NonNull
  private final EmptyView rootView;

  private ViewstubEmptyBinding(@NonNull EmptyView rootView, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the empty view, so both constructor arguments are the same object.
    EmptyView emptyView = (EmptyView) rootView;

    return new ViewstubEmptyBinding((EmptyView) rootView, emptyView);
  }
}
