package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.NetErrorView;

import java.util.Objects;

public final class ViewstubNetErrorBinding implements ViewBinding {
  @NonNull
  private final NetErrorView rootView;

  @NonNull
  public final NetErrorView netErrorView;

  private ViewstubNetErrorBinding(@NonNull NetErrorView rootView, @NonNull NetErrorView netErrorView) {
    this.rootView = rootView;
    this.netErrorView = netErrorView;
  }

  @Override
  @NonNull
  public NetErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubNetErrorBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The root must itself be a NetErrorView; another type throws ClassCastException.
    NetErrorView netErrorView = (NetErrorView) rootView;

    // Both fields get the same instance, so root and netErrorView are always one view.
    return new ViewstubNetErrorBinding(netErrorView, netErrorView);
  }
}
