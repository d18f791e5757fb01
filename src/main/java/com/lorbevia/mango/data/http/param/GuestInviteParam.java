/*
 * Request body holding two longs, invite and lid; the constructor takes invite first, then lid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuestInviteParam {
    @SerializedName("invite")
    private long mInvite;
    @SerializedName("lid")
    private long mLid;

    public GuestInviteParam(long invite, long lid) {
        mInvite = invite;
        mLid = lid;
    }
}
