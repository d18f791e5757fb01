/*
 * Wires FirstChargeRewardDialog to its layout: the constructor assigns the reward text view and
 * routes clicks on the OK image to onOkClick, and unbind undoes both. Each binding can be unbound
 * once; a second call throws.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class FirstChargeRewardDialog_ViewBinding implements Unbinder {
  private FirstChargeRewardDialog target;

  private View okView;

  @UiThread
  public FirstChargeRewardDialog_ViewBinding(final FirstChargeRewardDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the source layout has no view with this id or the view is not an
    // AppCompatTextView.
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.dialog_first_charge_reward_reward_tv, "field 'mRewardTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_first_charge_reward_ok_iv, "method 'onOkClick'");
    okView = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap calls
    // onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstChargeRewardDialog target = this.target;
    // target is cleared before anything else, so a repeated unbind fails fast instead of touching
    // the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRewardTv = null;

    // Detaching the listener drops the anonymous class's reference to target, so the view no
    // longer keeps the dialog reachable.
    okView.setOnClickListener(null);
    okView = null;
  }
}
