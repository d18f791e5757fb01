/*
 * Describes an effect with a source URL, a duration, a maxFace limit and a type code decoded by
 * Gson, plus a path string kept alongside them. The accessors store and return values unchanged.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class DynamicEffect {

	/**
	 * sourceUrl : xxxx
	 * duration : 0
	 * maxFace : 10
	 * type : 1
	 */

	@SerializedName("sourceUrl")
	private String mUrl;
	@SerializedName("duration")
	private long mDuration;
	@SerializedName("maxFace")
	private int mMaxFace;
	@SerializedName("type")
	private int mType;

	private String mPath;

	public long getDuration() {
		return mDuration;
	}

	public int getMaxFace() {
		return mMaxFace;
	}

	public String getPath() {
		return mPath;
	}

	public int getType() {
		return mType;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setDuration(long duration) {
		mDuration = duration;
	}

	public void setMaxFace(int maxFace) {
		mMaxFace = maxFace;
	}

	public void setPath(String path) {
		mPath = path;
	}

	public void setType(int type) {
		mType = type;
	}

	public void setUrl(String url) {
		mUrl = url;
	}
}
