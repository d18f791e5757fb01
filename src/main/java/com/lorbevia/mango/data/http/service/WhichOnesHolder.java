/*
 * Value holder that Gson serializes as {"blindboxId": val, "whichOnes": which}, keeping the passed
 * list reference as is.
 */
package com.lorbevia.mango.data.http.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WhichOnesHolder {

    public WhichOnesHolder(long val, List<String> which) {
        blindboxId = val;
        whichOnes = which;
    }

    @SerializedName("blindboxId")
    private long blindboxId;

    @SerializedName("whichOnes")
    private List<String> whichOnes;
}
