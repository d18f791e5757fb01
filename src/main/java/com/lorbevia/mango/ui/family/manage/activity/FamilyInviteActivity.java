/*
 * Lists the user's friends page by page from RelationViewModel and lets the user send each one a
 * clan invitation through ImClient. A refresh resets paging, fetches the InviteMsg carrying the
 * clan id and name, and reloads the first page. Scrolling to the end loads the next page at offset
 * page * pageSize. Each invite is stored in InviteRepo, which blocks repeat invites and refuses
 * new ones once ten are stored. recordInviteDate saves the current time in InviteRepo whenever the
 * stored date is from another day.
 */
package com.lorbevia.mango.ui.family.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.chat.message.ChatSendTopic;
import com.lorbevia.mango.data.im.payload.chat.ChatInviteBody;
import com.lorbevia.mango.data.model.InviteMsg;
import com.lorbevia.mango.data.model.LiveUser;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.InviteRepo;
import com.lorbevia.mango.databinding.ActivityFamilyInviteBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.manage.adapter.FamilyInviteAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.FailureDialog;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.FamilyViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

public class FamilyInviteActivity extends BaseActivity {
    private ActivityFamilyInviteBinding binding;
    private FamilyViewModel viewModel;
    private RelationViewModel relationViewModel;
    private FamilyInviteAdapter adapter;
    /**
     * Zero-based page index. offset is derived as page * pageSize, so page 2 with size 30 requests
     * from offset 60.
     */
    private int page;
    private int offset;
    private int pageSize = 30;
    /**
     * Supplies the clan id and name for outgoing invites. It stays null until fetchInvite returns
     * data.
     */
    private InviteMsg inviteMsg;
    private EmptyView emptyView;
    private NetErrorView netErrorView;

    private void loadInviteList(boolean isRefresh) {
        // Arguments are offset then size, the reverse of fetchFamilies in FamilyListActivity.
        // isRefresh is carried to the handler so it knows whether to replace or append rows.
        LiveData<ApiResult<List<LiveUser>>> result = relationViewModel.getFriends(offset, pageSize);
        result.observe(this, apiResult -> onInviteListLoaded(isRefresh, apiResult));
    }

    private void fetchInviteMsg() {
        LiveData<ApiResult<InviteMsg>> result = viewModel.fetchInvite();
        // The date is recorded on every refresh as well as in initView.
        result.observe(this, this::onInviteMsgLoaded);
        recordInviteDate();
    }

    private void handleInviteList(boolean isRefresh, ApiResult<List<LiveUser>> result) {
        // Stops the refresh spinner whatever the result.
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<LiveUser> list = result.getData();
            if (isRefresh) {
                // On the first page, an empty result shows emptyView with no rows. Otherwise the
                // rows are replaced and load-more is turned off when they do not fill the list.
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(list);
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                // On a later page, an empty result marks the end of the list; otherwise the rows
                // are appended and the footer is reset.
                if (list == null || list.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // When a refresh fails with nothing shown, the network error view replaces the
                // list. With rows already shown, they are kept and a toast shows the message.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(netErrorView);
                    adapter.setNewData(null);
                } else {
                    // Rebuilds page from the rows still shown. For example, 45 rows gives (45 - 1)
                    // / 30 = 1, so the next load-more requests page 2 at offset 60.
                    page = (adapter.getData().size() - 1) / pageSize;
                    ToastUtils.showShort(this, result.getMessage());
                }
            } else {
                // Undoes the increment from loadNextPage so a retry asks for the same offset.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    /*记录邀请日期*/
    private void recordInviteDate() {
        // Saves the current time only when the stored date falls on another day. Repeated calls
        // within one day keep the first saved time.
        long millis = System.currentTimeMillis();
        long inviteDate = InviteRepo.getInstance().loadInviteDate();
        if (!TimeUtils.isSameDay(millis, inviteDate)) {
            InviteRepo.getInstance().saveInviteDate(millis);
        }
    }

    /*发送邀请*/
    private void inviteUser(BaseQuickAdapter adapter, int position, LiveUser liveUser) {
        // inviteMsg stays null until fetchInvite returns data, and taps before that are ignored.
        // sendInviteMessage depends on this guard.
        if (inviteMsg == null) {
            return;
        }
        // An empty list skips both checks, so the first invite goes through.
        List<UserBase> invitedList = InviteRepo.getInstance().loadInvited();
        if (!invitedList.isEmpty()) {
            // Already-invited users are skipped without feedback. The match uses the list's
            // contains, so it depends on UserBase equality.
            if (invitedList.contains(liveUser.getUser())) {
                return;
            }
            // Once ten or more invites are stored, further invites are refused with a reminder
            // dialog.
            if (invitedList.size() >= 10) {
                showInviteLimitDialog();
                return;
            }
        }
        // Stores the user before sending, then rebinds the tapped row.
        InviteRepo.getInstance().save(liveUser.getUser());
        sendInviteMessage(liveUser.getUser().getUid());
        adapter.notifyItemChanged(position);
    }

    private void openUserInfo(long uid) {
        Intent intent = UserInfoActivity.createIntent(this, uid);
        startActivity(intent);
    }

    private void onInviteListLoaded(boolean isRefresh, ApiResult<List<LiveUser>> apiResult) {
        handleInviteList(isRefresh, apiResult);
    }

    private void onInviteMsgLoaded(ApiResult<InviteMsg> result) {
        // Takes getData whatever the result. While it is null, inviteUser ignores taps.
        inviteMsg = result.getData();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The invite button sends an invite for the tapped row, and the avatar opens that user's
        // profile.
        LiveUser data = (LiveUser) adapter.getData().get(position);
        if (view.getId() == R.id.invite) {
            inviteUser(adapter, position, data);
        } else if (view.getId() == R.id.invite_avatar) {
            openUserInfo(((LiveUser)adapter.getData().get(position)).getUser().getUid());
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onEmptyRefresh(View v) {
        binding.refreshLayout.setRefreshing(true);
        refreshInvites();
    }

    private void onNetErrorRefresh(View v) {
        binding.refreshLayout.setRefreshing(true);
        refreshInvites();
    }

    private void refreshInvites() {
        // Resets page, offset and size and shows the spinner. It then requests both the invite
        // message and the first page; their results arrive through separate observers.
        page = 0;
        offset = 0;
        pageSize = 30;
        binding.refreshLayout.setRefreshing(true);
        fetchInviteMsg();
        loadInviteList(true); // 刷新
    }

    private void loadNextPage() {
        // Advances page before computing offset. handleInviteList rolls it back if the request
        // fails.
        page++;
        offset = page * pageSize;
        loadInviteList(false);
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FamilyInviteActivity.class);
    }

    private void sendInviteMessage(long toUid) {
        // Sends from the current user to toUid. The payload is the string form of a ChatInviteBody
        // with purpose CLAN_INVITATION and the clan id and name from inviteMsg, which inviteUser
        // has already checked is non-null.
        User user = UserManager.getInstance().getUser();
        ChatInviteBody data = new ChatInviteBody();
        data.setJumpPurpose("CLAN_INVITATION");
        data.setClanId(inviteMsg.getClanId());
        data.setClanName(inviteMsg.getClanName());
        ChatSendTopic topic = new ChatSendTopic(user.getUid(), toUid);
        ImClient.send(topic, data.toString());
    }

    private void centerView(LinearLayoutCompat view) {
        // Makes the placeholder fill the list area and centers its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
    }

    /*邀请达到上限时提示*/
    private void showInviteLimitDialog() {
        FailureDialog dialog = FailureDialog.newInstance(getString(R.string.mango_clan_invite_remind));
        dialog.show(getSupportFragmentManager(), "remind_invite_dialog");
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFamilyInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        adapter = new FamilyInviteAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnLoadMoreListener(this::loadNextPage, binding.recyclerView);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Records the visit date on open as well as on each refresh.
        recordInviteDate();
    }

    @Override
    protected void loadData() {
        refreshInvites();
    }

    @Override
    protected void initListener() {
        // Swipe-to-refresh reuses refreshInvites.
        binding.refreshLayout.setOnRefreshListener(this::refreshInvites);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.imageView.setOnClickListener(this::onBackClick);
        // handleInviteList switches to these placeholders, so they must exist before the first
        // result arrives.
        emptyView = new EmptyView(this);
        netErrorView = new NetErrorView(this);
        centerView(emptyView);
        centerView(netErrorView);
        emptyView.setOnRefreshListener(this::onEmptyRefresh);
        netErrorView.setOnRefreshListener(this::onNetErrorRefresh);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }
}
