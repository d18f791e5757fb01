/*
 * Request body with a monthly flag and an int type, both set by the only constructor.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveTimeIncomeParam {
    @SerializedName("monthly")
    private boolean mMonthly;
    @SerializedName("type")
    private int mType;

    public LiveTimeIncomeParam(boolean monthly, int type) {
        mMonthly = monthly;
        mType = type;
    }
}
