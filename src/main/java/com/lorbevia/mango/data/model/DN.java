/*
 * Holds a boolean state and three strings, a URL, an H5 URL and a result, decoded by Gson from the
 * "state", "url", "h5_url" and "result" keys. The accessors pass values through with no checks. A
 * missing state key leaves the flag false, and a missing string key leaves that string null.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class DN {

	/**
	 * state : true
	 * url : xxx
	 * h5_url : xxx/h5/xxxx
	 * result : xxxx
	 */
	@SerializedName("state")
	private boolean mState;
	@SerializedName("url")
	private String  mUrl;
	@SerializedName("h5_url")
	private String  mH5Url;
	@SerializedName("result")
	private String  mResult;

	public String getH5Url() {
		return mH5Url;
	}

	public String getResult() {
		return mResult;
	}

	public String getUrl() {
		return mUrl;
	}

	public boolean isState() {
		return mState;
	}

	public void setH5Url(String h5Url) {
		mH5Url = h5Url;
	}

	public void setResult(String result) {
		mResult = result;
	}

	public void setState(boolean state) {
		mState = state;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

}
