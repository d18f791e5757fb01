/*
 * Models a live tag that Gson reads from JSON and that can travel in a Parcel. Its three
 * constructors fill different subsets of the fields: nothing, a name alone, or a cover label id
 * with its url. The Parcel form writes the name, cover label id, cover label url and the checked
 * flag as one byte. They are read back in that same order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A tag a host can put on a live, with its cover label.
 */
public class LiveTag implements Parcelable {

    public LiveTag() {
    }

    public LiveTag(String name) {
        mName = name;
    }

    /**
     * Builds a tag from a cover label only. The name stays null and checked stays false, and both
     * are still written when the tag is parceled.
     */
    public LiveTag(long coverLabelId, String coverLabelUrl) {
        mCoverLabelId = coverLabelId;
        mCoverLabelUrl = coverLabelUrl;
    }

    protected LiveTag(Parcel in) {
        mName = in.readString();
        mCoverLabelId = in.readLong();
        mCoverLabelUrl = in.readString();
        // The flag is stored as a single byte, 1 for true, so any nonzero byte reads back as
        // checked.
        mChecked = in.readByte() != 0;
    }

    public static final Creator<LiveTag> CREATOR = new Creator<LiveTag>() {
        @Override
        public LiveTag createFromParcel(Parcel in) {
            return new LiveTag(in);
        }

        @Override
        public LiveTag[] newArray(int size) {
            return new LiveTag[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeLong(mCoverLabelId);
        dest.writeString(mCoverLabelUrl);
        dest.writeByte((byte) (mChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("name")
    private String mName;

    @SerializedName("coverLabelId")
    private long mCoverLabelId;

    @SerializedName("coverLabelUrl")
    private String mCoverLabelUrl;

    @SerializedName("checked")
    private boolean mChecked;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public long getCoverLabelId() {
        return mCoverLabelId;
    }

    public void setCoverLabelId(long coverLabelId) {
        mCoverLabelId = coverLabelId;
    }

    public String getCoverLabelUrl() {
        return mCoverLabelUrl;
    }

    public void setCoverLabelUrl(String coverLabelUrl) {
        mCoverLabelUrl = coverLabelUrl;
    }

    public boolean checked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
