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
    @SerializedName("confirmPwd")
    private String mConfirmPwd;

    public BindPhoneParam(String phone, String pwd, String countryCode, String confirmPwd) {
        this.mPhone = phone;
        this.mPwd = pwd;
        this.mCountryCode = countryCode;
        this.mConfirmPwd = confirmPwd;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getCountryCode() {
        return mCountryCode;
    }
}
