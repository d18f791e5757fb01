/*
 * Connects RankDialog's three @BindView fields to views in the inflated layout and clears them
 * again on unbind.
 */
package com.lorbevia.mango.ui.rank.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class RankDialog_ViewBinding implements Unbinder {
  private RankDialog target;

  @UiThread
  public RankDialog_ViewBinding(RankDialog target, View source) {
    this.target = target;

    target.mTopIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'mTopIv'", AppCompatImageView.class);
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tab_sl, "field 'mTabSl'", SlidingTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPagerVpr'", RtlViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDialog target = this.target;
    // A second unbind call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopIv = null;
    target.mTabSl = null;
    target.mPagerVpr = null;
  }
}
