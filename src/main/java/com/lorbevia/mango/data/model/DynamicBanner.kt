/*
 * Banner image with a countdown. The JSON key countdownTime fills expireTime, and countDownSecond
 * is mutable.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class DynamicBanner(
    @SerializedName("bannerUrl")
    val bannerUrl: String,
    @SerializedName("countdownTime")
    val expireTime: Long,
    @SerializedName("countdownSecond")
    var countDownSecond: Long
)
