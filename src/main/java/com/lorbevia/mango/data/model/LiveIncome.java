/*
 * Holds a clan income summary parsed by Gson: the clan icon URL and name from "iconUrl" and
 * "familyName", a total income, a salary, a rule page string, and per-entry LiveIncomeRecord items
 * from "liveIncomes". It has only getters and setters, with no checks or derived values.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveIncome {
    @SerializedName("iconUrl")
    private String mClanIconUrl;
    @SerializedName("familyName")
    private String mClanName;
    @SerializedName("income")
    private long mIncome;
    @SerializedName("liveIncomes")
    private List<LiveIncomeRecord> liveIncomeRecordList;
    @SerializedName("rulePage")
    private String mRulePage;
    @SerializedName("salary")
    private int mSalary;

    public String getClanIconUrl() {
        return mClanIconUrl;
    }

    public String getClanName() {
        return mClanName;
    }

    public long getIncome() {
        return mIncome;
    }

    public List<LiveIncomeRecord> getLiveIncomeRecordList() {
        return liveIncomeRecordList;
    }

    public String getRulePage() {
        return mRulePage;
    }

    public int getSalary() {
        return mSalary;
    }

    public void setClanIconUrl(String clanIconUrl) {
        mClanIconUrl = clanIconUrl;
    }

    public void setClanName(String clanName) {
        mClanName = clanName;
    }

    public void setIncome(long income) {
        mIncome = income;
    }

    public void setLiveIncomeRecordList(List<LiveIncomeRecord> liveIncomeRecordList) {
        this.liveIncomeRecordList = liveIncomeRecordList;
    }

    public void setRulePage(String rulePage) {
        mRulePage = rulePage;
    }

    public void setSalary(int salary) {
        mSalary = salary;
    }
}
