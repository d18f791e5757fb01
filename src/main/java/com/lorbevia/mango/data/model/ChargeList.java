/*
 * Gson model of a recharge page response: the user's account, the recharge options from
 * catalogLists and the coupons from couponList.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargeList {
    /**
     * 用户账户
     */
    @SerializedName("account")
    private Account mAccount;

    /**
     * 充值选项列表
     */
    @SerializedName("catalogLists")
    private List<ChargeMethod> chargeMethodList;

    /**
     * 优惠券列表
     */
    @SerializedName("couponList")
    private List<DiamondBackCoupon> couponList;

    public Account getAccount() {
        return mAccount;
    }

    /**
     * Returns the list Gson built, or null when catalogLists is absent, so check for null before
     * iterating.
     */
    public List<ChargeMethod> getChargeMethodList() {
        return chargeMethodList;
    }

    /**
     * Null when couponList is absent from the response.
     */
    public List<DiamondBackCoupon> getCouponList() {
        return couponList;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setChargeMethodList(List<ChargeMethod> chargeMethodList) {
        this.chargeMethodList = chargeMethodList;
    }

    public void setCouponList(List<DiamondBackCoupon> couponList) {
        this.couponList = couponList;
    }
}
