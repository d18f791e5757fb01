/*
 * Lets the user enter a password of at least six characters and then acts according to the
 * SET_TYPE extra: it calls bindPhone or setPassword on LoginViewModel, or hands the password on to
 * BindPhoneActivity. The two static factories put country, phone, SMS code, type and, in the
 * second one only, a host flag into the intent. initView reads these extras back, and initListener
 * binds the views and picks the title from setType. The action button leads to onSubmit, which
 * picks one of three branches. The two network branches observe the returned result and continue
 * to BindPhoneSuccessActivity or, for hosts, to CertTypeActivity.
 */
package com.lorbevia.mango.ui.me.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.certified.CertTypeActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.vm.LoginViewModel;

/**
 * <p>绑定手机-设置密码页面</p>
 */
public class BindPhoneSetPwdActivity extends BaseActivity {

    // 绑定
    private static final int SET_BIND = 1;
    // 修改或者重置密码
    private static final int SET_RESET = 2;
    // 绑定页面
    private static final int SET_BIND_FLOW = 3;

    @BindView(R.id.bp_bp_set_pwd_tv_title)
    AppCompatTextView bpBpSetPwdTvTitle;
    @BindView(R.id.bp_set_pwd_edt_pwd)
    AppCompatEditText bpSetPwdEdtPwd;
    @BindView(R.id.bp_set_pwd_cb_show_pwd)
    AppCompatCheckBox bpSetPwdCbShowPwd;
    @BindView(R.id.bp_set_pwd_tv_action)
    AppCompatTextView bpSetPwdTvAction;
    /**
     * Returned by ButterKnife.bind in initListener and released in onDestroy; the bound view
     * fields are usable only between those two points.
     */
    private Unbinder unbinder;

    private Country country;
    private String phone;
    private String smsCode;
    /**
     * One of SET_BIND, SET_RESET or SET_BIND_FLOW, and SET_BIND when the extra is absent. Any
     * other value sets no title and makes onSubmit do nothing.
     */
    private int setType;
    //主播是否已实名申请
    private boolean hostCertified;
    private LoginViewModel viewModel;

    /**
     * Leaves out host_certified, so hostCertified reads false and a successful bind goes to the
     * success screen. ChangePwdSmsActivity calls this with the literal 2, which is SET_RESET.
     */
    public static Intent createIntent(Context context, Country country, String phone, String smsCode, int setType) {
        Intent intent = new Intent(context, BindPhoneSetPwdActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        intent.putExtra("sms_code", smsCode);
        intent.putExtra("SET_TYPE", setType);
        return intent;
    }

    /**
     * Same extras as createIntent plus host_certified, which decides whether a successful bind
     * continues to CertTypeActivity instead of the success screen.
     */
    public static Intent createIntentHostCertified(Context context, Country country, String phone,
                                                   String smsCode, int setType, boolean hostCertified) {
        Intent intent = new Intent(context, BindPhoneSetPwdActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        intent.putExtra("sms_code", smsCode);
        intent.putExtra("SET_TYPE", setType);
        intent.putExtra("host_certified", hostCertified);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_set_pwd;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // country is needed later by both network calls through getCode, so it must be present in
        // the intent for SET_BIND and SET_RESET.
        country = getIntent().getParcelableExtra("country");
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("sms_code");
        setType = getIntent().getIntExtra("SET_TYPE", SET_BIND);
        hostCertified = getIntent().getBooleanExtra("host_certified", false);
        // ViewModelProvider(this) scopes the LoginViewModel to this activity, so the same instance
        // is returned across configuration changes.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    protected void initListener() {
        // The views can be used only from here on. The title switch below reads setType, so
        // initView must already have filled it.
        unbinder = ButterKnife.bind(this);
        switch (setType) {
            case SET_BIND:
                bpBpSetPwdTvTitle.setText(getString(R.string.bind_phone_set_pwd));
                break;

            case SET_RESET:
                bpBpSetPwdTvTitle.setText(getString(R.string.bind_phone_reset_pwd));
                break;

            case SET_BIND_FLOW:
                bpBpSetPwdTvTitle.setText(getString(R.string.bing_reset_login_pwd));
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the view fields and removes their listeners. A
        // second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.bp_set_pwd_cb_show_pwd, R.id.bp_set_pwd_tv_action, R.id.bp_set_pwd_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Changing the transformation method moves the cursor, so after either branch the
            // selection is put back at the end of the current text.
            case R.id.bp_set_pwd_cb_show_pwd:
                // 设置明文或者密文显示
                if (bpSetPwdCbShowPwd.isChecked()) {
                    bpSetPwdEdtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    bpSetPwdEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 光标移至输入框末尾
                bpSetPwdEdtPwd.setSelection(bpSetPwdEdtPwd.getText().length());
                break;

            // This button is enabled only once afterTextChange has seen six or more characters.
            case R.id.bp_set_pwd_tv_action:
                // 提交
                onSubmit();
                break;

            case R.id.bp_set_pwd_iv_back:
                // 返回
                finish();
                break;
        }
    }

    private void onSubmit() {
        switch (setType) {
            case SET_BIND:
                // 绑定手机并设置登录密码
                bindWithPwd();
                break;

            case SET_RESET:
                // 修改密码
                resetWithPwd();
                break;

            case SET_BIND_FLOW:
                // 绑定手机页面
                gotoBindPhone();
                break;

            default:
                break;
        }
    }

    /**
     * Makes no network call here. It only passes the trimmed password and false to
     * BindPhoneActivity.getBindIntent and keeps this activity open.
     */
    private void gotoBindPhone() {
        // 绑定手机
        startActivity(BindPhoneActivity.getBindIntent(this, bpSetPwdEdtPwd.getText().toString().trim(), false));
    }

    /**
     * Shows the loading state before the request. handleResetResult either dismisses it or
     * replaces it with the error message.
     */
    private void resetWithPwd() {
        showDefaultLoading();
        viewModel.setPassword(country.getCode(), phone, smsCode, bpSetPwdEdtPwd.getText().toString().trim())
                .observe(this, this::handleResetResult);
    }

    /**
     * Sends the country code, the phone and the SMS code carried over from the previous screen,
     * together with the trimmed password. The outcome goes to handleBindResult.
     */
    private void bindWithPwd() {
        showDefaultLoading();
        viewModel.bindPhone(country.getCode(), phone, smsCode, bpSetPwdEdtPwd.getText().toString().trim())
                .observe(this, this::handleBindResult);
    }

    /**
     * On success the cached user is marked as bound before navigating, so later screens that read
     * UserManager see the new state. F_PERMISSION and F_DUPLICATE show a confirm dialog with a
     * fixed string. Any other failure shows the server message through
     * showLoadingThenDismissMessage with false.
     */
    private void handleBindResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            UserManager.getInstance().getUser().setBind(true);
            if (hostCertified) {
                //主播去完善信息
                startActivity(CertTypeActivity.createIntent(this, 1));
            } else {
                //否则去绑定成功页
                startActivity(BindPhoneSuccessActivity.createIntent(this, true));
            }
        } else if (result.getCode() == ResultCode.F_PERMISSION) {
            dismissLoading();
            showConfirmDialog(getString(R.string.host_have_cert));
        } else if (result.getCode() == ResultCode.F_DUPLICATE) {
            dismissLoading();
            showConfirmDialog(getString(R.string.bind_phone_duplicate));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Reset has no host branch: success always opens the success screen with isBind false, which
     * makes that screen show the reset wording.
     */
    private void handleResetResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            startActivity(BindPhoneSuccessActivity.createIntent(this, false));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Builds a dialog with one button: cancel is hidden and OK only dismisses it, so the user
     * stays here to change the password. dismissAllowingStateLoss avoids the exception a plain
     * dismiss throws after the state has been saved.
     */
    private void showConfirmDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setOkText(getString(R.string.ok));
        dialog.setShowCancel(false);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.setMessage(message);
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Despite its name this runs from onTextChanged, so it runs on every edit. Example: five
     * characters keep the button disabled, a sixth enables it, and deleting back to five disables
     * it again.
     */
    @OnTextChanged(R.id.bp_set_pwd_edt_pwd)
    public void afterTextChange(Editable editable) {
        if (TextUtils.isEmpty(editable.toString()) || editable.toString().length() < 6) {
            bpSetPwdTvAction.setEnabled(false);
        } else {
            bpSetPwdTvAction.setEnabled(true);
        }
    }
}
