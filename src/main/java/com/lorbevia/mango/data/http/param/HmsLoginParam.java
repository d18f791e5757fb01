/*
 * Request body wrapping an ID token, sent under idToken like GoogleLoginParam.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class HmsLoginParam {

    @SerializedName("idToken")
    private String mIdToken;

    public HmsLoginParam(String idToken) {
        mIdToken = idToken;
    }
}
