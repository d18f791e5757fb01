/*
 * Request body built from an invite code, optionally with a type and with cover and photo strings.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CertParam {

    @SerializedName("inviteCode")
    private String mInviteCode;

    @SerializedName("type")
    private int mType;

    @SerializedName("liveCover")
    private String mCover;

    @SerializedName("certifiedPhoto")
    private String mPhoto;

    /**
     * Only the invite code is set here. type stays 0, which is still sent, and cover and photo
     * stay null.
     */
    public CertParam(String inviteCode) {
        mInviteCode = inviteCode;
    }

    public CertParam(String inviteCode, int type) {
        mInviteCode = inviteCode;
        mType = type;
    }

    /**
     * cover goes out as liveCover and photo as certifiedPhoto.
     */
    public CertParam(String inviteCode, String cover, String photo, int type) {
        mInviteCode = inviteCode;
        mCover = cover;
        mPhoto = photo;
        mType = type;
    }
}
