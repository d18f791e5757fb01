/*
 * Shows a paged fan-club ranking list: the arguments pick the rank type and period offset.
 * lazyLoad and pull-to-refresh fetch the first page, and the adapter's load-more callback fetches
 * each later page. Every request goes through FansClubViewModel.fetchMemberRank, and
 * handleRankResult replaces or appends the adapter data depending on the refresh flag. The page,
 * startIndex and pageSize fields are shared by loadNextPage, refreshRank and the load-more failure
 * path, which rolls page back so a retry asks for the same offset. Tapping a member opens that
 * member's fan club.
 */
package com.lorbevia.mango.ui.fansclub.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ClubRankMember;
import com.lorbevia.mango.databinding.FragmentFansRankBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.fansclub.activity.MyFansClubActivity;
import com.lorbevia.mango.ui.fansclub.adapter.FansRankAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.FansClubViewModel;

import java.util.List;

public class FansRankFragment extends LazyFragment {

    private FragmentFansRankBinding binding;
    private Context context;
    private FansClubViewModel viewModel;
    /**
     * Used when there are no arguments, and kept as given when the argument is none of the values
     * mapped in initView.
     */
    private String rankType = "DAILY";
    /**
     * Zero-based index of the last requested page; startIndex is page * pageSize, the item offset
     * sent to the server.
     */
    private int page;
    private int pageSize = 30;
    private int startIndex;
    /**
     * Period offset sent with the rank type: 0 for the current period, -1 for the previous week.
     */
    private int rankOffset;

    private EmptyView emptyView;
    private NetErrorView netErrorView;
    private FansRankAdapter adapter;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getLong("fans_club_id");
            rankType = arguments.getString("fans_rank_type");
        }
        // Maps argument values to the server's rank type plus offset, e.g. "last_week" becomes
        // WEEKLY with offset -1; any other value is sent unchanged.
        switch (rankType) {
            case "this_week": // 本周
                rankType = "WEEKLY";
                rankOffset = 0;
                break;
            case "last_week": // 上周
                rankType = "WEEKLY";
                rankOffset = -1;
                break;
            case "all":
                rankType = "ALL";
                rankOffset = 0;
                break;
            default:
                break;
        }
        viewModel = new ViewModelProvider(this).get(FansClubViewModel.class);

        // Created here so that initViews can bind it to the RecyclerView and attach its listeners.
        adapter = new FansRankAdapter();
    }

    @Override
    protected void initViews(View rootView) {
        binding = FragmentFansRankBinding.bind(rootView);
        setupStateViews();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter.bindToRecyclerView(binding.recyclerView);
        // Load-more fires when the list is scrolled to its end and calls loadNextPage.
        adapter.setOnLoadMoreListener(this::loadNextPage, binding.recyclerView);
        adapter.setOnItemChildClickListener(this::onMemberClick);
        binding.swipeRefresh.setOnRefreshListener(this::refreshRank);
    }

    private void setupStateViews() {
        emptyView = new EmptyView(context);
        netErrorView = new NetErrorView(context);
        centerStateView(emptyView);
        centerStateView(netErrorView);
        emptyView.setOnRefreshListener(this::onEmptyRetry);
        netErrorView.setOnRefreshListener(this::onNetErrorRetry);
    }

    /**
     * Makes the empty and error views fill the list area with their content centred.
     */
    private void centerStateView(LinearLayoutCompat view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
    }

    /**
     * Both retry views turn the spinner on themselves, because refreshRank only loads.
     */
    private void onEmptyRetry(View view) {
        binding.swipeRefresh.setRefreshing(true);
        refreshRank();
    }

    private void onNetErrorRetry(View view) {
        binding.swipeRefresh.setRefreshing(true);
        refreshRank();
    }

    /**
     * Sends the current startIndex and pageSize, so callers set those first; refresh tells the
     * result handler whether to replace or append.
     */
    private void loadRank(boolean refresh) {
        viewModel.fetchMemberRank(startIndex, pageSize, rankType, rankOffset)
                .observe(this, result -> onRankResult(refresh, result));
    }

    private void onRankResult(boolean refresh, ApiResult<List<ClubRankMember>> result) {
        handleRankResult(result, refresh);
    }

    private void handleRankResult(ApiResult<List<ClubRankMember>> result, boolean refresh) {
        // The spinner stops on every outcome, success or failure.
        binding.swipeRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            List<ClubRankMember> list = result.getData();
            if (refresh) {
                if (list == null || list.isEmpty()) {
                    // An empty first page clears the list and shows the empty view with its retry
                    // action.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.setNewData(list);
                    // Turns load-more off when the first page does not fill the RecyclerView, so a
                    // short list does not ask for another page.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (list == null || list.isEmpty()) {
                    // An empty later page is treated as the end of the list and load-more is
                    // ended.
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (refresh) {
                // A failed refresh shows the error view only when nothing is on screen; otherwise
                // the old rows stay and a toast shows the message.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(netErrorView);
                } else {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // Undoes the increment from loadNextPage: if page 2 fails at startIndex 60, page
                // goes back to 1 and the retry computes 60 again.
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    private void onMemberClick(BaseQuickAdapter adapter, View view, int position) {
        ClubRankMember member = (ClubRankMember) adapter.getData().get(position);
        if (member != null) {
            startActivity(MyFansClubActivity.createIntent(context, member.getFansGroupId()));
        }
    }

    private void loadNextPage() {
        // Pre-increments page before multiplying: from page 0 with pageSize 30, the second page
        // starts at item 30.
        startIndex = ++page * pageSize;
        loadRank(false);
    }

    @Override
    protected void lazyLoad() {
        binding.swipeRefresh.setRefreshing(true);
        loadRank(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_rank;
    }

    public static FansRankFragment newInstance(long clubId, String type) {
        FansRankFragment fragment = new FansRankFragment();
        Bundle bundle = new Bundle();
        // These keys must match those read in initView(Bundle).
        bundle.putLong("fans_club_id", clubId);
        bundle.putString("fans_rank_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets paging to the first page before loading, and also restores pageSize to 30.
     */
    private void refreshRank() {
        page = 0;
        pageSize = 30;
        startIndex = 0;
        loadRank(true);
    }
}
