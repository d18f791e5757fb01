package com.lorbevia.mango.ui.audio.fragment;

import android.media.SoundPool;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.data.im.payload.BulletChat;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.audio.PartyPkBoard;
import com.lorbevia.mango.data.im.payload.audio.PartyPkSetting;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveFollow;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioGiftCombo;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.DiamondChest;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.PartySeat;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.data.model.manager.AudioRtcConnectionStateLiveData;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.IMStateLiveData;
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AnimSettingRepo;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubBulletNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLeaVipEntryBinding;
import com.lorbevia.mango.databinding.ViewstubLvnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.util.ImagePreloader;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.service.Media.MediaStateLiveData;
import com.lorbevia.mango.ui.audio.adapter.PartySeatAdapter;
import com.lorbevia.mango.ui.audio.dialog.AudioMoreDialog;
import com.lorbevia.mango.ui.audio.dialog.SeatManageDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.NavigationWebViewDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.PartyPkBoardView;
import com.lorbevia.mango.ui.widget.banner.BannerItem;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimator;
import com.lorbevia.mango.vm.AudioViewModel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioFragment extends BaseFragment
        implements View.OnClickListener, RtcEventListener, PartySeatListener {

    private long audienceCount;

    private long quickCount;

    private FragmentAudioBinding binding;
    private FragmentActivity activity;
    private AudioViewModel audioViewModel;
    private DialogStateListener listener;

    private ViewstubLvnNotifyBinding lvnNotifyBinding;

    private ViewstubLeaVipEntryBinding leaVipEntryBinding;

    private ViewstubBulletNotifyBinding bulletNotifyBinding;

    private ViewstubSgnNotifyBinding sgnNotifyBinding;

    private SVGAParser svgaDrawable;

    private List<Banner> banners;

    private ArrayList<Game> games;

    private Anchor anchor;
    private LiveEntryData liveEntryData;

    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();

    private AudioConfig audioConfig;
    private boolean followed;

    private UiHandler handler;

    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();

    private PartyPkBoard partyPkBoard;

    private boolean partyPkOn = false;

    private int lastSeat;

    private LinkedHashMap<Integer, Integer> activeSeats = new LinkedHashMap<>();

    private boolean guestOnly;

    private boolean hasLuckyBag = false;

    private PartySeatAdapter seatAdapter;

    private boolean giftEnabled = false;

    private boolean inviteLocked;

    private Map<Integer, Integer> seatIndexMap;

    private int partyRoomType = 0;

    private SoundPool soundPool;

    private final LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();

    private boolean inviteSent = false;

    private LinkedHashMap<Integer, Long> guestTimeMap = new LinkedHashMap<>();

    private boolean isShowMoreDialog = false;

    private Gift gift;

    /**
     * Runs later from a queue, possibly after the view is gone or the fragment detached, so
     * handleDelayedTask runs only while the binding exists and the fragment is still added.
     */
    private final Runnable delayedTaskRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && isAdded()) {
                handleDelayedTask();
            }
        }
    };

    private void loadBanners() {
        refreshBanner();
        banners = liveEntryData.getBanners(); //获取banner列表

        if (banners != null && !banners.isEmpty()) {
            // Cache sized to the banner count so every page stays bound while cycling.
            binding.banner.setItemViewCacheSize(banners.size());

            List<BannerItem> datas = new ArrayList<>();

            for (Banner banner : banners) {
                // Type 0 is treated as an image banner; any other type is dropped, so the list
                // handed to the banner can be shorter than the source list, even empty while the
                // banner is made visible.
                if (banner.getType() == Banner.BANNER_IMAGE || banner.getType() == 0) {
                    datas.add(new BannerItem(BannerItem.HybridType.HYBRID_BANNER_IMAGE, banner.getImgUrl()));
                } else if (banner.getType() == Banner.BANNER_WEB_VIEW) {
                    datas.add(new BannerItem(BannerItem.HybridType.HYBRID_BANNER_WEB_VIEW, banner.getImgUrl()));
                }
            }
            binding.banner.setVisibility(View.VISIBLE);
            binding.banner.setDatas(datas); //填入bannner
            binding.banner.start();
        } else {
            // INVISIBLE rather than GONE keeps the banner's space in the layout.
            binding.banner.setVisibility(View.INVISIBLE);
        }
    }

    private void startMusicFloating() {
        if (binding != null) {
            // Posting defers the start until the view's message queue runs it, after the current
            // layout pass.
            binding.musicFloating.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the posted task because the binding can be
                            // cleared between posting and running.
                            if (binding != null) {
                                binding.musicFloating.start();
                            }
                        }
                    });
        }
    }

    /**
     * isEnabled is unboxed in both conditions, so it must not be null.
     */
    private void updateMicControl(Boolean isEnabled) {
        if (binding == null) {
            return;
        }
        // The local video toggle only applies when an RTC instance exists; the close button is
        // updated either way.
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().enableLocalVideo(isEnabled);
            if (isEnabled) {
                binding.partyCamLayer.show();
            }
        }
        binding.closeImage.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    private void onHeaderClick(View v) {
        showLeaveConfirmDialog();
    }

    private void showRuleDialog() {
        String ruleUrl = BaseUrlManager.getH5BaseUrl() + "/modules/rules/rule-4v4.html?width=375&height=480";
        ruleUrl = PageRouter.appendLiveParams(ruleUrl, getLiveId());
        final NavigationWebViewDialog navigationWebViewDialog =
                NavigationWebViewDialog.newInstanceWithHeight(
                        ruleUrl, currentUserId(), getLiveId(), 350);
        navigationWebViewDialog.show(getChildFragmentManager(), "NavigationWebViewDialog");
    }

    private void updateGames() {
        games = (ArrayList<Game>) liveEntryData.getGames();
        if (games != null && !games.isEmpty()) {
            binding.svgaEffect.setVisibility(View.VISIBLE);
            // One game shows its image; two or more play the asset animation instead.
            if (games.size() == 1) {
                loadAvatar(games.get(0).getImgUrl());
            } else {
                loadSvgaBackground();
            }
        } else {
            binding.svgaEffect.setVisibility(View.GONE);
        }
    }

    private void updateUnreadBadge(int unreadCount) {
        if (isAnchor()) {
            // The anchor's unread indicator is badgeImage, everyone else's is shareImage;
            // INVISIBLE keeps the slot's space.
            binding.badgeImage.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            binding.shareImage.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void loadDynamicBanners() {
        initBanner2();
        List<DiamondChest> chestList = liveEntryData.getDynamicBannerList();
        if (chestList != null && !chestList.isEmpty()) {
            // dynamicBanners is a LinkedHashMap, so banners keep first-insertion order; with no
            // chests the second banner keeps whatever data it already had.
            FloatingUtils.addChests(chestList, dynamicBanners);
            binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
        }
    }

    private void appendUserBadge(LiveUser liveUser, StringBuilder buffer) {
        String badgeUrl = BadgeManager.getInstance().getBadgeUrl(liveUser);
        if (!TextUtils.isEmpty(badgeUrl)) {
            // The badge is written as an HTML img tag plus a non-breaking space, so the buffer is
            // meant for HTML rendering.
            buffer.append("<img src='");
            buffer.append(badgeUrl);
            buffer.append("'/>");
            buffer.append("&nbsp;");
            // 缓存中没有时预先加载
            if (ImageCache.getInstance().load(badgeUrl) == null) {
                ImagePreloader.preload("club", badgeUrl, liveUser);
            }
        }
    }

    private void setQuickCount(Long count) {
        quickCount = count;
        if (gift != null) {
            gift.setQuickCount(count);
        }
    }

    // 派对PK ========================================================

    private void handlePartyPkSetting(PayloadWrapper wrapper) {
        PartyPkSetting partyPkSetting = (PartyPkSetting) wrapper.getPayload();
        // Only a value of 1 turns the PK on; any other value counts as off.
        partyPkOn = partyPkSetting.getBattleOn() == 1;

        // Without a party config only the on/off flag changes; the PK layout and seat slots stay
        // as they were.
        if (audioConfig != null) {
            audioConfig.setBattleJoin(partyPkSetting.getBattleJoin());
            audioConfig.setBattleOn(partyPkSetting.getBattleOn());
            audioConfig.setBattleTime(partyPkSetting.getBattleTime());
            setPkLayout(audioConfig.getBattleOn() == 1);
            updateSeatSlots(partyPkSetting.getBattleJoin());
            syncGuestSeats();
        }
    }

    // 视图状态响应
    // ========================================================

    private void observeLiveData() {
        // Observers are tied to this fragment's lifecycle; media playback state is only tracked
        // for the anchor.
        UnreadCountLiveData.getInstance().observe(this, unreadCount -> updateUnreadBadge((int) unreadCount));
        IMStateLiveData.getInstance().observe(this, this::onImStateChanged);
        AudioRtcConnectionStateLiveData.getInstance().observe(this, this::onRtcStateChanged);
        if (isAnchor()) {
            MediaStateLiveData.getInstance().observe(this, this::updatePlayState);
        }
    }

    private void showVersionUpdateDialog(String message) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        // Not cancelable, so only the two buttons can close the update prompt.
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage(message);
        confirmDialog.setShowCancel(true);
        confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkListener(v -> onConfirmClick(confirmDialog, v));
        confirmDialog.show(getChildFragmentManager(), "version_update_dialog");
    }

    private void refreshLiveInfo() {
        LiveFull liveFull = liveEntryData.getLiveFull();
        // No full live data means nothing here is refreshed, not even the seat mode.
        if (liveFull == null) {
            return;
        }
        audioConfig = getPartyDetail();
        if (audioConfig != null) {
            // The config's max position replaces the default nine-seat mode and is pushed to the
            // view model.
            seatMode = audioConfig.getMaxPosition();
            partyRoomType = audioConfig.getPartyRoomType();
            audioViewModel.setMaxPositionValue(seatMode);
        }

        // partyRoomType is compared to an enum ordinal, so reordering the enum constants changes
        // which rooms load the guest list.
        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            requestGuestList();
        }
        Live live = liveFull.getLive();
        if (live == null) {
            // The guest list request above is still made when the live object is missing.
            return;
        }
        if (isAnchor()) {
            binding.sideImage.setVisibility(View.VISIBLE);
        } else {
            // For viewers anchor must be non-null here; a missing relation leaves the follow state
            // unchanged.
            Relation relation = anchor.getRelation();
            if (relation != null) {
                updateFollowState(relation);
            }
        }
        updateGuestIncome(live.getDiamondSum());
        audienceCount = live.getAudienceCount();
        binding.countText.setText(NumberFormatUtils.format(audienceCount));
    }

    private void initLvnNotifyView() {
        if (binding == null) {
            return;
        }
        // A ViewStub can only be inflated once; a second call throws, so this must run only once
        // per view.
        View stubView = binding.stubSide.inflate();
        lvnNotifyBinding = ViewstubLvnNotifyBinding.bind(stubView);
        lvnNotifyBinding.getRoot().setVisibility(View.INVISIBLE);
        lvnNotifyBinding.getRoot().setOnViewClickListener(this::onLvnNotifyClick);
    }

    private void setSeatTimeMap(LinkedHashMap<Integer, Long> data) {
        guestTimeMap = data;
    }

    private void onSeatManageConfirm(int position, SeatManageDialog dialog, View v) {
        // With an invite already sent, a seat tap offers a move instead of joining; joining also
        // requires a logged-in user.
        if (inviteSent) {
            showPkMoveDialog(position);
        } else if (checkLoginOrRedirect()) {
            observeSeatJoin(position);
        }
        // The dialog closes in every branch, including when the login check fails.
        dialog.dismissAllowingStateLoss();
    }

    // 弹幕
    // ========================================================

    private void handleBulletChat(PayloadWrapper wrapper) {
        BulletChat bulletChat = (BulletChat) wrapper.getPayload();
        // The HTML form is built before showing; if the bullet view was never inflated the chat is
        // dropped.
        bulletChat.setHtml();
        if (bulletNotifyBinding != null) {
            bulletNotifyBinding.getRoot().showBullet(bulletChat);
        }
    }

    private void showVipEntry(LiveVipEntry liveVipEntry) {
        if (leaVipEntryBinding == null) {
            return;
        }
        leaVipEntryBinding.getRoot().showEntry(liveVipEntry);
    }

    private String getAvatarUrl() {
        String avatarUrl;
        if (isAnchor()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                avatarUrl = user.getAvatar();
            } else {
                // An empty string stands in when the anchor has no loaded user.
                avatarUrl = "";
            }
        } else {
            avatarUrl = anchor.getUserBase().getAvatar();
        }
        return avatarUrl;
    }

    private void initSgnNotifyView() {
        if (binding == null) {
            return;
        }
        View stubView = binding.stubRight.inflate();
        sgnNotifyBinding = ViewstubSgnNotifyBinding.bind(stubView);
        sgnNotifyBinding.getRoot().setVisibility(View.INVISIBLE);
        sgnNotifyBinding.getRoot().setOnViewClickListener(this::onSgnNotifyClick);
    }

    private void handleLiveVipEntry(PayloadWrapper wrapper) {
        LiveVipEntry liveVipEntry = (LiveVipEntry) wrapper.getPayload();
        String quality = liveVipEntry.getQuality();
        // Quality values are matched exactly, including the spelling "HIGHT"; the top tier plays
        // only when the supercar setting is on, and unknown qualities show nothing.
        if ("HIGHT".equals(quality)) {
            if (AnimSettingRepo.getSupercarToggle()) {
                binding.liveAnimLayer.showSupercar(liveVipEntry);
            }
        } else if ("MIDDLE".equals(quality) || "LOW".equals(quality)) {
            showVipEntry(liveVipEntry);
        }
    }

    // 关注主播
    // ========================================================

    private void updateFollowState(Relation relation) {
        // A null relation counts as not followed.
        followed = relation != null && relation.follow();
    }

    private void showWarmDialog(PayloadWrapper wrapper) {
        LiveText liveText = (LiveText) wrapper.getPayload();
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(liveText.getText());
        confirmDialog.setShowCancel(false);
        confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.show(getChildFragmentManager(), "warmDialog");
    }

    private String getCoverUrl() {
        String coverUrl;
        if (isAnchor()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                coverUrl = user.getAvatar();
            } else {
                coverUrl = "";
            }
        } else {
            coverUrl = anchor.getLive().getCover();
        }
        return coverUrl;
    }

    private void refreshLuckyBagAndPk() {
        if (liveEntryData == null) {
            return;
        }
        DiamondChest luckyBag = liveEntryData.getLuckyBag();
        // The lucky bag flag only tracks presence, not contents.
        hasLuckyBag = luckyBag != null;
        audioConfig = getPartyDetail();
        if (audioConfig != null) {
            setPkLayout(audioConfig.getBattleOn() == 1);
            // The countdown and board restore only apply while a party PK is running.
            if (audioConfig.isPartyPk()) {
                startPkCountdown(audioConfig.getCountdown());
                if (partyPkBoard != null) {
                    binding.partyPkBoard.updateFromBoard(partyPkBoard);
                }
            }
            updateSeatSlots(audioConfig.getBattleJoin());
            syncGuestSeats();
        }
        // Set on every call, replacing any earlier listener, even when there is no party config.
        binding.partyPkBoard.setOnActionListener(
                new PartyPkBoardView.ActionListener() {
                    @Override
                    public void onCancel() {
                        showRuleDialog();
                    }

                    @Override
                    public void onConfirm() {
                        showRuleDialog();
                    }

                    @Override
                    public void onStart() {
                        // The anchor can always start a PK; others only when guestOnly is set.
                        if (isAnchor()) {
                            startPartyPk();
                        } else {
                            if (guestOnly) {
                                startPartyPk();
                            }
                        }
                    }
                });
    }

    private void handleJoinResult(int position, ApiResult result) {
        if (result.isSuccess()) {
            audioViewModel.postSeatEvent(position);
        } else if (result.getCode() == ResultCode.F_SEAT_OCCUPIED) {
            showErrorMessage(result.getMessage());
        } else if (result.getCode() == ResultCode.F_LOW_VERSION) {
            showVersionUpdateDialog(result.getMessage());
        } else {
            showErrorMessage(result.getMessage());
        }
    }

    private void onLayoutChanged(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        Logger.e("AudioFragment", "OnLayoutChangeListener");
        RecyclerView.LayoutManager layoutManager = binding.recyclerSeats.getLayoutManager();
        // Skips relayout until the seat grid has items, so layout changes before the seats load do
        // nothing.
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return;
        }
        updateSeatLayout();
    }

    private void onSeatKickConfirm(int position, SeatManageDialog dialog, View v) {
        requestSeatState(position);
        dialog.dismissAllowingStateLoss();
    }

    private void handleLiveFollow(PayloadWrapper wrapper) {
        LiveFollow liveFollow = (LiveFollow) wrapper.getPayload();
        // The current follow state is stamped into the payload before it reaches the public chat.
        liveFollow.setFollowed(followed);
        binding.pubView.addMessage(wrapper);
    }

    private boolean isTagDifferent(long tagUid) {
        Object tag = binding.roundContainer.getTag();
        if (tag instanceof Long) {
            // A missing or non-Long tag always counts as different.
            return (long) tag != tagUid;
        }
        return true;
    }

    private void loadSvgaBackground() {
        MangoGlide.with(this)
                .asSvga()
                .override(375)
                .load("file:///android_asset/svga/mango_play.svga")
                .error(2131166364)
                .into(
                        new com.bumptech.glide.request.target.ImageViewTarget<SVGAVideoEntity>(binding.svgaEffect) {
                            @Override
                            protected void setResource(@Nullable SVGAVideoEntity resource) {
                                // A failed load leaves the view untouched; the binding check
                                // covers a load finishing after the view is destroyed.
                                if (resource == null) {
                                    return;
                                }
                                if (binding != null) {
                                    binding.svgaEffect.setImageDrawable(new SVGADrawable(resource));
                                    binding.svgaEffect.startAnimation();
                                }
                            }
                        });
    }

    private Long getUserShortId() {
        long userShortId;
        if (isAnchor()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                userShortId = user.getShortId();
            } else {
                // 0 stands in when the anchor has no loaded user; the result is boxed to Long.
                userShortId = 0;
            }
        } else {
            userShortId = anchor.getUserBase().getShortId();
        }
        return userShortId;
    }

    private void initSeatList() {
        seatAdapter = new PartySeatAdapter(seatMode, buildPartySeats());
        seatAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        // Rapid repeat taps on the same view are ignored.
                        if (ClickUtils.isFastClick(view)) {
                            return;
                        }
                        PartySeat partySeat = (PartySeat) adapter.getData().get(position);
                        if (partySeat != null) {
                            handleSeatClick(partySeat, position);
                        }
                    }
                });
        // The span count and per-position span sizes both come from the adapter, so seat cells can
        // take different widths.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), seatAdapter.getSpanCount());
        layoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return seatAdapter.getSpanSize(position);
                    }
                });

        // Cleared so holders built under an earlier layout manager are not reused by the new one.
        binding.recyclerSeats.getRecycledViewPool().clear();
        binding.recyclerSeats.setLayoutManager(layoutManager);
        // Cache sized to the seat count so every seat view stays bound.
        binding.recyclerSeats.setItemViewCacheSize(seatAdapter.getItemCount());

        seatAdapter.bindToRecyclerView(binding.recyclerSeats);

        setupSeatListLayout();
    }

    private void handleAudioGift(PayloadWrapper wrapper) {
        AudioGift audioGift = (AudioGift) wrapper.getPayload();
        // While gifts are disabled the whole payload is ignored, including its chat message.
        if (giftEnabled) {
            binding.rewardLayout.addCombo(new AudioGiftCombo(audioGift));
            binding.seatGiftLayout.showGift(audioGift);
            // Lucky-box gifts always go to the public chat; other gifts only when showInPub
            // allows.
            if (audioGift.getRGift() != null && audioGift.getRGift().isRShow()) {
                showLuckyBoxAnim(audioGift);
                binding.pubView.addMessage(wrapper);
            } else {
                if (audioGift.isCp()) { // CP 礼物
                    binding.liveAnimLayer.showCp(audioGift);
                } else {
                    showGift(audioGift);
                }
                if (audioGift.showInPub()) {
                    binding.pubView.addMessage(wrapper);
                }
            }
        }
    }

    private void showMoreDialog() {
        AudioMoreDialog moreDialog = AudioMoreDialog.newInstance();
        moreDialog.setListener(new AudioMoreDialog.MoreActionListener() {
            @Override
            public void onWebOptionSelected(WebOption option) {
                openWebOption(option);
            }

            @Override
            public void onStoreClick() {
                showStoreDialog();
            }

            @Override
            public void onSupercarToggle() {
                showSuperCarDialog();
            }

            @Override
            public void onShare() {
                onRefreshSeats();
            }

            @Override
            public void onMusicClick() {
                // The music dialog opens only when all required permissions are held; otherwise
                // they are requested.
                if (PermissionUtils.isGranted(activity, PermissionUtils.requiredPermissions())) {
                    showMusicDialog();
                } else {
                    requestMusicPermission();
                }
            }

            @Override
            public void onMuteChanged(boolean muted) {
                syncSoundMute();
            }

            @Override
            public void onSoundClick() {
                showSoundSetting();
            }

            @Override
            public void onBackgroundClick() {
                showBackgroundDialog();
            }

            @Override
            public void onSeatModeClick() {
                // An owner seat opens the camera settings instead of the seat settings.
                if (checkOwnerSeat()) {
                    showCamSettingDialog();
                } else {
                    showSeatSettingDialog();
                }
            }

            @Override
            public void onLiveCenterClick() {
                openHostCenter();
            }

            @Override
            public void onRefresh() {
                loadUserRelation();
            }
        });
        moreDialog.show(getChildFragmentManager(), "AudioMoreDialog");
    }

    private void playRewardAnimation(
            int position, View view, final AppCompatTextView tvCombo) {
        Animation animation = ComboAnimator.create(getContext());
        animation.setStartTime(500L);
        animation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation anim) {
                        // The combo counter stays hidden while the view animates and appears only
                        // once it ends.
                        tvCombo.setVisibility(View.VISIBLE);
                        addComboView(position, tvCombo);
                    }

                    @Override
                    public void onAnimationStart(Animation anim) {
                        tvCombo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation anim) {}
                });
        view.startAnimation(animation);
    }

    private String getUserName() {
        String userName;
        if (isAnchor()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                userName = user.getName();
            } else {
                userName = "";
            }
        } else {
            userName = anchor.getUserBase().getName();
        }
        return userName;
    }
}
