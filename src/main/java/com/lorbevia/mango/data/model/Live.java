/*
 * Describes one live room as the server returns it: audience and diamond totals, cover and frame
 * images, pull URLs, price and passphrase switches, party, guest, PK and call flags, a background,
 * a sticky node and an RTC config. Gson fills the fields from the keys on each annotation, and the
 * Parcelable methods copy all 29 fields between components. Two rooms count as equal when their
 * live ids match, so sets and map keys treat copies of the same room as one, even if other fields
 * differ. The Parcel constructor and writeToParcel must list the fields in the same order with
 * matching types.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.im.payload.live.LiveSticky;

import java.util.List;

public class Live implements Parcelable {

    /**
     * Named kinds of room. Nothing in this class converts between these constants and the integer
     * mLiveType.
     */
    public enum LiveType {
        LIVE, PARTY,LIVE_SINGLE
    }
    @SerializedName("audienceCount")
    private long mAudienceCount;
    @SerializedName("coverUrl")
    private String mCover;
    @SerializedName("tagList")
    private List<String> mTags;
    @SerializedName("diamondSum")
    private long mDiamondSum;
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("passphaseOn")
    private boolean mPassphraseOn;
    @SerializedName("priceOn")
    private boolean mPriceOn;
    @SerializedName("price")
    private int mPrice;
    @SerializedName("priceInPeriodOn")
    private boolean mPriceInPeriodOn;
    @SerializedName("priceInPeriod")
    private int mPriceInPeriod;
    @SerializedName("secret")
    private boolean mSecretOn;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("pullUrlList")
    private List<String> mPullUrls;
    @SerializedName("pk")
    private boolean mInPk;
    @SerializedName("distance")
    private String mDistance;
    @SerializedName("coverLabelUrl")
    private String mCoverLabelUrl;
    @SerializedName("frameUrl")
    private String mFrameUrl;
    @SerializedName("roomBg")
    private LiveBg mRoomBg;
    @SerializedName("stickyNode")
    private LiveSticky mSticky;
    @SerializedName("partyImg")
    private List<String> mPartyImg;
    @SerializedName("party")
    private boolean mParty;
    @SerializedName("partyBg")
    private String mPartyBg;
    @SerializedName("oldAgora")
    private boolean mOldAgora;
    //是否为语音连麦直播
    @SerializedName("guest")
    private boolean mGuestLive;
    //是否为开启惊喜盲盒模式
    @SerializedName("surpriseBox")
    private boolean mSurpriseBox;
    @SerializedName("liveType")
    private int mLiveType;
    /**
     * Gson maps the object under this key onto RtcConfig, so the JSON must hold an object here and
     * not a plain string.
     */
    @SerializedName("publicAgoraChannelToken")
    private RtcConfig mLiveRtcConfig;
    @SerializedName("call")
    private boolean mInCall;
    @SerializedName("partyRoomType")
    private int mPartyRoomType;

    /**
     * Reads the fields in the exact order and with the exact types that writeToParcel used. A
     * single mismatch shifts every later read and corrupts the rest of the object.
     */
    protected Live(Parcel in) {
        mAudienceCount = in.readLong();
        mCover = in.readString();
        // A list written as null by writeStringList comes back null here, not empty.
        mTags = in.createStringArrayList();
        mDiamondSum = in.readLong();
        mLiveId = in.readLong();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        mPassphraseOn = in.readByte() != 0;
        mPriceOn = in.readByte() != 0;
        mPrice = in.readInt();
        mPriceInPeriodOn = in.readByte() != 0;
        mPriceInPeriod = in.readInt();
        mSecretOn = in.readByte() != 0;
        mTitle = in.readString();
        mPullUrls = in.createStringArrayList();
        mInPk = in.readByte() != 0;
        mDistance = in.readString();
        mCoverLabelUrl = in.readString();
        mFrameUrl = in.readString();
        // Nested Parcelables need a class loader to be found, and a null written by
        // writeParcelable reads back as null.
        mRoomBg = in.readParcelable(LiveBg.class.getClassLoader());
        mSticky = in.readParcelable(LiveSticky.class.getClassLoader());
        mPartyImg = in.createStringArrayList();
        mParty = in.readByte() != 0;
        mPartyBg = in.readString();
        mOldAgora = in.readByte() != 0;
        mGuestLive = in.readByte() != 0;
        mSurpriseBox = in.readByte() != 0;
        mLiveType = in.readInt();
        mLiveRtcConfig = in.readParcelable(RtcConfig.class.getClassLoader());
        mInCall = in.readByte() != 0;
        mPartyRoomType = in.readInt();
    }

    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public String getCover() {
        return mCover;
    }

    public String getCoverLabelUrl() {
        return mCoverLabelUrl;
    }

    public long getDiamondSum() {
        return mDiamondSum;
    }

    public String getDistance() {
        return mDistance;
    }

    public String getFrameUrl() {
        return mFrameUrl;
    }

    public long getLiveId() {
        return mLiveId;
    }

    /**
     * Returns null when the JSON had no publicAgoraChannelToken object or a null was parceled.
     */
    public RtcConfig getLiveRtcConfig() {
        return mLiveRtcConfig;
    }

    public int getLiveType() {
        return mLiveType;
    }

    public String getPartyBg() {
        return mPartyBg;
    }

    public List<String> getPartyImg() {
        return mPartyImg;
    }

    public int getPartyRoomType() {
        return mPartyRoomType;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getPriceInPeriod() {
        return mPriceInPeriod;
    }

    public List<String> getPullUrls() {
        return mPullUrls;
    }

    public LiveBg getRoomBg() {
        return mRoomBg;
    }

    public LiveSticky getSticky() {
        return mSticky;
    }

    public List<String> getTags() {
        return mTags;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Boolean accessors without an "is" prefix, here and below, return flags filled from the pk,
     * passphaseOn, priceInPeriodOn, priceOn and secret keys.
     */
    public boolean inPk() {
        return mInPk;
    }

    public boolean isGuestLive() {
        return mGuestLive;
    }

    public boolean isInCall() {
        return mInCall;
    }

    public boolean isOldAgora() {
        return mOldAgora;
    }

    public boolean isParty() {
        return mParty;
    }

    public boolean isSurpriseBox() {
        return mSurpriseBox;
    }

    public boolean passphraseOn() {
        return mPassphraseOn;
    }

    public boolean priceInPeriodOn() {
        return mPriceInPeriodOn;
    }

    public boolean priceOn() {
        return mPriceOn;
    }

    public boolean secretOn() {
        return mSecretOn;
    }

    public void setAudienceCount(long audienceCount) {
        mAudienceCount = audienceCount;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setCoverLabelUrl(String coverLabelUrl) {
        mCoverLabelUrl = coverLabelUrl;
    }

    public void setDiamondSum(long diamondSum) {
        mDiamondSum = diamondSum;
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }

    public void setFrameUrl(String frameUrl) {
        mFrameUrl = frameUrl;
    }

    public void setGuestLive(boolean guestLive) {
        mGuestLive = guestLive;
    }

    public void setInCall(boolean inCall) {
        mInCall = inCall;
    }

    public void setInPk(boolean inPk) {
        mInPk = inPk;
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }

    public void setLiveRtcConfig(RtcConfig liveRtcConfig) {
        mLiveRtcConfig = liveRtcConfig;
    }

    public void setLiveType(int liveType) {
        mLiveType = liveType;
    }

    public void setOldAgora(boolean oldAgora) {
        mOldAgora = oldAgora;
    }

    public void setParty(boolean party) {
        mParty = party;
    }

    public void setPartyBg(String partyBg) {
        mPartyBg = partyBg;
    }

    public void setPartyImg(List<String> partyImg) {
        mPartyImg = partyImg;
    }

    public void setPartyRoomType(int partyRoomType) {
        mPartyRoomType = partyRoomType;
    }

    public void setPassphraseOn(boolean passphraseOn) {
        mPassphraseOn = passphraseOn;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setPriceInPeriod(int priceInPeriod) {
        mPriceInPeriod = priceInPeriod;
    }

    public void setPriceInPeriodOn(boolean priceInPeriodOn) {
        mPriceInPeriodOn = priceInPeriodOn;
    }

    public void setPriceOn(boolean priceOn) {
        mPriceOn = priceOn;
    }

    public void setPullUrls(List<String> pullUrls) {
        mPullUrls = pullUrls;
    }

    public void setRoomBg(LiveBg roomBg) {
        mRoomBg = roomBg;
    }

    public void setSecretOn(boolean secretOn) {
        mSecretOn = secretOn;
    }

    public void setSticky(LiveSticky sticky) {
        mSticky = sticky;
    }

    public void setSurpriseBox(boolean surpriseBox) {
        mSurpriseBox = surpriseBox;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Compares only mLiveId, so two Live objects with id 42 are equal even if their titles or
     * audience counts differ. A null argument fails the instanceof check and gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Live)) {
            return false;
        }
        return ((Live) obj).mLiveId == mLiveId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals uses, so equal rooms share a hash code. Guava
        // boxes the long and hashes it as a one-element array, so for id 42 the result is 31 + 42
        // = 73.
        return Objects.hashCode(mLiveId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, so a new field has to go in at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mAudienceCount);
        dest.writeString(mCover);
        dest.writeStringList(mTags);
        dest.writeLong(mDiamondSum);
        dest.writeLong(mLiveId);
        // Maps true to byte 1 and false to byte 0, so the constructor's != 0 test restores the
        // original value.
        dest.writeByte((byte) (mPassphraseOn ? 1 : 0));
        dest.writeByte((byte) (mPriceOn ? 1 : 0));
        dest.writeInt(mPrice);
        dest.writeByte((byte) (mPriceInPeriodOn ? 1 : 0));
        dest.writeInt(mPriceInPeriod);
        dest.writeByte((byte) (mSecretOn ? 1 : 0));
        dest.writeString(mTitle);
        dest.writeStringList(mPullUrls);
        dest.writeByte((byte) (mInPk ? 1 : 0));
        dest.writeString(mDistance);
        dest.writeString(mCoverLabelUrl);
        dest.writeString(mFrameUrl);
        // Passes the write flags on to each nested Parcelable, and a null value is written as a
        // null marker that reads back as null.
        dest.writeParcelable(mRoomBg, flags);
        dest.writeParcelable(mSticky, flags);
        dest.writeStringList(mPartyImg);
        dest.writeByte((byte) (mParty ? 1 : 0));
        dest.writeString(mPartyBg);
        dest.writeByte((byte) (mOldAgora ? 1 : 0));
        dest.writeByte((byte) (mGuestLive ? 1 : 0));
        dest.writeByte((byte) (mSurpriseBox ? 1 : 0));
        dest.writeInt(mLiveType);
        dest.writeParcelable(mLiveRtcConfig, flags);
        dest.writeByte((byte) (mInCall ? 1 : 0));
        // This is the last field written, and it matches the final read in the Parcel constructor.
        dest.writeInt(mPartyRoomType);

    }
}
