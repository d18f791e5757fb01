/*
 * Request body pairing a lid with a position, which Gson writes under the keys lid and position.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AudioJoinParam {

    @SerializedName("lid")
    private long mLid;
    @SerializedName("position")
    private int mPosition;

    public AudioJoinParam(long lid, int position) {
        mLid = lid;
        mPosition = position;
    }
}
