/*
 * Describes a PK session as parsed by Gson. It holds two RtcConfig objects under "src" and "dest"
 * keys, a PkGrade for the opponent and one for the user, and a State. There are getters but no
 * setters, so these values come only from deserialization.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class PkData {
    
    /**
     * Gson matches the JSON string to a constant by its exact name, and an unknown name leaves
     * mState null.
     */
    public enum State {
        IDLE, // 空闲
        INVITE, // 邀请
        WAIT, // 等待
        PROCESS, // 进行
        SUMMARY  // 结算
    }

    @SerializedName("srcAgoraChannelToken")
    private RtcConfig mSrcRtcConfig;

    @SerializedName("destAgoraChannelToken")
    private RtcConfig mDestRtcConfig;

    @SerializedName("match")
    private PkGrade mOpponentGrade; // 对手的相关评分等级信息

    @SerializedName("self")
    private PkGrade mSelfGrade; // 自己的相关评分等级信息

    @SerializedName("state")
    private State mState;

    public RtcConfig getDestRtcConfig() {
        return mDestRtcConfig;
    }

    public PkGrade getOpponentGrade() {
        return mOpponentGrade;
    }

    public PkGrade getSelfGrade() {
        return mSelfGrade;
    }

    public RtcConfig getSrcRtcConfig() {
        return mSrcRtcConfig;
    }

    /**
     * Returns null when the "state" key is absent or holds a name that is not in State.
     */
    public State getState() {
        return mState;
    }
    

}
