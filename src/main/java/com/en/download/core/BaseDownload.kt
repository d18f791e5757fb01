/*
 * Builds OkHttp clients and fans out start, success and failure notices to the default EventBus
 * and to a per-URL listener. All instances share one synchronized map from URL to an optional
 * listener, kept in the companion object. A URL key being present marks a task as running. Success
 * and failure remove the key but start does not, so a URL can only be fetched again after one of
 * those two notices.
 */
package com.en.download.core

import android.net.Uri
import com.en.download.DownloadListener2
import com.en.download.event.DownloadEvent
import com.en.download.util.DownloadLogger
import org.greenrobot.eventbus.EventBus
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

open class BaseDownload
{


    // Both branches use the same timeouts; the interceptor, when given, is added as an application
    // interceptor.
    protected fun createClient(interceptor: Interceptor?) : OkHttpClient
    {
        return if (interceptor == null)
        {
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build()
        } else
        {
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build()
        }
    }

    protected fun notifyFailure(url: String, errorMsg: String?)
    {
        EventBus.getDefault().post(DownloadEvent(3, url, errorMsg = errorMsg))
        // The lookup comes before the removal so the callback still fires; a null value, meaning
        // no listener or one cleared by removeListener, skips it.
        getDownloadMap()[url]?.onDownloadFailure(url, errorMsg)
        getDownloadMap().remove(url)
        DownloadLogger.log("BaseDownload", "$url  onFailure  $errorMsg")
    }

    protected fun notifyStart(url: String, startLen: Long, totalLen: Long)
    {
        EventBus.getDefault().post(DownloadEvent(4, url, progressLength = startLen, totalLength = totalLen))
        getDownloadMap()[url]?.onDownloadStart(url, startLen, totalLen)
        DownloadLogger.log("BaseDownload", "$url  onStart  all ->$totalLen  start->$startLen")
    }

    protected fun notifySuccess(url: String, uri: Uri?, filePath: String?)
    {
        EventBus.getDefault().post(DownloadEvent(2, url, fileUri = uri, filePath = filePath))
        getDownloadMap()[url]?.onDownloadSuccess(url, uri, filePath)
        getDownloadMap().remove(url)
        DownloadLogger.log("BaseDownload", "$url  onSuccess  ${uri?.toString()} $filePath")
    }

    // Clears this listener from every URL it is registered for but keeps the keys, so those
    // downloads still count as running and their later notices reach only EventBus.
    fun removeListener(listener: DownloadListener2)
    {
        val downloadMap = getDownloadMap()
        // Iterating a Collections.synchronizedMap requires holding its lock, or concurrent puts
        // could break the loop.
        synchronized(downloadMap)
        {
            for (entry in downloadMap.entries)
            {
                if (entry.value == listener)
                {
                    entry.setValue(null)
                }
            }
        }
    }


    companion object
    {

        private val downloadMapLazy = lazy { Collections.synchronizedMap(HashMap<String, DownloadListener2?>()) }
        @JvmStatic
        protected fun getDownloadMap(): MutableMap<String, DownloadListener2?>
        {
            return downloadMapLazy.value
        }
    }

}
