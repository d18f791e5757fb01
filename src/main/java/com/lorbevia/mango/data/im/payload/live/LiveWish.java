/*
 * Holds one live wish parsed by Gson: target and completed counts, award beans, the gift's id,
 * name, icon and rarity, a config id, guide text and the list of users who assisted. It is
 * Parcelable so it can be passed between Android components. Every scalar field is written
 * directly, while the assist-user list travels as a single JSON string that Gson rebuilds on the
 * reading side.
 */
package com.lorbevia.mango.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.mango.data.model.ContributionUser;

import java.util.List;

public class LiveWish implements Parcelable {
    @SerializedName("wishNumber")
    private int mWishNumber;
    @SerializedName("awardBeans")
    private int mAwardBeans;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("completeNumber")
    private int mCompleteNumber;
    @SerializedName("gid")
    private long mGid;
    @SerializedName("rarity")
    private int mRarity;
    @SerializedName("giftName")
    private String mGiftName;
    @SerializedName("userName")
    private String mUserName;
    @SerializedName("confId")
    private int mConfId;
    @SerializedName("guideTier")
    private String mGuideTier;
    @SerializedName("assisUsers")
    private List<ContributionUser> mAssisUsers;
    @SerializedName("guideContent")
    private String mGuideContent;

    public LiveWish() { }

    public List<ContributionUser> getAssisUsers() {
        return mAssisUsers;
    }

    public int getAwardBeans() {
        return mAwardBeans;
    }

    public int getCompleteNumber() {
        return mCompleteNumber;
    }

    public int getConfId() {
        return mConfId;
    }

    public long getGid() {
        return mGid;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public String getGuideContent() {
        return mGuideContent;
    }

    public String getGuideTier() {
        return mGuideTier;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getRarity() {
        return mRarity;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getWishNumber() {
        return mWishNumber;
    }

    public void setAssisUsers(List<ContributionUser> assisUsers) {
        mAssisUsers = assisUsers;
    }

    public void setAwardBeans(int awardBeans) {
        mAwardBeans = awardBeans;
    }

    public void setCompleteNumber(int completeNumber) {
        mCompleteNumber = completeNumber;
    }

    public void setConfId(int confId) {
        mConfId = confId;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }

    public void setGuideContent(String guideContent) {
        mGuideContent = guideContent;
    }

    public void setGuideTier(String guideTier) {
        mGuideTier = guideTier;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setRarity(int rarity) {
        mRarity = rarity;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setWishNumber(int wishNumber) {
        mWishNumber = wishNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here is the wire format. The Parcel constructor reads the same eleven
     * fields in the same order and then the JSON string last, so a field added in one method must
     * be added at the same position in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mWishNumber);
        dest.writeInt(this.mAwardBeans);
        dest.writeString(this.mIconUrl);
        dest.writeInt(this.mCompleteNumber);
        dest.writeLong(this.mGid);
        dest.writeInt(this.mRarity);
        dest.writeString(this.mGiftName);
        dest.writeString(this.mUserName);
        dest.writeInt(this.mConfId);
        dest.writeString(this.mGuideTier);
        dest.writeString(this.mGuideContent);
        // ContributionUser is not Parcelable, so the list travels as its JSON.
        dest.writeString(new Gson().toJson(this.mAssisUsers));
    }

    protected LiveWish(Parcel in) {
        this.mWishNumber = in.readInt();
        this.mAwardBeans = in.readInt();
        this.mIconUrl = in.readString();
        this.mCompleteNumber = in.readInt();
        this.mGid = in.readLong();
        this.mRarity = in.readInt();
        this.mGiftName = in.readString();
        this.mUserName = in.readString();
        this.mConfId = in.readInt();
        this.mGuideTier = in.readString();
        this.mGuideContent = in.readString();
        // The anonymous TypeToken subclass keeps the generic type List<ContributionUser> at
        // runtime; with a raw List.class, Gson would build maps instead of ContributionUser
        // objects. A null list was written as "null" and reads back as null, and an empty one was
        // written as "[]" and reads back empty.
        this.mAssisUsers = new Gson().fromJson(in.readString(), new TypeToken<List<ContributionUser>>() {
        }.getType());
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel. createFromParcel delegates to
     * the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<LiveWish> CREATOR = new Parcelable.Creator<LiveWish>() {
        @Override
        public LiveWish createFromParcel(Parcel source) {
            return new LiveWish(source);
        }

        @Override
        public LiveWish[] newArray(int size) {
            return new LiveWish[size];
        }
    };
}
