/*
 * Gson-mapped image for a private message: its URL, read from the "imgUrl" key into mUrl, and the
 * text shown for it in the message list.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天消息附带私信图片消息
 */
public class ChatImg {

    @SerializedName("textInList")
    private String mTextInList;
    @SerializedName("imgUrl")
    private String mUrl;

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

}
