/*
 * Second step of phone login. It reads a country and phone number from the intent, asks the server
 * for an SMS code shortly after setup, and lets the user type and submit the code. Sending goes
 * through LoginViewModel.sendSms, whose LiveData feeds handleSmsResult and starts a one-minute
 * resend countdown. Login goes through loginWithSms, and its outcome arrives on the getLoginResult
 * LiveData observed in initView, where onLoginEvent dispatches it by result code. The input
 * listener stores the typed code in the code field, and submitLogin reads it from there.
 */
package com.lorbevia.mango.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Cancellation;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.SMSCode;
import com.lorbevia.mango.databinding.ActivityPhoneSmsLoginBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultDetail;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.vm.LoginViewModel;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.AppCompatImageView;

public class PhoneSMSLoginActivity extends BaseActivity {

    private ActivityPhoneSmsLoginBinding binding;

    private Country country;
    private String phone;

    private LoginViewModel viewModel;
    private CountDownTimer countDownTimer;

    private String code;

    private String loginErrorMsg;

    /**
     * Builds the intent that initView reads, so the "country" and "phone" keys must match those
     * reads. The "login_error_msg" extra that initView also reads is not set here; a caller that
     * wants the top message shown must add it.
     */
    public static Intent newIntent(Context context, Country country, String phone) {
        Intent intent = new Intent(context, PhoneSMSLoginActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Inflates through view binding and sets the content view here, so every later binding
        // access depends on this running first.
        binding = ActivityPhoneSmsLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        country = intent.getParcelableExtra("country");
        phone = intent.getStringExtra("phone");
        loginErrorMsg = intent.getStringExtra("login_error_msg");
        // Counts down 60 seconds in one-second steps. While it runs, the resend text is disabled
        // and shows the whole seconds left (59 999 ms shows 59), and secondTextView is activated.
        // When it finishes, resend is enabled again with its plain label.
        countDownTimer = new CountDownTimer(DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {

            @Override
            public void onFinish() {
                binding.fourthTextView.setText(R.string.verification_resend);
                binding.fourthTextView.setEnabled(true);
                binding.secondTextView.setActivated(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                binding.fourthTextView.setText(getString(R.string.verification_resend_format, millisUntilFinished / 1000));
                binding.fourthTextView.setEnabled(false);
                binding.secondTextView.setActivated(true);
            }
        };

        // Login results come back only through this observer and not from the loginWithSms call,
        // so it has to be registered before submitLogin can report anything.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.getLoginResult().observe(this, this::onLoginEvent);
    }

    /**
     * Dispatches a login result by its code. Code 1 opens MainActivity with the check-in data and
     * finishes this screen. Codes 2, 3 and 4 show a message and dismiss loading. Code 5 opens
     * FillProfileActivity with the third-party info and keeps this screen open. Code 6 offers to
     * revoke a pending cancellation, and codes 7 and 8 show the note in titleView. Codes not
     * listed do nothing.
     */
    private void onLoginEvent(ResultDetail resultDetail) {
        switch (resultDetail.getCode()) {
            case 2:
                // Clears the error marking on the code view before the server note is shown.
                binding.codeView.setCodeError(false);
                showLoadingThenDismissMessage(resultDetail.getNote(), false);
                break;
            case 3:
                showLoadingThenDismissRes(R.string.auth_failed, false);
                break;
            case 4:
                showLoadingThenDismissRes(R.string.auth_cancel, false);
                break;
            case 1:
                dismissLoading();
                startActivity(MainActivity.createCheckinIntent(this, resultDetail.getCheckin(), true));
                finish();
                break;
            case 5://显示补充信息
                dismissLoading();
                startActivity(FillProfileActivity.createThirdPartIntent(
                        this, resultDetail.getThirdPartInfo()));
                break;
            case 6:
                dismissLoading();
                Cancellation cancellation = resultDetail.getCancellation();
                // With no cancellation data no dialog appears, although loading has already been
                // dismissed above.
                if (cancellation != null) {
                    ConfirmDialog dialog = ConfirmDialog.newInstance(false);
                    dialog.setMessage(String.format(getString(R.string.revoke_tips), cancellation.getDay()));
                    dialog.setCancelText(getString(R.string.cancel));
                    dialog.setOkText(getString(R.string.revoke));
                    dialog.setCancelListener(view -> dialog.dismissAllowingStateLoss());
                    dialog.setOkListener(view -> confirmCancellation(cancellation, dialog, view));
                    dialog.show(getSupportFragmentManager(), "cancellation_dialog");
                }
                break;
            case 7:
            case 8://显示提示
                dismissLoading();
                String note = resultDetail.getNote();
                binding.titleView.setVisibility(View.VISIBLE);
                binding.titleView.setText(note);
                break;
        }
    }

    /**
     * Starts the revoke request and closes the dialog at once without waiting for it. The result
     * message is shown by handleResultMessage when the LiveData emits.
     */
    private void confirmCancellation(Cancellation cancellation, ConfirmDialog dialog, View v) {
        viewModel.revokeCancellation(cancellation.getCancellationKey())
                .observe(this, this::handleResultMessage);
        dialog.dismissAllowingStateLoss();
    }

    private void handleResultMessage(ApiResult result) {
        showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
    }

    /**
     * Builds the sentence under the title: the code-sent text, then a space and the masked number
     * in bold and in a fixed color. Both spans run from start to the current end, so only the
     * appended number is styled.
     */
    private CharSequence buildPhoneHint() {
        SpannableStringBuilder hint = new SpannableStringBuilder(getString(R.string.verification_code_sent));
        String maskedNumber = getMaskedPhone();
        if (!TextUtils.isEmpty(maskedNumber)) {
            hint.append(' ');
            int start = hint.length();
            hint.append(maskedNumber);
            hint.setSpan(new StyleSpan(Typeface.BOLD), start, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hint.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131034161)),
                    start, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return hint;
    }

    /**
     * Masks the middle of the trimmed number and prefixes the country code. Up to 3 digits are
     * fully masked, and 4 or 5 digits keep one digit at each end. Longer numbers mask half,
     * rounded down, and split the rest, with the extra digit going to the tail. For example, 11
     * digits mask 5 and keep 3 in front and 3 at the end, so "12345678901" becomes "123*****901",
     * while 6 digits give "1***56". The final trim removes the space when there is no country.
     */
    private String getMaskedPhone() {
        String number = TextUtils.isEmpty(phone) ? "" : phone.trim();
        int length = number.length();

        // leading digits kept, masked digits, trailing digits kept
        int maskStart;
        int maskLength;
        int tailLength;
        if (length <= 3) {
            maskStart = 0;
            maskLength = length;
            tailLength = 0;
        } else if (length > 5) {
            maskLength = length / 2;
            int leftLength = length - maskLength;
            maskStart = leftLength / 2;
            tailLength = leftLength - maskStart;
        } else {
            maskStart = 1;
            maskLength = length - 2;
            tailLength = 1;
        }

        // length is 0 for a null or blank phone, and then every part is empty.
        StringBuilder builder = new StringBuilder(length);
        builder.append(number, 0, maskStart);
        for (int i = 0; i < maskLength; i++) {
            builder.append('*');
        }

        // Copies the kept tail digits from the end, so the built string always has the same length
        // as the number.
        builder.append(number, length - tailLength, length);
        String maskedPhone = (country != null ? country.getCode() : "") + " " + builder;
        return maskedPhone.trim();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        binding.thirdTextView.setText(buildPhoneHint());

        if (TextUtils.isEmpty(loginErrorMsg)) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText(loginErrorMsg);
        }

        // Stores each change in code for submitLogin. Enables the login button only once the text
        // reaches the view's limit length, and hides the keyboard at that point.
        binding.codeView.setOnCodeInputListener(new VerifyCodeView.OnCodeInputListener() {
            @Override
            public void onCodeChanged(String content, int limitLength) {
                code = content;
                boolean codeOk = content.length() >= limitLength;
                binding.firstTextView.setEnabled(codeOk);

                if (codeOk) {
                    binding.codeView.hideKeyboard();
                }
            }
        });

        // The first SMS request is posted to the main thread 300 ms later rather than sent inline,
        // so it runs after the rest of this setup. The resend button calls requestSmsCode
        // directly.
        ThreadManager.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                requestSmsCode();
            }
        }, 300L);

        binding.backImage.setOnClickListener(this::onClick);
        binding.fourthTextView.setOnClickListener(this::onClick);
        binding.firstTextView.setOnClickListener(this::onClick);
        binding.secondTextView.setOnClickListener(this::onClick);
    }

    /**
     * Shows loading and requests a code for the current country code and phone; handleSmsResult
     * dismisses loading in both outcomes.
     */
    private void requestSmsCode() {
        showDefaultLoading();
        viewModel.sendSms(country.getCode(), phone).observe(this, this::handleSmsResult);
    }

    /**
     * On success, shows the sent message and starts the resend countdown. On failure, shows the
     * server message and leaves the resend state as it was.
     */
    private void handleSmsResult(ApiResult result) {
        if (result.isSuccess()) {
            showLoadingThenDismissRes(R.string.sms_succeed, true);
            countDownTimer.start();

            // Only when DebugFlags is enabled is the code from the response data written into the
            // code view.
            if (DebugFlags.isEnabled()) { // 是否填充验证码
                String sms = ((SMSCode) result.getData()).getSMSCode();
                binding.codeView.setText(String.valueOf(sms));
            }
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * ClickUtils.isFastClick filters quick repeated taps before dispatch. The second text view
     * switches to LoginActivity and closes this screen.
     */
    void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.fourth_text_view:
                requestSmsCode();
                break;
            case R.id.first_text_view:
                submitLogin();
                break;
            case R.id.second_text_view:
                startActivity(LoginActivity.getStartIntent(this));
                finish();
                break;
        }
    }

    /**
     * Sends the code the input listener last stored. The outcome is delivered to onLoginEvent
     * through the observer registered in initView.
     */
    private void submitLogin() {
        showDefaultLoading();
        viewModel.loginWithSms(this, country.getCode(), phone, code);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop updating the views once the screen is gone.
        super.onDestroy();
        countDownTimer.cancel();
    }

    VerifyCodeView mSMSCodeEdt;
    AppCompatTextView mSendSMSTv;
    AppCompatTextView mLoginTv;
    LinearLayoutCompat mThirdLoginRootLl;
    AppCompatImageView mFacebookIv;
    AppCompatImageView mGoogleIv;
    AppCompatTextView mErrorMsgTv;
}
