/*
 * Connects WalletActivity's view fields and click targets to the inflated layout in the
 * ButterKnife binding style. The constructor looks up seven required views and wires the country
 * label, record link and back button to the shared onClick through debouncing listeners. The
 * country label is found once and used both as a field and as a click target. unbind nulls every
 * bound field and detaches the three listeners. It can run only once, and a second call throws
 * IllegalStateException.
 */
package com.lorbevia.mango.ui.me.wallet.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.youth.banner.Banner;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View backView;

  private View countryView;

  private View recordView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.mWalletAmountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'mWalletAmountTv'", AppCompatTextView.class);
    target.mChannelRl = Utils.findRequiredViewAsType(source, R.id.channel_rl, "field 'mChannelRl'", RelativeLayout.class);
    // The country view is looked up once and then cast to AppCompatTextView, so the field and the
    // click listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'mCountryTv' and method 'onClick'");
    target.mCountryTv = Utils.castView(view, R.id.tv_country, "field 'mCountryTv'", AppCompatTextView.class);
    countryView = view;
    // Every debounced click forwards to the activity's single onClick, which tells the three
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup fails at bind time if the layout lacks that id or the view has a different type.
    target.mChargeMethodLv = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mChargeMethodLv'", ExpandableListView.class);
    target.mBillingRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mBillingRv'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", AppCompatTextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    view = Utils.findRequiredView(source, R.id.record_tv, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Clearing target first means a repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalletAmountTv = null;
    target.mChannelRl = null;
    target.mCountryTv = null;
    target.mChargeMethodLv = null;
    target.mBillingRv = null;
    target.mEmptyTv = null;
    target.mBannerView = null;

    // Removing the listeners stops the views from holding references to the destroyed activity
    // through the anonymous click handlers.
    countryView.setOnClickListener(null);
    countryView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
