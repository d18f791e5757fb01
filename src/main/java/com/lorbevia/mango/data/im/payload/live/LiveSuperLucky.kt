/*
 * Gson-read payload for a super-lucky live banner, carrying a page URL, an image URL, a time flag
 * and a numeric type.
 */
package com.lorbevia.mango.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class LiveSuperLucky(
    @SerializedName("bannerUrl")
    val bannerUrl: String,
    @SerializedName("superLuckTime")
    val superLuckTime: Boolean,
    @SerializedName("bannerImgUrl")//banner图
    val bannerImgUrl: String,
    @SerializedName("type")
    val type: Int
)
