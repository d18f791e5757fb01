/*
 * Gson model holding an intimacy value as a Double together with a tid.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class ChatUserIntimacy(
    @SerializedName("intimacy")
    val intimacy: Double,
    @SerializedName("tid")
    val tid: Long,
)
