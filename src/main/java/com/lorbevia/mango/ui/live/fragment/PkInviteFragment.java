/*
 * Lists PK grades for one list type and live id, with paging and row selection for inviting users
 * to a multi-user PK. The view model comes from the activity's provider, so its pkUsers and
 * pkUserList are shared with other fragments of the activity, and the adapter gets the same
 * instance. refresh and loadMore set page and offset and call loadData, whose result handleResult
 * turns into new data, appended rows, the empty layout, the error view or a toast. A row click
 * selects the item and posts a UserEvent unless three users are already chosen, and changes to
 * pkUserList resync the adapter's selection.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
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
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.databinding.FragmentPkInviteBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.UserEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.live.adapter.PkAnchorAdapter2;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.PkViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PkInviteFragment extends LazyFragment {
    private FragmentPkInviteBinding binding;
    private Context context;
    private PkViewModel viewModel;
    private PkAnchorAdapter2 adapter;
    private NetErrorView errorView;
    private String listType;
    private long liveId;
    /**
     * Page size used to compute offsets; refresh sets it back to 30.
     */
    private int pageSize = 30;
    private int page;
    /**
     * Offset sent with the request: pageSize * page after loadMore, 0 after refresh.
     */
    private int offset;

    private void loadData(boolean isRefresh) {
        // Each call observes a new LiveData tied to this fragment's lifecycle.
        viewModel.getMultiplePkGrades(liveId, offset, pageSize, listType).observe(this, result -> handleResult(isRefresh, result));
    }

    private void handleResult(boolean isRefresh, ApiResult<List<PkGrade>> result) {
        // The spinner stops whether the request succeeded or failed.
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<PkGrade> pkGradeList = result.getData();
            if (isRefresh) {
                if (pkGradeList == null || pkGradeList.isEmpty()) {
                    // Old rows are cleared first so the empty layout is not hidden behind stale
                    // grades.
                    adapter.setNewData(null);
                    adapter.setEmptyView(R.layout.part_multi_pk_invite_empty, binding.recyclerView);
                } else {
                    adapter.setNewData(pkGradeList);
                    // Load-more is switched off when the first page does not fill the screen.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (pkGradeList == null || pkGradeList.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(pkGradeList);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // With nothing listed, the error view replaces the list; with rows already shown,
                // they stay and only the server message is shown in a toast.
                if (adapter.getData().isEmpty()) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(errorView);
                } else {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // page steps back so the next loadMore recomputes the same offset: a failed page 2
                // (offset 60) returns page to 1, and the retry sets page 2 and offset 60 again.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    private void onListChanged(List list) {
        // Realigns the adapter's selected rows with the shared pkUserList each time it changes.
        adapter.syncSelection();
    }

    private void onErrorRetry(View v) {
        binding.refreshLayout.setRefreshing(true);
        refresh();
    }

    private void onInviteClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the item_layout child are handled.
        if (view.getId() == R.id.item_layout) {
            PkGrade pkGrade = (PkGrade) this.adapter.getData().get(position);
            // Once pkUsers holds three or more users, the click only shows a toast; nothing is
            // selected or posted.
            if (viewModel.pkUsers.size() >= 3) {
                showToast(getString(R.string.multi_pk_request_limit));
                return;
            }
            this.adapter.selectItem(position);
            // Other EventBus subscribers learn which user was picked.
            EventBus.getDefault().post(new UserEvent(pkGrade.getUser()));
        }
    }

    private void loadMore() {
        page++;
        // With pageSize 30, the first loadMore gives page 1 and offset 30, the next page 2 and
        // offset 60.
        offset = pageSize * page;
        loadData(false);
    }

    public static PkInviteFragment newInstance(String listType, long liveId) {
        Bundle args = new Bundle();
        args.putString("pk_invite_list_type", listType);
        args.putLong("pk_invite_live_id", liveId);
        PkInviteFragment fragment = new PkInviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts again from page 0 and offset 0 with the default page size of 30.
     */
    private void refresh() {
        page = 0;
        offset = 0;
        pageSize = 30;
        loadData(true);
    }

    private void setupEmptyView(LinearLayoutCompat emptyView) {
        // The error view serves as the adapter's empty view, so it is made to fill the list area
        // and centre its content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        context = getContext();
        viewModel = new ViewModelProvider(requireActivity()).get(PkViewModel.class);
        // Observed with this fragment as owner, so selection syncing stops when it is destroyed.
        viewModel.pkUserList.observe(this, list -> onListChanged(list));
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getString("pk_invite_list_type");
            // liveId stays 0 when the key or the arguments are missing; listType stays null.
            liveId = arguments.getLong("pk_invite_live_id", 0);
        }
        adapter = new PkAnchorAdapter2(viewModel);
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentPkInviteBinding.bind(view);
        binding.refreshLayout.setOnRefreshListener(() -> refresh());
        errorView = new NetErrorView(context);
        errorView.setImage(0);
        setupEmptyView(errorView);
        errorView.setOnRefreshListener(v -> onErrorRetry(v));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(binding.recyclerView);
        // Reaching the end of the list calls loadMore, which advances page and offset before
        // requesting.
        adapter.setOnLoadMoreListener(() -> loadMore(), binding.recyclerView);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> onInviteClick(adapter, view1, position));
    }

    @Override
    protected void initData() {
        // The first load calls loadData directly, using the starting values page 0, offset 0 and
        // pageSize 30.
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before the view is torn down.
        binding = null;
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pk_invite;
    }
}
