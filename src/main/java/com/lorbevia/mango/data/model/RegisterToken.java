/*
 * Holds a read-only Gson-parsed registration token, plus a static sToken that the whole process
 * shares.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class RegisterToken {

    @SerializedName("registerToken")
    private String mRegisterToken;

    /**
     * 内存缓存
     */
    public static String sToken;

    public String getRegisterToken() {
        return mRegisterToken;
    }
}
