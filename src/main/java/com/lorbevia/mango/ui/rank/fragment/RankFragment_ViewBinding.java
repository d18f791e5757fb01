/*
 * Connects a RankFragment to the views of its layout and routes clicks on the country text view to
 * the fragment's onClick. The constructor fills the fragment's view fields from the source view
 * and installs the click listener. unbind, allowed once only, nulls those fields and detaches the
 * listener so the view no longer reaches the fragment.
 */
package com.lorbevia.mango.ui.rank.fragment;

import android.view.View;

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

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * Held only so unbind can remove the click listener set on the country view.
   */
  private View mCountryView;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    target.mTopIv = Utils.findRequiredViewAsType(source, R.id.rank_iv_top, "field 'mTopIv'", AppCompatImageView.class);
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.rank_sl_tab, "field 'mTabSl'", SlidingTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.rank_vpr_pager, "field 'mPagerVpr'", ViewPager.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.rank_tv_country, "field 'mCountryTv' and method 'onClick'");
    target.mCountryTv = Utils.castView(view, R.id.rank_tv_country, "field 'mCountryTv'", AppCompatTextView.class);
    mCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopIv = null;
    target.mTabSl = null;
    target.mPagerVpr = null;
    target.mCountryTv = null;
    target.mStatusBarView = null;

    mCountryView.setOnClickListener(null);
    mCountryView = null;
  }
}
