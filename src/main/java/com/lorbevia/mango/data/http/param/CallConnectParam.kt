/*
 * Serializes a Long lid and a Boolean connect flag into one Gson JSON body.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class CallConnectParam(
    @SerializedName("lid")
    val lid: Long,
    @SerializedName("connect")
    val connect: Boolean
)
