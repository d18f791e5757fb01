/*
 * Bundles an Account object, a list of Coupon entries and an integer discount, as decoded by Gson
 * from the "account", "couponList" and "discount" keys. The getters and setters store and return
 * the references unchanged.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponAccount {

	/**
	 * account : {}
	 * couponList : []
	 * discount : 0
	 */

	@SerializedName("account")
	private Account mAccount;

	@SerializedName("discount")
	private int mDiscount;

	@SerializedName("couponList")
	private List<Coupon> mCouponList;

	public Account getAccount() {
		return mAccount;
	}

	public List<Coupon> getCouponList() {
		return mCouponList;
	}

	public int getDiscount() {
		return mDiscount;
	}

	public void setAccount(Account account) {
		mAccount = account;
	}

	public void setCouponList(List<Coupon> couponList) {
		mCouponList = couponList;
	}

	public void setDiscount(int discount) {
		mDiscount = discount;
	}

}
