/*
 * Setup options for a party room as parsed from JSON by Gson: RTC channel config, cover, title,
 * tags, selectable proportions and prices, the chosen proportion, auto-invite, mode, background,
 * seat count and room type. It is also Parcelable, so a config can be handed between Android
 * components; writeToParcel and the Parcel constructor must walk the twelve fields in the same
 * order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PartyPrepareConfig implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor, the only constructor declared
     * here.
     */
    public static final Parcelable.Creator<PartyPrepareConfig> CREATOR = new Parcelable.Creator<PartyPrepareConfig>() {

        @Override
        public PartyPrepareConfig createFromParcel(Parcel in) {
            return new PartyPrepareConfig(in);
        }

        @Override
        public PartyPrepareConfig[] newArray(int size) {
            return new PartyPrepareConfig[size];
        }
    };
    @SerializedName("agoraPartyChannelToken")
    private RtcConfig agoraPartyChannelToken;
    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("tags")
    private List<String> tags;
    /**
     * Both lists hold boxed values, so reading an element into an int or long unboxes it.
     */
    @SerializedName("optionProportionList")
    private List<Integer> optionProportionList;
    @SerializedName("optionPriceList")
    private List<Long> optionPriceList;

    @SerializedName("proportion")
    private int proportion;
    @SerializedName("autoInvite")
    private int autoInvite;
    @SerializedName("mode")
    private int mode;
    @SerializedName("bgUrl")
    private String mBgUrl;
    /**
     * The JSON key maxPosition is stored in mSeatMode, so the accessors use a different name than
     * the key.
     */
    @SerializedName("maxPosition")
    private int mSeatMode;
    @SerializedName("partyRoomType")
    private int mPartyRoomType;

    protected PartyPrepareConfig(Parcel in) {
        agoraPartyChannelToken = in.readParcelable(RtcConfig.class.getClassLoader());
        coverUrl = in.readString();
        title = in.readString();
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written.
        tags = in.createStringArrayList();

        // readList fills an existing list, so one is created first; a list written as null is read
        // back as empty, not null, since its length marker is -1 and no element is read.
        optionProportionList = new ArrayList<>();
        // The Integer and Long class loaders are passed for element lookup; the elements are boxed
        // values written by writeList.
        in.readList(optionProportionList, Integer.class.getClassLoader());

        optionPriceList = new ArrayList<>();
        in.readList(optionPriceList, Long.class.getClassLoader());

        // The int fields follow the lists in the exact order they are written below.
        proportion = in.readInt();
        autoInvite = in.readInt();
        mode = in.readInt();
        mBgUrl = in.readString();
        mSeatMode = in.readInt();
        mPartyRoomType = in.readInt();
    }

    public RtcConfig getAgoraPartyChannelToken() {
        return agoraPartyChannelToken;
    }

    public int getAutoInvite() {
        return autoInvite;
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getMode() {
        return mode;
    }

    public List<Long> getOptionPriceList() {
        return optionPriceList;
    }

    public List<Integer> getOptionProportionList() {
        return optionProportionList;
    }

    public int getPartyRoomType() {
        return mPartyRoomType;
    }

    public int getProportion() {
        return proportion;
    }

    public int getSeatMode() {
        return mSeatMode;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setAgoraPartyChannelToken(RtcConfig agoraPartyChannelToken) {
        this.agoraPartyChannelToken = agoraPartyChannelToken;
    }

    public void setAutoInvite(int autoInvite) {
        this.autoInvite = autoInvite;
    }

    public void setBgUrl(String bgUrl) {
        mBgUrl = bgUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOptionPriceList(List<Long> optionPriceList) {
        this.optionPriceList = optionPriceList;
    }

    public void setOptionProportionList(List<Integer> optionProportionList) {
        this.optionProportionList = optionProportionList;
    }

    public void setPartyRoomType(int partyRoomType) {
        mPartyRoomType = partyRoomType;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public void setSeatMode(int seatMode) {
        mSeatMode = seatMode;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null RTC config is written as a null marker and comes back null.
        dest.writeParcelable(agoraPartyChannelToken, flags);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeStringList(tags);
        // writeList tags each element with its type, and readList in the constructor relies on
        // those tags to restore Integer and Long values.
        dest.writeList(optionProportionList);
        dest.writeList(optionPriceList);
        dest.writeInt(proportion);
        dest.writeInt(autoInvite);
        dest.writeInt(mode);
        dest.writeString(mBgUrl);
        dest.writeInt(mSeatMode);
        dest.writeInt(mPartyRoomType);
    }
}
