/*
 * Password step shared by sign-up and password reset, chosen by the "reset_pwd" extra. The action
 * button is enabled while the typed password is 6 to 16 characters long. In reset mode, submit
 * sends the country code, phone, SMS code and password to LoginViewModel.setPassword, and on
 * success opens PhonePwdLoginActivity with the reset flag. Sign-up mode passes the country and
 * password to FillProfileActivity without a server call. The show-password box switches the field
 * between plain and masked text.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.vm.LoginViewModel;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    AppCompatTextView mTitleTv;
    @BindView(R.id.pwd_edt)
    AppCompatEditText mPwdEdt;
    @BindView(R.id.action_tv)
    AppCompatTextView mActionTv;
    @BindView(R.id.show_pwd_cb)
    AppCompatCheckBox mShowPwdCb;

    @BindView(R.id.input_ll)
    LinearLayoutCompat mInputLl;

    private String phone;
    private Country country;
    private String smsCode;
    private boolean resetPwd;
    private LoginViewModel viewModel;

    /**
     * The extra keys here must match the reads in initView.
     */
    public static Intent newIntent(Context context, String phone, Country country, String smsCode, boolean resetPwd) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("country", country);
        intent.putExtra("sms_code", smsCode);
        intent.putExtra("reset_pwd", resetPwd);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 2131427419;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        country = intent.getParcelableExtra("country");
        smsCode = intent.getStringExtra("sms_code");
        resetPwd = intent.getBooleanExtra("reset_pwd", false);

        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Binds the view fields, which the text watcher and labels below need, so this call must
        // stay first.
        ButterKnife.bind(this);

        mPwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit re-enables the input container that a failed submit disabled.
                setInputEnabled(true);
                int length = s.length();
                // The length counts the raw text, including spaces that submit later trims.
                // Lengths 6 and 16 enable the button, while 5 or 17 disable it.
                mActionTv.setEnabled(length >= 6 && length <= 16);
            }
        });

        // The title, hint and button labels switch with the reset flag.
        mTitleTv.setText(resetPwd ? R.string.reset_pwd : R.string.set_pwd_step);
        mPwdEdt.setHint(resetPwd ? R.string.reset_pwd : R.string.set_pwd);
        mActionTv.setText(resetPwd ? R.string.done : R.string.sign_up);
    }

    private void setInputEnabled(boolean enabled) {
        mInputLl.setEnabled(enabled);
    }

    @OnClick({R.id.set_pwd_back, R.id.show_pwd_cb, R.id.action_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_pwd_back:
                finish();
                break;
            case R.id.show_pwd_cb:
                // Checked shows plain text and unchecked masks it.
                if (mShowPwdCb.isChecked()) {
                    mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation change.
                mPwdEdt.setSelection(mPwdEdt.getText().length());
                break;
            case R.id.action_tv:
                submit();
                break;
        }
    }

    /**
     * The password is trimmed before use, and sign-up mode ignores the phone and SMS code here.
     */
    private void submit() {
        String pwd = mPwdEdt.getText().toString().trim();
        if (resetPwd) {
            showDefaultLoading();
            viewModel.setPassword(country.getCode(), phone, smsCode, pwd).observe(this, this::handleSubmitResult);
        } else {
            startActivity(FillProfileActivity.createIntent(this, country, pwd));
        }
    }

    /**
     * On failure, disables the input container until the next edit and shows the server message.
     * On success, opens the login screen without finishing this one.
     */
    private void handleSubmitResult(ApiResult result) {
        if (result.isSuccess()) {
            startActivity(PhonePwdLoginActivity.newIntentWithResetFlag(this, country, phone, true));
        } else {
            setInputEnabled(false);
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }
}
