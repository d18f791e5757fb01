/*
 * Lazily loaded page that lists live-time records for one mode and passes each loaded summary to
 * an optional listener. Its two tabs sit on a pager of blank pages and only choose the query: tab
 * 0 fetches with exchange false and tab 1 with exchange true. The remembered choice also drives
 * pull-to-refresh and the retry buttons of the error and empty views. Results fill the list or
 * show the no-data view, and a failure shows the error view or a toast. Mode 2 also shows the
 * camera-time column in the header and in every row.
 */
package com.lorbevia.mango.ui.me.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveTime;
import com.lorbevia.mango.data.model.LiveTimeRecord;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.me.account.adapter.LiveTimeAdapter;
import com.lorbevia.mango.ui.me.account.adapter.TimeTagTabAdapter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.UserViewModel;

import java.util.ArrayList;
import java.util.List;

public class LiveTimeFragment extends LazyFragment {
    public interface OnTimeLoadedListener {
        void onTimeLoaded(LiveTime data);
    }

    @BindView(R.id.tab_stl)
    SlidingTabLayout timeStl;
    @BindView(R.id.invisible_vp)
    ViewPager invisibleVp;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.data_rv)
    RecyclerView recordRv;

    @BindView(R.id.valid_time_tv)
    AppCompatTextView validTimeTv;

    @BindView(R.id.cam_time_tv)
    AppCompatTextView camTimeTv;
    private Unbinder unbinder;

    private LiveTimeAdapter adapter;
    private UserViewModel userViewModel;
    private NetErrorView netErrorView;
    private EmptyView emptyView;
    private Context context;
    /**
     * 0 or 1 for the selected tab; refresh maps any non-zero value to exchange true.
     */
    private int tabType;
    /**
     * Passed to the fetch; the value 2 also switches on the camera-time column.
     */
    private int mode = 1;
    // Not kept by the fragment manager: RevenueTagFragment hands it back in onAttachFragment.
    OnTimeLoadedListener listener;

    public LiveTimeFragment() {

    }

    /**
     * The mode is kept in the arguments and read back in initView, so a page the fragment manager
     * re-creates after rotation or a process restore keeps it.
     */
    public LiveTimeFragment(OnTimeLoadedListener listener, int mode) {
        this.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_time_revenue_ms;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to 1 when the fragment has no arguments.
            mode = arguments.getInt("mode", 1);
        }
        context = getContext();
        // Rows always show valid time and show camera time only in mode 2, matching the header set
        // in initViews.
        adapter = new LiveTimeAdapter(true, mode == 2);
        // This view model is scoped to this fragment rather than the activity, so its state is not
        // shared with sibling pages.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        // The header columns mirror the row flags: valid time always, camera time only when mode
        // is 2.
        validTimeTv.setVisibility(View.VISIBLE);
        camTimeTv.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        initTabs();

        recordRv.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(recordRv);

        refreshView.setOnRefreshListener(this::refresh);

        netErrorView = new NetErrorView(context);
        setupEmptyLayout(netErrorView);
        netErrorView.setOnRefreshListener(this::onNetErrorRefresh);
        emptyView = new EmptyView(context);
        setupEmptyLayout(emptyView);
        emptyView.setOnRefreshListener(this::onEmptyRefresh);
    }

    @Override
    protected void lazyLoad() {
        refresh();
    }

    /**
     * Each call observes a fresh LiveData with this fragment as owner; onDataResult stops the
     * spinner started here whatever the outcome.
     */
    private void loadData(boolean exchange) {
        refreshView.setRefreshing(true);
        userViewModel.fetchLiveTimeRecord(exchange, mode)
                .observe(this, this::onDataResult);
    }

    private void showError(String errorMessage) {
        // With no rows yet, the error view and its retry button take the list's place; existing
        // rows are kept and only a toast shows the message. No view-model value is changed here.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(netErrorView);
            adapter.setNewData(null);
        } else {
            ToastUtils.showShort(context, errorMessage);
        }
    }

    private void onDataResult(ApiResult<LiveTime> result) {
        refreshView.setRefreshing(false);
        if (result.isSuccess()) {
            onTimeSuccess(result.getData());
        } else {
            showError(result.getMessage());
        }
    }

    private void onTimeSuccess(LiveTime data) {
        // The listener gets the summary even when its record list is empty.
        if (listener != null) {
            listener.onTimeLoaded(data);
        }

        List<LiveTimeRecord> liveTimeRecordList = data.getLiveTimeRecordList();
        // A null or empty list shows the no-data view, replacing any error view set by an earlier
        // failure.
        if (liveTimeRecordList == null || liveTimeRecordList.isEmpty()) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(null);
        } else {
            adapter.setNewData(liveTimeRecordList);
        }
    }

    private void initTabs() {
        String[] tabTitles = new String[]{getString(R.string.sp_video_time), getString(R.string.sp_video_energy)};
        List<Fragment> fragments = new ArrayList<>();
        // Blank pages only give the tab layout a pager to follow; the list itself reloads from
        // onTabSelect.
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        TimeTagTabAdapter adapter = new TimeTagTabAdapter(getChildFragmentManager(), fragments, tabTitles);
        invisibleVp.setAdapter(adapter);
        timeStl.setViewPager(invisibleVp);
        timeStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions other than 0 and 1 are ignored, and reselecting a tab does not reload.
                if (position == 0) {
                    tabType = 0;
                    loadData(false);
                } else if (position == 1) {
                    tabType = 1;
                    loadData(true);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void onNetErrorRefresh(View v) {
        refresh();
    }

    private void onEmptyRefresh(View v) {
        refresh();
    }

    private void refresh() {
        // Until a tab is picked, tabType is 0, so the first lazy load asks with exchange false.
        loadData(tabType != 0);
    }

    private void setupEmptyLayout(LinearLayoutCompat linearLayoutCompat) {
        linearLayoutCompat.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayoutCompat.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null when initViews never ran for this view; unbinding sets the bound views
        // to null, so later callbacks must not use them.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
