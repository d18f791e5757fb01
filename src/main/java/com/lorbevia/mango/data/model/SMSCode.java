package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The SMS code the server sent (for the sign-up screens that fill it in).
 */
public class SMSCode {

    @SerializedName("smsCode")
    private String mSMSCode;

    public String getSMSCode() {
        return mSMSCode;
    }

    public void setSMSCode(String SMSCode) {
        mSMSCode = SMSCode;
    }
}
