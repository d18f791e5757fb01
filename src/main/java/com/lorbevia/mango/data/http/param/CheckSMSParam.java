/*
 * Request body that adds an SMS code to a country code and phone number, written as contryCode,
 * phoneNumber and smsCode.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckSMSParam {

    @SerializedName("contryCode")
    private String mCountryCode;
    @SerializedName("phoneNumber")
    private String mPhone;
    @SerializedName("smsCode")
    private String mSMSCode;

    public CheckSMSParam(String countryCode, String phone, String SMSCode) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = SMSCode;
    }
}
