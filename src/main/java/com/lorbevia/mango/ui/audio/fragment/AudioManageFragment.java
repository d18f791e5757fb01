/*
 * Shows a live audio room's guest list, either the waiting requests or the connected guests
 * depending on manageType, and lets the viewer act on each row. Arguments from newInstance set the
 * type, live id and role; initView derives the role flags, builds the adapter and subscribes to
 * the activity-scoped AudioViewModel. Its seat, time, end-time, sound and guest-seat updates each
 * trigger a reload through fetchList. Row clicks send an invite, mute, leave, kick or role request
 * through the same view model and show a loading state, and on success the list is reloaded. The
 * seat-mode stream only toggles the adapter's setZeroBased flag.
 */
package com.lorbevia.mango.ui.audio.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AudioGuest;
import com.lorbevia.mango.data.model.AudioGuestList;
import com.lorbevia.mango.data.model.GuestSeat;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.FragmentAudioManageBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.audio.adapter.AudioManageAdapter;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.vm.AudioViewModel;

import java.util.List;

public class AudioManageFragment extends LazyFragment {
    private FragmentAudioManageBinding binding;
    private AudioManageAdapter guestAdapter;
    private EmptyView emptyView;
    /**
     * Shared with the hosting activity through ViewModelProvider(activity), so it stays null when
     * initView finds no activity.
     */
    private AudioViewModel viewModel;
    private FragmentActivity activity;
    /**
     * 管理类型：0 为上麦申请列表，1 为嘉宾列表
     */
    private int manageType;
    /** 直播的id */
    private long liveId;
    /**
     * 当前用户是否是听众角色
     */
    private boolean isAudienceRole = false;
    /**
     * 当前用户是否是说话人角色
     */
    private boolean isSpeakerRole = false;
    /**
     * 座位模式
     * @see SeatModeEnum
     */
    private int seatMode = 8;

    /**
     * 当前用户的直播角色
     */
    private int role = 0;

    /**
     * 设置禁麦状态的回调
     */
    private void onMuteResult(ApiResult result) {
        // Every action callback here follows this pattern: on success it hides the loading state
        // and reloads the list, and on failure it hands the server message to
        // showLoadingThenDismissMessage and leaves the list as it was.
        if (result.isSuccess()) {
            dismissLoading();
            refreshGuests();
        } else {
            // Only reached on failure, so the second argument is always false here.
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * 踢出嘉宾的回调，刷新列表
     */
    private void onKickResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            refreshGuests();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * 禁麦或解除禁麦
     *
     * @param uid     嘉宾id
     * @param disable 是否禁麦
     */
    private void muteGuest(long uid, boolean disable) {
        showDefaultLoading();
        // Each call returns a fresh LiveData observed with the fragment as owner, and onMuteResult
        // runs when it emits.
        viewModel.sendMute(liveId, disable, uid).observe(AudioManageFragment.this, this::onMuteResult);
    }

    /**
     * Packs the three values under the keys initView reads back, so a fragment the system
     * recreates gets them again from its arguments.
     */
    public static AudioManageFragment newInstance(int manageType, long liveId, int role) {
        Bundle args = new Bundle();
        args.putInt("audio_manage_type", manageType);
        args.putLong("audio_live_id", liveId);
        args.putInt("audio_role", role);
        AudioManageFragment fragment = new AudioManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 踢出嘉宾，刷新列表
     *
     * @param uid 嘉宾id
     */
    private void kickGuest(long uid) {
        showDefaultLoading();
        // Sends sendReject for this live id and uid; both the close and the reject buttons end up
        // here.
        viewModel.sendReject(liveId, uid).observe(AudioManageFragment.this, this::onKickResult);
    }

    /**
     * 居中空布局
     */
    private void centerEmptyView(LinearLayoutCompat emptyView) {
        // Filling the parent in both directions lets the centered gravity place the empty view's
        // content in the middle of the list area.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    /**
     * 邀请 uid 的用户上麦
     *
     * @param uid 嘉宾id
     */
    private void inviteGuest(long uid) {
        showDefaultLoading();
        viewModel.sendAccept(liveId, uid).observe(AudioManageFragment.this, this::onInviteResult);
    }

    /**
     * 加载嘉宾列表
     */
    private void loadGuests() {
        // Requests both the waiting and connecting lists for the live id with no paging, so every
        // reload replaces the adapter's data.
        viewModel.fetchList(liveId).observe(AudioManageFragment.this, this::onGuestListLoaded);
    }

    /**
     * 嘉宾列表加载完成
     *
     * @param result 嘉宾列表
     */
    private void onGuestListLoaded(ApiResult<AudioGuestList> result) {
        // Stops the pull-to-refresh spinner on success and on failure, including the one started
        // in lazyLoad.
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            AudioGuestList data = result.getData();
            // The mode from the response sets the adapter's style before rows are bound.
            guestAdapter.setStyle(data.getMode());
            // Stays null for a manageType other than 0 or 1, which then shows the empty view.
            List<AudioGuest> list = null;
            if (manageType == 0) {//请求连麦
                list = data.getWaiting();
            } else if (manageType == 1) {//连麦成员
                list = data.getConnecting();
            }
            if (list == null || list.isEmpty()) {
                // Setting null data after the empty view makes the adapter show the empty view in
                // place of stale rows.
                guestAdapter.setEmptyView(emptyView);
                guestAdapter.setNewData(null);
            } else {
                guestAdapter.setNewData(list);
                // The whole list comes in one response, so load-more is turned off when the rows
                // don't fill the screen.
                guestAdapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            // On failure the old rows stay; the toast appears only when rows exist, so a failed
            // first load shows nothing.
            if (!guestAdapter.getData().isEmpty())
                ToastUtils.showShort(activity, result.getMessage());
        }
    }

    /**
     * 当前用户下麦，刷新列表
     */
    private void leaveSeat() {
        showDefaultLoading();
        // sendHangUp gets only the live id, so the request is about the current user's own seat.
        viewModel.sendHangUp(liveId).observe(AudioManageFragment.this, this::onLeaveResult);
    }

    /**
     * uid 是否是当前用户
     *
     * @param uid 用户id
     */
    private boolean isCurrentUser(long uid) {
        // Returns false when UserManager has no user, so then no row counts as the current user.
        User user = UserManager.getInstance().getUser();
        return user != null && uid == user.getUid();
    }

    /**
     * 设置嘉宾角色，刷新列表
     *
     * @param uid 嘉宾id
     */
    private void setGuestRole(long uid) {
        showDefaultLoading();
        // Sends the view model's sendKick request for this uid and reports through onRoleResult.
        viewModel.sendKick(liveId, uid).observe(AudioManageFragment.this, this::onRoleResult);
    }

    /**
     * 邀请上麦的操作的回调
     */
    private void onInviteResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            refreshGuests();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * 下麦的回调
     */
    private void onLeaveResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            refreshGuests();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * 设置嘉宾角色的回调
     */
    private void onRoleResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            refreshGuests();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427633;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // initViews binds the adapter built here, so this method must run before it.
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            manageType = args.getInt("audio_manage_type");
            // Falls back to 0 when the argument is missing.
            liveId = args.getLong("audio_live_id", 0);
            role = args.getInt("audio_role");
        }
        // Role 0 sets neither flag, 1 sets the speaker flag and 2 the audience flag; any other
        // value keeps both false.
        switch (role) {
            case 0:
                isAudienceRole = false;
                isSpeakerRole = false;
                break;
            case 1:
                isAudienceRole = false;
                isSpeakerRole = true;
                break;
            case 2:

                isAudienceRole = true;
                isSpeakerRole = false;
                break;
        }
        if (activity != null) {
            viewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
            // Observers use the fragment as owner; each of these streams reloads the list except
            // getPkCount, which only changes the adapter flag.
            viewModel.getSeatEvent().observe(this, this::onSeatEvent);
            viewModel.getTimeEvent().observe(this, this::onTimeEvent);
            viewModel.getEndTime().observe(this, this::onEndTimeChanged);
            viewModel.getSoundEnabled().observe(this, this::onSoundEnabledChanged);
            viewModel.getGuestSeat().observe(this, this::onSeatUpdated);
            viewModel.getPkCount().observe(this, this::onSeatModeChanged);
        }
        // manageMic is true only for roles 1 and 2.
        boolean manageMic = isAudienceRole || isSpeakerRole;
        guestAdapter = new AudioManageAdapter(manageType, manageMic);

        // Only the connected-guest list uses the flag; here seatMode is still its initial 8 unless
        // onSeatModeChanged already ran, and any later update applies it again.
        if (manageType == 1) {
            guestAdapter.setZeroBased(seatMode == SeatModeEnum.SEAT_NINE.getSeatMode());
        }
        View footerView = new View(activity);
        // Adds 72dp of blank space below the last row.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(72));
        footerView.setLayoutParams(layoutParams);
        guestAdapter.addFooterView(footerView);
    }

    @Override
    protected void initViews(View rootView) {
        binding = FragmentAudioManageBinding.bind(rootView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        guestAdapter.bindToRecyclerView(binding.recyclerView);
        guestAdapter.setOnItemChildClickListener((adapter, view, position) -> onGuestChildClick(adapter, view, position));

        // Pull-to-refresh uses the same reload as the view model events.
        binding.refreshLayout.setOnRefreshListener(AudioManageFragment.this::refreshGuests);
        emptyView = new EmptyView(activity);
        emptyView.setImage(0);
        emptyView.setRefreshVisible(false);
        //居中空布局
        centerEmptyView(emptyView);
    }

    /**
     * 座位事件
     */
    private void onSeatEvent(Integer position) {
        refreshGuests();
    }

    /**
     * 时间事件
     */
    private void onTimeEvent(Long time) {
        refreshGuests();
    }

    /**
     * 结束时间改变
     */
    private void onEndTimeChanged(Long endTime) {
        refreshGuests();
    }

    /**
     * 关麦状态改变
     */
    private void onSoundEnabledChanged(boolean enabled) {
        refreshGuests();
    }

    /**
     * 首次加载时拉取嘉宾列表
     */
    @Override
    protected void lazyLoad() {
        // Shows the spinner first; onGuestListLoaded turns it off when the response arrives.
        binding.refreshLayout.setRefreshing(true);
        loadGuests();
    }

    /**
     * 刷新嘉宾列表的操作
     */
    private void refreshGuests() {
        loadGuests();
    }

    /**
     * guest seat 更新
     */
    private void onSeatUpdated(final GuestSeat guestSeat) {
        refreshGuests();
    }

    /**
     * 座位模式改变
     */
    private void onSeatModeChanged(final Integer count) {
        // The value comes from the view model's getPkCount stream and is compared with the mode of
        // SeatModeEnum.SEAT_NINE.
        seatMode = count;
        // The null check covers an update delivered while initView is still registering observers,
        // before the adapter exists.
        if (guestAdapter != null) guestAdapter.setZeroBased(seatMode == SeatModeEnum.SEAT_NINE.getSeatMode());
    }

    /**
     * 列表项中按钮的点击处理
     */
    private void onGuestChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast relies on the adapter holding only AudioGuest rows, as set in
        // onGuestListLoaded.
        AudioGuest entity = (AudioGuest) adapter.getData().get(position);
        User currentUser = UserManager.getInstance().getUser();
        boolean isCurrentUser = isCurrentUser(entity.getUid());

        switch (view.getId()) {
            case R.id.agree_iv://邀请上麦
                inviteGuest(entity.getUid());
                break;
            case R.id.pin_icon://静音功能
                // Passes the icon's selected state as disable, so a selected icon sends
                // disable=true and an unselected one sends false.
                muteGuest(entity.getUid(), view.isSelected());
                break;
            // For this view, the current user's own row leaves the seat and any other row goes to
            // setGuestRole.
            case 2131232502:
                if (isCurrentUser(entity.getUid())) {
                    leaveSeat();
                } else {
                    setGuestRole(entity.getUid());
                }
                break;
            // Both ids remove the guest through kickGuest.
            case R.id.close_icon:
            case R.id.rejectbtn:
                kickGuest(entity.getUid());
                break;
        }
    }
}
