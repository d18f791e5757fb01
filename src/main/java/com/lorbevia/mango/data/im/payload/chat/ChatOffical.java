/*
 * Gson-mapped official message with an image. It holds a title, an image URL, a "mangoUrl" value,
 * and text under two keys, "text" and "textI18n". Each field maps one JSON key through
 * @SerializedName, and a key missing from the JSON leaves its field null. The class only stores
 * values; choosing between text and textI18n is left to callers.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 带图片的官方消息
 */
public class ChatOffical {

    @SerializedName("imgUrl")
    private String mImgUrl;
    @SerializedName("mangoUrl")
    private String mMangoUrl;
    @SerializedName("text")
    private String mText;
    @SerializedName("textI18n")
    private String mTextI18n;
    @SerializedName("title")
    private String mTitle;

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextI18n(String textI18n) {
        mTextI18n = textI18n;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
