package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A way to charge the wallet (a store or a payment channel) and the packages it sells.
 */
public class ChargeMethod {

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

    /**
     * A package: the diamonds it gives for its price, and the coupon the store attaches.
     */
    public static class ChargeCatalog {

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
    }
}
