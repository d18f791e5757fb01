/*
 * Asks for an SMS code with just a country code, sent under contryCode, and a phone number.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 短信验证码参数
 */
public class SMSParam {

    @SerializedName("contryCode")
    private String mCountryCode;
    @SerializedName("phoneNumber")
    private String mPhone;

    public SMSParam(String countryCode, String phone) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
    }
}
