/*
 * Holds the "ip" string from a Gson response as plain text, with no parsing or validation.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class PublicIp {

    @SerializedName("ip")
    private String mIp;

    public String getIp() {
        return mIp;
    }

    public void setIp(String mIp) {
        this.mIp = mIp;
    }
}
