/*
 * Replaces each response body with a ProgressResponseBody, so reading the body reports progress
 * shifted by bytes already downloaded.
 */
package com.en.download.progress

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val downloadedOffset: Long, private val url: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //拦截
        val originalResponse = chain.proceed(chain.request())
        // The original response is passed in because the wrapper reads its body, length and
        // stream.
        return originalResponse.newBuilder()
            .body(ProgressResponseBody(originalResponse, downloadedOffset, url))
            .build()
    }
}
