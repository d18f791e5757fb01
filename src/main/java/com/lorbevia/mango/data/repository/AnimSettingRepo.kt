/*
 * Stores one on/off animation setting in the private anim_setting preference file. The
 * static-accessible property reads and writes it directly.
 */
package com.lorbevia.mango.data.repository

import android.content.Context
import com.lorbevia.mango.MangoApplication

/**
 * 动效设置
 */
object AnimSettingRepo {

    private const val ANIM_SETTING = "anim_setting"
    private const val SUPERCAR_TOGGLE = "supercar_toggle"

    private val sharedPreferences =
        MangoApplication.getInstance().getSharedPreferences(ANIM_SETTING, Context.MODE_PRIVATE)

    @JvmStatic
    var supercarToggle: Boolean
        get() = sharedPreferences.getBoolean(SUPERCAR_TOGGLE, true)
        set(value) {
            sharedPreferences.edit().putBoolean(SUPERCAR_TOGGLE, value).apply()
        }
}
