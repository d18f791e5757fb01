/*
 * Wraps a single nameplate URL string, read by Gson from the "nameplateUrl" key, with a plain
 * getter and setter.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class ClubNameplateBg {

	/**
	 * "nameplateUrl":""
	 */

	@SerializedName("nameplateUrl")
	private String mNameplateUrl;

	public String getNameplateUrl() {
		return mNameplateUrl;
	}

	public void setNameplateUrl(String nameplateUrl) {
		mNameplateUrl = nameplateUrl;
	}

}
