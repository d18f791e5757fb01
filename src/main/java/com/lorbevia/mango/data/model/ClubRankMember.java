/*
 * Holds one ranked entry decoded by Gson: a group id, an avatar string, a name, name colors, a
 * rank position and a value. The accessors copy these values in and out without checks.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubRankMember {

	/**
	 * fansGroupId : 0
	 * head :
	 * name : 1
	 * nameColor : 1
	 * rank : 1
	 * value : 0
	 */

	@SerializedName("fansGroupId")
	private long mFansGroupId;
	@SerializedName("head")
	public String mHead;
	@SerializedName("name")
	public String mName;
	/**
	 * Decoded as a JSON array of strings, so the key must hold an array. A missing key leaves the
	 * list null, and callers of getNameColor receive that null.
	 */
	@SerializedName("nameColor")
	private List<String> mNameColor;
	@SerializedName("rank")
	public int mRank;
	@SerializedName("value")
	public int mValue;

	public long getFansGroupId() {
		return mFansGroupId;
	}

	public String getHead() {
		return mHead;
	}

	public String getName() {
		return mName;
	}

	public List<String> getNameColor() {
		return mNameColor;
	}

	public int getRank() {
		return mRank;
	}

	public int getValue() {
		return mValue;
	}

	public void setFansGroupId(long fansGroupId) {
		mFansGroupId = fansGroupId;
	}

	public void setHead(String head) {
		mHead = head;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setNameColor(List<String> nameColor) {
		mNameColor = nameColor;
	}

	public void setRank(int rank) {
		mRank = rank;
	}

	public void setValue(int value) {
		mValue = value;
	}
}
