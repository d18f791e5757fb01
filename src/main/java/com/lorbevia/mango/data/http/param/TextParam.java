/*
 * Wraps one string under the key text as a request body.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 文本参数
 */
public class TextParam {

    @SerializedName("text")
    private String mText;

    public TextParam(String text) {
        this.mText = text;
    }
}
