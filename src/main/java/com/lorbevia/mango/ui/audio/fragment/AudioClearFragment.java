/*
 * Drives an audio-only live room screen: a host seat, eight guest seats, their occupants, mute and
 * lock marks, voice volumes and a gift button. The fragment runs in host mode when no anchor
 * argument is given and in viewer mode otherwise, and most lookups branch on that. Room messages
 * arrive over EventBus and are filtered to this room's host uid. A board message replaces
 * rtcSeatUsers, and refreshSeats then reconciles it with seatUsers, the map behind the seat views.
 * More state comes from AudioViewModel live data and from RTC engine callbacks, which are moved to
 * the UI thread. initViews depends on initView having run first, and entry data is bound once
 * until setAnchor clears the gate.
 */
package com.lorbevia.mango.ui.audio.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.analytics.Analytics;
import com.lorbevia.mango.analytics.Event;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.SeatMute;
import com.lorbevia.mango.data.im.payload.audio.SeatStatus;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveEmoji;
import com.lorbevia.mango.data.im.payload.live.LiveStatistics;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioFloating;
import com.lorbevia.mango.data.model.AudioSeat;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GuestSeat;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.FragmentAudioClearBinding;
import com.lorbevia.mango.event.ClickGiftEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.ui.audio.dialog.SeatManageDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.gift.AudioGiftDialog;
import com.lorbevia.mango.ui.widget.AudioUserView;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 纯音频直播间
 */
public class AudioClearFragment extends BaseFragment implements RtcEventListener, View.OnClickListener {
    /**
     * Gate for bindLiveEntry. It becomes true after the first entry data is bound, so later
     * emissions are ignored; only setAnchor sets it back to false.
     */
    private boolean initialized;

    /**
     * Scoped to this fragment in initView; its gift-id stream feeds giftRoomId through setRoomId.
     */
    private GiftViewModel giftViewModel;
    /**
     * Scoped to the host activity rather than this fragment, so its live data and seat requests
     * are shared with anything else using the same activity.
     */
    private AudioViewModel audioViewModel;
    /**
     * Captured in initSeats. It is used for the SVGA parser, permission checks, the status bar and
     * for posting RTC callbacks to the UI thread.
     */
    private FragmentActivity activity;
    /**
     * Set from the gift view model. Any value above zero makes showGiftDialog use the factory that
     * carries this id.
     */
    private long giftRoomId;
    /**
     * 当前的麦位，key为麦位位置，value为麦位上的用户
     */
    private final LinkedHashMap<Integer, GuestLiveUser> seatUsers = new LinkedHashMap<>();
    /**
     * rtc的房间麦位key为麦位位置，value为麦位上的用户
     */
    private final LinkedHashMap<Integer, GuestLiveUser> rtcSeatUsers = new LinkedHashMap<>();
    /**
     * Travels with seatUsers inside the GuestSeat built in showGiftDialog.
     */
    private final LinkedHashMap<Integer, Long> seatTimes = new LinkedHashMap<>();
    /**
     * Written by the sound-enabled live data and by role changes, and cleared by resetState. While
     * true, a non-manager tapping an empty seat gets a toast instead of a seat request.
     * applySelfSeatState does nothing unless it is true.
     */
    private boolean rtcJoined = false;
    /**
     * RTC 连接是否正常
     */
    private boolean micOn = true;
    /**
     * Last gift picked in the gift panel, taken from ClickGiftEvent. It is re-posted as a
     * GiftEvent whenever the gift dialog is cancelled, and only setAnchor clears it.
     */
    private Gift pendingGift;
    /**
     * Null means the current user hosts this room; isHost, canManageSeats and the uid and live-id
     * lookups all branch on that.
     */
    private Anchor anchor;
    /**
     * 当前用户所在的麦位，-1 表示不在麦上
     */
    private int selectedPosition = -1;
    /**
     * Latest entry data from bindLiveEntry or onLiveEntryUpdate; in host mode the live id and host
     * seat details are read from here.
     */
    private LiveEntryData liveEntry;
    /**
     * 当前用户是否自己关麦
     */
    private boolean selfMuted = false;
    /**
     * 是否被房主禁麦
     */
    private boolean shutByHost = false;
    /**
     * Loaded from the party detail in loadPartyManager and toggled by admin notify messages.
     * Together with host mode it decides canManageSeats.
     */
    private boolean isManager; // 是否管理员，默认不是
    /**
     * 房主是否在麦上，决定是否显示房主的音量
     */
    private boolean hostMuted;
    /**
     * Created in initViews. The asynchronous callbacks below check it for null before touching
     * views.
     */
    private FragmentAudioClearBinding binding;
    /**
     * Built in initView so that loadGiftAnimation has a parser to decode with.
     */
    private SVGAParser giftAnimator;
    /**
     * True once initRtc has registered this fragment with the RTC engine, so onDestroyView removes
     * the listener only when one was added.
     */
    private boolean rtcListening;

    /**
     * Stores the anchor under the key that initSeats reads back. Passing null leaves anchor null
     * after that read, which puts the fragment in host mode.
     */
    public static AudioClearFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        AudioClearFragment fragment = new AudioClearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from initView before the view models are created, so activity is set before the
     * activity-scoped provider needs it. Keys 0 to 8 are inserted in order and never removed, so
     * iterating seatUsers visits the host seat first and then seats 1 to 8.
     */
    private void initSeats() {
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            anchor = args.getParcelable("anchor");
        }
        // 房主
        seatUsers.put(0, null);
        // 初始化1-8麦
        seatUsers.put(1, null);
        seatUsers.put(2, null);
        seatUsers.put(3, null);
        seatUsers.put(4, null);
        seatUsers.put(5, null);
        seatUsers.put(6, null);
        seatUsers.put(7, null);
        seatUsers.put(8, null);
    }

    /**
     * The host takes the id from the bound entry data and a viewer from the anchor argument.
     * Either path returns 0 when no Live object is found, for example a host call before any entry
     * data has arrived.
     */
    private long getLiveId() {
        Live live;
        if (isHost()) {
            live = liveEntry != null ? liveEntry.getLiveFull().getLive() : null;
        } else {
            live = anchor.getLive();
        }
        return live != null ? live.getLiveId() : 0;
    }

    /**
     * Sends only the live id and the lock flag, with no seat position, although the dialog that
     * triggers it was opened for one seat. Each call attaches a new observer to the returned live
     * data, bound to this fragment's lifecycle.
     */
    private void setSeatLocked(boolean lock) {
        showDefaultLoading();

        audioViewModel.requestConnect(getLiveId(), lock).observe(this, this::handleLockResult);
    }

    /**
     * Success only hides the loading view. Failure hands the server message to the base class with
     * a success flag that is always false on this branch.
     */
    private void handleLockResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * 申请上麦
     */
    private void requestSeat(int position) {
        showDefaultLoading();
        // The position is captured in the lambda so the result handler can post which seat was
        // requested.
        audioViewModel.joinSeat(getLiveId(), position).observe(this, result -> handleRequestResult(position, result));
    }

    /**
     * On success the requested position is posted through the view model for its observers. An
     * occupied seat is reported through the toast dialog; any other failure goes through the
     * loading-message path.
     */
    private void handleRequestResult(int position, ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            audioViewModel.postSeatEvent(position);
        } else {
            if (result.getCode() == ResultCode.F_SEAT_OCCUPIED) {
                dismissLoading();
                showToast(result.getMessage());
            } else {
                showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
            }
        }
    }

    /**
     * Keeps at most one toast dialog under its tag. Any existing one is removed with
     * commitNowAllowingStateLoss, which applies the removal at once and does not throw if state
     * was already saved, so show does not meet a stale fragment with the same tag.
     */
    public void showToast(String text) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment imgDialog = fragmentManager.findFragmentByTag("ToastDialog");
        if (imgDialog != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(imgDialog);
            transaction.commitNowAllowingStateLoss();
        }
        ToastDialog dialog = ToastDialog.newInstance(text);
        dialog.show(getChildFragmentManager(), "ToastDialog");
    }

    /**
     * Shares the requestSeat call with kickFromSeat: invite passes false as the flag, and kick
     * passes true.
     */
    private void inviteToSeat(int position) {
        showDefaultLoading();
        audioViewModel.requestSeat(getLiveId(), false, position).observe(this, this::handleInviteResult);
    }

    private void handleInviteResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    private void kickFromSeat(int position) {
        showDefaultLoading();

        audioViewModel.requestSeat(getLiveId(), true, position).observe(this, this::handleKickResult);
    }

    /**
     * Same handling as the lock and invite results: silent on success, message on failure.
     */
    private void handleKickResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * Builds the host's seat entry from scratch on each call. In host mode the profile comes from
     * UserManager; in viewer mode it comes from the anchor's UserBase. If liveFull or its Live is
     * missing, nothing changes. The host seat is left shown off seat, with hostMuted false, until
     * a board message lists position 0.
     */
    private void setupHostSeat() {
        LiveFull liveFull = liveEntry.getLiveFull();
        if (liveFull == null) {
            return;
        }
        Live live = liveFull.getLive();
        if (live == null) {
            return;
        }
        GuestLiveUser guestLiveUser = new GuestLiveUser();
        guestLiveUser.setHost(true);
        guestLiveUser.setIncome(live.getDiamondSum());
        guestLiveUser.setSelected(true); //房主一直处于选中状态
        if (isHost()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                guestLiveUser.setUid(user.getUid());
                guestLiveUser.setUsername(user.getName());
                guestLiveUser.setHeadbox(user.getHeadwear());
                guestLiveUser.setAvatar(user.getAvatar());
            }
        } else {
            UserBase userBase = anchor.getUserBase();
            if (userBase != null) {
                guestLiveUser.setUid(userBase.getUid());
                guestLiveUser.setUsername(userBase.getName());
                guestLiveUser.setHeadbox(userBase.getHeadwear());
                guestLiveUser.setAvatar(userBase.getAvatar());
            }
        }
        // Storing the entry under key 0 makes refreshSeats treat the host seat as occupied and run
        // its on-seat and off-seat branch.
        seatUsers.put(0, guestLiveUser);
        binding.hostSeat.setHost(guestLiveUser);
        binding.hostSeat.setRevenue(NumberFormatUtils.format(live.getDiamondSum()));
        binding.hostSeat.setOffSeat();
        hostMuted = false;
    }

    /**
     * Returns the room host's uid in both modes: the logged-in user when hosting, otherwise the
     * anchor's uid. It returns 0 when the profile is missing.
     */
    private Long getCurrentUid() {
        if (isHost()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getUid() : 0L;
        }

        UserBase userBase = anchor.getUserBase();
        return userBase != null ? userBase.getUid() : 0L;
    }

    /**
     * Host mode is defined only by the absence of an anchor argument.
     */
    private boolean isHost() {
        return anchor == null;
    }

    /**
     * 送礼物界面
     */
    private void showGiftDialog(String tag, long guestUid) {
        // The seat maps are pushed to the activity-scoped view model, wrapped in a new GuestSeat,
        // before the dialog opens.
        audioViewModel.setGuestSeat(new GuestSeat(seatUsers, seatTimes));
        AudioGiftDialog audioGiftDialog;
        // A room id above zero from the gift view model selects the factory that also carries it.
        // With the default 0, the plain factory is used.
        if (giftRoomId > 0) {
            audioGiftDialog = AudioGiftDialog.newInstanceWithCount(getLiveId(), getCurrentUid(), guestUid, tag, true, giftRoomId);
        } else {
            audioGiftDialog = AudioGiftDialog.newInstance(getLiveId(), getCurrentUid(), guestUid, tag, true);
        }
        // Cancelling the dialog re-posts the last picked gift; see postGiftEvent.
        audioGiftDialog.setCancelListener(this::onGiftDialogDismiss);
        audioGiftDialog.show(getChildFragmentManager(), "giftDialog");
    }

    private void onGiftDialogDismiss(DialogInterface dialog) {
        postGiftEvent();
    }

    /**
     * Does nothing until a ClickGiftEvent has set pendingGift. The field is not cleared here, so
     * each later cancel posts the same gift again.
     */
    private void postGiftEvent() {
        if (pendingGift != null) {
            EventBus.getDefault().post(new GiftEvent(pendingGift));
        }
    }

    @Override
    protected void initViews(View root) {
        binding = FragmentAudioClearBinding.bind(root);
        StatusBarUtils.fitStatusBar(activity, binding.statusBar);
        binding.giftBtn.setOnClickListener(this);
        // Relies on activity and giftAnimator having been set in initView. The SVGA parser result
        // may arrive after the view is gone, so the callbacks check binding.
        loadGiftAnimation();
        // Seat click listeners need the binding, so they are attached only after it is created.
        bindSeatListeners();
    }

    /**
     * Positions outside 1 to 8 are ignored, including host seat 0.
     */
    private void setSeatShut(int position, boolean shut) {
        switch (position) {
            case 1:
                binding.seat1.setShut(shut);
                break;
            case 2:
                binding.seat2.setShut(shut);
                break;
            case 3:
                binding.seat3.setShut(shut);
                break;
            case 4:
                binding.seat4.setShut(shut);
                break;
            case 5:
                binding.seat5.setShut(shut);
                break;
            case 6:
                binding.seat6.setShut(shut);
                break;
            case 7:
                binding.seat7.setShut(shut);
                break;
            case 8:
                binding.seat8.setShut(shut);
                break;
            default:
                break;
        }
    }

    /**************************************** event **********************************************/

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGift(ClickGiftEvent event) {
        // Only remembers the gift; the GiftEvent is posted when the gift dialog is cancelled.
        pendingGift = event.getGift();
    }

    /**
     * MAIN_ORDERED delivers on the main thread in posting order, so seat views can be changed
     * directly from these handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payloadWrapper = event.getPayload();
        if (payloadWrapper == null) {
            return;
        }
        // Messages from other rooms are dropped by comparing their anchor uid with this room
        // host's uid.
        if (!isAnchorMessage(payloadWrapper)) {
            return;
        }
        // Payload types not listed here fall through silently. Each branch casts the payload to
        // the type its handler expects.
        switch (payloadWrapper.getPayloadType()) {
            case LIVE_DIAMOND_CHANGE:
                onDiamondChange(payloadWrapper);
                break;
            case LIVE_RTC_BOARD:
                onRtcBoard(payloadWrapper);
                break;
            case LIVE_RTC_POSITION:
                onRtcPosition(payloadWrapper);
                break;
            case LIVE_ADMIN_NOTIFY:
                onAdminNotify(payloadWrapper);
                break;
            case LIVE_RTC_MUTE:
                onSeatMute(payloadWrapper);
                break;
            case LIVE_EMOTE:
                onEmoji(payloadWrapper);
                break;
        }
    }

    private boolean isAnchorMessage(PayloadWrapper payloadWrapper) {
        return payloadWrapper.getAnchorUid() == getCurrentUid();
    }

    private void onEmoji(PayloadWrapper payloadWrapper) {
        // The emoji carries its own seat position, and that position picks the view in showEmoji.
        LiveEmoji emoji = (LiveEmoji) payloadWrapper.getPayload();
        showEmoji(emoji.getPosition(), emoji);
    }

    private void onSeatMute(PayloadWrapper payloadWrapper) {
        SeatMute seatMute = (SeatMute) payloadWrapper.getPayload();
        // Only records the flag. It takes effect by blocking setSeatSpeaking until a role change
        // or the floating-window state clears it.
        shutByHost = seatMute.isMute();
    }

    private void onAdminNotify(PayloadWrapper payloadWrapper) {
        Onoff onoff = (Onoff) payloadWrapper.getPayload();
        if (onoff.isOn()) {
            isManager = true;
        } else {
            isManager = false;
        }
    }

    private void onRtcPosition(PayloadWrapper payloadWrapper) {
        SeatStatus seatStatus = (SeatStatus) payloadWrapper.getPayload();
        List<AudioSeat> rtcStatusList = seatStatus.getRtcStatusList();
        // Each AudioSeat in the list updates the shut and mute marks of one seat.
        updateSeatStatus(rtcStatusList);
    }

    /**
     * Replaces rtcSeatUsers wholesale with the board's list, keyed by each user's position; if two
     * users share a position, the later one wins. A null list leaves everything unchanged. An
     * empty list makes the following refresh empty seats 1 to 8 and move the host seat off seat.
     * Viewers then look for themselves among the seats.
     */
    private void onRtcBoard(PayloadWrapper payloadWrapper) {
        GuestLiveBoard guestLiveBoard = (GuestLiveBoard) payloadWrapper.getPayload();
        List<GuestLiveUser> users = guestLiveBoard.getUsers();
        if (users == null) {
            return;
        }
        rtcSeatUsers.clear();
        if (users.isEmpty()) {
            resetHostSeat();
        } else {
            for (GuestLiveUser user : users) {
                rtcSeatUsers.put(user.getPosition(), user);
            }
        }
        refreshSeats();
        // Only viewers recompute selectedPosition from the refreshed seats.
        if (!isHost()) {
            applySelfSeatState();
        }
    }

    private void resetHostSeat() {
        Set<Integer> positions = seatUsers.keySet();
        for (int position : positions) {
            GuestLiveUser user = seatUsers.get(position);
            switch (position) {
                default:
                    break;
            }
        }
    }

    /**
     * 刷新麦位状态
     */
    private void refreshSeats() {
        // Reconciles the shown seats with the board in rtcSeatUsers by walking seatUsers keys 0 to
        // 8. An empty shown seat is filled if the board has someone there; an occupied guest seat
        // is rebound, refreshed or emptied. Example: seat 3 shows uid 10 and the board has uid 20
        // at position 3, so bindGuest redraws it for 20. If the board has no position 3, the entry
        // is nulled and the seat is redrawn empty with label 3.
        Set<Integer> positions = seatUsers.keySet();

        // Replacing the values of existing keys is not a structural change to a LinkedHashMap, so
        // the puts below do not break this key-set iteration.
        for (int position : positions) {
            GuestLiveUser user = seatUsers.get(position);
            // 不在麦位上
            if (user == null) {
                // Scans every board user, but only the user whose position equals this seat is
                // stored and bound. The containsKey test gives the same answer on every pass.
                for (GuestLiveUser rtcUser : rtcSeatUsers.values()) {
                    //重新上麦的人
                    if (rtcSeatUsers.containsKey(position) && position == rtcUser.getPosition()) {
                        seatUsers.put(position, rtcUser);
                        bindGuest(rtcUser);
                    }
                }
                continue;
            }
            switch (position) {
                case 0:
                    // The host seat entry is never nulled here. When the board lacks position 0,
                    // the seat only switches to off seat and keeps the entry from setupHostSeat.
                    if (rtcSeatUsers.containsKey(0)) {
                        binding.hostSeat.setOnSeat();
                        hostMuted = true;
                        for (GuestLiveUser rtcUser : rtcSeatUsers.values()) {
                            if (position == rtcUser.getPosition()) {
                                highlightGuest(rtcUser);
                                break;
                            }
                        }
                    } else {
                        binding.hostSeat.setOffSeat();
                        hostMuted = false;
                    }
                    break;
                case 1:
                    if (rtcSeatUsers.containsKey(1)) {
                        // A key mapped to null is skipped, leaving both the seat view and its map
                        // entry unchanged.
                        GuestLiveUser user1 = rtcSeatUsers.get(position);
                        if (user1 != null) {
                            updateAdminState(user1);
                            // A different uid means a new occupant and a full rebind; the same uid
                            // only refreshes the existing view.
                            if (user.getUid() != user1.getUid()) {
                                bindGuest(user1);
                            } else {
                                highlightGuest(user1);
                            }
                            seatUsers.put(position, user1);
                        }
                    } else {
                        // Dropping the entry makes the seat count as empty, so a later board that
                        // lists this position fills it through the empty-seat branch above.
                        seatUsers.put(position, null);
                        resetSeat(1);
                    }
                    break;
                // Seats 2 to 8 repeat the seat 1 branch with their own number.
                case 2:
                    if (rtcSeatUsers.containsKey(2)) {
                        GuestLiveUser user2 = rtcSeatUsers.get(position);
                        if (user2 != null) {
                            updateAdminState(user2);
                            if (user.getUid() != user2.getUid()) {
                                bindGuest(user2);
                            } else {
                                highlightGuest(user2);
                            }
                            seatUsers.put(position, user2);
                        }
                    } else {
                        seatUsers.put(position, null);
                        resetSeat(2);
                    }
                    break;
                case 3:
                    if (rtcSeatUsers.containsKey(3)) {
                        GuestLiveUser user3 = rtcSeatUsers.get(position);
                        if (user3 != null) {
                            updateAdminState(user3);
                            if (user.getUid() != user3.getUid()) {
                                bindGuest(user3);
                            } else {
                                highlightGuest(user3);
                            }
                            seatUsers.put(position, user3);
                        }
                    } else {
                        seatUsers.put(position, null);
                        resetSeat(3);
                    }
                    break;
                case 4:
                    if (rtcSeatUsers.containsKey(4)) {
                        GuestLiveUser user4 = rtcSeatUsers.get(position);
                        if (user4 != null) {
                            updateAdminState(user4);
                            if (user.getUid() != user4.getUid()) {
                                bindGuest(user4);
                            } else {
                                highlightGuest(user4);
                            }
                            seatUsers.put(position, user4);
                        }
                    } else {
                        seatUsers.put(position, null);
                        resetSeat(4);
                    }
                    break;
                case 5:
                    if (rtcSeatUsers.containsKey(5)) {
                        GuestLiveUser user5 = rtcSeatUsers.get(position);
                        if (user5 != null) {
                            updateAdminState(user5);
                            if (user.getUid() != user5.getUid()) {
                                bindGuest(user5);
                            } else {
                                highlightGuest(user5);
                            }
                            seatUsers.put(position, user5);
                        }
                    } else {
                        seatUsers.put(position, null);
                        resetSeat(5);
                    }
                    break;
                case 6:
                    if (rtcSeatUsers.containsKey(6)) {
                        GuestLiveUser user6 = rtcSeatUsers.get(position);
                        if (user6 != null) {
                            updateAdminState(user6);
                            if (user.getUid() != user6.getUid()) {
                                bindGuest(user6);
                            } else {
                                highlightGuest(user6);
                            }
                            seatUsers.put(position, user6);
                        }
                    } else {
                        seatUsers.put(position, null);
                        resetSeat(6);
                    }
                    break;
                case 7:
                    if (rtcSeatUsers.containsKey(7)) {
                        GuestLiveUser user7 = rtcSeatUsers.get(position);
                        if (user7 != null) {
                            updateAdminState(user7);
                            if (user.getUid() != user7.getUid()) {
                                bindGuest(user7);
                            } else {
                                highlightGuest(user7);
                            }
                            seatUsers.put(position, user7);
                        }
                    } else {
                        seatUsers.put(position, null);
                        resetSeat(7);
                    }
                    break;
                case 8:
                    if (rtcSeatUsers.containsKey(8)) {
                        GuestLiveUser user8 = rtcSeatUsers.get(position);
                        if (user8 != null) {
                            updateAdminState(user8);
                            if (user.getUid() != user8.getUid()) {
                                bindGuest(user8);
                            } else {
                                highlightGuest(user8);
                            }
                            seatUsers.put(position, user8);
                        }
                    } else {
                        seatUsers.put(position, null);
                        resetSeat(8);
                    }
                    break;
            }
        }
    }

    /**
     * Picks the view from the guest's own position, not from the map key, and rebinds the whole
     * seat through setHost or setGuest. Positions outside 0 to 8 are ignored.
     */
    private void bindGuest(GuestLiveUser guest) {
        switch (guest.getPosition()) {
            case 0:
                binding.hostSeat.setHost(guest);
                break;
            case 1:
                binding.seat1.setGuest(guest);
                break;
            case 2:
                binding.seat2.setGuest(guest);
                break;
            case 3:
                binding.seat3.setGuest(guest);
                break;
            case 4:
                binding.seat4.setGuest(guest);
                break;
            case 5:
                binding.seat5.setGuest(guest);
                break;
            case 6:
                binding.seat6.setGuest(guest);
                break;
            case 7:
                binding.seat7.setGuest(guest);
                break;
            case 8:
                binding.seat8.setGuest(guest);
                break;
        }
    }

    /**
     * Same dispatch as bindGuest but calls the update methods; refreshSeats uses it when the
     * occupant's uid has not changed.
     */
    private void highlightGuest(GuestLiveUser guest) {
        switch (guest.getPosition()) {
            case 0:
                binding.hostSeat.updateHost(guest);
                break;
            case 1:
                binding.seat1.updateGuest(guest);
                break;
            case 2:
                binding.seat2.updateGuest(guest);
                break;
            case 3:
                binding.seat3.updateGuest(guest);
                break;
            case 4:
                binding.seat4.updateGuest(guest);
                break;
            case 5:
                binding.seat5.updateGuest(guest);
                break;
            case 6:
                binding.seat6.updateGuest(guest);
                break;
            case 7:
                binding.seat7.updateGuest(guest);
                break;
            case 8:
                binding.seat8.updateGuest(guest);
                break;
        }
    }

    /**
     * Host seat 0 has no admin mark; only seats 1 to 8 receive the guest's admin flag.
     */
    private void updateAdminState(GuestLiveUser guest) {
        switch (guest.getPosition()) {
            case 1:
                binding.seat1.setAdmin(guest.isAdmin());
                break;
            case 2:
                binding.seat2.setAdmin(guest.isAdmin());
                break;
            case 3:
                binding.seat3.setAdmin(guest.isAdmin());
                break;
            case 4:
                binding.seat4.setAdmin(guest.isAdmin());
                break;
            case 5:
                binding.seat5.setAdmin(guest.isAdmin());
                break;
            case 6:
                binding.seat6.setAdmin(guest.isAdmin());
                break;
            case 7:
                binding.seat7.setAdmin(guest.isAdmin());
                break;
            case 8:
                binding.seat8.setAdmin(guest.isAdmin());
                break;
        }
    }

    /**
     * Shows the formatted income as the host seat's revenue; the update is skipped once the view
     * is gone.
     */
    private void onDiamondChange(PayloadWrapper payloadWrapper) {
        LiveStatistics liveStatistics = (LiveStatistics) payloadWrapper.getPayload();
        if (binding != null) {
            binding.hostSeat.setRevenue(NumberFormatUtils.format(liveStatistics.getIncome()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gift_btn:
                Analytics.getInstance().onEvent(Event.LIVE_ROOM_GIFT_PANEL);
                // The gift panel opens with tag live for the room host's uid, as returned by
                // getUid.
                showGiftDialog("live", getUid());
                break;
            default:
                break;
        }
    }

    /**
     * Same lookup as getCurrentUid but returns a primitive long, and 0 when no profile is
     * available.
     */
    private long getUid() {
        long guestUid = 0;
        if (isHost()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                guestUid = user.getUid();
            }
        } else {
            UserBase userBase = anchor.getUserBase();
            if (userBase != null) {
                guestUid = userBase.getUid();
            }
        }
        return guestUid;
    }

    /**
     * Only the host's own screen marks the host seat connected; a viewer's own seat goes through
     * updateSeatMic instead.
     */
    private void setHostMicOn() {
        if (isHost() && binding != null) {
            binding.hostSeat.setConnected();
        }
    }

    private void hideHostMic() {
        if (isHost() && binding != null) {
            binding.hostSeat.setDisconnected();
        }
    }

    /**
     * Every speaker entry is offered to all eight guest seats. The host seat gets it only while
     * hostMuted is true, which refreshSeats sets when the board lists position 0. A null binding
     * skips the entry.
     */
    private void updateVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
            if (binding != null) {
                if (hostMuted) {
                    binding.hostSeat.updateVolume(speaker);
                }
                binding.seat1.updateVolume(speaker);
                binding.seat2.updateVolume(speaker);
                binding.seat3.updateVolume(speaker);
                binding.seat4.updateVolume(speaker);
                binding.seat5.updateVolume(speaker);
                binding.seat6.updateVolume(speaker);
                binding.seat7.updateVolume(speaker);
                binding.seat8.updateVolume(speaker);
            }
        }
    }

    /**
     * Runs once per anchor. The first entry data resets seat state and views, stores the data,
     * rebuilds the host seat, reads the manager flag and registers for RTC events. Order matters:
     * resetAllSeats clears the host seat view before setupHostSeat draws it again, and initRtc
     * reads its config from liveEntry, so liveEntry must be stored first.
     */
    private void bindLiveEntry(LiveEntryData data) {
        if (initialized) {
            return;
        }
        resetState();
        resetAllSeats();
        initialized = true;
        liveEntry = data;
        setupHostSeat();
        loadPartyManager();
        initRtc(liveEntry.getPartyConfig());
        if (giftViewModel != null) {
            giftViewModel.setGiftId(1L);
        }
    }

    /**
     * Nulls every seat entry without removing keys, which keeps the 0 to 8 order. micOn, isManager
     * and hostMuted are left untouched; bindLiveEntry reloads isManager right afterwards through
     * loadPartyManager.
     */
    private void resetState() {
        // 房主
        seatUsers.put(0, null);
        // 初始化1-8麦
        seatUsers.put(1, null);
        seatUsers.put(2, null);
        seatUsers.put(3, null);
        seatUsers.put(4, null);
        seatUsers.put(5, null);
        seatUsers.put(6, null);
        seatUsers.put(7, null);
        seatUsers.put(8, null);

        rtcSeatUsers.clear();
        selectedPosition = -1;
        rtcJoined = false;
        shutByHost = false;
        selfMuted = false;
    }

    /**
     * 房主或管理员可以管理麦位
     */
    private boolean canManageSeats() {
        // Same anchor test as isHost, extended to users flagged as managers.
        return anchor == null || isManager;
    }

    /**
     * Unlike bindLiveEntry, this ignores the initialized flag and does not reset seats. For each
     * guest-live entry it redraws the host seat and re-registers for RTC.
     */
    private void onLiveEntryUpdate(LiveEntryData data) {
        this.liveEntry = data;
        setupHostSeat();
        initRtc(liveEntry.getPartyConfig());
    }

    /**
     * Uses the activity captured in initSeats, so it has to run after that.
     */
    private void initSvgaPlayer() {
        giftAnimator = new SVGAParser(activity);
    }

    /**
     * In host mode this drives the host seat. In viewer mode it drives the seat at
     * selectedPosition, where -1 or 0 fall to updateSeatMic's default and change nothing.
     */
    private void refreshMicState() {
        if (isHost()) {
            if (micOn) {
                setHostMicOn();
            } else {
                hideHostMic();
            }
        } else {
            updateSeatMic(selectedPosition, micOn);
        }
    }

    /**
     * Handles positions 1 to 8 only; the host seat is handled by setHostMicOn and hideHostMic.
     */
    private void updateSeatMic(int position, boolean connected) {
        switch (position) {
            case 1:
                if (connected) {
                    binding.seat1.setConnected();
                } else {
                    binding.seat1.setDisconnected();
                }
                break;
            case 2:
                if (connected) {
                    binding.seat2.setConnected();
                } else {
                    binding.seat2.setDisconnected();
                }
                break;
            case 3:
                if (connected) {
                    binding.seat3.setConnected();
                } else {
                    binding.seat3.setDisconnected();
                }
                break;
            case 4:
                if (connected) {
                    binding.seat4.setConnected();
                } else {
                    binding.seat4.setDisconnected();
                }
                break;
            case 5:
                if (connected) {
                    binding.seat5.setConnected();
                } else {
                    binding.seat5.setDisconnected();
                }
                break;
            case 6:
                if (connected) {
                    binding.seat6.setConnected();
                } else {
                    binding.seat6.setDisconnected();
                }
                break;
            case 7:
                if (connected) {
                    binding.seat7.setConnected();
                } else {
                    binding.seat7.setDisconnected();
                }
                break;
            case 8:
                if (connected) {
                    binding.seat8.setConnected();
                } else {
                    binding.seat8.setDisconnected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the seat empty and labels it with its number; for example, seat 4 gets the text 4.
     * Position 0 is not handled here.
     */
    private void resetSeat(int position) {
        switch (position) {
            case 1:
                binding.seat1.setEmpty();
                binding.seat1.setName(String.valueOf(1));
                break;
            case 2:
                binding.seat2.setEmpty();
                binding.seat2.setName(String.valueOf(2));
                break;
            case 3:
                binding.seat3.setEmpty();
                binding.seat3.setName(String.valueOf(3));
                break;
            case 4:
                binding.seat4.setEmpty();
                binding.seat4.setName(String.valueOf(4));
                break;
            case 5:
                binding.seat5.setEmpty();
                binding.seat5.setName(String.valueOf(5));
                break;
            case 6:
                binding.seat6.setEmpty();
                binding.seat6.setName(String.valueOf(6));
                break;
            case 7:
                binding.seat7.setEmpty();
                binding.seat7.setName(String.valueOf(7));
                break;
            case 8:
                binding.seat8.setEmpty();
                binding.seat8.setName(String.valueOf(8));
                break;
        }
    }

    /**
     * Calls reset and then clear on the seat view, host seat 0 included.
     */
    private void clearSeat(int position) {
        switch (position) {
            case 0:
                binding.hostSeat.reset();
                binding.hostSeat.clear();
                break;
            case 1:
                binding.seat1.reset();
                binding.seat1.clear();
                break;
            case 2:
                binding.seat2.reset();
                binding.seat2.clear();
                break;
            case 3:
                binding.seat3.reset();
                binding.seat3.clear();
                break;
            case 4:
                binding.seat4.reset();
                binding.seat4.clear();
                break;
            case 5:
                binding.seat5.reset();
                binding.seat5.clear();
                break;
            case 6:
                binding.seat6.reset();
                binding.seat6.clear();
                break;
            case 7:
                binding.seat7.reset();
                binding.seat7.clear();
                break;
            case 8:
                binding.seat8.reset();
                binding.seat8.clear();
                break;
            default:
                break;
        }
    }

    /**
     * 根据麦位状态刷新锁麦和禁麦状态
     */
    private void updateSeatStatus(List<AudioSeat> audioSeats) {
        // Positions the setters do not know are ignored by both.
        for (AudioSeat seat : audioSeats) {
            setSeatShut(seat.getPosition(), seat.isShut());
            setSeatMute(seat.getPosition(), seat.isMute());
        }
    }

    /**
     * 禁麦
     */
    private void setSeatMute(int position, boolean mute) {
        // 自己关麦时忽略当前麦位的状态
        if (position == selectedPosition && selfMuted) {
            return;
        }
        // Positions outside 1 to 8 are ignored here, host seat 0 included.
        switch (position) {
            case 1:
                binding.seat1.setMute(mute);
                break;
            case 2:
                binding.seat2.setMute(mute);
                break;
            case 3:
                binding.seat3.setMute(mute);
                break;
            case 4:
                binding.seat4.setMute(mute);
                break;
            case 5:
                binding.seat5.setMute(mute);
                break;
            case 6:
                binding.seat6.setMute(mute);
                break;
            case 7:
                binding.seat7.setMute(mute);
                break;
            case 8:
                binding.seat8.setMute(mute);
                break;
        }
    }

    /**
     * A null config leaves any existing registration as it is. Removing first means a repeated
     * call, from bindLiveEntry or any onLiveEntryUpdate, re-adds the listener rather than adding
     * it on top of an existing registration.
     */
    private void initRtc(RtcConfig rtcConfig) {
        if (rtcConfig == null) {
            return;
        }
        RtcEngineManager.setupInstance(rtcConfig.getAppId());
        RtcEngineManager.requireInstance().removeRtcListener(this);
        RtcEngineManager.requireInstance().addRtcListener(this);
        rtcListening = true;
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // RTC callbacks are relayed to the UI thread before seat views are touched.
        activity.runOnUiThread(() -> updateVolumes(speakers));
    }

    @Override
    public void onUserOffline(int uid) {
        activity.runOnUiThread(() -> onAnchorOffline(uid));
    }

    /**
     * 主播离开频道时，重置房主麦位
     */
    private void onAnchorOffline(int uid) {
        // The host's own screen does not react. A viewer compares the offline uid with the
        // anchor's uid.
        if (isHost()) {
            return;
        }
        UserBase userBase = anchor.getUserBase();
        if (userBase == null) {
            return;
        }
        // The int uid is widened to long for the comparison with the profile uid.
        if (uid == userBase.getUid()) {
            hostMuted = false;
            binding.hostSeat.setOffSeat();
        }
    }

    public void onJoinChannelSuccess(String channel, int uid) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onLeaveChannel() {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        // Only viewers react. Any role change clears both mute flags; role 1 sets rtcJoined, role
        // 2 clears it, and any other value leaves it unchanged.
        if (!isHost()) {
            activity.runOnUiThread(() -> {
                shutByHost = false;
                selfMuted = false;
                if (newRole == 1) {
                    rtcJoined = true;
                } else if (newRole == 2) {
                    rtcJoined = false;
                }
            });
        }
    }

    /**
     * Passes the flag straight to the seat's setMute; every caller passes selfMuted. Nothing
     * changes while shutByHost is set.
     */
    private void setSeatSpeaking(int position, boolean speaking) {
        if (shutByHost) {
            return;
        }
        switch (position) {
            case 0:
                binding.hostSeat.setMute(speaking);
                break;
            case 1:
                binding.seat1.setMute(speaking);
                break;
            case 2:
                binding.seat2.setMute(speaking);
                break;
            case 3:
                binding.seat3.setMute(speaking);
                break;
            case 4:
                binding.seat4.setMute(speaking);
                break;
            case 5:
                binding.seat5.setMute(speaking);
                break;
            case 6:
                binding.seat6.setMute(speaking);
                break;
            case 7:
                binding.seat7.setMute(speaking);
                break;
            case 8:
                binding.seat8.setMute(speaking);
                break;
        }
    }

    /**
     * Unboxes the Long delivered by the gift-id live data into the primitive field.
     */
    private void setRoomId(Long roomId) {
        this.giftRoomId = roomId;
    }

    private void setRtcJoined(Boolean rtcJoined) {
        this.rtcJoined = rtcJoined;
    }

    /**
     * The received value is stored as selfMuted. The host shows it on seat 0; a viewer shows it
     * only on a seat from 1 to 8 that they occupy.
     */
    private void onSelfShutChanged(Boolean selfMuted) {
        if (selfMuted) {
            this.selfMuted = true;
        } else {
            this.selfMuted = false;
        }
        if (isHost()) {
            setSeatSpeaking(0, this.selfMuted);
        } else if (selectedPosition != -1 && selectedPosition != 0) {
            setSeatSpeaking(selectedPosition, this.selfMuted);
        }
    }

    /**
     * Restores both mute flags from the floating-window state. Only the host seat view is redrawn;
     * a viewer's seat waits for the next board or mic update.
     */
    private void onFloatingChanged(AudioFloating audioFloating) {
        shutByHost = audioFloating.isShutByHost();
        selfMuted = audioFloating.isShutBySelf();
        if (isHost()) {
            setSeatSpeaking(0, selfMuted);
        }
    }

    /**
     * Finds the logged-in user among the shown seats, records that position as selectedPosition
     * and redraws that seat's self-mute mark. If the user is on no seat, selectedPosition keeps
     * its previous value. Nothing runs unless rtcJoined is true.
     */
    private void applySelfSeatState() {
        if (rtcJoined && !seatUsers.isEmpty()) {
            Collection<GuestLiveUser> guestLiveUsers = seatUsers.values();
            for (GuestLiveUser user : guestLiveUsers) {
                if (user == null) {
                    continue;
                }
                User user1 = UserManager.getInstance().getUser();
                if (user1 != null && user1.getUid() == user.getUid()) {
                    selectedPosition = user.getPosition();
                    if (!isHost() && selectedPosition != -1 && selectedPosition != 0) {
                        setSeatSpeaking(selectedPosition, selfMuted);
                    }
                }
            }
        }
    }

    /**
     * Positions outside 0 to 8 are ignored.
     */
    private void showEmoji(int position, LiveEmoji emoji) {
        switch (position) {
            case 0:
                binding.hostSeat.showEmoji(emoji);
                break;
            case 1:
                binding.seat1.showEmoji(emoji);
                break;
            case 2:
                binding.seat2.showEmoji(emoji);
                break;
            case 3:
                binding.seat3.showEmoji(emoji);
                break;
            case 4:
                binding.seat4.showEmoji(emoji);
                break;
            case 5:
                binding.seat5.showEmoji(emoji);
                break;
            case 6:
                binding.seat6.showEmoji(emoji);
                break;
            case 7:
                binding.seat7.showEmoji(emoji);
                break;
            case 8:
                binding.seat8.showEmoji(emoji);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus to pair with the register call in initView, and removes the
        // RTC listener only if initRtc added it.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (rtcListening) {
            RtcEngineManager.requireInstance().removeRtcListener(this);
            rtcListening = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_clear;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // initSeats sets activity, so it must run before the activity-scoped provider below.
        initSeats();

        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        // Every observer uses this fragment as its lifecycle owner, so each stops when the
        // fragment's lifecycle ends.
        giftViewModel.getGiftIdLiveData().observe(this, this::setRoomId);
        audioViewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        audioViewModel.getGuestLiveEntry().observe(this, this::onLiveEntryUpdate);
        // Entry data passes through bindLiveEntry's once-only gate, while guest-live entries above
        // bypass it.
        audioViewModel.getEntryData().observe(this, this::bindLiveEntry);
        audioViewModel.getSoundEnabled().observe(this, this::setRtcJoined);
        audioViewModel.getMicEnabled().observe(this, this::onSelfShutChanged);
        audioViewModel.getFloatingWindow().observe(this, this::onFloatingChanged);
        // giftAnimator has to exist before initViews calls loadGiftAnimation.
        initSvgaPlayer();
        // The shared RTC connection state drives micOn and the connected marks on the seats.
        LiveRtcConnectionStateLiveData.getInstance().observe(this, this::onRtcStateChanged);
    }

    @Override
    protected void loadData() {
    }

    /**
     * 根据 RTC 连接状态刷新麦位
     */
    private void onRtcStateChanged(Integer rtcState) {
        // States 2 and 3 set micOn true; states 1, 4 and 5 set it false. Any other value keeps the
        // previous micOn, but the mic marks are still redrawn below. A null state would throw when
        // unboxed for the switch.
        switch (rtcState) {
            case 1:
                micOn = false;
                break;
            case 2:
                micOn = true;
                break;
            case 3:
                micOn = true;
                break;
            case 4:
                micOn = false;
                break;
            case 5:
                micOn = false;
                break;
            default:
                break;
        }
        refreshMicState();
    }

    /**
     * On success the button plays the decoded animation; on error it falls back to a static
     * drawable. Both callbacks skip the work if the view is already gone.
     */
    private void loadGiftAnimation() {
        giftAnimator.decodeFromAssets("svga/gift_button.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (binding != null) {
                    binding.giftBtn.setVideoItem(videoItem);
                    binding.giftBtn.startAnimation();
                }
            }

            @Override
            public void onError() {
                if (binding != null) {
                    binding.giftBtn.setImageResource(R.drawable.bg_live_gift);
                }
            }
        });
    }

    /**
     * The host seat only opens profiles, and its top and bottom taps do nothing. Guest seats 1 to
     * 8 share one pattern. A top tap opens the manage dialog in locked mode for the host or a
     * manager; other users see a toast. A bottom tap opens it in unlocked mode for them. Other
     * users get a toast if already joined, or otherwise request that seat once permissions are
     * granted.
     */
    private void bindSeatListeners() {
        binding.hostSeat.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
            }

            @Override
            public void onGuestUserClick(long uid) {
                // Profile taps are forwarded as a named event carrying the tapped uid.
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
            }
        });
        // Example for seat 1: a viewer without the manager flag, not yet joined and holding all
        // permissions, taps the bottom area, and requestSeat(1) is sent.
        binding.seat1.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(true, 1);
                } else {
                    showToast(getString(R.string.host_seat_locked));
                }
            }

            @Override
            public void onGuestUserClick(long uid) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(false, 1);
                } else {
                    if (rtcJoined) {
                        showToast(getString(R.string.your_is_guest));
                    } else {
                        // 判断用户是否授权了录音和相机权限
                        if (hasRecordPermissions()) {
                            requestSeat(1);
                        }
                    }
                }
            }
        });
        // Seats 2 to 8 repeat the seat 1 wiring with their own position number.
        binding.seat2.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(true, 2);
                } else {
                    showToast(getString(R.string.host_seat_locked));
                }
            }

            @Override
            public void onGuestUserClick(long uid) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(false, 2);
                } else {
                    if (rtcJoined) {
                        showToast(getString(R.string.your_is_guest));
                    } else {
                        // 判断用户是否授权了录音和相机权限
                        if (hasRecordPermissions()) {
                            requestSeat(2);
                        }
                    }
                }
            }
        });
        binding.seat3.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(true, 3);
                } else {
                    showToast(getString(R.string.host_seat_locked));
                }
            }

            @Override
            public void onGuestUserClick(long uid) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(false, 3);
                } else {
                    if (rtcJoined) {
                        showToast(getString(R.string.your_is_guest));
                    } else {
                        // 判断用户是否授权了录音和相机权限
                        if (hasRecordPermissions()) {
                            requestSeat(3);
                        }
                    }
                }
            }
        });
        binding.seat4.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(true, 4);
                } else {
                    showToast(getString(R.string.host_seat_locked));
                }
            }

            @Override
            public void onGuestUserClick(long uid) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(false, 4);
                } else {
                    if (rtcJoined) {
                        showToast(getString(R.string.your_is_guest));
                    } else {
                        // 判断用户是否授权了录音和相机权限
                        if (hasRecordPermissions()) {
                            requestSeat(4);
                        }
                    }
                }
            }
        });
        binding.seat5.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(true, 5);
                } else {
                    showToast(getString(R.string.host_seat_locked));
                }
            }

            @Override
            public void onGuestUserClick(long uid) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(false, 5);
                } else {
                    if (rtcJoined) {
                        showToast(getString(R.string.your_is_guest));
                    } else {
                        // 判断用户是否授权了录音和相机权限
                        if (hasRecordPermissions()) {
                            requestSeat(5);
                        }
                    }
                }
            }
        });
        binding.seat6.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(true, 6);
                } else {
                    showToast(getString(R.string.host_seat_locked));
                }
            }

            @Override
            public void onGuestUserClick(long uid) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(false, 6);
                } else {
                    if (rtcJoined) {
                        showToast(getString(R.string.your_is_guest));
                    } else {
                        // 判断用户是否授权了录音和相机权限
                        if (hasRecordPermissions()) {
                            requestSeat(6);
                        }
                    }
                }
            }
        });
        binding.seat7.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(true, 7);
                } else {
                    showToast(getString(R.string.host_seat_locked));
                }
            }

            @Override
            public void onGuestUserClick(long uid) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(false, 7);
                } else {
                    if (rtcJoined) {
                        showToast(getString(R.string.your_is_guest));
                    } else {
                        // 判断用户是否授权了录音和相机权限
                        if (hasRecordPermissions()) {
                            requestSeat(7);
                        }
                    }
                }
            }
        });
        binding.seat8.setOnGuestClickListener(new AudioUserView.OnGuestClickListener() {
            @Override
            public void onTopSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(true, 8);
                } else {
                    showToast(getString(R.string.host_seat_locked));
                }
            }

            @Override
            public void onGuestUserClick(long uid) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", uid));
            }

            @Override
            public void onBottomSeatClick() {
                if (canManageSeats()) {
                    showSeatManageDialog(false, 8);
                } else {
                    if (rtcJoined) {
                        showToast(getString(R.string.your_is_guest));
                    } else {
                        // 判断用户是否授权了录音和相机权限
                        if (hasRecordPermissions()) {
                            requestSeat(8);
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断用户是否授权了录音和相机权限，未授权时发起申请
     */
    private boolean hasRecordPermissions() {
        // All four permissions must be held. If any is missing, a request for the whole set starts
        // with request code 100 and false is returned, so the tap that triggered it sends no seat
        // request.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtils.hasPermissions(activity, perms)) {
            return true;
        } else {
            PermissionUtils.requestPermissions(this, perms, 100);
            return false;
        }
    }


    /**
     * A missing level anywhere in the chain leaves isManager as it was.
     */
    private void loadPartyManager() {
        if (liveEntry == null) {
            return;
        }
        LiveFull liveFull = liveEntry.getLiveFull();
        if (liveFull == null) {
            return;
        }
        LiveDetail liveDetail = liveFull.getLiveDetail();
        if (liveDetail == null) {
            return;
        }
        AudioConfig audioConfig = liveDetail.getPartyDetail();
        if (audioConfig == null) {
            return;
        }
        this.isManager = audioConfig.isManager();
    }

    /**
     * Seats 1 to 8 are first drawn empty with their numbers. Then every seat view, the host seat
     * included, is reset and cleared.
     */
    private void resetAllSeats() {
        resetSeat(1);
        resetSeat(2);
        resetSeat(3);
        resetSeat(4);
        resetSeat(5);
        resetSeat(6);
        resetSeat(7);
        resetSeat(8);
        clearSeat(0);
        clearSeat(1);
        clearSeat(2);
        clearSeat(3);
        clearSeat(4);
        clearSeat(5);
        clearSeat(6);
        clearSeat(7);
        clearSeat(8);
    }

    /**
     * Each action runs its request and then dismisses the dialog. Invite and kick use the
     * position, while lock and unlock do not. The second factory argument is always false here.
     */
    public void showSeatManageDialog(boolean locked, int position) {
        SeatManageDialog managerSeatDialog = SeatManageDialog.newInstance(locked, false);
        managerSeatDialog.setInviteListener(view -> onInviteSeatClicked(position, managerSeatDialog, view));
        managerSeatDialog.setFreeSeatListener(view -> onUnlockSeatClicked(managerSeatDialog, view));
        managerSeatDialog.setKickListener(view -> onKickSeatClicked(position, managerSeatDialog, view));
        managerSeatDialog.setLockSeatListener(view -> onLockSeatClicked(managerSeatDialog, view));
        managerSeatDialog.setCloseListener(view -> {
            managerSeatDialog.dismissAllowingStateLoss();
        });
        managerSeatDialog.show(getChildFragmentManager(), "SeatManageDialog");
    }

    private void onInviteSeatClicked(int position, SeatManageDialog dialog, View view) {
        inviteToSeat(position);
        dialog.dismissAllowingStateLoss();
    }

    private void onUnlockSeatClicked(SeatManageDialog dialog, View view) {
        setSeatLocked(false);
        dialog.dismissAllowingStateLoss();
    }

    private void onKickSeatClicked(int position, SeatManageDialog dialog, View view) {
        kickFromSeat(position);
        dialog.dismissAllowingStateLoss();
    }

    private void onLockSeatClicked(SeatManageDialog dialog, View view) {
        setSeatLocked(true);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Replacing the anchor switches modes, with null meaning host mode. Clearing initialized lets
     * the next entry data run bindLiveEntry's full reset again.
     */
    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
        // 重置状态，以便重新绑定直播数据
        this.initialized = false;
        this.pendingGift = null;
    }
}
