/*
 * Holds one guest's profile and display data as Gson fills it from JSON, each field bound to a key
 * by @SerializedName. The class does no checks or conversion; it only gets and sets values.
 * AudioGuestList groups these objects into waiting and connecting lists. Several fields are image
 * URLs kept as strings, and level and VIP level arrive as an int and a string, each next to its
 * own icon URL.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioGuest {

    /**
     * The ids are plain ints. A missing key leaves 0, and a JSON number too large for an int fails
     * to parse into the field.
     */
    @SerializedName("uid")
    private int mUid;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("clanId")
    private int mClanId;

    @SerializedName("shortId")
    private int mShortId;

    @SerializedName("name")
    private String mName;

    /**
     * A list of strings taken as-is from the JSON array, and null when the key is absent.
     */
    @SerializedName("nameColor")
    private List<String> mNameColor;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("level")
    private int mLevel;

    @SerializedName("levelIconUrl")
    private String mLevelIconUrl;

    /**
     * Kept as a String here, unlike the int level above and unlike the Vip.Level type that
     * AudioGiftCombo uses.
     */
    @SerializedName("vipLevel")
    private String mVipLevel;

    @SerializedName("vipLevelIconUrl")
    private String mVipLevelIconUrl;

    @SerializedName("head")
    private String mHead;

    @SerializedName("headbox")
    private String mHeadbox;

    /**
     * Reads as false when the mute key is absent, the same as an explicit false.
     */
    @SerializedName("mute")
    private boolean mMute;

    @SerializedName("leftShoulderUrl")
    private String mLeftShoulderUrl;

    @SerializedName("rightShoulderUrl")
    private String mRightShoulderUrl;

    @SerializedName("audienceBgUrl")
    private String mAudienceBgUrl;

    /**
     * The Java name drops the Grade part of the JSON key wealthGradeIconUrl; the annotation, not
     * the field name, decides which key is read.
     */
    @SerializedName("wealthGradeIconUrl")
    private String mWealthIconUrl;

    /**
     * A primitive int, so a guest with no position key reads as 0, the same as an explicit
     * position of 0.
     */
    @SerializedName("position")
    private int mPosition;

    public String getAudienceBgUrl() {
        return mAudienceBgUrl;
    }

    public int getClanId() {
        return mClanId;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getGender() {
        return mGender;
    }

    public String getHead() {
        return mHead;
    }

    public String getHeadbox() {
        return mHeadbox;
    }

    public String getLeftShoulderUrl() {
        return mLeftShoulderUrl;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getLevelIconUrl() {
        return mLevelIconUrl;
    }

    public String getName() {
        return mName;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getRightShoulderUrl() {
        return mRightShoulderUrl;
    }

    public int getShortId() {
        return mShortId;
    }

    public int getUid() {
        return mUid;
    }

    public String getVipLevel() {
        return mVipLevel;
    }

    public String getVipLevelIconUrl() {
        return mVipLevelIconUrl;
    }

    public String getWealthIconUrl() {
        return mWealthIconUrl;
    }

    public boolean isMute() {
        return mMute;
    }

    public void setAudienceBgUrl(String audienceBgUrl) {
        mAudienceBgUrl = audienceBgUrl;
    }

    public void setClanId(int clanId) {
        mClanId = clanId;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHead(String head) {
        mHead = head;
    }

    public void setHeadbox(String headbox) {
        mHeadbox = headbox;
    }

    public void setLeftShoulderUrl(String leftShoulderUrl) {
        mLeftShoulderUrl = leftShoulderUrl;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setLevelIconUrl(String levelIconUrl) {
        mLevelIconUrl = levelIconUrl;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setRightShoulderUrl(String rightShoulderUrl) {
        mRightShoulderUrl = rightShoulderUrl;
    }

    public void setShortId(int shortId) {
        mShortId = shortId;
    }

    public void setUid(int uid) {
        mUid = uid;
    }

    public void setVipLevel(String vipLevel) {
        mVipLevel = vipLevel;
    }

    public void setVipLevelIconUrl(String vipLevelIconUrl) {
        mVipLevelIconUrl = vipLevelIconUrl;
    }

    public void setWealthIconUrl(String wealthIconUrl) {
        mWealthIconUrl = wealthIconUrl;
    }
}
