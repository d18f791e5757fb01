/*
 * Connects BindPhoneSetPwdActivity to its layout. The constructor finds the title, password field,
 * show-password checkbox, action button and back button in source. It assigns four of them to the
 * activity's fields and attaches a TextWatcher and three click listeners that call back into the
 * activity. It keeps its own reference to each view it attached a listener to, so that unbind can
 * remove exactly those listeners. unbind is the only teardown and works once.
 */
package com.lorbevia.mango.ui.me.bindphone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class BindPhoneSetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind, and unbind uses it to tell whether the bindings
     * were already cleared.
     */
    private BindPhoneSetPwdActivity target;

    private View pwdEditView;
    private TextWatcher pwdTextWatcher;
    private View showPwdView;
    private View actionView;
    private View backView;

    @UiThread
    public BindPhoneSetPwdActivity_ViewBinding(BindPhoneSetPwdActivity target, View source) {
        this.target = target;

        target.bpBpSetPwdTvTitle = Utils.findRequiredViewAsType(source, R.id.bp_bp_set_pwd_tv_title, "field 'bpBpSetPwdTvTitle'", AppCompatTextView.class);
        View view;
        // findRequiredView throws if the id is not in the layout. Its exception message includes
        // the quoted text, naming the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.bp_set_pwd_edt_pwd, "field 'bpSetPwdEdtPwd' and method 'afterTextChange'");
        target.bpSetPwdEdtPwd = Utils.castView(view, R.id.bp_set_pwd_edt_pwd, "field 'bpSetPwdEdtPwd'", AppCompatEditText.class);
        pwdEditView = view;
        // Only onTextChanged forwards to afterTextChange. castParam casts the CharSequence to the
        // Editable the method declares, which works because an EditText passes its editable text.
        // The other two callbacks do nothing.
        pwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChange(Utils.castParam(s, "onTextChanged", 0, "afterTextChange", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        };
        ((TextView) view).addTextChangedListener(pwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.bp_set_pwd_cb_show_pwd, "field 'bpSetPwdCbShowPwd' and method 'onViewClicked'");
        target.bpSetPwdCbShowPwd = Utils.castView(view, R.id.bp_set_pwd_cb_show_pwd, "field 'bpSetPwdCbShowPwd'", AppCompatCheckBox.class);
        showPwdView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a posted
        // callback, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bp_set_pwd_tv_action, "field 'bpSetPwdTvAction' and method 'onViewClicked'");
        target.bpSetPwdTvAction = Utils.castView(view, R.id.bp_set_pwd_tv_action, "field 'bpSetPwdTvAction'", AppCompatTextView.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button has no field in the activity and is kept only here so its listener can
        // be removed.
        view = Utils.findRequiredView(source, R.id.bp_set_pwd_iv_back, "method 'onViewClicked'");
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
        BindPhoneSetPwdActivity target = this.target;
        // Setting target to null before anything else makes a second unbind throw instead of
        // touching views that are already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared first. The watcher must then be removed with the
        // same instance that was added, which is why pwdTextWatcher was kept.
        target.bpBpSetPwdTvTitle = null;
        target.bpSetPwdEdtPwd = null;
        target.bpSetPwdCbShowPwd = null;
        target.bpSetPwdTvAction = null;

        ((TextView) pwdEditView).removeTextChangedListener(pwdTextWatcher);
        pwdTextWatcher = null;
        pwdEditView = null;
        showPwdView.setOnClickListener(null);
        showPwdView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
