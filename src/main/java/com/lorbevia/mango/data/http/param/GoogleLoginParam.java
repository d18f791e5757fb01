/*
 * Request body wrapping a Google ID token, sent under the key idToken.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GoogleLoginParam {

    @SerializedName("idToken")
    private String mToken;

    public GoogleLoginParam(String token) {
        mToken = token;
    }
}
