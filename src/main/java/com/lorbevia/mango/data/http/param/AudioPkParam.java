/*
 * Request body holding three int settings plus a lid. The constructor arguments map in order to
 * battleJoin, battleOn, battleTime and lid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AudioPkParam {

    @SerializedName("battleJoin")
    private int mJoin;
    @SerializedName("battleOn")
    private int mOn;
    @SerializedName("battleTime")
    private int mTime;
    @SerializedName("lid")
    private long mLid;

    public AudioPkParam(int join, int on, int time, long lid) {
        mJoin = join;
        mOn = on;
        mTime = time;
        mLid = lid;
    }
}
