/*
 * Wraps the "list" array of Props from a Gson response, and getPropses returns null when that key
 * is absent.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropsData {

    @SerializedName("list")
    private List<Props> mPropses;

    public List<Props> getPropses() {
        return mPropses;
    }

    public void setPropses(List<Props> mPropses) {
        this.mPropses = mPropses;
    }
}
