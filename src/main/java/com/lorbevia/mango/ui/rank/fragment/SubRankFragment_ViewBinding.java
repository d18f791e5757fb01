/*
 * Binds SubRankFragment's pager and three radio buttons from an inflated view and routes each
 * button's check changes to onTabCheckedChanged. The constructor needs every one of these ids to
 * be present. unbind then clears the fields and listeners, and it can run only once per binding.
 */
package com.lorbevia.mango.ui.rank.fragment;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class SubRankFragment_ViewBinding implements Unbinder {

  /**
   * Null after unbind, so a second unbind call throws.
   */
  private SubRankFragment target;

  /**
   * Each radio button is kept so unbind can remove the listener set on it.
   */
  private View viewDayRankRb;

  private View viewWeekRankRb;

  private View viewMonthRankRb;

  @UiThread
  public SubRankFragment_ViewBinding(final SubRankFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when an id is missing or has the wrong type, so
    // a layout without these views fails here rather than later.
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.pager_vpr, "field 'mPagerVpr'", RtlViewPager.class);
    // Each listener passes the button itself, so onTabCheckedChanged can tell the three apart by
    // id.
    view = Utils.findRequiredView(source, R.id.day_rank_rb, "field 'mDayRankRb' and method 'onTabCheckedChanged'");
    target.mDayRankRb = Utils.castView(view, R.id.day_rank_rb, "field 'mDayRankRb'", AppCompatRadioButton.class);
    viewDayRankRb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onTabCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_rank_rb, "field 'mWeekRankRb' and method 'onTabCheckedChanged'");
    target.mWeekRankRb = Utils.castView(view, R.id.week_rank_rb, "field 'mWeekRankRb'", AppCompatRadioButton.class);
    viewWeekRankRb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onTabCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_rank_rb, "field 'mMonthRankRb' and method 'onTabCheckedChanged'");
    target.mMonthRankRb = Utils.castView(view, R.id.month_rank_rb, "field 'mMonthRankRb'", AppCompatRadioButton.class);
    viewMonthRankRb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onTabCheckedChanged(button, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled so the fragment holds no views once its view is gone.
    target.mPagerVpr = null;
    target.mDayRankRb = null;
    target.mWeekRankRb = null;
    target.mMonthRankRb = null;

    ((CompoundButton) viewDayRankRb).setOnCheckedChangeListener(null);
    viewDayRankRb = null;
    ((CompoundButton) viewWeekRankRb).setOnCheckedChangeListener(null);
    viewWeekRankRb = null;
    ((CompoundButton) viewMonthRankRb).setOnCheckedChangeListener(null);
    viewMonthRankRb = null;
  }
}
