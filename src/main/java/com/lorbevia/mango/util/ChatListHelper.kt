package com.lorbevia.mango.util

import com.lorbevia.mango.data.im.payload.PayloadType
import com.lorbevia.mango.data.im.payload.PayloadWrapper
import com.lorbevia.mango.data.im.payload.live.LiveChat
import com.lorbevia.mango.data.model.ChatInfo
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.ui.msg.adapter.MsgType

/**
 * 聊天列表相关的纯逻辑工具方法。
 */
object ChatListHelper {

    /**
     * Shared by every caller and kept until clearCachedUid runs, so a change of logged-in user
     * shows up here only after that call.
     */
    private var cachedUid: Long? = null

    /**
     * 在 ChatInfo 列表中，查找指定 id 的消息索引。
     *
     * @param list 聊天消息列表
     * @param id   要查找的消息 id
     * @return 找到时返回对应下标（从0开始），未找到返回 -1
     */
    @JvmStatic
    fun indexOfChatId(list: List<ChatInfo>, id: Long): Int {
        list.forEachIndexed { index, chat ->
            if (chat.id == id) return index
        }
        return -1
    }

    /**
     * 查找第一条不是纯表情的 TEXT_OTHERS 消息。
     *
     * @param list 聊天消息列表
     * @return 第一条非纯表情的 TEXT_OTHERS 消息，无则返回 null
     */
    @JvmStatic
    fun findFirstPlainOtherText(list: List<ChatInfo>): ChatInfo? =
        list.filter { it.chatViewType == MsgType.TEXT_OTHERS && !isEmojiOnly(it.text) }.firstOrNull()

    /**
     * 从列表尾部向前查找最后一条非本人自己发送的 LIVE_USER_CHAT 消息在列表中的下标。
     * @param list PayloadWrapper 消息列表
     * @return 该消息的下标，未找到返回 -1
     */
    @JvmStatic
    fun lastIndexOfForeignLiveChat(list: List<PayloadWrapper<*>>): Int {
        // Starting the iterator at list.size makes previous() walk from the last element to the
        // first.
        val iterator = list.listIterator(list.size)
        while (iterator.hasPrevious()) {
            val wrapper = iterator.previous()
            val isForeign = wrapper.payloadType == PayloadType.LIVE_USER_CHAT &&
                    (wrapper.payload as LiveChat).user.let { it == null || it.uid != getSelfUid() }
            // After previous(), nextIndex() is the index of the element just returned: in a list
            // of 3, the first previous() gives index 2.
            if (isForeign) return iterator.nextIndex()
        }
        return -1
    }

    /**
     * 查找最后一条非本人自己发送的 LIVE_USER_CHAT 消息。
     * @param list PayloadWrapper 消息列表
     * @return 最后一条非本人 LIVE_USER_CHAT 消息，无则返回 null
     */
    @JvmStatic
    fun findLastForeignLiveChat(list: List<PayloadWrapper<*>>): PayloadWrapper<*>? {
        // Same test as lastIndexOfForeignLiveChat but scans the whole list. Keep the two
        // predicates in step.
        return list.filter {
            it.payloadType == PayloadType.LIVE_USER_CHAT &&
                    (it.payload as LiveChat).user.let { user -> user == null || user.uid != getSelfUid() }
        }.lastOrNull()
    }

    /**
     * 获取当前用户的 uid。
     *
     * uid 只在首次调用时读取一次，后续均从缓存返回，
     * 避免反复访问 UserManager。如需强制刷新，调用 [clearCachedUid]。
     *
     * @return 当前用户的 uid
     */
    private fun getSelfUid(): Long {
        if (cachedUid == null) {
            cachedUid = UserManager.getInstance().user.uid
        }
        return cachedUid!!
    }

    /**
     * 清除缓存的 uid，下次调用 [getSelfUid] 时将重新读取。
     */
    @JvmStatic
    fun clearCachedUid() {
        cachedUid = null
    }

    /**
     * 在 ChatInfo 列表中，查找除指定 id 之外 showTranslate=true 的 TEXT_OTHERS 消息索引。
     *
     * @param list      聊天消息列表
     * @param excludeId 要排除的消息 id
     * @return 找到时返回对应下标（从0开始），未找到返回 -1
     */
    @JvmStatic
    fun indexOfShownTranslation(list: List<ChatInfo>, excludeId: Long): Int {
        // Returns only the first match, even if several messages still show a translation.
        list.forEachIndexed { index, chat ->
            if (chat.chatViewType == MsgType.TEXT_OTHERS && chat.id != excludeId && chat.showTranslate) {
                return index
            }
        }
        return -1
    }

    /**
     * 清除 PayloadWrapper 列表中所有 showTranslate=true 的 LIVE_USER_CHAT 消息的翻译标志。
     *
     * @param list PayloadWrapper 消息列表
     */
    @JvmStatic
    fun clearTranslateFlags(list: List<PayloadWrapper<*>>) {
        // Changes the LiveChat payloads in place. The list and its order are untouched, and
        // payloads that are not LiveChat are skipped.
        list.filter {
            it.payloadType == PayloadType.LIVE_USER_CHAT && (it.payload as? LiveChat)?.isShowTranslate == true
        }.forEach {
            (it.payload as? LiveChat)?.isShowTranslate = false
        }
    }

    /**
     * 从列表尾部向前查找最后一条已展开翻译（showTranslate=true）的 LIVE_USER_CHAT 消息在列表中的下标。
     *
     * @param list PayloadWrapper 消息列表
     * @return 该消息的下标，未找到时返回 -1
     */
    @JvmStatic
    fun lastIndexOfTranslatedLiveChat(list: List<PayloadWrapper<*>>): Int {
        val iterator = list.listIterator(list.size)
        while (iterator.hasPrevious()) {
            val wrapper = iterator.previous()
            if ((wrapper.payloadType == PayloadType.LIVE_USER_CHAT
                    && (wrapper.payload as? LiveChat)?.isShowTranslate == true)
            ) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    /**
     * 收集 PayloadWrapper 列表中所有 showTranslate=true 的 LIVE_USER_CHAT 消息下标。
     *
     * @param list PayloadWrapper 消息列表
     * @return 所有 showTranslate=true 的消息下标列表
     */
    @JvmStatic
    fun collectTranslatedIndices(list: List<PayloadWrapper<*>>): List<Int> {
        // Indices come out in ascending list order.
        return list.mapIndexedNotNull { index, wrapper ->
            if (wrapper.payloadType == PayloadType.LIVE_USER_CHAT
                && (wrapper.payload as? LiveChat)?.isShowTranslate == true
            ) index else null
        }
    }

    /**
     * 判断消息是否仅包含 emoji（不含其他可见文本字符）。
     *
     * 使用 Unicode 属性匹配，涵盖 emoji 区间、符号、格式字符、括号类标点以及变体选择器。
     */
    @JvmStatic
    fun isEmojiOnly(text: String): Boolean {
        // The pattern is built on every call. Because of `+`, the empty string never matches.
        // Ps/Pe also admit brackets, so "(😀)" is true and "a😀" is false.
        val emojiPattern = Regex(
            "^[" +
                    "\\p{So}" +                    // 其他符号（含大量表情）
                    "\\p{Cf}" +                    // 格式字符（含 ZWJ U+200D）
                    "\\p{Co}" +                    // 专用区（部分 emoji）
                    "\\p{Ps}" +                    // 标点开启符
                    "\\p{Pe}" +                    // 标点关闭符
                    "\\x{1F600}-\\x{1F64F}" +     // 表情符号
                    "\\x{1F300}-\\x{1F5FF}" +     // 杂项符号与象形文字
                    "\\x{1F680}-\\x{1F6FF}" +     // 交通与地图符号
                    "\\x{2600}-\\x{26FF}" +        // 杂项符号
                    "\\x{2700}-\\x{27BF}" +        // 装饰符号（Dingbats）
                    "\\x{FE00}-\\x{FE0F}" +        // 变体选择器
                    "]+$"
        )
        return emojiPattern.matches(text)
    }
}
