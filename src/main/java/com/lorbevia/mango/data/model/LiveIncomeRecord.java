/*
 * Holds one income entry that Gson reads from an element of "liveIncomes": a date, an amount as
 * long, and a remark.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveIncomeRecord {
    @SerializedName("date")
    private String mDate;
    @SerializedName("income")
    private long mIncome;
    @SerializedName("remark")
    private String mRemark;

    public String getDate() {
        return mDate;
    }

    public long getIncome() {
        return mIncome;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setIncome(long income) {
        mIncome = income;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }
}
