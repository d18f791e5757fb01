/*
 * Holds a text payload parsed by Gson from "text" and "textI18n". Both are plain strings that stay
 * null when their key is absent, and LiveTextJump extends this class.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveText {
    @SerializedName("text")
    private String mText;
    @SerializedName("textI18n")
    private String mTextI18n;

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextI18n(String textI18n) {
        mTextI18n = textI18n;
    }
}
