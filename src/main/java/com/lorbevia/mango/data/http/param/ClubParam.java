/*
 * Request body identifying a fans group by id, by name and nameplate, or by both, depending on the
 * constructor used.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClubParam {

    @SerializedName("fansGroupId")
    private long mFansGroupId;

    @SerializedName("name")
    private String mName;

    @SerializedName("nameplate")
    private String mNameplate;

    /**
     * name and nameplate stay null with this constructor.
     */
    public ClubParam(long fansGroupId) {
        this.mFansGroupId = fansGroupId;
    }

    /**
     * fansGroupId stays 0 here, and as a primitive it is still sent as 0.
     */
    public ClubParam(String name, String nameplate) {
        this.mName = name;
        this.mNameplate = nameplate;
    }

    public ClubParam(long fansGroupId, String name, String nameplate) {
        this.mFansGroupId = fansGroupId;
        this.mName = name;
        this.mNameplate = nameplate;
    }
}
