/*
 * Wires LiveRemindDialog's avatar and tips views from its inflated layout and sends taps on the
 * go-live area to onGoLive. unbind clears those fields and removes the listener.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class LiveRemindDialog_ViewBinding implements Unbinder {
  private LiveRemindDialog target;

  /**
   * Kept so unbind can remove the listener after the target reference is cleared.
   */
  private View goLiveView;

  @UiThread
  public LiveRemindDialog_ViewBinding(final LiveRemindDialog target, View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    // This view only gets a listener and is not stored on the dialog; a missing id throws at bind
    // time.
    view = Utils.findRequiredView(source, R.id.go_live_ll, "method 'onGoLive'");
    goLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoLive(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRemindDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mTipsTv = null;

    goLiveView.setOnClickListener(null);
    goLiveView = null;
  }
}
