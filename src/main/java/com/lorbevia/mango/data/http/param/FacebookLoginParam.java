/*
 * Request body wrapping a Facebook access token, sent as accessToken in JSON.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginParam {

    @SerializedName("accessToken")
    private String mToken;

    public FacebookLoginParam(String token) {
        mToken = token;
    }
}
