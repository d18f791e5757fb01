package com.lorbevia.mango.ui.msg.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorbevia.mango.data.model.ChatListInfo
import com.lorbevia.mango.data.model.ChatUserRelation
import com.lorbevia.mango.data.model.manager.ChatListLiveData
import com.lorbevia.mango.ui.msg.adapter.MsgAdapter2
import com.lorbevia.mango.vm.ChatViewModel
import com.lorbevia.mango.vm.UserViewModel

/**
 * 消息请求列表页面，分页加载用户关系
 */
class RequestsMsgFragment : BaseMsgListFragment() {
    private var pageIndex = 0
    private var pageOffset = 0
    private var requesting = false
    private var pagingActive = false
    private var requestToken = 0
    
    private val allChats = mutableListOf<ChatListInfo>()
    private val visibleChats = mutableListOf<ChatListInfo>()
    private val requestChats = mutableListOf<ChatListInfo>()

    private var callback: RequestsCallback? = null
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var userViewModel: UserViewModel

    companion object {
        private const val PAGE_SIZE = 20
        private const val EXPIRED_MS = 604800000L

        fun newInstance(): RequestsMsgFragment {
            return RequestsMsgFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        chatViewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        ChatListLiveData.getInstance().observe(this) { chatList ->
            setChats(chatList)
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        msgAdapter.setOnLoadMoreListener({
            loadMoreIfNeeded()
        }, binding.recyclerView)
        submitList(visibleChats)
    }
    override fun lazyLoad() {
        val chatList = ChatListLiveData.getInstance().value
        if (!chatList.isNullOrEmpty()) {
            setChats(chatList)
            tryStartLoad()
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = parentFragment as? RequestsCallback
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    fun refreshAdapter() {
        if (hasAdapter()) {
            msgAdapter.notifyDataSetChanged()
        }
        callback?.onUnreadCountChanged(ChatListFilter.sumUnreadCount(requestChats))
    }

    fun reloadIfNeeded() {
        tryStartLoad()
    }

    fun resetAndReload() {
        resetPaging()
        tryStartLoad()
    }

    fun setChats(chatList: List<ChatListInfo>?) {
        allChats.clear()
        if (!chatList.isNullOrEmpty()) {
            val requestRootList = chatList.filter { !ChatListFilter.isSystemChat(it) }
            allChats += requestRootList
        }
        if (pagingActive) {
            requestToken += 1
            requesting = false
            val oldVisible = visibleChats.toList()
            refreshVisibleList()
            refreshRequestList()
            submitDiffList(visibleChats)
            callback?.onUnreadCountChanged(ChatListFilter.sumUnreadCount(requestChats))
            loadUsersForNewItems(oldVisible, visibleChats)
        } else {
            resetPaging()
        }
        tryStartLoad()
    }

    private fun updateLoadMoreState() {
        if (!pagingActive) {
            return
        }
        if (hasMoreVisible()) {
            showLoadComplete()
        } else {
            showLoadEnd()
        }
    }

    fun loadMoreIfNeeded() {
        if (callback?.canLoadMore() != true || requesting) {
            showLoadComplete()
            return
        }
        if (!hasMoreVisible()) {
            finishPage(append = true, pageItems = emptyList(), hasMore = false)
            return
        }
        pageIndex += 1
        pageOffset = pageIndex * PAGE_SIZE
        loadNextPage(append = true)
    }

    private fun tryStartLoad() {
        if (allChats.isEmpty() || pagingActive || requesting) return
        pagingActive = true
        pageIndex = 0
        pageOffset = 0
        loadNextPage(append = false)
    }

    private fun resetPaging() {
        visibleChats.clear()
        requestChats.clear()
        refreshRequestList()
        requestToken += 1
        pageIndex = 0
        pageOffset = 0
        requesting = false
        pagingActive = false
        submitList(visibleChats)
        callback?.onUnreadCountChanged(ChatListFilter.sumUnreadCount(requestChats))
    }

    private fun hasMoreToLoad(): Boolean {
        return pageOffset < allChats.size
    }

    private fun hasMoreVisible(): Boolean {
        return (pageIndex + 1) * PAGE_SIZE < allChats.size
    }
    private fun loadNextPage(append: Boolean) {
        val token = requestToken
        if (allChats.isEmpty() || !hasMoreToLoad()) {
            finishPage(append, emptyList(), false)
            return
        }
        val toIndex = minOf(pageOffset + PAGE_SIZE, allChats.size)
        val pageItems = allChats.subList(pageOffset, toIndex).toList()
        val uids = filterUnresolvedUids(pageItems)
        if (uids.isEmpty()) {
            finishPage(append, emptyList(), toIndex < allChats.size)
            return
        }
        requesting = true
        userViewModel.fetchFriendList(uids).observe(this) { result ->
            if (token != requestToken) return@observe
            requesting = false
            if (result.isSuccess) {
                finishPage(append, applyRelations(result.data, pageItems), toIndex < allChats.size)
            } else {
                if (append) {
                    pageIndex -= 1
                    pageOffset = pageIndex * PAGE_SIZE
                } else {
                    pagingActive = false
                }
                showLoadFail()
            }
        }
    }

    private fun loadUsersForNewItems(oldVisibleChats: List<ChatListInfo>, newVisibleChats: List<ChatListInfo>) {
        val oldUids = oldVisibleChats.map { it.uid }.toSet()
        val newItems = newVisibleChats.filter { it.uid !in oldUids }
        if (newItems.isEmpty()) return
        val uids = filterUnresolvedUids(newItems)
        if (uids.isEmpty()) return
        val token = requestToken
        requesting = true
        userViewModel.fetchFriendList(uids).observe(this) { result ->
            if (token != requestToken) return@observe
            requesting = false
            if (result.isSuccess) {
                applyRelations(result.data, newItems)
            }
            refreshVisibleList()
            refreshRequestList()
            submitList(visibleChats)
            callback?.onUnreadCountChanged(ChatListFilter.sumUnreadCount(requestChats))
        }
    }

    private fun filterUnresolvedUids(items: List<ChatListInfo>): List<Long> {
        return items.filterNot { ChatListFilter.isSpecialUid(it) }.map { it.uid }
    }

    private fun applyRelations(relationList: List<ChatUserRelation>?, pageItems: List<ChatListInfo>): List<ChatListInfo> {
        if (!relationList.isNullOrEmpty()) {
            relationList.forEach { r ->
                pageItems.forEach { chatInfo ->
                    if (chatInfo.uid == r.tid) {
                        chatInfo.relationCode = r.statusCode
                        val cachedUser = chatViewModel.findUser(chatInfo.uid)
                        if (cachedUser != null && cachedUser.relationCode != r.statusCode) {
                            cachedUser.relationCode = r.statusCode
                            chatViewModel.updateUser(cachedUser, false)
                        }
                    }
                }
            }
            callback?.onRelationsUpdated(relationList)
        }
        updateStaleChats(pageItems)
        return pageItems.filter { ChatListFilter.isPendingRequest(it) }
    }

    private fun updateStaleChats(pageItems: List<ChatListInfo>) {
        val now = System.currentTimeMillis()
        val expiredTime = now - EXPIRED_MS
        val expiredUids = pageItems
            .filter { isStaleChat(it, expiredTime) }
            .map { it.uid }
        if (expiredUids.isNotEmpty()) {
            chatViewModel.deleteExpiredRequestsAsync(expiredUids, expiredTime)
        }
    }

    private fun isStaleChat(item: ChatListInfo, expiredTime: Long): Boolean {
        return ChatListFilter.isPendingRequest(item) && item.time > 0 && item.time < expiredTime
    }

    private fun finishPage(append: Boolean, pageItems: List<ChatListInfo>, hasMore: Boolean) {
        if (pageItems.isEmpty() && hasMore) {
            pageIndex += 1
            pageOffset = pageIndex * PAGE_SIZE
            loadNextPage(append)
            return
        }
        if (!append) visibleChats.clear()
        visibleChats += pageItems
        refreshRequestList()
        submitList(visibleChats)
        callback?.onUnreadCountChanged(ChatListFilter.sumUnreadCount(requestChats))
        if (hasMore) showLoadComplete() else showLoadEnd()
    }

    private fun updateRelationCode(chatInfo: ChatListInfo) {
        chatInfo.relationCode = ChatListFilter.getRelationCodeOrDefault(chatInfo)
    }

    private fun refreshRequestList() {
        requestChats.clear()
        allChats.forEach { chatInfo ->
            updateRelationCode(chatInfo)
            if (ChatListFilter.isPendingRequest(chatInfo)) {
                requestChats += chatInfo
            }
        }
    }

    private fun refreshVisibleList() {
        visibleChats.clear()
        if (!pagingActive) {
            return
        }
        val visibleCount = minOf(pageIndex + 1, maxOf(0, (allChats.size + PAGE_SIZE - 1) / PAGE_SIZE)) * PAGE_SIZE
        val endIndex = minOf(visibleCount, allChats.size)
        for (index in 0 until endIndex) {
            val chatInfo = allChats[index]
            updateRelationCode(chatInfo)
            if (ChatListFilter.isPendingRequest(chatInfo)) {
                visibleChats += chatInfo
            }
        }
    }

    private fun submitList(chatList: List<ChatListInfo>) {
        if (!hasAdapter()) {
            return
        }
        msgAdapter.setAvatars(null)
        msgAdapter.setNewData(chatList.toList())
    }

    private fun submitDiffList(chatList: List<ChatListInfo>) {
        if (!hasAdapter()) {
            return
        }
        msgAdapter.setAvatars(null)
        msgAdapter.setNewDiffData(MsgAdapter2.MsgDiffCallback(chatList.toList()))
        updateLoadMoreState()
    }

    private fun showLoadComplete() {
        if (hasAdapter()) msgAdapter.loadMoreComplete()
    }

    private fun showLoadEnd() {
        if (hasAdapter()) msgAdapter.loadMoreEnd()
    }

    private fun showLoadFail() {
        if (hasAdapter()) msgAdapter.loadMoreFail()
    }
}
