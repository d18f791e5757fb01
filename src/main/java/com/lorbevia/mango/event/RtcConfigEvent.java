package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.RtcConfig;

public class RtcConfigEvent {

    /**
     * true if the host anchor start a pk
     */
    private boolean mStartPk;
    /**
     * the rtc config of guest live
     */
    private RtcConfig mRtcConfig;

    /**
     * Both values are fixed here with no setters. rtcConfig is stored as given, even if it is
     * null.
     */
    public RtcConfigEvent(boolean startPk, RtcConfig rtcConfig) {
        mStartPk = startPk;
        mRtcConfig = rtcConfig;
    }

    public boolean startPk() {
        return mStartPk;
    }

    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }
}
