/*
 * Binds GuestLiveDialog's annotated fields to views found by id in the inflated layout, and routes
 * clicks on the three buttons to its onClick. ButterKnife.bind in onCreateDialog returns this
 * object, and the dialog keeps it to call unbind from onDestroyView. The three clickable views are
 * kept here so unbind can detach their listeners after clearing every field on the target.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class GuestLiveDialog_ViewBinding implements Unbinder {
  private GuestLiveDialog target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewActionTv;

  private View viewJoinAudioTv;

  private View viewJoinVideoTv;

  /**
   * Each lookup here is required: a missing id or wrong view type fails during binding rather than
   * leaving the field null.
   */
  @UiThread
  public GuestLiveDialog_ViewBinding(final GuestLiveDialog target, View source) {
    this.target = target;

    View view;
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mConnectedLl = Utils.findRequiredViewAsType(source, R.id.ll_connected, "field 'mConnectedLl'", LinearLayoutCompat.class);
    target.mWaitingTv = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'mWaitingTv'", AppCompatTextView.class);
    target.mWaitingRv = Utils.findRequiredViewAsType(source, R.id.rv_waiting, "field 'mWaitingRv'", RecyclerView.class);
    target.mActionRl = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'mActionRl'", RelativeLayout.class);
    // The same view is looked up once, then stored both as the typed field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mActionTv' and method 'onClick'");
    target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", AppCompatTextView.class);
    viewActionTv = view;
    // The debouncing listener suppresses rapid repeated taps before they reach onClick, which
    // starts network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_audio, "field 'mJoinAudioTv' and method 'onClick'");
    target.mJoinAudioTv = Utils.castView(view, R.id.tv_join_audio, "field 'mJoinAudioTv'", AppCompatTextView.class);
    viewJoinAudioTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_video, "field 'mJoinVideoTv' and method 'onClick'");
    target.mJoinVideoTv = Utils.castView(view, R.id.tv_join_video, "field 'mJoinVideoTv'", AppCompatTextView.class);
    viewJoinVideoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoadingPbr = Utils.findRequiredViewAsType(source, R.id.pbr_loading, "field 'mLoadingPbr'", ProgressBar.class);
    target.mGuestConnectRv = Utils.findRequiredViewAsType(source, R.id.rv_guest_connect, "field 'mGuestConnectRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestLiveDialog target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mConnectedLl = null;
    target.mWaitingTv = null;
    target.mWaitingRv = null;
    target.mActionRl = null;
    target.mActionTv = null;
    target.mJoinAudioTv = null;
    target.mJoinVideoTv = null;
    target.mLoadingPbr = null;
    target.mGuestConnectRv = null;

    // Detaching the listeners stops the views from keeping the dialog alive or calling onClick
    // after unbinding.
    viewActionTv.setOnClickListener(null);
    viewActionTv = null;
    viewJoinAudioTv.setOnClickListener(null);
    viewJoinAudioTv = null;
    viewJoinVideoTv.setOnClickListener(null);
    viewJoinVideoTv = null;
  }
}
