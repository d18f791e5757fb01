/*
 * Request body holding one country code, sent under the key countryCode.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CountryCodeParam {

    @SerializedName("countryCode")
    private String mCountryCode;

    public CountryCodeParam(String countryCode) {
        mCountryCode = countryCode;
    }
}
