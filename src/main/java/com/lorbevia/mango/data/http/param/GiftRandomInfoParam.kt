/*
 * Sends an Int giftCode and a Long tid together as one Gson JSON body.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class GiftRandomInfoParam(
    @SerializedName("giftCode")
    val giftCode: Int,
    @SerializedName("tid")
    val tid: Long
)
