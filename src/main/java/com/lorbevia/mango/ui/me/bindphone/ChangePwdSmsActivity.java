/*
 * Checks the phone by SMS before a password change. The send button requests a code and starts a
 * 60-second countdown, and the action button checks the typed code. If the check succeeds, it
 * opens BindPhoneSetPwdActivity in reset mode with the country, the phone and the checked code, so
 * that screen can call setPassword with them. Both requests go through LoginViewModel and are
 * observed by this activity. The loading state is shown before each request, and each result
 * handler either dismisses it or replaces it with an error message.
 */
package com.lorbevia.mango.ui.me.bindphone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.lorbevia.mango.data.model.SMSCode;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.vm.LoginViewModel;

import java.util.Locale;

/**
 * <p>修改密码-验证短信</p>
 */
public class ChangePwdSmsActivity extends BaseActivity {

    @BindView(R.id.tv_phone_number)
    AppCompatTextView tvPhoneNumber;
    @BindView(R.id.edt_sms_code)
    AppCompatEditText edtSmsCode;
    @BindView(R.id.tv_send_sms)
    AppCompatTextView tvSendSms;
    @BindView(R.id.tv_action)
    AppCompatTextView tvAction;
    private Unbinder unbinder;

    private Country country;
    private String phone;
    /**
     * Created once in initView and reused. It starts only after a successful send and is cancelled
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private LoginViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd_sms;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        country = getIntent().getParcelableExtra("country");
        phone = getIntent().getStringExtra("phone");
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Runs for 60 000 ms in total and ticks every 1 000 ms. Each tick disables the send button
        // and shows the whole seconds left, for example 42 500 ms left shows 42.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String format = getResources().getString(R.string.register_again_send);
                // Locale.ENGLISH makes String.format write the seconds with Western digits
                // whatever the device locale is.
                tvSendSms.setText(String.format(Locale.ENGLISH, format, millisUntilFinished / 1000));
                tvSendSms.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Sending is enabled again only when the full countdown has ended.
                tvSendSms.setText(R.string.register_send);
                tvSendSms.setEnabled(true);
            }
        };
    }

    @Override
    protected void initListener() {
        unbinder = ButterKnife.bind(this);
        // Unlike BoundActivity, this adds no plus sign and puts a tab between the code and the
        // phone.
        tvPhoneNumber.setText(country.getCode() + "\t" + phone);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // 停止倒计时，避免解绑后继续更新视图
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_send_sms, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                sendSms();
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_action:
                verifySms();
                break;

            default:
                break;
        }
    }

    private void verifySms() {
        // 验证短信
        showDefaultLoading();
        // Sends the trimmed code. The action button can only be clicked while the field is
        // non-empty, which afterTextChangePhone controls.
        viewModel.checkSms(country.getCode(), phone, edtSmsCode.getText().toString().trim())
                .observe(this, this::handleVerifyResult);
    }

    private void sendSms() {
        showDefaultLoading();
        viewModel.sendSms(country.getCode(), phone).observe(this, this::handleSendSmsResult);
    }

    private void handleVerifyResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            // The literal 2 equals SET_RESET in BindPhoneSetPwdActivity, so that screen takes its
            // setPassword branch with this code.
            startActivity(BindPhoneSetPwdActivity.createIntent(this, country, phone, edtSmsCode.getText().toString().trim(),
                    2));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void handleSendSmsResult(ApiResult result) {
        if (result.isSuccess()) {
            // The countdown starts only after a successful send, so a failed send leaves the
            // button free for an immediate retry.
            showLoadingThenDismissRes(R.string.send_sms_success, true);
            countDownTimer.start();
            // Only when DebugFlags.isEnabled() returns true is the returned code copied into the
            // field. Through the text watcher this also enables the action button.
            if (DebugFlags.isEnabled()) {
                fillSmsCode(result);
            }
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void fillSmsCode(ApiResult result) {
        // Casts the result data to SMSCode and writes its code into the input field.
        SMSCode data = (SMSCode) result.getData();
        String SMSCodeStr = data.getSMSCode();
        edtSmsCode.setText(String.valueOf(SMSCodeStr));
    }

    /**
     * Runs from onTextChanged, and any non-empty text, even spaces alone, enables the action
     * button.
     */
    @OnTextChanged(R.id.edt_sms_code)
    public void afterTextChangePhone(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            tvAction.setEnabled(false);
        } else {
            tvAction.setEnabled(true);
        }
    }
}
