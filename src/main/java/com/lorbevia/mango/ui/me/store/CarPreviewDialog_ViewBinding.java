/*
 * Connects CarPreviewDialog's three preview widget fields to views in the inflated layout and
 * routes ok_tv clicks to onOkClick. The constructor runs when the dialog calls ButterKnife.bind,
 * and unbind reverses every assignment; unbind may only run once.
 */
package com.lorbevia.mango.ui.me.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.Mp4GiftSingleView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.svgaview.SuperCarSvgaView;

public class CarPreviewDialog_ViewBinding implements Unbinder {
  private CarPreviewDialog target;

  private View okClickView;

  @UiThread
  public CarPreviewDialog_ViewBinding(final CarPreviewDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.mPainCarPreview = Utils.findRequiredViewAsType(source, R.id.pain_car_preview, "field 'mPainCarPreview'", VipLiveEntryAnim.class);
    target.mSuperCarPreview = Utils.findRequiredViewAsType(source, R.id.super_car_preview, "field 'mSuperCarPreview'", SuperCarSvgaView.class);
    target.mMp4SuperCarPreview = Utils.findRequiredViewAsType(source, R.id.mp4_super_car_preview, "field 'mMp4SuperCarPreview'", Mp4GiftSingleView.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onOkClick'");
    okClickView = view;
    // DebouncingOnClickListener ignores repeat taps delivered in quick succession, so a burst of
    // taps calls onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPreviewDialog target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPainCarPreview = null;
    target.mSuperCarPreview = null;
    target.mMp4SuperCarPreview = null;

    // The listener is removed so ok_tv no longer holds a reference to the dialog.
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
