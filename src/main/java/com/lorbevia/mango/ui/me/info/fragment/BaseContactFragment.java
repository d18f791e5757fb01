/*
 * Shows a paged list of users tied to one user id, either that user's follows or fans as chosen by
 * a subclass, with pull-to-refresh, load-more and a follow button per row. A refresh resets paging
 * to offset 0 and reloads; load-more asks for the next page of 30. Both go through loadData, which
 * observes a RelationViewModel call and sends the result to applyListResult. That method swaps the
 * list, appends to it, or puts the empty or error view in place, and steps the page index back
 * when a load-more fails.
 */
package com.lorbevia.mango.ui.me.info.fragment;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.LiveUser;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.info.adapter.ContactInfoAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

/**
 * Subclasses supply only the contact type and the user id; all loading and display lives here.
 */
public abstract class BaseContactFragment extends LazyFragment {

    private Unbinder unbinder;

    @BindView(R.id.contact_rv)
    RecyclerView contactRv;
    @BindView(R.id.contact_refresh)
    SwipeRefreshLayout contactRefresh;

    private ContactInfoAdapter adapter;
    private NetErrorView errorView;
    private EmptyView emptyView;
    private RelationViewModel viewModel;

    protected Context context;
    private int contactType;
    /**
     * offset is always pageIndex * pageSize, so page 0 starts at 0, page 1 at 30 and page 2 at 60.
     */
    private int pageSize = 30;
    private int pageIndex;
    private int offset;

    protected abstract int getContactType();

    protected abstract long getUserId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_info;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        contactType = getContactType();

        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        viewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        adapter = new ContactInfoAdapter();

        adapter.setOnLoadMoreListener(this::loadMore, contactRv);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);

        contactRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter needs the RecyclerView bound before it can show an empty view or run
        // load-more.
        adapter.bindToRecyclerView(contactRv);
        contactRefresh.setOnRefreshListener(this::refresh);

        // The error and empty views are not added to the layout here; applyListResult hands one of
        // them to the adapter as its empty view when the list has nothing to show.
        errorView = new NetErrorView(context);
        errorView.setOnRefreshListener(this::onErrorRefresh);
        centerView(errorView);

        emptyView = new EmptyView(context);
        emptyView.setOnRefreshListener(this::onEmptyRefresh);
        centerView(emptyView);
    }

    @Override
    protected void lazyLoad() {
        // refresh does not turn the spinner on itself, so callers that start a load without a
        // swipe gesture set it first.
        contactRefresh.setRefreshing(true);
        refresh();
    }

    private void onEmptyRefresh(View view) {
        contactRefresh.setRefreshing(true);
        refresh();
    }

    private void centerView(LinearLayoutCompat layoutCompat) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutCompat.setLayoutParams(layoutParams);
        layoutCompat.setGravity(Gravity.CENTER);
    }

    private void onErrorRefresh(View view) {
        contactRefresh.setRefreshing(true);
        refresh();
    }

    /**
     * Paging goes back to the first page, and the result replaces the list instead of being
     * appended to it.
     */
    private void refresh() {
        pageIndex = 0;
        offset = 0;
        loadData(true);
    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        LiveUser liveUser = adapter.getItem(position);
        UserBase user = liveUser.getUser();
        Relation relation = liveUser.getRelation();
        long uid = user.getUid();
        // A tap on the follow button sends a follow request; a tap on view_05df opens the user's
        // live room if the row has a live entry, otherwise their profile.
        switch (view.getId()) {
            case R.id.btn_follow:
                followUser(relation, uid);
                break;

            case R.id.view_05df:
                if (liveUser.getLive() == null) {
                    startActivity(UserInfoActivity.createIntent(context, uid));
                } else {
                    PageRouter.openLiveRoom(context, this, uid, LiveRouterFrom.entry_follow_or_fans);
                }
                break;
        }
    }


    private void loadMore() {
        // Example: after the first page pageIndex goes from 0 to 1, so the request asks for rows
        // 30 to 59.
        pageIndex++;
        offset = pageIndex * pageSize;

        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        // contact type 0 lists followed users, 1 lists fans
        switch (contactType) {
            // Any contactType other than 0 or 1 requests nothing, and the refresh spinner stays on
            // because only applyListResult turns it off.
            case 0:
                viewModel.getFollows(getUserId(), offset, pageSize)
                        .observe(this, data -> onFollowLoaded(isRefresh, data));
                break;
            case 1:
                viewModel.getFans(getUserId(), offset, pageSize)
                        .observe(this, data -> onFansLoaded(isRefresh, data));
                break;
        }
    }

    private void followUser(Relation relation, long targetId) {
        viewModel.follow(true, targetId).observe(this, data -> onFollowResult(relation, data));
    }

    private void applyListResult(boolean isRefresh, ApiResult<List<LiveUser>> result) {
        // Runs first so the spinner stops whatever the outcome.
        contactRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            List<LiveUser> liveUserList = result.getData();
            if (isRefresh) {
                // An empty first page shows the empty view; passing null clears any rows left from
                // before.
                if (liveUserList == null || liveUserList.isEmpty()) {
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(liveUserList);
                    // Turns load-more off when the first page does not fill the screen, so a short
                    // list does not trigger a second request.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (liveUserList == null || liveUserList.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(liveUserList);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // A failed refresh shows the error view only when nothing is on screen; if rows
                // are already shown they stay, and only a toast reports the failure.
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(errorView);
                    adapter.setNewData(null);
                } else {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // Undoes the increment from loadMore, so a retry asks for the same offset again:
                // pageIndex 1 fails and falls back to 0, and the next loadMore raises it to 1 and
                // asks for offset 30 once more.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    private void onFollowLoaded(boolean isRefresh, ApiResult<List<LiveUser>> result) {
        applyListResult(isRefresh, result);
    }

    private void onFansLoaded(boolean isRefresh, ApiResult<List<LiveUser>> result) {
        applyListResult(isRefresh, result);
    }

    private void onFollowResult(Relation relation, ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            // The Relation is the same object the row holds, so after this change a full redraw
            // shows the row as followed.
            relation.setFollow(true);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only once initViews has bound the views, so it can still be null here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
