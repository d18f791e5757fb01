/*
 * Gson request body for a VIP purchase that carries a tid along with code, multiple and vipLevel.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class VipBuyByAnchorParam(
    @SerializedName("code")
    val code: Int,
    @SerializedName("multiple")
    val multiple: Int,
    @SerializedName("tid")
    val tid: Long,
    @SerializedName("vipLevel")
    val vipLevel: String
)
