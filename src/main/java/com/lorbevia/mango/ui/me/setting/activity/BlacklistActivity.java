/*
 * Lists blacklisted users in a paged RecyclerView and lets the user unblock a row or open that
 * user's profile. Requests go through RelationViewModel with an offset and a page size. Refresh
 * resets to the first page and load-more advances one page, and both feed handleUsersResult. That
 * method replaces rows, appends them, shows the empty or network-error placeholder, or shows a
 * toast. Unblocking removes the row locally once the request succeeds instead of reloading.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveUser;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.setting.adapter.BlackListAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.blacklist_rv)
    RecyclerView blacklistRv;
    @BindView(R.id.blacklist_refresh)
    SwipeRefreshLayout blacklistRefresh;

    /**
     * Zero-based page index; offset is recomputed as page * pageSize before each request, so with
     * 30 per page, page 2 requests from offset 60.
     */
    private int page;
    // 当前页面起始位置
    private int offset;
    // 每页大小
    private int pageSize = 30;
    // 数据
    private BlackListAdapter adapter;
    // 网络错误占位View
    private NetErrorView netErrorView;
    // 空View
    private EmptyView emptyView;
    private RelationViewModel relationViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        adapter = new BlackListAdapter();
        adapter.setOnLoadMoreListener(this::loadMore, blacklistRv);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void loadData() {
        // Shows the spinner for the first load, since refresh() itself does not; handleUsersResult
        // turns it off.
        blacklistRefresh.setRefreshing(true);
        refresh();
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);

        blacklistRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(blacklistRv);
        blacklistRefresh.setOnRefreshListener(this::refresh);

        // 空view
        emptyView = new EmptyView(this);
        // Placeholders fill the list area and center their content; they are attached to the
        // adapter only when a refresh returns nothing or fails.
        setupCenteredView(emptyView);
        emptyView.setOnRefreshListener(this::onEmptyRefresh);

        // 网络错误view
        netErrorView = new NetErrorView(this);
        setupCenteredView(netErrorView);
        netErrorView.setOnRefreshListener(this::onNetErrorRefresh);
    }

    @OnClick(R.id.back_iv)
    public void onBackClick() {
        finish();
    }

    private void onNetErrorRefresh(View view) {
        blacklistRefresh.setRefreshing(true);
        refresh();
    }

    private void onEmptyRefresh(View view) {
        blacklistRefresh.setRefreshing(true);
        refresh();
    }

    /**
     * The gift_store_view child triggers the unblock and the avatar opens the profile; both use
     * the uid of the clicked row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long uid = this.adapter.getItem(position).getUser().getUid();
        switch (view.getId()) {
            case R.id.gift_store_view:
                unblockUser(position, uid);
                break;
            case R.id.avatar_avtv:
                startActivity(UserInfoActivity.createIntent(this, uid));
                break;
        }
    }

    private void loadMore() {
        // Advances the page before requesting; if the request fails, handleUsersResult steps it
        // back so the next load-more retries the same offset.
        page++;
        offset = page * pageSize;
        loadUsers(false);
    }

    private void refresh() {
        page = 0;
        offset = 0;
        loadUsers(true);
    }

    private void setupCenteredView(LinearLayoutCompat centeredView) {
        centeredView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        centeredView.setGravity(Gravity.CENTER);
    }

    private void loadUsers(boolean isRefresh) {
        relationViewModel.getBlacklist(offset, pageSize).observe(this, result -> {
            onUsersResult(isRefresh, result);
        });
    }

    private void unblockUser(int position, long uid) {
        LiveUser user = adapter.getItem(position);
        // The row index is looked up again when the result arrives, because a refresh or another
        // removal may have moved or dropped the user while the request was pending; in that case
        // indexOf gives -1 and nothing is removed.
        relationViewModel.setBlack(false, uid).observe(this, result -> onUnblockResult(adapter.getData().indexOf(user), result));
    }

    /**
     * On success the clicked user's current row is removed locally, without reloading the list.
     */
    private void onUnblockResult(int position, ApiResult result) {
        if (result.isSuccess()) {
            if (position >= 0) {
                adapter.remove(position);
            }
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    private void onUsersResult(boolean isRefresh, ApiResult result) {
        handleUsersResult(isRefresh, result);
    }

    private void handleUsersResult(boolean isRefresh, ApiResult<List<LiveUser>> result) {
        // The spinner stops for every outcome, whether success or failure, refresh or load-more.
        blacklistRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            List<LiveUser> users = result.getData();
            if (isRefresh) {
                if (users != null && !users.isEmpty()) {
                    adapter.setNewData(users);
                    // Turns load-more off when the first page does not fill the visible list.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // An empty or null first page shows the empty placeholder, and
                    // setNewData(null) clears any old rows so the placeholder becomes visible.
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                }
            } else {
                if (users != null && !users.isEmpty()) {
                    adapter.addData(users);
                    adapter.loadMoreComplete();
                } else {
                    // An empty later page marks the end, so load-more is no longer offered.
                    adapter.loadMoreEnd();
                }
            }
        } else {
            if (isRefresh) {
                // A failed refresh switches to the network-error placeholder only when there is
                // nothing to show; otherwise the existing rows stay and a toast reports the
                // message.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(netErrorView);
                    adapter.setNewData(null);
                } else {
                    ToastUtils.showShort(this, result.getMessage());
                }
            } else {
                // Undoes the increment from loadMore so that a retry asks for the same page.
                page--;
                adapter.loadMoreFail();
            }
        }
    }
}
