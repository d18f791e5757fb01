/*
 * Gson-filled record of one task's state, read from JSON keys that differ from some field names.
 * Missing keys leave the primitive fields at false or zero.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class Task {
    @SerializedName("type")
    private String mType;
    @SerializedName("lightUp")
    private boolean mLightUp;
    /**
     * The JSON key is spelled "complateCount"; a server payload with any other spelling leaves
     * this at zero.
     */
    @SerializedName("complateCount")
    private long mComplateCount;
    /**
     * mHasLimited and mLimit come from separate keys, so nothing here ties a non-zero limit to the
     * flag being true.
     */
    @SerializedName("hasLimited")
    private boolean mHasLimited;
    @SerializedName("limit")
    private long mLimit;
    @SerializedName("combatPower")
    private int mCombatPower;

    public int getCombatPower() {
        return mCombatPower;
    }

    public long getComplateCount() {
        return mComplateCount;
    }

    public long getLimit() {
        return mLimit;
    }

    public String getType() {
        return mType;
    }

    public boolean isHasLimited() {
        return mHasLimited;
    }

    public boolean isLightUp() {
        return mLightUp;
    }

    public void setCombatPower(int combatPower) {
        mCombatPower = combatPower;
    }

    public void setComplateCount(long complateCount) {
        mComplateCount = complateCount;
    }

    public void setHasLimited(boolean hasLimited) {
        mHasLimited = hasLimited;
    }

    public void setLightUp(boolean lightUp) {
        mLightUp = lightUp;
    }

    public void setLimit(long limit) {
        mLimit = limit;
    }

    public void setType(String type) {
        mType = type;
    }
}
