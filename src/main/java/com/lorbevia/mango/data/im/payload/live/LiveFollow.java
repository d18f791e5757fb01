/*
 * Follow data for one user: uid and avatar from the uid and head keys, plus a locally held
 * followed flag.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveFollow {
    private boolean mFollowed;
    @SerializedName("head")
    private String mAvatar;
    @SerializedName("uid")
    private long mUid;

    public boolean followed() {
        return mFollowed;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getUid() {
        return mUid;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setFollowed(boolean followed) {
        this.mFollowed = followed;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }
}
