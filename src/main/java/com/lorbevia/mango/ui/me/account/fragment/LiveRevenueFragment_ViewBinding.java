/*
 * Looks up the seven views LiveRevenueFragment needs in an inflated layout and stores them in its
 * package-visible fields, then sets those fields back to null on unbind. Each lookup throws at
 * once if the id is missing or the view has another type, and the message names the field.
 */
package com.lorbevia.mango.ui.me.account.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;

public class LiveRevenueFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; the null left afterwards marks the binding as spent.
   */
  private LiveRevenueFragment target;

  @UiThread
  public LiveRevenueFragment_ViewBinding(LiveRevenueFragment target, View source) {
    this.target = target;

    target.durationCoinTv = Utils.findRequiredViewAsType(source, R.id.duration_coin_tv, "field 'durationCoinTv'", AppCompatTextView.class);
    target.validRemarkTv = Utils.findRequiredViewAsType(source, R.id.valid_remark_tv, "field 'validRemarkTv'", AppCompatTextView.class);
    target.validTimeTv = Utils.findRequiredViewAsType(source, R.id.valid_time_tv, "field 'validTimeTv'", AppCompatTextView.class);
    target.recordRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'recordRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.timeStl = Utils.findRequiredViewAsType(source, R.id.tab_stl, "field 'timeStl'", SlidingTabLayout.class);
    target.invisibleVp = Utils.findRequiredViewAsType(source, R.id.invisible_vp, "field 'invisibleVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRevenueFragment target = this.target;
    // A second unbind throws, so each binding must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationCoinTv = null;
    target.validRemarkTv = null;
    target.validTimeTv = null;
    target.recordRv = null;
    target.refreshView = null;
    target.timeStl = null;
    target.invisibleVp = null;
  }
}
