/*
 * Represents a user shown in a live room, parsed by Gson from keys such as "uid", "shortId",
 * "head", "name", "fansGroup" and "specialIdGroup", and passed between Android components as a
 * Parcelable. Identity rests on uid and shortId alone. equals and hashCode ignore names, avatars,
 * labels and all decoration fields, so a refreshed copy of the same user matches the old one in a
 * set or map. The nameplate file and special-id file fields have no serialized key and are filled
 * through setters.
 */
package com.lorbevia.mango.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.FansNameplate;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.Vip;

import java.util.List;
import java.util.Objects;

public class LiveUser implements Parcelable {
    @SerializedName("uid")
    private long mUid;
    @SerializedName("shortId")
    private long mShortId;
    @SerializedName("head")
    private String mAvatar;
    @SerializedName("headbox")
    private String mHeadwear;
    @SerializedName("name")
    private String mName;
    @SerializedName("labelUrlList")
    private List<String> mLabels;
    @SerializedName("fansGroup")
    private FansNameplate mFansGroup;
    private String mNameplateFile;
    @SerializedName("specialIdGroup")
    private SpecialId mSpecialId;
    /**
     * Like mNameplateFile, this is set through its setter rather than by a named JSON key, and it
     * is kept across parceling.
     */
    private String mSpecialIdFile;
    @SerializedName("nameColor")
    private List<String> mNameColor;
    @SerializedName("wealthGradeIconUrl")
    private String mWealthIconUrl;
    @SerializedName("tag")
    private List<String> mTags;
    @SerializedName("vipLevel")
    private Vip.Level mVipLevel;

    public LiveUser() {
    }

    /**
     * Compares only uid and shortId, so two LiveUser objects with the same ids but different names
     * or avatars are equal, which matches hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveUser user = (LiveUser) o;
        return mUid == user.mUid && mShortId == user.mShortId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public FansNameplate getFansGroup() {
        return mFansGroup;
    }

    public String getHeadwear() {
        return mHeadwear;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public String getNameplateFile() {
        return mNameplateFile;
    }

    public long getShortId() {
        return mShortId;
    }

    public SpecialId getSpecialId() {
        return mSpecialId;
    }

    public String getSpecialIdFile() {
        return mSpecialIdFile;
    }

    public List<String> getTags() {
        return mTags;
    }

    public long getUid() {
        return mUid;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    public String getWealthIconUrl() {
        return mWealthIconUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUid, mShortId);
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setFansGroup(FansNameplate fansGroup) {
        mFansGroup = fansGroup;
    }

    public void setHeadwear(String headwear) {
        mHeadwear = headwear;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setNameplateFile(String nameplateFile) {
        mNameplateFile = nameplateFile;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setSpecialId(SpecialId specialId) {
        mSpecialId = specialId;
    }

    public void setSpecialIdFile(String mSpecialIdFile) {
        this.mSpecialIdFile = mSpecialIdFile;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setVipLevel(Vip.Level vipLevel) {
        mVipLevel = vipLevel;
    }

    public void setWealthIconUrl(String wealthIconUrl) {
        mWealthIconUrl = wealthIconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format and must match the Parcel constructor field for field.
     * uid and shortId come first, then strings, lists and nested Parcelables in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mUid);
        dest.writeLong(this.mShortId);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mHeadwear);
        dest.writeString(this.mName);
        // writeStringList accepts null, and the reader's createStringArrayList returns null for
        // it, so a missing list stays missing rather than becoming empty.
        dest.writeStringList(this.mLabels);
        // FansNameplate and SpecialId are written as nested Parcelables with the same flags. A
        // null is written as a marker and reads back as null.
        dest.writeParcelable(this.mFansGroup, flags);
        dest.writeString(this.mNameplateFile);
        dest.writeParcelable(this.mSpecialId, flags);
        dest.writeString(this.mSpecialIdFile);
        dest.writeStringList(this.mNameColor);
        dest.writeString(this.mWealthIconUrl);
        dest.writeStringList(this.mTags);
        dest.writeValue(this.mVipLevel);
    }

    protected LiveUser(Parcel in) {
        this.mUid = in.readLong();
        this.mShortId = in.readLong();
        this.mAvatar = in.readString();
        this.mHeadwear = in.readString();
        this.mName = in.readString();
        // createStringArrayList yields an ArrayList (or null), whatever List implementation was
        // written.
        this.mLabels = in.createStringArrayList();
        this.mFansGroup = in.readParcelable(FansNameplate.class.getClassLoader());
        this.mNameplateFile = in.readString();
        this.mSpecialId = in.readParcelable(SpecialId.class.getClassLoader());
        this.mSpecialIdFile = in.readString();
        this.mNameColor = in.createStringArrayList();
        this.mWealthIconUrl = in.readString();
        this.mTags = in.createStringArrayList();
        // readValue needs the class loader because writeValue stored a typed value, and the cast
        // matches the declared Vip.Level.
        this.mVipLevel = (Vip.Level) in.readValue(Vip.Level.class.getClassLoader());
    }

    public static final Parcelable.Creator<LiveUser> CREATOR = new Parcelable.Creator<LiveUser>() {
        @Override
        public LiveUser createFromParcel(Parcel source) {
            return new LiveUser(source);
        }

        @Override
        public LiveUser[] newArray(int size) {
            return new LiveUser[size];
        }
    };
}
