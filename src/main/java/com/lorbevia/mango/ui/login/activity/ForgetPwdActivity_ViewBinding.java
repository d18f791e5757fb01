/*
 * Connects the password-reset screen's views to fields of ForgetPwdActivity and sends clicks on
 * five of them to its onClick(View). The constructor looks up each view under source by id, casts
 * it and stores it on the activity. For each clickable view it also keeps its own reference, so
 * unbind can detach that view's listener later. The required order is constructor first, then
 * unbind once; a second unbind throws IllegalStateException because target is already null.
 */
package com.lorbevia.mango.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.VerifyCodeView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove this view's listener, separately from the activity field that
   * points at the same view.
   */
  private View sendSmsView;

  private View actionView;

  private View facebookView;

  private View googleView;

  private View phoneClearView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks this id or holds a view of another type, ButterKnife
    // throws here, so the activity never runs with a null field.
    target.mSMSCodeEdt = Utils.findRequiredViewAsType(source, R.id.fp_sms_code_edt, "field 'mSMSCodeEdt'", VerifyCodeView.class);
    // The description names both the field and the handler, so an error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.fp_reset_send_sms_tv, "field 'mSendSMSTv' and method 'onClick'");
    target.mSendSMSTv = Utils.castView(view, R.id.fp_reset_send_sms_tv, "field 'mSendSMSTv'", AppCompatTextView.class);
    sendSmsView = view;
    // Debounced: after one click, further clicks on any debounced view are dropped until the main
    // thread runs the queued re-enable, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_reset_tv, "field 'mActionTv' and method 'onClick'");
    target.mActionTv = Utils.castView(view, R.id.fp_reset_tv, "field 'mActionTv'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mThirdLoginRootLl = Utils.findRequiredViewAsType(source, R.id.login_third_party_root_ll, "field 'mThirdLoginRootLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.login_facebook_iv, "field 'mFacebookIv' and method 'onClick'");
    target.mFacebookIv = Utils.castView(view, R.id.login_facebook_iv, "field 'mFacebookIv'", AppCompatImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_google_iv, "field 'mGoogleIv' and method 'onClick'");
    target.mGoogleIv = Utils.castView(view, R.id.login_google_iv, "field 'mGoogleIv'", AppCompatImageView.class);
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mErrorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'mErrorMsgTv'", AppCompatTextView.class);
    // The clear icon gets a listener but no activity field, so phoneClearView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.fp_phone_clear_iv, "method 'onClick'");
    phoneClearView = view;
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
    // The target is copied to a local and this.target is nulled before any clearing, so a repeated
    // call fails at the check instead of touching half-cleared state.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSMSCodeEdt = null;
    target.mSendSMSTv = null;
    target.mActionTv = null;
    target.mThirdLoginRootLl = null;
    target.mFacebookIv = null;
    target.mGoogleIv = null;
    target.mErrorMsgTv = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so a
    // view that outlives the activity does not keep it alive.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
  }
}
