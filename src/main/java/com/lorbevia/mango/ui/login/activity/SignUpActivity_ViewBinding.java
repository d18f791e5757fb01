/*
 * Wires the sign-up screen: it binds the SMS code input, the send-code and sign-up buttons, the
 * third-party login row and its icons onto SignUpActivity fields. Clicks on five views are routed
 * to the activity's onClick(View). Unlike the two login bindings above, it binds no error text
 * view, so unbind clears six activity fields instead of seven. The constructor must finish before
 * unbind, and unbind may run only once.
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

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * The null check on this field in unbind is what blocks a second unbind.
   */
  private SignUpActivity target;

  private View sendSmsView;

  private View actionView;

  private View facebookView;

  private View googleView;

  private View phoneClearView;

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // The ids here carry this screen's own prefix, while the third-party ids below are the same
    // ones the other login screens use.
    target.mSMSCodeEdt = Utils.findRequiredViewAsType(source, R.id.su_sms_code_edt, "field 'mSMSCodeEdt'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.su_send_sms_tv, "field 'mSendSMSTv' and method 'onClick'");
    target.mSendSMSTv = Utils.castView(view, R.id.su_send_sms_tv, "field 'mSendSMSTv'", AppCompatTextView.class);
    sendSmsView = view;
    // The debounced listener passes the clicked view through, so the single onClick must branch on
    // which of the five views was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.su_sign_up_tv, "field 'mActionTv' and method 'onClick'");
    target.mActionTv = Utils.castView(view, R.id.su_sign_up_tv, "field 'mActionTv'", AppCompatTextView.class);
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
    // The clear icon is reachable only through phoneClearView; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.su_phone_clear_iv, "method 'onClick'");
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
    // Reading into a local first lets this.target be nulled right away while the fields below are
    // still cleared through the local.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields that the constructor assigned are cleared, six here, matching the constructor
    // one for one.
    target.mSMSCodeEdt = null;
    target.mSendSMSTv = null;
    target.mActionTv = null;
    target.mThirdLoginRootLl = null;
    target.mFacebookIv = null;
    target.mGoogleIv = null;

    // Detaching listeners releases the captured activity reference even if a view outlives the
    // activity.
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
