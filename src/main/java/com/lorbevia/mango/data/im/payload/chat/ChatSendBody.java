/*
 * Body of a public-screen or private chat message sent by the user. It holds text plus optional
 * audio, image, video and special-chat fields, and toString writes it out as JSON through Gson.
 */
package com.lorbevia.mango.data.im.payload.chat;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 用户自己发的公屏、私聊消息的body结构
 */
public class ChatSendBody {
    @SerializedName("audioUrl")
    private String mAudioUrl;
    @SerializedName("body")
    private String mBody;
    @SerializedName("imageUrl")
    private String mImageUrl;
    /**
     * The JSON key is "specialChat" though the field and accessors say SpecialText; only the key
     * string decides the name on the wire.
     */
    @SerializedName("specialChat")
    private String mSpecialText;
    @SerializedName("videoUrl")
    private String mVideoUrl;

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public String getBody() {
        return mBody;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getSpecialText() {
        return mSpecialText;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setSpecialText(String specialText) {
        mSpecialText = specialText;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    /**
     * Builds a new Gson on each call and leaves out null fields, so a body with only text set
     * becomes {"body":"hi"}.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
