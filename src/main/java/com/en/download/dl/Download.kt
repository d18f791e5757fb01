/*
 * Downloads files over HTTP into a given directory, writing each to a temporary file and renaming
 * it to the final name once the response body has been read to the end. A single shared instance
 * keeps a synchronized list of URLs in progress, so a URL already in the list is skipped;
 * onSuccess and onFailure take it out again. The single-URL download picks one of three paths:
 * report an existing final file, resume a leftover temporary file with a Range header, or start a
 * fresh download. Both network paths run asynchronously through OkHttp enqueue, wrapped by
 * Firebase Performance, and report through onStart, onSuccess and onFailure, which forward to
 * DownloadFileUtil.
 */
package com.en.download.dl

import android.net.Uri
import android.text.TextUtils
import com.en.download.progress.DownloadIntercept
import com.en.download.util.DownloadFileUtil
import com.en.download.util.LogUtil
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/***
 *
 * description：下载类
 *
 */
class Download {

    companion object {
        private const val TAG = "Download"

        /**
         * Timeouts are in seconds, because createOkHttpClient passes them with TimeUnit.SECONDS.
         */
        const val READ_TIMEOUT = 120L
        const val CONNECT_TIMEOUT = 60L
        const val WRITE_TIMEOUT = 600L

        /**
         * 单例实例
         * 线程安全
         */
        val instance: Download by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Download() }

        /**
         * 下载列表 防止重复添加
         */
        private val mUrlList: MutableList<String> by lazy {
            // Holds the URLs that are currently downloading. The check-and-add in download locks
            // on this same list, so two threads cannot both pass the contains test for one URL.
            Collections.synchronizedList(LinkedList<String>())
        }
    }

    /**
     * 构造okhttpclient
     */
    private fun createOkHttpClient(interceptor: Interceptor?): OkHttpClient {
        // Builds a new client on each call. The interceptor is a DownloadIntercept carrying the
        // start offset and the URL.
        return if (interceptor == null) {
            OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build()
        } else {
            OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build()
        }
    }

    /**
     * 下载
     * @param urls
     * @param absolutePath 存放路径
     */
    fun download(urls: List<String>, absolutePath: String) {
        // An empty list or an empty path does nothing. Each URL goes through the single-URL
        // overload, which may skip it as a duplicate.
        if (urls.isNotEmpty() && absolutePath.isNotEmpty()) {
            for (url in urls) {
                download(url, absolutePath)
            }
        }
    }

    /**
     * 下载
     * @param url
     * @param absolutePath 存放路径
     */
    fun download(url: String, absolutePath: String) {

        if (TextUtils.isEmpty(url)) return

        // Locking makes contains and add one step, so a second call for a URL that is already
        // queued returns here.
        synchronized(mUrlList) {
            if (mUrlList.contains(url)) return
            mUrlList.add(url)
        }

        val dir = File(absolutePath)
        if (!dir.exists()) dir.mkdirs()

        // The final and temporary names both come from DownloadFileUtil.getDownloadFileName, with
        // the flag false for the final name and true for the temporary one.
        val file = File(dir, DownloadFileUtil.getDownloadFileName(url, false))
        // A final file that already exists counts as done without any request. onSuccess also
        // frees the URL.
        if (file.exists()) {
            onSuccess(url, null, file.absolutePath)
            return
        }

        val fileTemp = File(dir, DownloadFileUtil.getDownloadFileName(url, true))
        // A leftover temporary file means an earlier attempt stopped partway, so the download
        // resumes from its length.
        if (fileTemp.exists()) {
            continueDownload(fileTemp, file, url)
            return
        }

        try {
            fileTemp.createNewFile()
        } catch (e: Exception) {
            // onFailure removes the URL from the list, so a later call can try again.
            onFailure(url, e.message)
            return
        }

        defaultDownload(fileTemp, file, url)
    }

    /**
     * 默认下载
     * @param fileTemp 临时文件（下载）
     * @param file     目标文件
     * @param url
     */
    private fun defaultDownload(fileTemp: File, file: File, url: String) {
        val request = Request.Builder().url(url).build()
        // A fresh download starts at offset 0.
        val client = createOkHttpClient(DownloadIntercept(0L, url))
        val call = client.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFailure(url, e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // Any non-2xx status closes the response and is reported as text such as "HTTP
                // 404".
                if (!response.isSuccessful) {
                    response.close()
                    onFailure(url, "HTTP " + response.code)
                    return
                }
                // contentLength is -1 when the length is unknown. Only exactly 0 stops early here,
                // and -1 goes on to the copy loop.
                val contentLength = response.body!!.contentLength()
                if (contentLength == 0L) {
                    onSuccess(url, null, file.absolutePath)
                    return
                }
                onStart(url, 0, contentLength)
                var fileOutputStream: FileOutputStream? = null
                var inputStream: InputStream? = null
                var bufferedInputStream: BufferedInputStream? = null
                try {
                    inputStream = response.body!!.byteStream()
                    bufferedInputStream = BufferedInputStream(inputStream)
                    // Opening without append truncates the temporary file, so each fresh download
                    // writes from byte 0.
                    fileOutputStream = FileOutputStream(fileTemp)
                    // Copies through a 2 KiB buffer until read returns -1 at the end of the
                    // stream.
                    val bb = ByteArray(2 * 1024)
                    var readTmp = bufferedInputStream.read(bb)
                    while (readTmp != -1) {
                        fileOutputStream.write(bb, 0, readTmp)
                        readTmp = bufferedInputStream.read(bb)
                    }
                    fileOutputStream.flush()
                    // Renaming happens before onSuccess, so the reported path is the final name.
                    renameFile(fileTemp, file)
                    onSuccess(url, null, file.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(url, e.message)
                } finally {
                    // The streams are closed however the copy ended, and any error while closing
                    // goes to onFailure.
                    try {
                        inputStream?.close()
                        bufferedInputStream?.close()
                        fileOutputStream?.close()
                    } catch (e: Exception) {
                        onFailure(url, e.message)
                    }
                }
            }
        })
    }

    /**
     * 断点续传下载
     * @param fileTemp 临时文件（下载）
     * @param file     目标文件
     * @param url
     */
    private fun continueDownload(fileTemp: File, file: File, url: String) {
        val randomAccessFile = RandomAccessFile(fileTemp, "rw")
        // The bytes already on disk set the resume point. For example, 5000 bytes gives the header
        // "bytes=5000-".
        val oldFileLength = randomAccessFile.length()
        // 创建请求头
        val request = Request.Builder().url(url)
            .header("RANGE", "bytes=" + oldFileLength + "-")
            .build()

        // The interceptor gets the existing length as its starting offset.
        val client = createOkHttpClient(DownloadIntercept(oldFileLength, url))
        val call = client.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The RandomAccessFile was opened before the request, so every exit path closes
                // it.
                randomAccessFile.close()
                onFailure(url, e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    randomAccessFile.close()
                    response.close()
                    onFailure(url, "HTTP " + response.code)
                    return
                }
                val contentLength = response.body!!.contentLength()
                if (contentLength == 0L) {
                    randomAccessFile.close()
                    onSuccess(url, null, file.absolutePath)
                    return
                }
                // A 200 response ignores the range and carries the whole file from the start.
                val offset = if (response.code == 200) 0L else oldFileLength
                // With a 206 reply and 5000 bytes on disk, onStart reports start 5000 and a total
                // equal to the length of the remaining part.
                onStart(url, offset, contentLength)
                var inputStream: InputStream? = null
                var bufferedInputStream: BufferedInputStream? = null
                try {
                    inputStream = response.body!!.byteStream()
                    bufferedInputStream = BufferedInputStream(inputStream)
                    // Truncating to offset keeps exactly the prefix the server did not resend. On
                    // a 200 reply the offset is 0, so the old bytes are discarded and the whole
                    // body is rewritten.
                    randomAccessFile.setLength(offset)
                    randomAccessFile.seek(offset)
                    val bb = ByteArray(2 * 1024)
                    var readTmp = bufferedInputStream.read(bb)
                    while (readTmp != -1) {
                        randomAccessFile.write(bb, 0, readTmp)
                        readTmp = bufferedInputStream.read(bb)
                    }
                    renameFile(fileTemp, file)
                    onSuccess(url, null, file.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(url, e.message)
                } finally {
                    try {
                        randomAccessFile.close()
                        inputStream?.close()
                        bufferedInputStream?.close()
                    } catch (e: Exception) {
                        onFailure(url, e.message)
                    }

                }
            }
        })
    }

    /**
     * 文件重命名 （下载过程中使用临时文件名，下载完成后进行重命名）
     * @param fileTemp  临时文件
     * @param file
     */
    private fun renameFile(fileTemp: File, file: File) {
        // Moves the completed temporary file to the final name. The log records both absolute
        // paths.
        fileTemp.renameTo(file)
        LogUtil.i(TAG, "renameFile  " + fileTemp.absoluteFile + "  " + file.absoluteFile)
    }


    /**
     * progress is the byte offset the transfer starts from, and total is the body length of this
     * response.
     */
    fun onStart(url: String, progress: Long, total: Long) {
        DownloadFileUtil.onStart(url, progress, total)
        LogUtil.i(TAG, "$url  onStart  all ->$total  start->$progress")
    }

    fun onSuccess(url: String, uri: Uri?, path: String?) {
        // Removing the URL lets the same URL be requested again later.
        mUrlList.remove(url)
        DownloadFileUtil.onSuccess(url, uri, path)
        LogUtil.i(TAG, "$url  onSuccess  ${uri?.toString()} $path")
    }

    fun onFailure(url: String, error: String?) {
        mUrlList.remove(url)
        DownloadFileUtil.onFailure(url, error)
        LogUtil.i(TAG, "$url  onFailure  $error")
    }
}
