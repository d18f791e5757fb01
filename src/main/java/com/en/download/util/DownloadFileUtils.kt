/*
 * Derives local file names and paths for downloads by MD5-hashing the last URL path segment, with
 * a temp_ prefix for temporary files.
 */
package com.en.download.util

import java.io.File
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object DownloadFileUtils {
    //----------------------------------------------文件下载路径---------------------------------------------
    fun resolveFileName(url: String, isTempFile: Boolean): String {
        try {

            val decode = URLDecoder.decode(url, "utf8")

            val encodeUrl = decode.toHttpUrlOrNull()
            var filePathStr = ""

            // A decoded string that does not parse as an http or https URL leaves the name empty.
            if (encodeUrl != null) {
                // Only the last segment is used, so the query is ignored and URLs sharing a final
                // segment get the same name.
                val fileNameStr = encodeUrl.pathSegments[encodeUrl.pathSegments.size - 1]
                filePathStr = if (isTempFile) {
                    "temp_" + md5(fileNameStr)
                } else {
                    md5(fileNameStr)
                }
            }
            return filePathStr

        } catch (e: Exception) {
            // Decoding throws on malformed percent escapes; then the whole raw URL is hashed
            // instead.
            return if (isTempFile) "temp_" + md5(url) else md5(url)
        }
    }

    fun buildFilePath(url: String, absPath: String, isTempFile: Boolean): String {
        val fileName = resolveFileName(url = url, isTempFile)

        return "$absPath${File.separator}$fileName"

    }

    fun md5(string: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(string.toByteArray())
            val sb = StringBuffer()
            for (b in bytes) {
                // Masking with 0xff drops sign extension and short results get a leading zero, so
                // byte -1 gives ff and byte 10 gives 0a.
                var temp = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length < 2)
                    temp = "0$temp"
                sb.append(temp)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            // An unavailable MD5 algorithm yields an empty string.
            e.printStackTrace()
            ""
        }
    }
}
