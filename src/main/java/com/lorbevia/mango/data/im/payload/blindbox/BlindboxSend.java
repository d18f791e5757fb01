/*
 * Gson-mapped payload for sending a blind box that links a user id and avatar ("head" in JSON) to
 * a blind box id and a "livingId" value. The field names differ from the JSON keys, so the
 * @SerializedName strings, not the field names, must match the server.
 */
package com.lorbevia.mango.data.im.payload.blindbox;

import com.google.gson.annotations.SerializedName;

public class BlindboxSend {
    @SerializedName("head")
    private String mAvatar;
    @SerializedName("blindboxId")
    private long mId;
    @SerializedName("livingId")
    private long mLid;
    @SerializedName("uid")
    private long mUid;

    public String getAvatar() {
        return mAvatar;
    }

    public long getId() {
        return mId;
    }

    public long getLid() {
        return mLid;
    }

    public long getUid() {
        return mUid;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLid(long lid) {
        mLid = lid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

}
