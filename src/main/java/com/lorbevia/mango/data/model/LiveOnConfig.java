/*
 * Collects the settings for starting a live session: cover and cover label, title and tag, privacy
 * with a password, guest calls, fan reminders, stream name, two prices and a nested LiveOption. It
 * is a plain mutable holder: each setter writes its one field, and fields not set keep Java's
 * defaults.
 */
package com.lorbevia.mango.data.model;

public class LiveOnConfig {
    private boolean mCanGuestCall;
    private String mCover;
    private int mCoverLabelId;
    /**
     * Held by reference, so changes made to the LiveOption after setLiveOption are seen through
     * getLiveOption.
     */
    private LiveOption mLiveOption;
    /**
     * Both prices are boxed Long, so they can be null, unlike the primitive fields here, which
     * default to 0 or false; unboxing a null one throws a NullPointerException.
     */
    private Long mPrice;
    private Long mPriceInPeriod;
    private boolean mPrivate;
    /**
     * Nothing links the password to mPrivate; setPwd and setPrivate each change only their own
     * field.
     */
    private String mPwd;
    private boolean mRemindFans;
    private String mStreamName;
    private String mTag;
    private String mTitle;

    public String getCover() {
        return mCover;
    }

    public int getCoverLabelId() {
        return mCoverLabelId;
    }

    public LiveOption getLiveOption() {
        return mLiveOption;
    }

    public Long getPrice() {
        return mPrice;
    }

    public Long getPriceInPeriod() {
        return mPriceInPeriod;
    }

    public String getPwd() {
        return mPwd;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isCanGuestCall() {
        return mCanGuestCall;
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    public boolean remindFans() {
        return mRemindFans;
    }

    public void setCanGuestCall(boolean canGuestCall) {
        mCanGuestCall = canGuestCall;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setCoverLabelId(int coverLabelId) {
        mCoverLabelId = coverLabelId;
    }

    public void setLiveOption(LiveOption liveOption) {
        mLiveOption = liveOption;
    }

    public void setPrice(Long price) {
        mPrice = price;
    }

    public void setPriceInPeriod(Long priceInPeriod) {
        mPriceInPeriod = priceInPeriod;
    }

    public void setPrivate(boolean aPrivate) {
        mPrivate = aPrivate;
    }

    public void setPwd(String pwd) {
        mPwd = pwd;
    }

    public void setRemindFans(boolean remindFans) {
        mRemindFans = remindFans;
    }

    public void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
