/*
 * Shows a bottom-anchored list of blind-box records, 440dp tall, that are fetched page by page
 * through PropsViewModel. onCreate builds the adapter and view model, then onCreateDialog inflates
 * and binds the layout, wires the views and runs the first refresh. Pull-to-refresh and the error
 * view's retry both go through reload, which restarts at offset 0, while the adapter's load-more
 * callback advances the page. Every response passes through dispatchRecords into handleRecords.
 * There it either replaces or appends data, shows an empty or error view, or rolls the page back.
 * onDestroyView releases the ButterKnife bindings.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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
import com.lorbevia.mango.data.model.BlindboxRecord;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.SuperMangoRecordAdapter;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.PropsViewModel;

import java.util.List;

public class SuperMangoRecordDialog extends BaseDialog {

    @BindView(R.id.rv_record)                   RecyclerView            mRecordRv;

    @BindView(R.id.srl_refresh)                 SwipeRefreshLayout      mRefreshSl;

    private Unbinder unbinder;

    private Context context;
    private NetErrorView errorView;
    private SuperMangoRecordAdapter adapter;

    private PropsViewModel propsViewModel;

    /**
     * offset is always page * pageSize when a request is made; with pageSize 30, page 2 asks from
     * offset 60.
     */
    private int offset;
    private int page;
    private int pageSize = 30;

    @OnClick({R.id.iv_record_close, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_record_close:
            case R.id.iv_back:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        adapter = new SuperMangoRecordAdapter();
        adapter.setOnLoadMoreListener(this::loadMore, mRecordRv);
        propsViewModel = new ViewModelProvider(this).get(PropsViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View root = View.inflate(context, R.layout.dialog_mango_tree_records, null);
        // Views annotated with @BindView are null until this call, so initViews and refresh must
        // come after it.
        unbinder = ButterKnife.bind(this, root);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Full width, 440dp converted to pixels for the height, anchored to the bottom of the
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(440));
        window.setGravity(Gravity.BOTTOM);
        initViews();
        // Shows the refresh spinner and loads page 0, so the first list appears without a user
        // gesture.
        refresh();
        return dialog;
    }

    private void refresh() {
        mRefreshSl.setRefreshing(true);
        reload();
    }

    private void initViews() {

        // A swipe calls reload directly, because the layout already shows its own spinner.
        mRefreshSl.setOnRefreshListener(this::reload);

        mRecordRv.setLayoutManager(new LinearLayoutManager(context));
        // Attaches the adapter that onCreate created, so the load-more listener set there fires
        // for this list.
        adapter.bindToRecyclerView(mRecordRv);

        // Created once and reused as the empty view whenever a first-page load fails while the
        // list holds no data.
        errorView = new NetErrorView(context);
        errorView.setOnRefreshListener(this::onRetryClick);

    }

    private void reload() {
        // Resets all three paging values so a refresh after several load-more calls starts again
        // from the top.
        page = 0;
        offset = 0;
        pageSize = 30;
        loadRecords(true);
    }

    private void loadMore() {
        page++;
        // Example: from page 0 the first load-more sets page 1 and offset 30.
        offset = page * pageSize;
        loadRecords(false);
    }

    private void loadRecords(boolean firstPage) {
        // firstPage is captured in the lambda, so each response is later handled as either a
        // replacement or an append.
        propsViewModel.getBlindboxRecords(offset, pageSize).observe(this, result -> dispatchRecords(firstPage, result));
    }

    private void dispatchRecords(boolean firstPage, ApiResult<List<BlindboxRecord>> result) {
            handleRecords(firstPage, result);
    }

    private void handleRecords(boolean firstPage, ApiResult<List<BlindboxRecord>> result) {
        // The spinner is stopped for every response, whether it succeeded or failed.
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            List<BlindboxRecord> records = result.getData();
            if (firstPage) {
                // An empty first page shows the dedicated empty layout and clears any rows from a
                // previous load.
                if (records == null || records.isEmpty()) {
                    adapter.setEmptyView(R.layout.empty_mango_tree_records_layout, mRecordRv);
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(records);
                    // Stops load-more from being offered when the first page does not fill the
                    // list.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (records == null || records.isEmpty()) {
                    // An empty later page means there is nothing more, so load-more is ended
                    // rather than failed.
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(records);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (firstPage) {
                // The error view replaces the list only when nothing is shown; otherwise old rows
                // stay visible and only a toast reports the failure.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(errorView);
                    adapter.setNewData(null);
                } else {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // Undoes the increment made by loadMore, so a retry asks for the same offset: a
                // failure on page 2 leaves page 1, and the next load-more again requests offset
                // 60.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Same effect as refresh; the View argument only lets it serve as the error view's listener.
     */
    private void onRetryClick(View view) {
        mRefreshSl.setRefreshing(true);
        reload();
    }

    public static SuperMangoRecordDialog newInstance() {
        return new SuperMangoRecordDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
