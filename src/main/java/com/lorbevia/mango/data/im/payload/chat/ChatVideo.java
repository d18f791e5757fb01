/*
 * Gson-mapped video for a private message: its URL (key "videoUrl"), a length in seconds and the
 * text shown for it in the message list. Missing keys leave the strings null and the length zero.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天消息附带私信视频消息
 */
public class ChatVideo {

    @SerializedName("seconds")
    private long mSeconds;
    @SerializedName("textInList")
    private String mTextInList;
    @SerializedName("videoUrl")
    private String mUrl;

    public long getSeconds() {
        return mSeconds;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setSeconds(long seconds) {
        mSeconds = seconds;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

}
