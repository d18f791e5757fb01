/*
 * Extends the live gift payload with a receiver id (tuuid), a list of target users for gifts sent
 * to several people, and a receiver display string. The receiver string has no @SerializedName, so
 * Gson can fill it only from a key named mReceiver.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.im.payload.live.LiveGift;

import java.util.List;

public class AudioGift extends LiveGift {

    @SerializedName("mlmTargetUsers")
    private List<TargetUser> mMlmTargetUsers;

    @SerializedName("tuuid")
    private long mTuuid;

    private String mReceiver;

    public List<TargetUser> getMlmTargetUsers() {
        return mMlmTargetUsers;
    }

    public void setMlmTargetUsers(List<TargetUser> mlmTargetUsers) {
        this.mMlmTargetUsers = mlmTargetUsers;
    }

    public void setReceiver(String receiver) {
        this.mReceiver = receiver;
    }

    public String getReceiver() {
        return mReceiver;
    }

    public long getTuuid() {
        return mTuuid;
    }

    public void setTuuid(long tuuid) {
        this.mTuuid = tuuid;
    }

    /**
     * Two gifts are equal when the sender uid, the receiver tuuid and the gift id all match, so
     * repeat sends between the same pair compare equal. getUser() is called on both objects, so
     * both must carry a user.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AudioGift gift = (AudioGift) obj;
        return getUser().getUid() == gift.getUser().getUid()
            && mTuuid == gift.getTuuid()
            && getGid() == gift.getGid();
    }
}
