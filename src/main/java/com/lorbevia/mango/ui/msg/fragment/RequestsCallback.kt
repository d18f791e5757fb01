package com.lorbevia.mango.ui.msg.fragment

import com.lorbevia.mango.data.model.ChatUserRelation

public interface RequestsCallback {
    /**
     * @return 是否允许加载更多
     */
    fun canLoadMore(): Boolean

    /**
     * 更新用户关系
     */
    fun onRelationsUpdated(relationList: List<ChatUserRelation>)

    fun onRequestCountChanged(count:Long)

    /**
     * 未读消息数更新
     */
    fun onUnreadCountChanged(count:Long)
}
