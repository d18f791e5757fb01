package com.lorbevia.mango.ui.audio.fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.PartyInvite;
import com.lorbevia.mango.data.im.payload.audio.PartyPkBoard;
import com.lorbevia.mango.data.im.payload.audio.PartyPkEnd;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LuckyBag;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.NameplateViewBinding;
import com.lorbevia.mango.databinding.SpecialidViewBinding;
import com.lorbevia.mango.databinding.ViewstubGameNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLeaVipEntryBinding;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubLvnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubThirdLineNotifyBinding;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.SurfaceTransition;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.dialog.SuperCarToggleDialog;
import com.lorbevia.mango.ui.live.adapter.SimpleAudienceAdapter;
import com.lorbevia.mango.ui.live.dialog.LiveRemindDialog;
import com.lorbevia.mango.ui.live.dialog.SuperMangoHelpDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.ui.widget.banner.DynamicHybridBannerAdapter;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AudioFragment extends BaseFragment implements View.OnClickListener, RtcEventListener, PartySeatListener {

    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();

    private FragmentActivity activity;
    private FragmentAudioBinding binding;
    private ViewstubLvnNotifyBinding lvnNotifyBinding;
    private ViewstubSgnNotifyBinding sgnNotifyBinding;
    private ViewstubThirdLineNotifyBinding thirdLineNotifyBinding;
    private ViewstubGameNotifyBinding gameNotifyBinding;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;

    private ViewstubLeaVipEntryBinding leaVipEntryBinding;

    private Anchor anchor;
    private boolean followed;
    private UiHandler handler;

    private List<Banner> banners;
    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();

    private boolean camBusy = false;

    private float dragX;
    private boolean guestOnly;

    private Gift gift;
    private ArrayList<Game> games;
    /**
     * Keyed by seat position, where 0 is the host.
     */
    private final LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Long> guestJoinTimes = new LinkedHashMap<>();

    private boolean inviteSent = false;
    /**
     * -1 means the current user holds no seat, and 0 is the host seat.
     */
    private int selectedSeat = -1;
    private LinkedHashMap<Integer, Long> guestTimeMap = new LinkedHashMap<>();
    private boolean flagX = false;
    private int bottomOffset = 0;

    private PartyPkBoard partyPkBoard;
    private boolean pkMode = false;
    private boolean bannerVisible = false;
    private LinkedHashMap<Long, Long> payMap = new LinkedHashMap<>();
    private int seatStage = 1;
    private boolean luckyBagShown = false;

    private GiftViewModel giftViewModel;
    private AudioViewModel audioViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;

    private LiveEntryData liveEntryData;

    private AudioConfig audioConfig;

    private SimpleAudienceAdapter audienceAdapter;

    private void setSortMode(Integer mode) {
        // Auto-unboxing throws NullPointerException for a null mode.
        seatStage = mode;
    }

    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable may fire after the view is gone, so it checks for both a binding and an
            // attached fragment.
            if (binding != null && isAdded()) {
                refreshCamData();
            }
        }
    };

    private void onPkBoard(PayloadWrapper wrapper){
        PartyPkBoard board = (PartyPkBoard) wrapper.getPayload();
        // The field is overwritten before the null check, so a null payload clears the stored
        // board.
        partyPkBoard = board;
        if (board == null) return;
        // The countdown starts only outside PK mode and only once entry data has been bound.
        if (!pkMode && liveEntryData != null){
            startPkCountdown(board.getCountdownSeconds());
        }
        Logger.logWarn("AudioFragment", "onPkBoard");
        List<PartyPkBoard.PkUser> rankList = board.getUserList();
        // A null or empty rank list keeps the previous payMap. Otherwise the map is replaced as a
        // whole, and a repeated uuid keeps its last score.
        if (rankList != null && !rankList.isEmpty()){
            // builds score snapshot by uid
            LinkedHashMap<Long, Long> snapshot = new LinkedHashMap<>();
            for (PartyPkBoard.PkUser item : rankList){
                snapshot.put(item.getUuid(), item.getScore());
            }
            payMap = snapshot;
            applyPkRevenue(snapshot);
        }
        binding.partyPkBoard.setBoard(board);
    }

    private void setAllGuestsPk(boolean enabled){
        // An empty seat map returns without refreshing seats, and null seat entries are skipped.
        if (guestUsers.isEmpty()) return;
        for (GuestLiveUser guestLiveUser : guestUsers.values()){
            if (guestLiveUser == null) continue;
            guestLiveUser.setPk(enabled);
        }
        refreshSeats();
    }

    private void onPkEnd(PayloadWrapper wrapper){
        PartyPkEnd end = (PartyPkEnd) wrapper.getPayload();
        // The board is cleared even when the end payload is null.
        partyPkBoard = null;
        if (end == null) return;
        Logger.logWarn("AudioFragment", "onPkEnd");
        pkMode = false;
        binding.partyPkResult.show(end);
        // Eight seconds after the result is shown, the board becomes expanded when the anchor is
        // absent or the room is guest-only, otherwise collapsed, and the score map is cleared.
        ThreadManager.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAnchorAbsent()){
                    binding.partyPkBoard.showExpanded();
                }else if (guestOnly){
                    binding.partyPkBoard.showExpanded();
                }else{
                    binding.partyPkBoard.showCollapsed();
                }
                resetPayMap();
            }
        }, 8000L);
        // This runs right away, not after the delay, and re-enables PK on every seat only when
        // battleOn is exactly 1.
        setAllGuestsPk(audioConfig.getBattleOn() == 1);
    }

    private void setViewsAlpha(float alpha) {
        if (binding != null) {
            binding.linearLayout.setAlpha(alpha);
            binding.countText.setAlpha(alpha);
            if (lvnNotifyBinding != null) lvnNotifyBinding.getRoot().setAlpha(alpha);
            if (sgnNotifyBinding != null) sgnNotifyBinding.getRoot().setAlpha(alpha);
            if (thirdLineNotifyBinding != null) thirdLineNotifyBinding.getRoot().setAlpha(alpha);
            if (gameNotifyBinding != null) gameNotifyBinding.getRoot().setAlpha(alpha);
            binding.rewardLayout.setAlpha(alpha);
            binding.svgaCrown.setAlpha(alpha);
            binding.svgaFlower.setAlpha(alpha);
            binding.svgaRing.setAlpha(alpha);
            binding.stubTool.setAlpha(alpha);
            binding.banner.setAlpha(alpha);
            binding.topConstraint.setAlpha(alpha);
            binding.frameContainer.setAlpha(alpha);
            binding.bannerSecond.setAlpha(alpha);
            binding.liveAnimLayer.setAlpha(alpha);
        }
    }

    private float getPanelOffset(){
        if (binding == null) return 0;
        // Example: bottomOffset 1920, container height 300, dp2px(15) at density 3 = 45, so the
        // offset is 1920 - 300 - 45 = 1575. bottomOffset stays 0 until updateScreenHeight runs.
        return bottomOffset - (binding.relativeContainer.getHeight()) - DensityUtils.dp2px(15);
    }

    private void showToast6(String message) {
        // Replace any existing ToastDialog to prevent duplicate dialog Fragment registration crash
        FragmentManager fm = getChildFragmentManager();
        Fragment existing = fm.findFragmentByTag("ToastDialog");
        if (existing != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(existing);
            // The commit is synchronous, so the old dialog is gone before the new one is added
            // under the same tag.
            ft.commitNowAllowingStateLoss();
        }
        ToastDialog.newInstance(message).show(getChildFragmentManager(), "ToastDialog");
    }

    /**
     * Seat 0 is the host seat and -1 means no seat. A guest's mute is applied only for a real
     * non-host seat.
     */
    private void applyMicState(Boolean mute) {
        camBusy = mute;
        if (isAnchorAbsent()) {
            setGuestMute(0, camBusy);
        } else if (selectedSeat != -1 && selectedSeat != 0) {
            setGuestMute(selectedSeat, camBusy);
        }
    }

    /**
     * The mute argument is not used; this only queues message 7.
     */
    private void scheduleSeatUpdate(Boolean mute) {
        handler.sendEmptyMessage(7);
    }

    private void onRoomRefresh(PayloadWrapper payload) {
        releaseSounds();
        if (isFourOrNineCam()){
            if (binding != null) binding.partyCamLayer.refresh();
        }
    }

    private void resetViews() {
        // The first lines use binding without a check, so binding must be non-null when this is
        // called.
        binding.svgaCrown.release();
        binding.svgaFlower.release();
        binding.svgaRing.release();
        binding.titleText.setText(2131756441);
        audienceAdapter.setNewData(new ArrayList<>());
        if (lvnNotifyBinding != null) lvnNotifyBinding.getRoot().release();
        if (sgnNotifyBinding != null) sgnNotifyBinding.getRoot().release();
        if (thirdLineNotifyBinding != null) thirdLineNotifyBinding.getRoot().release();
        if (gameNotifyBinding != null) gameNotifyBinding.getRoot().release();
        if (binding != null) {
            binding.rewardLayout.release();
            clearWebView();
        }
        if (leaVipEntryBinding != null) leaVipEntryBinding.getRoot().release();
        if (binding != null) {
            binding.pubView.clearMessages();
            binding.liveEntryAnim.release();
            binding.liveAnimLayer.release();
        }
        if (binding != null) binding.seatGiftLayout.release();
        if (binding != null) {
            binding.partyPkBoard.reset();
            binding.partyPkResult.dismiss();
        }

        if (binding != null){
            binding.banner.setDatas(null);
            binding.bannerSecond.setDatas(null);
            luckyBagShown = false;
            binding.topConstraint.setVisibility(View.GONE);
            binding.partyCamLayer.reset();
            SurfaceTransition.cancelAndReset(binding.overlayFrame, binding.roundContainer);
        }
    }

    private void observeUserStatus(long liveId) {
        // Seat 0 is sent when the anchor is absent. Otherwise selectedSeat is sent, which may
        // still be -1.
        int from = isAnchorAbsent() ? 0 : selectedSeat;
        audioEmojiViewModel.sendEmoji(liveId, currentUserId(), from).observe(this, this::handleResultError);
    }

    private void initBanner2() {
        binding.bannerSecond.setItemViewCacheSize(20);
        binding.bannerSecond.setAdapter(new DynamicHybridBannerAdapter(getContext(), currentUserId(), getLiveId()), false);
        binding.bannerSecond.isAutoLoop(true);
        binding.bannerSecond.setOnBannerListener(this::onBannerClick2);
    }

    private void onRemindDialogReply(LiveRemindDialog dialog, LiveChat chat, UserBase user, View view) {
        // The dialog is dismissed even when there is no chat to send.
        dialog.dismissAllowingStateLoss();
        if (chat != null) {
            sendRoomMessage(user, chat.getText());
        }
    }

    private void openCheckinPage() {
        String url = BaseUrlManager.getH5BaseUrl() + "/modules/checkin/index.html?tb=daily";
        PageRouter.showNavigationDialog(activity, this, url, currentUserId(), getLiveId());
    }

    private void bindEntryData(LiveEntryData data) {
        // The field is set first because initRtcEngine below reads its party config, and onPkBoard
        // starts a countdown only once this is non-null.
        this.liveEntryData = data;
        this.refreshLiveInfo();
        this.loadBanners();
        this.loadDynamicBanners();
        this.updateGames();
        this.initRtcEngine(this.liveEntryData.getPartyConfig());
        this.updatePartyRoomLayout();
        this.syncSoundMute();
        this.sendProportionTips();
        this.loadRoomGame();
        this.refreshLuckyBag();
        this.refreshLuckyBagAndPk();
        if (this.binding != null){
            this.binding.pubView.setTranslate(this.isTranslateEnabled());
        }

    }

    private void updateScreenHeight() {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The visible display frame excludes areas covered by system windows, so this height
        // shrinks while the soft keyboard is showing.
        bottomOffset = rect.height();
    }

    private int getVisibleHeight() {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    private void updateSelfSeat() {
        // Nothing happens until an invite has been sent and at least one seat is filled.
        if (!inviteSent || guestUsers.isEmpty()) return;

        for (GuestLiveUser gUser : guestUsers.values()) {
            if (gUser != null) {
                User user = UserManager.getInstance().getUser();
                // If the current user appears on more than one seat, the last one in insertion
                // order becomes selectedSeat.
                if (user != null && user.getUid() == gUser.getUid()) {
                    selectedSeat = gUser.getPosition();
                    AudioBroadcasterManager.getInstance().setSeatPosition(selectedSeat);
                    if (!isAnchorAbsent() && selectedSeat != -1 && selectedSeat != 0) {
                        setGuestMute(selectedSeat, camBusy);
                    }
                }
            }
        }
    }

    private boolean isRtlLayout(){
        Context context = getContext();
        // Returns false when the fragment has no context, for example before attach or after
        // detach.
        if (context != null){
            Resources resources = context.getResources();
            if (resources == null) return false;
            return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return false;
    }

    private void showSuperCarDialog() {
        SuperCarToggleDialog dialog = SuperCarToggleDialog.create();
        dialog.show(getChildFragmentManager(), "SuperCarToggleDialog");
    }

    private void loadGiftButtonSvga() {
        MangoGlide.with(this).asSvga().override(375).load("file:///android_asset/svga/gift_button.svga")
                .error(2131166386).into(new ImageViewTarget<SVGAVideoEntity>(binding.giftSvga) {
            @Override
            protected void setResource(@Nullable SVGAVideoEntity entity) {
                // A failed or empty load leaves both views untouched.
                if (entity == null) return;
                if (binding != null) {
                    binding.giftSvga.setImageDrawable(new SVGADrawable(entity));
                    binding.giftSvga.startAnimation();
                    binding.giftSvgaSecond.setImageDrawable(new SVGADrawable(entity));
                    binding.giftSvgaSecond.startAnimation();
                }
            }
        });
    }

    private void onLuckyBag(PayloadWrapper wrapper) {
        LuckyBag luckyBag = (LuckyBag) wrapper.getPayload();
        if (luckyBag != null && binding != null) {
            // The flag follows the payload either way, but the banner list is updated only when
            // the bag is shown. Hiding it leaves existing banners in place.
            luckyBagShown = luckyBag.getShow();
            DynamicBanner dynamicBanner = new DynamicBanner(luckyBag.getUrl(), luckyBag.getExpireTime(),
                    luckyBag.getCountDownSecond());
            if (luckyBagShown) {
                FloatingUtils.addBanner(dynamicBanner, dynamicBanners);
                // The LinkedHashMap keeps insertion order, so banners appear in the order they
                // were added.
                binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
                adjustLayoutParams(bannerVisible);
            }
        }
    }

    // renders the user's nameplate into a bitmap off the main thread and caches it
    private static void renderNameplate(LiveUser user, Bitmap background) {
        ThreadManager.getInstance().execute(() -> {
            Context context = MangoApplication.getInstance().getApplicationContext();
            NameplateViewBinding viewBinding = NameplateViewBinding.inflate(LayoutInflater.from(context), null, false);
            viewBinding.nameplateText.setBackground(BitmapUtils2.toDrawable(context, background));
            viewBinding.nameplateText.setText(user.getFansGroup().getNameplate());
            // Mode 0 is UNSPECIFIED, so the root measures at its natural content size. The spec
            // value itself is 0.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            viewBinding.getRoot().measure(measureSpec, measureSpec);
            // Only below API level 23 does the root get explicit layout params before drawing.
            // Since measureSpec is 0, both width and height are set to 0.
            if (Build.VERSION.SDK_INT < 23) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(measureSpec, measureSpec);
                viewBinding.getRoot().setLayoutParams(params);
            }
            Bitmap rendered = BadgeManager.getInstance()
                    .createBitmap(viewBinding.getRoot(), viewBinding.getRoot().getMeasuredWidth(), viewBinding.getRoot().getMeasuredHeight());
            if (rendered != null) {
                // The finally block recycles both bitmaps even if the cache put throws, so the
                // background passed in belongs to this task and the caller must not use it
                // afterwards. When createBitmap returns null, neither bitmap is recycled here.
                try {
                    ImageCache.getInstance().put(rendered, BadgeManager.getInstance().getNameplateKey(user));
                } finally {
                    if (!rendered.isRecycled()) {
                        rendered.recycle();
                    }
                    if (!background.isRecycled()) {
                        background.recycle();
                    }
                }
            }
        });
    }

    private void showSuperMangoHelpDialog() {
        SuperMangoHelpDialog dialog = SuperMangoHelpDialog.newInstance();
        dialog.setOnHelpClickListener(() -> requestSuperMangoHelp());
        dialog.show(getChildFragmentManager(), "superMangoHelpDialog");
    }

    private void initHandler() {
        handler = new UiHandler(this);
    }

    private void onLiveGiftTarget() {
        // The gift state is reset and combo hidden before the anchor is picked as the target.
        resetGiftState();
        giftViewModel.setComboShowing(Boolean.FALSE);
        selectGiftTarget("live", getAnchorUid());
    }

    private void onPartyInvite(PayloadWrapper wrapper) {
        PartyInvite invite = (PartyInvite) wrapper.getPayload();
        if (invite != null) {
            LiveUser inviter = invite.getUser();
            if (inviter != null) {
                // The invited flag is set before the dialog opens. Only the inviter's avatar and
                // name are passed on.
                audioViewModel.setInvited(true);
                UserBase user = new UserBase();
                user.setAvatar(inviter.getAvatar());
                user.setName(inviter.getName());
                showInviteDialog(user);
            }
        }
    }

    // renders the user's special id badge into a bitmap off the main thread and caches it
    private static void renderSpecialId(LiveUser user, Bitmap background) {
        ThreadManager.getInstance().execute(() -> {
            SpecialId specialId = user.getSpecialId();
            // Returning here leaves the background bitmap unrecycled, because the recycling only
            // happens after a bitmap is rendered.
            if (specialId == null) {
                return;
            }
            Context context = MangoApplication.getInstance().getApplicationContext();
            SpecialidViewBinding viewBinding = SpecialidViewBinding.inflate(LayoutInflater.from(context), null, false);
            viewBinding.specialIdText.setBackground(BitmapUtils2.toDrawable(context, background));
            viewBinding.specialIdText.setText(specialId.getDisplayCode());
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // which ends this worker task before anything is cached.
            viewBinding.specialIdText.setTextColor(Color.parseColor(specialId.getColor()));
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            viewBinding.getRoot().measure(measureSpec, measureSpec);
            if (Build.VERSION.SDK_INT < 23) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(measureSpec, measureSpec);
                viewBinding.getRoot().setLayoutParams(params);
            }
            Bitmap rendered = BadgeManager.getInstance()
                    .createBitmap(viewBinding.getRoot(), viewBinding.getRoot().getMeasuredWidth(), viewBinding.getRoot().getMeasuredHeight());
            if (rendered != null) {
                try {
                    ImageCache.getInstance().put(rendered, BadgeManager.getInstance().getSpecialIdKey(user));
                } finally {
                    if (!rendered.isRecycled()) {
                        rendered.recycle();
                    }
                    if (!background.isRecycled()) {
                        background.recycle();
                    }
                }
            }
        });
    }

    /**
     * The host is always stored under key 0. The host stays marked offline until a later update
     * changes that.
     */
    private void initHostSeat() {
        GuestLiveUser host = new GuestLiveUser();
        host.setHost(true);
        if (isAnchorAbsent()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                host.setUid(user.getUid());
                host.setUsername(user.getName());
                host.setHeadbox(user.getHeadwear());
                host.setAvatar(user.getAvatar());
                host.setVolumeUrl("file:///android_asset/svga/voice_volume.svga");
                host.setNameColor(user.getNameColor());
            }
        } else {
            // When the anchor is present, anchor must be non-null here. A null userBase still puts
            // a host entry with default uid and fields.
            UserBase userBase = anchor.getUserBase();
            if (userBase != null) {
                host.setUid(userBase.getUid());
                host.setUsername(userBase.getName());
                host.setHeadbox(userBase.getHeadwear());
                host.setAvatar(userBase.getAvatar());
                host.setVolumeUrl("file:///android_asset/svga/voice_volume.svga");
                host.setNameColor(userBase.getNameColor());
            }
        }
        host.setOffline(true);
        // For key 0 this map stores the host's uid.
        guestTimeMap.put(0, host.getUid());
        guestUsers.put(0, host);
    }

    private void onViewClick(View view) {
        handleViewClick();
    }

    private void scheduleNotices() {
        // Delays are 3 s for message 4, 15 s for 2, 25 s for 1 and 30 s for 3. Message 4 is sent
        // only when the user has no VIP level, and getUser() must not be null here.
        handler.sendEmptyMessageDelayed(1, 25000L);
        handler.sendEmptyMessageDelayed(2, 15000L);
        handler.sendEmptyMessageDelayed(3, 30000L);
        if (UserManager.getInstance().getUser().getVipLevelEnum() == null) {
            handler.sendEmptyMessageDelayed(4, 3000L);
        }
    }

    private void inflateLuckyBoxAnim() {
        if (binding != null) {
            // A ViewStub can be inflated only once; calling this again throws
            // IllegalStateException.
            luckyBoxAnimBinding = ViewstubLuckyBoxAnimBinding.bind(binding.luckyBoxStub.inflate());
            luckyBoxAnimBinding.getRoot().setVisibility(View.GONE);
        }
    }

    private void onUserCardRequest(long uid) {
        showUserCard(getLive(), uid);
    }

}
