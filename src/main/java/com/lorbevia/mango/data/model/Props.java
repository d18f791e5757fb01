/*
 * Represents a prop item parsed by Gson (type, name, icon URL and jump URL) that can be passed as
 * a Parcelable. Its Parcel layout is four strings written and read in the same order. BLIND_BOX is
 * one named type string. The nested Detail and ExtraInfo classes hold a separate type together
 * with a price and a price unit, and they are neither Parcelable nor referenced by Props fields.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Props implements Parcelable {

    /**
     * Compare this with getType() using equals, because parsed strings are separate objects and ==
     * would not match them.
     */
    public static final String BLIND_BOX = "BLIND_BOX";

    public static final Creator<Props> CREATOR = new Creator<Props>() {
        @Override
        public Props createFromParcel(Parcel in) {
            return new Props(in);
        }

        @Override
        public Props[] newArray(int size) {
            return new Props[size];
        }
    };

    /**
     * The JSON key here is "ptype", while Detail reads its own type from "type".
     */
    @SerializedName("ptype")
    private String mType;

    @SerializedName("name")
    private String mName;

    @SerializedName("iconUrl")
    private String mIconUrl;

    @SerializedName("effectJumpUrl")
    private String mJumpUrl;

    /**
     * Parcel.readString gives back null for a null that writeString wrote, so absent fields
     * round-trip as null.
     */
    protected Props(Parcel in) {
        mType = in.readString();
        mName = in.readString();
        mIconUrl = in.readString();
        mJumpUrl = in.readString();
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public void setJumpUrl(String mJumpUrl) {
        this.mJumpUrl = mJumpUrl;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mName);
        dest.writeString(mIconUrl);
        dest.writeString(mJumpUrl);
    }

    /**
     * A separate JSON shape keyed "type" and "extraInfo". It is not part of the Props Parcel, so
     * it is lost if only a Props is parcelled.
     */
    public static class Detail {

        @SerializedName("type")
        private String mType;

        @SerializedName("extraInfo")
        private ExtraInfo mExtraInfo;

        public ExtraInfo getExtraInfo() {
            return mExtraInfo;
        }

        public String getType() {
            return mType;
        }

        public void setExtraInfo(ExtraInfo mExtraInfo) {
            this.mExtraInfo = mExtraInfo;
        }

        public void setType(String mType) {
            this.mType = mType;
        }

        /**
         * Holds a long price and its unit as free text. The number means little without the unit,
         * so read the two together.
         */
        public static class ExtraInfo {

            @SerializedName("price")
            private long mPrice;

            @SerializedName("priceUnit")
            private String mPriceUnit;

            public long getPrice() {
                return mPrice;
            }

            public String getPriceUnit() {
                return mPriceUnit;
            }

            public void setPrice(long mPrice) {
                this.mPrice = mPrice;
            }

            public void setPriceUnit(String mPriceUnit) {
                this.mPriceUnit = mPriceUnit;
            }
        }
    }

}
