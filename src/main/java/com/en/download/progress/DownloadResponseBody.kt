/*
 * Passes the wrapped response's body through unchanged and posts a DOWNLOADING event on the
 * default EventBus after every read. Counts are shifted by startPoint, so a resumed download
 * reports progress and length for the whole file rather than only the remaining range.
 */
package com.en.download.progress

import com.en.download.event.DownloadEvent
import com.en.download.util.LogUtil
import java.io.IOException
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import org.greenrobot.eventbus.EventBus

/**
 * @Package:        com.en.download.progress
 * @ClassName:      DownloadResponseBody
 * @Description:    响应内容
 */
class DownloadResponseBody(
    private val response: Response,
    private val startPoint: Long,
    val url: String
) : ResponseBody() {
    override fun contentLength(): Long {
        return response.body!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return response.body?.contentType()
    }

    override fun source(): BufferedSource {
        return (object : ForwardingSource(response.body!!.source()) {
            // Running count of bytes read; each call to source() creates a new source whose count
            // starts at zero.
            var bytesReaded: Long = 0
            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // End of stream returns -1, which adds nothing to the count.
                bytesReaded += if (bytesRead == -1L) 0 else bytesRead

                // Posted on every read, including the final -1 read; e.g. startPoint 1000, body
                // length 4000 and 500 bytes read give totalLength 5000 and progressLength 1500.
                EventBus.getDefault().post(
                    DownloadEvent(
                        DownloadEvent.DOWNLOADING,
                        url,
                        fileUri = null,
                        filePath = null,
                        errorMsg = null,
                        totalLength = response.body!!.contentLength() + startPoint,
                        progressLength = bytesReaded + startPoint
                    )
                )
                LogUtil.i("DownloadResponseBody", "  source  ${((bytesReaded + startPoint) / 1024).toInt()}")
                // The raw result, -1 included, is returned so the buffered source still sees end
                // of stream.
                return bytesRead
            }
        }).buffer()
    }

}
