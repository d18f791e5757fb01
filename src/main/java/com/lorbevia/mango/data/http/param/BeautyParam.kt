/*
 * Wraps a single string, which Gson writes under the JSON key beautyParam.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class BeautyParam(
    @SerializedName("beautyParam")
    val beautyParam: String
)
