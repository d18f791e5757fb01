/*
 * Wraps one Long goodsId as the only field of the serialized body.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class GameShopExchangeParam(
    @SerializedName("goodsId")
    val goodsId: Long
)
