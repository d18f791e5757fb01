/*
 * Parcelable model of a server-driven button, decoded by Gson and passed between components. The
 * Parcel constructor and writeToParcel share one field order: key, svga url, showNumber as a byte,
 * number, agreement url, timestamp, and show as a byte. Changing the order on one side without the
 * other shifts every later value.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Button implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("number")
    private int number;

    @SerializedName("svgaUrl")
    private String svgaUrl;

    @SerializedName("agreementUrl")
    private String agreementUrl;

    @SerializedName("showNumber")
    private boolean showNumber;

    @SerializedName("timestamp")
    private long mTimestamp;

    @SerializedName("show")
    private boolean mShow;

    /**
     * Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads back
     * as true.
     */
    protected Button(Parcel in) {
        key = in.readString();
        svgaUrl = in.readString();
        showNumber = in.readByte() != 0;
        number = in.readInt();
        agreementUrl = in.readString();
        mTimestamp = in.readLong();
        mShow = in.readByte() != 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild Button instances and arrays from a Parcel.
     */
    public static final Creator<Button> CREATOR = new Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel in) {
            return new Button(in);
        }

        @Override
        public Button[] newArray(int size) {
            return new Button[size];
        }
    };

    public String getAgreementUrl() {
        return agreementUrl;
    }

    /**
     * Returns the raw key string from the JSON; it is not checked against ButtonKey, so unknown
     * keys come through unchanged.
     */
    public String getKey() {
        return key;
    }

    public int getNumber() {
        return number;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public boolean isShow() {
        return mShow;
    }

    public boolean isShowNumber() {
        return showNumber;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShow(boolean show) {
        mShow = show;
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(svgaUrl);
        dest.writeByte((byte) (showNumber ? 1 : 0));
        dest.writeInt(number);
        dest.writeString(agreementUrl);
        dest.writeLong(mTimestamp);
        dest.writeByte((byte) (mShow ? 1 : 0));
    }

    /**
     * Declares a single constant, and nothing in this class converts the key string to it.
     */
    public enum ButtonKey {
        /**
         * 首充抽奖
         */
        FIRST_CHARGE_TURNTABLE
    }
}
