/*
 * Swaps each response's body for a DownloadResponseBody so reads report progress, offset by
 * startPoint, the byte position the download resumes from.
 */
package com.en.download.progress

import okhttp3.Interceptor
import okhttp3.Response

/**
 * @Package:        com.en.download.progress
 * @ClassName:     DownloadIntercept
 * @Description:     拦截器
 */
class DownloadIntercept(
    private val startPoint: Long,
    val url:String
) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // The request is sent unchanged; only the body is replaced.
        return originalResponse.newBuilder()
            .body(DownloadResponseBody(originalResponse, startPoint,url))
            .build()
    }
}
