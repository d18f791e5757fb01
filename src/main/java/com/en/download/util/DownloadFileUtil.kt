/*
 * Builds local file names and paths for downloads, and posts start, success and failure events for
 * a URL on the default EventBus. getDownloadFilePath joins a directory with the name from
 * getDownloadFileName. That name is the URL's last path segment, or an md5 hex digest of the URL
 * when the segment is empty or parsing throws. Temp names carry TEMP_TAG, so an unfinished file's
 * name differs from its final one.
 */
package com.en.download.util

import android.net.Uri
import android.os.Build
import com.en.download.event.DownloadEvent
import java.io.File
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.greenrobot.eventbus.EventBus

/**
 * @Package:        com.en.download.util
 * @ClassName:      DownloadFileUtil
 * @Description:    下载文件工具类
 */
object DownloadFileUtil {
    /**
     * Prefix for unfinished downloads, e.g. temp_a.apk for a.apk.
     */
    const val TEMP_TAG = "temp_"
    /**
     * 是否是android Q
     *
     * @return 是否是android Q
     */
    fun isAboveAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun getDownloadFileName(url: String, isTemp: Boolean): String {
        try {
            // The URL is percent-decoded before parsing; anything that isn't a valid http or https
            // URL gives null, and the name is then empty.
            val httpUrl = URLDecoder.decode(url, "utf8").toHttpUrlOrNull()
            val urlName: String = if (httpUrl == null) {
                ""
            } else {
                val pathSegments = httpUrl.pathSegments
                val lastSegment = pathSegments[pathSegments.size - 1].ifEmpty { md5(url).orEmpty() }
                if (isTemp) {
                    // A URL ending in '/' has an empty last segment, so the URL's md5 is used
                    // as the name instead.
                    TEMP_TAG + lastSegment
                } else
                    lastSegment
            }
            return urlName
        } catch (e: Exception) {
            // When decoding or parsing throws, the name is the URL's md5 plus everything from its
            // last dot, if any, so the extension survives.
            val extension = url.lastIndexOf('.').let { if (it < 0) "" else url.substring(it, url.length) }
            // E.g. a URL ending in a.apk gives the md5 hex plus .apk, prefixed with temp_ when
            // isTemp.
            return if (isTemp) {
                TEMP_TAG + md5(url) + extension
            } else {
                md5(url) + extension
            }
        }
    }

    fun md5(string: String): String? {
        try {
            val instance = MessageDigest.getInstance("MD5")
            val digest = instance.digest(string.toByteArray())
            val sb = StringBuffer()
            var temp: String
            for (b in digest) {
                // Masking with 0xff maps the signed byte into 0 to 255, so -1 becomes ff; with the
                // padding below, each of the 16 bytes yields two characters, 32 in all.
                temp = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length < 2) {
                    temp = "0$temp"
                }
                sb.append(temp)
            }

            return  sb.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only if MD5 is unavailable; the result is then an empty string rather than null.
        return  ""
    }

    /**
     * 获取文件下载路径
     */
    fun getDownloadFilePath(url: String, absPath: String, isTemp: Boolean): String {
        val fileName = getDownloadFileName(url, isTemp)
        return absPath + File.separator + fileName
    }

    /**
     * 开始下载
     * @param progress
     * @param total
     */
    fun onStart(url:String,progress: Long,total: Long){
        // Only the type, URL and lengths are set; the other DownloadEvent fields keep their
        // defaults.
        EventBus.getDefault().post(
            DownloadEvent(
                DownloadEvent.DOWNLOAD_START,
                url,
                totalLength = total ,
                progressLength = progress
            )
        )
    }

    /**
     * 下载成功
     * @param uri
     * @param path
     */
    fun onSuccess(url:String, uri: Uri?, path: String?){
        EventBus.getDefault().post(
            DownloadEvent(
                DownloadEvent.DOWNLOAD_SUCCESS,
                url,
                fileUri = uri,
                filePath = path
            )
        )
    }

    fun onFailure(url:String, error:String?){
        // Only the type, URL and error text are set; the uri, path and lengths keep their
        // defaults.
        EventBus.getDefault().post(
            DownloadEvent(
                DownloadEvent.DOWNLOAD_FAILURE,
                url,
                errorMsg = error
            )
        )
    }
}
