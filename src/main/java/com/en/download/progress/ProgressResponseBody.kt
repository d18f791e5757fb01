/*
 * Wraps a response body so that each read of its stream posts a DOWNLOADING DownloadEvent to the
 * default EventBus and logs progress in KiB. Counts include the offset, so a resumed download
 * reports totals for the whole file rather than for this response alone.
 */
package com.en.download.progress

import com.en.download.event.DownloadEvent
import com.en.download.util.DownloadLogger
import java.io.IOException
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import org.greenrobot.eventbus.EventBus

 class ProgressResponseBody(
    private val response: Response,
    private val offset: Long,
    val url:String
) : ResponseBody() {

    /**
     * 重写调用实际的响应body的contentLength
     */
    override fun contentLength(): Long {
        // The non-null assertion throws NullPointerException when the wrapped response has no
        // body.
        return response.body?.contentLength()!!
    }

    /**
     * 重写调用实际的响应body的contentType
     */
    override fun contentType(): MediaType? {
        return response.body?.contentType()
    }

    /**
     * 重写调用实际的响应body的source，BufferedSource 将数据发送给下载器
     */
    override fun source(): BufferedSource {
        val source = response.body?.source()!!
        return object : ForwardingSource(source) {
            /**
             * Counts bytes from this response only; the offset is added when reporting.
             */
            private var bytesRead: Long = 0

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesReadlocal = super.read(sink, byteCount)
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                bytesRead += if (bytesReadlocal == -1L) 0 else bytesReadlocal

                // Example: offset 1000, body length 500, after 200 bytes read this posts total
                // 1500 and progress 1200.
                EventBus.getDefault().post(
                    DownloadEvent(
                        0x01,
                        url,
                        null,
                        null,
                        null,
                        totalLength = (offset + response.body?.contentLength()!!),
                        progressLength = (offset + bytesRead)
                    )
                )

                DownloadLogger.log(
                    "DownloadResponseBody",
                    "  source  ${((bytesRead + offset)/1024).toInt()}"
                )


                // The raw count, including -1, is returned so the buffered source still sees end
                // of stream.
                return bytesReadlocal
            }
        }.buffer()
    }
}
