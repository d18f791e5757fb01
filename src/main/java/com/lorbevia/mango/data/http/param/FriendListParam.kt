/*
 * Sends a list of Long targetTids; Gson writes it as one JSON array, and an empty list as [].
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class FriendListParam(
    @SerializedName("targetTids")
    val targetTids: List<Long>
)
