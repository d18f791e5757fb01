/*
 * Runs the anchor search screen: it shows a horizontal row of recommended anchors as a list header
 * and pages keyword search results into a pull-to-refresh list. Typing schedules a delayed search
 * on a Handler, and each run starts again from the first page. Load-more requests advance page and
 * offset, and handlePageResult either replaces or appends results depending on whether the request
 * was a refresh. Fields hold state shared across calls: the current keyword, the paging counters,
 * and the most recent search LiveData with its observer, so a newer search can detach the older
 * one.
 */
package com.lorbevia.mango.ui.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.home.adapter.SearchAdapter;
import com.lorbevia.mango.ui.home.adapter.SearchHeaderAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.SearchViewModel;

import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.home_search_keyword)
    AppCompatEditText mKeywordEdt;
    @BindView(R.id.home_search_refresh_layout)
    SwipeRefreshLayout mRefreshSl;
    @BindView(R.id.home_search_result_list)
    RecyclerView mSearchRv;

    /**
     * Recommendation header, built in initListener and attached to searchAdapter only once
     * recommendations first arrive.
     */
    private View headerView;
    private SearchAdapter searchAdapter;
    private SearchHeaderAdapter headerAdapter;
    /**
     * Most recent search request; requestSearch replaces it and its observer on every call, so
     * cancelSearchCallback can detach only the latest one.
     */
    private LiveData<ApiResult<List<Anchor>>> searchLiveData;
    private Observer<ApiResult<List<Anchor>>> searchObserver;
    private Unbinder unbinder;
    private NetErrorView netErrorView;

    private Handler handler;
    /**
     * Last non-empty text typed into the search box; each search request sends it.
     */
    private String keyword;
    /**
     * Paging state: offset is always recomputed as page * pageSize, so page 2 with 30 items per
     * page requests offset 60.
     */
    private int pageSize = 30, page, offset;
    private SearchViewModel searchViewModel;
    private RelationViewModel relationViewModel;
    private Runnable searchRunnable;

    @OnClick(R.id.home_search_cancel)
    void onCancel(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        searchAdapter = new SearchAdapter();
        // Keeps the recommendation header visible while the empty or network-error view is shown.
        searchAdapter.setHeaderAndEmpty(true);
        // Called when the list scrolls to its end; it asks for the next page with the current
        // keyword.
        searchAdapter.setOnLoadMoreListener(this::loadNextPage, mSearchRv);
        searchAdapter.setOnItemChildClickListener(this::onItemChildClick);

        headerAdapter = new SearchHeaderAdapter();
        headerAdapter.setOnItemClickListener(this::onHeaderItemClick);

        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        handler = new Handler();
        // Run by the handler after the typing delay; each run drops the previous search and starts
        // again from page 0.
        searchRunnable = this::cancelSearchCallback;
    }

    @Override
    protected void initListener() {
        unbinder = ButterKnife.bind(this);
        headerView = createHeaderView();

        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter.bindToRecyclerView(mSearchRv);
        mRefreshSl.setOnRefreshListener(this::refreshData);

        netErrorView = new NetErrorView(this);
        configureEmptyLayout(netErrorView);
        netErrorView.setOnRefreshListener(this::onNetErrorRefresh);
    }

    @Override
    protected void loadData() {
        observeSearchResults();
    }

    @OnTextChanged(R.id.home_search_keyword)
    void onWordChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box schedules nothing and keeps the previous keyword.
        if (s.length() == 0) {
            return;
        }
        this.keyword = s.toString();
        // Debounce: search only once typing has paused for 600 ms
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 600);
    }

    private void observeSearchResults() {
        // Recommendations are fetched once, with whatever offset and pageSize hold at load time (0
        // and 30 before any paging).
        searchViewModel.getRecommendAnchors(offset, pageSize).observe(this, this::showAnchors);
    }

    private View createHeaderView() {
        // Inflated with no parent because the adapter adds it as a header view later.
        View v = LayoutInflater.from(this).inflate(R.layout.home_search_recommend_layout, null);
        RecyclerView mRecommendRv = v.findViewById(R.id.recommend_anchor_list);

        mRecommendRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecommendRv.addItemDecoration(createItemDecoration());
        mRecommendRv.setAdapter(headerAdapter);

        return v;
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Leaves 20dp of transparent space between recommended anchors in the horizontal row.
        int space = DensityUtils.dpToPx(20);
        int color = getResources().getColor(R.color.transparent);
        return new LinearItemDecoration(this, LinearLayoutCompat.HORIZONTAL, space, color);
    }

    /**
     * Fills the recommendation header; on a failed or empty result it returns early, so the header
     * is never added.
     */
    private void showAnchors(ApiResult<List<Anchor>> result) {
        if (!result.isSuccess()) {
            return;
        }
        List<Anchor> mAnchors = result.getData();
        if (mAnchors == null || mAnchors.isEmpty()) {
            return;
        }
        // The header count check stops the same header view from being added twice when results
        // arrive again.
        if (searchAdapter.getHeaderLayoutCount() == 0) {
            searchAdapter.addHeaderView(headerView);
        }
        headerAdapter.setNewData(mAnchors);
    }

    /**
     * Handles taps on child views inside a search result row, as registered by the adapter's
     * convert code.
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        Anchor anchor = searchAdapter.getItem(position);
        UserBase userBase = anchor.getUserBase();
        Relation relation = anchor.getRelation();
        long uid = userBase.getUid();

        switch (v.getId()) {
            case R.id.user_icon:
                // A tap on the avatar opens the live room if the anchor is live right now, and the
                // user profile otherwise.
                if (anchor.getLive() == null) {
                    openUserInfo(uid);
                } else {
                    PageRouter.openLiveRoom(this, this, uid, LiveRouterFrom.entry_search);
                }
                break;

            case R.id.followView:
                followAnchor(relation, uid);
                break;

            default:
                break;
        }
    }

    private void onHeaderItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Anchor anchor = headerAdapter.getItem(position);
        if (anchor == null) {
            return;
        }
        long uid = anchor.getUserBase().getUid();
        if (anchor.getLive() == null) {
            openUserInfo(uid);
        } else {
            PageRouter.openLiveRoom(this, this, uid, LiveRouterFrom.entry_search_recommend);
        }
    }

    private void openUserInfo(long uid) {
        startActivity(UserInfoActivity.createIntent(this, uid));
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed search so it cannot run against a destroyed activity, and
        // unbinds the views first.
        unbinder.unbind();
        handler.removeCallbacks(searchRunnable);
        handler = null;
        super.onDestroy();
    }

    /**
     * Starts a fresh search at page 0 with 30 items per page; passing true makes the result
     * replace the list instead of appending to it.
     */
    private void refreshData() {
        page = 0;
        offset = 0;
        pageSize = 30;
        mRefreshSl.setRefreshing(true);
        requestSearch(true);
    }

    private void followAnchor(Relation relation, long uid) {
        relationViewModel.follow(true, uid)
                .observe(this, result -> onFollowResult(relation, result));
    }

    /**
     * On success, marks the row's Relation as followed and redraws the whole list; the server
     * message is shown whether or not the follow succeeded.
     */
    private void onFollowResult(Relation relation, ApiResult<Void> result) {
        if (result.isSuccess()) {
            relation.setFollow(true);
            searchAdapter.notifyDataSetChanged();
        }
        ToastUtils.showShort(this, result.getMessage());
    }

    /**
     * Moves to the next page; for example, from page 0 with 30 items per page it requests offset
     * 30.
     */
    private void loadNextPage() {
        page++;
        offset = page * pageSize;
        requestSearch(false);
    }

    private void requestSearch(boolean needNotifyResult) {
        searchLiveData = searchViewModel.searchAnchors(offset, pageSize, keyword);
        // Observing with this activity as owner ties delivery of the result to the activity
        // lifecycle.
        searchLiveData.observe(this, searchObserver = result -> onPageResult(needNotifyResult, result));
    }

    private void onPageResult(boolean needNotifyResult, ApiResult<List<Anchor>> result) {
        handlePageResult(needNotifyResult, result);
    }

    /**
     * Ends the refresh spinner, then handles four cases: a refresh or a load-more, each either
     * succeeding or failing.
     */
    private void handlePageResult(boolean needNotifyResult, ApiResult<List<Anchor>> result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            List<Anchor> anchors = result.getData();
            if (needNotifyResult) {
                if (anchors == null || anchors.isEmpty()) {
                    // A refresh with no matches swaps in the search-empty layout and clears the
                    // old results.
                    searchAdapter.setEmptyView(R.layout.layout_search_empty, mSearchRv);
                    searchAdapter.setNewData(null);
                } else {
                    searchAdapter.setNewData(anchors);
                    // Turns off load-more when the first page does not fill the screen.
                    searchAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (anchors == null || anchors.isEmpty()) {
                    // An empty later page signals that there are no more results.
                    searchAdapter.loadMoreEnd();
                } else {
                    searchAdapter.addData(anchors);
                    searchAdapter.loadMoreComplete();
                }
            }
        } else {
            if (needNotifyResult) {
                // A failed refresh shows the network-error view only when nothing is listed;
                // otherwise the old results stay and a toast shows the error.
                if (searchAdapter.getData().isEmpty()) {
                    searchAdapter.setEmptyView(netErrorView);
                    searchAdapter.setNewData(null);
                } else {
                    ToastUtils.showShort(this, result.getMessage());
                }
            } else {
                // Rolls page back so the retry requests the same page again, and loadMoreFail
                // shows the retry footer.
                page--;
                searchAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Detaching the observer means a late result from the superseded request no longer reaches
     * handlePageResult.
     */
    private void cancelSearchCallback() {
        // Drop the still-running search before starting a new one
        if (searchLiveData != null && searchObserver != null) {
            searchLiveData.removeObserver(searchObserver);
            mRefreshSl.setRefreshing(false);
        }
        refreshData();
    }

    private void onNetErrorRefresh(View view) {
        mRefreshSl.setRefreshing(true);
        refreshData();
    }

    /**
     * Makes the network-error view fill the list area and center its contents when it serves as
     * the empty view.
     */
    private void configureEmptyLayout(LinearLayoutCompat layout) {
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
    }
}
