/*
 * Holds one wish as Gson decodes it from JSON, with each field bound to its JSON key by
 * @SerializedName, and lets it be passed between Android components as a Parcelable. Gson fills
 * the fields directly, and other code reads and changes them through the getters and setters. A
 * parcel copy is written by writeToParcel and rebuilt by the protected Parcel constructor, which
 * CREATOR calls, so those two must walk their fields in the same order with the same types.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wish implements Parcelable {

    /**
     * Gson leaves this null when the JSON has no "assisUsers" key, so getAssisUsers can return
     * null as well as an empty list.
     */
    @SerializedName("assisUsers")
    private List<ContributionUser> mAssisUsers;

    @SerializedName("awardBeans")
    private int mAwardBeans;

    @SerializedName("completeNumber")
    private int mCompleteNumber;

    @SerializedName("endTime")
    private long mEndTime;

    @SerializedName("gid")
    private long mGid;

    @SerializedName("giftCode")
    private int mGiftCode;

    @SerializedName("giftName")
    private String mGiftName;

    @SerializedName("giftPoints")
    private int mGiftPoints;

    @SerializedName("giftPrice")
    private int mGiftPrice;

    @SerializedName("giftUrl")
    private String mGiftUrl;

    @SerializedName("imgUrl")
    private String mImgUrl;

    @SerializedName("origin")
    private int mOrigin;

    @SerializedName("rarity")
    private int mRarity;

    @SerializedName("tier")
    private String mTier;

    @SerializedName("wishNumber")
    private int mWishNumber;

    public List<ContributionUser> getAssisUsers() {
        return mAssisUsers;
    }

    public int getAwardBeans() {
        return mAwardBeans;
    }

    public int getCompleteNumber() {
        return mCompleteNumber;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public long getGid() {
        return mGid;
    }

    public int getGiftCode() {
        return mGiftCode;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public int getGiftPoints() {
        return mGiftPoints;
    }

    public int getGiftPrice() {
        return mGiftPrice;
    }

    public String getGiftUrl() {
        return mGiftUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getOrigin() {
        return mOrigin;
    }

    public int getRarity() {
        return mRarity;
    }

    public String getTier() {
        return mTier;
    }

    public int getWishNumber() {
        return mWishNumber;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getAssisUsers.
     */
    public void setAssisUsers(List<ContributionUser> assisUsers) {
        this.mAssisUsers = assisUsers;
    }

    public void setAwardBeans(int awardBeans) {
        this.mAwardBeans = awardBeans;
    }

    public void setCompleteNumber(int completeNumber) {
        this.mCompleteNumber = completeNumber;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void setGid(long gid) {
        this.mGid = gid;
    }

    public void setGiftCode(int giftCode) {
        this.mGiftCode = giftCode;
    }

    public void setGiftName(String giftName) {
        this.mGiftName = giftName;
    }

    public void setGiftPoints(int giftPoints) {
        this.mGiftPoints = giftPoints;
    }

    public void setGiftPrice(int giftPrice) {
        this.mGiftPrice = giftPrice;
    }

    public void setGiftUrl(String giftUrl) {
        this.mGiftUrl = giftUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setOrigin(int origin) {
        this.mOrigin = origin;
    }

    public void setRarity(int rarity) {
        this.mRarity = rarity;
    }

    public void setTier(String tier) {
        this.mTier = tier;
    }

    public void setWishNumber(int wishNumber) {
        this.mWishNumber = wishNumber;
    }

    /**
     * Android finds this public static field by name to rebuild a Wish from a Parcel.
     * createFromParcel hands the parcel to the protected constructor, and newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Wish> CREATOR = new Parcelable.Creator<Wish>() {
        @Override
        public Wish createFromParcel(Parcel source) {
            return new Wish(source);
        }

        @Override
        public Wish[] newArray(int size) {
            return new Wish[size];
        }
    };

    /**
     * Returns 0 because the written fields hold only primitives and strings and no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the order of reads in Wish(Parcel). For example, mRarity is
        // the first int written and the first int read, and mTier is the first string. Swapping
        // two writes, such as mEndTime and mAwardBeans, would make the reader take a long where an
        // int was written and shift every later field.
        dest.writeInt(this.mRarity);
        dest.writeString(this.mTier);
        dest.writeString(this.mGiftUrl);
        dest.writeInt(this.mOrigin);
        dest.writeLong(this.mEndTime);
        dest.writeInt(this.mAwardBeans);
        dest.writeInt(this.mGiftPoints);
        dest.writeString(this.mGiftName);
        dest.writeInt(this.mCompleteNumber);
        dest.writeInt(this.mWishNumber);
        dest.writeLong(this.mGid);
        dest.writeString(this.mImgUrl);
        dest.writeInt(this.mGiftCode);
        dest.writeInt(this.mGiftPrice);
    }

    /**
     * A public no-arg constructor, so callers and Gson can create an empty Wish. Its numbers start
     * at 0 and its references at null until they are set.
     */
    public Wish() {
    }

    /**
     * Reads the fields back in exactly the sequence writeToParcel wrote them. It is protected, so
     * outside code reaches it through CREATOR.
     */
    protected Wish(Parcel in) {
        this.mRarity = in.readInt();
        this.mTier = in.readString();
        this.mGiftUrl = in.readString();
        this.mOrigin = in.readInt();
        this.mEndTime = in.readLong();
        this.mAwardBeans = in.readInt();
        this.mGiftPoints = in.readInt();
        this.mGiftName = in.readString();
        this.mCompleteNumber = in.readInt();
        this.mWishNumber = in.readInt();
        this.mGid = in.readLong();
        this.mImgUrl = in.readString();
        this.mGiftCode = in.readInt();
        this.mGiftPrice = in.readInt();
    }
}
