/*
 * Gson fills six fields from the JSON keys named on them, and the accessors read and write them
 * without checks. The strings are null when their keys are missing; the id and the flag fall back
 * to 0 and false.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a share sends to another app: link, text, image and the sharer's id and name.
 */
public class ShareInfo {

    /**
     * A primitive long: 0 when the key is missing.
     */
    @SerializedName("uid")
    private long mUid;

    @SerializedName("userName")
    private String mUserName;

    @SerializedName("image")
    private String mImage;

    @SerializedName("content")
    private String mContent;

    @SerializedName("link")
    private String mLink;

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("onlyShareImage")
    private boolean mOnlyShareImage;

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public boolean isOnlyShareImage() {
        return mOnlyShareImage;
    }

    public void setOnlyShareImage(boolean onlyShareImage) {
        mOnlyShareImage = onlyShareImage;
    }
}
