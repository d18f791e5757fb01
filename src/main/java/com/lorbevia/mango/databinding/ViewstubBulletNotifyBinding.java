/*
 * Wraps a layout whose root is itself a BulletNotifView, so no children are looked up. bind checks
 * the view for null, casts it and stores it.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.notifyview.BulletNotifView;

public final class ViewstubBulletNotifyBinding implements ViewBinding {
  @NonNull
  private final BulletNotifView rootView;

  private ViewstubBulletNotifyBinding(@NonNull BulletNotifView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BulletNotifView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBulletNotifyBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubBulletNotifyBinding((BulletNotifView) rootView);
  }
}
