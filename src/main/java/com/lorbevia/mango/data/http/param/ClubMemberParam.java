/*
 * Paging request for one fans group: fansGroupId selects the group, and limit and offset select
 * the page.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClubMemberParam {

    @SerializedName("fansGroupId")
    private long mFansGroupId;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    public ClubMemberParam(long fansGroupId, int limit, int offset) {
        mFansGroupId = fansGroupId;
        mLimit = limit;
        mOffset = offset;
    }
}
