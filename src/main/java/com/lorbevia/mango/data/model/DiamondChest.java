/*
 * Holds a jump URL, a title and two countdown values decoded by Gson, and passes them between
 * components as a Parcelable. The Parcel order is string, string, long, long in both writeToParcel
 * and the Parcel constructor.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiamondChest implements Parcelable {

	/**
	 * jumpUrl : xxxx
	 * title : xxxxxx
	 * countdownTime : 1234567
	 * countdownSecond : 1234567
	 */

	@SerializedName("jumpUrl")
	private String jumpUrl;
	@SerializedName("title")
	private String title;

	/**
	 * Despite the field and accessor names, this value comes from the "countdownTime" key.
	 * getExpireTime and setExpireTime read and write it separately from the "countdownSecond"
	 * value.
	 */
	@SerializedName("countdownTime")
	private long mExpireTime;

	@SerializedName("countdownSecond")
	private long mCountDownSecond;

	public long getCountDownSecond() {
		return mCountDownSecond;
	}

	public long getExpireTime() {
		return mExpireTime;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setCountDownSecond(long countDownSecond) {
		mCountDownSecond = countDownSecond;
	}

	public void setExpireTime(long expireTime) {
		mExpireTime = expireTime;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Reads jumpUrl, title, then the two longs in the order written. Swapping the two long reads
	 * would exchange the countdown values without any error, because both have the same type.
	 */
	protected DiamondChest(Parcel in) {
		jumpUrl = in.readString();
		title = in.readString();
		mExpireTime = in.readLong();
		mCountDownSecond = in.readLong();
	}

	public static final Creator<DiamondChest> CREATOR = new Creator<DiamondChest>() {
		@Override
		public DiamondChest createFromParcel(Parcel in) {
			return new DiamondChest(in);
		}

		@Override
		public DiamondChest[] newArray(int size) {
			return new DiamondChest[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(jumpUrl);
		dest.writeString(title);
		dest.writeLong(mExpireTime);
		dest.writeLong(mCountDownSecond);
	}
}
