package com.lorbevia.mango.ui.msg.fragment

import com.lorbevia.mango.data.model.ChatListInfo
import com.lorbevia.mango.data.model.ChatStatusEnum

object ChatListFilter {
    @JvmStatic
    fun isSystemChat(item: ChatListInfo?): Boolean {
        return item != null && item.uid == 9998L
    }

    @JvmStatic
    fun isNormalChat(item: ChatListInfo?): Boolean {
        return item != null && !isSystemChat(item) && !isPendingRequest(item)
    }

    @JvmStatic
    fun isPendingRequest(item: ChatListInfo?): Boolean {
        if (item == null || isSpecialUid(item)) {
            return false
        }
        val relationCode = getRelationCodeOrDefault(item)
        return ChatStatusEnum.isPendingRequest(relationCode)
                || relationCode == ChatStatusEnum.NEVER_CHAT.code
    }

    @JvmStatic
    fun isSpecialUid(item: ChatListInfo?): Boolean {
        if (item == null) {
            return true
        }
        val uid = item.uid
        return uid == -100L
                || uid == 10000L
                || uid == 9999L
                || uid == 9998L
    }

    @JvmStatic
    fun getRelationCodeOrDefault(item: ChatListInfo?): Int {
        return item?.relationCode ?: ChatStatusEnum.NEVER_CHAT.code
    }

    @JvmStatic
    fun sumUnreadCount(chatList: List<ChatListInfo>?): Long {
        if (chatList == null) {
            return 0
        }
        var count: Long = 0
        for (item in chatList) {
            count += item.unreadCount
        }
        return count
    }
}
