/*
 * Wraps a view that is itself a GameNotifView in a view binding; bind casts the given root and
 * getRoot hands it back, with no child views looked up.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;

import java.util.Objects;

public final class ViewstubGameNotifyBinding implements ViewBinding {
  @NonNull
  private final GameNotifView rootView;

  private ViewstubGameNotifyBinding(@NonNull GameNotifView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GameNotifView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubGameNotifyBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException, because casting null would succeed
    // and the binding would store it.
    Objects.requireNonNull(rootView, "rootView");

    return new ViewstubGameNotifyBinding((GameNotifView) rootView);
  }
}
