/*
 * One receiver of a gift sent to several people, as Gson reads it: receiver id, name, tuuid and a
 * count.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;

public class TargetUser {

    // 收礼人id
    @SerializedName("tuid")
    private int mTuid;

    // 收礼人名称
    @SerializedName("name")
    private String mName;

    /**
     * The JSON key luck maps to mTimes, so the accessor name differs from the name on the wire.
     */
    @SerializedName("luck")
    private int mTimes;

    /**
     * Held as an int, while AudioGift keeps its own tuuid as a long, so comparing the two widens
     * this value.
     */
    @SerializedName("tuuid")
    private int mTuuid;

    public int getTuid() {
        return mTuid;
    }

    public void setTuid(int tuid) {
        this.mTuid = tuid;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getTimes() {
        return mTimes;
    }

    public void setTimes(int times) {
        this.mTimes = times;
    }

    public int getTuuid() {
        return mTuuid;
    }

    public void setTuuid(int tuuid) {
        this.mTuuid = tuuid;
    }
}
