/*
 * Verifies a phone number by SMS code and then hands off to SetPwdActivity to set a new password.
 * The country and phone come from the launching intent. initListener shows a masked-phone hint and
 * asks for the first code 300 ms later. Typing a complete code enables the confirm control, which
 * checks the code through LoginViewModel. A 60-second countdown blocks resending after each
 * successful send. The view model's login-result stream is also observed, which covers login
 * outcomes and revoking a pending account cancellation.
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
import com.lorbevia.mango.data.model.SMSCode;
import com.lorbevia.mango.databinding.ActivityForgetPwdBinding;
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

public class ForgetPwdActivity extends BaseActivity {
  private ActivityForgetPwdBinding binding;
  private CountDownTimer countDownTimer;
  private LoginViewModel viewModel;
  private Country country;
  private String phone;
  private String smsCode;
  private String loginErrorMsg;

  @Override
  protected int getLayoutId() {
    // The content view comes from ActivityForgetPwdBinding in initView, not from a layout id.
    return 0;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    binding = ActivityForgetPwdBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    Intent intent = getIntent();
    country = intent.getParcelableExtra("country");
    phone = intent.getStringExtra("phone");
    // getStartIntent sets no login_error_msg, so with that intent this is null and titleView stays
    // hidden.
    loginErrorMsg = intent.getStringExtra("login_error_msg");

    // Runs for 60 s with one tick per second. While it runs, resending is disabled and secondText
    // is activated.
    countDownTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onFinish() {
        binding.fourthText.setText(R.string.verification_resend);
        binding.fourthText.setEnabled(true);
        binding.secondText.setActivated(false);
      }

      @Override
      public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59400 ms left shows 59.
        binding.fourthText.setText(getString(R.string.verification_resend_format, millisUntilFinished / 1000));
        binding.fourthText.setEnabled(false);
        binding.secondText.setActivated(true);
      }
    };

    viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    viewModel.getLoginResult().observe(this, this::onLoginEvent);
  }

  /**
   * Dispatches on the result code. 1 opens the main screen, 2 shows the server note, 3 and 4 show
   * auth failure or cancel, 5 opens profile filling, 6 offers to revoke a cancellation, and 7 and
   * 8 put the note in the title. Any other code is ignored.
   */
  private void onLoginEvent(ResultDetail detail) {
    switch (detail.getCode()) {
      case 2:
        binding.codeView.setCodeError(false);
        showLoadingThenDismissMessage(detail.getNote(), false);
        break;
      case 1:
        dismissLoading();
        Intent intent = MainActivity.createCheckinIntent(this, detail.getCheckin(), true);
        startActivity(intent);
        // Finishing keeps Back from returning to this screen after login.
        finish();
        break;
      case 3:
        showLoadingThenDismissRes(R.string.auth_failed, false);
        break;
      case 4:
        showLoadingThenDismissRes(R.string.auth_cancel, false);
        break;
      case 5:
        dismissLoading();
        startActivity(FillProfileActivity.createThirdPartIntent(this, detail.getThirdPartInfo()));
        break;
      case 6: {
        dismissLoading();
        Cancellation cancellation = detail.getCancellation();
        // When there is no cancellation data, only the loading indicator is dismissed.
        if (cancellation != null) {
          ConfirmDialog dialog = ConfirmDialog.newInstance(false);
          dialog.setMessage(String.format(getString(R.string.revoke_tips), cancellation.getDay()));
          dialog.setCancelText(getString(R.string.cancel));
          dialog.setOkText(getString(R.string.revoke));
          dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
          dialog.setOkListener(v -> cancelAccount(cancellation, dialog, v));
          dialog.show(getSupportFragmentManager(),"cancellation_dialog");
        }
        break;
      }
      case 7:
      case 8: {
        dismissLoading();
        binding.titleView.setText(detail.getNote());
        break;
      }
    }
  }

  @Override
  protected void initListener() {
    binding.thirdText.setText(buildPhoneHint());

    if (TextUtils.isEmpty(loginErrorMsg)) {
      binding.titleView.setVisibility(View.GONE);
    } else {
      binding.titleView.setVisibility(View.VISIBLE);
      binding.titleView.setText(loginErrorMsg);
    }

    // Every change stores the current code, so verifyCode always sends the latest input.
    binding.codeView.setOnCodeInputListener(new VerifyCodeView.OnCodeInputListener() {
      @Override
      public void onCodeChanged(String code, int length) {
        smsCode = code;

        // With a code length of 6, the confirm control turns on only when the sixth digit is
        // entered, and the keyboard then closes.
        boolean enabled = code.length() >= length;
        binding.firstText.setEnabled(enabled);
        if (enabled) {
          binding.codeView.hideKeyboard();
        }
      }
    });

    // The first SMS request is posted to the main thread 300 ms after setup instead of running
    // inline.
    ThreadManager.getInstance().postToMainDelayed(new Runnable() {
      @Override
      public void run() {
        requestSmsCode();
      }
    }, 300);

    binding.imageView.setOnClickListener(this::onClick);
    binding.firstText.setOnClickListener(this::onClick);
    binding.fourthText.setOnClickListener(this::onClick);
    binding.secondText.setOnClickListener(this::onClick);
  }

  @Override
  protected void loadData() {
  }

  private void cancelAccount(Cancellation cancellation, ConfirmDialog dialog, View v) {
    // The dialog closes right away, and the revoke result arrives later through the returned
    // LiveData.
    viewModel.revokeCancellation(cancellation.getCancellationKey()).observe(ForgetPwdActivity.this, result -> onCancelAccountResult(result));
    dialog.dismissAllowingStateLoss();
  }

  private void verifyCode() {
    showDefaultLoading();
    // Each call observes a fresh LiveData. The loading shown here is ended by onVerifyResult on
    // both success and failure.
    viewModel.checkSms(country.getCode(), phone, smsCode).observe(this, result -> onVerifyResult(result));
  }

  private void onCancelAccountResult(ApiResult result) {
    showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
  }

  private void onVerifyResult(ApiResult result) {
    if (result.isSuccess()) {
      dismissLoading();
      // The verified code goes to the next screen. This activity is not finished, so Back returns
      // here.
      Intent intent = SetPwdActivity.newIntent(this, phone, country, smsCode, true);
      startActivity(intent);
    } else {
      binding.codeView.setCodeError(false);
      showLoadingThenDismissMessage(result.getMessage(), false);
    }
  }

  void onClick(View v) {
    // Repeated fast clicks on a view are dropped.
    if (ClickUtils.isFastClick(v)) {
      return;
    }

    switch (v.getId()) {
      // Switches to the login screen and closes this one.
      case R.id.second_text:
        startActivity(LoginActivity.getStartIntent(this));
        finish();
        break;
      case R.id.image_view:
        finish();
        break;
      case R.id.first_text:
        verifyCode();
        break;
      case R.id.fourth_text:
        requestSmsCode();
        break;
    }
  }

  private void requestSmsCode() {
    showDefaultLoading();
    viewModel.sendSms(country.getCode(), phone).observe(this, result -> onSmsCodeResult(result));
  }

  private void onSmsCodeResult(ApiResult result) {
    if (result.isSuccess()) {
      showLoadingThenDismissRes(R.string.sms_succeed, true);
      // The countdown starts only after a successful send, so a failed request leaves resend
      // enabled.
      countDownTimer.start();

      // fill sms code
      if (DebugFlags.isEnabled()) {
        // Debug builds only: the code from the response data is typed into the code view
        // automatically.
        SMSCode code = (SMSCode) result.getData();
        String codeText = code.getSMSCode();
        binding.codeView.setText(String.valueOf(codeText));
      }
    } else {
      showLoadingThenDismissMessage(result.getMessage(), false);
    }
  }

  /**
   * Hides roughly the middle half of the phone. For 11 digits, 5 are hidden, with 3 kept in front
   * and 3 at the end, so 12345678901 becomes 123*****901. For 4 or 5 digits only the first and
   * last stay, so 1234 becomes 1**4. For 3 or fewer, every digit is masked. The country code and a
   * space go in front, and trim removes the space when there is no code.
   */
  private String getMaskedPhone() {
    String phone = TextUtils.isEmpty(this.phone) ? "" : this.phone.trim();

    int leadingLength;
    int trailingLength;
    int hiddenLength;
    int length = phone.length();
    if (length <= 3) {
      leadingLength = 0;
      trailingLength = 0;
      hiddenLength = length;
    } else if (length <= 5) {
      leadingLength = 1;
      trailingLength = 1;
      hiddenLength = length - 2;
    } else {
      hiddenLength = length / 2;
      leadingLength = (length - hiddenLength) / 2;
      trailingLength = length - hiddenLength - leadingLength;
    }

    StringBuilder builder = new StringBuilder(length);
    builder.append(phone, 0, leadingLength);
    for (int i = 0; i < hiddenLength; i++) {
      builder.append('*');
    }
    builder.append(phone, length - trailingLength, length);

    String code = country != null ? country.getCode() : "";
    String phoneWithCountryCode = (code + " " + builder);
    return phoneWithCountryCode.trim();
  }

  private CharSequence buildPhoneHint() {
    int phoneSpanStart;

    SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.verification_code_sent));
    String formattedPhone = getMaskedPhone();
    // When the masked text is empty, the hint stays as the plain sent message.
    if (!TextUtils.isEmpty(formattedPhone)) {
      builder.append(' ');
      phoneSpanStart = builder.length();
      builder.append(formattedPhone);
      // Bold and the color cover only the appended phone part. The exclusive bounds keep both
      // spans from growing over text added at either edge.
      builder.setSpan(new StyleSpan(Typeface.BOLD), phoneSpanStart, builder.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131034161)),
          phoneSpanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return builder;
  }

  /**
   * Sets only country and phone, which initView reads back under the same keys.
   */
  public static Intent getStartIntent(Context context, Country country, String phone) {
    Intent intent = new Intent(context, ForgetPwdActivity.class);
    intent.putExtra("country", country);
    intent.putExtra("phone", phone);
    return intent;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops onTick and onFinish from writing to views after the activity is gone.
    countDownTimer.cancel();
  }

  VerifyCodeView mSMSCodeEdt;
  AppCompatTextView mSendSMSTv;
  AppCompatTextView mActionTv;
  LinearLayoutCompat mThirdLoginRootLl;
  AppCompatImageView mFacebookIv;
  AppCompatImageView mGoogleIv;
  AppCompatTextView mErrorMsgTv;
}
