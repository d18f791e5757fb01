package com.lorbevia.mango.ui.audio.fragment;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.media.SoundPool;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.util.PermissionUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioNotify;
import com.lorbevia.mango.data.im.payload.audio.PartyPkBoard;
import com.lorbevia.mango.data.im.payload.audio.RoomGamePayload;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveCp;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.im.payload.live.LiveSimpleUser;
import com.lorbevia.mango.data.im.payload.live.LiveStatistics;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubBulletNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubGameNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLeaVipEntryBinding;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubLvnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubThirdLineNotifyBinding;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.ui.audio.adapter.PartySeatAdapter;
import com.lorbevia.mango.ui.audio.dialog.PartyGameSettingDialog;
import com.lorbevia.mango.ui.audio.dialog.PartySeatSettingDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.SimpleAudienceAdapter;
import com.lorbevia.mango.ui.live.dialog.LiveRemindDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.banner.HybridBannerAdapter;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimator;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.UserViewModel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.HttpUrl;

/**
 * Fragment for a party audio room: seats, audience list, banners, in-room notifications and
 * permission dialogs. View access goes through binding, which the guarded paths check for null.
 */
public class AudioFragment extends BaseFragment implements View.OnClickListener,
        RtcEventListener, PartySeatListener {

    /**
     * Callback for room changes and for the hide event.
     */
    public interface DialogStateListener {

        void onRoomChanged();

        void onHide();
    }

    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    private static float sScale;

    private FragmentAudioBinding binding;
    private PartySeatAdapter seatAdapter;
    private SimpleAudienceAdapter audienceAdapter;

    private boolean guestOnly;
    private boolean inviteLocked;
    private List<Banner> banners;
    private LiveViewModel liveViewModel;
    private AudioViewModel audioViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;
    private UserViewModel userViewModel;
    private MiscViewModel miscViewModel;
    private RelationViewModel relationViewModel;
    private GiftViewModel giftViewModel;
    private FragmentActivity activity;
    private LiveEntryData liveEntryData;
    private int partyRoomType = 0;
    private AudioConfig audioConfig;
    private Anchor anchor;
    private long roomId;
    private long anchorUid;
    private PayloadWrapper payloadWrapper;
    private Gift gift;
    /**
     * Defaults to the nine-seat layout until the room reports another mode.
     */
    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();    // 对应9人麦  默认
    private VersionInfo versionInfo;

    private ViewstubLeaVipEntryBinding leaVipEntryBinding;  // 进场通知
    private ViewstubSgnNotifyBinding sgnNotifyBinding;
    private ViewstubLvnNotifyBinding lvnNotifyBinding;
    private ViewstubBulletNotifyBinding bulletNotifyBinding;  // 弹幕
    private ViewstubThirdLineNotifyBinding thirdLineNotifyBinding; // 三级跑道
    private FixedWebView webView;
    private ArrayList<Game> games;
    private RoomGamePayload roomGamePayload;
    private String currentUrl;
    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();
    private SoundPool soundPool;
    private Map<Integer, Integer> seatIndexMap;
    private int soundStreamId;
    private long lastRevenueTime = 0L;
    private ArrayMap<Integer, ComboAnimator> comboAnimators;

    private View.OnLayoutChangeListener camLayoutChangeListener;      //麦位位置变化监听器
    private View.OnLayoutChangeListener layoutChangeListener;

    private ViewstubGameNotifyBinding gameNotifyBinding;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;
    private SVGAParser svgaDrawable;
    private boolean flagT = false;
    private boolean camBusy = false;    // 是否正在操作(上下 开关麦)
    private UiHandler handler;

    private boolean micEnabled = true;
    private boolean camEnabled = true;

    /**
     * Keyed by seat index; a missing key means the seat is empty.
     */
    private final LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Long> guestJoinTimes = new LinkedHashMap<>();
    private LinkedHashSet<Integer> lockedSeats = new LinkedHashSet<>();
    private LinkedHashSet<Integer> muteSeats = new LinkedHashSet<>();       // 静音序号

    /**
     * -1 means no seat is selected.
     */
    private int selectedSeat = -1;  // 点击的座位
    private boolean inviteSent = false;
    private boolean followed;
    private LinkedHashMap<Integer, Long> guestTimeMap = new LinkedHashMap<>();
    private float dragX;
    private float dragY;
    private float bottomBarY;
    private float chatPanelY;
    private boolean flagV = false;
    private boolean flagX = false;
    private DialogStateListener listener;
    private int bottomOffset = 0;
    private boolean pkMode = false;
    private PartyPkBoard partyPkBoard;
    private boolean bannerVisible = false;
    private boolean flagUnused = false;

    private final LinkedHashMap<Integer, PointF> seatPoints = new LinkedHashMap<>();

    /**
     * Can run after the view is gone, so it checks binding and isAdded before touching views.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && isAdded()) {
                refreshCamData();
            }
        }
    };

    private LinkedHashMap<Integer, Integer> activeSeats = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Integer> adminSeatMap = new LinkedHashMap<>();

    private LinkedHashMap<Long, Long> payMap = new LinkedHashMap<>();
    private int seatStage = 1;

    /*选座*/
    private void setSeatMode(final int seatMode) {
        if (bannerVisible) {
            showToast(getString(R.string.null_cam_1));
            return;
        }
        long liveId = getLiveId();
        audioViewModel.sendMaxPosition(liveId, seatMode, AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()).observe(this, this::showSeatSwitchError);
    }

    /**
     * 静音
     */
    private void updateSeatMute(int index, boolean mute) {
        GuestLiveUser user = guestUsers.get(index);
        if (mute && user != null) {
            guestJoinTimes.put(index, user.getUid());
        }
        if (mute) {
            muteSeats.add(index);
        } else {
            muteSeats.remove(index);
        }
        // 当前点击位置正在操作 (上下 开关麦)
        if (index == selectedSeat && camBusy) {
            return;
        }

        if (user != null) {
            boolean anchorAbsent = isAnchorAbsent();
            // When the anchor is absent, seat 0 never gets its user flag changed.
            if (anchorAbsent && index == 0) {
                return;
            }

            user.setMute(mute);
        }
    }

    /**
     * The Boolean is unboxed, so null throws. inviteSent is recorded even without a view, and
     * hiding the panel also calls releaseLive.
     */
    private void setPanelVisible(Boolean visible) {
        inviteSent = visible;
        if (binding != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            binding.sideImage.setVisibility(visibility);
            if (!visible) {
                releaseLive();
            }
        }
    }

    /*观众列表item 点击*/
    private void onAudienceClick(int position) {
        LiveSimpleUser user = audienceAdapter.getItem(position);
        if (user != null) {
            showUserProfile(getCurrentLive(), user.getUid());
        }
    }

    private void releaseSvgaView(SVGAImageView target) {
        target.stopAnimation();
        target.clear();
    }

    private void showLiveRemindDialog(UserBase sendUser, LiveChat liveChat, boolean showCopy, int position) {
        User meUser = UserManager.getInstance().getUser();
        if (meUser != null) {
            int level = meUser.getLevel();
            LiveRemindDialog remindDialog = LiveRemindDialog.newInstance();
            remindDialog.setThirdOptionVisible(showCopy);
            remindDialog.setSecondClickListener(view -> {
                onRemindClick(remindDialog, level, sendUser, view);
            });
            remindDialog.setThirdClickListener(view -> {
                onRemindChatClick(remindDialog, liveChat, sendUser, view);
            });

            // 翻译
            if (liveChat != null && showCopy && isTranslateEnabled()) {
                LiveUser liveUser = liveChat.getUser();
                if (liveUser != null) {
                    remindDialog.setFirstOptionVisible((isOtherUser(liveUser.getUid())) && !liveChat.isTranslate());
                    remindDialog.setFirstClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remindDialog.dismissAllowingStateLoss();
                            observeSeat(position, liveChat.getText());
                        }
                    });
                }
            }

            remindDialog.setFourthClickListener(view -> {
                remindDialog.dismissAllowingStateLoss();
            });
            remindDialog.show(getChildFragmentManager(), "live_remind_dialog");
        }
    }

    /**
     * When flagT is set, mute changes are ignored. Otherwise seats are redrawn even when the seat
     * is empty.
     */
    private void setGuestMute(int seatIndex, boolean mute) {
        if (flagT) {
            return;
        }
        GuestLiveUser guestLiveUser = guestUsers.get(seatIndex);
        if (guestLiveUser != null) {
            guestLiveUser.setMute(mute);
        }
        refreshSeats();
    }

    private void restoreViewPositions(DialogInterface dialog) {
        postRoomChangeEvent();
        binding.rewardLayout.setY(dragX);
        binding.svgaCrown.setY(dragY);
        binding.svgaFlower.setY(bottomBarY);
        binding.svgaRing.setY(chatPanelY);
    }

    /**
     * The reconnect flag is set to the inverse of the mute argument.
     */
    private void setGuestReConnect(int index, boolean mute) {
        GuestLiveUser guestLiveUser = guestUsers.get(index);
        if (guestLiveUser != null) {
            guestLiveUser.setReConnect(!mute);
        }
    }

    /**
     * The index map is cleared so no sound id from the released pool is reused. A released
     * SoundPool cannot play again.
     */
    private void releaseSounds() {
        seatIndexMap.clear();
        soundPool.release();
    }

    private void showRemindLevelDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.live_remind_level_tips));
        dialog.setOkListener(view -> onRefreshClick(view));
        dialog.setCancelListener(view -> onHeaderClick(view));
        dialog.show(getChildFragmentManager(), "live_remind_level_dialog");
    }

    private long lastAudienceUpdateTime;

    private void initAudienceAdapter() {
        audienceAdapter = new SimpleAudienceAdapter();
        audienceAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void showErrorToast(ApiResult result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * Runs once per room entry; applyLiveEntry resets flagX. The handler messages are scheduled
     * even when a guide is still pending. The argument is not read.
     */
    private void checkGuideAndShow(Long integer) {
        if (!flagX) {
            NewFunctionRepo newFunctionRepo = new NewFunctionRepo();
            boolean isClickAssistance = newFunctionRepo.getClickSeatGuide();
            boolean clickJoinGuide = newFunctionRepo.getClickJoinGuide();
            if (!isClickAssistance && !clickJoinGuide) {
                // Auto-invite only starts after both guides have been clicked.
                checkAutoInvite();
            }
            scheduleHandlerMessages();
            flagX = true;
        }
    }

    /**
     * Skipped until the notify stub is inflated. A payload of another type fails the cast.
     */
    private void handleCpPayload(PayloadWrapper pw) {
        LiveCp liveCp = (LiveCp) pw.getPayload();
        if (sgnNotifyBinding != null && liveCp != null) {
            binding.cpView.showCp(liveCp);
            sgnNotifyBinding.getRoot().addNotification(liveCp.toNotification());
        }
    }

    private void reportUser(UserBase user, String reason) {
        showLoading();
        miscViewModel.report(user.getUid(), reason).observe(this, result -> onReportResult(result));
    }

    /**
     * Nothing opens when there is no payload or its URL is empty.
     */
    private void openRoomGame() {
        RoomGamePayload payload = roomGamePayload;
        if (payload != null && !TextUtils.isEmpty(payload.getGameUrl())) {
            PageRouter.openUrl(this, roomGamePayload.getGameUrl());
        }
    }

    /**
     * Returns true only when audio permissions are granted. Otherwise it shows the permission
     * dialog and returns false, and callers must stop.
     */
    private boolean checkLoginOrRedirect() {
        if (PermissionUtils.hasPermissions(activity, PermissionUtils.getAudioPermissions())) {
            return true;
        }
        showPermissionDialog();
        return false;
    }

    /**
     * Item order follows the fragment's RTL setting. The idle callback fires only when scrolling
     * settles, not on every scroll step.
     */
    private void initAudienceList() {
        binding.audienceRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            protected boolean isLayoutRTL() {
                return isLayoutRtl();
            }
        });
        binding.audienceRv.setAdapter(audienceAdapter);
        binding.audienceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onAudienceListIdle(recyclerView);
                }
            }
        });
    }

    /**
     * Passes -1, the same value selectedSeat uses for no selected seat.
     */
    private void joinSeatIfAllowed() {
        if (checkLoginOrRedirect()) {
            observeSeatJoin(-1);
        }
    }

    /**
     * Ignored in PK mode and when there is no host guest. Seats are redrawn only if updateIncome
     * reports a change.
     */
    private void handleLiveStatistics(PayloadWrapper pw) {
        LiveStatistics statistics = (LiveStatistics) pw.getPayload();
        if (binding != null && !pkMode && getHostGuest() != null && updateIncome(statistics.getIncome())) {
            refreshSeats();
        }
    }

    private boolean giftEnabled = false;

    /**
     * The listener is removed before it is added, so repeated calls never register it twice.
     * giftEnabled is reset so the posted check can run.
     */
    private void scrollCamToTop() {
        if (binding == null || camLayoutChangeListener == null) {
            return;
        }
        ViewGroup currentCamRv = binding.partyCamLayer.getCurrentCamRv();
        if (currentCamRv == null) {
            return;
        }
        giftEnabled = false;

        currentCamRv.removeOnLayoutChangeListener(camLayoutChangeListener);
        currentCamRv.addOnLayoutChangeListener(camLayoutChangeListener);
        // Posted so the check runs after the next layout pass. If giftEnabled has become true by
        // then, it does nothing.
        currentCamRv.post(new Runnable() {
            @Override
            public void run() {
                if (binding != null && !giftEnabled) {
                    RecyclerView currentCamRv = binding.partyCamLayer.getCurrentCamRv();
                    boolean hasLaidOutItems = hasLaidOutItems(currentCamRv);
                    if (hasLaidOutItems) {
                        onCamLaidOut();
                    }
                }
            }
        });
    }

    private void showGameSettingDialog() {
        // 游戏设置 dialog
        PartyGameSettingDialog partyGameSettingDialog = PartyGameSettingDialog.newInstance(getLiveId());
        partyGameSettingDialog.show(getChildFragmentManager(), "PartyGameSettingDialog");
    }

    // 剩余高度是否足够放下对应等级的麦位布局
    private boolean canFitSeat(boolean isN, int level) {
        int first = DensityUtils.dp(70);
        int second = DensityUtils.dp(108);
        int special = flagUnused ? DensityUtils.dp(58) : 0;

        int three = (isAnchorAbsent() ? DensityUtils.dp(128) : DensityUtils.dp(186)) + special;
        int screenHeight = getScreenHeight() - (isN ? DensityUtils.dp(514) : DensityUtils.dp(458)) - DensityUtils.dp(40);
        boolean canFlag = screenHeight > switch (level) {
            case 0 -> {
                yield first;
            }
            case 1 -> {
                yield second;
            }
            case 2 -> {
                yield three;
            }
            default -> {
                yield 0;
            }
        };
        return canFlag;
    }

    private void initBanner() {
        // currentUserId() is unboxed here, so it must not be null.
        binding.banner.setAdapter(new HybridBannerAdapter(getContext(), currentUserId().longValue(), getLiveId()), true);
        binding.banner.setOnBannerListener((data, position) -> onBannerClick(data, position));
    }

    private void showMessageToast(ApiResult result) {
        if (!result.isSuccess()) {
            showToast(result.getMessage());
        }
    }

    /**
     * Unlike checkGuideAndShow, this sets flagX only when both guides are done and schedules no
     * handler messages. The argument is not read.
     */
    private void checkGuideOnResume(Boolean isReady) {
        NewFunctionRepo newFunctionRepo = new NewFunctionRepo();
        boolean isClickAssistance = newFunctionRepo.getClickSeatGuide();
        boolean clickJoinGuide = newFunctionRepo.getClickJoinGuide();
        if (!isClickAssistance && !clickJoinGuide) {
            checkAutoInvite();
            flagX = true;
        }
    }

    /**
     * The adapter gets a new list in the map's insertion order, so later map changes do not reach
     * it until the next call. The layout is then adjusted for the banner area.
     */
    private void handleDynamicBanner(PayloadWrapper pw) {
        DynamicBanner dynamic = (DynamicBanner) pw.getPayload();
        if (dynamic != null) {
            FloatingUtils.addBanner(dynamic, dynamicBanners);
            binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
            adjustLayoutParams(bannerVisible);
        }
    }

    /**
     * Asks for microphone permissions. shareAnchor runs only once they are granted.
     */
    private void showKickDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.create(activity);
        builder.permissions(PermissionUtils.getAudioPermissions());
        builder.onConfirm(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                shareAnchor();
                return null;
            }
        });
        builder.onDeny(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showToast(getString(R.string.pk_no_perm_mic));
                return null;
            }
        });
        builder.show();
    }

    /**
     * Shows the room notice locally as a LIVE_NOTIFY_TIPS item. Nothing happens when there is no
     * party detail.
     */
    private void sendLiveNotifyTips() {
        AudioConfig detail = getPartyDetail();
        if (detail != null) {
            PayloadWrapper wrapper = new PayloadWrapper();
            AudioNotify audioNotify = new AudioNotify();
            audioNotify.setHtml(detail.getNotify());
            wrapper.setPayloadType(PayloadType.LIVE_NOTIFY_TIPS);
            wrapper.setPayload(audioNotify);
            binding.pubView.sendWrapper(wrapper);
        }
    }

    private boolean isLiveDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String httpUrl = url.replaceAll("^mangolive", "http");
        HttpUrl httpUrl1 = HttpUrl.parse(httpUrl);
        return httpUrl1 != null && httpUrl1.host().equals("live");
    }

    /**
     * The banner stays hidden after the adapter is rebuilt until other code shows it again.
     */
    private void refreshBanner() {
        if (binding != null) {
            binding.banner.setVisibility(View.GONE);
            initBanner();
        }
    }

    private void leaveSeatIfAllowed() {
        if (checkLoginOrRedirect()) {
            observeSeatJoin(-1);
        }
    }

    /**
     * Applies only the first entry; inviteLocked makes every later call return at once. Pending
     * handler messages are dropped and flagX is reset, so the guide check runs again for this
     * room.
     */
    private void applyLiveEntry(LiveEntryData entry) {
        if (inviteLocked) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        flagX = false;
        inviteLocked = true;
        // Must be set before the refresh calls below, which read it. A null entry fails at
        // initRtcEngine.
        liveEntryData = entry;
        refreshLiveInfo();
        loadBanners();
        loadDynamicBanners();
        updateGames();
        refreshHostState();
        initRtcEngine(liveEntryData.getPartyConfig());
        syncSoundMute();
        if (giftViewModel != null) {
            giftViewModel.setGiftId(1L);
        }
        sendProportionTips();
        sendLiveNotifyTips();
        openDiamondChest();
        loadRoomGame();
        refreshLuckyBag();
        updatePartyRoomLayout();
        refreshLuckyBagAndPk();
        if (binding != null) {
            binding.pubView.setTranslate(isTranslateEnabled());
        }
    }

    private void showLeaveConfirmDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.create(activity);
        builder.permissions(PermissionUtils.getCameraPermissions());
        // 文案
        builder.message(getString(R.string.live_send_food_audio_permission));
        // 是否点击外部取消
        builder.cancelable(true);
        // 授权成功后的操作
        builder.onConfirm(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showMusicDialog();
                return null;
            }
        });
        // 拒绝后的操作
        builder.onDeny(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showToast(getString(R.string.pk_no_perm_mic));
                return null;
            }
        });
        builder.show();
    }

    /**
     * Each seat maps to itself. Seats 1, 2, 5 and 6 are active, 3, 4, 7 and 8 are admin, and seat
     * 0 is in neither map.
     */
    private void initSeatMaps() {
        activeSeats.put(1, 1);
        activeSeats.put(2, 2);

        activeSeats.put(5, 5);
        activeSeats.put(6, 6);

        adminSeatMap.put(3, 3);
        adminSeatMap.put(4, 4);

        adminSeatMap.put(7, 7);
        adminSeatMap.put(8, 8);
    }

    private void showSeatSwitchError(ApiResult result) {
        if (!result.isSuccess()) {
            showToast(result.getMessage());
        }
    }

    /**
     * Unboxes the Boolean, so null throws.
     */
    private void setInitFlag(Boolean isReady) {
        flagV = isReady;
    }

    /**
     * A payload of another type fails the cast.
     */
    private void handleLiveNotification(PayloadWrapper pw) {
        LiveNotification liveNotification = (LiveNotification) pw.getPayload();
        getGameNotifView().showNotification(liveNotification);
    }

    private void showPermissionDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.create(activity);
        builder.permissions(PermissionUtils.getAudioPermissions());
        // 是否点击外部取消
        builder.cancelable(true);
        builder.message(getString(R.string.live_send_food_audio_permission));
        // 拒绝后的操作
        builder.onDeny(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showToast(getString(R.string.record_no_perm_audio_video));
                return null;
            }
        });
        builder.show();
    }

    /**
     * bannerVisible is checked again at selection time because it can change while the dialog is
     * open. A blocked choice leaves the dialog open.
     */
    private void showSeatSettingDialog() {
        // 房间类型 麦位 dialog
        PartySeatSettingDialog dialog = PartySeatSettingDialog.newInstance(seatMode, getLiveId());
        dialog.setSeatSettingListener(new PartySeatSettingDialog.SeatSettingListener() {
            @Override
            public void onSeatSelected(int seatType) {
                if (bannerVisible) {
                    showToast(getString(R.string.null_cam_1));
                } else {
                    dialog.dismissAllowingStateLoss();
                    setSeatMode(seatType);
                }
            }

            @Override
            public void onSeatSelectedWithConfirm(int seatType) {
                // Cancelling the confirmation also closes the seat setting dialog.
                AudioBroadcasterManager.getInstance().showConfirmDialog(activity, getString(R.string.party_live_confirm_selected), new FloatingPartyManager.CancelCallback() {
                    @Override
                    public void onCancel() {
                        dialog.dismissAllowingStateLoss();
                    }
                }, new FloatingPartyManager.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (bannerVisible) {
                            showToast(getString(R.string.null_cam_1));
                        } else {
                            dialog.dismissAllowingStateLoss();
                            setSeatMode(seatType);
                        }
                    }
                });
            }
        });
        dialog.show(getChildFragmentManager(), "PartySeatSettingDialog");
    }


    private void observePartyBoard() {
        miscViewModel.fetchVersionInfo2().observe(this, this::handleVersionInfo);
    }

    /**
     * A ViewStub can be inflated only once, so a second call fails. The panel starts INVISIBLE so
     * it keeps its layout space.
     */
    private void initBulletNotify() {
        if (binding != null) {
            ViewStub viewStub = binding.stubPanel;
            View inflate = viewStub.inflate();
            bulletNotifyBinding = ViewstubBulletNotifyBinding.bind(inflate);
            View root = bulletNotifyBinding.getRoot();
            root.setVisibility(View.INVISIBLE);
            bulletNotifyBinding.getRoot().setOnActionClickListener((uid) -> showUserCard(uid));
        }
    }

}
