/*
 * Registration body gathering the profile fields, a password, a register token and an invite code,
 * all set once by the constructor.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 注册参数
 */
public class RegisterParam {

    @SerializedName("head")
    private String mAvatar;
    /**
     * Declared as a raw Enum, so a constant of any enum type is accepted here.
     */
    @SerializedName("gender")
    private Enum mGender;
    @SerializedName("birthday")
    private long mBirthday;
    /**
     * The key is countryCode here, while the login, SMS and password bodies use contryCode.
     */
    @SerializedName("countryCode")
    private String mCountryCode;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("pwd")
    private String mPwd;
    @SerializedName("registerToken")
    private String mRegisterToken;
    @SerializedName("inviteCode")
    private String mInviteCode;

    public RegisterParam(String avatar, Enum gender, long birthday, String countryCode, String country,
                          String pwd, String registerToken, String inviteCode) {
        this.mAvatar = avatar;
        this.mGender = gender;
        this.mBirthday = birthday;
        this.mCountryCode = countryCode;
        this.mCountry = country;
        this.mPwd = pwd;
        this.mRegisterToken = registerToken;
        this.mInviteCode = inviteCode;
    }
}
