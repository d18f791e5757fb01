package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's chat ban: when it ends (0 when none).
 */
public class RickForbid {

    @SerializedName("banChatEndTime")
    private long mBanChatEndTime;

    public long getBanChatEndTime() {
        return mBanChatEndTime;
    }

    public void setBanChatEndTime(long banChatEndTime) {
        mBanChatEndTime = banChatEndTime;
    }
}
