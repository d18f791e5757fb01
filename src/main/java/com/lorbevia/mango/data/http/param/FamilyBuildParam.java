/*
 * Request body for building a family, with a name, an announcement, a nameplate and an audit flag.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FamilyBuildParam {
    @SerializedName("name")
    private String mName;
    @SerializedName("announcement")
    private String mAnnouncement;
    @SerializedName("nameplate")
    private String mNameplate;
    @SerializedName("needAudit")
    private boolean mNeedAudit;

    /**
     * The parameter order differs from the field order, with announcement first and name second,
     * so swapped arguments send each text under the other key.
     */
    public FamilyBuildParam(String announcement, String name, String nameplate, boolean needAudit) {
        mName = name;
        mAnnouncement = announcement;
        mNameplate = nameplate;
        mNeedAudit = needAudit;
    }
}
