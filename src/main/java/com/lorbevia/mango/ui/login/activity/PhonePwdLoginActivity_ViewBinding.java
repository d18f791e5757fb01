/*
 * Connects PhonePwdLoginActivity's layout views to its fields and click handler, and undoes that
 * on unbind. The constructor finds each required view by id and fails with a message naming the
 * field or method when one is absent. Clicks on the show-password box, login, Facebook, Google,
 * close, forget-password and verify-code views go to target.onClick through ButterKnife's
 * debouncing listener. All seven click views are kept here so unbind can detach their listeners;
 * unbind nulls the activity's fields and may run only once.
 */
package com.lorbevia.mango.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class PhonePwdLoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private PhonePwdLoginActivity target;

    /**
     * Every view that got a click listener, kept only so unbind can remove it; the last three have
     * no matching field on the activity.
     */
    private View showPwdView;
    private View loginView;
    private View facebookView;
    private View googleView;
    private View closeView;
    private View forgetPwdView;
    private View verifyCodeLoginView;

    @UiThread
    public PhonePwdLoginActivity_ViewBinding(final PhonePwdLoginActivity target, View source) {
        this.target = target;
        target.mPwdEdt = Utils.findRequiredViewAsType(source,
                R.id.edt_pwd, "field 'mPwdEdt'", AppCompatEditText.class);
        // The checkbox is found once and used both as the mShowPwdCb field and as a click target.
        View view = Utils.findRequiredView(source,
            R.id.cb_show_pwd, "field 'mShowPwdCb' and method 'onClick'");
        target.mShowPwdCb = Utils.castView(view, R.id.cb_show_pwd, "field 'mShowPwdCb'",
                AppCompatCheckBox.class);
        showPwdView = view;
        // Each tap on the checkbox reaches onClick, where its checked state picks the password
        // transformation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = Utils.findRequiredView(source,
            R.id.tv_login, "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv = Utils.castView(view1, R.id.tv_login, "field 'mLoginTv'", AppCompatTextView.class);
        loginView = view1;
        // The login button's clicks reach onClick only when enabled; the text watcher in the
        // activity controls that.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mThirdLoginRootLl = Utils.findRequiredViewAsType(source,
                R.id.ll_third_login_root, "field 'mThirdLoginRootLl'", LinearLayoutCompat.class);
        View view2 = Utils.findRequiredView(source,
            R.id.iv_facebook, "field 'mFacebookIv' and method 'onClick'");
        target.mFacebookIv = Utils.castView(view2, R.id.iv_facebook, "field 'mFacebookIv'",
                AppCompatImageView.class);
        facebookView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source,
            R.id.iv_google, "field 'mGoogleIv' and method 'onClick'");
        target.mGoogleIv = Utils.castView(view3, R.id.iv_google, "field 'mGoogleIv'", AppCompatImageView.class);
        googleView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInputLl = Utils.findRequiredViewAsType(source,
            R.id.ll_input, "field 'mInputLl'", LinearLayoutCompat.class);
        // The close, forget-password and verify-code views are click targets only; the activity
        // holds no field for them.
        View view5 = Utils.findRequiredView(source,
            R.id.iv_close, "method 'onClick'");
        closeView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source,
            R.id.tv_forget_pwd, "method 'onClick'");
        forgetPwdView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source,
            R.id.tv_login_by_verify_code, "method 'onClick'");
        verifyCodeLoginView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled below.
        PhonePwdLoginActivity target = this.target;
        // A second call fails here instead of dereferencing listener views that were already
        // nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPwdEdt = null;
        target.mShowPwdCb = null;
        target.mLoginTv = null;
        target.mThirdLoginRootLl = null;
        target.mFacebookIv = null;
        target.mGoogleIv = null;
        target.mInputLl = null;

        // Each listener captures target, so detaching it removes the views' reference to the
        // activity.
        showPwdView.setOnClickListener(null);
        showPwdView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        verifyCodeLoginView.setOnClickListener(null);
        verifyCodeLoginView = null;
    }
}
