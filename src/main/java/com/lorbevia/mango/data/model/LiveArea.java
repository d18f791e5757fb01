/*
 * Wraps the list of Area entries that Gson reads from the JSON key "criteriaDos", and also defines
 * the AreaType enum with default, hot and explore values.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveArea {
    @SerializedName("criteriaDos")
    private List<Area> mArea;

    public List<Area> getArea() {
        return mArea;
    }

    public void setArea(List<Area> area) {
        mArea = area;
    }

    public enum AreaType {
        DEFAULT,//默认值
        HOT,//热门
        EXPLORE,//探索
    }

}
