package com.lorbevia.mango.ui.audio.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioGiftCombo;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.GuestSeat;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.PartySeat;
import com.lorbevia.mango.data.model.PartySeatType;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.TranslateResult;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubBulletNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLeaVipEntryBinding;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubThirdLineNotifyBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.audio.dialog.GuestInviteDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.gift.AudioGiftDialog;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.live.dialog.GamePanelDialog2;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.webview.WebViewDownloadListener;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.PubTextView;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.ui.widget.rewardlayout.AudioRewardLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimatorFactory;
import com.lorbevia.mango.ui.widget.risenum.RiseNumberTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.LiveUserViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.UserViewModel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class AudioFragment extends BaseFragment implements View.OnClickListener, RtcEventListener, PartySeatListener {

    private FragmentAudioBinding binding;

    private long anchorUid;

    private PayloadWrapper payloadWrapper;
    private AudioViewModel audioViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;

    private LiveViewModel liveViewModel;
    private UserViewModel userViewModel;
    private MiscViewModel miscViewModel;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;
    private UiHandler handler;
    /**
     * Defaults to the nine-seat layout.
     */
    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();
    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();
    private FixedWebView webView;
    /**
     * Keyed by seat index. Insertion order decides the order of buildPartySeats.
     */
    private final LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private LinkedHashSet<Integer> lockedSeats = new LinkedHashSet<>();
    private SVGAParser svgaDrawable;
    private boolean inviteSent = false;
    private AudioConfig audioConfig;
    private Anchor anchor;
    private LinkedHashMap<Integer, Long> guestTimeMap = new LinkedHashMap<>();
    private boolean inviteBlocked = false;
    private boolean pkMode = false;
    private boolean bannerVisible = false;
    private LiveEntryData liveEntryData;
    private LinkedHashMap<Integer, Integer> activeSeats = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Integer> adminSeatMap = new LinkedHashMap<>();
    private Map<Integer, Integer> seatIndexMap;
    private List<Banner> banners;

    private ArrayList<Game> games;

    private ViewstubBulletNotifyBinding bulletNotifyBinding;
    private ViewstubSgnNotifyBinding sgnNotifyBinding;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;

    private FragmentActivity activity;
    private DialogStateListener listener;
    private ViewstubLeaVipEntryBinding leaVipEntryBinding;
    private ViewstubThirdLineNotifyBinding thirdLineNotifyBinding;
    private boolean statusFlag;
    private long recordedValue;

    private void showGamePanel() {
        GamePanelDialog2 f = GamePanelDialog2.newInstance(getLiveId(), currentUserId(), games);
        f.show(getChildFragmentManager(), "gamePanelDialog2");
    }

    private void syncGuestSeats() {
        // Pushes the current seat maps to the activity-scoped AudioViewModel, so its observers see
        // them.
        audioViewModel.setGuestSeat(new GuestSeat(guestUsers, guestTimeMap, activeSeats, adminSeatMap));
    }

    private PubTextView.OnUsernameClickListener createUsernameListener() {
        return uid -> updateLiveState(uid);
    }

    private void initThirdLineNotify() {
        if (this.binding != null) {
            // A ViewStub can be inflated only once and a second call throws, so this must not run
            // twice for one binding.
            this.thirdLineNotifyBinding = ViewstubThirdLineNotifyBinding.bind(this.binding.stubLeft.inflate());
            this.thirdLineNotifyBinding.getRoot().setVisibility(View.INVISIBLE);
            this.thirdLineNotifyBinding.getRoot().setOnViewClickListener(jumpUrl -> openUrlIfVisible(jumpUrl));
        }
    }

    private void hideLuckyBoxAnim() {
        luckyBoxAnimBinding.luckyBoxAnimView.setVisibility(View.GONE);
    }

    /**
     * Marks the notification as "sweet" before binding. If the notify view is not inflated, the
     * action is still set but nothing is shown.
     */
    private void showSweetNotify(PayloadWrapper wrapper1) {
        LiveNotification notification = (LiveNotification) wrapper1.getPayload();
        notification.setAction("sweet");
        if (this.sgnNotifyBinding != null) {
            this.sgnNotifyBinding.getRoot().bindNotify(notification);
        }
    }

    private void showGiftDialog(String receiver, long targetUid) {
        AudioGiftDialog giftDialog;
        // A positive anchorUid selects the dialog variant that also takes anchorUid. Zero or a
        // negative value uses the plain one.
        if (this.anchorUid > 0) {
            giftDialog = AudioGiftDialog.newInstanceWithCount(getLiveId(), currentUserId(), getTargetUid(), receiver, true, anchorUid);
        } else {
            giftDialog = AudioGiftDialog.newInstance(getLiveId(), currentUserId(), getTargetUid(), receiver, true);
        }
        giftDialog.setViewReadyListener(() -> adjustForKeyboard());
        giftDialog.setCancelListener(di -> restoreViewPositions(di));
        giftDialog.show(getChildFragmentManager(), "AudioGiftDialog");
    }


    /**
     * Host revenue only goes up here. With 500 stored, 300 or 500 is ignored and returns false,
     * while 800 is stored and returns true. It also returns false when there is no self user.
     */
    private boolean updateHostRevenue(long hostRevenue) {
        GuestLiveUser anchorUser = getSelfUser();
        if (null != anchorUser && hostRevenue > anchorUser.getHostRevenue()) {
            anchorUser.setHostRevenue(hostRevenue);
            return true;
        }
        return false;
    }

    /**
     * Builds the seat list for the party grid in guestUsers insertion order. Type, video and pk
     * position are set on the deepCopy result, and that copy is what gets added.
     */
    private List<PartySeat> buildPartySeats() {
        List<PartySeat> data = new ArrayList<>();
        for (Integer id : guestUsers.keySet()) {
            PartySeat ps = new PartySeat(id, guestUsers.get(id));
            ps.setLock(lockedSeats.contains(id));
            ps.setPk(bannerVisible);
            ps.setSeatMode(seatMode);
            PartySeat aCopy = ps.deepCopy();
            // Four and nine camera layouts keep every seat in guestUsers with no index cap, and
            // only seat 0 is the host.
            if (isFourOrNineCam()) {
                if (id == 0) {
                    aCopy.setType(PartySeatType.HOST_SEAT);
                    if (isAnchorAbsent()) {
                        aCopy.setVideo(true);
                    }
                } else {
                    aCopy.setType(PartySeatType.GUEST_SEAT);
                }
                data.add(aCopy);
                continue;
            }
            // the two, twelve, fifteen and thirty seat layouts have no host seat
            if (this.seatMode == SeatModeEnum.SEAT_NINE.getSeatMode()) {
                if (id == 0) {
                    aCopy.setType(PartySeatType.HOST_SEAT);
                    if (audioConfig != null) {
                        aCopy.setPkPosition(audioConfig.getBattleJoin());
                    }
                } else {
                    aCopy.setType(PartySeatType.GUEST_SEAT);
                }
            } else if (this.seatMode == SeatModeEnum.SEAT_TWO.getSeatMode() ||
                    this.seatMode == SeatModeEnum.SEAT_TWELVE.getSeatMode() ||
                    this.seatMode == SeatModeEnum.SEAT_FIFTEEN.getSeatMode() ||
                    this.seatMode == SeatModeEnum.SEAT_CAM_THIRTY.getSeatMode()) {
                aCopy.setType(PartySeatType.GUEST_SEAT);
            } else {
                // Any mode not listed above is treated like nine-seat: seat 0 is the host and
                // takes the battle join position.
                if (id == 0) {
                    aCopy.setType(PartySeatType.HOST_SEAT);
                    if (audioConfig != null) {
                        aCopy.setPkPosition(audioConfig.getBattleJoin());
                    }
                } else {
                    aCopy.setType(PartySeatType.GUEST_SEAT);
                }
            }
            // Drops seats beyond the layout's size. In nine-seat mode, ids 0 to 11 give nine
            // entries (0 to 8), with seat 0 as host.
            if (this.seatMode == SeatModeEnum.SEAT_NINE.getSeatMode()) {
                if (id < 9) {
                    data.add(aCopy);
                }
            } else if (this.seatMode == SeatModeEnum.SEAT_TWO.getSeatMode()) {
                if (id < 2) {
                    data.add(aCopy);
                }
            } else if (this.seatMode == SeatModeEnum.SEAT_TWELVE.getSeatMode()) {
                if (id < 12) {
                    data.add(aCopy);
                }
            } else if (this.seatMode == SeatModeEnum.SEAT_FIFTEEN.getSeatMode()) {
                if (id < 15) {
                    data.add(aCopy);
                }
            } else if (this.seatMode == SeatModeEnum.SEAT_CAM_THIRTY.getSeatMode()) {
                if (id <= SeatModeEnum.SEAT_CAM_THIRTY.getSeatMode()) {
                    data.add(aCopy);
                }
            } else {
                if (id < 9) {
                    data.add(aCopy);
                }
            }
        }
        return data;
    }



    /**
     * Gift and audio models come from the activity, so other fragments and dialogs of the same
     * activity share their state. The rest belong to this fragment. All observers are tied to this
     * fragment's lifecycle.
     */
    private void initViewModels() {
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        audioEmojiViewModel = new ViewModelProvider(this).get(AudioEmojiViewModel.class);
        giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
        giftViewModel.getGiftIdLiveData().observe(this, createGiftObserver());
        LiveUserViewModel model = new ViewModelProvider(this).get(LiveUserViewModel.class);
        audioViewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        audioViewModel.getHostLiveEntry().observe(this,  v ->  bindEntryData(v));
        audioViewModel.getGuestLiveEntry().observe(this,  v ->  applyLiveEntry(v));
        audioViewModel.getSeatUserMap().observe(this, v -> setSeatTimeMap(v));
        audioViewModel.getSoundEnabled().observe(this, v -> setPanelVisible(v));
        audioViewModel.getLockTime().observe(this, v -> checkGuideAndShow(v));
        audioViewModel.getSeatLockedAll().observe(this, v -> checkGuideOnResume(v));
        audioViewModel.getPkRunning().observe(this, v -> setInitFlag(v));
        audioViewModel.getFloatingWindow().observe(this, this::updateShutState);
        // Mic state has two observers. Both run on every change, in the order registered.
        audioViewModel.getMicEnabled().observe(this, v -> updateShutBySelf(v));
        audioViewModel.getMicEnabled().observe(this, v -> applyMicState(v));
        audioViewModel.getPartyVideo().observe(this, v -> scheduleSeatUpdate(v));
        audioViewModel.getMaxPositionValue().observe(this, v -> setSortMode(v));
        audioViewModel.speakerStatus.observe(this, v -> updateMicControl(v));
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    private void addChatUser(LiveUser v, LiveChat payload, int bubble) {
        UserBase ub = new UserBase();
        ub.setName(v.getName());
        ub.setUid(v.getUid());
        showLiveRemindDialog(ub, payload, true, bubble);
    }

    private void handleSeatResult(ApiResult message) {
        if (message.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(message.getMessage(), false);
        }
    }

    /**
     * Same as showSweetNotify, but also posts the wrapper to the chat view. The action is set
     * first, on the payload object that wrapper holds.
     */
    private void showSweetNotifyAndPost(PayloadWrapper wrapper1) {
        LiveNotification notification = (LiveNotification) wrapper1.getPayload();
        notification.setAction("sweet");
        binding.pubView.bindPayload(wrapper1);
        if (this.sgnNotifyBinding != null) {
            this.sgnNotifyBinding.getRoot().bindNotify(notification);
        }
    }

    /**
     * No dialog is shown once an invite is sent, while invites are blocked, or when the anchor has
     * no user data. The anchor itself must be set before this runs.
     */
    private void showGuestInviteDialog() {
        if (inviteSent || inviteBlocked) {
            return;
        }
        UserBase user = anchor.getUserBase();
        if (user == null) {
            return;
        }
        GuestInviteDialog d = GuestInviteDialog.newInstance(user);
        d.setListener(() -> onLeaveSeatClick());
        d.show(getChildFragmentManager(), "GuestInviteDialog");
    }

    /**
     * Unlike updateHostRevenue, this overwrites without comparing. Pk mode writes a field separate
     * from normal income.
     */
    private void updateGuestIncome(long hostRevenue) {
        GuestLiveUser anchorUser = getSelfUser();
        if (null != anchorUser) {
            if (pkMode) {
                anchorUser.setPkRevenue(hostRevenue);
            } else {
                anchorUser.setIncome(hostRevenue);
            }
        }
    }

    private Observer<Long> createGiftObserver() {
        return v -> setQuickCount(v);
    }

    private void initLeaVipEntry() {
        if (binding != null) {
            // Keeps the toolbar's child order fixed in right-to-left locales.
            binding.toolBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            this.leaVipEntryBinding = ViewstubLeaVipEntryBinding.bind(this.binding.stubTool.inflate());
            // After inflation, ViewStub.setVisibility applies to the inflated view, so this hides
            // the new entry view.
            this.binding.stubTool.setVisibility(View.INVISIBLE);
            this.leaVipEntryBinding.getRoot().setOnUsernameClickListener(createUsernameListener());
        }
    }

    private void applyTranslateResult(int position, ApiResult message) {
        if (message.isSuccess()) {
            TranslateResult result = (TranslateResult) message.getData();
            if (result != null) {
                binding.pubView.applyTranslation(position, result.getContent());
            }
        }
    }

    private void openPopUrl(PayloadWrapper wrapper1) {
        LiveNotification notification = (LiveNotification) wrapper1.getPayload();
        if (!TextUtils.isEmpty(notification.getPopUrl())) {
            PageRouter.openAgreementUrlWithIds(this, notification.getPopUrl(), currentUserId(), getLiveId());
        }
    }

    /**
     * Same guards as showGuestInviteDialog, but the user is passed in and the action runs
     * onGuestInviteAction instead of leaving the seat.
     */
    private void showGuestInviteDialogFor(UserBase user) {
        if (inviteSent || inviteBlocked) {
            return;
        }
        GuestInviteDialog d = GuestInviteDialog.newInstance(user);
        d.setListener(() -> onGuestInviteAction());

        d.show(getChildFragmentManager(), "GuestInviteDialog");
    }

    private void refreshHostSeat(List<PartySeat> data) {
        // The container's tag carries the uid as a Long. Any other tag, including none, skips the
        // refresh.
        Object tag = binding.roundContainer.getTag();
        if (tag instanceof Long) {
            updateSeatView((Long) tag, data, false);
        }
    }

    private void findFirstVisibleItem(RecyclerView uv) {
        if (uv == null) return;
        LinearLayoutManager lm = (LinearLayoutManager) uv.getLayoutManager();
        if (lm != null) {
            lm.findFirstCompletelyVisibleItemPosition();
        }
    }

    /**
     * Does nothing while a web view already exists, or once the binding is gone.
     */
    private void initDiamondWebView() {
        if (webView != null || binding == null) return;
        FixedWebView wv = null;
        // Building or setting up a WebView can throw, for example when the system WebView cannot
        // load. On failure the half-built view is destroyed and the field is reset so a later call
        // may retry. The container is also hidden.
        try {
            wv = new FixedWebView(requireContext());
            WebViewHelper.addToGroup(binding.frameContainer, wv);
            webView = wv;

            WebViewHelper.applySettings(webView);
            // Zero is a fully transparent color, so the fragment shows through the page.
            webView.setBackgroundColor(0);

            // Page scripts reach the bridge under the name "JsAndroid", and renaming it breaks
            // those calls.
            webView.addJavascriptInterface(new WebJsBridge(getActivity()), "JsAndroid");

            webView.setWebChromeClient(createChromeClient());
            webView.setWebViewClient(createWebViewClient());
            webView.setDownloadListener(new WebViewDownloadListener(getContext()));
        } catch (Exception e) {
            if (wv != null) {
                WebViewHelper.destroyWebView(wv);
            }
            webView = null;
            binding.frameContainer.setVisibility(View.GONE);
            Logger.logError("AudioFragment", "initDiamondWebView failed:" + e.getMessage());
        }
    }

    private void onRefreshClick2(View v) {
        clearBase();
    }

    private void handleSeatError(ApiResult message) {
        if (!message.isSuccess()) {
            ToastUtils.showShort(getContext(), message.getMessage());
        }
    }

    private void handleLiveEntry(PayloadWrapper wrapper1) {
        // The payload is always posted to the chat view, and a null payload stops there.
        binding.pubView.bindPayload(wrapper1);
        LiveEntry payload = (LiveEntry) wrapper1.getPayload();
        if (payload != null) {
            // The own entry is kept as a LIVE_SELF_JOIN wrapper whose payload is the copyLiveEntry
            // result, not the payload just posted.
            if (isSelfEntry(payload)) {
                payloadWrapper = new PayloadWrapper();
                payloadWrapper.setPayloadType(PayloadType.LIVE_SELF_JOIN);
                LiveEntry entry = copyLiveEntry(payload);
                payloadWrapper.setPayload(entry);
            }
            // Highlighted entries build their HTML on another copyLiveEntry result before the
            // entry animation. The posted payload is not passed to buildEntryHtml.
            if (payload.getHighlight() > 0) {
                LiveEntry entry = copyLiveEntry(payload);
                buildEntryHtml(entry, payload.isShowFans());
                binding.liveEntryAnim.showEntry(entry);
            }
        }
    }

    private void openHostCenter() {
        // The host center opens only when isAnchorAbsent() returns true. Otherwise the call does
        // nothing.
        if (isAnchorAbsent()) {
            String url = BaseUrlManager.getH5BaseUrl() + "/modules/liveCenter/index.html?type=party";
            url = PageRouter.appendLiveParams(url, getLiveId());
            WebViewDialog dialog = WebViewDialog.newInstance(url, false, true);
            dialog.show(getChildFragmentManager(), "audio_host_center_dialog");
        }
    }

    /**
     * Returns true only when the seat for roundNumber holds a user with video on. An absent seat
     * or empty seat calls observeSeatLayout, and a user without video calls observeSeatInfo. Both
     * cases return false without touching the views.
     */
    private boolean updateSeatView(long roundNumber, List<PartySeat> list, boolean fetched) {
        PartySeat ps = findSeatByUid(roundNumber, list);
        if (null == ps) {
            observeSeatLayout();
            return false;
        }
        GuestLiveUser user = ps.getUser();
        if (user == null) {
            observeSeatLayout();
            return false;
        }
        if (!user.video()) {
            observeSeatInfo();
            return false;
        }

        // The name and its gradient are written only on a fetched refresh. refreshHostSeat passes
        // false, so they keep their last values.
        if (fetched) {
            binding.gradientText.setText(user.getUsername());
            binding.gradientText.setGradientColor(user.getNameColor());
        }
        final String icon = NumberFormatUtils.format(computeRevenue(ps, user));
        // Text and visibility are set only when they change, since each set can request a new
        // layout pass.
        if (!TextUtils.equals(binding.subtitleText.getText(), icon)) {
            binding.subtitleText.setText(icon);
        }
        int i = user.isMute() ? View.VISIBLE : View.GONE;
        if (binding.iconImage.getVisibility() != i) {
            binding.iconImage.setVisibility(i);
        }
        return true;
    }

    private AudioRewardLayout.ComboAnimator<AudioGiftCombo> createRewardAdapter() {
        AudioRewardLayout.ComboAnimator<AudioGiftCombo> ra = new AudioRewardLayout.ComboAnimator<AudioGiftCombo>() {

            @Override
            public AnimationSet createOutAnimation() {
                return ComboAnimatorFactory.createOutAnimation(getContext());
            }

            @Override
            public View onInit(@NonNull View layout, @NonNull AudioGiftCombo combo) {
                FrameLayout frameLayout = layout.findViewById(R.id.mango_item_frame_layout);
                AppCompatImageView ivIcon = layout.findViewById(R.id.mango_item_iv_gift);
                GradientTextView tvDesc = layout.findViewById(R.id.mango_item_tv_desc);
                AppCompatTextView sendDesc = layout.findViewById(R.id.mango_item_tv_send_gift);
                AvatarView avatarImg = layout.findViewById(R.id.mango_item_avatar);
                AppCompatImageView giftImg = layout.findViewById(R.id.mango_item_send_iv_gift);
                RiseNumberTextView tvSum = layout.findViewById(R.id.mango_item_tv_sum);
                frameLayout.setOnClickListener(view -> onComboClick(combo, view));
                // Icon background: a combo with rGift gets the r style. Otherwise, style 1 shows
                // the VIP badge for its level, and any other style gets the plain gradient.
                if (combo.getrGift() == null) {
                    if (combo.getStyle() == 1) {
                        ivIcon.setImageResource(VipHelper.getVipBadgeRes(combo.getVipLevel()));
                    } else {
                        ivIcon.setImageResource(R.drawable.mango_shape_gift_icon_gradient_bg);
                    }
                } else {
                    ivIcon.setImageResource(R.drawable.mango_shape_gift_r_icon_gradient_bg);
                }
                if (combo.isAllPosition()) {
                    sendDesc.setText(MangoApplication.getInstance().getString(R.string.send_all));
                } else {
                    sendDesc.setText(MangoApplication.getInstance().getString(R.string.send_desc));
                }
                tvDesc.setText(combo.getUserName());
                tvSum.setText(String.valueOf(combo.getTheSendGiftSize()));
                List<String> colors = combo.getNameColor();
                // Clears any shader left on the view before applying this combo's name colors.
                tvDesc.resetShader();
                tvDesc.setGradientColor(colors);
                avatarImg.setAvatarWithBorder(combo.getHeadwear(), combo.getAvatar());
                new ImageLoader.Builder(getContext()).build().load(combo.getGiftImg(), giftImg);
                return layout;
            }

            private void onComboClick(AudioGiftCombo combo, View view) {
                showUserProfile(getCurrentLive(), combo.getTheUserId());
            }

            @Override
            public void onAdd(@NonNull View layout, @NonNull AudioGiftCombo combo, int position) {
                RiseNumberTextView tvSum = layout.findViewById(R.id.mango_item_tv_sum);
                AppCompatTextView tvCount = layout.findViewById(R.id.mango_item_tv_count);
                showComboCount(position, combo.getTimes(), tvCount);
                showComboAnim(position, combo, false);
                playRewardAnimation(position, layout, tvSum);
            }

            @Override
            public View onUpdate(@NonNull View layout, @NonNull AudioGiftCombo last, @NonNull AudioGiftCombo combo, int position) {
                AppCompatTextView tvCount = layout.findViewById(R.id.mango_item_tv_count);
                RiseNumberTextView tvSum = layout.findViewById(R.id.mango_item_tv_sum);
                AppCompatTextView tvSend = layout.findViewById(R.id.mango_item_tv_send_gift);
                GradientTextView tvDesc = layout.findViewById(R.id.mango_item_tv_desc);
                // The send label here follows last, not combo.
                if (last.isAllPosition()) {
                    tvSend.setText(MangoApplication.getInstance().getString(R.string.send_all));
                } else {
                    tvSend.setText(MangoApplication.getInstance().getString(R.string.send_desc));
                }
                showComboCount(position, combo.getTimes(), tvCount);
                showComboAnim(position, combo, true);
                long lastCount = last.getTheSendGiftSize();
                long currentCount = combo.getTheSendGiftSize();
                // A jump of more than one rolls the number. For example, going from 3 to 10
                // animates through the values, while 3 to 4 is set directly.
                if (currentCount - lastCount > 1) {
                    tvSum.animateTo(lastCount, currentCount);
                } else {
                    tvSum.setNumber(currentCount);
                }
                tvDesc.setGradientColor(last.getNameColor());
                // Stores the new total on last so the next update compares against it.
                last.setTheSendGiftSize(currentCount);
                addComboView(position, tvSum);
                return layout;
            }
        };
        return ra;
    }
}
