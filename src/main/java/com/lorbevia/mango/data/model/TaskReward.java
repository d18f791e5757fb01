/*
 * Gson-filled check-in result holding a checked flag and two reward lists.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskReward {

    /**
     * The fields are public, so they can be changed directly as well as through the setters, and
     * Gson fills them under the keys shown.
     */
    @SerializedName("checked")
    public boolean mChecked;
    @SerializedName("cumulativeCheckinAward")
    public List<Rewards> mCumulativeCheckinAward;
    @SerializedName("checkinAward")
    public List<Rewards> mCheckinAward;

    public List<Rewards> getCheckinAward() {
        return mCheckinAward;
    }

    public List<Rewards> getCumulativeCheckinAward() {
        return mCumulativeCheckinAward;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setCheckinAward(List<Rewards> checkinAward) {
        mCheckinAward = checkinAward;
    }

    public void setCumulativeCheckinAward(List<Rewards> cumulativeCheckinAward) {
        mCumulativeCheckinAward = cumulativeCheckinAward;
    }
}
