/*
 * Holds a private-message text payload as two Gson-mapped strings, text and textInList, each with
 * a plain getter and setter and no checks.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 私信文本消息
 */
public class ChatText {

    @SerializedName("text")
    private String mText;
    @SerializedName("textInList")
    private String mTextInList;

    public String getText() {
        return mText;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }
}
