/*
 * Gson-mapped payload that names, through its uuid key, the user whose information changed.
 */
package com.lorbevia.mango.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class UserUpdate {
    @SerializedName("uuid")
    private long mUuid;

    public long getUuid() {
        return mUuid;
    }

    public void setUuid(long uuid) {
        this.mUuid = uuid;
    }
}
