package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body pairing a list of ids, sent as tids, with one onoff flag for the whole list; the
 * caller's list reference is stored as given.
 */
public class FollowNewRecommendHostParam {

    @SerializedName("tids")
    private List<Long> ids;

    @SerializedName("onoff")
    private boolean onoff;

    public FollowNewRecommendHostParam(List<Long> ids, boolean onoff) {
        this.ids = ids;
        this.onoff = onoff;
    }
}
