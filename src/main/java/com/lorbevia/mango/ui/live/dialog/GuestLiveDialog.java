/*
 * Bottom-aligned dialog fragment that manages a live room's guest co-hosting queue, shown to both
 * the anchor and viewers. onCreate reads the role flags, registers on EventBus and builds the
 * adapters and view model. onCreateDialog then binds the layout and loads the guest list, whose
 * result fills the connected strip, the waiting list and, for viewers, the join and hang-up
 * buttons. Each action (join, withdraw, accept, remove, quit) shows progress and blocks
 * cancelling, observes a view model LiveData, then restores cancelability and either refreshes the
 * list, posts an EventBus event or toasts the error. A viewer's dialog also closes itself on RTC
 * accept or board payloads and on an enabled RtcFlagEvent.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.GuestList;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.ActiveEvent;
import com.lorbevia.mango.event.CloseEvent;
import com.lorbevia.mango.event.RtcFlagEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.SignalEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.GuestConnectAdapter;
import com.lorbevia.mango.ui.live.adapter.GuestLiveWaitingAdapter;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.GuestLiveViewModel;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuestLiveDialog extends BaseDialog {

    /**
     * Used only when opening a profile from the waiting list.
     */
    private Live live;
    /**
     * Sent with every view model request; it stays 0 unless setLiveId is called before the dialog
     * issues requests.
     */
    private long liveId;
    /**
     * Set from the "is_anchor" argument. It decides adapter modes, hides the viewer action row,
     * skips viewer button updates and makes payload events ignored.
     */
    private boolean isAnchor;
    private boolean isAdmin;
    /**
     * Captured in onCreate, which runs before onCreateDialog, so the inflate and dialog
     * construction there have a context.
     */
    private Context context;
    private GuestLiveViewModel viewModel;
    private GuestLiveWaitingAdapter waitingAdapter;
    private GuestConnectAdapter connectAdapter;
    private NetErrorView netErrorView;

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout mRefreshSl;

    @BindView(R.id.ll_connected)
    LinearLayoutCompat mConnectedLl;

    @BindView(R.id.tv_waiting)
    AppCompatTextView mWaitingTv;

    @BindView(R.id.rv_waiting)
    RecyclerView mWaitingRv;

    @BindView(R.id.rl_action)
    RelativeLayout mActionRl;

    @BindView(R.id.tv_action)
    AppCompatTextView mActionTv;

    @BindView(R.id.tv_join_audio)
    AppCompatTextView mJoinAudioTv;

    @BindView(R.id.tv_join_video)
    AppCompatTextView mJoinVideoTv;

    @BindView(R.id.pbr_loading)
    ProgressBar mLoadingPbr;

    @BindView(R.id.rv_guest_connect)
    RecyclerView mGuestConnectRv;

    /**
     * True only while the latest successful list shows the current user among connected guests. It
     * decides whether the waiting row's tag tap hangs up or withdraws.
     */
    private boolean isConnected;
    private long currentUid;

    private Unbinder unbinder;
    /**
     * Connected guests from the last successful list load, null until then. It is read when the
     * anchor accepts a waiting guest, to limit how many can be connected.
     */
    private List<UserBase> connectedUsers;

    /**
     * Packs both role flags into the fragment arguments so they survive recreation; initData reads
     * them back, defaulting the admin flag to false.
     */
    public static GuestLiveDialog newInstance(boolean isAnchor, boolean isAdmin) {
        Bundle args = new Bundle();
        args.putBoolean("is_anchor", isAnchor);
        args.putBoolean("user_admin_role", isAdmin);
        GuestLiveDialog guestLiveDialog = new GuestLiveDialog();
        guestLiveDialog.setArguments(args);
        return guestLiveDialog;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    /**
     * Routes the three bound buttons. The action button is the viewer hanging up their own
     * connection, so it passes the current user's uid with byHost false.
     */
    @OnClick({R.id.tv_join_audio, R.id.tv_join_video, R.id.tv_action})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_audio:
                joinRtc(false);
                break;
            case R.id.tv_join_video:
                joinRtc(true);
                break;
            case R.id.tv_action:
                showHangupConfirm(false, currentUserUid());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate rather than onCreateDialog so the adapters and view model exist before
        // setupViews wires them.
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Binding here fills the @BindView fields. setupViews and refreshGuestList touch those
        // views, so both must come after this line.
        View view = View.inflate(context, R.layout.guest_live_wait_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.SimpleDialogStyle);
        dialog.setContentView(view);

        // Passes the new dialog directly, because getDialog() only returns it once onCreateDialog
        // has returned.
        setDialogCancelable(dialog,true);
        Window win = dialog.getWindow();
        // Full width with a fixed 440dp height, docked to the bottom of the screen.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(440));
        win.setGravity(Gravity.BOTTOM);

        setupViews();
        refreshGuestList();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this fragment's EventBus subscription that initData registered in onCreate.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Only viewers react. An accept payload closes the dialog, and so does a board payload whose
     * user list is null or empty. Any other payload type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        if (isAnchor) {
            return;
        }

        PayloadWrapper wrapper = event.getPayload();
        if (wrapper == null) {
            return;
        }

        PayloadType payloadType = wrapper.getPayloadType();
        if (payloadType == PayloadType.LIVE_RTC_ACCEPT) {
            dismissAllowingStateLoss();
        } else if (payloadType == PayloadType.LIVE_RTC_BOARD) {
            // The cast assumes a LIVE_RTC_BOARD wrapper always carries a GuestLiveBoard payload.
            GuestLiveBoard board = (GuestLiveBoard) wrapper.getPayload();
            List<GuestLiveUser> users = board.getUsers();
            if (users == null || users.isEmpty()) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Closes the dialog whenever the event reports RTC as enabled, for anchor and viewers alike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRtcConfigEvent(RtcFlagEvent event) {
        if (event.isEnabled()) {
            dismissAllowingStateLoss();
        }
    }

    private void initData() {
        EventBus.getDefault().register(this);
        context = getContext();
        Bundle args = getArguments();
        if (args != null) {
            isAnchor = args.getBoolean("is_anchor");
            isAdmin = args.getBoolean("user_admin_role", false);
        }
        // The adapter's child clicks cover three views in each row; onWaitingItemChildClick tells
        // them apart by view id.
        waitingAdapter = new GuestLiveWaitingAdapter(isAnchor);
        //接受，取消接受点击
        waitingAdapter.setOnItemChildClickListener((adapter, itemView, position) -> onWaitingItemChildClick(adapter, itemView, position));

        // Scoped to this fragment, so the view model lives as long as the dialog fragment does.
        viewModel = new ViewModelProvider(this).get(GuestLiveViewModel.class);

        connectAdapter = new GuestConnectAdapter(isAnchor);
    }

    private void setupViews() {
        // Built once and reused as the waiting list's empty view when a load fails with nothing
        // already shown.
        netErrorView = new NetErrorView(context);
        netErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        netErrorView.setGravity(Gravity.CENTER);
        netErrorView.setOnRefreshListener(v -> onRefresh(v));

        mWaitingRv.setLayoutManager(new LinearLayoutManager(context));
        mWaitingRv.setAdapter(waitingAdapter);

        // A swipe already shows the spinner, so it calls loadGuestList directly instead of
        // refreshGuestList.
        mRefreshSl.setOnRefreshListener(() -> loadGuestList());

        if (isAnchor) {
            mActionRl.setVisibility(View.GONE);
        } else {
            mActionRl.setVisibility(View.VISIBLE);
        }

        //配置连麦用户列表数据
        mGuestConnectRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        connectAdapter.bindToRecyclerView(mGuestConnectRv);
        // Tapping a connected guest asks for confirmation and then calls the host hang-up for that
        // guest's uid.
        connectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserBase userBase = (UserBase) adapter.getData().get(position);
                if (userBase != null) {
                    showHangupConfirm(true, userBase.getUid());
                }
            }
        });
    }

    /**
     * The video flag picks between joining with audio only or with video. The request runs with
     * progress shown and the dialog locked until handleJoinRtcResult runs.
     */
    private void joinRtc(boolean withVideo) {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(),false);
        viewModel.joinLive(liveId, withVideo)
                .observe(this, result -> handleJoinRtcResult(result));
    }

    private void handleJoinRtcResult(ApiResult result) {
        mLoadingPbr.setVisibility(View.GONE);
        setDialogCancelable(getDialog(),true);
        // On success the join buttons hide right away and ActiveEvent(true) is posted. The refresh
        // then recomputes the button state from the server list.
        if (result.isSuccess()) {
            mJoinAudioTv.setVisibility(View.GONE);
            mJoinVideoTv.setVisibility(View.GONE);
            EventBus.getDefault().post(new ActiveEvent(true));
            refreshGuestList();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private long currentUserUid() {
        // Assumes UserManager holds a logged-in user; the uid is read fresh on each call.
        return UserManager.getInstance().getUser().getUid();
    }

    private void showProfileDialog(long uid) {
        // The third argument is the anchor's uid. Only the anchor's own dialog knows it; no waiting
        // guest is the anchor, so a viewer's dialog passes 0.
        ProfileDialog profileDialog = ProfileDialog.newInstance(live, uid, isAnchor ? currentUserUid() : 0L, isAdmin);
        profileDialog.show(getChildFragmentManager(), "profileDialog");
    }

    /**
     * Turns on the swipe spinner for loads not started by a swipe. handleGuestListResult turns it
     * off on both success and failure.
     */
    private void refreshGuestList() {
        mRefreshSl.setRefreshing(true);
        loadGuestList();
    }

    private void loadGuestList() {
        viewModel.fetchGuests(liveId).observe(this,
                result -> handleGuestListResult(result));
    }

    private void onWaitingItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        // Every branch below needs the row's uid, so it is read once up front.
        long uid = waitingAdapter.getItem(position).getUid();
        switch (v.getId()) {
            // The tag acts as a toggle. A connected viewer is asked to hang up, and anyone else
            // goes through joinLive, which calls cancelGuestRequest.
            case R.id.tag_text:
                if (isConnected) {
                    showHangupConfirm(false, currentUserUid());
                } else {
                    joinLive();
                }
                break;
            case R.id.delete_img:
                // More than one guest already connected: show an alert instead of accepting
                if (connectedUsers == null) {
                    acceptGuest(uid);
                } else if (connectedUsers.isEmpty() || connectedUsers.size() == 1) {
                    acceptGuest(uid);
                } else {
                    showAcceptAlert();
                }
                break;
            case R.id.portrait_img:
                showProfileDialog(uid);
                break;
        }
    }

    private void setWaitingCount(int count) {
        // The count is formatted into the waiting_guest_count string resource.
        mWaitingTv.setText(getString(R.string.waiting_guest_count, count));
    }

    private void showAcceptAlert() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(getString(R.string.accept_guest_alert_message));
        confirmDialog.setShowCancel(false);
        // The alert has only an OK button, and it just closes the alert; no request is made.
        confirmDialog.setOkListener((view) -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.show(getChildFragmentManager(), "acceptAlertDialog");
    }

    /**
     * byHost picks the request made after confirming. With true the uid is removed through
     * hostHangup; with false the current user quits and the uid is not used.
     */
    private void showHangupConfirm(boolean byHost, long uid) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(getString(R.string.hangup_confirm_hint));
        confirmDialog.setCancelListener((view) -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkListener((view) -> onHangupConfirmed(confirmDialog, byHost, uid, view));
        confirmDialog.show(getChildFragmentManager(), "hangupConfirmDialog");
    }

    private void onHangupConfirmed(ConfirmDialog dialog, boolean byHost, long uid, View v) {
        // The confirm dialog closes before the request starts, so the progress bar and the locked
        // state belong to this dialog alone.
        dialog.dismissAllowingStateLoss();
        if (byHost) {
            removeGuest(uid);
        } else {
            quitLive();
        }
    }

    private void showConnectedUsers(List<UserBase> datas) {
        // The whole connected section hides when there are no connected guests. The adapter keeps
        // its previous data in that case.
        if (datas == null || datas.isEmpty()) {
            mConnectedLl.setVisibility(View.GONE);

        } else {
            mConnectedLl.setVisibility(View.VISIBLE);
            connectAdapter.setNewData(datas);
        }
    }

    private void handleGuestListResult(ApiResult result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            GuestList list = (GuestList) result.getData();
            connectedUsers = list.getConnectedUsers();
            List<UserBase> waitUsers = list.getWaitingUsers();
            // The waiting header hides only when both lists are null or empty.
            if ((connectedUsers == null || connectedUsers.isEmpty())
                    && (waitUsers == null || waitUsers.isEmpty())) {
                mWaitingTv.setVisibility(View.GONE);

            } else {
                mWaitingTv.setVisibility(View.VISIBLE);

            }
            showConnectedUsers(connectedUsers);
            showWaitingUsers(waitUsers);

            // Runs after both lists are shown and sets isConnected, which later tag taps read.
            updateActionButtons(connectedUsers, waitUsers);
        } else {
            // A failed load replaces the list with the retry view only when nothing is displayed
            // yet. Otherwise the existing rows stay and the error is toasted.
            if (waitingAdapter.getData().isEmpty()) {
                isConnected = false;
                mWaitingTv.setVisibility(View.GONE);
                waitingAdapter.setNewData(null);
                waitingAdapter.setEmptyView(netErrorView);

            } else {
                ToastUtils.showShort(context, result.getMessage());
            }
        }
    }

    /**
     * No effect for the anchor. A viewer sees one of three states: connected shows only hang-up,
     * waiting hides all three buttons, and neither shows both join buttons.
     */
    private void updateActionButtons(List<UserBase> conectings, List<UserBase> wattings) {
        if (isAnchor) {
            return;
        }
        if (isCurrentUserInList(conectings)) {
            isConnected = true;
            mActionTv.setVisibility(View.VISIBLE);
            mJoinAudioTv.setVisibility(View.GONE);
            mJoinVideoTv.setVisibility(View.GONE);
        } else if (containsCurrentUser(wattings)) {
            isConnected = false;
            mActionTv.setVisibility(View.GONE);
            mJoinAudioTv.setVisibility(View.GONE);
            mJoinVideoTv.setVisibility(View.GONE);
        } else {
            isConnected = false;
            mActionTv.setVisibility(View.GONE);
            mJoinAudioTv.setVisibility(View.VISIBLE);
            mJoinVideoTv.setVisibility(View.VISIBLE);
        }

    }

    private boolean isCurrentUserInList(List<UserBase> datas) {
        return containsCurrentUser(datas);
    }

    /**
     * A linear scan comparing each uid with the logged-in user's uid; a null or empty list counts
     * as not containing them.
     */
    private boolean containsCurrentUser(List<UserBase> usersList) {
        if (usersList == null || usersList.isEmpty()) {
            return false;
        }
        long uid = UserManager.getInstance().getUser().getUid();
        for (UserBase user : usersList) {
            if (user.getUid() == uid) {
                return true;
            }
        }
        return false;
    }

    private void showWaitingUsers(List<UserBase> datas) {
        if (datas == null || datas.isEmpty()) {
            setWaitingCount(0);
            waitingAdapter.setNewData(null);
            // The empty layout is attached to the waiting RecyclerView so it takes that view's
            // size.
            waitingAdapter.setEmptyView(R.layout.layout_live_waiting_guest_empty, mWaitingRv);

        } else {
            setWaitingCount(datas.size());
            waitingAdapter.setNewData(datas);
        }

    }

    /**
     * Shared by the host removing a guest. On success the list reloads, so the removed guest drops
     * out of the connected strip.
     */
    private void handleRemoveResult(ApiResult result) {
        mLoadingPbr.setVisibility(View.GONE);
        setDialogCancelable(getDialog(),true);
        if (result.isSuccess()) {
            refreshGuestList();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    /**
     * Calls cancelGuestRequest for this live with the same progress and lock handling as the other
     * requests.
     */
    private void joinLive() {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(),false);
        viewModel.cancelGuestRequest(liveId).observe(this,
                (result) -> handleJoinLiveResult(result));
    }

    private void handleJoinLiveResult(ApiResult result) {
        mLoadingPbr.setVisibility(View.GONE);
        setDialogCancelable(getDialog(),true);
        // On success both join buttons show again and ActiveEvent(false) is posted before the list
        // reloads.
        if (result.isSuccess()) {
            mJoinAudioTv.setVisibility(View.VISIBLE);
            mJoinVideoTv.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new ActiveEvent(false));
            refreshGuestList();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private void handleQuitResult(ApiResult result) {
        mLoadingPbr.setVisibility(View.GONE);
        setDialogCancelable(getDialog(),true);
        // On success a CloseEvent is posted and this dialog closes, so the list is not refreshed.
        if (result.isSuccess()) {
            EventBus.getDefault().post(new CloseEvent());
            dismissAllowingStateLoss();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private void quitLive() {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(),false);
        viewModel.guestHangup(liveId).observe(this, result -> handleQuitResult(result));
    }

    private void removeGuest(long uid) {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(),false);
        // Unlike quitLive, this sends the target guest's uid so the anchor can disconnect someone
        // other than themselves.
        viewModel.hostHangup(liveId, uid).observe(this, (result) -> handleRemoveResult(result));
    }

    private void acceptGuest(long uid) {
        mLoadingPbr.setVisibility(View.VISIBLE);
        setDialogCancelable(getDialog(),false);
        viewModel.acceptGuest(liveId, uid).observe(this, (result) -> handleAcceptResult(result));
    }

    private void handleAcceptResult(ApiResult result) {
        mLoadingPbr.setVisibility(View.GONE);
        setDialogCancelable(getDialog(),true);
        if (result.isSuccess()) {
            // A successful accept posts SignalEvent, then reloads so the accepted guest moves from
            // waiting to connected.
            EventBus.getDefault().post(new SignalEvent());
            refreshGuestList();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    /**
     * Retry handler for the network error view; it reloads with the spinner showing.
     */
    private void onRefresh(View view) {
        refreshGuestList();
    }

    // When not cancelable, the back key is consumed as well
    private void setDialogCancelable(Dialog dialog, boolean canCancel) {
        // getDialog() can be null when the fragment has no dialog, so the lock is then skipped.
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);

        // Each call installs a new key listener that replaces the previous one, so the most recent
        // call decides how the back key is handled.
        dialog.setOnKeyListener((dialog_, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return !canCancel;
            }
            return false;
        });
    }
}
