/*
 * Models a gift item that Gson decodes and that is passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must list the fields in the same order and
 * with the same types. Booleans travel as single bytes, and the nullable loop ID travels as a
 * presence byte followed by a long. mIsBag, mLoopId and mQuickCount carry no JSON key annotation,
 * and their setters can fill them.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gift implements Parcelable {
    @SerializedName("gid")
    private long mGid;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("iconUrl")
    private String mIconUrl;
    /**
     * Stored as an int, unlike the long discount price below.
     */
    @SerializedName("price")
    private int mPrice;
    @SerializedName("priceUnit")
    private String mPriceUnit;
    @SerializedName("count")
    private long mCount;
    /**
     * Filled from the "tagUrl" key, so getTag returns that value.
     */
    @SerializedName("tagUrl")
    private String mTag;
    /**
     * Filled from the "multiple" key and read back through showQuicklySendView().
     */
    @SerializedName("multiple")
    private boolean mShowQuicklySendView;
    //区分背包列表与商店列表
    private boolean mIsBag;
    //记录Gift所属的轮次ID
    private Long mLoopId;
    /**
     * Filled from the "userName" key, and getNaming returns it.
     */
    @SerializedName("userName")
    private String mNaming;
    @SerializedName("userHead")
    private String mUserHead;
    /**
     * A list of strings from "nameColor", kept as given with no parsing here.
     */
    @SerializedName("nameColor")
    private List<String> mNameColor;
    @SerializedName("discountPrice")
    private long mDiscountPrice;
    @SerializedName("countdown")
    private long mCountDownTime;
    @SerializedName("type")
    private String mType;
    /**
     * Has no JSON key annotation, but it is written to and read from the parcel like the other
     * fields.
     */
    private long mQuickCount;
    @SerializedName("activeImgUrl")
    private String activeImgUrl;

    /**
     * No-argument constructor that lets code build a Gift and fill it through the setters.
     */
    public Gift() {

    }

    /**
     * Reads in the same order and with the same types as writeToParcel, because one mismatch
     * shifts every later field.
     */
    protected Gift(Parcel in) {
        mGid = in.readLong();
        mName = in.readString();
        mDescription = in.readString();
        mIconUrl = in.readString();
        mPrice = in.readInt();
        mPriceUnit = in.readString();
        mCount = in.readLong();
        mTag = in.readString();
        // A byte of 0 means false and any other value means true, matching the 1 or 0 written
        // below.
        mShowQuicklySendView = in.readByte() != 0;
        mIsBag = in.readByte() != 0;
        // A zero flag byte means no loop ID follows; otherwise the next long is the ID.
        if (in.readByte() == 0) {
            mLoopId = null;
        } else {
            mLoopId = in.readLong();
        }
        mNaming = in.readString();
        mUserHead = in.readString();
        // Reads back the list that writeStringList wrote.
        mNameColor = in.createStringArrayList();
        mDiscountPrice = in.readLong();
        mCountDownTime = in.readLong();
        mType = in.readString();
        mQuickCount = in.readLong();
        activeImgUrl = in.readString();
    }

    public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    public String getActiveImgUrl() {
        return activeImgUrl;
    }

    public long getCount() {
        return mCount;
    }

    public long getCountDownTime() {
        return mCountDownTime;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getDiscountPrice() {
        return mDiscountPrice;
    }

    public long getGid() {
        return mGid;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * Returns null when no loop ID was set or carried in the parcel.
     */
    public Long getLoopId() {
        return mLoopId;
    }

    public String getName() {
        return mName;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public String getNaming() {
        return mNaming;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public long getQuickCount() {
        return mQuickCount;
    }

    public String getTag() {
        return mTag;
    }

    public String getType() {
        return mType;
    }

    public String getUserHead() {
        return mUserHead;
    }

    public boolean isBag() {
        return mIsBag;
    }

    public void setActiveImgUrl(String activeImgUrl) {
        this.activeImgUrl = activeImgUrl;
    }

    public void setBag(boolean bag) {
        mIsBag = bag;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setCountDownTime(long countDownTime) {
        mCountDownTime = countDownTime;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDiscountPrice(long discountPrice) {
        mDiscountPrice = discountPrice;
    }

    public void setGid(long gId) {
        mGid = gId;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setLoopId(Long loopId) {
        mLoopId = loopId;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setNaming(String naming) {
        mNaming = naming;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setPriceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
    }

    public void setQuickCount(long quickCount) {
        mQuickCount = quickCount;
    }

    public void setShowQuicklySendView(boolean showQuicklySendView) {
        mShowQuicklySendView = showQuicklySendView;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUserHead(String userHead) {
        mUserHead = userHead;
    }

    /**
     * Returns the value decoded from the "multiple" key.
     */
    public boolean showQuicklySendView() {
        return mShowQuicklySendView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mGid);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mIconUrl);
        dest.writeInt(mPrice);
        dest.writeString(mPriceUnit);
        dest.writeLong(mCount);
        dest.writeString(mTag);
        dest.writeByte((byte) (mShowQuicklySendView ? 1 : 0));
        dest.writeByte((byte) (mIsBag ? 1 : 0));
        // For example, loop ID 42 writes byte 1 and then long 42, while null writes only byte 0,
        // which keeps null apart from an ID of 0.
        if (mLoopId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mLoopId);
        }
        dest.writeString(mNaming);
        dest.writeString(mUserHead);
        dest.writeStringList(mNameColor);
        dest.writeLong(mDiscountPrice);
        dest.writeLong(mCountDownTime);
        dest.writeString(mType);
        dest.writeLong(mQuickCount);
        dest.writeString(activeImgUrl);
    }

}
