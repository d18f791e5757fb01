/*
 * Shows the gift hour ranking as a dialog pinned to the bottom of the screen, filled by
 * GiftViewModel and shown through HourRankAdapter. onCreate reads the arguments and builds the
 * context, adapter and view model before onCreateDialog inflates and binds the layout, sizes the
 * window, wires the list and starts the first load. Each load result either fills the list or puts
 * an empty or error view in the adapter. After a successful load, a panel with the current user's
 * own place is refreshed, and it is shown only when the dialog was opened as the anchor.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GiftHourRank;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.live.adapter.HourRankAdapter;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.GiftViewModel;

import java.util.List;

public class HourRankDialog extends BaseDialog {

    /**
     * Panel with the current user's rank, avatar, name, tip and gap, made visible only by
     * showSelfRank.
     */
    @BindView(R.id.hour_rank_self_rl)
    RelativeLayout mSelfRl;

    @BindView(R.id.mRankRv)
    RecyclerView mRankRv;
    @BindView(R.id.mRefreshSl)
    SwipeRefreshLayout mRefreshSl;
    @BindView(R.id.hour_rank_top_rl)
    RelativeLayout mTopRl;
    @BindView(R.id.ordinary_subtitle_tv)
    AppCompatTextView mTitleTv;
    /**
     * Bound to the subtitle container id, and the same view also carries the click that opens the
     * help dialog.
     */
    @BindView(R.id.ordinary_subtitle_ll)
    AppCompatImageView mHelpIv;
    @BindView(R.id.hour_rank_rank_tv)
    AppCompatTextView mRankTv;
    @BindView(R.id.hour_rank_avatar_iv)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.hour_rank_username_tv)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.hour_rank_tips_tv)
    AppCompatTextView mTipsTv;
    @BindView(R.id.hour_rank_bean_tv)
    AppCompatTextView mBeanTv;

    private Context context;
    private GiftViewModel viewModel;
    private HourRankAdapter adapter;
    private NetErrorView netErrorView;
    private EmptyView emptyView;
    private Live live;
    private boolean isAnchor;
    /**
     * Passed on to ProfileDialog when an avatar opens a profile card; it stays null if no
     * arguments were set.
     */
    private Long anchorUid;
    private Unbinder unbinder;
    /**
     * Passed on to ProfileDialog together with anchorUid.
     */
    private boolean isAdminRole;

    /**
     * The values go into the fragment arguments rather than fields, so they are read again in
     * onCreate after the fragment is recreated; the keys must match those in readArguments.
     */
    public static HourRankDialog newInstance(Live live, boolean isAnchor, long anchorUid, boolean isAdminRole) {
        Bundle args = new Bundle();
        args.putParcelable("live_data", live);
        args.putBoolean("is_anchor", isAnchor);
        args.putLong("anchor_uid", anchorUid);
        args.putBoolean("user_admin_role", isAdminRole);
        HourRankDialog dialog = new HourRankDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * Runs from onCreate, so context, adapter and viewModel are set before onCreateDialog and
     * initViews use them.
     */
    private void readArguments() {
        context = getContext();
        Bundle args = getArguments();
        if (args != null) {
            live = args.getParcelable("live_data");
            if (live != null) {
                live.getLiveId();
            }
            isAnchor = args.getBoolean("is_anchor");
            // A missing key gives 0 rather than null.
            anchorUid = args.getLong("anchor_uid", 0L);
            isAdminRole = args.getBoolean("user_admin_role", false);
        }
        adapter = new HourRankAdapter();
        // The lambda's adapter parameter hides the field; the handler reads items through
        // this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onRankItemChildClick(adapter, view, position));
        // Scoped to this fragment, so the same GiftViewModel is returned for as long as the
        // fragment exists.
        viewModel = new ViewModelProvider(this).get(GiftViewModel.class);
    }

    @OnClick(R.id.ordinary_subtitle_ll)
    void onHelpClick(View v) {
        // 帮助
        HourRankHelpDialog
                .newInstance()
                .show(getChildFragmentManager(), "hourRankHelpDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_hour_rank, null);
        // Binding must happen before initViews and refreshRank, which use the bound views.
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width and 480dp tall, anchored to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(480));
        window.setGravity(Gravity.BOTTOM);
        initViews();
        // Must follow initViews, since it drives mRefreshSl and the adapter that initViews sets
        // up.
        refreshRank();// 刷新排行榜
        return dialog;
    }

    private void initViews() {
        mRankRv.setLayoutManager(new LinearLayoutManager(context));
        mRankRv.setAdapter(adapter);
        // A swipe starts the spinner by itself, so only the load is called here, while the retry
        // handlers below turn the spinner on by hand.
        mRefreshSl.setOnRefreshListener(this::loadRankData);
        netErrorView = new NetErrorView(context);
        configureEmptyLayout(netErrorView);
        netErrorView.setOnRefreshListener(this::onNetErrorRefresh);
        emptyView = new EmptyView(context);
        configureEmptyLayout(emptyView);
        emptyView.setOnRefreshListener(this::onEmptyRefresh);
    }

    /**
     * Sizes a placeholder view to fill the list area and centres its content before it is used as
     * the adapter's empty view.
     */
    private void configureEmptyLayout(LinearLayoutCompat view) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void onNetErrorRefresh(View view) {
        mRefreshSl.setRefreshing(true);
        loadRankData();
    }

    private void onEmptyRefresh(View v) {
        mRefreshSl.setRefreshing(true);
        loadRankData();
    }

    /**
     * Only taps on avatar_layout are handled; a null item is ignored.
     */
    private void onRankItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.avatar_layout) {
            GiftRank rank = this.adapter.getItem(position);
            if (rank == null) {
                return;
            }
            final long uid = rank.getUser().getUid();
            // A profile card opens when the static LivePushActivity.liveActive flag is set or the
            // entry has no live; otherwise the tapped user's live room opens.
            if (LivePushActivity.liveActive || rank.getLive() == null) {
                // 显示资料卡
                ProfileDialog.newInstance(live, uid, anchorUid, isAdminRole)
                        .show(getChildFragmentManager(), "profileDialog");
            } else {
                // 进入新的直播间
                PageRouter.openLiveRoom(context, this, uid, LiveRouterFrom.entry_liveroom_half_hour);
            }
        }
    }

    private void refreshRank() {
        mRefreshSl.setRefreshing(true);
        loadRankData();
    }

    /**
     * Asks the view model for ranks with arguments 0 and 30; each call adds an observer tied to
     * this fragment, which passes every result to onRankLoaded.
     */
    private void loadRankData() {
        viewModel.fetchReceivedGiftHourRanks(0, 30)
                .observe(this, result -> onRankLoaded(result));
    }

    /**
     * The spinner stops for both outcomes, and on success the cast assumes the data is a
     * GiftHourRank.
     */
    private void onRankLoaded(ApiResult result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            GiftHourRank model = (GiftHourRank) result.getData();
            showRankList(model.getRanks());
            // Runs after showRankList because it reads the adapter data that call has just set.
            refreshSelfRank();
        } else {
            showRankError(result.getMessage());
        }
    }

    /**
     * A null or empty list puts emptyView in place and clears the adapter, so refreshSelfRank then
     * finds no data and hides the panel.
     */
    private void showRankList(List<GiftRank> ranks) {
        if (ranks == null || ranks.isEmpty()) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(null);
        } else {
            adapter.setNewData(ranks);
        }
    }

    /**
     * The error view appears only when nothing is listed yet; if ranks from an earlier load are on
     * screen they stay, and the message is shown as a toast.
     */
    private void showRankError(String errorMessage) {
        List<GiftRank> ranks = adapter.getData();
        if (ranks.isEmpty()) {
            adapter.setEmptyView(netErrorView);
            adapter.setNewData(null);
        } else {
            ToastUtils.showShort(context, errorMessage);
        }
    }

    /**
     * Viewers never see the panel, and an anchor sees it only when the list has at least one
     * entry.
     */
    private void refreshSelfRank() {
        if (isAnchor) {
            List<GiftRank> ranks = adapter.getData();
            if (ranks.isEmpty()) {
                hideSelfRank();
            } else {
                showSelfRank(ranks);
            }
        } else {
            hideSelfRank();
        }
    }

    /**
     * The selected state of the header, title and help icon follows the panel's visibility.
     */
    private void hideSelfRank() {
        mSelfRl.setVisibility(View.GONE);
        mTopRl.setSelected(false);
        mTitleTv.setSelected(false);
        mHelpIv.setSelected(false);
    }

    private void showSelfRank(List<GiftRank> ranks) {

        mSelfRl.setVisibility(View.VISIBLE);
        mTopRl.setSelected(true);
        mTitleTv.setSelected(true);
        mHelpIv.setSelected(true);
        User self = UserManager.getInstance().getUser();
        mUsernameTv.setText(self.getName());
        ImageLoader.Builder lb = new ImageLoader.Builder(context);
        lb.placeholder(R.drawable.default_avatar);
        lb.error(R.drawable.ic_account_circle_24);
        lb.circleCrop();
        ImageLoader avatarLoader = lb.build();
        avatarLoader.load(self.getAvatar(), mAvatarIv);
        // index starts at 0, which is also a real first place, so selfUser, not index, tells
        // whether the user was found.
        int index = 0;
        UserBase selfUser = null;
        // Linear scan by uid; the first matching entry wins.
        for (int i = 0, len = ranks.size(); i < len; ++i) {
            GiftRank rank = ranks.get(i);
            UserBase u = rank.getUser();
            if (u.getUid() == self.getUid()) {
                index = i;
                selfUser = u;
                break;
            }
        }

        if (selfUser == null) {
            showNoSelfRank();
        } else {
            showSelfRankPosition(ranks, index);
        }
    }

    private void showNoSelfRank() {
        mRankTv.setText("-");
        mTipsTv.setText(R.string.live_rank_tips_none);
        mBeanTv.setVisibility(View.GONE);
    }

    private void showSelfRankPosition(List<GiftRank> ranks, int index) {
        // Places are shown starting at 1, so index 2 is shown as 3.
        mRankTv.setText(String.valueOf(index + 1));
        if (index == 0) {
            mTipsTv.setText(R.string.live_rank_tips_first);
            mBeanTv.setVisibility(View.GONE);
        } else {
            mTipsTv.setText(R.string.live_rank_tips_others);
            GiftRank selfRank = ranks.get(index);
            GiftRank upperRank = ranks.get(index - 1);
            // Gap to the entry one place above: if that entry has 1500 and the user has 1200, diff
            // is 300, then shown in compact form.
            long diff = upperRank.getCount() - selfRank.getCount();
            mBeanTv.setVisibility(View.VISIBLE);
            mBeanTv.setText(NumberFormatUtils.formatCompactCount(diff));
        }
    }
}
