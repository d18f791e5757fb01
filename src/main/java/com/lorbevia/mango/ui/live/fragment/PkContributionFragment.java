/*
 * Shows the contribution ranking for the anchor given by tid in a pull-to-refresh list. initView
 * reads tid and creates the view model and adapter, initViews binds the list and creates the error
 * view, and initData shows the spinner and schedules a refresh. refresh resets page and calls
 * loadData, whose LiveData result goes through onResult into showResult, which picks new data,
 * appended data, the empty layout or the error view. Swipe-to-refresh and the error view's retry
 * both go back through refresh, and tapping a row opens that user's profile.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.PkContribution;
import com.lorbevia.mango.databinding.FragmentPkContributionBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.live.adapter.PkContributionAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.PkViewModel;

import java.util.List;

public class PkContributionFragment extends LazyFragment {
    /**
     * Set to null in onDestroyView, so loadData, onErrorRetry and initData check it before
     * touching views.
     */
    private FragmentPkContributionBinding binding;
    private PkContributionAdapter adapter;
    private Context context;
    private PkViewModel viewModel;
    /**
     * Stays -1 when the argument key is missing and 0 when there are no arguments at all.
     */
    private long tid;
    /**
     * Reset to 0 by refresh and stepped back after a failed appended load; loadData does not pass
     * it to the request.
     */
    private int page;

    private void loadData(boolean isRefresh) {
        // The spinner is stopped when the request is issued, not when its result arrives, so the
        // one shown by initData or a retry disappears as soon as loading starts.
        if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
        }
        // Each call observes a new LiveData owned by this fragment's lifecycle, so its observer is
        // removed once the fragment is destroyed.
        viewModel.getRankForAnchor(tid).observe(this, result -> onResult(isRefresh, result));
    }

    /**
     * On refresh, a null or empty list shows the empty layout and a non-empty one replaces the
     * data; on an appended page, a null or empty list ends load-more and a non-empty one is
     * appended.
     */
    private void showResult(ApiResult<List<PkContribution>> result, boolean isRefresh) {
        if (result.isSuccess()) {
            List<PkContribution> list = result.getData();
            if (isRefresh) {
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(R.layout.part_point_empty, binding.recyclerView);
                } else {
                    adapter.setNewData(list);
                    // If the first page does not fill the screen, load-more is switched off.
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
            if (isRefresh) {
                // A failed refresh shows the error view only when the list is empty, so rows from
                // an earlier success stay visible.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(errorView);
                }
            } else {
                // Steps page back by one after a failed appended load.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    private void onResult(boolean isRefresh, ApiResult<List<PkContribution>> result) {
        showResult(result, isRefresh);
    }

    private void onContributionClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the field adapter, not the callback parameter of the same name.
        PkContribution pkContribution = (PkContribution) this.adapter.getData().get(position);
        if (pkContribution != null) {
            startActivity(UserInfoActivity.createIntent(context, pkContribution.getUser().getUid()));
        }
    }

    private NetErrorView errorView;

    private void onErrorRetry(View v) {
        if (binding != null) {
            // The retry shows the spinner first; loadData hides it again once the request is
            // issued.
            binding.refreshLayout.setRefreshing(true);
        }
        refresh();
    }

    public static PkContributionFragment newInstance(long tid) {
        Bundle args = new Bundle();
        args.putLong("pk_contribution_tid", tid);
        PkContributionFragment fragment = new PkContributionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refresh() {
        this.page = 0;
        loadData(true);
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        viewModel = new ViewModelProvider(this).get(PkViewModel.class);
        context = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            tid = arguments.getLong("pk_contribution_tid", -1);
        }
        adapter = new PkContributionAdapter();
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentPkContributionBinding.bind(view);
        binding.refreshLayout.setOnRefreshListener(() -> refresh());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> onContributionClick(adapter, view1, position));

        // Created here so showResult can install it as the adapter's empty view on failure.
        errorView = new NetErrorView(context);
        errorView.setOnRefreshListener(v -> onErrorRetry(v));
    }

    @Override
    protected void initData() {
        if (binding != null) {
            binding.refreshLayout.setRefreshing(true);
        }
        // The refresh runs 500 ms later on the main thread, while the spinner is already visible.
        ThreadManager.getInstance().postToMainDelayed(() -> refresh(), 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view.
        binding = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pk_contribution;
    }
}
