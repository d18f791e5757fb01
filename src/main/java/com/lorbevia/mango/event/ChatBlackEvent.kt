package com.lorbevia.mango.event

/**
 * 私聊屏蔽事件
 */
data class ChatBlackEvent(val black: Boolean, val tid: Long)
