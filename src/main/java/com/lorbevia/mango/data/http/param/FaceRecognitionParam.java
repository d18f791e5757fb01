/*
 * Request body reporting a single boolean, serialized by Gson under the key hasFace.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FaceRecognitionParam {
    @SerializedName("hasFace")
    private boolean mHasFace;

    public FaceRecognitionParam(boolean hasFace) {
        this.mHasFace = hasFace;
    }
}
