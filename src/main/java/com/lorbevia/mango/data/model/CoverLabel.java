/*
 * Describes one cover label with an id, an image URL, an end time and a used flag. Gson decodes
 * it, and it is passed between components as a Parcelable. Parceling writes int, string, long,
 * byte and reads them back in that order, so both sides must change together.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoverLabel implements Parcelable {

	/**
	 * coverLabelId : 0
	 * coverLabelUrl :
	 * endTime : 0
	 * used : false
	 */

	@SerializedName("coverLabelId")
	private int mCoverLabelId;
	@SerializedName("coverLabelUrl")
	private String mCoverLabelUrl;
	@SerializedName("endTime")
	private long mEndTime;
	@SerializedName("used")
	private boolean mUsed;

	public int getCoverLabelId() {
		return mCoverLabelId;
	}

	public String getCoverLabelUrl() {
		return mCoverLabelUrl;
	}

	public long getEndTime() {
		return mEndTime;
	}

	public boolean isUsed() {
		return mUsed;
	}

	public void setCoverLabelId(int coverLabelId) {
		mCoverLabelId = coverLabelId;
	}

	public void setCoverLabelUrl(String coverLabelUrl) {
		mCoverLabelUrl = coverLabelUrl;
	}

	public void setEndTime(long endTime) {
		mEndTime = endTime;
	}

	public void setUsed(boolean used) {
		mUsed = used;
	}

	protected CoverLabel(Parcel in) {
		mCoverLabelId = in.readInt();
		mCoverLabelUrl = in.readString();
		mEndTime = in.readLong();
		// Any nonzero byte counts as used; writeToParcel only emits 1 or 0.
		mUsed = in.readByte() != 0;
	}

	/**
	 * Found by the platform under the name CREATOR. It rebuilds a label through the Parcel
	 * constructor and allocates empty arrays for newArray.
	 */
	public static final Creator<CoverLabel> CREATOR = new Creator<CoverLabel>() {
		@Override
		public CoverLabel createFromParcel(Parcel in) {
			return new CoverLabel(in);
		}

		@Override
		public CoverLabel[] newArray(int size) {
			return new CoverLabel[size];
		}
	};

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mCoverLabelId);
		dest.writeString(mCoverLabelUrl);
		dest.writeLong(mEndTime);
		dest.writeByte((byte) (mUsed ? 1 : 0));
	}
}
