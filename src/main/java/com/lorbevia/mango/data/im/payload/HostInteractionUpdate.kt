/*
 * Gson-mapped message body carrying a uuid, an add flag, a title, one confId and a confId list.
 */
package com.lorbevia.mango.data.im.payload

import com.google.gson.annotations.SerializedName

data class HostInteractionUpdate(
    @SerializedName("uuid")
    val uuid: Long,
    @SerializedName("add")
    val add: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("confId")
    val confId: Long,
    @SerializedName("confIdList")
    val confIdList: List<Long>
)
