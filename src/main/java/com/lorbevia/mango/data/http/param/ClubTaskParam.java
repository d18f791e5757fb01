/*
 * Request body naming a fans group and, optionally, a type string.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClubTaskParam {

    @SerializedName("fansGroupId")
    private long mFansGroupId;

    @SerializedName("type")
    private String mType;

    /**
     * type stays null with this constructor, so under default Gson settings it is left out of the
     * JSON.
     */
    public ClubTaskParam(long fansGroupId) {
        this.mFansGroupId = fansGroupId;
    }

    public ClubTaskParam(long fansGroupId, String type) {
        this.mFansGroupId = fansGroupId;
        this.mType = type;
    }
}
