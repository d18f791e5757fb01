/*
 * Wires the phone label, SMS code field, send button, action button and back button of
 * ChangePwdSmsActivity. It fills the activity's four view fields and forwards text changes in the
 * code field to afterTextChangePhone. Clicks on the three buttons go to onViewClicked. The views
 * and the watcher are kept here so that unbind can remove those same instances before dropping
 * every reference.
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

public class ChangePwdSmsActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor. unbind sets it to null and throws if it is already null.
     */
    private ChangePwdSmsActivity target;

    private View smsCodeView;
    private TextWatcher smsCodeTextWatcher;
    private View sendSmsView;
    private View actionView;
    private View backView;

    @UiThread
    public ChangePwdSmsActivity_ViewBinding(ChangePwdSmsActivity target, View source) {
        this.target = target;

        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", AppCompatTextView.class);
        View view;
        // The description string appears in the exception that findRequiredView throws when the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.edt_sms_code, "field 'edtSmsCode' and method 'afterTextChangePhone'");
        target.edtSmsCode = Utils.castView(view, R.id.edt_sms_code, "field 'edtSmsCode'", AppCompatEditText.class);
        smsCodeView = view;
        // Only onTextChanged forwards. castParam turns the CharSequence into the Editable that
        // afterTextChangePhone declares, and it fails with the method name in the message if the
        // type does not match.
        smsCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChangePhone(Utils.castParam(s, "onTextChanged", 0, "afterTextChangePhone", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
        // tvSendSms is both an activity field and a click target, so the activity's countdown can
        // disable it while this listener stays attached.
        view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
        target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", AppCompatTextView.class);
        sendSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
        target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", AppCompatTextView.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button only takes clicks and has no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The order is: save target, set the field to null, clear the activity's fields, then
        // remove the watcher and the listeners from the views kept above.
        ChangePwdSmsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNumber = null;
        target.edtSmsCode = null;
        target.tvSendSms = null;
        target.tvAction = null;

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
