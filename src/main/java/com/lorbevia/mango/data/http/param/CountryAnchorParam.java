/*
 * Paging request filtered by a country code and a party flag. The country code goes out under the
 * key code.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CountryAnchorParam {

    @SerializedName("code")
    private String mCountryCode;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("party")
    private boolean mParty;

    /**
     * Arguments come in the order country code, offset, limit, then party, and all are fixed once
     * built.
     */
    public CountryAnchorParam(String countryCode, int offset, int limit, boolean party) {
        mCountryCode = countryCode;
        mOffset = offset;
        mLimit = limit;
        mParty = party;
    }
}
