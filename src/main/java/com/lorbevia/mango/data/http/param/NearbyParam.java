/*
 * Request body for a paged lookup around a position: offset and limit select the page, while
 * latitude and longitude give the point.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 附近的人参数
 */
public class NearbyParam {

    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("latitude")
    private double mLatitude;
    @SerializedName("longitude")
    private double mLongitude;

    /**
     * All four values are primitives, so Gson writes each one even when it is 0.
     */
    public NearbyParam(int offset, int limit, double latitude, double longitude) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }
}
