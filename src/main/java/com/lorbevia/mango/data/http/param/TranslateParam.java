package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * A chat text to translate into the app's language.
 */
public class TranslateParam {

    @SerializedName("text")
    private String mText;

    public TranslateParam(String text) {
        this.mText = text;
    }
}
