/*
 * Holds three long counts (blocked users, fans and follows) from a Gson response, each left at 0
 * when its key is missing, with getters and setters.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的关系数量
 */
public class RelationCount {


    @SerializedName("blackCount")
    private long mBlackCount;

    /**
     * These counts are longs, so values above the int range parse without overflow.
     */
    @SerializedName("fansCount")
    private long mFansCount;

    @SerializedName("followCount")
    private long mFollowCount;



    public long getBlackCount() {
        return mBlackCount;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public void setBlackCount(long mBlackCount) {
        this.mBlackCount = mBlackCount;
    }

    public void setFansCount(long mFansCount) {
        this.mFansCount = mFansCount;
    }

    public void setFollowCount(long mFollowCount) {
        this.mFollowCount = mFollowCount;
    }
}
