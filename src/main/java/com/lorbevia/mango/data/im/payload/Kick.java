/*
 * Gson-mapped kick payload that holds the clientId string, with a plain getter and setter.
 */
package com.lorbevia.mango.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class Kick {
    @SerializedName("clientId")
    private String mClientId;

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }
}
