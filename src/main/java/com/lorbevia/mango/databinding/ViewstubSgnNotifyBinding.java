/*
 * Wraps a SuperGiftNotifyView as a ViewBinding: bind checks rootView for null and casts it, and
 * getRoot returns that same view.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;

/**
 * 超级礼物通知view
 */
public final class ViewstubSgnNotifyBinding implements ViewBinding {
  @NonNull
  private final SuperGiftNotifyView root;

  private ViewstubSgnNotifyBinding(@NonNull SuperGiftNotifyView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public SuperGiftNotifyView getRoot() {
    return root;
  }

  @NonNull
  public static ViewstubSgnNotifyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null succeeds, so without this check the
    // binding would hold a null root instead of failing here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubSgnNotifyBinding((SuperGiftNotifyView) rootView);
  }

}
