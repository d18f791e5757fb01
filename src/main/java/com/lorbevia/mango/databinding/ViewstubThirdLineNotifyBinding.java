/*
 * Wraps a root SuperGiftNotifyView: bind rejects null, casts the view and stores it, and getRoot
 * hands back that same instance.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;

public final class ViewstubThirdLineNotifyBinding implements ViewBinding {
  @NonNull
  private final SuperGiftNotifyView rootView;

  private ViewstubThirdLineNotifyBinding(@NonNull SuperGiftNotifyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuperGiftNotifyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubThirdLineNotifyBinding bind(@NonNull View rootView) {
    // @NonNull only informs tools, and a cast of null succeeds, so this check makes a null
    // argument fail here with the parameter name instead of yielding a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubThirdLineNotifyBinding((SuperGiftNotifyView) rootView);
  }
}
