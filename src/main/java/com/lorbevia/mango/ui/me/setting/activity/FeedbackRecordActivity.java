/*
 * Shows the user's past feedback in a paged, pull-to-refresh list, where tapping a record's own
 * image or its reply image opens a full-screen preview. Pages are fetched through MiscViewModel by
 * offset and page size. Refresh resets to the first page and load-more advances one page. Every
 * response passes through handleRecordsResult, which sends successes to applyRecords and failures
 * to showLoadError. Those two either replace rows, append them, end load-more, show the empty or
 * network-error placeholder, or show a toast.
 */
package com.lorbevia.mango.ui.me.setting.activity;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.FeedbackRecord;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.setting.adapter.FeedbackRecordAdapter;
import com.lorbevia.mango.ui.msg.activity.PhotoPreviewActivity;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.MiscViewModel;

import java.util.List;

public class FeedbackRecordActivity extends BaseActivity {
    @BindView(R.id.mRecordRv)
    RecyclerView mRecordRv;
    @BindView(R.id.mRefreshSl)
    SwipeRefreshLayout mRefreshSl;

    /**
     * Zero-based page index; offset is recomputed as page * pageSize before each request, so page
     * 1 starts at offset 30.
     */
    private int page;
    private int offset;
    private int pageSize = 30;

    private FeedbackRecordAdapter adapter;
    private MiscViewModel viewModel;
    // 网络错误占位View
    private NetErrorView netErrorView;
    // 空View
    private EmptyView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_record;
    }

    /**
     * Builds the intent FeedbackActivity uses to open this screen; no extras are needed.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, FeedbackRecordActivity.class);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        adapter = new FeedbackRecordAdapter();
        adapter.setOnLoadMoreListener(this::loadMore, mRecordRv);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        viewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    protected void loadData() {
        // The first load calls loadRecords directly with page and offset still at their initial
        // zero, and it shows the spinner itself.
        mRefreshSl.setRefreshing(true);
        loadRecords(true);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);

        // The decoration gets a size of 15dp converted to pixels and a color taken from resources.
        int decorationSize = DensityUtils.dpToPx(15);
        int decorationColor = getResources().getColor(R.color.color_eeeeee);
        mRecordRv.addItemDecoration(new LinearItemDecoration(this, RecyclerView.VERTICAL, decorationSize, decorationColor));
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mRecordRv);
        mRefreshSl.setOnRefreshListener(this::refresh);

        // 网络错误view
        netErrorView = new NetErrorView(this);
        setupCenteredView(netErrorView);
        netErrorView.setOnRefreshListener(this::onNetErrorRefresh);
        // 空view
        emptyView = new EmptyView(this);
        setupCenteredView(emptyView);
        emptyView.setOnRefreshListener(this::onEmptyRefresh);
    }

    private void onNetErrorRefresh(View view) {
        mRefreshSl.setRefreshing(true);
        refresh();
    }

    private void onEmptyRefresh(View view) {
        mRefreshSl.setRefreshing(true);
        refresh();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FeedbackRecord record = this.adapter.getItem(position);
        // A null item ends the click here, so no preview opens for a missing row.
        if (record == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.feedback_image_iv:
                startActivity(PhotoPreviewActivity.createIntent(this, record.getFeedbackImg()));
                break;
            case R.id.reply_image_iv:
                startActivity(PhotoPreviewActivity.createIntent(this, record.getReplyImg()));
                break;
            default:
                break;
        }
    }

    private void loadMore() {
        // The page advances before the request, so a failure has to step back; showLoadError does
        // that so a retry asks for the same page.
        page++;
        offset = page * pageSize;
        loadRecords(false);
    }

    private void refresh() {
        page = 0;
        offset = 0;
        loadRecords(true);
    }

    private void setupCenteredView(LinearLayoutCompat centeredView) {
        centeredView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        centeredView.setGravity(Gravity.CENTER);
    }

    private void loadRecords(boolean isRefresh) {
        viewModel.fetchFeedbackRecords(offset, pageSize).observe(this, result -> {
            onRecordsResult(isRefresh, result);
        });
    }

    private void onRecordsResult(boolean isRefresh, ApiResult result) {
        handleRecordsResult(isRefresh, result);
    }

    private void handleRecordsResult(boolean isRefresh, ApiResult<List<FeedbackRecord>> result) {
        // The spinner stops for every response before the data or the error is applied.
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            applyRecords(isRefresh, result.getData());
        } else {
            showLoadError(isRefresh, result.getMessage());
        }
    }

    private void applyRecords(boolean isRefresh, List<FeedbackRecord> records) {
        if (isRefresh) {
            if (records != null && !records.isEmpty()) {
                adapter.setNewData(records);
                // Turns load-more off when the first page does not fill the visible list.
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                // An empty or null first page shows the empty placeholder, and setNewData(null)
                // clears old rows so the placeholder can appear.
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            }
        } else {
            if (records != null && !records.isEmpty()) {
                adapter.addData(records);
                adapter.loadMoreComplete();
            } else {
                // An empty later page tells the adapter there is nothing more to load.
                adapter.loadMoreEnd();
            }
        }
    }

    private void showLoadError(boolean isRefresh, String message) {
        if (isRefresh) {
            // A failed refresh switches to the network-error placeholder only when no rows are
            // shown, and that placeholder's refresh action retries; otherwise the rows stay and
            // the message is shown in a toast.
            if (adapter.getData().isEmpty()) {
                adapter.setEmptyView(netErrorView);
                adapter.setNewData(null);
            } else {
                ToastUtils.showShort(this, message);
            }
        } else {
            // Undoes the increment from loadMore; loadMoreFail lets the user retry that page.
            page--;
            adapter.loadMoreFail();
        }
    }

    @OnClick(R.id.record_back_iv)
    public void onBackClick(View view) {
        finish();
    }
}
