/*
 * Mutable request body for starting a live, filled through setters rather than a constructor, so
 * any field that is never set is sent at its default of 0, false or null. Gson writes each field
 * under its SerializedName key, and several differ from the Java names: mLiveOption goes as
 * partyOnParams, mRemindFans as remind and mTags as tagList. Getters return the stored values and
 * references directly.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.LiveOption;

import java.util.List;

public class LiveOnParam {

    /**
     * coverLabelId and deviceScore are primitives, so an unset value is sent as 0, never as null.
     */
    @SerializedName("coverLabelId")
    private int mCoverLabelId;

    @SerializedName("deviceScore")
    private int mDeviceScore;

    @SerializedName("coverUrl")
    private String mCoverUrl;

    @SerializedName("streamName")
    private String mStreamName;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("secret")
    private boolean mSecret;

    /**
     * The two ticket prices are boxed Longs, so they stay null when no price is set, unlike the
     * primitive ints above.
     */
    @SerializedName("ticketPrice")
    private Long mTicketPrice;

    @SerializedName("ticketPriceInPeriod")
    private Long mTicketPriceInPeriod;


    /**
     * Gson uses this key spelling verbatim, and the getter and setter names follow it.
     */
    @SerializedName("ticketPassphase")
    private String mTicketPassphase;

    /**
     * A nested LiveOption object, written by Gson as a JSON object under partyOnParams.
     */
    @SerializedName("partyOnParams")
    private LiveOption mLiveOption;

    /**
     * The beauty setting travels as one String, not as a structured object.
     */
    @SerializedName("beautyParam")
    private String mBeautyParam;

    @SerializedName("remind")
    private boolean mRemindFans;

    @SerializedName("callRoom")
    private boolean mCallRoom;

    /**
     * setTags stores the caller's list reference, so later changes to that list show up in the
     * serialized body.
     */
    @SerializedName("tagList")
    private List<String> mTags;

    public int getCoverLabelId() {
        return mCoverLabelId;
    }

    public void setCoverLabelId(int coverLabelId) {
        mCoverLabelId = coverLabelId;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setDeviceScore(int score) {
        mDeviceScore = score;
    }

    public int getDeviceScore() {
        return mDeviceScore;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isSecret() {
        return mSecret;
    }

    public void setSecret(boolean secret) {
        this.mSecret = secret;
    }

    public Long getTicketPrice() {
        return mTicketPrice;
    }

    public void setTicketPrice(Long ticketPrice) {
        this.mTicketPrice = ticketPrice;
    }

    public Long getTicketPriceInPeriod() {
        return mTicketPriceInPeriod;
    }

    public void setTicketPriceInPeriod(Long ticketPriceInPeriod) {
        mTicketPriceInPeriod = ticketPriceInPeriod;
    }

    public String getTicketPassphase() {
        return mTicketPassphase;
    }

    public void setTicketPassphase(String ticketPassphase) {
        this.mTicketPassphase = ticketPassphase;
    }

    public LiveOption getLiveOption() {
        return mLiveOption;
    }

    public void setLiveOption(LiveOption liveOption) {
        mLiveOption = liveOption;
    }

    public String getBeautyParam() {
        return mBeautyParam;
    }

    public void setBeautyParam(String beautyParam) {
        mBeautyParam = beautyParam;
    }

    public boolean isRemindFans() {
        return mRemindFans;
    }

    public void setRemindFans(boolean remindFans) {
        this.mRemindFans = remindFans;
    }

    public boolean isCallRoom() {
        return mCallRoom;
    }

    public void setCallRoom(boolean callRoom) {
        this.mCallRoom = callRoom;
    }

    public List<String> getTags() {
        return mTags;
    }

    public void setTags(List<String> tags) {
        this.mTags = tags;
    }
}
