/*
 * Sets a password for a phone account backed by an SMS code. It carries the country code under
 * contryCode, the phone number, the code and the new password.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 设置密码参数
 */
public class SetPwdParam {

    @SerializedName("contryCode")
    private String mCountryCode;
    @SerializedName("phoneNumber")
    private String mPhone;
    @SerializedName("smsCode")
    private String mSMSCode;
    @SerializedName("pwd")
    private String mPwd;

    public SetPwdParam(String countryCode, String phone, String smsCode, String pwd) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mSMSCode = smsCode;
        this.mPwd = pwd;
    }
}
