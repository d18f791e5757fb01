/*
 * Request body with one resource id. It has no @SerializedName, so Gson uses the field name
 * resourceId as the key.
 */
package com.lorbevia.mango.data.http.param;

public class AudioBackgroundParam {

    private long resourceId;

    public AudioBackgroundParam(long id) {
        resourceId = id;
    }
}
