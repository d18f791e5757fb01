/*
 * Wraps a view that is itself a LiveDebugView in a view binding; bind casts the given root and
 * getRoot returns it, with no child views looked up.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.floatingview.LiveDebugView;

import java.util.Objects;

public final class ViewstubLiveDebugBinding implements ViewBinding {
  @NonNull
  private final LiveDebugView rootView;

  private ViewstubLiveDebugBinding(@NonNull LiveDebugView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveDebugView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLiveDebugBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException, because casting null would succeed
    // and the binding would store it.
    Objects.requireNonNull(rootView, "rootView");

    return new ViewstubLiveDebugBinding((LiveDebugView) rootView);
  }
}
