/*
 * Connects a HomeFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up each view by id in the given source view and stores it in a field of the
 * fragment. It also gives three image views a click listener that forwards to the fragment's
 * single onClick, which must tell them apart by the clicked view. Unbind must run once after the
 * constructor, clearing the fragment's fields and those three listeners so the views and the
 * fragment no longer reference each other.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept here because unbind clears the fragment's fields first and still needs this view to
   * detach its listener.
   */
  private View gameView;

  private View checkinView;

  private View searchView;

  /**
   * Every lookup is required: if the source lacks an id, or the view there has another type, the
   * library throws and binding stops part way.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_game, "field 'mGameIv' and method 'onClick'");
    target.mGameIv = Utils.castView(view, R.id.iv_game, "field 'mGameIv'", SVGAImageView.class);
    gameView = view;
    // The debouncing listener drops further clicks on any debouncing listener until the main
    // thread runs its next posted task, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_checkin, "field 'mCheckinIv' and method 'onClick'");
    target.mCheckinIv = Utils.castView(view, R.id.iv_checkin, "field 'mCheckinIv'", AppCompatImageView.class);
    checkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = Utils.castView(view, R.id.iv_search, "field 'mSearchIv'", AppCompatImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tab_sl, "field 'mTabSl'", SlidingTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.pager_vpr, "field 'mPagerVpr'", RtlViewPager.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mLikeRv = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'mLikeRv'", RecyclerView.class);
    target.mButtonCl = Utils.findRequiredViewAsType(source, R.id.btn_cl, "field 'mButtonCl'", ConstraintLayout.class);
    target.mTaskNumTv = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'mTaskNumTv'", AppCompatTextView.class);
  }

  /**
   * Calling this a second time throws, since target is set to null on the first call; the
   * listeners are detached because each one captures the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    final HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameIv = null;
    target.mCheckinIv = null;
    target.mSearchIv = null;
    target.mTabSl = null;
    target.mPagerVpr = null;
    target.mStatusBarView = null;
    target.mLikeRv = null;
    target.mButtonCl = null;
    target.mTaskNumTv = null;

    gameView.setOnClickListener(null);
    gameView = null;
    checkinView.setOnClickListener(null);
    checkinView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
