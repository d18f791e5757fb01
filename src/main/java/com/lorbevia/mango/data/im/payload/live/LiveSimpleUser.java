/*
 * Carries a compact user record that Gson reads (uid, "head" avatar, "headbox" headwear,
 * private-pay flag, VIP level) and that can be passed between Android components as a Parcelable.
 * Equality and hashing use only uid, avatar and headwear. Two records that differ only in
 * private-pay or VIP level therefore count as equal in sets and as map keys.
 */
package com.lorbevia.mango.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.Vip;

import java.util.Objects;

public class LiveSimpleUser implements Parcelable {
    @SerializedName("uid")
    private long mUid;
    @SerializedName("head")
    private String mAvatar;
    @SerializedName("headbox")
    private String mHeadwear;
    @SerializedName("privatePay")
    private boolean mPrivatePay;
    @SerializedName("vipLevel")
    private Vip.Level mVipLevel;

    public LiveSimpleUser() { }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveSimpleUser that = (LiveSimpleUser) o;
        return mUid == that.mUid &&
                Objects.equals(mAvatar, that.mAvatar) && Objects.equals(mHeadwear, that.mHeadwear);
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getHeadwear() {
        return mHeadwear;
    }

    public long getUid() {
        return mUid;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUid, mAvatar, mHeadwear);
    }

    public boolean isPrivatePay() {
        return mPrivatePay;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setHeadwear(String headwear) {
        mHeadwear = headwear;
    }

    public void setPrivatePay(boolean privatePay) {
        mPrivatePay = privatePay;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setVipLevel(Vip.Level vipLevel) {
        mVipLevel = vipLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor must read uid, avatar,
     * headwear, the flag byte and the VIP level in exactly this order, or later values are read
     * from the wrong offsets.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mUid);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mHeadwear);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.mPrivatePay ? 1 : 0));
        // writeValue tags the value with its type and accepts null, which is why the reader uses
        // readValue with a class loader and a cast.
        dest.writeValue(this.mVipLevel);
    }

    protected LiveSimpleUser(Parcel in) {
        this.mUid = in.readLong();
        this.mAvatar = in.readString();
        this.mHeadwear = in.readString();
        this.mPrivatePay = in.readByte() != 0;
        this.mVipLevel = (Vip.Level) in.readValue(Vip.Level.class.getClassLoader());
    }

    public static final Parcelable.Creator<LiveSimpleUser> CREATOR = new Parcelable.Creator<LiveSimpleUser>() {
        @Override
        public LiveSimpleUser createFromParcel(Parcel source) {
            return new LiveSimpleUser(source);
        }

        @Override
        public LiveSimpleUser[] newArray(int size) {
            return new LiveSimpleUser[size];
        }
    };
}
