/*
 * Shows the live room's audience as a paged, pull-to-refresh list in which each row can open a
 * profile or follow that user. page, offset and pageSize track paging: reload resets them and
 * loads from the start, and loadNextPage moves page forward and computes offset.
 * handleAudienceResult replaces the list on a refresh and appends on a load-more, and an empty
 * page ends paging. A follow updates the row's Relation in place once the server confirms it. A
 * profile click posts a NamedEvent and calls the host's DismissListener.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserRelation;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.AudienceAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudienceFragment extends BaseFragment {

    @BindView(R.id.audience_rv)
    RecyclerView mAudienceRv;
    @BindView(R.id.audience_refresh_sl)
    SwipeRefreshLayout mRefreshSl;

    private Context context;
    private Unbinder unbinder;
    private LiveViewModel liveViewModel;
    private RelationViewModel relationViewModel;
    private long liveId;
    private NetErrorView netErrorView;
    private EmptyView emptyView;
    private AudienceAdapter audienceAdapter;
    /**
     * Zero-based index of the latest page requested; loadNextPage sets offset to page * pageSize.
     */
    private int page;
    private int offset;
    /**
     * Rows per request; reload sets it back to 30.
     */
    private int pageSize = 30;

    private DismissListener dismissListener;

    public static AudienceFragment newInstance(long tid) {
        Bundle args = new Bundle();
        args.putLong("live_id", tid);
        AudienceFragment fragment = new AudienceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void reload() {
        page = 0;
        offset = 0;
        pageSize = 30;
        loadAudience(true);
    }

    private void loadNextPage() {
        // page is increased before the multiply: from page 0 with size 30 the next request uses
        // page 1 and offset 30, then page 2 and offset 60.
        offset = ++page * pageSize;
        loadAudience(false);
    }

    private void loadAudience(boolean isRefresh) {
        // Each call observes a new LiveData, and isRefresh is captured so the result knows whether
        // to replace the rows or append to them.
        LiveData<ApiResult<List<UserRelation>>> result = liveViewModel.fetchAudiencePage(liveId, offset, pageSize);
        result.observe(this, apiResult -> onAudienceLoaded(isRefresh, apiResult));
    }

    /**
     * A refresh replaces the rows or shows the empty or error view. A load-more appends a page, or
     * ends paging when the page is empty. A failed refresh keeps any existing rows and only shows
     * a toast.
     */
    private void handleAudienceResult(boolean isRefresh, ApiResult<List<UserRelation>> result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            List<UserRelation> data = result.getData();
            if (isRefresh) {
                if (data == null || data.isEmpty()) {
                    audienceAdapter.setEmptyView(emptyView);
                    audienceAdapter.setNewData(null);
                } else {
                    audienceAdapter.setNewData(data);
                    // Turns off load-more when the first page does not fill the list, so a short
                    // list does not trigger another request.
                    audienceAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (data == null || data.isEmpty()) {
                    // An empty page marks the end of the list, so no more loads fire.
                    audienceAdapter.loadMoreEnd();
                } else {
                    audienceAdapter.addData(data);
                    audienceAdapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                if (audienceAdapter.getData().isEmpty()) {
                    audienceAdapter.setEmptyView(netErrorView);
                    audienceAdapter.setNewData(null);
                } else {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // Moves page back so the next request recomputes the same offset: a failure at
                // page 2 returns it to 1, and the next loadNextPage asks for page 2 at offset 60
                // again.
                page -= 1;
                audienceAdapter.loadMoreFail();
            }
        }
    }

    /**
     * relation is the row's own object, so setting it after success changes what the adapter
     * draws.
     */
    private void followUser(Relation relation, long uid) {
        LiveData<ApiResult> result = relationViewModel.follow(true, uid);
        result.observe(this, apiResult -> onFollowResult(relation, apiResult));
    }

    private LinearItemDecoration createItemDecoration() {
        int padding = DensityUtils.dp2px(4);
        int color = context.getResources().getColor(R.color.c_E5E5E5);
        return new LinearItemDecoration(context, 1, padding, color);
    }

    private void onRefresh() {
        reload();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * The item at pos is read before the switch; only the avatar and the follow icon act.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        UserRelation ur = audienceAdapter.getItem(pos);
        UserBase user = ur.getUser();
        Relation relation = ur.getRelation();
        long uid = user.getUid();
        switch (view.getId()) {
            case R.id.audience_image:
                openProfile(uid);
                break;
            case R.id.connect_image:
                followUser(relation, uid);
                break;
        }
    }

    private void onNetErrorRetry(View v) {
        mRefreshSl.setRefreshing(true);
        reload();
    }

    private void onEmptyRetry(View v) {
        mRefreshSl.setRefreshing(true);
        reload();
    }

    /**
     * Passes the untyped ApiResult on as the list result.
     */
    private void onAudienceLoaded(boolean isRefresh, ApiResult apiResult) {
        handleAudienceResult(isRefresh, apiResult);
    }

    /**
     * The message is shown whether or not the follow succeeded; notifyDataSetChanged redraws every
     * row because only the Relation is known, not its position.
     */
    private void onFollowResult(Relation relation, ApiResult result) {
        if (result.isSuccess()) {
            relation.setFollow(true);
            audienceAdapter.notifyDataSetChanged();
        }
        ToastUtils.showShort(context, result.getMessage());
    }

    private void openProfile(long uid) {
        NamedEvent event = new NamedEvent("live_dialog_profile", uid);
        EventBus.getDefault().post(event);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audience;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        Bundle af = getArguments();
        liveId = af.getLong("live_id");
        audienceAdapter = new AudienceAdapter();
        audienceAdapter.setOnLoadMoreListener(this::onLoadMore, mAudienceRv);
        audienceAdapter.setOnItemChildClickListener(this::onItemChildClick);

        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        mAudienceRv.setLayoutManager(new LinearLayoutManager(context));
        mAudienceRv.addItemDecoration(createItemDecoration());
        audienceAdapter.bindToRecyclerView(mAudienceRv);

        mRefreshSl.setOnRefreshListener(this::onRefresh);

        netErrorView = new NetErrorView(context);
        netErrorView.setOnRefreshListener(this::onNetErrorRetry);

        emptyView = new EmptyView(context);
        emptyView.setOnRefreshListener(this::onEmptyRetry);
    }

    @Override
    protected void loadData() {
        // The first load counts as a refresh and uses the current page and offset fields, which
        // start at 0.
        mRefreshSl.setRefreshing(true);
        loadAudience(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound views; unbinder is null if initViews never ran.
        if (unbinder != null) unbinder.unbind();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
