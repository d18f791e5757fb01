package com.lorbevia.mango.data.http.service;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes an instance as {"blindboxId": val}.
 */
public class LongHolder {

    public LongHolder(long val) {
        blindboxId = val;
    }

    @SerializedName("blindboxId")
    private long blindboxId;
}
