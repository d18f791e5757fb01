package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The country the server places the request's address in.
 */
public class IpToCountry {

    @SerializedName("country")
    private String mCountry;

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }
}
