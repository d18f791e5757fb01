package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Request body holding one id, sent under livingId rather than lid.
 */
public class GetBlindboxParam {

    @SerializedName("livingId")
    private long mLid;

    public GetBlindboxParam(long lid) {
        mLid = lid;
    }
}
