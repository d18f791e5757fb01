/*
 * Downloads files into the shared Downloads collection through MediaStore on Android Q and later,
 * and resumes partial downloads. A url is first recorded in the companion's shared list so that a
 * repeated request is ignored until onSuccess or onFailure removes it. download looks for an entry
 * with the final display name, then for one with the temporary display name. A finished entry is
 * reported at once, a partial one goes to continueDownload with an HTTP Range header, and
 * otherwise a new temporary entry is inserted and defaultDownload fetches the whole body. Both
 * download paths stream into the entry's Uri, rename it to the final name and report through
 * DownloadFileUtil.
 */
package com.en.download.dl

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.en.download.progress.DownloadIntercept
import com.en.download.util.DownloadFileUtil
import com.en.download.util.LogUtil
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Callers use the shared instance; the class has no fields of its own, so all state lives in the
 * companion.
 */
class DownloadQExternal {

    /**
     * Holds the timeouts that createOkHttpClient uses and the url list shared by every call; code
     * touches the list only inside synchronized(mUrlList).
     */
    companion object {
        private const val TAG = "DownloadQ"
        const val CONNECT_TIMEOUT = 60L // 创建连接超时时间 s
        const val READ_TIMEOUT = 120L // 下载超时时间 s
        const val WRITE_TIMEOUT = 600L // 写入超时时间 s

        /**
         * SYNCHRONIZED lazy init means threads racing on first access still get one object.
         */
        val instance: DownloadQExternal by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadQExternal() }
        /** 已添加的任务集合 */
        private val mUrlList: LinkedList<String> by lazy { LinkedList<String>() }
    }


    /**
     * A new client is built for each download with the same timeouts; the interceptor is added
     * only when it is non-null, and both callers pass one.
     */
    private fun createOkHttpClient(interceptor: Interceptor?): OkHttpClient {
        if (interceptor == null) {
            return OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build()
        }
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(interceptor).build()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun download(context: Context, urls: List<String>, relativePath: String) {
        // An empty list or empty path returns without any callback; otherwise each url is handled
        // on its own, and the single-url overload drops duplicates.
        if (urls.isEmpty() || relativePath.isEmpty()) return
        for (url in urls) {
            download(context, url, relativePath)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun download(context: Context, url: String, relativePath: String) {
        if (TextUtils.isEmpty(url)) return
        // Check and add happen under one lock, so two threads cannot both start the same url. A
        // duplicate returns with no callback, and the url stays blocked until onSuccess or
        // onFailure removes it.
        synchronized(mUrlList) {
            if (mUrlList.contains(url)) return
            mUrlList.add(url)
        }

        val appContext = context.applicationContext
        // 下载完成文件
        var downloadUri: Uri? = getFileUri(
            appContext,
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            MediaStore.MediaColumns.DISPLAY_NAME + "= ?",
            arrayOf(DownloadFileUtil.getDownloadFileName(url, false))
        )
        // The query matches only DISPLAY_NAME across the whole Downloads collection, so a file
        // with the final name counts as finished whatever relativePath was given.
        if (downloadUri != null) {
            // 下载完成
            onSuccess(url, downloadUri, null)
            return
        }
        // 下载过程中的临时文件
        var tempUri: Uri? =
            getFileUri(
                appContext, MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DISPLAY_NAME + "= ?",
                arrayOf(DownloadFileUtil.getDownloadFileName(url, true))
            )
        if (tempUri != null) {
            // 下载未完成
            continueDownload(appContext, tempUri, url)
        } else {
            // 本地都没有文件，走下面逻辑，添加部分下载接口
            tempUri = appContext.contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.Files.FileColumns.DISPLAY_NAME, DownloadFileUtil.getDownloadFileName(url, true))
                    // The entry lands under the Downloads directory plus relativePath; for
                    // example, relativePath "app" gives "Download/app".
                    put(MediaStore.Files.FileColumns.MIME_TYPE, "")
                    put(
                        MediaStore.Files.FileColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + File.separator + relativePath
                    )
                })
            // insert gives null when the provider cannot create the row, and onFailure then
            // releases the url.
            if (tempUri == null) {
                onFailure(url, "tempFile make failure")
                return
            }
            defaultDownload(appContext, tempUri, url)
        }
    }

    private fun defaultDownload(context: Context, tempUri: Uri, url: String) {
        val request: Request = Request.Builder().url(url).build()
        val client: OkHttpClient = createOkHttpClient(DownloadIntercept(0L, url))
        // The callbacks run on an OkHttp worker thread, so onStart, onSuccess and onFailure are
        // called off the caller's thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFailure(url, e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    onFailure(url, "HTTP ${response.code}")
                    return
                }
                val allSize = response.body!!.contentLength()
                // An unknown length comes back as -1 from OkHttp and does not take this branch. A
                // zero length reports success with the temporary Uri and skips the rename.
                if (allSize == 0L) {
                    response.close()
                    onSuccess(url, tempUri, null)
                    return
                }
                onStart(url, 0, allSize)
                var inputStream: InputStream? = null
                var bis: BufferedInputStream? = null
                var os: OutputStream? = null
                try {
                    inputStream = response.body!!.byteStream()
                    bis = BufferedInputStream(inputStream)
                    // openOutputStream(uri) opens in "w" mode, so any bytes already in the fresh
                    // entry are overwritten.
                    os = context.contentResolver.openOutputStream(tempUri)
                    val data = ByteArray(2048)
                    var len: Int
                    while (bis.read(data).also { len = it } != -1) {
                        os?.write(data, 0, len)
                    }
                    os?.flush()

                    // The rename comes after flush, so the final name that download() checks first
                    // appears only once every byte is written.
                    renameFile(context, tempUri, DownloadFileUtil.getDownloadFileName(url, false))
                    // 下载完毕
                    onSuccess(url, tempUri, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(url, e.message)
                } finally {
                    try {
                        inputStream?.close()
                        bis?.close()
                        os?.close()
                    } catch (e: Exception) {
                        onFailure(url, e.message)
                    }
                }
            }
        })
    }

    private fun continueDownload(context: Context, tempUri: Uri, url: String) {
        val resolver = context.contentResolver
        // Holds the bytes already stored in the temporary entry; it is used both as the Range
        // start and as the progress offset.
        var logos = 0L
        try {
            val initialStream = resolver.openInputStream(tempUri)
            val bis = BufferedInputStream(initialStream)
            // 已经完成的大小
            logos = bis.available().toLong()
            initialStream?.close()
            bis.close()
        } catch (e: IOException) {
            e.printStackTrace()
            onFailure(url, e.message)
            return
        }

        // For example, logos = 1000 sends "bytes=1000-", which asks the server for everything from
        // byte 1000 onward.
        val request = Request.Builder()
            .url(url)
            .header("RANGE", "bytes=$logos-")
            .build()
        val client: OkHttpClient = createOkHttpClient(DownloadIntercept(logos, url))
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFailure(url, e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    onFailure(url, "HTTP ${response.code}")
                    return
                }
                // A 206 reply means the server honoured the range, so bytes are appended and
                // progress starts at logos. A 200 reply carries the full body, so the entry is
                // truncated and progress restarts at 0.
                val append = response.code == 206
                // For a 206 reply this is the remaining length, not the file size: a 5000-byte
                // file with 1000 bytes stored gives 4000, so onStart gets (1000, 4000).
                val allSize = response.body!!.contentLength()
                if (allSize == 0L) {
                    response.close()
                    onSuccess(url, tempUri, null)
                    return
                }
                onStart(url, if (append) logos else 0L, allSize)
                var inputStream: InputStream? = null
                var bis: BufferedInputStream? = null
                var fos: OutputStream? = null
                var output: BufferedOutputStream? = null
                try {
                    // "wa" appends after the stored bytes; "wt" truncates before writing.
                    fos = resolver.openOutputStream(tempUri, if (append) "wa" else "wt")
                    output = BufferedOutputStream(fos)
                    inputStream = response.body!!.byteStream()
                    bis = BufferedInputStream(inputStream)
                    val data = ByteArray(2048)
                    var len: Int
                    while (bis.read(data).also { len = it } != -1) {
                        output.write(data, 0, len)
                    }

                    output.flush()

                    renameFile(context, tempUri, DownloadFileUtil.getDownloadFileName(url, false))

                    // 下载完毕
                    onSuccess(url, tempUri, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure(url, e.message)
                } finally {
                    try {
                        inputStream?.close()
                        bis?.close()
                        output?.close()
                        fos?.close()
                    } catch (e: Exception) {
                        onFailure(url, e.message)
                    }
                }
            }
        })
    }

    /**
     * Only DISPLAY_NAME changes and the Uri stays the same, so callers keep reporting the original
     * tempUri after the rename.
     */
    private fun renameFile(context: Context, uri: Uri, name: String){
        val resolver: ContentResolver = context.contentResolver
        val cv = ContentValues()
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        resolver.update(uri, cv, null, null)
        LogUtil.i(TAG, "renameFile  $uri  $name")
    }

    /**
     * @param typeUri Downloads.getContentUri(volumeName) 类型路径
     * @param selection where 条件
     * @param selectionArgs where 条件值
     */
    fun getFileUri(
        context: Context, typeUri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): Uri? {
        // A null cursor from the provider yields a null Uri, which download() treats the same as
        // no match.
        val cursorTemp =
            context.contentResolver.query(
                typeUri,
                arrayOf(MediaStore.MediaColumns._ID),
                selection,
                selectionArgs,
                null
            ) ?: return null
        var fileUri: Uri? = null
        // Only the first matching row is used. Its _ID is appended to typeUri, so id 42 gives
        // typeUri/42.
        if (cursorTemp.moveToFirst()) {
            val columnIndexOrThrow = cursorTemp.getColumnIndex(MediaStore.MediaColumns._ID)
            // The _ID column is always present because it is the only column in the projection.
            fileUri = Uri.withAppendedPath(typeUri, "" + cursorTemp.getInt(columnIndexOrThrow))
        }
        cursorTemp.close()
        return fileUri
    }

    /**
     * Forwards the starting offset and the length to DownloadFileUtil, then logs them.
     */
    fun onStart(url: String, progress: Long, total: Long) {
        DownloadFileUtil.onStart(url, progress, total)
        LogUtil.i(TAG, "$url  onStart  all ->$total  start->$progress")
    }

    fun onSuccess(url: String, uri: Uri?, path: String?) {
        // Removing the url lets the same url be requested again; this runs for an already-finished
        // file and for both download paths.
        synchronized(mUrlList) { mUrlList.remove(url) }
        DownloadFileUtil.onSuccess(url, uri, path)
        LogUtil.i(TAG, "$url  onSuccess  ${uri?.toString()} $path")
    }

    fun onFailure(url: String, error: String?) {
        // Also releases the url, so a failed download can be retried by calling download again,
        // which resumes from the temporary entry if one exists.
        synchronized(mUrlList) { mUrlList.remove(url) }
        DownloadFileUtil.onFailure(url, error)
        LogUtil.i(TAG, "$url  onFailure  $error")
    }


}
