package com.lorbevia.mango.util

import com.lorbevia.mango.data.im.payload.PayloadWrapper

/**
 * PayloadUtils
 *
 * 有效负载（Payload）时间校验工具。
 *
 * 负责判断 [PayloadWrapper] 中携带的时间戳是否已超过 7 天。
 */
object PayloadUtils {

    /**
     *
     * @param wrapper 待检查的有效负载包装对象。
     *
     * @return 若消息已过期则返回 `true`，否则返回 `false`。
     *
     */
    @JvmStatic
    fun isExpired(wrapper: PayloadWrapper<*>): Boolean {
        // 7 days is 604,800,000 ms. The check is strict, so exactly 7 days old, or a future time,
        // is not expired.
        return System.currentTimeMillis() - wrapper.time > 7 * 24 * 60 * 60 * 1000
    }
}
