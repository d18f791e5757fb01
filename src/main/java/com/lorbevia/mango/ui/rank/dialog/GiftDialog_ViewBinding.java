/*
 * Connects GiftDialog's view fields and its click handler to an inflated layout, and later clears
 * them. The constructor looks up each view by id. A required lookup throws if the id is missing or
 * the view has the wrong type. Four clickable views get debounced listeners that call the dialog's
 * onClick. unbind() nulls every dialog field and removes those listeners, and it may run only
 * once.
 */
package com.lorbevia.mango.ui.rank.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.gift.GiftView;
import com.youth.banner.Banner;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  /**
   * Holds the four click targets so unbind() can remove their listeners even after the dialog's
   * own fields are nulled.
   */
  private View mVipView;
  private View mRechargeView;
  private View mGiftTabView;
  private View mBagTabView;

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    target.mGiftGv = Utils.findRequiredViewAsType(source, R.id.gift_gv_gift, "field 'mGiftGv'", GiftView.class);
    target.mBagGv = Utils.findRequiredViewAsType(source, R.id.gift_gv_bag, "field 'mBagGv'", GiftView.class);
    target.mLoadingPbr = Utils.findRequiredViewAsType(source, R.id.gift_pbr_loading, "field 'mLoadingPbr'", ProgressBar.class);
    target.mDiamondTv = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'mDiamondTv'", AppCompatTextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.gift_iv_arrow, "field 'mArrowIv'", AppCompatImageView.class);
    target.mRechargeTips = Utils.findRequiredViewAsType(source, R.id.gift_tv_recharge_tips, "field 'mRechargeTips'", AppCompatTextView.class);
    // The VIP label serves as both a field and a click target, so it is looked up once, cast for
    // the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.gift_tv_vip, "field 'mVipTv' and method 'onClick'");
    target.mVipTv = Utils.castView(view, R.id.gift_tv_vip, "field 'mVipTv'", AppCompatTextView.class);
    mVipView = view;
    // The debouncing listener ignores rapid repeat clicks across bound views, so one tap cannot
    // open an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.gift_banner, "field 'mBannerView'", Banner.class);
    target.mGiftIndicator = Utils.findRequiredView(source, R.id.gift_indicator, "field 'mGiftIndicator'");
    target.mBagIndicator = Utils.findRequiredView(source, R.id.bag_indicator, "field 'mBagIndicator'");
    // The recharge button and the two tab frames have no field in the dialog, so only their
    // listeners are attached.
    view = Utils.findRequiredView(source, R.id.gift_tv_recharge, "method 'onClick'");
    mRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_fl_gift, "method 'onClick'");
    mGiftTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_fl_bag, "method 'onClick'");
    mBagTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialog target = this.target;
    // Clearing target first makes a second unbind() call throw instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftGv = null;
    target.mBagGv = null;
    target.mLoadingPbr = null;
    target.mDiamondTv = null;
    target.mArrowIv = null;
    target.mRechargeTips = null;
    target.mVipTv = null;
    target.mBannerView = null;
    target.mGiftIndicator = null;
    target.mBagIndicator = null;

    // Removes the listeners so the views no longer keep references to the dialog after unbinding.
    mVipView.setOnClickListener(null);
    mVipView = null;
    mRechargeView.setOnClickListener(null);
    mRechargeView = null;
    mGiftTabView.setOnClickListener(null);
    mGiftTabView = null;
    mBagTabView.setOnClickListener(null);
    mBagTabView = null;
  }
}
