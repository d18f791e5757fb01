/*
 * Pairs a gameId with liveId, which Gson writes under the key lid rather than liveId.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class GameUseParam(
    @SerializedName("gameId")
    val gameId: Long,
    @SerializedName("lid")
    val liveId: Long
)
