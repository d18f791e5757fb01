/*
 * Connects PkInvitedDialog to its inflated layout. The constructor looks up five required views,
 * stores them in the dialog's fields and sends clicks on refuse and accept to onClick through
 * debouncing listeners. unbind nulls those fields, detaches both listeners and clears its own
 * target, so it can run only once.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.PkInviteProgressView;

public class PkInvitedDialog_ViewBinding implements Unbinder {
  private PkInvitedDialog target;

  private View refuseView;

  private View acceptView;

  @UiThread
  public PkInvitedDialog_ViewBinding(final PkInvitedDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has the wrong view type, so a layout without
    // one of these views fails at bind time.
    target.mProgressPv = Utils.findRequiredViewAsType(source, R.id.invited_progress_pv, "field 'mProgressPv'", PkInviteProgressView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.invited_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.invited_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.refuse_tv, "field 'mRefuseTv' and method 'onClick'");
    target.mRefuseTv = Utils.castView(view, R.id.refuse_tv, "field 'mRefuseTv'", AppCompatTextView.class);
    // The view is kept so unbind can detach its listener after the dialog's field has been
    // cleared.
    refuseView = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap on refuse or accept
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_tv, "field 'mAcceptTv' and method 'onClick'");
    target.mAcceptTv = Utils.castView(view, R.id.accept_tv, "field 'mAcceptTv'", AppCompatTextView.class);
    acceptView = view;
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
    PkInvitedDialog target = this.target;
    // A second call throws, so onDestroyView must unbind each binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressPv = null;
    target.mAvatarIv = null;
    target.mTipsTv = null;
    target.mRefuseTv = null;
    target.mAcceptTv = null;

    // Listeners are detached through the stored views because the target's fields are already null
    // by this point.
    refuseView.setOnClickListener(null);
    refuseView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
