/*
 * Holds a PkPunishNotifyView as the binding root and returns it from getRoot(); it declares no
 * bind method and no child views.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.notifyview.PkPunishNotifyView;

public final class ViewstubNotifyPkPunishBinding implements ViewBinding {
  @NonNull
  private PkPunishNotifyView rootView;

  @Override
  @NonNull
  public PkPunishNotifyView getRoot() {
    return rootView;
  }
}
