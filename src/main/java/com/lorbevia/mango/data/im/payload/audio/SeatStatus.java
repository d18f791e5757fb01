/*
 * Gson-mapped seat layout of a party room: a room type, the highest seat position and a list of
 * AudioSeat entries. The getter and setter pass the list by reference, so a change made through
 * either one is seen by this object.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.AudioSeat;

import java.util.List;

public class SeatStatus {
    @SerializedName("partyRoomType")
    private int mPartyRoomType;
    @SerializedName("rtcStatusList")
    private List<AudioSeat> mRtcStatusList;
    @SerializedName("maxPosition")
    private int mMaxPosition;

    public int getPartyRoomType() {
        return mPartyRoomType;
    }

    public void setPartyRoomType(int partyRoomType) {
        mPartyRoomType = partyRoomType;
    }

    public List<AudioSeat> getRtcStatusList() {
        return mRtcStatusList;
    }

    public void setRtcStatusList(List<AudioSeat> rtcStatusList) {
        mRtcStatusList = rtcStatusList;
    }

    public int getMaxPosition() {
        return mMaxPosition;
    }

    public void setMaxPosition(int maxPosition) {
        this.mMaxPosition = maxPosition;
    }


}
