package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定手机号参数; also the bound phone that bindPhoneCheck returns.
 */
public class BindPhoneParam {

    @SerializedName("phoneNumber")
    private String mPhone;
    @SerializedName("pwd")
    private String mPwd;
    @SerializedName("contryCode")
    private String mCountryCode;
    @SerializedName("smsCode")
    private String mSmsCode;

    /** In the order LoginViewModel.bindPhone hands on its callers' (country code, phone, SMS code, password). */
    public BindPhoneParam(String countryCode, String phone, String pwd, String smsCode) {
        this.mPhone = phone;
        this.mPwd = pwd;
        this.mCountryCode = countryCode;
        this.mSmsCode = smsCode;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getCountryCode() {
        return mCountryCode;
    }
}
