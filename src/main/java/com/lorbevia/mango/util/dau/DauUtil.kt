/*
 * Stores the first-open time and a one-time flag in the mango_dau preferences, so the NDAU
 * analytics event fires at most once and only on the day of the first open. trackDau is the entry
 * point, and the getters and setters read and write those two keys.
 */
package com.lorbevia.mango.util.dau

import android.content.Context
import android.content.SharedPreferences
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.stat.AnalyticsEvent
import com.lorbevia.mango.stat.AnalyticsManager
import com.lorbevia.mango.util.AppInfoUtils
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.TimeUtils

/**
 * DAU 工具类
 * 管理首次打开时间、open_time、dau 打点状态
 */
object DauUtil {

    /**
     * Kotlin runs object initializers in declaration order, so this block runs before prefs is
     * set; both run on first access to DauUtil.
     */
    init {
        // 初始化应用信息
        AppInfoUtils.init(MangoApplication.getInstance())
    }

    private val prefs: SharedPreferences =
        MangoApplication.getInstance()
            .getSharedPreferences("mango_dau", Context.MODE_PRIVATE)

    /**
     * 检查首次打开和 DAU 打点
     */
    @JvmStatic
    fun trackDau() {
        // Example: a first call at 10:00 only stores the time. A call at 18:00 the same day fires
        // the event and sets the flag. Calls on later days match no branch and do nothing.
        when {
            // 第一次打开应用
            isFirstOpen() -> {
                Logger.e("DauUtil", "saveFirstOpen")
                saveOpenTime()
            }

            // 非首次打开，且与首次打开时间为同一天时打点
            TimeUtils.isSameDay(getOpenTime(), System.currentTimeMillis()) -> {
                if (!isAnalyticsComplete()) {
                    AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.APPSFLYER_NDAU)
                    markAnalyticsComplete()
                    Logger.e("DauUtil", "saveAnalyticsComplete")
                } else {
                    Logger.e("DauUtil", "analytics_complete")
                }
            }
        }
    }

    /**
     * 判断当前是否是第一次打开应用
     * open_time 默认值为 -1，表示首次打开
     */
    fun isFirstOpen(): Boolean {
        // -1 is the default that getLong returns while open_time has never been written.
        return getOpenTime() == -1L
    }

    // -----------------------------
    // 获取状态
    // -----------------------------

    /**
     * 获取应用打开时间戳
     * 首次打开时返回 -1
     */
    fun getOpenTime(): Long {
        return prefs.getLong("open_time", -1)
    }

    /**
     * 判断是否已经完成 analytics 打点
     */
    fun isAnalyticsComplete(): Boolean {
        return prefs.getBoolean("analytics_complete", false)
    }

    // -----------------------------
    // 写入状态
    // -----------------------------

    /**
     * 保存首次打开时间
     */
    fun saveOpenTime(): Long {
        val now = System.currentTimeMillis()
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next getOpenTime already sees the new value. Any earlier value is overwritten.
        prefs.edit().putLong("open_time", now).apply()
        return now
    }

    /**
     * 标记 analytics 已打点
     */
    fun markAnalyticsComplete() {
        prefs.edit().putBoolean("analytics_complete", true).apply()
    }
}
