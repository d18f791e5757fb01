/*
 * Shows one period of a gift or contribution ranking. The first three entries go into a header
 * view and the rest into a paged list with pull-to-refresh, load-more and follow buttons. initView
 * takes the settings from arguments, saved state or setters; initViews then builds the adapter and
 * error view, and lazyLoad starts the first refresh. Every load goes through loadData, which runs
 * the contribution or gift query and passes the result through handleResult to showRankList or
 * handleError. refresh resets the paging state and loadMore advances it, and a country change
 * posted on EventBus starts a new refresh.
 */
package com.lorbevia.mango.ui.rank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.RankCountryChangedEvent;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.FragmentBaseRankBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.rank.adapter.RankAdapter;
import com.lorbevia.mango.ui.rank.dialog.RankDialog;
import com.lorbevia.mango.ui.rank.widget.RankTopHeaderView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 每天、每周、每月排行榜页
 *
 */
public class BaseRankFragment extends LazyFragment {
    /**
     * Page size for every request; refresh resets pageSize to it and nothing else changes it.
     */
    private static final int PAGE_SIZE_FIRST = 30;

    private boolean contribution;
    private boolean inDialog;

    private String country;
    /**
     * Never read from the arguments; it comes from saved state, the setter or a country-change
     * event.
     */
    private String rankCountry; // rank country passed to the rank query
    /**
     * Zero means no target, and loadData then sends null.
     */
    private long tid;   // user target id
    private RankPeriod period;
    private int pageSize = PAGE_SIZE_FIRST;
    /**
     * Counts load-more pages after the first; offset is derived from it in loadMore.
     */
    private int pageIndex = 0;
    private int offset = 0;

    private FragmentBaseRankBinding binding;
    /**
     * Created on the first refresh result and kept as the adapter's only header.
     */
    private RankTopHeaderView topHeader;  // top header
    private RankAdapter adapter;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;
    private NetErrorView errorView;

    /**
     * The host activity, captured in initView and used for views, toasts and navigation.
     */
    private Context context;

    /**
     * Full width, wrapped height and centered content, so the error view sits in the middle of the
     * list area when the adapter shows it as the empty view.
     */
    private void centerErrorView(LinearLayoutCompat view) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
    }

    /**
     * Carries no arguments, so initView leaves the fields to the setters unless saved state
     * exists.
     */
    public static BaseRankFragment createDefault() {
        return new BaseRankFragment();
    }

    public static BaseRankFragment newInstance(long targetId, boolean contribution, RankPeriod period) {
        // Country is always null for pages built here.
        return buildWithArgs(null, targetId, contribution, period);
    }

    private static BaseRankFragment buildWithArgs(String country, long targetId, boolean contribution, RankPeriod period) {
        Bundle args = new Bundle();
        args.putString("country", country);
        args.putLong("tid", targetId);
        args.putBoolean("rank_contribution", contribution);
        // The period is stored by enum name and rebuilt with valueOf in initView, so it must be
        // non-null.
        args.putString("rank_period", period.name());
        BaseRankFragment fragment = new BaseRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets paging so the request starts again at offset 0 with the first page size.
     */
    private void refresh() {
        pageIndex = 0;
        offset = 0;
        pageSize = PAGE_SIZE_FIRST;
        loadData(true);
    }

    // 加载排行榜数据
    private void loadData(boolean isRefresh) {
        // A zero target id is sent as null. Each call observes a new LiveData with this fragment
        // as owner, so the callback runs only while the fragment's lifecycle is at least started.
        Long targetId = tid != 0 ? tid : null;
        // Only the gift query takes rankCountry; both results end in handleResult.
        if (contribution) {
            giftViewModel.getContributionRank(country, targetId, period, offset, pageSize)
                    .observe(this, r -> onContributionLoaded(isRefresh, r));
        } else {
            giftViewModel.getGiftRank(country, targetId, period, offset, pageSize, rankCountry)
                    .observe(this, r -> onRankLoaded(isRefresh, r));
        }
    }

    private void followUser(GiftRank item) {
        UserBase hostBase = item.getUser();
        // Always sends a follow (true), never an unfollow.
        relationViewModel.follow(true, hostBase.getUid()).observe(this, r -> onFollowResult(item, r));
    }

    private void noOp() {
    }

    private void handleError(boolean isRefresh, String reason) {
        if (isRefresh) {
            // On a failed refresh with nothing listed, the network error view takes the list's
            // place and its retry calls onRefresh. With rows already shown, they stay and only a
            // toast appears.
            List<GiftRank> current = adapter.getData();
            if (current.isEmpty()) {
                adapter.setEmptyView(errorView);
                adapter.setNewData(null);
            } else {
                ToastUtils.showShort(context, reason);
            }
        } else {
            // Undoes the increment from loadMore so the retry asks for the same offset. For
            // example, a failed second page moves pageIndex from 1 back to 0, and the next
            // loadMore computes offset 30 again.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    private void handleResult(boolean isRefresh, ApiResult<List<GiftRank>> r) {
        // The spinner is stopped for every result, whether it succeeded or failed.
        binding.swipeRefresh.setRefreshing(false);
        // The header is added once, on the first refresh result; later refreshes reuse it.
        if (isRefresh && adapter.getHeaderLayoutCount() == 0) {
            topHeader = new RankTopHeaderView(context, inDialog);
            adapter.addHeaderView(topHeader);
        }
        if (r.isSuccess()) {
            showRankList(isRefresh, r.getData());
        } else {
            handleError(isRefresh, r.getMessage());
        }
    }

    private void showRankList(boolean isRefresh, List<GiftRank> data) {
        if (isRefresh) {
            // An empty refresh clears both the list and the header ranks and shows the empty
            // layout.
            if (data == null || data.isEmpty()) {
                adapter.setEmptyView(R.layout.layout_empty, binding.recyclerView);
                adapter.setNewData(null);
                topHeader.clearRanks();
            } else {
                int size = data.size();
                // With more than three rows, say 30, ranks 1 to 3 fill the header and the other 27
                // fill the list, which RankAdapter numbers from 4.
                if (size > 3) {
                    topHeader.setRanks(contribution, data.subList(0, 3));
                    adapter.setNewData(data.subList(3, size));
                    // Load-more is turned off when these rows don't fill the visible list.
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // Three or fewer rows all go into the header, and the list shows the empty
                    // layout under it; setHeaderAndEmpty keeps the header visible.
                    topHeader.setRanks(contribution, data);
                    adapter.setEmptyView(R.layout.layout_empty, binding.recyclerView);
                    adapter.setNewData(null);
                }
            }
        } else {
            if (data == null || data.isEmpty()) {
                // An empty page ends paging; otherwise the rows are appended and load-more is
                // marked complete for the next page.
                adapter.loadMoreEnd();
            } else {
                adapter.addData(data);
                adapter.loadMoreComplete();
            }
        }
    }

    // 根据榜单数据打开直播间
    private void openLive(GiftRank item) {
        UserBase host = item.getUser();
        // A null user makes the tap do nothing.
        if (host != null) {
            PageRouter.openLiveRoom(context, this, host.getUid(), LiveRouterFrom.entry_rank);
        }
    }

    // 打开用户资料
    private void openUserInfo(GiftRank item) {
        UserBase userInfo = item.getUser();
        startActivity(UserInfoActivity.createIntent(context, userInfo.getUid()));
    }

    private void onContributionLoaded(boolean isRefresh, ApiResult<List<GiftRank>> r) {
        handleResult(isRefresh, r);
    }

    private void onRankLoaded(boolean isRefresh, ApiResult<List<GiftRank>> r) {
        handleResult(isRefresh, r);
    }

    private void onFollowResult(GiftRank model, ApiResult r) {
        // On success, the item's relation object is changed in place and the list redrawn, so
        // RankAdapter shows the followed label and disables the button. An item without a relation
        // stays unchanged, and the server message is shown either way.
        if (r.isSuccess()) {
            Relation relation = model.getRelation();
            if (relation != null) {
                relation.setFollow(true);
                adapter.notifyDataSetChanged();
            }
        }
        ToastUtils.showShort(context, r.getMessage());
    }

    /// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///   Event Listener
    /// //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void onRefresh(View v) {
        // Used as the error view's retry action; unlike the swipe gesture, it has to turn the
        // spinner on itself.
        binding.swipeRefresh.setRefreshing(true);
        refresh();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final GiftRank item = this.adapter.getItem(position);
        // A null item is ignored.
        if (item == null) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.follow_tv:
                // follow the user of this list item
                followUser(item);
                noOp();
                break;
            case R.id.avatar_container:
                // open the live if the user is live and no push is running, else the user info
                if (LivePushActivity.liveActive || item.getLive() == null) {
                    openUserInfo(item);
                } else {
                    openLive(item);
                }
                break;
        }
    }

    private void loadMore() {
        pageIndex++;
        // pageIndex is advanced first, so with 30 per page the second request starts at 30 and the
        // third at 60.
        offset = pageIndex * pageSize;
        loadData(false);
    }

    public void setPeriod(RankPeriod period) {
        this.period = period;
    }

    public void setRankCountry(String rankCountry) {
        this.rankCountry = rankCountry;
    }

    /// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///  LazyLoad Overrides
    /// //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rank;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so country events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        context = getActivity();
        Fragment parent = getParentFragment();
        // True for pages hosted by RankDialog, which changes the header and row layout.
        inDialog = parent instanceof RankDialog;

        Bundle args = getArguments();
        // Arguments take precedence, and saved state is read only when there are none. With
        // neither, the fields keep what the setters assigned.
        if (args != null) {
            // from arguments
            country = args.getString("country");
            tid = args.getLong("tid");
            contribution = args.getBoolean("rank_contribution");
            String name = args.getString("rank_period");
            period = RankPeriod.valueOf(name);
        } else if (savedInstanceState != null) {
            // from saved state
            country = savedInstanceState.getString("country");
            tid = savedInstanceState.getLong("tid");
            contribution = savedInstanceState.getBoolean("rank_contribution");
            String name = savedInstanceState.getString("rank_period");
            period = RankPeriod.valueOf(name);
        }
        // The rank country is restored from saved state; the current value is kept when the key is
        // absent.
        if (savedInstanceState != null) {
            rankCountry = savedInstanceState.getString("rank_country", rankCountry);
        }

        // Scoped to this fragment, so each period page has its own view models.
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentBaseRankBinding.bind(view);
        // The swipe gesture shows its own spinner, so refresh is called directly.
        binding.swipeRefresh.setOnRefreshListener(this::refresh);

        errorView = new NetErrorView(context);
        errorView.setImage(0);
        centerErrorView(errorView);
        errorView.setOnRefreshListener(this::onRefresh);

        adapter = new RankAdapter(contribution, inDialog);
        // Lets the header and the empty view show together, which is needed when all rows fit in
        // the header.
        adapter.setHeaderAndEmpty(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is bound before the load-more listener is set on the same RecyclerView.
        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnLoadMoreListener(this::loadMore, binding.recyclerView);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void lazyLoad() {
        // The first load, when the page becomes visible; it counts as a refresh while the paging
        // state still holds its initial values.
        binding.swipeRefresh.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRankCountryChanged(RankCountryChangedEvent event) {
        rankCountry = event.getCountry();
        // binding is null until initViews has run, so the spinner and scroll are skipped in that
        // case.
        if (binding != null) {
            binding.swipeRefresh.setRefreshing(true);
            // Jumps to the top so the new country's ranking starts from the header.
            binding.recyclerView.scrollToPosition(0);
        }
        refresh();
    }

    /// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///  Setters
    /// //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setContribution(boolean contribution) {
        this.contribution = contribution;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /// Override super methods
    /// //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Uses the same keys as the arguments, so initView can read either source. The rank country
        // is saved under its own key.
        super.onSaveInstanceState(outState);
        outState.putString("country", country);
        outState.putString("rank_country", rankCountry);
        outState.putLong("tid", tid);
        outState.putBoolean("rank_contribution", contribution);
        // period.name() requires that a period has been set.
        outState.putString("rank_period", period.name());
    }

    SwipeRefreshLayout mRefreshSl;
    RecyclerView mRankRv;
}
