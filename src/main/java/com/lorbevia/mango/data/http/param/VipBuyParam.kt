/*
 * Gson request body for a VIP purchase, with code, multiple and vipLevel sent under the same JSON
 * keys.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class VipBuyParam(
    @SerializedName("code")
    val code: Int,
    @SerializedName("multiple")
    val multiple: Int,
    @SerializedName("vipLevel")
    val vipLevel: String
)
