/*
 * Request body carrying a list of Long ids under uuids; the caller's list reference is kept, not
 * copied.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteParam {
    @SerializedName("uuids")
    private List<Long> mUuids;

    public InviteParam(List<Long> uuids) {
        mUuids = uuids;
    }
}
