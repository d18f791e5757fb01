/*
 * Callback contract through which callers hear a URL's download start, success or failure.
 */
package com.en.download

import android.net.Uri

interface DownloadListener2
{
    fun onDownloadSuccess(url: String, uri: Uri?, filePath: String?)

    fun onDownloadFailure(url: String, errorMsg: String?)

    fun onDownloadStart(url: String, startLen: Long, totalLen: Long)
}
