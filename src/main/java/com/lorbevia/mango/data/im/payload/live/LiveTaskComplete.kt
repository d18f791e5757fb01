/*
 * Gson-read payload for a completed live task, carrying a uuid, the task name, text content and a
 * window flag.
 */
package com.lorbevia.mango.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class LiveTaskComplete(
    @SerializedName("uuid") val uuid: Long,
    @SerializedName("liveTaskName") val liveTaskName: String,
    @SerializedName("window") val window: Boolean,
    @SerializedName("content") val content: String
)
