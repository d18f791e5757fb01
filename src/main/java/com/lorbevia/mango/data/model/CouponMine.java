/*
 * Bundles a coupon list with a UserBase for the "mine" key and a nowTime value from the same
 * response. The list field is read from the "list" key, even though its accessors are named
 * getCouponList and setCouponList.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponMine {

	/**
	 * list : []
	 * mine : {"head":"","name":"","uuid":0}
	 * nowTime : 0
	 */

	@SerializedName("nowTime")
	private long mNowTime;

	@SerializedName("mine")
	private UserBase mMine;

	@SerializedName("list")
	private List<Coupon> mCouponList;

	public List<Coupon> getCouponList() {
		return mCouponList;
	}

	public UserBase getMine() {
		return mMine;
	}

	public long getNowTime() {
		return mNowTime;
	}

	public void setCouponList(List<Coupon> couponList) {
		mCouponList = couponList;
	}

	public void setMine(UserBase mine) {
		mMine = mine;
	}

	public void setNowTime(long nowTime) {
		mNowTime = nowTime;
	}

}
