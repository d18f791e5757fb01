/*
 * Wires ChargeFeedbackDialog's annotated fields and handlers to views in an inflated layout. The
 * constructor looks up each required view by id and assigns it into the dialog. It attaches click
 * listeners on submit and cancel that forward to OnClick, and a text watcher on the remarks field
 * that forwards to OnRemarksTextChanged. It keeps its own references to those three views and the
 * watcher, so unbind can detach the listeners. unbind then clears every dialog field, and it may
 * run only once.
 */
package com.lorbevia.mango.ui.me.wallet.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ChargeFeedbackDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here marks the bindings as already cleared.
   */
  private ChargeFeedbackDialog target;

  private View view7f0900ce;

  private View view7f0900cd;

  private View view7f0900c5;

  /**
   * Kept because removeTextChangedListener needs the very same watcher instance that was added.
   */
  private TextWatcher view7f0900c5TextWatcher;

  @UiThread
  public ChargeFeedbackDialog_ViewBinding(final ChargeFeedbackDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has the wrong type; the quoted string names
    // the field in that error.
    target.mReasonRg = Utils.findRequiredViewAsType(source, R.id.charge_feedback_rg_reason, "field 'mReasonRg'", RadioGroup.class);
    target.mLookAroundRb = Utils.findRequiredViewAsType(source, R.id.charge_feedback_rb_look_around, "field 'mLookAroundRb'", RadioButton.class);
    target.mNotSuitRb = Utils.findRequiredViewAsType(source, R.id.charge_feedback_rb_not_suit, "field 'mNotSuitRb'", RadioButton.class);
    target.mUnbalanceRb = Utils.findRequiredViewAsType(source, R.id.charge_feedback_rb_unbalance, "field 'mUnbalanceRb'", RadioButton.class);
    target.mWalletErrorRb = Utils.findRequiredViewAsType(source, R.id.charge_feedback_rb_wallet_error, "field 'mWalletErrorRb'", RadioButton.class);
    target.mNotRegisterRb = Utils.findRequiredViewAsType(source, R.id.charge_feedback_rb_not_register, "field 'mNotRegisterRb'", RadioButton.class);
    target.mPayLaterRb = Utils.findRequiredViewAsType(source, R.id.charge_feedback_rb_pay_later, "field 'mPayLaterRb'", RadioButton.class);
    // The submit view is looked up once and serves both as the mSubmitTv field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.charge_feedback_tv_submit, "field 'mSubmitTv' and method 'OnClick'");
    target.mSubmitTv = Utils.castView(view, R.id.charge_feedback_tv_submit, "field 'mSubmitTv'", AppCompatTextView.class);
    view7f0900ce = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_feedback_tv_cancel, "method 'OnClick'");
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_feedback_edt_remarks, "method 'OnRemarksTextChanged'");
    view7f0900c5 = view;
    // Only onTextChanged forwards to the dialog; the other two callbacks are left empty.
    view7f0900c5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnRemarksTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900c5TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeFeedbackDialog target = this.target;
    // A second unbind call fails fast here instead of silently running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReasonRg = null;
    target.mLookAroundRb = null;
    target.mNotSuitRb = null;
    target.mUnbalanceRb = null;
    target.mWalletErrorRb = null;
    target.mNotRegisterRb = null;
    target.mPayLaterRb = null;
    target.mSubmitTv = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous listeners.
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    ((TextView) view7f0900c5).removeTextChangedListener(view7f0900c5TextWatcher);
    // Dropping the references after detaching lets the views and the watcher be collected.
    view7f0900c5TextWatcher = null;
    view7f0900c5 = null;
  }
}
