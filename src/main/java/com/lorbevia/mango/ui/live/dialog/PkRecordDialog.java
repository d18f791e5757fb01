/*
 * Shows a fixed-size dialog of PK records for the live room whose id comes from the arguments, 30
 * records per page, with pull-to-refresh and load-more. onCreate reads the arguments and builds
 * the view model and adapter. onCreateDialog then inflates and binds the views and starts the
 * first load. Every load goes through loadRecords, which observes the view model result and hands
 * it to handleRecords with a flag that tells a reset from an appended page. pageIndex, offset and
 * pageSize are the shared paging state that these steps advance and roll back.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.PkRecord;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.PkRecordAdapter;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.PkViewModel;

import java.util.List;

public class PkRecordDialog extends BaseDialog {

    @BindView(R.id.pk_record_list_sr)
    SwipeRefreshLayout mRefreshSl;
    @BindView(R.id.pk_record_list_rv)
    RecyclerView mRecordRv;

    private Context context;
    private long liveId;
    private PkViewModel viewModel;
    private Unbinder unbinder;
    private PkRecordAdapter adapter;
    /**
     * pageIndex is zero-based, and offset is recomputed as pageIndex * pageSize before each
     * request, so page 2 asks for offset 60.
     */
    private int pageIndex;
    private int pageSize = 30, offset;
    /**
     * Becomes the adapter's empty view when a refresh fails and no rows are listed; its retry
     * callback runs onRefresh.
     */
    private NetErrorView errorView;

    @OnClick(R.id.pk_record_close_iv)
    public void onCloseClick(View view) {
        // Dismisses even after the state has been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstantState) {
        super.onCreate(savedInstantState);
        // Runs before onCreateDialog, so the context, liveId, view model and adapter exist when
        // the views are built.
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstantState) {
        View v = View.inflate(context, R.layout.dialog_pk_record_list, null);
        unbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(context, R.style.DialogPrivacyStyle);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Converts the dp sizes to pixels, so the list scrolls inside a 320 by 480 dp window.
        dialog.getWindow().setLayout(DensityUtils.dpToPx(320), DensityUtils.dpToPx(480));
        initViews();
        // Starts the first load with the spinner showing, once the list is bound.
        startRefresh();
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initData() {
        this.context = getContext();
        // The arguments must come from newInstance; otherwise getArguments is null here and this
        // line throws.
        this.liveId = getArguments().getLong("live_id");
        // Scoped to this dialog, so the view model lives as long as the dialog fragment.
        this.viewModel = new ViewModelProvider(this).get(PkViewModel.class);
        this.adapter = new PkRecordAdapter();
        adapter.setOnLoadMoreListener(this::loadNextPage, mRecordRv);
    }

    private void initViews() {
        LinearItemDecoration itemDecoration = new LinearItemDecoration(
                context,
                RecyclerView.VERTICAL,
                DensityUtils.dpToPx(20),
                getResources().getColor(R.color.common_bg)
        );
        mRecordRv.addItemDecoration(itemDecoration);
        mRecordRv.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(mRecordRv);
        // A swipe shows the spinner by itself, so this path goes straight to resetting the paging.
        mRefreshSl.setOnRefreshListener(this::resetAndLoad);

        errorView = new NetErrorView(context);
        // The retry path sets the spinner itself, because no swipe has started it.
        errorView.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(View view) {
        mRefreshSl.setRefreshing(true);
        resetAndLoad();
    }

    private void resetAndLoad() {
        // Resets to the first page: offset becomes 0 * 30 = 0, and the page size goes back to 30.
        this.pageIndex = 0;
        this.offset = pageIndex * pageSize;
        this.pageSize = 30;
        loadRecords(true);
    }

    private void loadNextPage() {
        // Moves forward one page; with pageSize 30, going from page 1 to page 2 asks for offset
        // 60.
        pageIndex++;
        offset = pageIndex * pageSize;
        loadRecords(false);
    }

    private void loadRecords(boolean refresh) {
        // Observes each request's result with the dialog as lifecycle owner and passes along
        // whether this load was a reset.
        viewModel.getMultiplePkRecords(liveId, offset, pageSize)
                .observe(this, result -> onRecordsLoaded(refresh, result));
    }

    private void onRecordsLoaded(boolean refresh, ApiResult<List<PkRecord>> result) {
        handleRecords(refresh, result);
    }

    private void handleRecords(boolean refresh, ApiResult<List<PkRecord>> result) {
        // Stops the spinner on every outcome, success or failure.
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            List<PkRecord> records = result.getData();
            if (refresh) {
                if (records == null || records.isEmpty()) {
                    // An empty first page shows the empty layout, and the null data clears any
                    // earlier rows.
                    adapter.setEmptyView(R.layout.layout_pk_history_empty, mRecordRv);
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(records);
                    // Turns load-more off when the first page does not fill the list.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (records == null || records.isEmpty()) {
                    // An empty next page marks the end of the list.
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(records);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (refresh) {
                // A failed refresh with no rows swaps in the retry view; if rows exist, they stay
                // and only a toast is shown.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(errorView);
                    adapter.setNewData(null);
                } else {
                    // Paging continues after the pages that are still shown.
                    pageIndex = (adapter.getData().size() - 1) / pageSize;
                    // With 45 rows and pageSize 30, the line above gives (45 - 1) / 30 = 1, so the
                    // next load-more asks for page 2 at offset 60.
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // Rolls back the page that loadNextPage advanced, so a retried load-more asks for
                // the same offset again.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    private void startRefresh() {
        // Sets the spinner in code for the first load, since no swipe has triggered it.
        mRefreshSl.setRefreshing(true);
        resetAndLoad();
    }

    /**
     * Stores the live room id under the key that initData reads.
     */
    public static PkRecordDialog newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        PkRecordDialog fragment = new PkRecordDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
