/*
 * Gson request body for inviting others to a multi-person PK; pkTime is serialized as
 * "countdownSeconds".
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// 指定对象加入多人PK
data class MultipleInviteParam(
    @SerializedName("lid") val lid: Long,
    @SerializedName("tids") val tids: List<Long>?,
    @SerializedName("countdownSeconds") val pkTime: Long
)
{
    /**
     * Sets tids to null, for invites that name no targets.
     */
    constructor(
        lid: Long,
        pkTime: Long
    ) : this(lid, null, pkTime)
}
