/*
 * Holds one feedback entry and its reply, each with text, an image URL and a long time value. It
 * is filled from JSON by Gson and has getters and setters only.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackRecord {
    /**
     * The keys differ from the field names: "imageUrl", "text" and "replyImageUrl" fill
     * mFeedbackImg, mFeedbackText and mReplyImg. The annotation strings, not the field names, must
     * match the JSON.
     */
    @SerializedName("imageUrl")
    private String mFeedbackImg;
    @SerializedName("text")
    private String mFeedbackText;
    @SerializedName("feedbackTime")
    private long mFeedbackTime;
    @SerializedName("replyImageUrl")
    private String mReplyImg;
    /**
     * When the JSON has no reply keys, these reply fields stay null and 0.
     */
    @SerializedName("replyText")
    private String mReplyText;
    @SerializedName("replyTime")
    private long mReplyTime;

    public String getFeedbackImg() {
        return mFeedbackImg;
    }

    public String getFeedbackText() {
        return mFeedbackText;
    }

    public long getFeedbackTime() {
        return mFeedbackTime;
    }

    public String getReplyImg() {
        return mReplyImg;
    }

    public String getReplyText() {
        return mReplyText;
    }

    public long getReplyTime() {
        return mReplyTime;
    }

    public void setFeedbackImg(String feedbackImg) {
        this.mFeedbackImg = feedbackImg;
    }

    public void setFeedbackText(String feedbackText) {
        this.mFeedbackText = feedbackText;
    }

    public void setFeedbackTime(long feedbackTime) {
        this.mFeedbackTime = feedbackTime;
    }

    public void setReplyImg(String replyImg) {
        this.mReplyImg = replyImg;
    }

    public void setReplyText(String replyText) {
        this.mReplyText = replyText;
    }

    public void setReplyTime(long replyTime) {
        this.mReplyTime = replyTime;
    }
}
