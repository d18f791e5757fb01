package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * An account or stream and the device's location, for the login check and the live's location.
 */
public class CheckParam {

    @SerializedName("account")
    private String mAccount;
    @SerializedName("lat")
    private double mLat;
    @SerializedName("lng")
    private double mLng;

    public CheckParam(String account, double lat, double lng) {
        this.mAccount = account;
        this.mLat = lat;
        this.mLng = lng;
    }
}
