/*
 * Gson-mapped wrapper whose data key holds the list of GiftRandomItem entries.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class GiftRandomInfo(
    @SerializedName("data")
    val data: List<GiftRandomItem>
)
