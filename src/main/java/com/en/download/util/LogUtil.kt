package com.en.download.util

import android.util.Log

/**
 * Log of the MediaStore downloaders.
 */
object LogUtil {
    @JvmStatic
    fun i(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }
}
