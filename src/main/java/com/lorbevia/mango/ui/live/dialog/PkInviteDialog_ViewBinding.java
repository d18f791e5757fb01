/*
 * Connects PkInviteDialog to its inflated layout. The constructor looks up five required views,
 * stores them in the dialog's fields and sends clicks on cancel and retry to onClick through
 * debouncing listeners. unbind reverses this by nulling the fields and listeners, and it may run
 * only once per binding.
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

public class PkInviteDialog_ViewBinding implements Unbinder {
  private PkInviteDialog target;

  private View cancelView;

  private View retryView;

  @UiThread
  public PkInviteDialog_ViewBinding(final PkInviteDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has the wrong view type, so a broken layout
    // fails at bind time rather than at first use.
    target.mProgressPv = Utils.findRequiredViewAsType(source, R.id.progress_pv, "field 'mProgressPv'", PkInviteProgressView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", AppCompatTextView.class);
    // Kept so unbind can detach the click listener after the dialog's field has been cleared.
    cancelView = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_tv, "field 'mRetryTv' and method 'onClick'");
    target.mRetryTv = Utils.castView(view, R.id.retry_tv, "field 'mRetryTv'", AppCompatTextView.class);
    retryView = view;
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
    PkInviteDialog target = this.target;
    // A second unbind throws, so onDestroyView must call it only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressPv = null;
    target.mAvatarIv = null;
    target.mTipsTv = null;
    target.mCancelTv = null;
    target.mRetryTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
