/*
 * Shows all families in a paged list and opens a tapped family either as the user's own family or
 * as one to join. refreshFamilies resets paging and requests the first page of 30 with the "ALL"
 * filter from FamilyViewModel. Load-more advances page and requests offset page * pageSize.
 * handleFamilyList replaces or appends rows, and switches to an empty or network-error placeholder
 * when the first page brings nothing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ActivityFamilyListBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.MyFamilyActivity;
import com.lorbevia.mango.ui.family.manage.adapter.FamilyListAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.FamilyViewModel;

import java.util.List;

public class FamilyListActivity extends BaseActivity {
    private ActivityFamilyListBinding binding;
    private FamilyViewModel viewModel;
    private FamilyListAdapter adapter;
    private EmptyView emptyView;
    private NetErrorView netErrorView;
    /**
     * Zero-based page index; page 1 with size 30 means offset 30.
     */
    private int page;
    private int offset;
    private int pageSize = 30;

    private void loadFamilies(boolean isRefresh) {
        // Arguments are size, then offset, then the "ALL" filter.
        LiveData<ApiResult<List<Family>>> liveData = viewModel.fetchFamilies(pageSize, offset, "ALL");
        liveData.observe(this, apiResult -> onFamilyListLoaded(isRefresh, apiResult));
    }

    private void handleFamilyList(boolean isRefresh, ApiResult<List<Family>> apiResult) {
        // Stops the spinner, then replaces rows on refresh or appends them on load-more. An empty
        // first page shows emptyView, and an empty later page ends load-more.
        binding.refreshLayout.setRefreshing(false);
        if (apiResult.isSuccess()) {
            List<Family> list = apiResult.getData();
            if (isRefresh) {
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(list);
                    // Turns off load-more when the first page does not fill the list.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (list == null || list.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A failed refresh keeps any existing rows and shows a toast; only an empty list
            // switches to netErrorView. page keeps the 0 set by refreshFamilies, so the next
            // load-more asks for offset 30.
            if (isRefresh) {
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(netErrorView);
                    adapter.setNewData(null);
                } else {
                    ToastUtils.showShort(this, apiResult.getMessage());
                }
            } else {
                // Undoes loadNextPage's increment so a retry requests the same offset.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    private void openFamily(int clanId) {
        // Compares against the logged-in user's clan id. A match opens MyFamilyActivity for the
        // own family, and any other id opens the join intent with 0 and that clan id.
        int ownClanId = UserManager.getInstance().getUser().getClanId();
        if (ownClanId == clanId) {
            Intent intent = MyFamilyActivity.createIntent(this);
            startActivity(intent);
        } else {
            Intent intent = MyFamilyActivity.createJoinIntent(this, 0, clanId);
            startActivity(intent);
        }
    }

    private void onFamilyListLoaded(boolean isRefresh, ApiResult<List<Family>> apiResult) {
        handleFamilyList(isRefresh, apiResult);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row data is cast to Family, the item type this adapter holds.
        Family data = (Family) adapter.getData().get(position);
        openFamily(data.getClanId());
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onEmptyRefresh(View v) {
        binding.refreshLayout.setRefreshing(true);
        refreshFamilies();
    }

    private void onNetErrorRefresh(View v) {
        binding.refreshLayout.setRefreshing(true);
        refreshFamilies();
    }

    private void loadNextPage() {
        // Advances page before computing offset; handleFamilyList rolls it back if the request
        // fails.
        page++;
        offset = page * pageSize;
        loadFamilies(false);
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FamilyListActivity.class);
    }

    private void refreshFamilies() {
        // Resets page, offset and size together. The spinner is not set here, only by the swipe
        // gesture itself or by the placeholder refresh buttons.
        page = 0;
        offset = 0;
        pageSize = 30;
        loadFamilies(true); // 刷新
    }

    private void centerView(LinearLayoutCompat view) {
        // Makes the placeholder fill the list area and centers its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFamilyListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        adapter = new FamilyListAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnLoadMoreListener(this::loadNextPage, binding.recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void loadData() {
        refreshFamilies();
    }

    @Override
    protected void initListener() {
        // handleFamilyList relies on emptyView and netErrorView, which are created in this method,
        // so they must exist before the first result arrives.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.refreshLayout.setOnRefreshListener(this::refreshFamilies);
        binding.imageView.setOnClickListener(this::onBackClick);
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
