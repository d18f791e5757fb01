/*
 * Writes download-module messages to Android's log at debug, info or error level, logging a null
 * message as an empty string.
 */
package com.en.download.util

import android.util.Log

/**
 * Log of the download module.
 */
object DownloadLogger {
    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun info(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}
