/*
 * Remembers one selected tier string per wish id in a private preference file. Each entry uses a
 * key made of a fixed prefix followed by the id.
 */
package com.lorbevia.mango.data.repository

import android.content.Context
import com.lorbevia.mango.MangoApplication

object WishTierSelectionRepo {

    private const val PREFERENCES_NAME = "wish_tier_selection"
    private const val SELECTED_TIER_PREFIX = "selected_tier_"

    private val sharedPreferences =
        MangoApplication.getInstance().getSharedPreferences(
            PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )

    /**
     * Returns null when no tier has been saved for that id.
     */
    fun getSelectedTier(wishId: Long): String? {
        return sharedPreferences.getString(selectionKey(wishId), null)
    }

    /**
     * Passing a null tier removes the key rather than storing a value.
     */
    fun saveSelectedTier(wishId: Long, tier: String?) {
        sharedPreferences.edit()
            .putString(selectionKey(wishId), tier)
            .apply()
    }

    private fun selectionKey(wishId: Long): String {
        // For example, wish 42 maps to the key selected_tier_42.
        return SELECTED_TIER_PREFIX + wishId
    }
}
