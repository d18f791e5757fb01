/*
 * Hosts a two-page ViewPager2 of chat lists, friends at index 0 and requests at index 1, and
 * handles the callbacks those pages send up. Swiping is off, so the page changes only through the
 * header and the close button, and each change updates the title and header through showPage. The
 * relation list from a child page is kept here, so a click can open ChatActivity with the matching
 * relation. In dialog mode a click opens ChatDialog for the given live id instead. Unread counts
 * from the pages fill the two count badges.
 */
package com.lorbevia.mango.ui.msg;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChatListInfo;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.ChatUserRelation;
import com.lorbevia.mango.data.model.manager.ChatListLiveData;
import com.lorbevia.mango.databinding.FragmentMsg2Binding;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.ui.msg.adapter.MsgPageAdapter;
import com.lorbevia.mango.ui.msg.dialog.ChatDialog;
import com.lorbevia.mango.ui.msg.dialog.DeleteMsgDialog;
import com.lorbevia.mango.ui.msg.fragment.ChatItemActions;
import com.lorbevia.mango.ui.msg.fragment.FriendsMsgFragment;
import com.lorbevia.mango.ui.msg.fragment.RequestsCallback;
import com.lorbevia.mango.ui.msg.fragment.RequestsMsgFragment;
import com.lorbevia.mango.util.ChatUtils;
import com.lorbevia.mango.vm.ChatViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Messages tab (and the chat list of a room's dialog): friends' conversations on the first
 * page and message requests on the second. Both pages report to this fragment as their parent
 * (RequestsCallback, ChatItemActions); a click opens the chat, a long press offers to delete it.
 */
public class MsgFragment2 extends LazyFragment implements RequestsCallback, ChatItemActions {

    /**
     * These are indices into the pages list built in initViews, and that list's order must match
     * them.
     */
    private static final int PAGE_FRIENDS = 0;
    private static final int PAGE_REQUESTS = 1;

    private FragmentMsg2Binding binding;
    private ChatViewModel chatViewModel;
    private boolean inDialogMode;
    private long liveId;
    /**
     * Copy of the latest relation list from a child page, searched by uid in onItemClick.
     */
    private final List<ChatUserRelation> relations = new ArrayList<>();

    /**
     * Without arguments, initView leaves inDialogMode false and liveId 0.
     */
    public static MsgFragment2 create() {
        return new MsgFragment2();
    }

    public static MsgFragment2 createWithArgs(boolean dialog, long liveId) {
        MsgFragment2 fragment = new MsgFragment2();
        Bundle args = new Bundle();
        // These keys must match the ones read in initView.
        args.putBoolean("dialog", dialog);
        args.putLong("live_id", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            inDialogMode = args.getBoolean("dialog");
            liveId = args.getLong("live_id");
        }
        // Scoped to this fragment; refresh, mark-read and delete all go through it.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
    }

    @Override
    protected void initViews(View root) {
        binding = FragmentMsg2Binding.bind(root);
        List<Fragment> pages = Arrays.asList(FriendsMsgFragment.Companion.create(), RequestsMsgFragment.Companion.newInstance());
        // Swiping is off, so the page only changes through the header (to requests) and the close
        // button (back to friends).
        binding.pager.setUserInputEnabled(false);
        binding.pager.setAdapter(new MsgPageAdapter(getChildFragmentManager(), getLifecycle(), pages));
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        binding.titleView.setText(R.string.msg_requests_summary_title);
        binding.subtitleView.setText(R.string.msg_requests_summary_subtitle);
        binding.headerLayout.setOnClickListener(v -> binding.pager.setCurrentItem(PAGE_REQUESTS));
        binding.closeImageView.setOnClickListener(v -> binding.pager.setCurrentItem(PAGE_FRIENDS));
        binding.refreshLayout.setOnRefreshListener(() -> {
            chatViewModel.postChatListRefresh();
            // The spinner stops at once instead of waiting for the refresh result.
            binding.refreshLayout.setRefreshing(false);
        });
        binding.bottomLayout.setVisibility(inDialogMode ? View.GONE : View.VISIBLE);
        // Sets the title and header for the first page directly rather than waiting for the page
        // callback.
        showPage(PAGE_FRIENDS);
    }

    @Override
    protected void lazyLoad() {
        // Refreshes only when the shared chat list is null or empty; a cached list is shown as it
        // is.
        List<ChatListInfo> cached = ChatListLiveData.getInstance().getValue();
        if (cached == null || cached.isEmpty()) {
            chatViewModel.postChatListRefresh();
        }
    }

    private void showPage(int page) {
        // Page and count callbacks can arrive before initViews has bound the views, and are then
        // dropped.
        if (binding == null) return;
        binding.tabTitleView.setText(page == PAGE_FRIENDS ? R.string.msg_friends_title : R.string.msg_requests_title);
        binding.headerLayout.setVisibility(page == PAGE_FRIENDS ? View.VISIBLE : View.GONE);
        binding.closeImageView.setVisibility(page == PAGE_REQUESTS ? View.VISIBLE : View.GONE);
    }

    private static void showCount(android.widget.TextView view, long count) {
        // A count of zero or below hides the badge, but the text is still updated.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(String.valueOf(count));
    }

    @Override
    public boolean canLoadMore() {
        // Only the requests page may load more; this is false before the views are bound.
        return binding != null && binding.pager.getCurrentItem() == PAGE_REQUESTS;
    }

    @Override
    public void onRelationsUpdated(@NonNull List<ChatUserRelation> relationList) {
        // The list is replaced rather than merged, and its elements are copied, so the caller can
        // reuse its own list.
        relations.clear();
        relations.addAll(relationList);
    }

    /** Unread messages of the friends' page. */
    @Override
    public void onRequestCountChanged(long count) {
        if (binding != null) showCount(binding.hintTextView, count);
    }

    /** Unread messages of the requests, shown on the requests entry. */
    @Override
    public void onUnreadCountChanged(long count) {
        if (binding != null) showCount(binding.countTextView, count);
    }

    @Override
    public void onItemClick(@NonNull ChatListInfo item) {
        ChatUser user = new ChatUser();
        user.setId(item.getUid());
        user.setName(item.getName());
        user.setAvatar(item.getAvatar());
        user.setGender(item.getGender());
        user.setLabels(item.getLabels());
        user.setNameColor(item.getNameColor());
        user.setRelationCode(item.getRelationCode());
        // In dialog mode the chat opens as a dialog over this fragment, carrying liveId; otherwise
        // ChatActivity starts with the relation found for this uid in the last relation list.
        if (inDialogMode) {
            ChatDialog.newInstance(liveId, user).show(getChildFragmentManager(), "chatDialog");
        } else {
            startActivity(ChatActivity.createIntentWithRelation(getActivity(), user, ChatUtils.findRelation(relations, user.getId())));
        }
        // The chat is marked read in both modes, after it is opened.
        chatViewModel.markChatReadAsync(item.getUid());
    }

    @Override
    public boolean onItemLongClick(@NonNull ChatListInfo item, int position) {
        DeleteMsgDialog dialog = new DeleteMsgDialog();
        // As in MsgFragment: the delete is wired to the cancel listener, confirm only dismisses.
        dialog.setCancelListener(v -> {
            dialog.dismissAllowingStateLoss();
            chatViewModel.clearConversationAsync(item.getUid());
        });
        dialog.setConfirmListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "deleteMsgDialog");
        // Returning true consumes the long press.
        return true;
    }
}
