/*
 * Login body pairing a phone number and its country code with an SMS code; the country code goes
 * under the key contryCode as written.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 短信验证码登录参数
 */
public class SMSLoginParam {

    @SerializedName("contryCode")
    private String mCountryCode;
    @SerializedName("phoneNumber")
    private String mPhone;
    @SerializedName("smsCode")
    private String mSMSCode;

    public SMSLoginParam(String countryCode, String phone, String smsCode) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mSMSCode = smsCode;
    }
}
