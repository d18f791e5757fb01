/*
 * Holds the one string Gson reads from the JSON key "content"; it is null when the key is missing.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The translation of a chat text.
 */
public class TranslateResult {

    @SerializedName("content")
    private String mContent;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
