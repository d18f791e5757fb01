/*
 * Lists the shop item kinds, each paired with its wire string.
 */
package com.lorbevia.mango.data.model

enum class GameShopItemType(val value: String) {
    EXP("EXP"), GIFT("GIFT"), CAR("CAR"), MEDAL("MEDAL"), HEADBOX("HEADBOX"), BUBBLES("BUBBLES"),
    COUPON("COUPON"), NUMBER("NUMBER"), DIAMOND("DIAMOND");

    companion object {
        /**
         * Matches the string exactly and case-sensitively; a null or unknown string returns null
         * rather than throwing.
         */
        @JvmStatic
        fun fromValue(value: String?): GameShopItemType? = values().find { it.value == value }
    }
}
