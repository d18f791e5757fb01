/*
 * Wraps a view that is itself a VipLiveEntryAnim in a view binding; bind casts the given root and
 * getRoot returns it, with no child views looked up.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;

import java.util.Objects;

public final class ViewstubLeaVipEntryBinding implements ViewBinding {
  @NonNull
  private final VipLiveEntryAnim rootView;

  private ViewstubLeaVipEntryBinding(@NonNull VipLiveEntryAnim rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VipLiveEntryAnim getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLeaVipEntryBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException, because casting null would succeed
    // and the binding would store it.
    Objects.requireNonNull(rootView, "rootView");

    return new ViewstubLeaVipEntryBinding((VipLiveEntryAnim) rootView);
  }
}
