/*
 * Carries one integer device score, which Gson writes under the JSON key deviceScore.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class AgoraPrepareParam(
    @SerializedName("deviceScore")
    val deviceScore: Int
)
