/*
 * Connects the views of the host's end-of-live screen to the fields of HostLiveFinishFragment and
 * sends the clicks of five views to its onClick. The constructor looks up each view by id in the
 * given root and assigns it to the fragment. Each clickable view is also kept in a private field
 * so unbind can detach its listener later. unbind may run once after construction; it clears the
 * fragment's view fields and these private references, so the binding no longer holds the view
 * tree.
 */
package com.lorbevia.mango.ui.live.fragment.livefinish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public class HostLiveFinishFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private HostLiveFinishFragment target;

  /**
   * Kept only so unbind can remove its click listener. The same view is also assigned to the
   * fragment's mFacebookIv field.
   */
  private View facebookView;

  private View mvpAvatarView;

  /**
   * This and the next two views get a click handler but no fragment field, so this binding is
   * their only holder.
   */
  private View firstActionView;

  private View secondActionView;

  private View thirdActionView;

  @UiThread
  public HostLiveFinishFragment_ViewBinding(final HostLiveFinishFragment target, View source) {
    this.target = target;

    View view;
    target.mCoverIv = Utils.findRequiredViewAsType(source, 2131232574, "field 'mCoverIv'", AppCompatImageView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, 2131232582, "field 'mDurationTv'", AppCompatTextView.class);
    target.mAudienceTv = Utils.findRequiredViewAsType(source, 2131232581, "field 'mAudienceTv'", AppCompatTextView.class);
    target.mProfitTv = Utils.findRequiredViewAsType(source, 2131232587, "field 'mProfitTv'", AppCompatTextView.class);
    target.mNewFansTv = Utils.findRequiredViewAsType(source, 2131232586, "field 'mNewFansTv'", AppCompatTextView.class);
    target.mShareTips = Utils.findRequiredViewAsType(source, 2131232588, "field 'mShareTips'", AppCompatTextView.class);
    // Looked up once as a plain View so the same instance can be cast for the field, stored for
    // unbind and given a listener. The quoted text names both uses so an error message covers
    // either.
    view = Utils.findRequiredView(source, 2131232575, "field 'mFacebookIv' and method 'onClick'");
    target.mFacebookIv = Utils.castView(view, 2131232575, "field 'mFacebookIv'", AppCompatImageView.class);
    facebookView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once. Every clickable view here forwards to
    // the same target.onClick, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232577, "field 'mMvpAvatarIv' and method 'onClick'");
    target.mMvpAvatarIv = Utils.castView(view, 2131232577, "field 'mMvpAvatarIv'", AppCompatImageView.class);
    mvpAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMvpNameTv = Utils.findRequiredViewAsType(source, 2131232585, "field 'mMvpNameTv'", GradientTextView.class);
    target.mMvpBeanTv = Utils.findRequiredViewAsType(source, 2131232584, "field 'mMvpBeanTv'", AppCompatTextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, 2131232583, "field 'mFollowTv'", AppCompatTextView.class);
    // No type is requested here, so the field receives the view as a plain View.
    target.mStatusBarView = Utils.findRequiredView(source, 2131234118, "field 'mStatusBarView'");
    target.mMvpRootCl = Utils.findRequiredViewAsType(source, 2131232573, "field 'mMvpRootCl'", ConstraintLayout.class);
    target.mGiftCountTv = Utils.findRequiredViewAsType(source, 2131231843, "field 'mGiftCountTv'", AppCompatTextView.class);
    target.mTicketCountTv = Utils.findRequiredViewAsType(source, 2131233941, "field 'mTicketCountTv'", AppCompatTextView.class);
    target.mOtherCountTv = Utils.findRequiredViewAsType(source, 2131233049, "field 'mOtherCountTv'", AppCompatTextView.class);
    target.mCloseTipsTv = Utils.findRequiredViewAsType(source, 2131231268, "field 'mCloseTipsTv'", AppCompatTextView.class);
    target.mWarnLl = Utils.findRequiredViewAsType(source, 2131234202, "field 'mWarnLl'", LinearLayoutCompat.class);
    target.mReasonTv = Utils.findRequiredViewAsType(source, 2131233459, "field 'mReasonTv'", AppCompatTextView.class);
    // Only the click handler is bound; the fragment gets no reference to this view.
    view = Utils.findRequiredView(source, 2131232579, "method 'onClick'");
    firstActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232576, "method 'onClick'");
    secondActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232578, "method 'onClick'");
    thirdActionView = view;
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
    // Copied to a local first, so the guard and the clearing below act on the same reference.
    HostLiveFinishFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment can outlive its view, so these fields are cleared to stop it holding the old
    // views. Fragment code that reads them after unbind will see null.
    target.mCoverIv = null;
    target.mDurationTv = null;
    target.mAudienceTv = null;
    target.mProfitTv = null;
    target.mNewFansTv = null;
    target.mShareTips = null;
    target.mFacebookIv = null;
    target.mMvpAvatarIv = null;
    target.mMvpNameTv = null;
    target.mMvpBeanTv = null;
    target.mFollowTv = null;
    target.mStatusBarView = null;
    target.mMvpRootCl = null;
    target.mGiftCountTv = null;
    target.mTicketCountTv = null;
    target.mOtherCountTv = null;
    target.mCloseTipsTv = null;
    target.mWarnLl = null;
    target.mReasonTv = null;

    // Each listener holds the fragment through target, so it is removed before the reference to
    // its view is dropped.
    facebookView.setOnClickListener(null);
    facebookView = null;
    mvpAvatarView.setOnClickListener(null);
    mvpAvatarView = null;
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
    thirdActionView.setOnClickListener(null);
    thirdActionView = null;
  }
}
