/*
 * Holds one user's profile as shown in a live room, filled by Gson from a JSON object whose keys
 * are given by each field's @SerializedName. It bundles counters for fans, follows and gifts sent
 * and received, a level string with its URL, a host type code, nested objects for clan, relation,
 * base user, detail and privacy, and three permission flags. Accessors only read or replace fields
 * and nothing is computed or checked, so absent keys leave object fields null and numeric or
 * boolean fields at zero or false.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfo {

    /**
     * Parsing goes by the quoted annotation string, not the Java name: renaming a field is
     * harmless, but changing the quoted key breaks binding to the JSON.
     */
    @SerializedName("clanInfo")
    private Family mClanInfo;
    @SerializedName("fansCount")
    private long mFansCount;
    @SerializedName("followCount")
    private long mFollowCount;
    /**
     * The JSON key naming binds to the inner GiftNaming class declared at the end of this class.
     */
    @SerializedName("naming")
    private GiftNaming mGiftNaming;
    /**
     * Counters are long, so values beyond the int range are kept without overflow.
     */
    @SerializedName("giftReceiveCount")
    private long mGiftReceiveCount;
    @SerializedName("giftSendCount")
    private long mGiftSendCount;
    /**
     * The level arrives as a String, so any numeric comparison needs explicit parsing by the
     * caller.
     */
    @SerializedName("grade")
    private String mHostLevel;
    @SerializedName("gradeUrl")
    private String mHostLevelUrl;
    @SerializedName("hostType")
    private int mHostType;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("detail")
    private UserDetail mUserDetail;
    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;
    /**
     * The keys admin, kick and forbid map to primitive booleans, so a response that omits one
     * reads as false rather than null.
     */
    @SerializedName("admin")
    private boolean mHasAdminPermission;
    @SerializedName("kick")
    private boolean mHasKickPermission;
    @SerializedName("forbid")
    private boolean mHasForbidPermission;

    public Family getClanInfo() {
        return mClanInfo;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public GiftNaming getGiftNaming() {
        return mGiftNaming;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    public long getGiftSendCount() {
        return mGiftSendCount;
    }

    public String getHostLevel() {
        return mHostLevel;
    }

    public String getHostLevelUrl() {
        return mHostLevelUrl;
    }

    public int getHostType() {
        return mHostType;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public boolean hasAdminPermission() {
        return mHasAdminPermission;
    }

    public boolean hasForbidPermission() {
        return mHasForbidPermission;
    }

    public boolean hasKickPermission() {
        return mHasKickPermission;
    }

    public void setClanInfo(Family clanInfo) {
        mClanInfo = clanInfo;
    }

    public void setFansCount(long fansCount) {
        mFansCount = fansCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public void setGiftNaming(GiftNaming giftNaming) {
        mGiftNaming = giftNaming;
    }

    public void setGiftReceiveCount(long giftReceiveCount) {
        mGiftReceiveCount = giftReceiveCount;
    }

    public void setGiftSendCount(long giftSendCount) {
        mGiftSendCount = giftSendCount;
    }

    public void setHasAdminPermission(boolean hasAdminPermission) {
        mHasAdminPermission = hasAdminPermission;
    }

    public void setHasForbidPermission(boolean hasForbidPermission) {
        mHasForbidPermission = hasForbidPermission;
    }

    public void setHasKickPermission(boolean hasKickPermission) {
        mHasKickPermission = hasKickPermission;
    }

    public void setHostLevel(String hostLevel) {
        mHostLevel = hostLevel;
    }

    public void setHostLevelUrl(String hostLevelUrl) {
        mHostLevelUrl = hostLevelUrl;
    }

    public void setHostType(int hostType) {
        mHostType = hostType;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    /**
     * Non-static inner class: code outside LiveUserInfo that builds one with new needs an
     * enclosing instance, written as outer.new GiftNaming().
     */
    public class GiftNaming{
        /**
         * The JSON key lightingQuantity is stored in lightingNum, so key and field names differ
         * here, while waitLightNum keeps its key name.
         */
        @SerializedName("lightingQuantity")
        private int lightingNum;
        @SerializedName("waitLightNum")
        private int waitLightNum;

        public int getLightingNum() {
            return lightingNum;
        }

        public void setLightingNum(int lightingNum) {
            this.lightingNum = lightingNum;
        }

        public int getWaitLightNum() {
            return waitLightNum;
        }

        public void setWaitLightNum(int waitLightNum) {
            this.waitLightNum = waitLightNum;
        }
    }
}
