/*
 * Shows the user's charge records as a paged, pull-to-refresh list. A refresh resets paging and
 * replaces the list, and scrolling to the end asks for the next page. Each request goes through
 * WalletViewModel with an offset and page size, and its result is routed by the refresh flag
 * either to replace the data or to append to it. Failures and empty results swap in a centered
 * error view or empty view. Tapping either view, or pulling down, reloads from the first page.
 */
package com.lorbevia.mango.ui.me.wallet.activity;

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

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChargeRecord;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.wallet.adapter.ChargeRecordAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.WalletViewModel;

import java.util.List;

public class ChargeRecordActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in initListener, so these fields are null until that call runs.
     */
    @BindView(R.id.charge_record_rv)
    RecyclerView chargeRecordRv;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshSl;

    private ChargeRecordAdapter adapter;

    private WalletViewModel viewModel;

    private NetErrorView errorView;

    private EmptyView emptyView;

    /**
     * page is the zero-based index of the last page asked for, and offset is derived from it as
     * page * pageSize, so both must change together. pageSize is the fixed number of records per
     * request.
     */
    private int page, offset, pageSize = 30;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_record;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        adapter = new ChargeRecordAdapter();
        // The adapter calls loadNextPage when the user scrolls to the end of chargeRecordRv.
        adapter.setOnLoadMoreListener(this::loadNextPage, chargeRecordRv);

        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
    }

    @Override
    protected void loadData() {
        // Shows the spinner before the first request; handleResult hides it again whatever the
        // outcome.
        mRefreshSl.setRefreshing(true);
        loadRecords(true);
    }

    @Override
    protected void initListener() {
        // Binds the view fields first; the lines below use chargeRecordRv and mRefreshSl.
        ButterKnife.bind(this);

        chargeRecordRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(chargeRecordRv);

        mRefreshSl.setOnRefreshListener(this::refresh);

        // The error and empty views are built once here and handed to the adapter as its empty
        // view only when a first-page load fails or returns nothing.
        errorView = new NetErrorView(this);
        centerLayout(errorView);
        errorView.setOnRefreshListener(this::onNetRetry);

        emptyView = new EmptyView(this);
        centerLayout(emptyView);
        emptyView.setOnRefreshListener(this::onEmptyRetry);
    }

    private void loadRecords(boolean refresh) {
        // The refresh flag is captured in the observer so the result is applied as either a
        // replacement or an append.
        viewModel.listChargeRecords2(offset, pageSize).observe(this, result -> onRecordsLoaded(refresh, result));
    }

    private void onRecordsLoaded(boolean refresh, ApiResult result) {
        handleResult(refresh, result);
    }

    private void handleResult(boolean refresh, ApiResult<List<ChargeRecord>> result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            showRecords(refresh, result.getData());
        } else {
            showError(refresh, result.getMessage());
        }
    }

    private void showRecords(boolean refresh, List<ChargeRecord> data) {
        // A first-page result replaces the list. Loading more is turned off when the page is not
        // full, since there is nothing further to fetch.
        if (refresh) {
            if (data == null || data.isEmpty()) {
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                adapter.setNewData(data);
                adapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            // On a later page, an empty result marks the end of paging, and a non-empty one is
            // appended and ends the loading state.
            if (data == null || data.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
            }
        }
    }

    private void showError(boolean refresh, String message) {
        // A failed refresh shows the error view only when nothing is on screen yet; otherwise the
        // old records stay and the message is shown as a toast.
        if (refresh) {
            if (adapter.getData().isEmpty()) {
                adapter.setEmptyView(errorView);
                adapter.setNewData(null);
            } else {
                ToastUtils.showShort(this, message);
            }
        } else {
            // Undoes the increment from loadNextPage, so the retry recomputes the same offset. For
            // example, if page 2 (offset 60) fails, page drops back to 1, and the next
            // loadNextPage asks for offset 60 again.
            page = page - 1;
            adapter.loadMoreFail();
        }
    }

    private void onNetRetry(View view) {
        mRefreshSl.setRefreshing(true);
        refresh();
    }

    private void onEmptyRetry(View view) {
        mRefreshSl.setRefreshing(true);
        refresh();
    }

    private void loadNextPage() {
        // With pageSize 30, the first call moves page from 0 to 1 and sets offset to 30.
        page = page + 1;
        offset = page * pageSize;
        loadRecords(false);
    }

    private void refresh() {
        page = 0;
        offset = 0;
        loadRecords(true);
    }

    /**
     * Makes the view fill the list area and centers its children, so the error and empty messages
     * appear in the middle.
     */
    private void centerLayout(LinearLayoutCompat layout) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.btn_back)
    public void onBackClick(View view) {
        finish();
    }
}
