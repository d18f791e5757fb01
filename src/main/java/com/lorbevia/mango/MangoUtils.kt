/*
 * Small UI helpers: a case-sensitive prefix check, a layout-direction test that reads the
 * application's locale on every access, and two image loads that differ only in the loader call
 * and the placeholder drawable.
 */
package com.lorbevia.mango

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.text.TextUtilsCompat
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.util.LocaleUtils

object MangoUtils {

    /**
     * 检查字符串是否以 "firstcharge" 开头
     */
    @JvmStatic
    fun String.startsWithFirstCharge(): Boolean {
        // Because this extension is declared inside the object, Kotlin callers need MangoUtils in
        // scope to call it.
        return startsWith("firstcharge")
    }

    /**
     * 是否为 RTL 布局
     */
    @JvmStatic
    val isRtlLayout: Boolean
        get() {
            val locale = LocaleUtils.getLocale(MangoApplication.getInstance())
            return (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL)
        }

    /**
     * 加载封面图
     */
    @JvmStatic
    fun loadCover(view: ImageView?, context: Context, cover: String) {
        // The same drawable is passed for both drawable arguments.
        ImageLoaderHelper.loadCircle(context, cover, R.mipmap.placeholder_square, R.mipmap.placeholder_square, view)
    }

    /**
     * 加载缩略图
     */
    @JvmStatic
    fun loadThumbnail(view: ImageView?, context: Context, cover: String) {
        ImageLoaderHelper.loadWithPlaceholder(context, cover, R.mipmap.ic_launcher, R.mipmap.ic_launcher, view)
    }
}
