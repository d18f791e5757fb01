/*
 * Shows the part of the shared chat list that ChatListFilter.isNormalChat accepts and reports its
 * unread total to a parent RequestsCallback. Data comes from ChatListLiveData, either through the
 * observer set in initView or through lazyLoad reading its current value. Both paths go through
 * updateList, which rebuilds friends and submits a copy to the adapter. If the adapter does not
 * exist yet, the copy waits in pendingList until initViews submits it.
 */
package com.lorbevia.mango.ui.msg.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lorbevia.mango.data.model.ChatListInfo
import com.lorbevia.mango.data.model.manager.ChatListLiveData
import com.lorbevia.mango.ui.msg.adapter.MsgAdapter2

class FriendsMsgFragment : BaseMsgListFragment() {
    private var callback: RequestsCallback? = null
    private var pendingList: List<ChatListInfo>? = null
    /**
     * Reused buffer, cleared and refilled on each update.
     */
    private val friends = ArrayList<ChatListInfo>()

    private fun onChatListChanged(list: List<ChatListInfo>?) {
        updateList(list)
    }

    private fun submitList(list: List<ChatListInfo>?) {
        if (!hasAdapter()) {
            // Copied because friends is cleared and refilled on the next update.
            pendingList = list?.toList()
            return
        }
        msgAdapter.setAvatars(null)
        // A null list becomes empty and clears the rows.
        msgAdapter.setNewDiffData(MsgAdapter2.MsgDiffCallback(list?.toList() ?: emptyList()))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Observed with the fragment itself as owner, not its view lifecycle.
        ChatListLiveData.getInstance().observe(this) { list -> onChatListChanged(list) }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        pendingList?.let {
            submitList(it)
            pendingList = null
        }
    }

    override fun lazyLoad() {
        val list = ChatListLiveData.getInstance().value
        // A null or empty value is skipped here, so existing rows stay; later changes arrive
        // through the observer.
        if (!list.isNullOrEmpty()) updateList(list)
    }

    /**
     * Redraws rows without filtering again; the count comes from the current friends.
     */
    fun notifyChanged() {
        if (hasAdapter()) msgAdapter.notifyDataSetChanged()
        callback?.onRequestCountChanged(ChatListFilter.sumUnreadCount(friends))
    }

    fun updateList(list: List<ChatListInfo>?) {
        friends.clear()
        if (!list.isNullOrEmpty()) {
            // Example: 5 chats, 3 passing isNormalChat, leaves those 3 in their original order.
            friends.addAll(list.filter(ChatListFilter::isNormalChat))
        }
        submitList(friends)
        // The unread total is reported even when the list was held back in pendingList.
        callback?.onRequestCountChanged(ChatListFilter.sumUnreadCount(friends))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the parent does not implement RequestsCallback, and counts are then not
        // reported.
        callback = parentFragment as? RequestsCallback
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    companion object {
        fun create() = FriendsMsgFragment()
    }
}
