/*
 * Carries the setup values for starting a live broadcast, which Gson fills from the JSON keys
 * named in the @SerializedName annotations. Those values are push stream names and URLs with a
 * retry pair, RTC and push video profiles, cover and title, ticket prices and price options, tags,
 * audit state, RTC channel configs, host interaction entries, live task links, party parameters, a
 * living id and a banned end time. The object also travels between Android components as a
 * Parcelable. A Parcel is read back by position only, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. CREATOR hands that constructor to the framework.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LivePrepare implements Parcelable {

    @SerializedName("streamName")
    private String mStreamName;
    @SerializedName("publishStreamUrl")
    private String mPushStreamUrl;

    /**
     * Set together with the two retry fields below it, which form a second stream name and publish
     * URL pair; this class only stores them and does not choose between the pairs.
     */
    @SerializedName("retry")
    private boolean mRetry;
    @SerializedName("retryStreamName")
    private String mRetryStreamName;
    @SerializedName("retryPublishStreamUrl")
    private String mRetryPushStreamUrl;

    @SerializedName("pkVideoProfile")
    private RtcVideoProfile mPkVideoProfile;

    @SerializedName("gl1VideoProfile")
    private RtcVideoProfile mGl1VideoProfile;

    @SerializedName("videoProfile")
    private PushVideoProfile mPushVideoProfile;

    @SerializedName("coverUrl")
    private String mCoverUrl;
    @SerializedName("title")
    private String mTitle;

    @SerializedName("nobypass")
    private boolean mNoBypass;

    /**
     * The two ticket prices are ints, while the option price lists hold Long values and are
     * parcelled as generic lists rather than typed lists.
     */
    @SerializedName("ticketPrice")
    private int mTicketPrice;
    @SerializedName("ticketPriceInPeriod")
    private int mTicketPriceInPeriod;
    @SerializedName("optionPriceList")
    private List<Long> mTickets;
    @SerializedName("optionPriceInPeriodList")
    private List<Long> mPriceInPeriods;
    @SerializedName("newOptionPriceList")
    private List<PrivitePrice> mNewOptionPriceList;
    @SerializedName("ticketPassphase")
    private String mTicketPassphase;

    @SerializedName("coverLabels")
    private List<CoverLabel> mCoverLabels;
    /**
     * Unlike its neighbours, this field has no JSON key annotation; setLiveTag and the parcel
     * round trip are the shown ways it gets a value.
     */
    private LiveTag mLiveTag;

    @SerializedName("optionTagList")
    private List<String> mOptionTags;
    @SerializedName("tagList")
    private List<String> mTags;
    @SerializedName("auditing")
    private Auditing mAuditing;
    /**
     * No getter or setter exists for this config in this class; it is filled by Gson from
     * "agoraChannelToken" and kept across parcelling between mLiveTag and mPartyPrepareParams.
     */
    @SerializedName("agoraChannelToken")
    private RtcConfig mRtcConfig;
    @SerializedName("publicAgoraChannelToken")
    private RtcConfig mLiveRtcConfig;//直播间推流参数
    @SerializedName("privateAgoraChannelToken")
    private RtcConfig mPrivateRtcConfig;//私密直播间推流参数

    @SerializedName("agoraPublishStreamUrl")
    private String mRtcPushStreamUrl;

    @SerializedName("hostInteractive")
    private boolean mShowHostInteraction;
    @SerializedName("hostInteractiveList")
    private List<HostInteraction> mHostInteractions;

    @SerializedName("liveTask")
    private boolean liveTask;
    @SerializedName("liveTaskUrl")
    private String liveTaskUrl;
    @SerializedName("liveTaskIcon")
    private String liveTaskIcon;
    @SerializedName("liveTaskTag")
    private String liveTaskTag;

    @SerializedName("partyPrepareParams")
    private PartyPrepareConfig mPartyPrepareParams;
    /**
     * Read from the key "livingId"; setLid lets callers replace it after parsing.
     */
    @SerializedName("livingId")
    private long mLid;
    @SerializedName("bannedEndTime")
    private long mBannedEndTime;

    public String getPushStreamUrl() {
        return mPushStreamUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getRetryPushStreamUrl() {
        return mRetryPushStreamUrl;
    }

    public String getRetryStreamName() {
        return mRetryStreamName;
    }

    public RtcVideoProfile getPkVideoProfile() {
        return mPkVideoProfile;
    }

    public RtcVideoProfile getGl1VideoProfile() {
        return mGl1VideoProfile;
    }

    public PushVideoProfile getPushVideoProfile() {
        return mPushVideoProfile;
    }

    public boolean retry() {
        return mRetry;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isNoBypass() {
        return mNoBypass;
    }

    public void setShowHostInteraction(boolean showHostInteraction) {
        mShowHostInteraction = showHostInteraction;
    }

    public boolean isShowHostInteraction() {
        return mShowHostInteraction;
    }

    public void setHostInteractions(List<HostInteraction> hostInteractions) {
        mHostInteractions = hostInteractions;
    }

    public List<HostInteraction> getHostInteractions() {
        return mHostInteractions;
    }

    public LiveTag getLiveTag() {
        return mLiveTag;
    }

    public List<String> getOptionTags() {
        return mOptionTags;
    }

    public List<String> getTags() {
        return mTags;
    }

    public List<Long> getPriceInPeriods() {
        return mPriceInPeriods;
    }

    public List<Long> getTickets() {
        return mTickets;
    }

    public int getTicketPriceInPeriod() {
        return mTicketPriceInPeriod;
    }

    public int getTicketPrice() {
        return mTicketPrice;
    }

    public String getTicketPassphase() {
        return mTicketPassphase;
    }

    public Auditing getAuditing() {
        return mAuditing;
    }

    public void setLiveTag(LiveTag liveTag) {
        mLiveTag = liveTag;
    }

    public String getRtcPushStreamUrl() {
        return mRtcPushStreamUrl;
    }

    public List<CoverLabel> getCoverLabels() {
        return mCoverLabels;
    }

    public void setCoverLabels(List<CoverLabel> coverLabels) {
        mCoverLabels = coverLabels;
    }

    public boolean isLiveTask() {
        return liveTask;
    }

    public String getLiveTaskUrl() {
        return liveTaskUrl;
    }

    public PartyPrepareConfig getPartyPrepareParams() {
        return mPartyPrepareParams;
    }

    public void setPartyPrepareParams(PartyPrepareConfig partyPrepareParams) {
        mPartyPrepareParams = partyPrepareParams;
    }

    public long getLid() {
        return mLid;
    }

    public void setLid(long lid) {
        mLid = lid;
    }

    public long getBannedEndTime() {
        return mBannedEndTime;
    }

    public void setBannedEndTime(long bannedEndTime) {
        mBannedEndTime = bannedEndTime;
    }

    public List<PrivitePrice> getNewOptionPriceList() {
        return mNewOptionPriceList;
    }

    public String getLiveTaskTag() {
        return liveTaskTag;
    }

    public String getLiveTaskIcon() {
        return liveTaskIcon;
    }

    public RtcConfig getLiveRtcConfig() {
        return mLiveRtcConfig;
    }

    public RtcConfig getPrivateRtcConfig() {
        return mPrivateRtcConfig;
    }

    public void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        mPushStreamUrl = pushStreamUrl;
    }

    public void setRetryStreamName(String retryStreamName) {
        mRetryStreamName = retryStreamName;
    }

    public void setRetryPushStreamUrl(String retryPushStreamUrl) {
        mRetryPushStreamUrl = retryPushStreamUrl;
    }

    public void setPkVideoProfile(RtcVideoProfile pkVideoProfile) {
        mPkVideoProfile = pkVideoProfile;
    }

    public void setGl1VideoProfile(RtcVideoProfile gl1VideoProfile) {
        mGl1VideoProfile = gl1VideoProfile;
    }

    public void setPushVideoProfile(PushVideoProfile pushVideoProfile) {
        mPushVideoProfile = pushVideoProfile;
    }

    public void setRetry(boolean retry) {
        mRetry = retry;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setNoBypass(boolean noBypass) {
        mNoBypass = noBypass;
    }

    public void setTicketPrice(int ticketPrice) {
        mTicketPrice = ticketPrice;
    }

    public void setTicketPriceInPeriod(int ticketPriceInPeriod) {
        mTicketPriceInPeriod = ticketPriceInPeriod;
    }

    public void setTickets(List<Long> tickets) {
        mTickets = tickets;
    }

    public void setPriceInPeriods(List<Long> priceInPeriods) {
        mPriceInPeriods = priceInPeriods;
    }

    public void setNewOptionPriceList(List<PrivitePrice> newOptionPriceList) {
        mNewOptionPriceList = newOptionPriceList;
    }

    public void setTicketPassphase(String ticketPassphase) {
        mTicketPassphase = ticketPassphase;
    }

    public void setOptionTags(List<String> optionTags) {
        mOptionTags = optionTags;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public void setAuditing(Auditing auditing) {
        mAuditing = auditing;
    }

    public void setRtcPushStreamUrl(String rtcPushStreamUrl) {
        mRtcPushStreamUrl = rtcPushStreamUrl;
    }

    public void setLiveTask(boolean liveTask) {
        this.liveTask = liveTask;
    }

    public void setLiveTaskUrl(String liveTaskUrl) {
        this.liveTaskUrl = liveTaskUrl;
    }

    public void setLiveTaskTag(String liveTaskTag) {
        this.liveTaskTag = liveTaskTag;
    }

    public void setLiveTaskIcon(String liveTaskIcon) {
        this.liveTaskIcon = liveTaskIcon;
    }

    public void setLiveRtcConfig(RtcConfig liveRtcConfig) {
        mLiveRtcConfig = liveRtcConfig;
    }

    public void setPrivateRtcConfig(RtcConfig privateRtcConfig) {
        mPrivateRtcConfig = privateRtcConfig;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout: each of the 35 fields is written once, and the
     * constructor below must read them in this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mStreamName);
        dest.writeString(this.mPushStreamUrl);
        dest.writeString(this.mCoverUrl);
        dest.writeString(this.mTicketPassphase);
        dest.writeInt(this.mTicketPrice);
        dest.writeInt(this.mTicketPriceInPeriod);
        dest.writeString(this.mTitle);
        // writeParcelable stores the class name with the value, so readParcelable can rebuild it
        // with the given class loader; a null value is allowed.
        dest.writeParcelable(this.mAuditing, flags);
        dest.writeStringList(this.mOptionTags);
        dest.writeStringList(this.mTags);
        // A boolean goes out as one byte, 1 or 0, and the constructor turns it back with a "!= 0"
        // test.
        dest.writeByte(this.mRetry ? (byte) 1 : (byte) 0);
        dest.writeString(this.mRetryStreamName);
        dest.writeString(this.mRetryPushStreamUrl);
        dest.writeString(this.mRtcPushStreamUrl);
        dest.writeParcelable(this.mPushVideoProfile, flags);
        // writeList tags each Long element with its type, which is why the reader passes Long's
        // class loader.
        dest.writeList(this.mPriceInPeriods);
        dest.writeList(this.mTickets);
        // writeTypedList writes no class names, so the reader must supply the matching element
        // CREATOR, here CoverLabel.CREATOR.
        dest.writeTypedList(this.mCoverLabels);
        dest.writeParcelable(this.mLiveTag, flags);
        dest.writeParcelable(this.mRtcConfig, flags);
        dest.writeParcelable(this.mPartyPrepareParams, flags);
        dest.writeLong(this.mLid);
        dest.writeLong(this.mBannedEndTime);
        dest.writeByte(this.liveTask ? (byte) 1 : (byte) 0);
        dest.writeString(this.liveTaskUrl);
        dest.writeString(this.liveTaskIcon);
        dest.writeString(this.liveTaskTag);
        // The two typed lists come after the four live task values and before the host interaction
        // flag; the reader keeps the same position.
        dest.writeTypedList(mNewOptionPriceList);
        dest.writeTypedList(mHostInteractions);
        dest.writeByte(this.mShowHostInteraction ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mLiveRtcConfig, flags);
        dest.writeParcelable(this.mPrivateRtcConfig, flags);
        dest.writeParcelable(this.mPkVideoProfile, flags);
        dest.writeParcelable(this.mGl1VideoProfile, flags);
        // mNoBypass is the last value written; a new field must be appended after it here and
        // after its read in the constructor.
        dest.writeByte(this.mNoBypass ? (byte) 1 : (byte) 0);
    }

    /**
     * The no-argument constructor leaves every field at its Java default: null references, false,
     * and 0. Gson can use it to create an instance before filling fields.
     */
    public LivePrepare() {
    }

    /**
     * Reads the fields back in writeToParcel's order. If mTicketPrice were read before
     * mTicketPassphase, for example, readInt would consume the string's bytes and every later
     * field would be misaligned.
     */
    protected LivePrepare(Parcel in) {
        this.mStreamName = in.readString();
        this.mPushStreamUrl = in.readString();
        this.mCoverUrl = in.readString();
        this.mTicketPassphase = in.readString();
        this.mTicketPrice = in.readInt();
        this.mTicketPriceInPeriod = in.readInt();
        this.mTitle = in.readString();
        this.mAuditing = in.readParcelable(Auditing.class.getClassLoader());
        this.mOptionTags = in.createStringArrayList();
        this.mTags = in.createStringArrayList();
        this.mRetry = in.readByte() != 0;
        this.mRetryStreamName = in.readString();
        this.mRetryPushStreamUrl = in.readString();
        this.mRtcPushStreamUrl = in.readString();
        this.mPushVideoProfile = in.readParcelable(PushVideoProfile.class.getClassLoader());
        // readList appends into a list that already exists, so a fresh ArrayList is created first.
        // After unparcelling, these two lists are therefore never null, even when null was
        // written.
        this.mPriceInPeriods = new ArrayList<>();
        in.readList(this.mPriceInPeriods, Long.class.getClassLoader());
        this.mTickets = new ArrayList<>();
        in.readList(this.mTickets, Long.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so mCoverLabels,
        // mNewOptionPriceList and mHostInteractions may still be null.
        this.mCoverLabels = in.createTypedArrayList(CoverLabel.CREATOR);
        this.mLiveTag = in.readParcelable(LiveTag.class.getClassLoader());
        this.mRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        this.mPartyPrepareParams = in.readParcelable(PartyPrepareConfig.class.getClassLoader());
        this.mLid = in.readLong();
        this.mBannedEndTime = in.readLong();
        this.liveTask = in.readByte() != 0;
        this.liveTaskUrl = in.readString();
        this.liveTaskIcon = in.readString();
        this.liveTaskTag = in.readString();
        this.mNewOptionPriceList = in.createTypedArrayList(PrivitePrice.CREATOR);
        this.mHostInteractions = in.createTypedArrayList(HostInteraction.CREATOR);
        this.mShowHostInteraction = in.readByte() != 0;
        // Both configs share one type, so only their order tells them apart: the live config is
        // read first, then the private config, matching the two writes.
        this.mLiveRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        this.mPrivateRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        this.mPkVideoProfile = in.readParcelable(RtcVideoProfile.class.getClassLoader());
        this.mGl1VideoProfile = in.readParcelable(RtcVideoProfile.class.getClassLoader());
        this.mNoBypass = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<LivePrepare> CREATOR = new Creator<LivePrepare>() {
        @Override
        public LivePrepare createFromParcel(Parcel source) {
            return new LivePrepare(source);
        }

        @Override
        public LivePrepare[] newArray(int size) {
            return new LivePrepare[size];
        }
    };
}
