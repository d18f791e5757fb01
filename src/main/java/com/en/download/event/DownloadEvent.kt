/*
 * Carries one download status update: a state code from the companion, the URL, result location or
 * error text, and byte counts.
 */
package com.en.download.event

import android.net.Uri

data class DownloadEvent(
    val state: Int,
    val url: String = "",
    val fileUri: Uri? = null,
    val filePath: String? = "",
    val errorMsg: String? = "",
    val totalLength: Long = 0,
    val progressLength: Long = 0
) {
    companion object {
        /**
         * ProgressResponseBody posts this code on every read.
         */
        const val DOWNLOADING = 0x01
        const val DOWNLOAD_SUCCESS = 2
        const val DOWNLOAD_FAILURE = 3
        const val DOWNLOAD_START = 4
    }
}
