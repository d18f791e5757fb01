/*
 * Holds room options that Gson maps from JSON: auto-invite, background id, mode, party room type,
 * proportion and seat count, with plain getters and setters.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveOption {
    @SerializedName("autoInvite")
    private int mAutoInvite;
    @SerializedName("bgId")
    private long mBgId;
    @SerializedName("mode")
    private long mMode;
    @SerializedName("partyRoomType")
    private int mPartyRoomType;
    @SerializedName("proportion")
    private long mProportion;
    /**
     * Gson takes the JSON name only from the annotation, so this field and getSeatMode/setSeatMode
     * carry the "maxPosition" value; renaming the Java field does not change the mapping.
     */
    @SerializedName("maxPosition")
    private int mSeatMode;

    public int getAutoInvite() {
        return mAutoInvite;
    }

    public long getBgId() {
        return mBgId;
    }

    public long getMode() {
        return mMode;
    }

    public int getPartyRoomType() {
        return mPartyRoomType;
    }

    public long getProportion() {
        return mProportion;
    }

    public int getSeatMode() {
        return mSeatMode;
    }

    public void setAutoInvite(int autoInvite) {
        mAutoInvite = autoInvite;
    }

    public void setBgId(long bgId) {
        mBgId = bgId;
    }

    public void setMode(long mode) {
        mMode = mode;
    }

    public void setPartyRoomType(int partyRoomType) {
        mPartyRoomType = partyRoomType;
    }

    public void setProportion(long proportion) {
        mProportion = proportion;
    }

    public void setSeatMode(int seatMode) {
        mSeatMode = seatMode;
    }
}
