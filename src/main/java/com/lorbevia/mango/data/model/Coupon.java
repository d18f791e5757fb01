/*
 * Represents one coupon decoded by Gson and shown in a multi-type list, where getItemType picks
 * the row type from whether chargeData is present. The coupon also moves between components as a
 * Parcelable. writeToParcel emits thirteen plain fields followed by the nested chargeData, and the
 * Parcel constructor reads them back in the same order. There is no public constructor.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Coupon implements Parcelable, MultiItemEntity {
    public static int COUPON_PAY = 2;
    public static int COUPON_CALL = 5;

    /**
     * Chooses the row type from chargeData alone. A null value gives COUPON_NORMAL's ordinal, 1,
     * and any non-null value gives COUPON_DIAMOND_BACK's ordinal, 0. Because an ordinal is
     * returned, reordering the enum constants swaps these numbers for every coupon.
     */
    @Override
    public int getItemType() {
        if (chargeData == null)
            return Type.COUPON_NORMAL.ordinal();

        return Type.COUPON_DIAMOND_BACK.ordinal();
    }

    /**
     * Row kinds returned by getItemType. Only the position of each constant matters, since
     * ordinal() is what callers receive.
     */
    public enum Type {
        COUPON_DIAMOND_BACK, COUPON_NORMAL
    }

    @SerializedName("id")
    private int id;
    @SerializedName("uuid")
    private int uuid;
    @SerializedName("couponId")
    private int couponId;
    @SerializedName("using")
    private boolean using;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("chargeData")
    private DiamondBackCoupon chargeData;// 充值抵用券
    @SerializedName("remark")
    private String remark;
    @SerializedName("discount")
    private int discount;
    @SerializedName("cubeType")
    private String cubeType;
    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("couponType")
    private int couponType;
    @SerializedName("useTime")
    private long useTime;

    public DiamondBackCoupon getChargeData() {
        return chargeData;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCubeType() {
        return cubeType;
    }

    public int getDiscount() {
        return discount;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public int getUuid() {
        return uuid;
    }

    public boolean isUsing() {
        return using;
    }

    public void setChargeData(DiamondBackCoupon chargeData) {
        this.chargeData = chargeData;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCubeType(String cubeType) {
        this.cubeType = cubeType;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.uuid);
        dest.writeInt(this.couponId);
        // The boolean is written as a single byte, 1 or 0, and restored as true for any nonzero
        // byte.
        dest.writeByte(using ? (byte) 1 : (byte) 0);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.remark);
        dest.writeInt(this.discount);
        dest.writeString(this.cubeType);
        dest.writeString(this.coverUrl);
        dest.writeString(this.name);
        dest.writeInt(this.couponType);
        dest.writeLong(this.useTime);
        // The nested DiamondBackCoupon goes last. A null chargeData is written as a null marker
        // and read back as null, so getItemType gives the same row type after the round trip.
        dest.writeParcelable(this.chargeData, flags);
    }

    /**
     * Must consume values in the exact order writeToParcel wrote them: three ints, a byte, two
     * longs, a string, an int, three strings, an int, a long, then the nested parcelable. A
     * mismatch anywhere shifts every later read.
     */
    protected Coupon(Parcel in) {
        this.id = in.readInt();
        this.uuid = in.readInt();
        this.couponId = in.readInt();
        this.using = in.readByte() != 0;
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.remark = in.readString();
        this.discount = in.readInt();
        this.cubeType = in.readString();
        this.coverUrl = in.readString();
        this.name = in.readString();
        this.couponType = in.readInt();
        this.useTime = in.readLong();
        // Passing the DiamondBackCoupon class loader lets the platform locate that type's CREATOR
        // when rebuilding the nested object.
        this.chargeData = in.readParcelable(DiamondBackCoupon.class.getClassLoader());
    }

    /**
     * Looked up by the platform under the name CREATOR. It rebuilds coupons through the Parcel
     * constructor and allocates empty arrays for newArray.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
