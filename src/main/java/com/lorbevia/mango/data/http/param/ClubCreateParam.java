/*
 * Request body with name and nameplate strings, sent under the keys name and nameplate.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClubCreateParam {

    @SerializedName("name")
    private String mName;
    @SerializedName("nameplate")
    private String mNameplate;

    public ClubCreateParam(String name, String nameplate) {
        this.mName = name;
        this.mNameplate = nameplate;
    }
}
