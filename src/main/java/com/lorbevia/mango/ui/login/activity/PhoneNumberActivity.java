/*
 * Phone-number entry screen that decides whether a number goes to password login or to sign-up. On
 * load it asks the server for the caller's country by IP. The answer feeds
 * SelectCountryViewModel's country LiveData, and onCountrySelected stores it in selectedCountry
 * and shows its flag and code; the picker screen can replace it later. Tapping the action button
 * runs checkRegister: success opens password login, while the need-to-register result stores a
 * register token and sends an SMS before opening sign-up. Facebook and Google sign-in go through
 * LoginViewModel, whose login-result LiveData reaches handleLoginEvent, and onActivityResult
 * forwards every result to it.
 */
package com.lorbevia.mango.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.lorbevia.mango.data.model.IpToCountry;
import com.lorbevia.mango.data.model.RegisterToken;
import com.lorbevia.mango.data.model.SMSCode;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultDetail;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.vm.LoginViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.SelectCountryViewModel;

/**
 * 手机号登录、注册
 */
public class PhoneNumberActivity extends BaseActivity {
    @BindView(R.id.iv_country)
    AppCompatImageView mCountryIv;
    @BindView(R.id.tv_country_code)
    AppCompatTextView mCountryCodeTv;
    @BindView(R.id.edt_phone_number)
    AppCompatEditText mPhoneEdt;
    @BindView(R.id.tv_action)
    AppCompatTextView mActionTv;
    @BindView(R.id.ll_third_login_root)
    LinearLayoutCompat mThirdLoginRootLl;
    @BindView(R.id.iv_facebook)
    AppCompatImageView mFacebookIv;
    @BindView(R.id.iv_google)
    AppCompatImageView mGoogleIv;
    /**
     * Input container; handleLoginEvent disables it on result code 2, and every edit of the phone
     * field enables it again.
     */
    @BindView(R.id.ll_input)
    LinearLayoutCompat mInputLl;
    private LoginViewModel loginViewModel;
    private MiscViewModel miscViewModel;
    private SelectCountryViewModel selectCountryViewModel;
    /**
     * Country shown in the selector and used for every request. It stays null until the IP lookup
     * or the picker delivers one, which is why requestSmsCode checks it first.
     */
    private Country selectedCountry;

    /**
     * Shows at most one third-party sign-in icon, based on the stored app config. On the "hw" main
     * channel, or when no config is stored, the views keep their layout visibility. When both
     * flags are true only Facebook is shown, because its branch is tested first. Example:
     * showFacebook=false and showGoogle=true shows the root and the Google icon and hides
     * Facebook.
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
     * Without a country yet, it only shows a wait toast and sends no request, so
     * selectedCountry.getCode() below never runs on null. The loading started here is closed by
     * handleSendResult or by the SMS step that follows it.
     */
    private void requestSmsCode() {
        if (selectedCountry == null) {
            ToastUtils.showShort(this, R.string.just_for_a_moment);
            return;
        }
        showDefaultLoading();
        String contentText = mPhoneEdt.getText().toString().trim();
        // Sends the selected country code with the trimmed number; the LiveData result is
        // delivered to handleSendResult while this activity is at least started.
        loginViewModel.checkRegister(selectedCountry.getCode(), contentText).observe(this, this::handleSendResult);
    }

    /**
     * Requires selectedCountry to be non-null.
     */
    private void showSelectedCountry() {
        mCountryIv.setImageResource(selectedCountry.getFlag());
        mCountryCodeTv.setText(selectedCountry.getCode());
    }

    /**
     * Routes the checkRegister result. S_OK opens password login with the current number;
     * F_NEED_REG stores the register token from the result data and requests an SMS; any other
     * code shows the server message as a failure.
     */
    private void handleSendResult(ApiResult result) {
        ResultCode resultCode = result.getCode();
        if (resultCode == ResultCode.S_OK) {
            dismissLoading();
            // The number is read from the field again rather than captured when the request was
            // sent, so an edit made while waiting is what gets passed on.
            String contentText = mPhoneEdt.getText().toString().trim();
            startActivity(PhonePwdLoginActivity.newIntent(this, selectedCountry, contentText));
        } else if (resultCode == ResultCode.F_NEED_REG) {
            // The token goes into the static RegisterToken.sToken, so it is shared process-wide
            // instead of travelling in the intent. Loading stays visible here because
            // handleRegisterCheck dismisses it.
            RegisterToken.sToken = ((RegisterToken) result.getData()).getRegisterToken();
            String contentText = mPhoneEdt.getText().toString().trim();
            requestRegister(contentText);
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Receives every value of the country LiveData, whether it came from the IP lookup or from the
     * picker, and closes the loading that loadData started.
     */
    private void onCountrySelected(Country country) {
        dismissLoading();
        selectedCountry = country;
        showSelectedCountry();
    }

    private void handleCancellationResult(ApiResult result) {
        showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
    }

    /**
     * Revokes the pending cancellation by its key and then closes the dialog;
     * handleCancellationResult shows the returned message as success or failure.
     */
    private void onCancellationConfirmed(Cancellation cancellation, ConfirmDialog dialog, View v) {
        loginViewModel.revokeCancellation(cancellation.getCancellationKey()).observe(this, this::handleCancellationResult);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Handles each login outcome posted by LoginViewModel, here from Facebook or Google sign-in.
     * Code 1 opens the main screen with check-in data; 2 disables input and shows the server note;
     * 3 and 4 show fixed error texts; 5 opens profile completion with the third-party data; 6
     * offers to revoke an account cancellation. Other codes take no action.
     */
    private void handleLoginEvent(ResultDetail resultDetail) {
        switch (resultDetail.getCode()) {
            case 1: {
                dismissLoading();
                startActivity(MainActivity.createCheckinIntent(PhoneNumberActivity.this, resultDetail.getCheckin(), true));
                // finish() removes this screen from the back stack, so Back from the main screen
                // does not return here.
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
                startActivity(FillProfileActivity.createThirdPartIntent(PhoneNumberActivity.this, resultDetail.getThirdPartInfo()));
                break;
            }
            case 6: {
                dismissLoading();
                Cancellation cancellation = resultDetail.getCancellation();
                if (cancellation != null) {
                    // The dialog appears only when the result carries cancellation details; the
                    // day count fills the in_cancellation_time format string.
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
        }
    }

    /**
     * On success the country from the IP lookup goes to requestLoginCountry. A null payload leaves
     * selectedCountry unset, so requestSmsCode keeps asking the user to wait. On failure the view
     * model's default country is shown directly.
     */
    private void handleIpCountry(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            IpToCountry ipToCountry = (IpToCountry) result.getData();
            if (ipToCountry == null) {
                return;
            }
            String country = ipToCountry.getCountry();
            selectCountryViewModel.requestLoginCountry(country);
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
            selectedCountry = selectCountryViewModel.getDefaultCountry();
            showSelectedCountry();
        }
    }

    /**
     * Runs after sendSms; on success it opens sign-up with the country and phone. When DebugFlags
     * is enabled, the result data is read as an SMSCode and its code is added to the intent.
     */
    private void handleRegisterCheck(String phone, ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            Intent intent;
            if (DebugFlags.isEnabled()) {
                String smsCode = ((SMSCode) result.getData()).getSMSCode();
                intent = SignUpActivity.createIntentWithDebugCode(this, selectedCountry, phone, smsCode);
            } else {
                intent = SignUpActivity.createIntent(this, selectedCountry, phone);
            }
            startActivity(intent);
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void setInputEnabled(boolean enabled) {
        mInputLl.setEnabled(enabled);
    }

    /**
     * The phone is captured in the lambda, so handleRegisterCheck receives exactly the number the
     * SMS was sent to. selectedCountry was already checked non-null by requestSmsCode.
     */
    private void requestRegister(String phone) {
        loginViewModel.sendSms(selectedCountry.getCode(), phone).observe(this, result -> handleRegisterCheck(phone, result));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_number;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // All three view models come from this activity's ViewModelProvider, so they are retained
        // across configuration changes. The observers are bound to this activity's lifecycle.
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        selectCountryViewModel = new ViewModelProvider(this).get(SelectCountryViewModel.class);
        selectCountryViewModel.getCountryLiveData().observe(this, this::onCountrySelected);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.getLoginResult().observe(this, this::handleLoginEvent);
    }

    @Override
    protected void loadData() {
        updateThirdLoginVisibility();
        showDefaultLoading();
        // The loading shown here is closed by handleIpCountry on failure, or by onCountrySelected
        // once a country arrives.
        miscViewModel.fetchIpToCountry().observe(this, this::handleIpCountry);
    }

    @Override
    protected void initListener() {
        // Fills the @BindView fields and wires @OnClick through PhoneNumberActivity_ViewBinding.
        // It must run before mPhoneEdt is used below.
        ButterKnife.bind(this);
        mPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit re-enables the input row that login code 2 disabled. The action button
                // is enabled for any non-empty text, even a single digit; no format or length
                // check happens here.
                setInputEnabled(true);
                boolean valid = editable.length() > 0;
                mActionTv.setEnabled(valid);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result goes to LoginViewModel.handleActivityResult first, whatever its request or
        // result code.
        loginViewModel.handleActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 101 is the request code used in onClick when opening SelectCountryActivity. Only an OK
        // result with it reads the chosen Country from the "country" extra and pushes it into the
        // view model, which then reaches onCountrySelected. Non-OK results return before super is
        // called.
        if (requestCode == 101) {
            Country country = data.getParcelableExtra("country");
            selectCountryViewModel.setCountry(country);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_country, R.id.iv_back, R.id.tv_action, R.id.iv_facebook, R.id.iv_google})
    void onClick(View view) {
        // Clicks flagged by ClickUtils.isFastClick are dropped, in addition to the binding's own
        // debouncing.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_country:
                startActivityForResult(SelectCountryActivity.newIntent(this, true), 101);
                break;
            case R.id.tv_action:
                requestSmsCode();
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
}
