/*
 * Second step of phone sign-up: the user types the SMS code sent to the number passed in the
 * intent, can ask for a new code once a 60 second countdown ends, and submits the code for
 * checking. initView reads the country and phone extras, builds the countdown and subscribes to
 * the view model's login result. initListener then shows the masked number, starts the countdown
 * and wires the code view and buttons, so it relies on the binding and timer made in initView. A
 * good code opens the password screen, while login result events lead to the main screen, profile
 * filling or an account cancellation dialog.
 */
package com.lorbevia.mango.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Cancellation;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.RegisterToken;
import com.lorbevia.mango.data.model.SMSCode;
import com.lorbevia.mango.databinding.ActivitySignUpBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultDetail;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.vm.LoginViewModel;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.AppCompatImageView;

public class SignUpActivity extends BaseActivity {
    private ActivitySignUpBinding binding;
    private CountDownTimer countDownTimer;
    private LoginViewModel viewModel;
    /**
     * Phone and country come from the intent extras and are sent unchanged with every SMS request.
     */
    private String phone;
    private Country country;
    /**
     * Tracks what is typed in the code view, or the debug code from the intent or the send
     * response; it is both sent to checkSms and handed on to SetPwdActivity.
     */
    private String smsCode;

    private void register() {
        showDefaultLoading();
        // Needs a non-null country from the intent; the LiveData answer goes to
        // handleRegisterResult.
        viewModel.checkSms(country.getCode(), phone, smsCode).observe(this, this::handleRegisterResult);
    }

    /**
     * 手机号打码：短号全部打码，其余保留两端
     */
    private String maskPhone() {
        // A null or empty phone becomes "", giving len 0, so no digits and no stars are written.
        String phone = TextUtils.isEmpty(this.phone) ? "" : this.phone.trim();
        int len = phone.length();
        int start;
        int stars;
        int end;
        // Up to 3 digits are all hidden, for example "123" gives "***".
        if (len <= 3) {
            start = 0;
            stars = len;
            end = 0;
        } else if (len <= 5) {
            start = 1;
            stars = len - 2;
            end = 1;
        } else {
            // Longer numbers hide half the digits, rounded down, and split the rest with the extra
            // digit at the end: for len 11, stars = 5, leftAnddRight = 6, start = 3, end = 3, so
            // "12345678901" gives "123*****901"; for len 7 it gives 2 shown, 3 stars, 2 shown.
            stars = len / 2;
            int leftAnddRight = len - stars;
            start = leftAnddRight / 2;
            end = leftAnddRight - start;
        }
        StringBuilder sb = new StringBuilder(len);
        sb.append(phone, 0, start);
        for (int i = 0; i < stars; i++) {
            sb.append('*');
        }
        sb.append(phone, len - end, len);
        String code = country == null ? "" : country.getCode();
        // trim drops the separating space when the country or the number is empty, so with neither
        // the result is "".
        return (code + " " + sb).trim();
    }

    private CharSequence buildMaskedPhoneText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.common_string_sent_enter_code));
        String masked = maskPhone();
        // The space, bold and green spans are added only when there is masked text; otherwise the
        // prompt string is shown alone.
        if (!TextUtils.isEmpty(masked)) {
            builder.append(' ');
            int start = builder.length();
            builder.append(masked);
            // Both spans cover just the masked part, from start to the end of the builder.
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_29A664)), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * A good code check opens the set-password screen but keeps this screen open, so the user can
     * come back to it.
     */
    private void handleRegisterResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            // 跳转到设置密码界面
            startActivity(SetPwdActivity.newIntent(this, phone, country, smsCode, false));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void handleCancelResult(ApiResult result) {
        showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
    }

    private void confirmCancellation(Cancellation cancellation, ConfirmDialog dialog, View view) {
        // The dialog is closed right away, without waiting for the revoke answer, which
        // handleCancelResult shows later.
        viewModel.revokeCancellation(cancellation.getCancellationKey()).observe(this, this::handleCancelResult);
        // dismissAllowingStateLoss does not throw if the activity state has already been saved.
        dialog.dismissAllowingStateLoss();
    }

    /**
     * 处理登录事件
     */
    private void handleRegisterEvent(ResultDetail resultDetail) {
        // Events come from viewModel.getLoginResult, observed in initView; any code not listed
        // here is ignored.
        switch (resultDetail.getCode()) {
            case 1:
                dismissLoading();
                // Code 1 opens the main screen with the check-in data and closes this one.
                startActivity(MainActivity.createCheckinIntent(this, resultDetail.getCheckin(), true));
                finish();
                break;
            case 2:
                showLoadingThenDismissMessage(resultDetail.getNote(), false);
                break;
            case 3:
                // Code 3 marks the code view, then shows the wrong-code message.
                binding.codeView.setCodeError(false);
                showLoadingThenDismissRes(R.string.login_string_verification_code_error, false);
                break;
            case 4:
                showLoadingThenDismissRes(R.string.login_string_account_incorrect, false);
                break;
            case 5:
                dismissLoading();
                // Code 5 goes to profile filling with the third-party info and keeps this screen
                // open.
                startActivity(FillProfileActivity.createThirdPartIntent(this, resultDetail.getThirdPartInfo()));
                break;
            case 6:
                dismissLoading();
                Cancellation cancellation = resultDetail.getCancellation();
                // Code 6 shows the cancellation dialog only when the event carries a Cancellation.
                if (cancellation != null) {
                    ConfirmDialog cancelDialog = ConfirmDialog.newInstance(false);
                    // The day count from the Cancellation is put into the cancel tip template.
                    cancelDialog.setMessage(String.format(getString(R.string.me_string_cancel_tip), cancellation.getDay()));
                    cancelDialog.setCancelText(getString(R.string.common_string_cancel));
                    cancelDialog.setOkText(getString(R.string.me_string_confirm_cancel_title));
                    cancelDialog.setCancelListener(v -> cancelDialog.dismissAllowingStateLoss());
                    cancelDialog.setOkListener(v -> confirmCancellation(cancellation, cancelDialog, v));
                    cancelDialog.show(getSupportFragmentManager(), "cancellation_dialog");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理短信
     */
    private void handleSendCodeResult(ApiResult result) {
        if (result.isSuccess()) {
            showLoadingThenDismissRes(R.string.login_string_send_success, true);
            // Each successful send restarts the 60 second lock on the resend button.
            countDownTimer.start();
            if (DebugFlags.isEnabled()) {
                // Only in debug mode is the response data read as an SMSCode and put straight into
                // the code view.
                SMSCode data = (SMSCode) result.getData();
                smsCode = data.getSMSCode();
                // 自动填充
                binding.codeView.setText(String.valueOf(smsCode));
            }
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Both extras are read back in initView under the same keys; Country travels as a Parcelable.
     */
    public static Intent createIntent(Context cx, Country country, String phone) {
        Intent intent = new Intent(cx, SignUpActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        return intent;
    }


    /**
     * 重新发送验证码
     */
    private void sendSmsCode() {
        showDefaultLoading();
        viewModel.sendSms(country.getCode(), phone).observe(this, this::handleSendCodeResult);
    }

    void onClick(View v) {
        // Repeated taps that ClickUtils counts as too fast are dropped, so a double tap cannot
        // send two requests.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_image_0b91:
                finish();
                break;
            case R.id.fourth_text_view_0b96:
                // fourthTextView is the resend button; the countdown keeps it disabled until
                // onFinish.
                sendSmsCode();
                break;
            case R.id.first_text_view_0b93:
                // firstTextView is enabled only once the typed code reaches full length, see
                // onCodeChanged.
                register();
                break;
            case R.id.second_text_view_0b94:
                // Clearing the static register token before going back to login.
                RegisterToken.sToken = "";
                startActivity(LoginActivity.getStartIntent(this));
                finish();
                break;
        }
    }

    /**
     * debug_sms_code is read only when DebugFlags.isEnabled() is true.
     */
    public static Intent createIntentWithDebugCode(Context cx, Country country, String phone, String debugSmsCode) {
        // Same extras as createIntent plus a code that initListener puts into the code view.
        Intent intent = new Intent(cx, SignUpActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        intent.putExtra("debug_sms_code", debugSmsCode);
        return intent;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            country = intent.getParcelableExtra("country");
            phone = intent.getStringExtra("phone");
            if (DebugFlags.isEnabled()) {
                smsCode = intent.getStringExtra("debug_sms_code");
            }
        }
        //倒计时
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.fourthTextView.setText(getString(R.string.login_string_resend_in, millisUntilFinished / 1000));
                binding.fourthTextView.setEnabled(false);
                // While counting, resend is disabled and secondTextView is activated; onFinish
                // reverses both.
                binding.secondTextView.setActivated(true);
            }

            @Override
            public void onFinish() {
                binding.fourthTextView.setText(R.string.login_string_resend);
                binding.fourthTextView.setEnabled(true);
                binding.secondTextView.setActivated(false);
            }
        };
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // All login result events go to handleRegisterEvent for as long as this activity lives.
        viewModel.getLoginResult().observe(this, this::handleRegisterEvent);
    }

    @Override
    protected void initListener() {
        binding.thirdTextView.setText(buildMaskedPhoneText());
        // The send success toast and countdown start as soon as the screen opens.
        showToast(getString(R.string.login_string_send_success));
        countDownTimer.start();
        binding.codeView.setOnCodeInputListener(new VerifyCodeView.OnCodeInputListener() {
            @Override
            public void onCodeChanged(String input, int maxLength) {
                smsCode = input;
                // The submit button turns on only when the input reaches maxLength, and the
                // keyboard is hidden at that point.
                boolean enable = input.length() >= maxLength;
                binding.firstTextView.setEnabled(enable);
                if (enable) {
                    binding.codeView.hideKeyboard();
                }
            }
        });

        // The debug code is put in only if initView read a non-empty one from the intent.
        if (DebugFlags.isEnabled() && !TextUtils.isEmpty(smsCode)) {
            binding.codeView.setText(String.valueOf(smsCode));
        }
        binding.backImage.setOnClickListener(this::onClick);
        binding.firstTextView.setOnClickListener(this::onClick);
        binding.fourthTextView.setOnClickListener(this::onClick);
        binding.secondTextView.setOnClickListener(this::onClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from writing to the views after the
        // activity is gone.
        countDownTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        // The content view is set from the binding in initView, so no layout id is given here.
        return 0;
    }

    @Override
    protected void loadData() {
    }

    VerifyCodeView mSMSCodeEdt;
    AppCompatTextView mSendSMSTv;
    AppCompatTextView mActionTv;
    LinearLayoutCompat mThirdLoginRootLl;
    AppCompatImageView mFacebookIv;
    AppCompatImageView mGoogleIv;
}
