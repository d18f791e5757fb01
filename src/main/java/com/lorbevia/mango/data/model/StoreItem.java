/*
 * Plain data for one store item that Gson fills from JSON through the @SerializedName keys and
 * that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle every field in the same fixed order, and the CREATOR uses that constructor to
 * rebuild an item. The getters and setters only read and replace fields; no value is checked or
 * derived.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreItem implements Parcelable {

    /**
     * Values this class declares for comparison with getQuality(); nothing here checks that
     * mQuality is one of them.
     */
    public static final String CAR_QUALITY_HIGHT = "HIGHT";
    public static final String CAR_QUALITY_LOW = "LOW";
    public static final String CAR_QUALITY_MIDDLE = "MIDDLE";

    @SerializedName("name")
    private String mName;
    @SerializedName("iconUrl")
    private String mIcon;
    @SerializedName("svgaUrl")
    private String mSvga;
    @SerializedName("expireTime")
    private long mExpireTime;
    /**
     * Filled from the JSON key "selected", and read back through use() rather than a getter named
     * after the field.
     */
    @SerializedName("selected")
    private boolean mUse;
    @SerializedName("price")
    private Price mPrice;
    /**
     * A list of Price values kept beside the single mPrice; both are stored and parcelled
     * independently.
     */
    @SerializedName("priceInMultiple")
    private List<Price> mPrices;
    @SerializedName("codeForVip")
    private int mCodeForVip;
    @SerializedName("description")
    private String mDesc;
    @SerializedName("leftShoulderUrl")
    private String mLeftShoulder;
    @SerializedName("rightShoulderUrl")
    private String mRightShoulder;
    @SerializedName("quality")
    private String mQuality;
    @SerializedName("color")
    private String mSpecialColor;
    @SerializedName("bgUrl")
    private String mSpecialBgUrl;
    @SerializedName("vipLevel")
    private Vip.Level mVipLevel;
    /**
     * Filled from the JSON key "webpUrl", whatever the field name suggests.
     */
    @SerializedName("webpUrl")
    private String mSvgaSpecialIdUrl;

    public int getCodeForVip() {
        return mCodeForVip;
    }

    public String getDesc() {
        return mDesc;
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getLeftShoulder() {
        return mLeftShoulder;
    }

    public String getName() {
        return mName;
    }

    public Price getPrice() {
        return mPrice;
    }

    public List<Price> getPrices() {
        return mPrices;
    }

    public String getQuality() {
        return mQuality;
    }

    public String getRightShoulder() {
        return mRightShoulder;
    }

    public String getSpecialBgUrl() {
        return mSpecialBgUrl;
    }

    public String getSpecialColor() {
        return mSpecialColor;
    }

    public String getSvga() {
        return mSvga;
    }

    public String getSvgaSpecialIdUrl() {
        return mSvgaSpecialIdUrl;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    public void setCodeForVip(int codeForVip) {
        mCodeForVip = codeForVip;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setExpireTime(long expireTime) {
        mExpireTime = expireTime;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setLeftShoulder(String leftShoulder) {
        mLeftShoulder = leftShoulder;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPrice(Price price) {
        mPrice = price;
    }

    public void setPrices(List<Price> prices) {
        mPrices = prices;
    }

    public void setQuality(String quality) {
        mQuality = quality;
    }

    public void setRightShoulder(String rightShoulder) {
        mRightShoulder = rightShoulder;
    }

    public void setSpecialBgUrl(String specialBgUrl) {
        mSpecialBgUrl = specialBgUrl;
    }

    public void setSpecialColor(String specialColor) {
        mSpecialColor = specialColor;
    }

    public void setSvga(String svga) {
        mSvga = svga;
    }

    public void setSvgaSpecialIdUrl(String svgaSpecialIdUrl) {
        mSvgaSpecialIdUrl = svgaSpecialIdUrl;
    }

    public void setUse(boolean use) {
        mUse = use;
    }

    public void setVipLevel(Vip.Level vipLevel) {
        mVipLevel = vipLevel;
    }

    public boolean use() {
        return mUse;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a field in only one of the two methods shifts every later read onto the wrong
     * value.
     */
    protected StoreItem(Parcel in) {
        mName = in.readString();
        mIcon = in.readString();
        mSvga = in.readString();
        mExpireTime = in.readLong();
        // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // as true.
        mUse = in.readByte() != 0;
        mPrice = in.readParcelable(Price.class.getClassLoader());
        // Paired with writeTypedList, so a null list written on one side comes back as null rather
        // than empty.
        mPrices = in.createTypedArrayList(Price.CREATOR);
        mCodeForVip = in.readInt();
        mDesc = in.readString();
        mLeftShoulder = in.readString();
        mRightShoulder = in.readString();
        mQuality = in.readString();
        mSpecialColor = in.readString();
        mSpecialBgUrl = in.readString();
        // The level travels as its name() string; a null string restores a null level instead of
        // calling valueOf.
        String vipLevel = in.readString();
        mVipLevel = vipLevel != null ? Vip.Level.valueOf(vipLevel) : null;
        mSvgaSpecialIdUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mIcon);
        dest.writeString(mSvga);
        dest.writeLong(mExpireTime);
        // Encoded as 1 or 0 to match the readByte check in the Parcel constructor.
        dest.writeByte((byte) (mUse ? 1 : 0));
        dest.writeParcelable(mPrice, flags);
        dest.writeTypedList(mPrices);
        dest.writeInt(mCodeForVip);
        dest.writeString(mDesc);
        dest.writeString(mLeftShoulder);
        dest.writeString(mRightShoulder);
        dest.writeString(mQuality);
        dest.writeString(mSpecialColor);
        dest.writeString(mSpecialBgUrl);
        // Null is written as a null string so the reader can tell an absent level from a named
        // one.
        dest.writeString(mVipLevel != null ? mVipLevel.name() : null);
        dest.writeString(mSvgaSpecialIdUrl);
    }

    public static final Creator<StoreItem> CREATOR = new Creator<StoreItem>() {
        @Override
        public StoreItem createFromParcel(Parcel in) {
            return new StoreItem(in);
        }

        @Override
        public StoreItem[] newArray(int size) {
            return new StoreItem[size];
        }
    };
}
