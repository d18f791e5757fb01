/*
 * Lists games in a three-column grid with pull-to-refresh and paged loading of 30 items. refresh
 * and loadMore set page and offset, loadGames asks MiscViewModel for that slice, and
 * handleGameResult updates the adapter. When a refresh leaves nothing to show, it swaps in the
 * empty view or the network-error view. Tapping a game routes to its URL through PageRouter.
 */
package com.lorbevia.mango.ui.home.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.live.adapter.GameCenterAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.MiscViewModel;

import java.util.List;

/**
 * description: Game center activity.
 */
public class GameCenterActivity extends BaseActivity {
    @BindView(R.id.refresh_srl) SwipeRefreshLayout mRefreshSrl;
    @BindView(R.id.game_rv) RecyclerView mGameRv;

    private NetErrorView netErrorView;
    private EmptyView emptyView;
    private GameCenterAdapter adapter;

    /**
     * page counts the pages after the first. offset is page times pageSize and is the value the
     * request actually uses.
     */
    private int page;
    private int offset;
    private int pageSize = 30;

    private MiscViewModel miscViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_games_center;
    }

    /**
     * position indexes the adapter's data list, so the tapped item is the game whose URL gets
     * routed.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Game game = adapter.getItem(position);
        PageRouter.routeUrlFromActivity(GameCenterActivity.this, game.getMangoUrl());
    }

    /**
     * Shows the spinner by hand, because a tap, unlike a pull, does not start it.
     */
    private void onEmptyRefresh(View v) {
        mRefreshSrl.setRefreshing(true);
        refresh();
    }

    private void onNetErrorRefresh(View v) {
        mRefreshSrl.setRefreshing(true);
        refresh();
    }

    private void onGamesLoaded(boolean refresh, ApiResult result) {
        handleGameResult(refresh, result);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // init recycler view.
        adapter = new GameCenterAdapter();
        // Scrolling near the end of the list calls loadMore, and item taps go to onItemClick.
        adapter.setOnLoadMoreListener(this::loadMore, mGameRv);
        adapter.setOnItemClickListener(this::onItemClick);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    protected void loadData() {
        mRefreshSrl.setRefreshing(true);
        refresh();
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
        // init pull to refresh srl.
        mRefreshSrl.setOnRefreshListener(this::refresh);
        // add empty view.
        emptyView = new EmptyView(this);
        setupEmptyLayout(emptyView);
        emptyView.setOnRefreshListener(this::onEmptyRefresh);
        // add net error view.
        netErrorView = new NetErrorView(this);
        setupEmptyLayout(netErrorView);
        netErrorView.setOnRefreshListener(this::onNetErrorRefresh);
        // init recycler view.
        mGameRv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(mGameRv);
    }

    private void handleGameResult(boolean refresh, ApiResult<List<Game>> apiResult) {
        // The spinner stops for every outcome: success or failure, refresh or load more.
        mRefreshSrl.setRefreshing(false);
        if (apiResult.isSuccess()) {
            List<Game> list = apiResult.getData();
            if (refresh) {
                // An empty first page shows the empty view, and setNewData(null) clears any
                // previous items so that view appears.
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(list);
                    // If fewer than a full page arrived, load more is switched off.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (list == null || list.isEmpty()) {
                    // An empty later page marks the end, so load more stops firing.
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (refresh) {
                // A failed refresh swaps in the error view only when nothing is shown yet.
                // Otherwise the existing games stay and a toast carries the message.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(netErrorView);
                    adapter.setNewData(null);
                } else {
                    ToastUtils.showShort(this, apiResult.getMessage());
                }
            } else {
                // Rolls page back so the retry asks for the same page. If loading page 2 fails,
                // page returns to 1, and the next loadMore computes page 2 and offset 60 again.
                --page;
                adapter.loadMoreFail();
            }
        }
    }

    private void loadGames(boolean refresh) {
        // Each call observes a fresh LiveData from the view model, tied to this activity's
        // lifecycle. refresh tells the handler whether to replace the list or append to it.
        miscViewModel.fetchGames(offset, pageSize).observe(this, result -> onGamesLoaded(refresh, result));
    }

    private void loadMore() {
        // With pageSize 30, refresh leaves page 0 and offset 0. The first loadMore gives page 1
        // and offset 30, and the second gives page 2 and offset 60.
        ++page;
        offset = page * pageSize;
        loadGames(false);
    }

    private void refresh() {
        // Resets paging so the request starts at the first item.
        page = 0;
        offset = 0;
        loadGames(true);
    }

    /**
     * Makes the empty and error views fill the list area, with their content centred.
     */
    private void setupEmptyLayout(LinearLayoutCompat layout) {
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.game_center_back_btn) public void onBackClick(View view){
        finish();
    }
}
