/*
 * Stores the selected index for each BeautyType in the beauty_select preferences file, along with
 * arbitrary int keys, and caches other named preference files. init must run before the index, int
 * and reset methods are used; until then, reads return 0 and writes do nothing. Types are passed
 * as enum ordinals and mapped to fixed keys.
 */
package com.lorbevia.beauty.cache

import android.content.Context
import android.content.SharedPreferences
import com.lorbevia.beauty.entity.BeautyType
import com.lorbevia.beauty.entity.EffectNode

object BeautyPrefs2 {

    private const val PREFS_NAME = "beauty_select"

    private const val KEY_BEAUTY = "beauty_single_index"
    private const val KEY_STYLE = "style_makeup_index"
    private const val KEY_MAKEUP = "makeup_single_index"
    private const val KEY_EFFECT = "effect_index"

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
    private val prefsByName = mutableMapOf<String, SharedPreferences>()

    @JvmStatic
    fun getPrefs(context: Context, prefName: String): SharedPreferences {
        // Each name opens its file once through the application context, and later calls reuse the
        // cached instance.
        return prefsByName.getOrPut(prefName) {
            context.applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        }
    }

    fun clearAll() {
        // Clears only the beauty_select file, not the files opened through getPrefs.
        prefs?.edit()?.clear()?.apply()
    }

    @JvmStatic
    fun clearPrefs(context: Context,prefName: String) {
        getPrefs(context,prefName).edit().clear().apply()
    }

    @JvmStatic
    fun getIndexForType(type: Int): Int {
        val p = prefs ?: return 0
        return when (type) {
            BeautyType.BEAUTY_SINGLE.ordinal -> p.getInt(KEY_BEAUTY, 0)
            // Only style makeup defaults to 1 when unset; an unknown ordinal gives 0.
            BeautyType.STYLE_MAKEUP.ordinal  -> p.getInt(KEY_STYLE, 1)
            BeautyType.MAKEUP_SINGLE.ordinal -> p.getInt(KEY_MAKEUP, 0)
            BeautyType.EFFECT.ordinal        -> p.getInt(KEY_EFFECT, 0)
            else -> 0
        }
    }


    /** 写入“当前选择” */
    @JvmStatic
    fun setIndexForType(type: Int, index: Int) {
        val p = prefs ?: return
        // An ordinal outside the four types writes nothing.
        when (type) {
            BeautyType.BEAUTY_SINGLE.ordinal -> p.edit().putInt(KEY_BEAUTY, index).apply()
            BeautyType.STYLE_MAKEUP.ordinal  -> p.edit().putInt(KEY_STYLE, index).apply()
            BeautyType.MAKEUP_SINGLE.ordinal -> p.edit().putInt(KEY_MAKEUP, index).apply()
            BeautyType.EFFECT.ordinal        -> p.edit().putInt(KEY_EFFECT, index).apply()
        }
    }
    @JvmStatic
    fun readInt(type: String): Int {
        val p = prefs ?: return 0
        return p.getInt(type, 0)
    }

    @JvmStatic
    fun putInt(type: String, i: Int) {
        val p = prefs ?: return
        p.edit().putInt(type,i).apply()
    }


    fun resetItems(list: List<EffectNode>){
        // All items share one editor, so the zero written under each iconPath key is committed
        // together by a single apply.
        prefs?.edit()?.apply {
            list.forEach { item ->
                putInt(item.iconPath, 0)
            }
            apply()
        }
    }

    fun resetStyleMakeupIndex() {
        prefs?.edit()?.putInt(KEY_STYLE, 0)?.apply()
    }
}
