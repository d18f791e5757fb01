/*
 * Fills the live-finish fragment's view fields from a root view and routes five clickable views to
 * the fragment's one onClick handler. Each clickable view is also kept in a field here so unbind
 * can detach its listener. unbind is meant to run once after construction; it nulls the fragment's
 * fields, removes the listeners, and throws if called again.
 */
package com.lorbevia.mango.ui.live.fragment.livefinish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class UserLiveFinishFragment_ViewBinding implements Unbinder {
  private UserLiveFinishFragment target;

  /**
   * These five fields hold the views that get click listeners, kept only so unbind can remove
   * those listeners.
   */
  private View view7f0a0295;

  private View view7f0a0290;

  private View view7f0a02a0;

  private View view7f0a01ad;

  private View view7f0a0299;

  @UiThread
  public UserLiveFinishFragment_ViewBinding(final UserLiveFinishFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the description string, if source has no view with this id
    // or the view is not of the requested class.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.live_finish_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.live_finish_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mShareTips = Utils.findRequiredViewAsType(source, R.id.live_finish_tv_share_tips, "field 'mShareTips'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.live_finish_iv_facebook, "field 'mFacebookIv' and method 'onClick'");
    target.mFacebookIv = Utils.castView(view, R.id.live_finish_iv_facebook, "field 'mFacebookIv'", AppCompatImageView.class);
    view7f0a0295 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a fast double tap reaches onClick once; each view passes itself, so
    // onClick has to tell the five apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_finish_iv_follow, "field 'mFollowStateIv' and method 'onClick'");
    target.mFollowStateIv = Utils.castView(view, R.id.live_finish_iv_follow, "field 'mFollowStateIv'", AppCompatImageView.class);
    view7f0a0290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecRv = Utils.findRequiredViewAsType(source, R.id.live_finish_rv_recommend, "field 'mRecRv'", RecyclerView.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
    // The remaining three clickable views only get a listener; no fragment field points to them.
    view = Utils.findRequiredView(source, R.id.live_finish_iv_twitter, "method 'onClick'");
    view7f0a02a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_finish_iv_instagram, "method 'onClick'");
    view7f0a01ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_finish_iv_quit, "method 'onClick'");
    view7f0a0299 = view;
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
    UserLiveFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.mCoverIv = null;
    target.mAvatarIv = null;
    target.mShareTips = null;
    target.mFacebookIv = null;
    target.mFollowStateIv = null;
    target.mRecRv = null;
    target.mStatusBarView = null;

    // Each listener captured the fragment through target, so removing them stops these views from
    // holding the fragment.
    view7f0a0295.setOnClickListener(null);
    view7f0a0295 = null;
    view7f0a0290.setOnClickListener(null);
    view7f0a0290 = null;
    view7f0a02a0.setOnClickListener(null);
    view7f0a02a0 = null;
    view7f0a01ad.setOnClickListener(null);
    view7f0a01ad = null;
    view7f0a0299.setOnClickListener(null);
    view7f0a0299 = null;
  }
}
