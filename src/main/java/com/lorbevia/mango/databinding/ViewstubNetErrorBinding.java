/*
 * Binds a layout whose root is a NetErrorView containing a button. bind() null-checks and casts
 * the root, then finds the button by its R.id constant. If the button is absent it throws a
 * NullPointerException carrying the button's resource name.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.NetErrorView;

import java.util.Objects;

import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatButton;
public final class ViewstubNetErrorBinding implements ViewBinding {
  @NonNull
  private final NetErrorView rootView;

  @NonNull
  public final NetErrorView netErrorView;

  @NonNull
  public final AppCompatButton button;

  private ViewstubNetErrorBinding(@NonNull NetErrorView rootView, @NonNull NetErrorView netErrorView, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.netErrorView = netErrorView;
    this.button = button;
  }

  @Override
  @NonNull
  public NetErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubNetErrorBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The cast comes first, so a root of another type fails with ClassCastException before the
    // button lookup runs.
    NetErrorView netErrorView = (NetErrorView) rootView;

    AppCompatButton button = rootView.findViewById(R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.button)));
    }
    // netErrorView is passed as both root and field, so getRoot() and netErrorView are the same
    // object.
    return new ViewstubNetErrorBinding(netErrorView, netErrorView, button);
  }
}
