/*
 * Holds an audience snapshot for a live room: a list of LiveSimpleUser entries read from
 * audienceList and a separate total read from audienceCount. The count is a field of its own and
 * is not derived from the list's size.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAudience {
    /**
     * Null when the payload omits audienceList, because Gson leaves missing fields at their
     * defaults.
     */
    @SerializedName("audienceList")
    private List<LiveSimpleUser> mAudiences;
    @SerializedName("audienceCount")
    private long mCount;

    public List<LiveSimpleUser> getAudiences() {
        return mAudiences;
    }

    public long getCount() {
        return mCount;
    }

    public void setAudiences(List<LiveSimpleUser> audiences) {
        this.mAudiences = audiences;
    }

    public void setCount(long count) {
        this.mCount = count;
    }
}
