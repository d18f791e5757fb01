/*
 * Gift message in a live room. It extends LiveChat with the gift id and count, display assets in
 * icon, MP4, SVGA and WebP forms, sender and host names and avatars, loop and luck values, target
 * seat indexes and a nested LuckBox. Gson fills each field from the key in its @SerializedName,
 * and several of those keys differ from the field names. Every member is a plain accessor, and the
 * class holds no logic of its own.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveGift extends LiveChat {
    @SerializedName("allPosition")
    private boolean mAllPosition;
    @SerializedName("count")
    private int mCount;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("cp")
    private boolean mCp;
    @SerializedName("gid")
    private long mGid;
    @SerializedName("hostAvatar")
    private String mHostAvatar;
    @SerializedName("hostName")
    private String mHostName;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("loopCount")
    private int mLoopCount;
    @SerializedName("loopId")
    private long mLoopId;
    @SerializedName("mp4Url")
    private String mMp4Url;
    /**
     * Wire names and field names cross over: mNaming reads userName and mNamingHead reads
     * userHead, while the sender's name lives in mUserName under sendUserName.
     */
    @SerializedName("userName")
    private String mNaming;
    @SerializedName("userHead")
    private String mNamingHead;
    /**
     * Filled from the pub key and read through showInPub() rather than an is-prefixed getter.
     */
    @SerializedName("pub")
    private boolean mShowInPub;
    @SerializedName("svgaUrl")
    private String mSvgaUrl;
    /**
     * Seat indexes from targetSeatIndexs. The list is null when the key is absent, and
     * setTargetSeatIndexs stores the given list by reference.
     */
    @SerializedName("targetSeatIndexs")
    private List<Integer> mTargetSeatIndexs;
    /**
     * Filled from the luck key; no key named times is read.
     */
    @SerializedName("luck")
    private int mTimes;
    @SerializedName("sendUserName")
    private String mUserName;
    /**
     * Filled from the isHost key and read through isHostReceive.
     */
    @SerializedName("isHost")
    private boolean mHostReceive;
    @SerializedName("webpUrl")
    private String mWebpUrl;
    /**
     * Raw ints from webpWidth, webpHeight and webpMillis, with no unit conversion in this class.
     */
    @SerializedName("webpWidth")
    private int mWebpWidth;
    @SerializedName("webpHeight")
    private int mWebpHeight;
    @SerializedName("webpMillis")
    private int mWebpMillisecond;
    @SerializedName("rGift")
    private LuckBox mRGift;

    public String getAvatar() {
        return mAvatar;
    }

    public int getCount() {
        return mCount;
    }

    public long getGid() {
        return mGid;
    }

    public String getHostAvatar() {
        return mHostAvatar;
    }

    public String getHostName() {
        return mHostName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public String getMp4Url() {
        return mMp4Url;
    }

    public String getNaming() {
        return mNaming;
    }

    public String getNamingHead() {
        return mNamingHead;
    }

    public LuckBox getRGift() {
        return mRGift;
    }

    public String getSvgaUrl() {
        return mSvgaUrl;
    }

    public List<Integer> getTargetSeatIndexs() {
        return mTargetSeatIndexs;
    }

    public int getTimes() {
        return mTimes;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getWebpHeight() {
        return mWebpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    public int getWebpWidth() {
        return mWebpWidth;
    }

    public boolean isAllPosition() {
        return mAllPosition;
    }

    public boolean isCp() {
        return mCp;
    }

    public boolean isHostReceive() {
        return mHostReceive;
    }

    public void setAllPosition(boolean allPosition) {
        this.mAllPosition = allPosition;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setCp(boolean cp) {
        this.mCp = cp;
    }

    public void setGid(long gid) {
        this.mGid = gid;
    }

    public void setHostAvatar(String hostAvatar) {
        this.mHostAvatar = hostAvatar;
    }

    public void setHostName(String hostName) {
        this.mHostName = hostName;
    }

    public void setHostReceive(boolean hostReceive) {
        this.mHostReceive = hostReceive;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setLoopCount(int loopCount) {
        this.mLoopCount = loopCount;
    }

    /**
     * Takes an int that is widened into the long field, so a loop id beyond int range can arrive
     * only through Gson.
     */
    public void setLoopId(int loopId) {
        this.mLoopId = loopId;
    }

    public void setMp4Url(String mp4Url) {
        this.mMp4Url = mp4Url;
    }

    public void setNaming(String naming) {
        this.mNaming = naming;
    }

    public void setNamingHead(String namingHead) {
        this.mNamingHead = namingHead;
    }

    public void setRGift(LuckBox RGift) {
        this.mRGift = RGift;
    }

    public void setShowInPub(boolean showInPub) {
        this.mShowInPub = showInPub;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.mSvgaUrl = svgaUrl;
    }

    public void setTargetSeatIndexs(List<Integer> targetSeatIndexs) {
        this.mTargetSeatIndexs = targetSeatIndexs;
    }

    public void setTimes(int times) {
        this.mTimes = times;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setWebpHeight(int webpHeight) {
        this.mWebpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        this.mWebpMillisecond = webpMillisecond;
    }

    public void setWebpUrl(String webpUrl) {
        this.mWebpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        this.mWebpWidth = webpWidth;
    }

    public boolean showInPub() {
        return mShowInPub;
    }
}
