/*
 * Gson model of a certification result: account uuid, status string, photo, audit info, invite
 * code, live cover, host type, usable flag and type. The status is a plain string compared against
 * the constants declared here rather than an enum, so a status value that matches none of them is
 * kept as it came.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class CertResult {
    /**
     * Known values of the status string: admin failure or success, trade failure or success, and
     * waiting for audit.
     */
    public static final String ADMIN_FAIL = "ADMIN_FAIL";
    public static final String ADMIN_SUCCESS = "ADMIN_SUCCESS";
    public static final String TRADE_FAIL = "TRADE_FAIL";
    public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
    public static final String WAIT_AUDIT = "WAIT_AUDIT";

    @SerializedName("uuid")
    private long uuid;

    @SerializedName("status")
    private String status;

    @SerializedName("certifiedPhoto")
    private String certifiedPhoto;

    @SerializedName("auditInfo")
    private String auditInfo;

    @SerializedName("inviteCode")
    private String inviteCode;

    @SerializedName("liveCover")
    private String liveCover;

    /**
     * hostType and type are raw ints with no constants in this class, and the class itself does
     * not interpret their values.
     */
    @SerializedName("hostType")
    private int mHostType;

    @SerializedName("usable")
    private boolean mUsable;

    @SerializedName("type")
    private int mType;

    public String getAuditInfo() {
        return auditInfo;
    }

    public String getCertifiedPhoto() {
        return certifiedPhoto;
    }

    public int getHostType() {
        return mHostType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLiveCover() {
        return liveCover;
    }

    /**
     * Returns the raw status, which is null when the key is missing; comparing as
     * CertResult.WAIT_AUDIT.equals(getStatus()) avoids dereferencing null.
     */
    public String getStatus() {
        return status;
    }

    public int getType() {
        return mType;
    }

    public long getUuid() {
        return uuid;
    }

    public boolean isUsable() {
        return mUsable;
    }

    public void setAuditInfo(String auditInfo) {
        this.auditInfo = auditInfo;
    }

    public void setCertifiedPhoto(String certifiedPhoto) {
        this.certifiedPhoto = certifiedPhoto;
    }

    public void setHostType(int hostType) {
        mHostType = hostType;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUsable(boolean usable) {
        mUsable = usable;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

}
