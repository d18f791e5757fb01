/*
 * Request body naming a fans group by id together with a voucher id string, written as fansGroupId
 * and voucherId.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClubJoinParam {

    @SerializedName("fansGroupId")
    private long mFansGroupId;

    @SerializedName("voucherId")
    private String mVoucherId;

    public ClubJoinParam(long fansGroupId, String voucherId) {
        this.mFansGroupId = fansGroupId;
        this.mVoucherId = voucherId;
    }
}
