/*
 * Password login screen for a phone number chosen on an earlier screen. The country, phone and a
 * reset-completed flag arrive as intent extras. They are read in initView and again in
 * onNewIntent, and they feed the password request and the forget-password and SMS-login screens.
 * The password field enables the login button only for lengths 6 to 16. submitPassword sends the
 * password through LoginViewModel, whose login-result LiveData reaches handleLoginEvent along with
 * Facebook and Google results. Outcomes 7 and 8 redirect to SMS login or password reset, carrying
 * the server note.
 */
package com.lorbevia.mango.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Cancellation;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultDetail;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.vm.LoginViewModel;

/**
 * 手机号密码登录
 */
public class PhonePwdLoginActivity extends BaseActivity {
    @BindView(R.id.edt_pwd)
    AppCompatEditText mPwdEdt;
    @BindView(R.id.cb_show_pwd)
    AppCompatCheckBox mShowPwdCb;
    @BindView(R.id.tv_login)
    AppCompatTextView mLoginTv;
    @BindView(R.id.ll_third_login_root)
    LinearLayoutCompat mThirdLoginRootLl;
    @BindView(R.id.iv_facebook)
    AppCompatImageView mFacebookIv;
    @BindView(R.id.iv_google)
    AppCompatImageView mGoogleIv;
    @BindView(R.id.ll_input)
    LinearLayoutCompat mInputLl;
    /**
     * Both come from intent extras and can be null when the intent lacked them; submitPassword
     * calls country.getCode() without a check.
     */
    private Country country;
    private String phone;

    /**
     * 重置密码后
     */
    private boolean resetPasswordCompleted;

    private LoginViewModel loginViewModel;

    /**
     * Same rules as on the phone-number screen: nothing changes on the "hw" channel or without
     * stored config, and Facebook wins when both flags are on.
     */
    private void updateThirdLoginVisibility() {
        if (ChannelUtils.getMainChannel().equals("hw")) {
            return;
        }
        AppConfsRepo repo = new AppConfsRepo();
        AppConfs confs = repo.getConfs();
        if (confs == null) {
            return;
        }
        boolean showFacebook = confs.showFacebook();
        boolean showGoogle = confs.showGoogle();
        if (!(showFacebook || showGoogle)) {
            mThirdLoginRootLl.setVisibility(View.GONE);
        } else {
            if (showFacebook) {
                mThirdLoginRootLl.setVisibility(View.VISIBLE);
                mFacebookIv.setVisibility(View.VISIBLE);
                mGoogleIv.setVisibility(View.GONE);
            } else if (showGoogle) {
                mThirdLoginRootLl.setVisibility(View.VISIBLE);
                mGoogleIv.setVisibility(View.VISIBLE);
                mFacebookIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also handles the cancellation-revoke result; result.isSuccess() decides whether the message
     * is shown as success or failure.
     */
    private void handleResetResult(ApiResult result) {
        showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
    }

    private void onCancellationConfirmed(Cancellation cancellation, ConfirmDialog dialog, View v) {
        loginViewModel.revokeCancellation(cancellation.getCancellationKey()).observe(this, this::handleResetResult);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Codes 1 to 6 behave as on the phone-number screen; codes 7 and 8 exist only here and forward
     * the same country and phone to another screen.
     */
    private void handleLoginEvent(ResultDetail resultDetail) {
        switch (resultDetail.getCode()) {
            case 1: {
                dismissLoading();
                startActivity(MainActivity.createCheckinIntent(PhonePwdLoginActivity.this, resultDetail.getCheckin(), true));
                finish();
                break;
            }
            case 2: {
                setInputEnabled(false);
                showLoadingThenDismissMessage(resultDetail.getNote(), false);
                break;
            }
            case 3: {
                showLoadingThenDismissRes(R.string.error_password, false);
                break;
            }
            case 4: {
                showLoadingThenDismissRes(R.string.user_not_found, false);
                break;
            }
            case 5: {
                dismissLoading();
                startActivity(FillProfileActivity.createThirdPartIntent(PhonePwdLoginActivity.this, resultDetail.getThirdPartInfo()));
                break;
            }
            case 6: {
                dismissLoading();
                Cancellation cancellation = resultDetail.getCancellation();
                if (cancellation != null) {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
                    confirmDialog.setMessage(
                            String.format(getString(R.string.in_cancellation_time), cancellation.getDay()));
                    confirmDialog.setCancelText(getString(R.string.cancel));
                    confirmDialog.setOkText(getString(R.string.revoke_cancellation));
                    confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
                    confirmDialog.setOkListener(v -> onCancellationConfirmed(cancellation, confirmDialog, v));
                    confirmDialog.show(getSupportFragmentManager(), "cancellation_dialog");
                }
                break;
            }
            case 7: {
                dismissLoading();
                Bundle bundle = new Bundle();
                // The server note travels under "login_error_msg", added on top of the extras that
                // PhoneSMSLoginActivity.newIntent already set.
                bundle.putString("login_error_msg", resultDetail.getNote());
                Intent verifySmsIntent = PhoneSMSLoginActivity.newIntent(this, country, phone);
                verifySmsIntent.putExtras(bundle);
                startActivity(verifySmsIntent);
                break;
            }
            case 8: {
                dismissLoading();
                Bundle bundle = new Bundle();
                // Same "login_error_msg" key as code 7, this time sent to the forget-password
                // screen. The plain forget-password link in onClick sends no note.
                bundle.putString("login_error_msg", resultDetail.getNote());
                Intent toForgetPwdIntent = ForgetPwdActivity.getStartIntent(this, country, phone);
                toForgetPwdIntent.putExtras(bundle);
                startActivity(toForgetPwdIntent);
                break;
            }
        }
    }

    public static Intent newIntent(Context context, Country country, String phone) {
        // Default entry point, with the reset flag false.
        return newIntentWithResetFlag(context, country, phone, false);
    }

    /**
     * The keys "country", "phone" and "reset_password_completed" must match the ones read in
     * initView and onNewIntent.
     */
    public static Intent newIntentWithResetFlag(Context context, Country country, String phone, boolean resetPasswordCompleted) {
        Intent intent = new Intent(context, PhonePwdLoginActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        intent.putExtra("reset_password_completed", resetPasswordCompleted);
        return intent;
    }

    private void submitPassword() {
        showDefaultLoading();
        // The phone comes from the intent, not from a field on this screen. The loading shown
        // above is closed by the handleLoginEvent branch that runs.
        String pwd = mPwdEdt.getText().toString().trim();
        loginViewModel.loginWithPassword(this, country.getCode(), phone, pwd);
    }

    private void setInputEnabled(boolean enabled) {
        mInputLl.setEnabled(enabled);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_pwd_login;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A null intent leaves country and phone null and the reset flag false.
        if (intent != null) {
            country = intent.getParcelableExtra("country");
            phone = intent.getStringExtra("phone");
            resetPasswordCompleted = intent.getBooleanExtra("reset_password_completed", false);
        }
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.getLoginResult().observe(this, this::handleLoginEvent);
    }

    @Override
    protected void loadData() {
        updateThirdLoginVisibility();
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
        mPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setInputEnabled(true);
                // The button is enabled only for 6 to 16 characters inclusive, counted before
                // trimming: 5 disables it, 6 and 16 enable it, 17 disables it. submitPassword
                // trims before sending, so padded text can pass here and send fewer characters.
                int length = editable.length();
                boolean enabled = length >= 6 && length <= 16;
                mLoginTv.setEnabled(enabled);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Unlike the phone-number screen, super runs first, and every result reaches the view
        // model regardless of its code.
        super.onActivityResult(requestCode, resultCode, data);
        loginViewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_close, R.id.tv_forget_pwd, R.id.cb_show_pwd, R.id.tv_login, R.id.tv_login_by_verify_code, R.id.iv_facebook, R.id.iv_google})
    void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.cb_show_pwd:
                if (mShowPwdCb.isChecked()) {
                    // 显示密码
                    mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the show/hide switch, the cursor is placed back at the end of the text.
                mPwdEdt.setSelection(mPwdEdt.length());
                break;
            case R.id.tv_forget_pwd:
                startActivity(ForgetPwdActivity.getStartIntent(this, country, phone));
                break;
            case R.id.tv_login:
                submitPassword();
                break;
            case R.id.tv_login_by_verify_code:
                // Opens SMS login with no error note, unlike the code 7 redirect.
                startActivity(PhoneSMSLoginActivity.newIntent(this, country, phone));
                break;
            case R.id.iv_facebook:
                // Facebook login shows loading first; Google sign-in starts without it.
                showDefaultLoading();
                loginViewModel.startFacebookLogin(this);
                break;
            case R.id.iv_google:
                loginViewModel.startGoogleSignIn(this);
                break;
        }
    }

    /**
     * When an existing instance receives a new intent, the extras are read again and the old
     * password is cleared if the reset flag is set. An intent without the flag falls back to false
     * and keeps the typed password.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            country = intent.getParcelableExtra("country");
            phone = intent.getStringExtra("phone");
            resetPasswordCompleted = intent.getBooleanExtra("reset_password_completed", false);
        }
        if (resetPasswordCompleted) {
            mPwdEdt.setText("");
        }
    }
}
