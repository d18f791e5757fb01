/*
 * Holds one exchange entry as Gson reads it from JSON, with each property taken from its annotated
 * key and text fields nullable.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class GameShopExchangeItem(
    @SerializedName("name") val name: String?,
    @SerializedName("imgUrl") val imgUrl: String?,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("type") val type: String?,
    @SerializedName("awardCode") val awardCode: Int
)
