/*
 * Shows followed anchors for live parties in a two-column grid and falls back to recommendations
 * when a refresh finds none. loadData asks for a page of followed anchors using the base class's
 * offset and pageSize. handlePageResult replaces or appends rows and sets listState, and an empty
 * refresh triggers loadFirstPage, which fetches up to 10 recommendations shown under a header. A
 * click reads listState to pick the analytics event and the source passed to startLive.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.home.adapter.LiveAdapter;
import com.lorbevia.mango.util.ClickUtils;

import java.util.List;

/**
 * @description: 直播派对
 */
public class FollowLiveFragment extends BaseLiveFragment {

    /**
     * Inflated once in initViews with no parent so the adapter can attach it; it is shown only
     * above the recommendation list.
     */
    private View headerView;

    /**
     * Set only in handlePageResult: 0 once followed anchors arrive, 1 when a refresh returned none
     * and recommendations are loaded instead.
     */
    private int listState; // 列表状态，0--正常，1--推荐

    private View createHeaderView(){
        return headerView = LayoutInflater.from(context).inflate(R.layout.view_header_follow, null);
    }

    @Override
    protected void onAnchorClick(View v, int position) {

        if (ClickUtils.isFastClick(v)){
            return;
        }

        // BaseQuickAdapter.getItem returns null for a position outside its data, so a stale
        // position stops here.
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null){
            return;
        }
        // Starts at SOURCR_FOLLOW_LIVE and stays so if listState is neither 0 nor 1; the
        // recommended state uses SOURCR_FOLLOW_RECOMMEND, the same value the audio tab uses.
        int fromPage = LiveSlideManager.SOURCR_FOLLOW_LIVE;
        if (listState == 0){
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Follow);
            fromPage = LiveSlideManager.SOURCR_FOLLOW_LIVE;
        }else if (listState == 1) {
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Follow_Live_Recommend);
            fromPage = LiveSlideManager.SOURCR_FOLLOW_RECOMMEND;
        }
        startLive(position, fromPage);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Must exist before any result handler runs, since both handlers add or remove headerView.
        createHeaderView();
    }
    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is passed through to handlePageResult, where it decides between replacing the
        // list and appending to it.
        loadLivePage(isRefresh);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected List<Anchor> getAnchors() {
        return adapter.getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadFirstPage() {

        // Unlike the audio tab, this recommendation request takes no third flag; it always starts
        // at offset 0 with 10 items and is not paged further.
        anchorViewModel.fetchFollowRecommendAnchors(0, 10)
                .observe(this, apiResult -> handleFirstPageResult(apiResult));
    }
    private void handleFirstPageResult(ApiResult<List<Anchor>> apiResult) {

        if (apiResult.isSuccess()) {
            List<Anchor> anchorDataList = apiResult.getData();
            // With no recommendations either, the header is dropped and the data cleared so that
            // only the empty view is shown.
            if (anchorDataList == null || anchorDataList.isEmpty()) {
                adapter.removeHeaderView(headerView);
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                // The header-count check keeps repeated empty refreshes from adding the header
                // twice.
                if (adapter.getHeaderLayoutCount() == 0){
                    adapter.addHeaderView(headerView);
                }
                adapter.setNewData(anchorDataList);
                // 加载完毕
                adapter.loadMoreEnd();
            }
        } else {
            handleLoadFailure(true, apiResult.getMessage());
        }
    }
    private void loadLivePage(boolean isRefresh) {

        // Passes false as the third argument, where the audio tab passes true, so the two tabs
        // issue different follow requests.
        anchorViewModel.fetchFollowAnchors(offset, pageSize, false)
                .observe(this, apiResult -> onPageLoaded(isRefresh, apiResult));
    }
    private void onPageLoaded(boolean isRefresh, ApiResult<List<Anchor>> apiResult) {
        handlePageResult(isRefresh, apiResult);
    }

    private void handlePageResult(boolean isRefresh, ApiResult<List<Anchor>> apiResult) {
        // Stops the refresh spinner for every result, success or failure, refresh or load-more.
        mRefreshSl.setRefreshing(false);
        if (apiResult.isSuccess()) {
            List<Anchor> anchorDataList = apiResult.getData();
            if (isRefresh) {
                if (anchorDataList == null || anchorDataList.isEmpty()) {
                    // Example: a refresh returns null, so listState becomes 1 and the grid
                    // switches to up to 10 recommended anchors under the header.
                    listState = 1;
                    loadFirstPage();
                }
                else {
                    listState = 0;
                    // Followed anchors replace any recommendations, so the recommendation header
                    // is removed too.
                    adapter.removeHeaderView(headerView);
                    adapter.setNewData(anchorDataList);
                    // 如果当前获取到的数据没有充满整一页，那么就不出现加载更多
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                // An empty load-more page ends paging and leaves listState as it was.
                if (anchorDataList == null || anchorDataList.isEmpty()) {
                    // 加载完毕
                    adapter.loadMoreEnd();
                } else {
                    listState = 0;
                    // Called with the rows already shown and the new page before that page is
                    // appended.
                    removeDuplicates(adapter.getData(), anchorDataList);
                    adapter.addData(anchorDataList);
                    // 本次加载完成
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // Failures go to handleLoadFailure with the same isRefresh flag, so a failed refresh
            // and a failed load-more can be handled differently.
            handleLoadFailure(isRefresh, apiResult.getMessage());
        }
    }

    public static FollowLiveFragment newInstance() {
        // Unlike FollowAudioFragment.newInstance, this sets no arguments Bundle.
        return new FollowLiveFragment();
    }
}
