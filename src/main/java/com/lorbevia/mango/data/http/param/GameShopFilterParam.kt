/*
 * Carries a filter string that defaults to the value of GameShopListData.Filter.ALL when no
 * argument is passed.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName
import com.lorbevia.mango.data.model.GameShopListData

data class GameShopFilterParam(
    @SerializedName("filter")
    val filter: String = GameShopListData.Filter.ALL.value
) {
    /**
     * Turns a nullable Filter enum into its string value, using ALL when the enum is null.
     */
    constructor(filter: GameShopListData.Filter?) : this((filter ?: GameShopListData.Filter.ALL).value)
}
