/*
 * Gson model for two string values read from the keys "HALF_HOURLY" and "PK"; the fields and
 * accessors keep those upper-case names.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRankStatistics {

    @SerializedName("HALF_HOURLY")
    private String HALF_HOURLY;
    @SerializedName("PK")
    private String PK;

    public String getHALF_HOURLY() {
        return HALF_HOURLY;
    }

    public String getPK() {
        return PK;
    }

    public void setHALF_HOURLY(String HALF_HOURLY) {
        this.HALF_HOURLY = HALF_HOURLY;
    }

    public void setPK(String PK) {
        this.PK = PK;
    }
}
