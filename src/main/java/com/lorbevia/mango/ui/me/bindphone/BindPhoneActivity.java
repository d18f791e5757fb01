/*
 * Lets the user bind a phone number, or change the bound one, by entering a phone number and an
 * SMS code under a country dialling code. The country is first guessed from an IP lookup and then
 * set through SelectCountryViewModel, whose live data also receives picks made on the country
 * screen; every request reads the resulting country. Sending a code starts a sixty-second
 * countdown on the send button. In bind mode, submitting only checks the code and moves on to
 * setting a password, while change mode sends the bind request with the password passed in. A new
 * intent carrying the bind-success flag closes the screen.
 */
package com.lorbevia.mango.ui.me.bindphone;

import android.content.Context;
import android.content.Intent;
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
import com.lorbevia.mango.data.model.IpToCountry;
import com.lorbevia.mango.data.model.SMSCode;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.login.activity.SelectCountryActivity;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.vm.LoginViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.SelectCountryViewModel;

import java.util.Locale;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.bind_phone_tv_title)
    AppCompatTextView bindPhoneTvTitle;
    @BindView(R.id.bind_phone_tv_country_code)
    AppCompatTextView bindPhoneTvCountryCode;
    @BindView(R.id.bind_phone_edt_phone)
    AppCompatEditText bindPhoneEdtPhone;
    @BindView(R.id.bind_phone_edt_sms_code)
    AppCompatEditText bindPhoneEdtSmsCode;
    @BindView(R.id.bind_phone_tv_send_sms)
    AppCompatTextView bindPhoneTvSendSms;
    @BindView(R.id.bind_phone_tv_action)
    AppCompatTextView bindPhoneTvAction;
    private Unbinder unbinder;

    private MiscViewModel miscViewModel;
    private LoginViewModel loginViewModel;

    private SelectCountryViewModel selectCountryViewModel;
    /**
     * Null until the IP lookup or the picker sets it; requestSmsCode and submitBind read its code,
     * so they depend on one of those having run.
     */
    private Country country;
    private CountDownTimer smsCountDown;
    /**
     * Read once from the "is_bind" extra, false when absent; it chooses both the title and the
     * request that submitBind sends.
     */
    private boolean isBindMode;

    /**
     * Password from the "pwd" extra, used only by the change-mode bind request.
     */
    private String password;

    /**
     * Taken from the newest intent in onNewIntent; true makes the activity finish.
     */
    private boolean bindSuccess;
    /**
     * From the "host_certified" extra, false by default, and passed on to the password page after
     * the code check.
     */
    private boolean hostCertified;

    /**
     * Receives every country set through SelectCountryViewModel, whether it came from the IP
     * lookup or from the picker, and shows its dialling code.
     */
    private void onCountrySelected(Country country){
        dismissLoading();
        this.country = country;
        bindPhoneTvCountryCode.setText(country.getCode());

    }

    /**
     * On success with data the country arrives later through onCountrySelected. Otherwise it falls
     * back to the default country, so later getCode() calls have one.
     */
    private void onIpCountryLoaded(ApiResult<IpToCountry> result){
        if(result.isSuccess()){
            dismissLoading();
            IpToCountry ipToCountry = result.getData();
            if(ipToCountry != null){
                String countryCode = ipToCountry.getCountry();
                selectCountryViewModel.requestLoginCountry(countryCode);
            }else{
                country = selectCountryViewModel.getDefaultCountry();
                bindPhoneTvCountryCode.setText(country.getCode());
            }
        }else{
            showLoadingThenDismissMessage(result.getMessage(), false);
            country = selectCountryViewModel.getDefaultCountry();
            bindPhoneTvCountryCode.setText(country.getCode());
        }
    }

    private void onPhoneVerified(ApiResult<Object> result){
        if(result.isSuccess()){
            dismissLoading();
            // Phone and code are trimmed the same way as in the check request, so the password
            // page receives the values that were verified.
            startActivity(BindPhoneSetPwdActivity.createIntentHostCertified(this,country,bindPhoneEdtPhone.getText().toString().trim(),bindPhoneEdtSmsCode.getText().toString().trim(),1,hostCertified));
        }else{
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void onBindSuccess(ApiResult<Boolean> result){
       if(result.isSuccess()){
           dismissLoading();
           startActivity(BindPhoneSuccessActivity.createIntent(this, false));
       }else{
           showLoadingThenDismissMessage(result.getMessage(), false);
       }
    }

    /**
     * On success the countdown starts, and when DebugFlags is enabled the code returned by the
     * server is filled in so it need not be typed.
     */
    private void onSmsCodeSent(ApiResult<SMSCode> result){
        if(result.isSuccess()){
            showLoadingThenDismissRes(R.string.sms_succeed, true);
            smsCountDown.start();
            if(DebugFlags.isEnabled()){
                SMSCode smsCode = result.getData();
                String sms = smsCode.getSMSCode();
                bindPhoneEdtSmsCode.setText(String.valueOf(sms));
            }
        }else{
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * The extra keys match those read in initView; host_certified is not set here, so it reads as
     * false.
     */
    public static Intent getBindIntent(Context context, String pwd, boolean isBind) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("is_bind", isBind);
        intent.putExtra("pwd", pwd);
        return intent;
    }
    public static Intent getBindWithCertIntent(Context context, String pwd, boolean isBind,boolean hostCertified) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("is_bind", isBind);
        intent.putExtra("pwd", pwd);
        intent.putExtra("host_certified", hostCertified);
        return intent;
    }

    /**
     * Meant for onNewIntent: an intent carrying true closes this screen.
     */
    public static Intent getBindSuccessIntent(Context context, boolean isBindSuccess){
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("is_bind_success",isBindSuccess);
        return intent;
    }

    /**
     * Both branches send the trimmed phone and code with the current country's code; the loading
     * shown here is cleared by the result handler.
     */
    private void submitBind(){
        showDefaultLoading();
        if(isBindMode){
            loginViewModel.checkSms(country.getCode(),bindPhoneEdtPhone.getText().toString().trim(),bindPhoneEdtSmsCode.getText().toString().trim())
                    .observe(this,this::onPhoneVerified);
        }else{
            loginViewModel.bindPhone(country.getCode(), bindPhoneEdtPhone.getText().toString().trim(), bindPhoneEdtSmsCode.getText().toString().trim(), password)
                    .observe(this,this::onBindSuccess);
        }
    }

    private void requestSmsCode(){
        showDefaultLoading();
        loginViewModel.sendSms(country.getCode(),bindPhoneEdtPhone.getText().toString().trim()).observe(this, this::onSmsCodeSent);
    }

    /**
     * The action button is enabled only when both phone and code are non-empty; this watcher and
     * the phone watcher apply that rule from either field.
     */
    @OnTextChanged(R.id.bind_phone_edt_sms_code)
    public void afterTextChangeCode(Editable editable){
        if(TextUtils.isEmpty(bindPhoneEdtPhone.getText()) || TextUtils.isEmpty(editable.toString())){
            bindPhoneTvAction.setEnabled(false);
        }else{
            bindPhoneTvAction.setEnabled(true);
        }

    }

    /**
     * An empty phone disables both buttons; a non-empty one enables sending, and enables the
     * action only if a code is also present. While the countdown runs, each tick disables sending
     * again.
     */
    @OnTextChanged(R.id.bind_phone_edt_phone)
    public void afterTextChangePhone(Editable editable){
        if(TextUtils.isEmpty(editable.toString())){
            bindPhoneTvSendSms.setEnabled(false);
            bindPhoneTvAction.setEnabled(false);
        }else{
            bindPhoneTvSendSms.setEnabled(true);
            if(TextUtils.isEmpty(bindPhoneEdtSmsCode.getText())){
                bindPhoneTvAction.setEnabled(false);
            }else{
                bindPhoneTvAction.setEnabled(true);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return 2131427359;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        isBindMode = getIntent().getBooleanExtra("is_bind", false);
        password = getIntent().getStringExtra("pwd");
        hostCertified = getIntent().getBooleanExtra("host_certified",false);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        selectCountryViewModel = new ViewModelProvider(this).get(SelectCountryViewModel.class);
        selectCountryViewModel.getCountryLiveData().observe(this, country -> onCountrySelected(country));
        //短信验证码倒数控制
        smsCountDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String format = getResources().getString(R.string.sms_countdown);
                // Locale.ENGLISH keeps the digits in ASCII whatever the device language.
                bindPhoneTvSendSms.setText(String.format(Locale.ENGLISH,format,millisUntilFinished/1000));
                bindPhoneTvSendSms.setEnabled(false);
            }

            @Override
            public void onFinish() {
                bindPhoneTvSendSms.setText(R.string.resend);
                bindPhoneTvSendSms.setEnabled(true);
            }
        };

    }

    @Override
    protected void loadData() {
        // This loading is cleared by onCountrySelected or onIpCountryLoaded.
        showDefaultLoading();
        miscViewModel.fetchIpToCountry().observe(this,result ->onIpCountryLoaded(result));
    }

    @Override
    protected void initListener() {
        // The views are bound here, so any code that touches them must run after this call.
        unbinder = ButterKnife.bind(this);
        if (isBindMode){
           bindPhoneTvTitle.setText(getString(R.string.bind_phone_number));
        }else {
            bindPhoneTvTitle.setText(getString(R.string.change_phone_number));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening the country picker; the chosen country goes
        // through the view model so that onCountrySelected updates the field and the label.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 101: {
                    Country country = data.getParcelableExtra("country");
                    selectCountryViewModel.setCountry(country);
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before unbinding so that no tick writes to the send button after its view is
        // released.
        smsCountDown.cancel();
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.bind_phone_tv_action, R.id.bind_phone_tv_back, R.id.bind_phone_tv_country_code,R.id.bind_phone_tv_send_sms})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_tv_back:
                finish();
                break;
            case R.id.bind_phone_tv_action:
                submitBind();
                break;
            case R.id.bind_phone_tv_country_code:
                startActivityForResult(SelectCountryActivity.newIntent(this,true), 101);
                break;
            case R.id.bind_phone_tv_send_sms:
                requestSmsCode();
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An intent without the extra resets the flag to false.
            bindSuccess = intent.getBooleanExtra("is_bind_success", false);
        }
        if (bindSuccess) {
            finish();
        }
    }
}
