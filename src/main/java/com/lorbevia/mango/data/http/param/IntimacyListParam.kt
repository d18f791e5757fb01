/*
 * Request body serialized by Gson, carrying the target IDs as "targetTids".
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class IntimacyListParam(
    @SerializedName("targetTids") val targetTids: List<Long>
)
