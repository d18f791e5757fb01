/*
 * Holds a name string and a JSON payload kept as raw text, both mapped by Gson from jsName and
 * jsonData.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class WebStatus {

    @SerializedName("jsName")
    private String jsName;
    /**
     * Gson expects a JSON string here; an object under jsonData fails to parse.
     */
    @SerializedName("jsonData")
    private String jsonData;

    public String getJsName() {
        return jsName;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsName(String jsName) {
        this.jsName = jsName;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
