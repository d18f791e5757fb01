/*
 * Holds a download URL, two flags and a tips string parsed from JSON by Gson, and passes them
 * between Android components as a Parcelable whose write and read orders match field for field.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionInfo implements Parcelable {

    @SerializedName("downloadUrl")
    private String mDownloadUrl;
    @SerializedName("force")
    private boolean mForce;
    @SerializedName("update")
    private boolean mUpdate;
    @SerializedName("updateTips")
    private String mUpdateTips;

    /**
     * Declaring the Parcel constructor removes the implicit default constructor, so this one is
     * needed for plain construction.
     */
    public VersionInfo() {
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUpdateTips() {
        return mUpdateTips;
    }

    public boolean isForce() {
        return mForce;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setForce(boolean force) {
        mForce = force;
    }

    public void setUpdate(boolean update) {
        mUpdate = update;
    }

    public void setUpdateTips(String updateTips) {
        mUpdateTips = updateTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDownloadUrl);
        dest.writeByte((byte) (this.mForce ? 1 : 0));
        dest.writeByte((byte) (this.mUpdate ? 1 : 0));
        dest.writeString(this.mUpdateTips);
    }

    protected VersionInfo(Parcel in) {
        // readString returns null where a null string was written, so a missing URL or tips value
        // survives the round trip as null.
        this.mDownloadUrl = in.readString();
        this.mForce = in.readByte() != 0;
        this.mUpdate = in.readByte() != 0;
        this.mUpdateTips = in.readString();
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
