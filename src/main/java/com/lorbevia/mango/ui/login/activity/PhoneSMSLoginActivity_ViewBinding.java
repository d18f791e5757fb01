/*
 * Binds the SMS login screen's code input, send-code and login buttons, third-party login row,
 * Facebook and Google icons and error text onto PhoneSMSLoginActivity fields. It routes clicks on
 * five views to the activity's onClick(View). The constructor stores target before doing any
 * lookups, and unbind reverses the binding by nulling seven activity fields and then detaching the
 * five listeners. Call unbind once; a second call throws IllegalStateException.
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

public class PhoneSMSLoginActivity_ViewBinding implements Unbinder {
  private PhoneSMSLoginActivity target;

  private View sendSmsView;

  private View loginView;

  private View facebookView;

  private View googleView;

  private View phoneClearView;

  /**
   * Must run on the UI thread because it reads and changes views.
   */
  @UiThread
  public PhoneSMSLoginActivity_ViewBinding(final PhoneSMSLoginActivity target, View source) {
    this.target = target;

    View view;
    // Fields are filled in the order shown; if a lookup throws partway, earlier fields stay set on
    // the activity and target is already stored.
    target.mSMSCodeEdt = Utils.findRequiredViewAsType(source, R.id.sk_sms_code_edt, "field 'mSMSCodeEdt'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.sk_login_send_sms_tv, "field 'mSendSMSTv' and method 'onClick'");
    target.mSendSMSTv = Utils.castView(view, R.id.sk_login_send_sms_tv, "field 'mSendSMSTv'", AppCompatTextView.class);
    sendSmsView = view;
    // All five listeners forward to the same onClick(View), so the activity must tell the sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sk_login_tv, "field 'mLoginTv' and method 'onClick'");
    target.mLoginTv = Utils.castView(view, R.id.sk_login_tv, "field 'mLoginTv'", AppCompatTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This container gets no listener, unlike the Facebook and Google icons bound next.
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
    // Like the other required lookups, this fails at bind time if the id is missing from the
    // layout; only a listener is attached, with no activity field.
    view = Utils.findRequiredView(source, 2131233075, "method 'onClick'");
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
    PhoneSMSLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields sees null.
    target.mSMSCodeEdt = null;
    target.mSendSMSTv = null;
    target.mLoginTv = null;
    target.mThirdLoginRootLl = null;
    target.mFacebookIv = null;
    target.mGoogleIv = null;
    target.mErrorMsgTv = null;

    // Each listener view is detached and then nulled; none can be null here, because the
    // constructor would have thrown before finishing.
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
  }
}
