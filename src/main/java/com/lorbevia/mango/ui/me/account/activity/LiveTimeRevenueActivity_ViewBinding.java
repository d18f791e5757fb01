/*
 * Fills the revenue activity's tab strip, time and revenue labels, title bar and pager fields from
 * a root view, and wires the back image to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root, so it must run after the activity's content is set or
 * the required lookups throw. unbind nulls those fields, removes the back listener, and throws on
 * a second call.
 */
package com.lorbevia.mango.ui.me.account.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;

public class LiveTimeRevenueActivity_ViewBinding implements Unbinder {
  private LiveTimeRevenueActivity target;

  private View view7f0a0045;

  @UiThread
  public LiveTimeRevenueActivity_ViewBinding(LiveTimeRevenueActivity target) {
    // Searching from the decor view covers the whole window, so every id below must be present in
    // the layout shown by this activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveTimeRevenueActivity_ViewBinding(final LiveTimeRevenueActivity target, View source) {
    this.target = target;

    View view;
    target.slTab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'slTab'", SlidingTabLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", AppCompatTextView.class);
    target.timeUnitTv = Utils.findRequiredViewAsType(source, R.id.time_unit_tv, "field 'timeUnitTv'", AppCompatTextView.class);
    target.revenueTv = Utils.findRequiredViewAsType(source, R.id.revenue_tv, "field 'revenueTv'", AppCompatTextView.class);
    target.revenueImg = Utils.findRequiredViewAsType(source, R.id.revenue_img, "field 'revenueImg'", AppCompatImageView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back image is bound only for clicks, not to a field, and onViewClicked is called without
    // the view because it is the one click target here.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTimeRevenueActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slTab = null;
    target.timeTv = null;
    target.timeUnitTv = null;
    target.revenueTv = null;
    target.revenueImg = null;
    target.titleRl = null;
    target.viewPager = null;

    view7f0a0045.setOnClickListener(null);
    view7f0a0045 = null;
  }
}
