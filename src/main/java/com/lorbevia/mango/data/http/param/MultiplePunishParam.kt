/*
 * Gson request body that carries a lid and a tid as Long values.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class MultiplePunishParam(
    @SerializedName("lid") val lid: Long,
    @SerializedName("tid") val tid: Long
)
