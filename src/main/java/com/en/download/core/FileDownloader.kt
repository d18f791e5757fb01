/*
 * Downloads files over OkHttp into a directory, resuming from a partial temporary file when one
 * exists. downloadWithListener registers the URL in the shared map, then takes one of three paths.
 * If the final file exists it reports success at once; if the temporary file exists it sends a
 * ranged request; otherwise it creates the temporary file and fetches from the start. Both fetch
 * paths stream the body into the temporary file in 2048-byte reads on OkHttp's callback thread.
 * They then move it to the final name and report through the base class notices, which clear the
 * URL's map entry.
 */
package com.en.download.core

import android.text.TextUtils
import com.en.download.DownloadListener2
import com.en.download.progress.ProgressInterceptor
import com.en.download.util.DownloadFileUtils
import com.en.download.util.DownloadLogger
import com.en.download.util.FileUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

class FileDownloader : BaseDownload()
{

    companion object
    {
        // Created on first use under a lock; the download map lives in BaseDownload's companion,
        // so every instance sees the same tasks.
        private val lazyInstance: Lazy<FileDownloader> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileDownloader() }
        @JvmStatic
        fun getInstance(): FileDownloader = lazyInstance.value
    }


    /**
     * Asks only for bytes past the current temp length; for example, a 1000-byte temp file sends
     * RANGE bytes=1000-, and the same start is passed to the progress interceptor.
     */
    private fun resumeDownload(tempFile: File, file: File, targetUrl: String)
    {
        // Opened before the request because its length sets the range; each exit path below closes
        // it.
        var raf = RandomAccessFile(tempFile, "rw")
        val start = raf.length()

        val client = createClient(ProgressInterceptor(start, targetUrl))
        val request = Request.Builder().url(targetUrl).header("RANGE", "bytes=$start-").build()
        // Firebase Performance wraps the call for tracing and enqueues it, so both callbacks run
        // asynchronously, off the caller's thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback
        {
            override fun onFailure(call: Call, e: IOException)
            {
                raf.close()
                notifyFailure(targetUrl, e.message)
            }

            override fun onResponse(call: Call, response: Response)
            {
                // Read before the status check; for a 206 reply this is the length of the
                // remaining part, not of the whole file.
                val total = response.body!!.contentLength()
                if (!response.isSuccessful)
                {
                    raf.close()
                    response.close()
                    notifyFailure(targetUrl, "HTTP ${response.code}")
                    return
                }
                // An empty body is treated as finished, and the final path is reported without
                // moving the temp file.
                if (total == 0L)
                {
                    raf.close()
                    notifySuccess(targetUrl, null, file.absolutePath)
                    return
                }
                // A 200 reply carries the whole file, so writing restarts at byte 0.
                val offset = if (response.code == 206) start else 0L
                notifyStart(targetUrl, offset, total)
                var inputStream: InputStream? = null
                var bis: BufferedInputStream? = null
                try
                {
                    inputStream = response.body!!.byteStream()
                    bis = BufferedInputStream(inputStream)
                    // New bytes are appended after the part already saved, unless the whole file
                    // was sent again.
                    raf.setLength(offset)
                    raf.seek(offset)
                    val buffer = ByteArray(2048)
                    var len: Int
                    while (bis.read(buffer).also { len = it } != -1)
                    {
                        // Each write lands at the file pointer, which advances by len, so chunks
                        // are stored in order after offset.
                        raf.write(buffer, 0, len)
                    }
                    //下载完成 ，重命名 file
                    if (targetUrl.endsWith(".zip"))
                    {
                        //如果是 zip ,则复制  zip   并删除 tempFile
                        FileUtils.copyFile(tempFile, file)
                        // Copying leaves the temp file in place, so it is deleted here rather than
                        // left beside the final file.
                        tempFile.delete()
                    } else
                    {
                        renameFile(tempFile, file)
                    }
                    notifySuccess(targetUrl, null, file.absolutePath)
                } catch (e: Exception)
                {
                    e.printStackTrace()
                    // Any read, write or move error ends the task as failed and clears its map
                    // entry.
                    notifyFailure(targetUrl, e.message)
                } finally
                {
                    try
                    {
                        raf.close()
                        inputStream?.close()
                        bis?.close()
                    } catch (e: Exception)
                    {
                        notifyFailure(targetUrl, e.message)
                    }
                }
            }
        })

    }

    /**
     * Fresh download with no range header and progress counted from zero; the caller has just
     * created the empty temp file.
     */
    private fun startDownload(tempFile: File, file: File, targetUrl: String)
    {
        val client = createClient(ProgressInterceptor(0, targetUrl))
        val fileDownloadCall = client.newCall(Request.Builder().url(targetUrl).build())
        FirebasePerfOkHttpClient.enqueue(fileDownloadCall, object : Callback
        {
            override fun onFailure(call: Call, e: IOException)
            {
                notifyFailure(targetUrl, e.message)
            }

            override fun onResponse(call: Call, response: Response)
            {
                val total = response.body!!.contentLength()
                if (!response.isSuccessful)
                {
                    response.close()
                    notifyFailure(targetUrl, "HTTP ${response.code}")
                    return
                }
                if (total == 0L)
                {
                    notifySuccess(targetUrl, null, file.absolutePath)
                    return
                }
                notifyStart(targetUrl, 0, total)
                var inputStream: InputStream? = null
                var bis: BufferedInputStream? = null
                var fos: FileOutputStream? = null
                try
                {
                    inputStream = response.body!!.byteStream()
                    bis = BufferedInputStream(inputStream)
                    // FileOutputStream truncates the temp file, so a fresh download always writes
                    // from byte 0.
                    fos = FileOutputStream(tempFile)
                    val buffer = ByteArray(2048)
                    var len: Int
                    while (bis.read(buffer).also { len = it } != -1)
                    {
                        fos.write(buffer, 0, len)
                    }
                    fos.flush()
                    //下载完成 ，重命名 file
                    if (targetUrl.endsWith(".zip"))
                    {
                        //如果是 zip ,则复制  zip   并删除 tempFile
                        FileUtils.copyFile(tempFile, file)
                        tempFile.delete()
                    } else
                    {
                        renameFile(tempFile, file)
                    }
                    notifySuccess(targetUrl, null, file.absolutePath)
                } catch (e: Exception)
                {
                    e.printStackTrace()
                    notifyFailure(targetUrl, e.message)
                } finally
                {
                    try
                    {
                        inputStream?.close()
                        bis?.close()
                        fos?.close()
                    } catch (e: Exception)
                    {
                        notifyFailure(targetUrl, e.message)
                    }
                }
            }
        })
    }

    /**
     * Moves the finished temp file onto the final name; every non-zip URL goes through here.
     */
    private fun renameFile(tempFile: File, file: File)
    {
        tempFile.renameTo(file)
        DownloadLogger.log("BaseDownload", "renameFile  ${tempFile.absoluteFile}  ${file.absoluteFile}")
    }


    /**
     * Starts a download with no listener, so progress and results are only posted to EventBus.
     */
    fun download(url: String, targetDir: String?)
    {
        downloadWithListener(url, targetDir, null)
    }

    fun downloadWithListener(targetUrl: String?, targetDir: String?, listener: DownloadListener2?)
    {
        // Null or empty input returns silently, with no map entry and no notice.
        targetUrl ?: return
        targetDir ?: return
        if (TextUtils.isEmpty(targetUrl))
        {
            return
        }

        // Only one listener is kept per URL. A second call with a listener replaces the first, a
        // call without one keeps the current one, and neither starts a second request.
        if (getDownloadMap().containsKey(targetUrl))
        {
            //表明已经有了相同的任务，不在开启新的下载
            if (listener != null)
            {
                getDownloadMap()[targetUrl] = listener
            }
            return
        } else
        {
            // Registered before the file checks so each path below can end the task through a
            // notice that removes this entry.
            getDownloadMap()[targetUrl] = listener
        }
        val downloadDir = File(targetDir)
        if (!downloadDir.exists())
        {
            downloadDir.mkdirs()
        }

        /**
         * 先判断要下载的文件是否存在。如果不存在，接着判断是否有临时文件：如果有，断点下载；
         * 如果没有，新建临时文件，从头下载。
         */
        val file = File(downloadDir, DownloadFileUtils.resolveFileName(targetUrl, false))
        if (file.exists())
        {
            //此时已经下载过了，直接回调
            notifySuccess(targetUrl, null, file.absolutePath)
            return
        }
        // The temp name comes from the same resolver with the flag set to true; if that file
        // exists, it is treated as a partial download to resume.
        val tempFile  = File(downloadDir, DownloadFileUtils.resolveFileName(targetUrl, true))
        if (tempFile.exists())
        {
            resumeDownload(tempFile, file, targetUrl) //断点 下载
            return
        }
        try
        {
            // The empty temp file exists before the request, and nothing deletes it on failure, so
            // the next call for this URL resumes instead of starting over.
            tempFile.createNewFile()
        } catch (e: Exception)
        {
            notifyFailure(targetUrl, e.message)
            return
        }
        startDownload(tempFile, file, targetUrl)
    }

    /**
     * Starts each non-empty URL with no listener; URLs repeated in the list or already running are
     * skipped by the map check, so only one fetch per URL runs at a time.
     */
    fun downloadAll(targetUrlList: List<String>?, targetDir: String?)
    {
        if (targetUrlList == null || targetUrlList.isEmpty() || TextUtils.isEmpty(targetDir))
        {
            return
        }
        targetUrlList.forEach { url ->
            if (!TextUtils.isEmpty(url))
            {
                download(url, targetDir)
            }
        }
    }
}
