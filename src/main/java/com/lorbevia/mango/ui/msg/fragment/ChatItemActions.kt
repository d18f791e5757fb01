package com.lorbevia.mango.ui.msg.fragment

import com.lorbevia.mango.data.model.ChatListInfo

interface ChatItemActions {
    /**
     * 单个item的点击
     *
     * @param item 会话数据
     */
    fun onItemClick(item: ChatListInfo)
    /**
     * 单个item的长按
     *
     * @param item     会话数据
     * @param position 位置
     */
    fun onItemLongClick(item: ChatListInfo, position: Int): Boolean
}
