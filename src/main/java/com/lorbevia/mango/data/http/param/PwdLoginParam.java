/*
 * Password login body holding a country code, a phone number and a password.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 密码登录参数
 */
public class PwdLoginParam {

    /**
     * Serialized under the key contryCode exactly as spelled here, unlike the countryCode key in
     * the registration body.
     */
    @SerializedName("contryCode")
    private String mCountryCode;
    @SerializedName("phoneNumber")
    private String mPhone;
    @SerializedName("pwd")
    private String mPwd;

    public PwdLoginParam(String countryCode, String phone, String pwd) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mPwd = pwd;
    }
}
