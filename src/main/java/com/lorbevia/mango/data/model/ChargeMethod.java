/*
 * Describes one charge option and its packages as Gson maps them from JSON, and lets both travel
 * in a Parcel. ChargeMethod writes its name, then two flags as single bytes, then its catalog
 * list. Each ChargeCatalog in that list writes its code, amount, price, currency and nested
 * DiamondBackCoupon. The reading constructors consume fields in exactly the order writeToParcel
 * emits them. The CREATOR objects are what the Parcel calls to rebuild single instances and
 * arrays.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A way to charge the wallet (a store or a payment channel) and the packages it sells.
 */
public class ChargeMethod implements Parcelable {

    @SerializedName("name")
    private String mName;

    @SerializedName("ext")
    private boolean mExt;

    @SerializedName("hot")
    private boolean mHot;

    @SerializedName("catalogs")
    private List<ChargeCatalog> mCatalogs;

    public String getName() {
        return mName;
    }

    public boolean isExt() {
        return mExt;
    }

    public boolean hot() {
        return mHot;
    }

    public List<ChargeCatalog> getCatalogs() {
        return mCatalogs;
    }

    public void setCatalogs(List<ChargeCatalog> catalogs) {
        mCatalogs = catalogs;
    }

    public ChargeMethod() {
    }

    protected ChargeMethod(Parcel in) {
        mName = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // back as true. These two reads must stay in the same order as the writes.
        mExt = in.readByte() != 0;
        mHot = in.readByte() != 0;
        // The list is rebuilt with ChargeCatalog.CREATOR, which matches the writeTypedList call in
        // writeToParcel; a null list written there comes back as null.
        mCatalogs = in.createTypedArrayList(ChargeCatalog.CREATOR);
    }

    public static final Creator<ChargeMethod> CREATOR = new Creator<ChargeMethod>() {
        @Override
        public ChargeMethod createFromParcel(Parcel in) {
            return new ChargeMethod(in);
        }

        @Override
        public ChargeMethod[] newArray(int size) {
            return new ChargeMethod[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeByte((byte) (mExt ? 1 : 0));
        dest.writeByte((byte) (mHot ? 1 : 0));
        dest.writeTypedList(mCatalogs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A package: the diamonds it gives for its price, and the coupon the store attaches.
     */
    public static class ChargeCatalog implements Parcelable {

        @SerializedName("catalogCode")
        private String mCatalogCode;

        @SerializedName("amount")
        private long mAmount;

        @SerializedName("price")
        private String mPrice;

        @SerializedName("currency")
        private String mCurrency;

        @SerializedName("chargeCoupon")
        private DiamondBackCoupon mChargeCoupon;

        /**
         * transient keeps Gson from reading or writing this flag, and neither Parcel method
         * touches it, so a catalog rebuilt from JSON or from a Parcel always starts unselected.
         */
        private transient boolean mSelect;

        public String getCatalogCode() {
            return mCatalogCode;
        }

        public long getAmount() {
            return mAmount;
        }

        public String getPrice() {
            return mPrice;
        }

        public String getCurrency() {
            return mCurrency;
        }

        public DiamondBackCoupon getChargeCoupon() {
            return mChargeCoupon;
        }

        public boolean isSelect() {
            return mSelect;
        }

        public void setSelect(boolean select) {
            mSelect = select;
        }

        public ChargeCatalog() {
        }

        protected ChargeCatalog(Parcel in) {
            mCatalogCode = in.readString();
            mAmount = in.readLong();
            mPrice = in.readString();
            mCurrency = in.readString();
            // The coupon is written with writeParcelable, which also records its class name, so
            // reading needs a class loader that can find DiamondBackCoupon. A null coupon comes
            // back as null.
            mChargeCoupon = in.readParcelable(DiamondBackCoupon.class.getClassLoader());
        }

        public static final Creator<ChargeCatalog> CREATOR = new Creator<ChargeCatalog>() {
            @Override
            public ChargeCatalog createFromParcel(Parcel in) {
                return new ChargeCatalog(in);
            }

            @Override
            public ChargeCatalog[] newArray(int size) {
                return new ChargeCatalog[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mCatalogCode);
            dest.writeLong(mAmount);
            dest.writeString(mPrice);
            dest.writeString(mCurrency);
            dest.writeParcelable(mChargeCoupon, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
