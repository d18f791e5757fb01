package com.lorbevia.mango.event

/**
 * RTC错误事件
 */
data class RtcErrorEvent(val code:Int)
