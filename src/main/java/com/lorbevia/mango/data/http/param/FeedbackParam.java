/*
 * Request body for feedback: the text plus an image list that travels as one String under
 * imageList, not as a JSON array.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FeedbackParam {

    @SerializedName("text")
    private String mText;

    @SerializedName("imageList")
    private String mImageList;

    public FeedbackParam(String text, String imageList) {
        mText = text;
        mImageList = imageList;
    }
}
