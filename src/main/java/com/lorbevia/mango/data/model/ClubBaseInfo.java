/*
 * Carries a fans-group summary that Gson fills from the annotated JSON keys and that can also move
 * between Android components as a Parcelable. A Parcel stores values by position, not by key. So
 * writeToParcel and the Parcel constructor must visit the seven fields in the same order and with
 * matching types. CREATOR is the hook the platform calls to rebuild single instances or arrays.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClubBaseInfo implements Parcelable {

	/**
	 * fansGroupId : 0
	 * fansGroupName :
	 * head :
	 * isOwner : true
	 * lev : 0
	 * levBgUrl :
	 * name :
	 */

	@SerializedName("fansGroupId")
	private long mFansGroupId;
	@SerializedName("fansGroupName")
	private String mFansGroupName;
	@SerializedName("head")
	private String mHead;
	@SerializedName("isOwner")
	private boolean mIsOwner;
	@SerializedName("lev")
	private int mLev;
	@SerializedName("levBgUrl")
	private String mLevBgUrl;
	@SerializedName("name")
	private String mName;

	public long getFansGroupId() {
		return mFansGroupId;
	}

	public String getFansGroupName() {
		return mFansGroupName;
	}

	public String getHead() {
		return mHead;
	}

	public int getLev() {
		return mLev;
	}

	public String getLevBgUrl() {
		return mLevBgUrl;
	}

	public String getName() {
		return mName;
	}

	public boolean isOwner() {
		return mIsOwner;
	}

	public void setFansGroupId(long fansGroupId) {
		mFansGroupId = fansGroupId;
	}

	public void setFansGroupName(String fansGroupName) {
		mFansGroupName = fansGroupName;
	}

	public void setHead(String head) {
		mHead = head;
	}

	public void setLev(int lev) {
		mLev = lev;
	}

	public void setLevBgUrl(String levBgUrl) {
		mLevBgUrl = levBgUrl;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setOwner(boolean owner) {
		mIsOwner = owner;
	}

	/**
	 * The platform looks up this public static field by the name CREATOR when unparceling.
	 * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
	 * array of the requested size.
	 */
	public static final Creator<ClubBaseInfo> CREATOR = new Creator<ClubBaseInfo>() {
		@Override
		public ClubBaseInfo createFromParcel(Parcel in) {
			return new ClubBaseInfo(in);
		}

		@Override
		public ClubBaseInfo[] newArray(int size) {
			return new ClubBaseInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because none of the fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mFansGroupId);
		dest.writeString(mFansGroupName);
		dest.writeString(mHead);
		// The flag is stored as one byte: true becomes 1 and false becomes 0. The reader treats
		// any nonzero byte as true.
		dest.writeByte((byte) (mIsOwner ? 1 : 0));
		dest.writeInt(mLev);
		dest.writeString(mLevBgUrl);
		dest.writeString(mName);
	}

	/**
	 * Reads back in exactly the write order: long, string, string, byte, int, string, string.
	 * Adding or moving a field means changing both methods together; otherwise every later field
	 * is read from the wrong position.
	 */
	protected ClubBaseInfo(Parcel in) {
		mFansGroupId = in.readLong();
		mFansGroupName = in.readString();
		mHead = in.readString();
		mIsOwner = in.readByte() != 0;
		mLev = in.readInt();
		mLevBgUrl = in.readString();
		mName = in.readString();
	}

	/**
	 * No-argument constructor for direct use and for Gson. All fields start at 0, false or null
	 * until set.
	 */
	public ClubBaseInfo() {
	}
}
