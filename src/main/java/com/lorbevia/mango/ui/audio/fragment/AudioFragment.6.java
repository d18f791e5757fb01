package com.lorbevia.mango.ui.audio.fragment;

import android.graphics.PointF;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mango.util.PermissionUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.RoomGamePayload;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveEmoji;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.DiamondChest;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.PartySeat;
import com.lorbevia.mango.data.model.PartySeatSetting;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.data.repository.SoundSettingRepo;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubGameNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLeaVipEntryBinding;
import com.lorbevia.mango.databinding.ViewstubLvnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.service.Media.PlayerController;
import com.lorbevia.mango.util.AnalyticsUtils;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ShareManager;
import com.lorbevia.mango.util.InstagramUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.ScreenUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.audio.adapter.PartySeatAdapter;
import com.lorbevia.mango.ui.audio.dialog.PartyCamSettingDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.msg.dialog.FollowRemindDialog;
import com.lorbevia.mango.ui.msg.dialog.MsgDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AudioFragment extends BaseFragment implements View.OnClickListener, RtcEventListener, PartySeatListener {

    private FragmentAudioBinding binding;
    private FragmentActivity activity;
    private AudioViewModel audioViewModel;
    private LiveViewModel liveViewModel;
    private RelationViewModel relationViewModel;

    private Anchor anchor;
    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();

    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();

    private boolean applyPending = false;
    private boolean camBusy = false;
    private boolean micEnabled = true;
    private boolean camEnabled = true;

    private final LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private LinkedHashSet<Integer> lockedSeats = new LinkedHashSet<>();

    private boolean inviteSent = false;
    private boolean guestOnly;
    private int selectedSeat = -1;

    private boolean layoutPending = false;
    private boolean pkMode = false;
    private boolean pkActive = false;

    private final LinkedHashMap<Integer, PointF> seatPoints = new LinkedHashMap<>();

    private LinkedHashMap<Integer, Integer> activeSeats = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Integer> adminSeatMap = new LinkedHashMap<>();

    private boolean giftEnabled = false;

    private PartySeatAdapter seatAdapter;

    /**
     * Guarded so that a run after the view is destroyed or the fragment is detached does nothing.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && isAdded()) {
                refreshCamData();
            }
        }
    };


    private int partyRoomType = 0;

    /**
     * Seat 0 is the current user. Its lock state comes from lockedSeats and its pk flag from
     * pkActive.
     */
    private PartySeat buildSelfSeat() {
        GuestLiveUser selfUser = getSelfUser();
        // In four- or nine-cam rooms this marks the user stored in guestUsers as video, not only
        // the returned seat. Key 0 must be present by then, or setVideo is called on null.
        if (isFourOrNineCam()) {
            selfUser.setVideo(true);
        }
        PartySeat seat = new PartySeat(0, selfUser);
        seat.setLock(lockedSeats.contains(0));
        seat.setPk(pkActive);
        return seat.deepCopy();
    }

    private GuestLiveUser getSelfUser() {
        return guestUsers.get(0);
    }

    private void updatePartyCamUser() {
        if (binding != null && isAdded()) {
            binding.partyCamLayer.updateUid(currentUserId());
        }
    }

    private void updateVipEntry() {
        if (binding != null && isAdded()) {
            if (isAnchorAbsent()) {
                binding.partyCamLayer.reset();
                binding.partyCamLayer.bindUid(LiveNavigator.getCurrentUid());
            }
        }
    }

    private void showCamSettingDialog() {
        PartySeatSetting setting = null;
        // Only the cam-nine and cam-four room types have a seat setting. Any other type returns
        // without showing a dialog.
        if(partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
            setting = SeatModeEnum.SEAT_CAM_NINE.getCamSeatSetting(partyRoomType);
        } else if(partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()) {
            setting = SeatModeEnum.SEAT_CAM_FOUR.getCamSeatSetting(partyRoomType);
        }
        if(setting == null)return;

        PartyCamSettingDialog dialog = PartyCamSettingDialog.newInstance(setting, getLiveId(), isAnchorAbsent());
        dialog.setCamSettingListener(new PartyCamSettingDialog.CamSettingListener() {
            @Override
            public void onSettingConfirm(PartySeatSetting partySeatSetting) {
                // Confirm asks a second time before applying the setting. Cancel closes the
                // settings dialog without applying anything.
                AudioBroadcasterManager.getInstance().showConfirmDialog(activity, getString(2131756223), new FloatingPartyManager.CancelCallback() {
                    @Override
                    public void onCancel() {
                        dialog.dismissAllowingStateLoss();
                    }
                }, new FloatingPartyManager.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        dialog.dismissAllowingStateLoss();
                        observeSeatSetting(partySeatSetting);
                    }
                });
            }

            @Override
            public void onSettingApply(PartySeatSetting partySeatSetting) {
                dialog.dismissAllowingStateLoss();
                observeSeatSetting(partySeatSetting);
            }
        });
        dialog.show(getChildFragmentManager(), "PartyCamSettingDialog");
    }

    private void initRoomGame() {
        AudioConfig config = getPartyDetail();
        if (config != null) {
            RoomGamePayload payload = new RoomGamePayload(config.getRoomGameUrl(), config.getRoomGameCover());
            if (!TextUtils.isEmpty(payload.getGameUrl())) {
                roomGamePayload = payload;
                PageRouter.openRoomGame(this, payload.getGameUrl());
            }
            if (!TextUtils.isEmpty(payload.getGameCover())) {
                new ImageLoader.Builder(getContext()).create().load(payload.getGameCover(), binding.roomGameCover);
            }
        }
    }

    private void initRtc(RtcConfig config) {
        if (config == null) {
            return;
        }
        RtcEngineManager.init(config.getAppId());
        // Removing before adding keeps this fragment registered only once when initRtc runs again
        // for a new config.
        RtcEngineManager.requireInstance().removeListener(this);
        RtcEngineManager.requireInstance().addListener(this);
    }

    private void shareTo(ShareAnchorInfo info, String platform) {
        // Instagram is shared to only when its app is installed. Every other platform is shared to
        // directly.
        if (platform.equals("INSTAGRAM")) {
            if (PermissionUtils.isAppInstalled(activity, InstagramUtils.getPackageName())) {
                ShareManager.getInstance().share(activity, info, platform);
            } else {
                showKickDialog();
            }
        } else {
            ShareManager.getInstance().share(activity, info, platform);
        }
    }

    /**
     * Order matters for an empty seat. A locked seat comes first, then the host-missing seat
     * manager, then the move dialog for a user with a sent invite, and only then a login check
     * followed by a join request. A seat with a user always opens that user's profile.
     */
    private void onSeatClick(PartySeat seat, int position) {
        GuestLiveUser user = seat.getUser();
        if (user == null) {
            if (seat.isLock()) {
                if (isHostMissing()) {
                    showSeatManageDialog(true, position);
                } else {
                    showToast(getString(2131756218));
                }
            } else if (isHostMissing()) {
                showSeatManageDialog(false, position);
            } else if (inviteSent) {
                showPkMoveDialog(position);
            } else if (checkLoginOrRedirect()) {
                observeSeatJoin(position);
            }
        } else {
            showUserProfile(getCurrentLive(), user.getUid());
        }
    }

    private ViewstubLeaVipEntryBinding leaVipEntryBinding;

    private boolean followed;
    private ViewstubLvnNotifyBinding lvnNotifyBinding;
    private LiveEntryData liveEntryData;
    private ViewstubSgnNotifyBinding sgnNotifyBinding;
    private FixedWebView webView;
    private ViewstubGameNotifyBinding gameNotifyBinding;
    private ArrayList<Game> games;

    private Map<Integer, Integer> seatIndexMap;
    private SoundPool soundPool;
    private SVGAParser svgaParser;
    private int soundId;
    private long anchorUid;

    private View.OnLayoutChangeListener layoutChangeListener;
    private RoomGamePayload roomGamePayload;

    private void initSvgaParser() {
        svgaParser = new SVGAParser(getContext());
    }

    /**
     * All three visible states show the same text and differ only in background. INVISIBLE, not
     * GONE, keeps the indicator's space when mic and camera are both on. The third branch is
     * reached only with the mic off and the camera on.
     */
    private void updateMicIndicator() {
        if (!micEnabled && !camEnabled) {
            binding.countText.setVisibility(View.VISIBLE);
            binding.countText.setText(2131755913);
            binding.countText.setBackgroundResource(2131165699);
        } else if (micEnabled && !camEnabled) {
            binding.countText.setVisibility(View.VISIBLE);
            binding.countText.setText(2131755913);
            binding.countText.setBackgroundResource(2131165697);
        } else if (!micEnabled) {
            binding.countText.setVisibility(View.VISIBLE);
            binding.countText.setText(2131755913);
            binding.countText.setBackgroundResource(2131165700);
        } else {
            binding.countText.setVisibility(View.INVISIBLE);
        }
    }

    private void observeSeat(int i, String message) {
        // -1 means no seat, so no translation is requested.
        if (i == -1) {
            return;
        }

        liveViewModel.translateText(message).observe(this, apiResult -> applyTranslateResult(i, apiResult));
    }

    private void onBannerClick(Object data, int position) {
        // Fast repeat taps on the banner are dropped.
        if (ClickUtils.isFastClick(binding.bannerLayout)) {
            return;
        }
        LinkedHashMap<String, DynamicBanner> banners = dynamicBanners;
        if (banners != null && !banners.isEmpty()) {
            String url = ((DynamicBanner) data).getBannerUrl();
            // Live links to this room's own anchor are ignored. While an invite is out, leaving
            // needs confirmation, and the guest hangs up before the player stops and the new room
            // opens.
            if (isLiveDeepLink(url)) {
                if (!isOwnAnchorLink(url)) {
                    if (inviteSent) {
                        FloatingPartyManager.getInstance().showLeaveConfirmDialog(activity, new FloatingPartyManager.CancelCallback() {
                            @Override
                            public void onCancel() {
                            }
                        }, new FloatingPartyManager.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                observeGuestHangUp();
                                stopAudioPlayer();
                                PageRouter.openLiveLink(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                            }
                        });
                    } else {
                        stopAudioPlayer();
                        PageRouter.openLiveLink(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                    }
                }
            } else {
                PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
            }
        }
    }

    private void updateSeatState(int flag) {
        // Nothing changes while the anchor is absent. Otherwise both pending flags reset for every
        // flag value.
        if (isAnchorAbsent()) return;

        applyPending = false;
        camBusy = false;

        if (flag == 1) {
            if (binding != null) {
                binding.sideImage.setVisibility(View.VISIBLE);
            }
            inviteSent = true;
        } else if (flag == 2) {
            if (binding != null) {
                binding.sideImage.setVisibility(View.GONE);
                releaseLive();
            }
            inviteSent = false;
            selectedSeat = -1;
        }
        if (binding != null) {
            binding.sideImage.setSelected(false);
        }
    }

    private void onLiveEmoji(PayloadWrapper wrapper) {
        LiveEmoji liveEmoji = (LiveEmoji) wrapper.getPayload();
        binding.pubView.onPayload(wrapper);
        notifyEmojiChanged(liveEmoji.getPosition(), liveEmoji);
    }

    private void showMsgDialog() {
        MsgDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "msgDialog");
    }

    /**
     * Fills keys 1 up to SEAT_CAM_THIRTY's seat mode in ascending order, with null meaning an
     * empty seat. Key 0 is not created here. LinkedHashMap keeps this order, and updateSeatLayout
     * walks the seats in it.
     */
    private void initSeats() {
        guestUsers.put(1, null);
        guestUsers.put(2, null);
        guestUsers.put(3, null);
        guestUsers.put(4, null);
        guestUsers.put(5, null);
        guestUsers.put(6, null);
        guestUsers.put(7, null);
        guestUsers.put(8, null);
        guestUsers.put(9, null);
        guestUsers.put(10, null);
        guestUsers.put(11, null);
        guestUsers.put(12, null);
        guestUsers.put(13, null);
        guestUsers.put(14, null);
        for (int i = 15; i <= SeatModeEnum.SEAT_CAM_THIRTY.getSeatMode(); i++) {
            guestUsers.put(i, null);
        }
    }

    private void onOnoffChanged(PayloadWrapper wrapper) {
        Onoff onoff = (Onoff) wrapper.getPayload();
        if (onoff.isOn()) {
            guestOnly = true;
        } else {
            guestOnly = false;
        }

        // The pk board follows guestOnly only outside pk mode and only while the anchor is
        // present.
        if (!pkMode) {
            if (isAnchorAbsent()) {
                return;
            }
            if (guestOnly) {
                binding.partyPkBoard.show();
            } else {
                binding.partyPkBoard.hide();
            }
        }
    }

    private void showFirstChargeDialog() {
        // Skipped when entry data says first charge does not apply, or when the stored time falls
        // on today's date. Null entry data does not block it.
        if(liveEntryData != null && !liveEntryData.isFirstCharge())return;
        NewFunctionRepo repo = new NewFunctionRepo();
        long enable = repo.isFirstRechargeEnable();
        if (TimeUtils.isSameDay(System.currentTimeMillis(), enable)) {
            return;
        }
        repo.setFirstRechargeEnable(true);

        long time = getNextTimeLeft();
        String url = BaseUrlManager.getH5BaseUrl() + "/modules/firstcharge/index.html?width=375&height=640&countdown=" + time;
        String finalUrl = PageRouter.appendRoomParams(url, currentUserId(), getLiveId());
        WebViewDialog.newInstance(finalUrl, false).show(getChildFragmentManager(), "WebViewDialog");
    }

    /**
     * Returns 0 when no live is known. When the anchor is absent, the live is read from
     * liveEntryData, and getLiveFull() is expected to be non-null.
     */
    private long getLiveId() {
        Live live;
        if (isAnchorAbsent()) {
            live = liveEntryData != null ? liveEntryData.getLiveFull().getLive() : null;
        } else {
            live = anchor.getLive();
        }
        if (live != null) return live.getLiveId();
        else return 0;
    }

    private void updateSeatLayout() {
        if (binding != null) {
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            int maxWidth = DensityUtils.dpToPx(64);
            // The x value centres a 64dp item. For example, with a 1080px screen at density 3,
            // (1080 - 192) / 2 = 444px. The y value sits 46dp below the seat list.
            int paddingHor = (screenWidth - maxWidth) / 2;
            PointF center = new PointF(paddingHor, binding.recyclerSeats.getBottom() + DensityUtils.dpToPx(46));
            binding.seatGiftLayout.setCenterPoint(center);

            // Points are rebuilt for every seat key, in guestUsers order.
            seatPoints.clear();
            Set<Integer> set = guestUsers.keySet();
            for (Integer index : set) {
                PointF seatPosition = getSeatPosition(index);
                seatPoints.put(index, seatPosition);
            }
            binding.seatGiftLayout.setSeatPoint(seatPoints);
            // Entry animations and gifts are enabled only once seat points exist.
            binding.liveEntryAnim.setAnimEnable(true);
            leaVipEntryBinding.getRoot().setAnimEnable(true);
            giftEnabled = true;
            // The listener is removed so this layout pass runs once.
            binding.recyclerSeats.removeOnLayoutChangeListener(layoutChangeListener);
            showSeatGuide();
        }
    }

    private void showStaticTip(String url) {
        if (ClickUtils.isFastClick(lvnNotifyBinding.getRoot())) {
            return;
        }
        openRewardUrl(url);
    }

    private void openDiamondChest() {
        if (liveEntryData == null) return;
        DiamondChest diamondChest = liveEntryData.getDiamondChest();
        if (diamondChest == null) return;
        String url = PageRouter.appendRoomParams(diamondChest.getJumpUrl(), currentUserId(), getLiveId());
        initDiamondWebView();
        if (binding != null && webView != null) {
            binding.frameContainer.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    private void onGuestLiveHello(PayloadWrapper wrapper) {
        GuestLiveHello guestLiveHello = (GuestLiveHello) wrapper.getPayload();
        if (guestLiveHello != null && guestLiveHello.getUser() != null) {
            binding.pubView.onPayload(wrapper);
        }
    }

    private void stopSound(int seatIndex) {
        // Maps a seat to its playing stream id. A seat with no entry stops nothing.
        Integer id = seatIndexMap.get(seatIndex);
        if (id != null) {
            soundPool.stop(id);
        }
    }

    private void loadSeatData(int i) {
        showDefaultLoading();
        audioViewModel.sendSeatLock(getLiveId(), true, i).observe(this, result -> handleResult(result));
    }

    private void showUserCard(long uid) {
        Live live = getCurrentLive();
        showUserProfile(live, uid);
    }

    private Live getCurrentLive() {
        Live live;
        if (isAnchorAbsent()) {
            live = liveEntryData != null ? liveEntryData.getLiveFull().getLive() : null;
        } else {
            live = anchor.getLive();
        }
        return live;
    }

    private void checkOwnerSeat(int position) {
        if (!isAnchorAbsent()) {
            UserBase userBase = anchor.getUserBase();
            if (userBase != null) {
                long x = (long) position;
                long y = userBase.getUid();
                int seatGone = x < y ? -1 : (x == y ? 0 : 1);
            }
        }
    }

    private void onConfirmClick(ConfirmDialog dialog, View view) {
        observePartyBoard();
        dialog.dismissAllowingStateLoss();
    }

    private void onRefreshSeats() {
        shareAnchor();
    }

    private void showFollowRemind() {
        if (!followed) {
            FollowRemindDialog.newInstance(anchor).show(getChildFragmentManager(), "followRemindDialog");
        }
    }

    /**
     * Flag 0 removes seat 0 from activeSeats, and failing that from adminSeatMap. Flag 1 adds it
     * to activeSeats, or when already there removes it from adminSeatMap. Flag 2 removes it from
     * activeSeats, or when absent adds it to adminSeatMap. The checks test for a value of 0, while
     * removals and puts use key 0. Other flags change nothing.
     */
    private void updateSeatSlots(int flag) {
        if (flag != 0) {
            if (flag != 1) {
                if (flag == 2) {
                    if (activeSeats.containsValue(0)) {
                        activeSeats.remove(0);
                    } else if (!adminSeatMap.containsValue(0)) {
                        adminSeatMap.put(0, 0);
                    }
                }
            } else if (!activeSeats.containsValue(0)) {
                activeSeats.put(0, 0);
            } else if (adminSeatMap.containsValue(0)) {
                adminSeatMap.remove(0);
            }
        } else if (activeSeats.containsValue(0)) {
            activeSeats.remove(0);
        } else if (adminSeatMap.containsValue(0)) {
            adminSeatMap.remove(0);
        }
    }

    private Long getCurrentUid() {
        User user = UserManager.getInstance().getUser();
        // 0 stands for no logged-in user.
        return (user != null) ? user.getUid() : 0L;
    }

    private void initSoundPool() {
        seatIndexMap = new HashMap<>();
        final AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(attrs)
                .build();
        // A failed load is only reported, and soundId keeps its previous value.
        try {
            soundId = soundPool.load(getContext(), 2131689474, 0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void notifyEmojiChanged(int position, LiveEmoji liveEmoji) {
        // Sent as a payload under "emoji" so the adapter can update just that seat. Without an
        // adapter, nothing is updated.
        Bundle bundle = new Bundle();
        bundle.putParcelable("emoji", liveEmoji);
        if (seatAdapter != null) {
            seatAdapter.notifyItemChanged(position, bundle);
        }
    }

    private void openGame() {
        // Exactly one game opens directly. Null, empty or several games show the panel.
        if (games != null && games.size() == 1) {
            String url = games.get(0).getGameUrl();
            PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
        } else {
            showGamePanel();
        }
    }

    private void setMicLayout(boolean isMicLayout) {
        if (binding == null) return;

        // Every constraint is cleared first so that anchors left over from the other mode can't
        // combine with the new ones.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.bannerSecond.getLayoutParams();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

        // The mic layout is 48dp, vertically centred on linearLayout and pinned to the left edge,
        // or the right edge in RTL. The other layout is 64dp above topConstraint at the right
        // edge, with an 8dp right and bottom margin.
        if (isMicLayout) {
            layoutParams.height = layoutParams.width = DensityUtils.dpToPx(48);
            layoutParams.topToTop = binding.linearLayout.getId();
            layoutParams.bottomToBottom = binding.linearLayout.getId();
            boolean isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.height = layoutParams.width = DensityUtils.dpToPx(64);
            layoutParams.bottomToTop = binding.topConstraint.getId();
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.setMargins(0, 0, DensityUtils.dpToPx(8), DensityUtils.dpToPx(8));
        }
        binding.bannerSecond.setLayoutParams(layoutParams);
    }

    private GameNotifView getGameNotifView() {
        // A ViewStub inflates only once, so the binding is kept and reused afterwards.
        if (gameNotifyBinding == null) {
            gameNotifyBinding = ViewstubGameNotifyBinding.bind(binding.stubBadge.inflate());
        }
        return gameNotifyBinding.getRoot();
    }

    private void appendSpecialBadge(LiveUser liveUser, StringBuilder sb) {

        String vipBadge = BadgeManager.getInstance().getSpecialBadge(liveUser);
        if (!TextUtils.isEmpty(vipBadge)) {
            // Appends an HTML image tag plus a non-breaking space. When the badge image is not yet
            // cached, an analytics event is logged, but the tag is appended anyway.
            sb.append("<img src='");
            sb.append(vipBadge);
            sb.append("'/>");
            sb.append("&nbsp;");
            if (ImageCache.getInstance().load(vipBadge) == null) {
                AnalyticsUtils.logEvent("specialId", vipBadge, liveUser);
            }
        }
    }

    private void showLvnTip(String url) {
        if (ClickUtils.isFastClick(sgnNotifyBinding.getRoot())) {
            return;
        }
        openRewardUrl(url);
    }

    private void syncSoundMute() {
        boolean soundMute = SoundSettingRepo.getInstance().getSoundMute();
        // Signal volume follows the mute setting whenever an engine exists: 0 when muted, 100
        // otherwise.
        if (RtcEngineManager.hasInstance()) {
            if (soundMute) {
                RtcEngineManager.requireInstance().setSignalVolume(0);
            } else {
                RtcEngineManager.requireInstance().setSignalVolume(100);
            }
        }

        // Music volume is touched only while the anchor is absent and the player is playing.
        if (!isAnchorAbsent()) {
            return;
        }
        if (PlayerController.getInstance().isPlaying() && RtcEngineManager.hasInstance()) {
            if (soundMute) {
                RtcEngineManager.requireInstance().setMusicVolume(0);
            } else {
                RtcEngineManager.requireInstance().setMusicVolume(100);
            }
        }

    }

}
