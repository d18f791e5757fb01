/*
 * ButterKnife binding for SetPwdActivity. It fills the activity's five view fields from the layout
 * and attaches debouncing click listeners to the action button, the show-password check box and
 * the back button. Each listener forwards to the activity's onClick, which switches on the view
 * id. The three clickable views are kept so unbind can detach their listeners. unbind also nulls
 * the fields and throws if called a second time.
 */
package com.lorbevia.mango.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class SetPwdActivity_ViewBinding implements Unbinder {

    private SetPwdActivity target;
    private View actionView;
    private View showPwdView;
    private View backView;


    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target, View view) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'mTitleTv'", AppCompatTextView.class);
        target.mPwdEdt = Utils.findRequiredViewAsType(view, R.id.pwd_edt, "field 'mPwdEdt'", AppCompatEditText.class);

        // action_tv is both a field and a click target, so it is found once as a View and then
        // cast for the field.
        View view1 = Utils.findRequiredView(view, R.id.action_tv, "field 'mActionTv' and method 'onClick'");
        target.mActionTv = Utils.castView(view1, R.id.action_tv, "field 'mActionTv'", AppCompatTextView.class);
        actionView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.show_pwd_cb, "field 'mShowPwdCb' and method 'onClick'");
        target.mShowPwdCb = Utils.castView(view1, R.id.show_pwd_cb, "field 'mShowPwdCb'", AppCompatCheckBox.class);

        showPwdView = view1;
        // A check box toggles its checked state before its click listener runs, and onClick reads
        // that new state to pick plain or masked text.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mInputLl = Utils.findRequiredViewAsType(view, R.id.input_ll, "field 'mInputLl'", LinearLayoutCompat.class);

        // The back button has no field and is kept only so unbind can detach its listener.
        view1 = Utils.findRequiredView(view, R.id.set_pwd_back, "method 'onClick'");
        backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity target = this.target;
        // Nulling target first makes a repeated unbind throw rather than clear twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mPwdEdt = null;
        target.mActionTv = null;
        target.mShowPwdCb = null;
        target.mInputLl = null;

        // Detaching each listener drops its reference to the activity along with target.
        actionView.setOnClickListener(null);
        actionView = null;

        showPwdView.setOnClickListener(null);
        showPwdView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
