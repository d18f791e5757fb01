/*
 * Lists users applying to join the family page by page, and lets the viewer accept or reject each
 * one or open their profile. Pages come from FamilyViewModel.fetchApplyList using pageSize and
 * offset. refresh restarts at page 0, the adapter's load-more callback advances pageIndex, and
 * handleList chooses between replacing rows, appending them, showing an empty or network-error
 * view, or ending load-more. An accept or reject calls auditApply, removes that row, and reloads
 * from the top once no rows remain.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AuditUser;
import com.lorbevia.mango.databinding.ActivityFamilyApplyBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.manage.adapter.FamilyApplyAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.FamilyViewModel;

import java.util.List;

public class FamilyApplyActivity extends BaseActivity {

    private ActivityFamilyApplyBinding binding;

    private FamilyApplyAdapter adapter;

    private FamilyViewModel viewModel;

    private EmptyView emptyView;

    private NetErrorView netErrorView;

    /**
     * Zero-based page number. offset is always derived from it as pageSize * pageIndex.
     */
    private int pageIndex;

    private int offset;

    /**
     * The adapter and position are captured at click time and handed to onAuditResult, which
     * removes that row when the call returns.
     */
    private void auditUser(BaseQuickAdapter adapter, int position, boolean isAgree, long uuid) {
        showDefaultLoading();
        viewModel.auditApply(isAgree, uuid).observe(this, result -> onAuditResult(adapter, position,
                result));
    }

    /**
     * isRefresh travels with the request so handleList knows whether to replace the rows or append
     * them.
     */
    private void loadList(boolean isRefresh) {
        binding.refreshLayout.setRefreshing(true);
        viewModel.fetchApplyList(pageSize, offset).observe(this, result -> onListResult(isRefresh
                , result));
    }

    private void handleList(boolean isRefresh, ApiResult<List<AuditUser>> result) {
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<AuditUser> list = result.getData();
            if (isRefresh) {
                // An empty first page shows emptyView and clears the data. A non-empty one
                // replaces the data, and disableLoadMoreIfNotFullPage stops load-more from firing
                // when the rows don't fill the RecyclerView.
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(list);
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                // An empty later page marks the end of the list so load-more stops asking.
                if (list == null || list.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A failed refresh shows netErrorView only if nothing is on screen. Otherwise it keeps
            // the current rows and just shows the message as a toast.
            if (isRefresh) {
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(netErrorView);
                    adapter.setNewData(null);
                } else {
                    ToastUtils.showShort(this, result.getMessage());
                }
            } else {
                // Undoes loadMore's increment so a retry asks for the same page again. For
                // example, a failure at pageIndex 2 drops back to 1, and the next loadMore returns
                // to 2 with offset 60.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    // 打开用户信息页
    private void openUserInfo(long uid) {
        startActivity(UserInfoActivity.createIntent(this, uid));
    }

    private void onAuditResult(BaseQuickAdapter list, int index,
                               ApiResult<?> result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
        // If this was the last row, refresh reloads page 0, which shows emptyView when the server
        // returns nothing.
        list.remove(index);
        if (list.getData().isEmpty()) {
            refresh();
        }
    }

    private void onListResult(boolean isRefresh, ApiResult<List<AuditUser>> result) {
        handleList(isRefresh, result);
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // position indexes the adapter's current data, so it must be read before any removal.
        AuditUser item = (AuditUser) quickAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.apply_avatar:
                // 打开用户信息
                openUserInfo(item.getUserBase().getUid());
                break;
            case R.id.accept:
                // 同意申请
                auditUser(quickAdapter, position, true, item.getUuid());
                break;
            case R.id.family_avatar:
                // 拒绝申请
                auditUser(quickAdapter, position, false, item.getUuid());
                break;
            default:
                break;
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onEmptyRefresh(View v) {
        binding.refreshLayout.setRefreshing(true);
        refresh();
    }

    private void onErrorRefresh(View v) {
        binding.refreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Moves to the next page. With pageSize 30, the first load-more sets pageIndex 1 and offset
     * 30; the second sets 2 and 60.
     */
    private void loadMore() {
        pageIndex++;
        offset = pageSize * pageIndex;
        loadList(false);
    }

    /**
     * Resets paging and the page size to 30 before loading, so pull-to-refresh, the retry views
     * and an emptied list all start again from the first page.
     */
    private void refresh() {
        pageIndex = 0;
        offset = 0;
        pageSize = 30;
        loadList(true);
    }

    /**
     * Makes the placeholder fill the list area and centre its content.
     */
    private void centerView(LinearLayoutCompat v) {
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setGravity(Gravity.CENTER);
    }


    public static Intent createIntent(Context context) {
        return new Intent(context, FamilyApplyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        // Returns no layout id; the content view is set through view binding in initView instead.
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFamilyApplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);

        adapter = new FamilyApplyAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);

        // Load-more is tied to the RecyclerView and calls loadMore when the end of the list is
        // reached.
        adapter.setOnLoadMoreListener(this::loadMore, binding.recyclerView);
        // item child 监听事件
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void loadData() {
        refresh();
    }

    @Override
    protected void initListener() {
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.backImage.setOnClickListener(this::onCloseClick);

        // Created once and reused by handleList as the adapter's empty view. Both retry listeners
        // turn the spinner on and call refresh.
        emptyView = new EmptyView(this);
        netErrorView = new NetErrorView(this);
        centerView(emptyView);
        centerView(netErrorView);

        emptyView.setOnRefreshListener(this::onEmptyRefresh);
        netErrorView.setOnRefreshListener(this::onErrorRefresh);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    /**
     * Page size used with pageIndex to compute offset; refresh sets it back to 30.
     */
    private int pageSize = 30;
}
