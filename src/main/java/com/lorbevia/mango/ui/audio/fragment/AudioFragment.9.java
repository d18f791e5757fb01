package com.lorbevia.mango.ui.audio.fragment;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.PartyPkBoard;
import com.lorbevia.mango.data.im.payload.audio.RoomGamePayload;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveAudience;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.PartySeat;
import com.lorbevia.mango.data.model.PartySeatSetting;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubGameNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLvnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubThirdLineNotifyBinding;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.service.Media.MediaPlayerManager;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.NumberUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.ViewUtils;
import com.lorbevia.mango.ui.audio.adapter.PartySeatAdapter;
import com.lorbevia.mango.ui.audio.dialog.AudioProfileDialog;
import com.lorbevia.mango.ui.audio.dialog.SeatManageDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.dialog.StoreDialog;
import com.lorbevia.mango.ui.live.adapter.SimpleAudienceAdapter;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.ui.widget.rewardlayout.combo.ComboAnimator;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class AudioFragment extends BaseFragment implements View.OnClickListener, RtcEventListener, PartySeatListener {

    private FragmentAudioBinding binding;
    private PartySeatAdapter seatAdapter;
    private FragmentActivity activity;
    private UiHandler handler;
    private AudioViewModel audioViewModel;
    private RelationViewModel relationViewModel;
    private SimpleAudienceAdapter audienceAdapter;

    private Anchor anchor;
    private AudioConfig audioConfig;
    private LiveEntryData liveEntryData;
    private Gift gift;
    private PartyPkBoard partyPkBoard;
    private RoomGamePayload roomGamePayload;

    private ArrayMap<Integer, ComboAnimator> comboAnimators;
    private final LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private ArrayList<Game> games;
    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();

    private boolean inviteSent = false;
    private long lastAudienceUpdateTime;
    private long audienceCount;

    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();
    private int seatLayoutMode = 1;
    private int partyRoomType = 0;

    private ViewstubSgnNotifyBinding sgnNotifyBinding;
    private ViewstubLvnNotifyBinding lvnNotifyBinding;
    private ViewstubThirdLineNotifyBinding thirdLineNotifyBinding;
    private ViewstubGameNotifyBinding gameNotifyBinding;

    private SVGAParser svgaDrawable;

    /**
     * Posted on partyCamLayer and removed in releaseResources; the check still skips the refresh
     * if it runs after the binding is gone or the fragment is detached.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && isAdded()) {
                refreshCamData();
            }
        }
    };

    private View.OnLayoutChangeListener layoutChangeListener;
    private View.OnLayoutChangeListener camLayoutChangeListener;

    private LinkedHashMap<Integer, Long> guestJoinTimes = new LinkedHashMap<>();
    private LinkedHashSet<Integer> lockedSeats = new LinkedHashSet<>();

    private boolean inviteLocked;

    private int selectedSeat = -1;
    private LinkedHashMap<Integer, Long> guestTimeMap = new LinkedHashMap<>();

    private boolean seatJoinRequested = false;

    private boolean pkMode = false;
    private boolean bannerVisible = false;

    private LinkedHashMap<Integer, Integer> activeSeats = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Integer> adminSeatMap = new LinkedHashMap<>();

    private boolean giftEnabled = false;

    // 礼物连击区域及其 SVGA 视图的原始纵坐标
    private float rewardLayoutY, comboThirdY, comboSecondY, comboFirstY;

    private Map<Integer, Integer> seatIndexMap;
    private DialogStateListener listener;

    public interface DialogStateListener {
        void onShow();

        void onDismiss();
    }

    /**
     * Acts only while an invite is sent and guestUsers has entries; the role changes only for the
     * key equal to selectedSeat.
     */
    private void refreshSelfRole() {
        // 检查是否有邀请发送且游客用户列表非空
        if (inviteSent && !guestUsers.isEmpty()) {
            // 遍历游客用户索引，查找当前选中座位对应的用户
            for (Integer uid : guestUsers.keySet()) {
                if (selectedSeat == uid) {
                    GuestLiveUser guestUser = guestUsers.get(uid);
                    if (guestUser != null) {
                        // 获取当前登录用户信息
                        User user = UserManager.getInstance().getUser();
                        // 用户不为空 + 游客不是自己 -> 切换为听众角色
                        if (user != null && guestUser.getUid() != user.getUid()) {
                            // The role call is skipped when no engine instance exists, so nothing
                            // changes in that case.
                            if (RtcEngineManager.hasInstance()) {
                                RtcEngineManager.requireInstance().setClientRoleType(2);
                            }
                        }
                    } else {
                        // 无游客用户 -> 切换为听众角色
                        if (RtcEngineManager.hasInstance()) {
                            RtcEngineManager.requireInstance().setClientRoleType(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * The floating party state is cleared at once; it does not wait for the hang-up result, which
     * is only logged.
     */
    private void hangUpGuest() {
        audioViewModel.hangUp(getLiveId()).observe(this, result -> Logger.logInfo("AudioFragment", "guestHangUp"));
        FloatingPartyManager.getInstance().setActive(false);
    }

    /**
     * Order matters: with no anchor only a toast shows; a link to the current room does nothing;
     * other live rooms replace this one; anything else opens as a web page.
     */
    private void openLink(String url) {
        if (isAnchorAbsent()) {
            ToastUtils.show(getContext(), 2131755233);
        } else if (isLiveRoomLink(url)) {
            if (!isCurrentRoomLink(url)) {
                if (inviteSent) {
                    // 在麦上时先确认下麦再进入其它房间
                    FloatingPartyManager.getInstance().showLeaveConfirm(activity, new FloatingPartyManager.CancelListener() {
                        @Override
                        public void onCancel() {}
                    }, new FloatingPartyManager.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Hang up, then exit, then open, so the seat is released before this
                            // room is left.
                            hangUpGuest();
                            exitRoom();
                            PageRouter.openLive(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                        }
                    });
                } else {
                    exitRoom();
                    PageRouter.openLive(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                }
            }
        } else {
            PageRouter.openWeb(this, url, getAnchorUid(), getLiveId());
        }
    }

    /**
     * state must not be null. States 1 and 7 hide the view, 2 shows it without animation; any
     * other state animates only while the player reports 3, otherwise the view is left as it is.
     */
    private void onMediaStateChanged(Integer state) {
        if (binding == null) {
            return;
        }
        if (state.intValue() == 1) {
            binding.mediaStateView.setVisibility(8);
            binding.mediaStateView.stopAnim();
        } else if (state.intValue() == 2) {
            binding.mediaStateView.setVisibility(0);
            binding.mediaStateView.stopAnim();
        } else if (state.intValue() == 7) {
            binding.mediaStateView.setVisibility(8);
            binding.mediaStateView.stopAnim();
            showToast(getString(2131755878));
        } else if (MediaPlayerManager.getInstance().getState() == 3) {
            binding.mediaStateView.setVisibility(0);
            binding.mediaStateView.startAnim();
        }
    }

    private void refreshSeats() {
        refreshPartySeats(false);
    }

    /**
     * Each view release is guarded by the binding check, so this can run before the views exist or
     * after they are gone.
     */
    private void releaseResources() {
        if (binding != null) {
            releaseSvga(binding.svgaPrimary);
            releaseSvga(binding.svgaSecondary);
            releaseSvga(binding.svgaTertiary);
            clearSvgaView(binding.comboSvgaFirst);
            clearSvgaView(binding.comboSvgaSecond);
            clearSvgaView(binding.comboSvgaThird);
            binding.partyCamLayer.removeCallbacks(refreshRunnable);
            ViewUtils.clear(binding.animLayerFirst, binding.animLayerSecond);
            binding.liveAnimLayer.release();
            binding.audienceList.setAdapter(null);
            binding.partyCamLayer.release();
        }
        if (binding != null) {
            binding.rewardLayout.release();
            ((ViewGroup) binding.rewardLayout.getParent()).removeAllViews();
        }
        if (sgnNotifyBinding != null) {
            sgnNotifyBinding.getRoot().release();
        }
        if (lvnNotifyBinding != null) {
            lvnNotifyBinding.getRoot().release();
        }
        if (thirdLineNotifyBinding != null) {
            thirdLineNotifyBinding.getRoot().release();
        }
        if (gameNotifyBinding != null) {
            gameNotifyBinding.getRoot().release();
        }
        if (binding != null) {
            binding.chatPanel.release();
            binding.liveEntryAnim.release();
        }
        if (binding != null) {
            binding.seatGiftLayout.release();
        }
        if (binding != null) {
            binding.bannerSecond.destroy();
        }
        stopTasks();
        FloatingUtils.release();
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeEventListener(this);
        }
        // With the timestamp back at 0, the next audience payload refreshes the list at once.
        lastAudienceUpdateTime = 0L;
    }

    private void showUserProfile(Live live, long userId) {
        // Role 2 when the profile is the anchor's, otherwise 0; getAnchorUid must not return null
        // here.
        int role = getAnchorUid().longValue() == userId ? 2 : 0;
        AudioProfileDialog dialog = AudioProfileDialog.newInstance(live, userId, getAnchorUid(), isHostMissing(), role, partyRoomType);
        dialog.setOnUserListener(base -> onProfileUserClick(base));
        dialog.setOnActionListener(new AudioProfileDialog.ProfileActionListener() {});
        dialog.show(getChildFragmentManager(), "AudioProfileDialog");
    }

    private void applySeatSetting(PartySeatSetting setting) {
        audioViewModel.updateSeatSetting(getLiveId(), setting.getSeatNum(), setting.getRoomType())
            .observe(this, result -> onSeatSettingResult(result));
    }

    /**
     * Unlike requestSeat, this marks seatJoinRequested before the request is sent.
     */
    private void observeSeatJoin(int position) {
        seatJoinRequested = true;
        audioViewModel.joinSeat(getLiveId(), position).observe(this, result -> onSeatJoinResult(position, result));
    }

    private void openWebOption(WebOption option) {
        PageRouter.openWeb(this, option.getMangoUrl(), getAnchorUid(), getLiveId());
    }

    private void openLinkFromThirdLine(String url) {
        if (ClickUtils.isFastClick(thirdLineNotifyBinding.getRoot())) {
            return;
        }
        openLink(url);
    }

    /**
     * refreshAll only matters when the existing seat adapter is reused; a rebuilt adapter or the
     * camera layout ignores it.
     */
    private void refreshPartySeats(boolean refreshAll) {
        if (binding == null) {
            return;
        }
        // Only PARTY_NORMAL uses the seat list; every other room type uses the camera layer.
        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            binding.seatList.setVisibility(0);
            binding.partyCamLayer.setVisibility(8);
            // 麦位模式未变且适配器已绑定时只刷新数据，否则重建适配器
            if (seatAdapter != null && seatAdapter.getSeatMode() == seatMode
                && binding.seatList.getAdapter() == seatAdapter) {
                notifySeats(refreshAll);
                updateSeatViews();
            } else {
                setupSeatAdapter();
            }
        } else {
            refreshCamData();
        }
    }

    private void postGiftEvent() {
        if (gift != null) {
            EventBus.getDefault().post(new GiftEvent(gift));
        }
    }

    private void toggleSideEntries(boolean show) {
        ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) binding.bannerSecond.getLayoutParams();
        ConstraintLayout.LayoutParams sideParams = (ConstraintLayout.LayoutParams) binding.sideLayout.getLayoutParams();
        ConstraintLayout.LayoutParams anchorParams = (ConstraintLayout.LayoutParams) binding.anchorLayout.getLayoutParams();
        ConstraintLayout.LayoutParams firstBannerParams = (ConstraintLayout.LayoutParams) binding.bannerFirst.getLayoutParams();
        // Entry 2 is toggled before entry 1.
        toggleSideEntry(show, 2);
        toggleSideEntry(show, 1);
    }

    private void requestSeat(int position) {
        audioViewModel.joinSeat(getLiveId(), position).observe(this, result -> onSeatRequestResult(result));
    }

    /**
     * The original Y values are stored first so each combo view keeps its distance from the reward
     * layout after the shift.
     */
    private void liftRewardLayout() {
        rewardLayoutY = binding.rewardLayout.getY();
        comboFirstY = binding.comboSvgaFirst.getY();
        comboSecondY = binding.comboSvgaSecond.getY();
        comboThirdY = binding.comboSvgaThird.getY();
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int bottom = rect.bottom;
        int required = DensityUtils.dp(440);
        // Example: visible bottom 1800 px and reward bottom 1200 px gives space 600; if dp(440) is
        // 1320, offset is 720 and every view moves up 720.
        int space = bottom - binding.rewardLayout.getBottom();
        // 下方空间不足时整体上移礼物连击区域
        if (required > space) {
            float originY = rewardLayoutY;
            float offset = required - space;
            float newY = originY - offset;
            binding.rewardLayout.setY(originY - offset);
            // Same as comboFirstY - offset, written relative to the reward layout's new Y.
            binding.comboSvgaFirst.setY(newY - (rewardLayoutY - comboFirstY));
            binding.comboSvgaSecond.setY(newY - (rewardLayoutY - comboSecondY));
            binding.comboSvgaThird.setY(newY - (rewardLayoutY - comboThirdY));
        }
    }

    /**
     * The count label updates on every payload; only the list is throttled.
     */
    private void updateAudience(PayloadWrapper wrapper) {
        LiveAudience payload = (LiveAudience) wrapper.getPayload();
        long count = audienceCount = payload.getCount();
        binding.audienceCountText.setText(NumberUtils.format(count));
        long now = System.currentTimeMillis();
        long last = lastAudienceUpdateTime;
        // 观众列表至少间隔 6 秒刷新一次
        if (now > last && now - last > 6000L) {
            audienceAdapter.setNewData(new ArrayList<>(payload.getAudiences()));
            lastAudienceUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * The Glide request is cleared before the drawable is dropped so a pending load cannot set it
     * again.
     */
    private void releaseSvga(SVGAImageView view) {
        Glide.with(view).clear(view);
        view.stopAnimation();
        view.setImageDrawable(null);
    }

    private void showRechargeDialog() {
        RechargeDialog.Companion.newInstance(getAnchorUid(), getLiveId()).show(getChildFragmentManager(), "RechargeDialog");
    }

    /**
     * Ignored outside the four or nine camera layouts; the update is posted to the main thread.
     */
    @Override
    public void onMessageReceived(String data, int whichRtm) {
        if (isFourOrNineCam()) {
            ThreadManager.getInstance().runOnMainThread(() -> updateVipEntry());
        }
    }

    /**
     * Does nothing unless guestTimeMap has entries and the banner is visible.
     */
    public void removeStaleSeatUser(Integer seatIndex, long userId) {
        if (guestTimeMap.isEmpty()) {
            return;
        }
        if (bannerVisible) {
            // userId 0 drops the seat unconditionally.
            if (userId == 0L) {
                guestTimeMap.remove(seatIndex);
            } else if (guestTimeMap.containsValue(userId)) {
                if (seatLayoutMode == 2) {
                    if (!activeSeats.containsKey(seatIndex)) {
                        guestTimeMap.remove(seatIndex);
                    }
                } else if (seatLayoutMode == 3 && !adminSeatMap.containsKey(seatIndex)) {
                    guestTimeMap.remove(seatIndex);
                }
            }
        }
    }

    public void showSeatGuide() {
        NewFunctionRepo repo = new NewFunctionRepo();
        boolean clickSeatGuide = repo.getClickSeatGuide();
        // Either guide flag is enough; no position is set when no seat view can be found.
        if ((repo.getClickJoinGuide() || clickSeatGuide) && audioViewModel != null) {
            PointF position = getSeatPosition();
            if (position != null) {
                audioViewModel.setFloatPosition(position);
            }
        }
    }

    public void showSeatManageDialog(boolean isLock, int position) {
        boolean isAnchor = isAnchorAbsent();
        SeatManageDialog dialog = SeatManageDialog.newInstance(isLock, isAnchor);
        // Each listener captures this position and this dialog, so a reopened dialog gets its own
        // copies.
        dialog.setLockSeatListener(v -> onSeatManageConfirm(position, dialog, v));
        dialog.setKickListener(v -> onSeatKickConfirm(position, dialog, v));
        dialog.setInviteListener(v -> onSeatManageOff(dialog, v));
        dialog.setMuteListener(v -> onKickSeat(position, dialog, v));
        dialog.setFreeSeatListener(v -> onSeatManageOn(dialog, v));
        dialog.setCloseListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "SeatManageDialog");
    }

    /**
     * Returns false when no user is logged in or the entry has no user.
     */
    public boolean isSelfEntry(LiveEntry entry) {
        boolean itemView = false;
        User userX = UserManager.getInstance().getUser();
        if (userX != null) {
            LiveUser entryUser = entry.getUser();
            if (entryUser != null && userX.getUid() == entryUser.getUid()) {
                itemView = true;
            }
        }
        return itemView;
    }

    public void pauseGiftAnim() {
        if (binding != null) {
            binding.liveAnimLayer.pause();
        }
    }

    public void showStoreDialog() {
        StoreDialog dialog = StoreDialog.newInstance();
        dialog.show(getChildFragmentManager(), "StoreDialog");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initArguments();
        initHandler();
        initViewModels();
        initAudienceAdapter();
        initSvgaParser();
        initSoundPool();
        observeLiveData();
        initSeatMaps();
    }

    @Override
    protected void initViews(View view) {
        // The binding must be set first; every call below reads it.
        binding = FragmentAudioBinding.bind(view);
        StatusBarUtils.applyInsets(getContext(), binding.linearLayout);
        binding.liveAnimLayer.setLifecycleOwner(this);
        binding.seatGiftLayout.init();
        binding.rewardLayout.setGiftAdapter(createRewardAdapter());
        binding.partyCamLayer.setPartyController(this);

        FloatingUtils.warmUp();

        setupSlideLayout();
        loadGiftButtonAnim();
        initSeatList();
        initSeats();
        initLvnNotifyView();
        initBulletNotify();
        setClickListeners();
        startBannerAnimation();
        inflateLuckyBox();
        refreshHostUi();
        adjustPubMargin();
        initTopBar();
        initMenuViews();
        initBottomBar();
        binding.liveEntryAnim.setOnUsernameClickListener(createUsernameListener());
        // The margin is adjusted again after the icon visibility changes.
        if (isAnchorAbsent()) {
            binding.micImage.setVisibility(0);
            binding.badgeImage.setVisibility(8);
            binding.cameraImage.setVisibility(8);
            adjustPubMargin();
        } else {
            binding.micImage.setVisibility(8);
            binding.badgeImage.setVisibility(8);
            binding.cameraImage.setVisibility(0);
        }
        // Only created here; attaching them to views happens elsewhere.
        layoutChangeListener = (v, l, t, r, b, oldl, oldt, oldr, oldb) -> onLayoutChanged(
            v, l, t, r, b, oldl, oldt, oldr, oldb);
        camLayoutChangeListener = (v, l, t, r, b, ol, ot, or, ob) -> onCamLayoutChange(v, l, t, r,
            b, ol, ot, or, ob);
    }

    public void setRoomListener(DialogStateListener listener2) {
        listener = listener2;
    }

    @Override
    public void onTimeChanged(long time, long userId) {
        Live live = getCurrentLive();
        showUserProfile(live, userId);
    }

    @Override
    public long getCurrentTime() {
        return getLiveId();
    }

    /**
     * An empty seat is checked in order: locked, then host missing, then invite sent, then login;
     * only the last path sends a join request.
     */
    @Override
    public void bindSeat(@NonNull PartySeat data, int position) {
        GuestLiveUser pos = data.getUser();
        if (pos == null) {
            if (data.isLock()) {
                if (isHostMissing()) {
                    showSeatManageDialog(true, position);
                } else {
                    showToast(getString(R.string.locked_seat));
                }
            } else if (isHostMissing()) {
                showSeatManageDialog(false, position);
            } else if (inviteSent) {
                showPkMoveDialog(position);
            } else if (checkLoginOrRedirect()) {
                observeSeatJoin(position);
            }
        } else {
            Live live = getCurrentLive();
            showUserProfile(live, pos.getUid());
        }
    }

    /**
     * Returns window coordinates, or null when no seat view exists yet.
     */
    public PointF getSeatPosition() {
        View seatView = null;
        // The normal room uses the adapter's first seat; PARTY_CAM_NINE uses camera seat 7, and
        // every other type uses camera seat 3.
        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            if (seatAdapter != null) {
                int z = seatAdapter.getFirstSeatPosition();
                seatView = seatAdapter.getSeatViewAt(z);
            }
        } else if (partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
            seatView = binding.partyCamLayer.getSeatView(7);
        } else {
            seatView = binding.partyCamLayer.getSeatView(3);
        }
        if (seatView != null) {
            int[] location = new int[2];
            seatView.getLocationInWindow(location);
            // 以 64dp 宽度居中的横向偏移
            int deltaX = (seatView.getWidth() - DensityUtils.dp(64)) / 2;
            int cy = seatView.getHeight() / 2;
            PointF pointF = new PointF(location[0] + deltaX, location[1] + cy);
            return pointF;
        }
        return null;
    }

    /** 构建在公屏上显示的进场文案 */
    public void buildEntryHtml(LiveEntry entry, boolean isSingle) {
        StringBuilder htmlBuilder = new StringBuilder();
        LiveUser user = entry.getUser();
        List<String> carIcon = user.getTags();
        if (carIcon != null && !carIcon.isEmpty()) {
            for (String car : carIcon) {
                htmlBuilder.append("<img src='").append(TextUtils.htmlEncode(car)).append("'/>");
                htmlBuilder.append("&#8201;"); // 使用细空格
            }
        }
        // Tags always come first. Single mode adds avatar and badge; otherwise labels come first,
        // and avatar and badge follow only when highlight is 0 or less.
        if (isSingle) {
            appendUserAvatar(user, htmlBuilder);
            appendSpecialBadge(user, htmlBuilder);
        } else {
            List<String> liveIcon = user.getLabels();
            if (liveIcon != null && !liveIcon.isEmpty()) {
                for (String live : liveIcon) {
                    htmlBuilder.append("<img src='").append(TextUtils.htmlEncode(live)).append("'/>");
                    htmlBuilder.append("&nbsp;");
                }
            }
            if (entry.getHighlight() <= 0) {
                appendUserAvatar(user, htmlBuilder);
                appendSpecialBadge(user, htmlBuilder);
            }
        }
        List<String> nameColor = user.getNameColor();
        // The first name colour wins; with none, #DCDCDC is used.
        String lastColor =
            (nameColor != null && !nameColor.isEmpty()) ? nameColor.get(0) : "#DCDCDC";
        String content = TextUtils.htmlEncode(user.getName().replaceAll("\n", ""));
        String result = htmlBuilder.append("<font color='").append(TextUtils.htmlEncode(lastColor)).append("'>")
            .append(content).append("</font>")
            .append("&nbsp;")
            .append("<font color='#FFF84C'>")
            .append(getString(R.string.txt_entered)).append("</font>")
            .toString();
        entry.setHtml(result);
    }

    @Override
    public void onNetworkQuality(int uid, int quality) {
        ThreadManager.getInstance().runOnMainThread(() -> updateSeatState(quality));
    }

    @Override
    public void onVideoSize(int uid, int direction) {
        // Only frames from the anchor's own uid count, and only while an anchor is present.
        if (!isAnchorAbsent()) {
            UserBase userBase = anchor.getUserBase();
            if (userBase != null && uid == userBase.getUid()) {
                GuestLiveUser selfUser = getSelfUser();
                if (selfUser != null) {
                    selfUser.setOffline(false);
                }
                // The header refresh runs on the main thread and only in the four or nine camera
                // layouts.
                if (isFourOrNineCam()) {
                    ThreadManager.getInstance().runOnMainThread(() -> refreshLiveHeader());
                }
            }
        }
    }

    public void resetRoom(Anchor anchor2) {
        // Without a seat map the room cannot be reset; the activity is finished and the new anchor
        // is not applied.
        if (seatIndexMap == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        seatIndexMap.clear();
        anchor = anchor2;
        inviteLocked = false;
        gift = null;
        liveEntryData = null;
        audioConfig = null;
        partyPkBoard = null;
        pkMode = false;
        bannerVisible = false;
        // Pending handler work is dropped before state is cleared so queued messages do not act on
        // the new room.
        handler.removeCallbacksAndMessages(null);
        giftEnabled = false;
        roomGamePayload = null;
        // Reset to PARTY_NORMAL before refreshPartySeats(true), so that call takes the seat list
        // path.
        partyRoomType = AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal();
        resetState();
        addHostGuest();
        resetSeatData();
        hideControls();
        // A zero timestamp lets the first audience payload of the new room refresh the list at
        // once.
        lastAudienceUpdateTime = 0;
        if (binding != null) {
            // The banners are cleared only when views exist; otherwise the old entries stay in the
            // map.
            dynamicBanners.clear();
            binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
            FloatingUtils.clearQueue();
        }
        resetViews();
        refreshPartySeats(true);
        resetRoomState();
    }
}
