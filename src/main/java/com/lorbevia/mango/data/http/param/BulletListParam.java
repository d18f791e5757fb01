/*
 * Request body holding one luid, which Gson writes under the key luid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class BulletListParam {

    @SerializedName("luid")
    private long mLuid;

    public BulletListParam(long luid) {
        mLuid = luid;
    }
}
