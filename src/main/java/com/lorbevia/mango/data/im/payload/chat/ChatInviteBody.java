/*
 * Invite body with a clan id, a clan name and a jump purpose, each bound to a JSON key by Gson.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChatInviteBody {
    @SerializedName("clanId")
    public int mClanId;

    @SerializedName("clanName")
    public String mClanName;

    @SerializedName("jumpPurpose")
    public String mJumpPurpose;

    public int getClanId() {
        return mClanId;
    }

    public String getClanName() {
        return mClanName;
    }

    public String getJumpPurpose() {
        return mJumpPurpose;
    }

    public void setClanId(int clanId) {
        mClanId = clanId;
    }

    public void setClanName(String clanName) {
        mClanName = clanName;
    }

    public void setJumpPurpose(String jumpPurpose) {
        mJumpPurpose = jumpPurpose;
    }

    /**
     * Serializes this object with a new Gson instance on each call, using the annotated keys, for
     * example {"clanId":7,"clanName":"A","jumpPurpose":"x"}. Null strings are left out of the
     * output.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
