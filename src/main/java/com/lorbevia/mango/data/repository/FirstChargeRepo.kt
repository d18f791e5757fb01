/*
 * Caches one Button per signed-in user as JSON in a private preference file, keyed by the uid
 * converted to a string. save and getButton share that key, so both depend on the same current
 * user. isFetchButtonStatus reads through getButton and checks whether the cached Button's
 * timestamp falls on the same day as the current time.
 */
package com.lorbevia.mango.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import com.google.gson.Gson
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.data.model.Button
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.util.TimeUtils

/**
 * 首充显示repo
 */
object FirstChargeRepo {

    private const val FIRST_CHARGE_DATA = "first_charge_data"
    private val mPreferences: SharedPreferences =
        MangoApplication.getInstance().getSharedPreferences(FIRST_CHARGE_DATA, Context.MODE_PRIVATE)

    /**
     * 当天是否已经获取过首冲信息
     */
    @JvmStatic
    fun isFetchButtonStatus(): Boolean {
        // With no current user it reports false without touching the cache.
        UserManager.getInstance().user ?: return false
        val button = getButton()
        return if (button != null) {
            TimeUtils.isSameDay(System.currentTimeMillis(), button.timestamp)
        } else {
            false
        }
    }

    @JvmStatic
    fun save(button: Button?) {
        // With no current user nothing is written.
        val uid = UserManager.getInstance().user?.uid ?: return
        mPreferences.edit {
            putString(uid.toString(), Gson().toJson(button))
        }
    }

    @JvmStatic
    fun getButton(): Button? {
        val uid = UserManager.getInstance().user?.uid ?: return null
        // The empty default makes a missing entry return null below instead of going to Gson.
        val json = mPreferences.getString(uid.toString(), "")!!
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return Gson().fromJson(json, Button::class.java)
    }


}
