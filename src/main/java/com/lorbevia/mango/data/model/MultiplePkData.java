/*
 * Read-only Gson model of a multi-party PK round: own and opponents' RTC channel token configs,
 * own and opponents' grades, and the round state; with no setters, values come only from parsing.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiplePkData {
    @SerializedName("srcAgoraChannelToken")
    private RtcConfig mSrcRtcConfig;
    @SerializedName("destAgoraChannelTokens")
    private List<RtcConfig> mDestRtcConfig;
    @SerializedName("self")
    private PkGrade mSelfGrade;
    @SerializedName("matchs")
    private List<PkGrade> mOpponentGrade;
    /**
     * Gson maps the state string to a constant by its name; an unrecognized name leaves mState
     * null.
     */
    @SerializedName("state")
    private State mState;

    public RtcConfig getSrcRtcConfig() {
        return mSrcRtcConfig;
    }

    public List<RtcConfig> getDestRtcConfig() {
        return mDestRtcConfig;
    }

    public PkGrade getSelfGrade() {
        return mSelfGrade;
    }

    public List<PkGrade> getOpponentGrade() {
        return mOpponentGrade;
    }

    public State getState() {
        return mState;
    }

    public enum State {
        IDLE, WAIT, PROCESS, SUMMARY
    }
}
