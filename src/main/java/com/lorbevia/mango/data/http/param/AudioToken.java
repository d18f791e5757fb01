/*
 * Holder for an RtcConfig that Gson reads from or writes to the agoraPartyChannelToken key. The
 * field stays null until a setter or deserialization fills it.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.RtcConfig;

public class AudioToken {

    @SerializedName("agoraPartyChannelToken")
    private RtcConfig mRtcConfig;

    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }

    public void setRtcConfig(RtcConfig rtcConfig) {
        mRtcConfig = rtcConfig;
    }

}
