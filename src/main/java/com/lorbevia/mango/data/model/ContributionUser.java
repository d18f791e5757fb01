/*
 * Describes one contributor row decoded by Gson, holding an avatar string, a name, a rank, a
 * 64-bit uuid and an int value. Unlike Contribution, it does not implement Parcelable, and its
 * accessors only copy values in and out.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class ContributionUser {

	/**
	 * head :
	 * name :
	 * rank : 0
	 * uuid : 0
	 * value : 0
	 */

	@SerializedName("head")
	private String mHead;
	@SerializedName("name")
	private String mName;
	@SerializedName("rank")
	private int mRank;
	@SerializedName("uuid")
	private long mUuid;
	@SerializedName("value")
	private int mValue;

	public String getHead() {
		return mHead;
	}

	public String getName() {
		return mName;
	}

	public int getRank() {
		return mRank;
	}

	public long getUuid() {
		return mUuid;
	}

	public int getValue() {
		return mValue;
	}

	public void setHead(String head) {
		mHead = head;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setRank(int rank) {
		mRank = rank;
	}

	public void setUuid(long uuid) {
		mUuid = uuid;
	}

	public void setValue(int value) {
		mValue = value;
	}
}
