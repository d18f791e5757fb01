/*
 * Carries the state of a wish event as Gson reads it from JSON: its status, start and end times,
 * chance counts, and the wish points of the user and the host.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also makes a no-argument constructor, and keys absent
 * from the JSON keep zero.
 */
data class  WishActivityIndex(
    // 活动状态
    @SerializedName("eventStatus")
    var eventStatus: Int = 0,

    // 活动开始时间
    @SerializedName("eventStartTime")
    var eventStartTime: Long = 0L,

    // 活动结束时间
    @SerializedName("eventEndTime")
    var eventEndTime: Long = 0L,

    // 免费次数
    @SerializedName("freeChances")
    var freeChances: Int = 0,

    @SerializedName("longChances")
    var longChances: Int = 0,

    // 总次数
    @SerializedName("totalChances")
    var totalChances: Int = 0,

    // 自己的愿望值
    @SerializedName("userPoints")
    var userPoints: Long = 0L,

    // 主播的愿望值
    @SerializedName("hostPoints")
    var hostPoints: Long = 0L,
)
