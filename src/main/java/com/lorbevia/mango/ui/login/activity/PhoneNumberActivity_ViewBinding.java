/*
 * Connects PhoneNumberActivity's layout views to its fields and click handler, and undoes that on
 * unbind. The constructor looks up each required view by id. If the layout lacks one, it fails
 * with a message naming the field or method. Clicks on the action, Facebook, Google, back and
 * country views go to target.onClick through ButterKnife's debouncing listener. Those five views
 * are kept here so unbind can remove their listeners; unbind clears the activity's fields and may
 * run only once.
 */
package com.lorbevia.mango.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private PhoneNumberActivity target;

    /**
     * Views that got click listeners, held only so unbind can detach them; backView and
     * countryView are declared at the end of the class.
     */
    private View actionView;
    private View facebookView;
    private View googleView;

    @UiThread
    public PhoneNumberActivity_ViewBinding(final PhoneNumberActivity target, View source) {
        this.target = target;
        target.mCountryIv = Utils.findRequiredViewAsType(source,
                R.id.iv_country, "field 'mCountryIv'", AppCompatImageView.class);
        target.mCountryCodeTv = Utils.findRequiredViewAsType(source,
                R.id.tv_country_code, "field 'mCountryCodeTv'", AppCompatTextView.class);
        target.mPhoneEdt = Utils.findRequiredViewAsType(source,
                R.id.edt_phone_number, "field 'mPhoneEdt'", AppCompatEditText.class);
        // A view that is both a field and a click target is found once with findRequiredView, then
        // cast for the field, so one lookup serves both uses.
        View view = Utils.findRequiredView(source,
                R.id.tv_action, "field 'mActionTv' and method 'onClick'");
        target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", AppCompatTextView.class);
        actionView = view;
        // The debouncing listener filters out rapid repeat clicks before doClick runs;
        // PhoneNumberActivity.onClick then applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mThirdLoginRootLl = Utils.findRequiredViewAsType(source,
                R.id.ll_third_login_root, "field 'mThirdLoginRootLl'", LinearLayoutCompat.class);
        View view1 = Utils.findRequiredView(source,
                R.id.iv_facebook, "field 'mFacebookIv' and method 'onClick'");
        target.mFacebookIv = Utils.castView(view1, R.id.iv_facebook, "field 'mFacebookIv'",
                AppCompatImageView.class);
        facebookView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source,
                R.id.iv_google, "field 'mGoogleIv' and method 'onClick'");
        target.mGoogleIv = Utils.castView(view2, R.id.iv_google, "field 'mGoogleIv'", AppCompatImageView.class);
        googleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInputLl = Utils.findRequiredViewAsType(source,
                R.id.ll_input, "field 'mInputLl'", LinearLayoutCompat.class);
        // The back and country views are click targets only and get no field on the activity.
        View view4 = Utils.findRequiredView(source,
                R.id.iv_back, "method 'onClick'");
        backView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source,
                R.id.ll_country, "method 'onClick'");
        countryView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, so the field can be nulled at once while the
        // activity's references are still cleared below.
        PhoneNumberActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCountryIv = null;
        target.mCountryCodeTv = null;
        target.mPhoneEdt = null;
        target.mActionTv = null;
        target.mThirdLoginRootLl = null;
        target.mFacebookIv = null;
        target.mGoogleIv = null;
        target.mInputLl = null;

        // Each listener captures target, so removing it drops the view's reference back to the
        // activity.
        actionView.setOnClickListener(null);
        actionView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
        backView.setOnClickListener(null);
        backView = null;
        countryView.setOnClickListener(null);
        countryView = null;
    }

    private View backView;
    private View countryView;
}
