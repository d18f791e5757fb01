/*
 * Binds a layout whose root is a LiveNotifyView with no other referenced children, so bind()
 * null-checks, casts the given view and stores it as the single field that getRoot() returns.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.LiveNotifyView;

import java.util.Objects;

public final class ViewstubLvnNotifyBinding implements ViewBinding {
  @NonNull
  private final LiveNotifyView rootView;

  private ViewstubLvnNotifyBinding(@NonNull LiveNotifyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveNotifyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLvnNotifyBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the view is not a LiveNotifyView.
    return new ViewstubLvnNotifyBinding((LiveNotifyView) rootView);
  }
}
