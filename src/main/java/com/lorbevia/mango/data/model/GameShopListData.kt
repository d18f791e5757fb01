/*
 * Holds a parsed shop listing with score balance, expiring score and an item list that is null
 * when absent, plus the filter codes.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class GameShopListData(
    @SerializedName("scoreBalance") val scoreBalance: Int,
    @SerializedName("expiringScore") val expiringScore: Int,
    @SerializedName("items") val items: List<GameShopItem>?
) {
    /**
     * ALL carries "0", the open-ended filters carry a single bound, and each closed range joins
     * its two bounds with an underscore.
     */
    enum class Filter(val value: String) {
        ALL("0"), BELOW_5000("5000"), BETWEEN_5000_100000("5000_100000"),
        BETWEEN_100000_500000("100000_500000"), BETWEEN_500000_1000000("500000_1000000"),
        ABOVE_1000000("1000000")
    }
}
