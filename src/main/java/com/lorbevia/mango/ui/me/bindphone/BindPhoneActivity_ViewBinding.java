/*
 * Connects BindPhoneActivity's annotated fields and handlers to the views of its layout. It finds
 * each required view by id, stores it in the activity, and attaches click listeners and text
 * watchers that call back into the activity. Each view that gets a listener is also kept in a
 * field here, so unbind can detach exactly what was attached. unbind clears the activity's view
 * fields, removes those listeners, and may run only once.
 */
package com.lorbevia.mango.ui.me.bindphone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private BindPhoneActivity target;

  private View countryCodeView;

  private TextWatcher smsCodeTextWatcher;

  private View phoneView;

  private TextWatcher phoneTextWatcher;

  private View smsCodeView;

  private View sendSmsView;

  private View actionView;

  private View backView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // Reused for each lookup; findRequiredView throws with the quoted description when the id is
    // missing, and castView checks the view's type.
    View view;
    target.bindPhoneTvTitle = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv_title, "field 'bindPhoneTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_tv_country_code, "field 'bindPhoneTvCountryCode' and method 'onViewClicked'");
    target.bindPhoneTvCountryCode = Utils.castView(view, R.id.bind_phone_tv_country_code, "field 'bindPhoneTvCountryCode'", AppCompatTextView.class);
    countryCodeView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_edt_phone, "field 'bindPhoneEdtPhone' and method 'afterTextChangePhone'");
    target.bindPhoneEdtPhone = Utils.castView(view, R.id.bind_phone_edt_phone, "field 'bindPhoneEdtPhone'", AppCompatEditText.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // The handler is called from onTextChanged, not afterTextChanged, with the changed text cast
      // to Editable; castParam throws if the text is not an Editable.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChangePhone(Utils.castParam(p0, "onTextChanged", 0, "afterTextChangePhone", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.bind_phone_edt_sms_code, "field 'bindPhoneEdtSmsCode' and method 'afterTextChangeCode'");
    target.bindPhoneEdtSmsCode = Utils.castView(view, R.id.bind_phone_edt_sms_code, "field 'bindPhoneEdtSmsCode'", AppCompatEditText.class);
    smsCodeView = view;
    smsCodeTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChangeCode(Utils.castParam(p0, "onTextChanged", 0, "afterTextChangeCode", 0, Editable.class));
      }
    };
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.bind_phone_tv_send_sms, "field 'bindPhoneTvSendSms' and method 'onViewClicked'");
    target.bindPhoneTvSendSms = Utils.castView(view, R.id.bind_phone_tv_send_sms, "field 'bindPhoneTvSendSms'", AppCompatTextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_tv_action, "field 'bindPhoneTvAction' and method 'onViewClicked'");
    target.bindPhoneTvAction = Utils.castView(view, R.id.bind_phone_tv_action, "field 'bindPhoneTvAction'", AppCompatTextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bind_phone_tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call fails here, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindPhoneTvTitle = null;
    target.bindPhoneTvCountryCode = null;
    target.bindPhoneEdtPhone = null;
    target.bindPhoneEdtSmsCode = null;
    target.bindPhoneTvSendSms = null;
    target.bindPhoneTvAction = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    smsCodeView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
