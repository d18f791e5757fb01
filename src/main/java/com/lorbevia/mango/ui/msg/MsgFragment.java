package com.lorbevia.mango.ui.msg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.ChatListInfo;
import com.lorbevia.mango.data.model.ChatStatusEnum;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.ChatUserRelation;
import com.lorbevia.mango.data.model.IMState;
import com.lorbevia.mango.data.model.manager.ChatListLiveData;
import com.lorbevia.mango.data.model.manager.IMStateLiveData;
import com.lorbevia.mango.data.model.manager.NotificationStateLiveData;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.databinding.FragmentMsgBinding;
import com.lorbevia.mango.event.ChatBlackEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.ui.msg.adapter.MsgAdapter2;
import com.lorbevia.mango.ui.msg.dialog.ChatDialog;
import com.lorbevia.mango.ui.msg.dialog.DeleteMsgDialog;
import com.lorbevia.mango.ui.msg.fragment.ChatListFilter;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.util.ChatUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.vm.ChatViewModel;
import com.lorbevia.mango.vm.UserViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * the fragment of chat
 */
public class MsgFragment extends LazyFragment {

    private Context mContext;
    private FragmentMsgBinding binding;
    private MsgAdapter2 adapter;
    private ChatViewModel chatViewModel;
    private UserViewModel userViewModel;
    private long liveId;
    private boolean inDialogMode; // 是否以dialog模式显示聊天列表
    private IMState imState;
    /**
     * Holds the 9998 entry for the badge and iconView. Null until one has been seen.
     */
    private ChatListInfo selectedInfo = null;
    private boolean pendingLoad = false;
    /**
     * Becomes true only after a non-empty relation list has been applied, and is never reset.
     */
    private boolean relationsLoaded = false;
    private List<ChatUserRelation> relations;
    private boolean specialMode = false;  // true = 显示特殊用户列表, false = 显示主列表
    private boolean networkOk = true;  // 通知权限状态
    private List<ChatListInfo> mainList = new ArrayList<>();  // 主列表缓存（用于返回）
    private List<ChatListInfo> specialList = new ArrayList<>();  // 特殊用户列表缓存
    private Set<Long> reportedUids = new HashSet<>();  // 被举报用户ID集合

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mContext = getContext();
        Bundle args = getArguments();
        if (args != null) {
            inDialogMode = args.getBoolean("dialog");
            liveId = args.getLong("live_id");
        }
        adapter = new MsgAdapter2();
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener((a,v,pos)->onItemClick(a,v,pos));
        adapter.setOnItemLongClickListener((a, v, pos) -> onItemLongClick(a,v,pos));
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        ChatListLiveData.getInstance().observe(this, list -> onChatListChanged(list));

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        NotificationStateLiveData.getInstance().observe(this, state -> setNetworkBannerVisible(state));
        IMStateLiveData.getInstance().observe(this, state -> updateImState(state));
    }

    @Override
    protected void initViews(View rootView) {
        binding = FragmentMsgBinding.bind(rootView);
        EventBus.getDefault().register(this);
        if (inDialogMode) {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.timeView.setTextSize(16);
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            // createFromAsset throws a RuntimeException if this font file is missing from the
            // assets.
            Typeface typeFace=Typeface.createFromAsset(mContext.getAssets(),"fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
            binding.timeView.setTypeface(typeFace);
            binding.timeView.setTextSize(24);
            StatusBarUtils.fitStatusBar(getActivity(), binding.timeView);
            // 根据主题更新文字颜色
            AppConfs appConfs = new AppConfsRepo().getConfs();
            if (appConfs != null) {
                // With the theme on the text is white, otherwise black. If the configs are null,
                // the layout's default color stays.
                binding.timeView.setTextColor(appConfs.isShowTheme() ? Color.parseColor("#FFFFFF") : Color.BLACK);
            }
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        setNetworkBannerVisible(AppInfoUtils.isNotificationEnabled(mContext));
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfoUtils.openNotificationSettings(mContext);
            }
        });

        binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.itemLayout.setVisibility(View.GONE);
            }
        });

        // 点击进入选中会话或客服聊天
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChatOrService(selectedInfo);
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Message_CustomerService);
            }
        });

        // 点击角标返回主列表
        binding.badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMainList();
            }
        });

    }



    @Override
    protected void lazyLoadIfNeeded() {
        // Set this before either path runs, so that the cached list or the refreshed list both
        // trigger one relation load in onChatListChanged.
        pendingLoad = true;
        List<ChatListInfo> cached = ChatListLiveData.getInstance().getValue();
        if (cached != null && !cached.isEmpty()) {
            onChatListChanged(cached);
        } else {
            // 没有缓存数据，发起刷新请求
            chatViewModel.postChatListRefresh();
        }
    }

    private void onChatListChanged(List<ChatListInfo> chatInfos) {
        if (chatInfos == null || chatInfos.isEmpty()) return;
        // Copy the list so that removing the 9998 entry below does not change the list held by
        // ChatListLiveData.
        List<ChatListInfo> mainList = new ArrayList<>(chatInfos);

        extractServiceEntry(mainList);
        // The empty view can only appear here when every entry had uid 9998, because an empty or
        // null input already returned above.
        if (mainList.isEmpty()) {
            // 没会话，显示占位图
            adapter.setEmptyView(R.layout.layout_empty_view, binding.recyclerView);
        }
        applyChatList(mainList);
        // pendingLoad makes relations load once per lazy load, and never in dialog mode. Later
        // reloads come from refreshChatList.
        if (!inDialogMode && pendingLoad) {
            pendingLoad = false;
            loadRelations(mainList);
        }
    }

    /**
     * 提取服务入口：移除 uid 为 9998 的会话，并用它更新角标
     */
    private void extractServiceEntry(List<ChatListInfo> list) {
        // Removing through the iterator avoids ConcurrentModificationException. If several entries
        // have uid 9998, each one updates the badge, so the last one becomes selectedInfo.
        Iterator<ChatListInfo> it = list.iterator();
        while (it.hasNext()) {
            ChatListInfo item = it.next();
            if (item.getUid() == 9998L) {
                updateUnreadBadge(item);
                it.remove();
            }
        }
    }
    
    /**
     * 加载好友关系列表，更新 relationCode
     */
    private void loadRelations(List<ChatListInfo> chatInfos) {
        List<Long> uids = new ArrayList<>();
        if (chatInfos != null && !chatInfos.isEmpty()) {
            for (int i = 0; i < chatInfos.size(); i++) {
                ChatListInfo cd = chatInfos.get(i);
                // Special uids, including the -100 service entry, are never sent to the
                // friend-list request.
                if (!isSpecialUser(cd)) {
                    uids.add(cd.getUid());
                }
            }
            // When only special users remain, no request is made and relationsLoaded stays
            // unchanged.
            if (uids.isEmpty()) return;
            LiveData<ApiResult<List<ChatUserRelation>>> data = userViewModel.fetchFriendList(uids);
            // Every call observes a new LiveData tied to the fragment's lifecycle. The callback
            // keeps the exact list instance that was passed in.
            data.observe(MsgFragment.this,  apiResult -> onRelationsLoaded(chatInfos, apiResult));
        }
    }


    private void onRelationsLoaded(List chatInfos, ApiResult<List<ChatUserRelation>> apiResult) {
        // A failed result leaves the earlier relations and the list on screen untouched.
        if (apiResult.isSuccess()) {
            relations = apiResult.getData();
            applyRelations(apiResult.getData(), chatInfos);
        }
    }

    /**
     * 将 relations 里的 relationCode 应用到 chatInfos 并更新数据库
     */
    private void applyRelations(List<ChatUserRelation> relations, List<ChatListInfo> chatInfos) {
        if (chatInfos == null || chatInfos.isEmpty()) return;
        // 清空旧的举报状态
        reportedUids.clear();
        // 先更新内存中的 chatInfos
        if (relations == null || relations.isEmpty()) return;
        for(int i = 0; i < relations.size(); i++) {
            ChatUserRelation relation = relations.get(i);
            // 收集被举报用户ID
            if (relation.isReport()) {
                reportedUids.add(relation.getTid());
            }
            // Each relation is compared with every chat, so all entries with a matching uid get
            // the new code.
            for(int j = 0; j < chatInfos.size(); j++) {
                ChatListInfo cd = chatInfos.get(j);
                if (cd.getUid() == relation.getTid()) {
                    int newCode = ChatStatusEnum.localCodeFromRelation(relation);
                    cd.setRelationCode(newCode);
                    // 同步更新数据库中的 ChatUser
                    ChatUser chatUser = chatViewModel.findUser(cd.getUid());
                    // Write to the database only when the stored code differs, which avoids
                    // redundant updates.
                    if (chatUser != null && chatUser.getRelationCode() != newCode) {
                        chatUser.setRelationCode(newCode);
                        chatViewModel.updateUser(chatUser, false);
                    }
                }
            }
        }
        // 只有成功设置 relations 后才设置标志
        relationsLoaded = true;
        // 删除超过一周的待处理请求和被举报会话
        removeExpiredRequests(chatInfos);
        // 重新应用到 UI
        applyChatList(chatInfos);
    }

    /**
     * 收集超过一周的待处理请求和被举报会话并删除
     */
    private void removeExpiredRequests(List<ChatListInfo> chatInfos) {
        // 604800000 ms = 7 × 24 × 3600 × 1000, one week before now.
        long expireTime = System.currentTimeMillis() - 604800000L;
        List<Long> expiredUids = new ArrayList<>();
        for (ChatListInfo cd : chatInfos) {
            // A time of 0 or less never counts as expired. getTime is compared as epoch
            // milliseconds.
            if (isPendingOrReported(cd) && cd.getTime() > 0L && cd.getTime() < expireTime) {
                expiredUids.add(cd.getUid());
            }
        }
        if (!expiredUids.isEmpty()) {
            chatViewModel.deleteExpiredChats(expiredUids, expireTime);
        }
    }

    /**
     * 判断是否是待处理请求或被举报用户（不含特殊用户）
     */
    private boolean isPendingOrReported(ChatListInfo cd) {
        // Special users are excluded, so removeExpiredRequests never deletes their chats.
        return cd != null && !isSpecialUser(cd)
                && (ChatStatusEnum.isPendingRequest(cd.getRelationCode()) || reportedUids.contains(cd.getUid()));
    }

    /**
     * 应用聊天列表
     */
    private void applyChatList(List<ChatListInfo> chatInfos) {
        // Until relations are loaded, nothing is folded and all entries show in one flat list.
        if (inDialogMode || !relationsLoaded) {
            // dialog 模式或 relations 未加载，直接显示主列表
            adapter.setAvatars(null);
            adapter.setNewData(chatInfos);
            return;
        }
        // 分离列表
        splitChatList(chatInfos);
        // 根据当前模式显示对应列表
        if (specialMode && !specialList.isEmpty()) {
            // 当前在特殊模式，保持显示特殊列表
            showSpecialList();
        }else {
            showMainList();
        }
    }

    /**
     * 分离聊天列表：特殊用户折叠到特殊列表，其余进主列表
     */
    private void splitChatList(List<ChatListInfo> chatInfos) {
        // Build new lists each time rather than clearing the old ones, because the adapter may
        // still hold the previous mainList.
        mainList = new ArrayList<>();
        specialList = new ArrayList<>();
        if (chatInfos == null || chatInfos.isEmpty()) {
            return;
        }
        // 先收集特殊用户
        for (ChatListInfo cd : chatInfos) {
            if (isFolded(cd)) {
                specialList.add(cd);
            }
        }
        // 有特殊用户时，添加服务入口
        ChatListInfo serviceEntry = specialList.isEmpty() ? null : buildServiceEntry(specialList);
        // 按原始顺序组装主列表
        boolean added = false;
        // The service entry takes the place of the first folded chat, and the other folded chats
        // are dropped from the main list. For example, [A, P1, B, P2] becomes [A, entry, B].
        for (ChatListInfo cd : chatInfos) {
            if (isFolded(cd)) {
                // 特殊用户：第一个位置插入服务入口
                if (!added && serviceEntry != null) {
                    mainList.add(serviceEntry);
                    added = true;
                }
            } else {
                // 普通用户：直接添加
                mainList.add(cd);
            }
        }
    }


    /**
     * 构建服务入口：新建 uid 为 -100 的条目，头像和时间取自第一个特殊用户
     */
    private ChatListInfo buildServiceEntry(List<ChatListInfo> list) {
        // 用第一个特殊用户作为模板
        ChatListInfo template = list.get(0);
        // 创建服务入口对象
        ChatListInfo serviceEntry = new ChatListInfo();
        // 使用特殊 uid
        serviceEntry.setUid(-100L);
        // 名称和预览文本
        serviceEntry.setName(getString(R.string.txt_friend_request));
        // uid -100 is what isServiceEntry and isSpecialUser match on. The avatar and time come
        // from the earliest folded chat in list order.
        serviceEntry.setTextInList(getString(R.string.txt_friend_request_subtitle));
        // 其他字段复用模板
        serviceEntry.setAvatar(template.getAvatar());
        serviceEntry.setTime(template.getTime());
        return serviceEntry;
    }

    /**
     * 判断是否是特殊用户（折叠显示）
     */
    private boolean isFolded(ChatListInfo cd) {
        return ChatListFilter.isPendingRequest(cd);
    }


    /**
     * 判断是否是服务入口
     */
    private boolean isServiceEntry(ChatListInfo cd) {
        return cd != null && cd.getUid() == -100L;
    }
    /**
     * 设置通知状态
     */
    private void setNetworkBannerVisible(boolean ok) {
        // The value is saved so updateModeLayout can restore the banner after leaving special
        // mode. In special mode the banner stays hidden whatever the value is.
        networkOk = ok;
        // 只有主列表模式才更新通知横幅
        binding.itemLayout.setVisibility(specialMode ? View.GONE : (ok ? View.GONE : View.VISIBLE));
    }
    /**
     * 更新连接状态
     */
    private void updateImState(IMState st) {
        imState = st;
        // 只有主列表模式才显示连接状态
        if (specialMode) {
            binding.contentLayout.setVisibility(View.GONE);
            return;
        }
        // Any other state leaves contentLayout as it was.
        switch (st) {
            case CONNECT_SUCCESS:
                binding.contentLayout.setVisibility(View.GONE);
                break;

            case CONNECT_FAIL:
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.nameView.setText(R.string.label_system_not_available);
                binding.contentLayout.setBackgroundResource(R.drawable.friend_bg3);
                break;
        }
    }
    /**
     * 刷新聊天列表
     */
    private void refreshChatList() {
        // isLoaded comes from LazyFragment. Before the first lazy load, resume and hide/show
        // events do nothing.
        if (loaded) {
            List<ChatListInfo> cached = ChatListLiveData.getInstance().getValue();
            if (cached != null && !cached.isEmpty()) {
                List<ChatListInfo> listInfos = new ArrayList<>(cached);

                // 提取服务入口并更新角标
                extractServiceEntry(listInfos);

                // 用提取后的数据加载关系列表
                if (!listInfos.isEmpty()) {
                    // This reloads relations on every call, whatever pendingLoad says.
                    loadRelations(listInfos);
                }
            }
        }
    }

    /**
     * 显示主列表
     */
    private void showMainList() {
        specialMode = false;
        updateModeLayout(false);
        // Only the main list gets the avatar strip, which is built from the folded chats.
        adapter.setAvatars(buildRecentAvatars());
        adapter.setNewData(mainList);
    }
    
    /**
     * 显示特殊用户列表
     */
    private void showSpecialList() {
        specialMode = true;
        updateModeLayout(true);
        adapter.setAvatars(null);
        // Give the adapter a copy, so a deletion in the special view does not change the cached
        // specialList before the next split.
        adapter.setNewData(new ArrayList<>(specialList));
    }

    /**
     * 更新布局：针对普通/特殊用户模式
     */
    private void updateModeLayout(boolean isSpecialMode) {
        // 角标布局显示
        binding.badgeLayout.setVisibility(isSpecialMode ? View.VISIBLE : View.GONE);
        // In dialog mode, iconView and titleView are left untouched.
        if (!inDialogMode) {
            // 普通模式显示 iconView
            binding.iconView.setVisibility(isSpecialMode ? View.GONE : View.VISIBLE);
            // 特殊模式隐藏未读数，普通模式按选中会话更新
            if (isSpecialMode) {
                binding.titleView.setVisibility(View.GONE);
            } else if (selectedInfo != null) {
                updateUnreadBadge(selectedInfo);
            } else {
                binding.titleView.setVisibility(View.GONE);
            }

        }
        // 通知横幅和连接状态按模式更新
        if (isSpecialMode) {
            // 特殊模式隐藏所有顶部横幅
            binding.itemLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            // 普通模式恢复通知状态显示
            setNetworkBannerVisible(networkOk);
            if (imState != null) {
                updateImState(imState);
            }
        }
    }
    
    /**
     * 更新未读消息角标
     */
    private void updateUnreadBadge(ChatListInfo info) {
        // This also records the 9998 entry that iconView opens. A count of zero or less hides the
        // badge.
        selectedInfo = info;
        long count = info.getUnreadCount();
        if (count > 0) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText(String.valueOf(count));
        } else {
            binding.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 打开会话后的回调（空实现）
     */
    private void onEntryOpened(ChatListInfo info) {
    }

    /**
     * 构建最近 7 个头像：特殊列表按 time 降序，取前7个头像，再反转
     */
    private List<String> buildRecentAvatars() {
        // Sort a copy newest-first, take up to seven non-empty avatars, then reverse. For example,
        // times 9..1 give 9..3, which are then shown as 3..9.
        List<ChatListInfo> sorted = new ArrayList<>(specialList);
        Collections.sort(sorted,
                (a, b) -> Long.compare(b.getTime(), a.getTime())
        );

        List<String> avatars = new ArrayList<>();
        for (ChatListInfo cd : sorted) {
            if (cd.getAvatar() != null && !cd.getAvatar().isEmpty()) {
                avatars.add(cd.getAvatar());
            }
            if (avatars.size() == 7) break;
        }
        // 反转回来：新在后，旧在前
        Collections.reverse(avatars);
        return avatars;
    }

    /**
     * 标记为已读
     */
    private void markAsReadDelayed(ChatListInfo info) {
        // The no-argument Handler uses the calling thread's looper, which is the main thread for
        // click callbacks. The read mark runs 200 ms after the chat is opened.
        new Handler().postDelayed(() -> markAsRead(info), 200);
    }
    
    /**
     * 标记为已读（实际执行）
     */
    private void markAsRead(ChatListInfo info) {
        long tid = info.getUid();
        // 更新内存中的数据
        info.setUnreadCount(0);
        // Redraw the whole list, because the position of the item is not tracked here.
        adapter.notifyDataSetChanged();
        // 更新数据库
        chatViewModel.markChatReadAsync(tid);
    }
    
    /**
     * 打开聊天界面或服务聊天
     */
    private void openChatOrService(ChatListInfo info) {
        // A null selection means no 9998 entry has been seen yet, so a service user is built
        // locally with that same uid.
        if (info == null) {
            // 选中状态为空，使用固定uid 9998
            ChatUser user = new ChatUser();
            user.setId(9998L);
            user.setName(getString(R.string.mmf_service));
            startActivity(ChatActivity.createIntentWithRelation(getActivity(), user, ChatUtils.findRelation(relations, user.getId())));
        } else {
            // 普通模式：打开用户的聊天
            openChat(info);
            markAsReadDelayed(info);
            onEntryOpened(info);
        }
    }
    
    
    private void onItemClick(BaseQuickAdapter a, View v, int pos) {
        ChatListInfo info = adapter.getItem(pos);
        if (info == null) return;
        // 服务入口：展示特殊用户列表
        if (isServiceEntry(info)) {
            showSpecialList();
            return;
        }
        // dialog 模式显示 ChatDialog
        if (inDialogMode) {
            showChatDialog(info);
        } else {
            // 普通用户列表直接进入聊天
            openChat(info);
        }
        markAsReadDelayed(info);
        onEntryOpened(info);
    }
    
    /**
     * 显示聊天Dialog
     */
    private void showChatDialog(ChatListInfo info) {
        ChatUser user = new ChatUser();
        user.setId(info.getUid());
        user.setName(info.getName());
        user.setAvatar(info.getAvatar());
        user.setGender(info.getGender());
        user.setLabels(info.getLabels());
        user.setRelationCode(info.getRelationCode());
        ChatDialog dialog = ChatDialog.newInstance(liveId, user);
        dialog.show(getChildFragmentManager(), "chatDialog");
    }

    /**
     * 打开聊天界面
     */
    private void openChat(ChatListInfo info) {
        ChatUser user = new ChatUser();
        user.setId(info.getUid());
        user.setName(info.getName());
        user.setAvatar(info.getAvatar());
        user.setGender(info.getGender());
        user.setLabels(info.getLabels());
        user.setNameColor(info.getNameColor());
        user.setRelationCode(info.getRelationCode());
        startActivity(ChatActivity.createIntentWithRelation(getActivity(), user, ChatUtils.findRelation(relations, user.getId())));
    }
    private boolean onItemLongClick(BaseQuickAdapter a, View v, int pos) {
        ChatListInfo info = adapter.getItem(pos);
        if (info == null) return false;
        // 服务入口不提供删除功能
        if (isServiceEntry(info)) return false;
        // The row is looked up again by uid when the deletion runs.
        showDeleteDialog(info.getUid(),  pos);
        return true;
    }
    private void showDeleteDialog(long userId, int position) {
        DeleteMsgDialog dlg = new DeleteMsgDialog();
        // Deletion is wired to the cancel listener. The confirm listener only dismisses the
        // dialog.
        dlg.setCancelListener((v)->{
            confirmDelete(dlg, position, userId, v);
        });
        dlg.setConfirmListener((v)->{
            dlg.dismissAllowingStateLoss();
        });
        dlg.show(getChildFragmentManager(), "deleteMsgDialog");
    }

    private void confirmDelete(DeleteMsgDialog dialog, int position, long userId, View v) {
        dialog.dismissAllowingStateLoss();
        // The row is removed from the adapter first, then the conversation is cleared in storage
        // asynchronously.
        List<ChatListInfo> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && data.get(i).getUid() == userId) {
                adapter.remove(i);
                break;
            }
        }
        chatViewModel.clearConversationAsync(userId);
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued behind the current work. Only black=true
     * clears the conversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBlackEvent(ChatBlackEvent event){
        if (event.getBlack()){
            long tid = event.getTid();
            if (chatViewModel != null) chatViewModel.clearConversationAsync(tid);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initViews, so registration follows the view's
        // lifetime.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on both hide and show.
        refreshChatList();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChatList();
    }


    /**
     * 是否是一个特别的用户
     */
    private boolean isSpecialUser(ChatListInfo chatInfo) {
        // A null entry counts as special, so it is skipped both for relation requests and for
        // expiry deletion.
        if (chatInfo == null) {
            return true;
        }
        long uid = chatInfo.getUid();
        // Fixed uids, including -100 for the service entry and 9998 for the service chat. None of
        // them are fetched, folded into expiry, or deleted by age.
        return uid == -100L ||  // 服务入口
               uid == 10000L ||
               uid == 9999L ||
               uid == 9998L;
    }

    AppCompatTextView mTitleTv;
    RecyclerView mMsgRv;
    AppCompatTextView mReconnectTv;
    AppCompatTextView mNotificationNotOpenTv;

    void onOpenNotification() {
        AppInfoUtils.openNotificationSettings(mContext);
    }
}
