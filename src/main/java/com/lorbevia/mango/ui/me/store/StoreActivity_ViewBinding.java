/*
 * Assigns StoreActivity's title, outfit icon, tab strip and pager fields from the inflated layout.
 * Clicks on my_outfit_iv and close_iv are routed to onClick, which switches on the view id. unbind
 * undoes every field assignment and listener and throws if called twice.
 */
package com.lorbevia.mango.ui.me.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  private View myOutfitView;

  private View closeView;

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", AppCompatTextView.class);
    // my_outfit_iv is both a field and a click target, so it is found once as a plain View and
    // then cast. The error message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.my_outfit_iv, "field 'mMyOutfitIv' and method 'onClick'");
    target.mMyOutfitIv = Utils.castView(view, R.id.my_outfit_iv, "field 'mMyOutfitIv'", AppCompatImageView.class);
    myOutfitView = view;
    // A debouncing listener, so rapid repeat taps open MyOutfitActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tab_sl, "field 'mTabSl'", SlidingTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.pager_vpr, "field 'mPagerVpr'", RtlViewPager.class);
    // close_iv has no field; its View is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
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
    StoreActivity target = this.target;
    // Target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMyOutfitIv = null;
    target.mTabSl = null;
    target.mPagerVpr = null;

    // Both listeners are cleared so the views stop referencing the activity.
    myOutfitView.setOnClickListener(null);
    myOutfitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
