/*
 * Carries a script name and a JSON text exactly as received. jsonData stays a raw string, so its
 * user must parse it separately.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;

public class AudioTurntable {
    @SerializedName("jsName")
    private String jsName;

    @SerializedName("jsonData")
    private String jsonData;

    public String getJsName() {
        return jsName;
    }

    public void setJsName(String jsName) {
        this.jsName = jsName;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
