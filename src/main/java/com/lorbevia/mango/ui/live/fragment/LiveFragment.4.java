package com.lorbevia.mango.ui.live.fragment;
import android.content.DialogInterface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.lorbevia.mango.util.PermissionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.beauty.entity.BeautyParams;
import com.lorbevia.beauty.util.BeautyParamUtils;
import com.lorbevia.mango.R;
import com.lorbevia.mango.beauty.BeautyDialog2;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.GuestCallUser;
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect;
import com.lorbevia.mango.data.im.payload.live.LiveSuperLucky;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GuestCallCouponCheck;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.IconLoader;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.util.LiveTimeManager;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.PkUtils;
import com.lorbevia.mango.util.SpanTextFormatter;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.MultipleFloatingAdapter;
import com.lorbevia.mango.ui.live.dialog.GuestCallDataDialog;
import com.lorbevia.mango.ui.live.dialog.WishListAnchorDialog2;
import com.lorbevia.mango.ui.live.dialog.WishListFanDialog2;
import com.lorbevia.mango.ui.live.dialog.WishListFirstGuideDialog;
import com.lorbevia.mango.ui.me.account.activity.LiveTimeRevenueActivity;
import com.lorbevia.mango.ui.msg.dialog.MsgDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubTextView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.banner.BannerItem;
import com.lorbevia.mango.ui.widget.banner.SurpriseBoxAdapter;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.PkViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.StickyViewModel;
import com.lorbevia.mango.vm.UserViewModel;
import com.lorbevia.mango.vm.WishListViewModel;
import com.youth.banner.Banner;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {
  @BindView(R.id.tv_live_reconnect) AppCompatTextView mReconnectTv;
  @BindView(R.id.iv_live_gift) SVGAImageView mGiftSiv;
  @BindView(R.id.tv_live_super_lucky_count_down) AppCompatTextView mSuperLuckyCountDownTv;
  @BindView(R.id.iv_live_more) AppCompatImageView mMorePointIv;
  @BindView(R.id.iv_guest_call) SVGAImageView mGuestCallIv;
  @BindView(R.id.tv_live_call_discount_price) AppCompatTextView mCallDiscountPriceTv;
  @BindView(R.id.tv_live_call_price) AppCompatTextView mCallPriceTv;
  @BindView(R.id.ll_live_call_price) LinearLayoutCompat mCallPriceLl;
  @BindView(R.id.ll_live_call_coupon_hint) LinearLayoutCompat mCallCouponHintLl;
  @BindView(R.id.live_video_decoration_layer) LiveVideoDecorationLayer mLiveVideoDecorationLayer;
  @BindView(R.id.banner_live_surprise_box) Banner mSurpriseBoxBanner;

  private FragmentActivity activity;
  private GiftViewModel giftViewModel;
  private LiveViewModel liveViewModel;
  private LiveEntryData liveEntryData;
  private RelationViewModel relationViewModel;
  private FansClubViewModel fansClubViewModel;
  private WishListViewModel wishListViewModel;
  private MiscViewModel miscViewModel;
  private GuestCallViewModel guestCallViewModel;
  private AudioEmojiViewModel audioEmojiViewModel;
  private StickyViewModel stickyViewModel;
  private boolean guestCallConnected;
  private boolean filterBlockedUsers;

  private SVGAParser svgaParser;

  private LiveNotifyView liveNotifyView;
  private LoveLikeLayout loveLikeLayout;
  private Banner bannerView;
  private VipLiveEntryAnim vipEntryAnim;

  private WishListAnchorDialog2 anchorWishDialog;
  private LinkedHashMap<Long, LiveWish> wishMap;

  private int callSoundId;
  private Map<Integer, Integer> soundIdMap;
  private SoundPool soundPool;
  private Gift currentGift;
  private long lastClickTime;
  private boolean isFollowed;
  private PopupWindow popupWindow;
  private boolean animationsRunning;
  private ArrayList<Game> gameList;
  private boolean isLiving;
  private Anchor anchor;
  private boolean onoffEnabled;
  private BeautyParams beautyParams;
  private MultipleFloatingAdapter floatingAdapter;
  private CountDownTimer countDownTimer;
  private boolean isCalled;

  private boolean giftTipsEnabled = true;
  private boolean isPlaySucceeded = true;
  private boolean firstLoad = true;
  private int pendingCount = 0;
  private long lastRequestTime = 0L;

  private void updateMorePointVisibility(int totalTimes) {
    // INVISIBLE keeps the layout space. Zero or negative counts hide the icon.
    mMorePointIv.setVisibility(
        totalTimes > 0 ? View.VISIBLE : View.INVISIBLE);
  }

  // Milliseconds left until the end time once started, otherwise until the start time.
  private long getLiveTimeRemaining() {
    // The result is negative once the target time has passed, e.g. end 10_000 and now 12_000 gives
    // -2000.
    long currentTimeMillis = System.currentTimeMillis();
    LiveTimeManager.Companion companion = LiveTimeManager.Companion;
    return (companion.getInstance().isStarted() ? companion.getInstance().getEndTime()
        : companion.getInstance().getStartTime()) - currentTimeMillis;
  }

  private void initSvgaParser() {
    svgaParser = new SVGAParser(getContext());
  }

  /**
   * The UI is switched to the waiting state before the connected flag is set and the state is
   * posted. A balance failure opens recharge instead of a toast.
   */
  private void handleCallRequestResult(ApiResult result) {
    if (result.isSuccess()) {
      hideGuestCall();
      guestCallConnected = true;
      guestCallViewModel.connectState.postValue(Boolean.TRUE);
      GuestUtils.startCallJob();
    } else if (result.getCode() == ResultCode.F_BALANCE) {
      showRechargeDialog();
    } else if (filterBlockedUsers) {
      if (isSameUser(getUserId())) {
        showToast(result.getMessage());
      } else {
        showLongToast(result.getMessage());
      }
    } else {
      showToast(result.getMessage());
    }
  }

  /**
   * The message is acted on only when filtering is on and the user matches. Any code containing
   * "call" anywhere keeps the call and arms the timeout (viewer side only), and every other code
   * quits. code must not be null.
   */
  private void handleCallMessage(String code) {
    if (filterBlockedUsers && isSameUser(getUserId())) {
      if (code.contains("call")) {
        if (isShowing()) {
          return;
        }
        GuestUtils.ensureTimeOutJob();
      } else {
        quitGuestLive();
      }
    }
  }

  private void onGuestCallUserReceived(PayloadWrapper<?> wrapper) {
    GuestCallUser guestCallUser = (GuestCallUser) wrapper.getPayload();
    if (isCurrentUser(guestCallUser.getUser().getUid())) {
      // Coupons are removed from the entry data only when the call did not use one. The recharge
      // dialog opens for the current user either way.
      if (!guestCallUser.getUseCoupon()) {
        GuestUtils.removeCallCoupons(liveEntryData.getCouponList());
      }
      //to recharge dialog
      showRechargeDialog();
    }
  }

  private void hideGuestCall() {
    updatePubViewLayout(true);
    onGuestCallButton(false);
    mLiveVideoDecorationLayer.showGuestCallWait();
  }

  private void showBeautyDialog() {
    BeautyDialog2 dialog = BeautyDialog2.newInstance();
    dialog.setCancelListener(new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialogInterface) {
        Logger.logDebug(BeautyParamUtils.format(getContext(), beautyParams));
      }
    });
    dialog.show(getChildFragmentManager(), "BeautyDialog");
  }

  private void showVipEntry(LiveVipEntry entry) {
    if (vipEntryAnim == null) {
      // A ViewStub can be inflated only once, so the null check keeps this to the first VIP entry.
      // Later entries are queued on the same view.
      vipEntryAnim = (VipLiveEntryAnim) ((ViewStub) getView().findViewById(2131234144)).inflate();
      vipEntryAnim.setAnimEnable(true);
      vipEntryAnim.setOnUsernameClickListener(getUsernameClickListener());
    }
    vipEntryAnim.enqueue(entry);
  }

  private PubTextView.OnPubClickListener getPubClickListener() {
    return () -> onPubTextClicked();
  }

  private void initSoundPool() {
    soundIdMap = new HashMap<>();
    AudioAttributes build = new AudioAttributes.Builder().setUsage(
        AudioAttributes.USAGE_MEDIA)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build();
    // With a single stream, only one sound plays at a time.
    soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(build).build();
    try {
      // If loading throws, the failure is recorded and callSoundId keeps its previous value (0 on
      // first call).
      callSoundId = soundPool.load(getContext(), R.raw.waiting_voice, 0);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  private void onGuestCallButton(boolean show) {
    Logger.logWarn("LiveFragment", "onGuestCallButton:show=" + show);
    // The host side never shows the guest call button.
    if (isShowing()) {
      return;
    }
    if (show) {
      showGuestCallPrice();
    } else {
      hideGuestCall2();
    }
  }

  private void onOnoffChanged(PayloadWrapper wrapper) {
    if (((Onoff) wrapper.getPayload()).isOn()) {
      onoffEnabled = true;
    } else {
      onoffEnabled = false;
    }
  }

  private void showGuestCallPrice() {
    // The views are reset first. If liveEntryData is null the icon shows with the price views as
    // that reset left them.
    hideGuestCall2();
    if (canShowGuestCall()) {
      mGuestCallIv.setVisibility(View.VISIBLE);
      if (liveEntryData != null) {
        if (GuestUtils.hasCallCoupon(liveEntryData.getCouponList())) {
          mCallCouponHintLl.setVisibility(View.VISIBLE);
          mCallPriceLl.setVisibility(View.GONE);
          mCallPriceTv.setText("");
          mCallDiscountPriceTv.setText("");
          mCallDiscountPriceTv.setVisibility(View.GONE);
        } else {
          mCallCouponHintLl.setVisibility(View.GONE);
          mCallPriceLl.setVisibility(View.VISIBLE);
          int discount = liveEntryData.getDiscount();
          // With a discount the main text shows the discount and the struck-through text the full
          // price, e.g. discount 30 and price 50 show "30" and a struck "50".
          if (discount > 0) {
            mCallPriceTv.setText(String.valueOf(discount));
            mCallDiscountPriceTv.setText(SpanTextFormatter.buildStrikePrice(getContext(), getLivePrice()));
            mCallDiscountPriceTv.setVisibility(View.VISIBLE);
          } else {
            mCallPriceTv.setText(String.valueOf(getLivePrice()));
            mCallDiscountPriceTv.setText("");
            mCallDiscountPriceTv.setVisibility(View.GONE);
          }
        }
      }
    } else {
      mGuestCallIv.setVisibility(View.GONE);
    }
  }

  private void showWarmDialog(PayloadWrapper wrapper) {
    LiveText liveText = (LiveText) wrapper.getPayload();
    ConfirmDialog dialog = ConfirmDialog.newInstance(true);
    dialog.setMessage(liveText.getText());
    dialog.setShowCancel(false);
    // Dismissing with state loss allowed avoids an exception if confirm is tapped after state is
    // saved.
    dialog.setOnConfirmListener(view -> dialog.dismissAllowingStateLoss());
    dialog.show(getChildFragmentManager(), "warmDialog");
  }

  private GuestLiveUser toGuestLiveUser(UserBase base) {
    GuestLiveUser guestLiveUser = new GuestLiveUser();
    guestLiveUser.setVideo(base.isVideo());
    guestLiveUser.setPosition(base.getPosition());
    guestLiveUser.setUid(base.getUid());
    guestLiveUser.setUsername(base.getName());
    guestLiveUser.setAvatar(base.getAvatar());
    guestLiveUser.setHeadbox(base.getHeadwear());
    guestLiveUser.setSelected(false);
    guestLiveUser.setHost(false);
    return guestLiveUser;
  }

  private void appendSpecialIdIcon(LiveUser user, StringBuilder builder) {
    String iconUrl = BadgeManager.getInstance().getSpecialIdIcon(user);
    if (!TextUtils.isEmpty(iconUrl)) {
      builder.append("<img src='");
      builder.append(iconUrl);
      builder.append("'/>");
      builder.append("&nbsp;");
      // The icon is fetched only when it is missing from the cache, so the img tag can resolve it
      // on a later render. An empty URL appends nothing.
      if (ImageCache.getInstance().get(iconUrl) == null) {
        IconLoader.load("specialId", iconUrl, user);
      }
    }
  }

  /**
   * The cleanup runs whether or not the end request succeeded. Only the toast depends on the
   * result.
   */
  private void handleCallEndResult(ApiResult result) {
    if (!result.isSuccess()) {
      showToast(result.getMessage());
    }
    dismissGuestCalledDialog();
    quitGuestCall();
    guestCallViewModel.connectState.postValue(false);
    if (mLiveVideoDecorationLayer != null) {
      mLiveVideoDecorationLayer.quitGuestLive(getUserId());
    }
    GuestUtils.cancelAllCallJobs();
  }

  private void onGuestCallJoined(PayloadWrapper<?> wrapper) {
    GuestCallUser guestCall = (GuestCallUser) wrapper.getPayload();
    // The toasts are for the viewer side only. The host flag wins over the timeout flag.
    if (!isShowing()) {
      if (guestCall.getHost()) {
        showToast(getString(R.string.hangup_timeout2));
      } else if (guestCall.getTimeOut()) {
        showToast(getString(R.string.call_timeout));
      }
    }
    if (isCurrentUser(guestCall.getUser().getUid())) {
      quitGuestCall();
    }
    mLiveVideoDecorationLayer.quitGuestLive(guestCall.getUser().getUid());
  }

  private void onLiveAction() {
    performLiveAction();
  }

  private void showCallDisconnectDialog(LiveCallDisconnect disconnect) {
    GuestCallDataDialog guestCallDataDialog = GuestCallDataDialog.newInstance(disconnect);
    guestCallDataDialog.setOnActionListener(new GuestCallDataDialog.OnActionListener() {
      @Override public void onConfirm() {
        startActivity(LiveTimeRevenueActivity.createIntent(getContext(), 1));
      }

      @Override public void onCancel() {

      }
    });
    guestCallDataDialog.show(getChildFragmentManager(), "GuestCallDataDialog");
  }

  private void showWishListDialog() {
    if (isShowing()) {
      // Only the host's dialog is kept in a field. The fan dialog is not referenced after showing.
      anchorWishDialog = WishListAnchorDialog2.newInstance(getCurrentUid(), getLiveId());
      anchorWishDialog.show(getChildFragmentManager(), "wish_anchor_dialog");
    } else {
      WishListFanDialog2.newInstance(anchor, getLiveId())
          .show(getChildFragmentManager(), "wish_fans_dialog");
    }
  }

  private GuestLiveUser createHostGuestUser() {
    GuestLiveUser guestLiveUser = new GuestLiveUser();
    guestLiveUser.setHost(true);
    // Position 0 is the host's slot, marked selected. Guests built by toGuestLiveUser are neither
    // host nor selected.
    guestLiveUser.setPosition(0);
    guestLiveUser.setUid(getCurrentUid());
    guestLiveUser.setAvatar(getAvatarUrl());
    guestLiveUser.setSelected(true);
    return guestLiveUser;
  }

  private void initSurpriseBoxBanner() {
    mSurpriseBoxBanner.setItemViewCacheSize(10);
    mSurpriseBoxBanner.setAdapter(
        new SurpriseBoxAdapter(getContext(), getCurrentUid().longValue(), getLiveId()), false);
    mSurpriseBoxBanner.isAutoLoop(true);
    mSurpriseBoxBanner.setOnBannerListener((data, position) -> onSurpriseBoxClick(data, position));
  }

  private void handleJoinResult(ApiResult result) {
    if (result.isSuccess()) {
      dismissLoading();
      ToastUtils.showShort(getContext(), getString(R.string.guest_call_success));
    } else {
      showLoadingThenDismissMessage(result.getMessage(), false);
    }
  }

  private void checkPermissionAndStart() {
    // The call state is observed only once all call permissions are granted. Otherwise the
    // permission dialog is shown instead.
    if (PermissionUtils.hasPermissions(activity, PermissionUtils.getLivePermissions())) {
      observeCallState();
    } else {
      showCallPermissionDialog();
    }
  }

  private void showMsgDialog() {
    MsgDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "msgDialog");
  }

  private void showWishGuideIfNeeded() {
    if (!isShowing() || !isAdded() || liveEntryData == null || !liveEntryData.isShowWish() || wishMap == null) {
      return;
    }
    NewFunctionRepo functionRepo = new NewFunctionRepo();
    // The guide is marked handled before it is shown, and also when wishes already exist, so it
    // appears at most once and never for a list that is not empty.
    if (functionRepo.isWishListFirstGuideHandled()) {
      return;
    }
    if (!wishMap.isEmpty()) {
      functionRepo.setWishListFirstGuideHandled();
      return;
    }
    functionRepo.setWishListFirstGuideHandled();
    final WishListFirstGuideDialog guideDialog = WishListFirstGuideDialog.newInstance();
    // Closing the guide opens the wish list dialog.
    guideDialog.setDismissAction(this::showWishListDialog);
    guideDialog.show(getChildFragmentManager(), "wish_list_first_guide_dialog");
  }

  private Live getCurrentLive() {
    // On the host side this is null without entry data. On the viewer side anchor must not be
    // null.
    return isShowing() ? liveEntryData == null ? null : liveEntryData.getLiveFull().getLive()
        : anchor.getLive();
  }

  private void initViewModels() {
    // Activity-scoped models are shared with other fragments of the activity. Those from `this`
    // live only as long as this fragment.
    relationViewModel = new ViewModelProvider(activity).get(RelationViewModel.class);
    UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    fansClubViewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
    giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
    audioEmojiViewModel = new ViewModelProvider(this).get(AudioEmojiViewModel.class);
    PkViewModel pkViewModel = new ViewModelProvider(activity).get(PkViewModel.class);
    // Observers use the fragment as owner, so they are tied to its lifecycle, not its view's.
    pkViewModel.pkStartedLiveData.observe(this, this::onInviteResult);
    pkViewModel.pkEndedLiveData.observe(this, this::onPkCancel);
    pkViewModel.pkCanceledLiveData.observe(this, this::onPkStateChanged);
    liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
    liveViewModel.getLiveOnData().observe(this, this::applyLiveData);
    liveViewModel.getEntryState().observe(this, this::bindLiveEntry);
    liveViewModel.getEntryResult().observe(this, this::updateBulletinForLive);
    liveViewModel.getFlagData().observe(this, this::sendRefreshMessage);
    liveViewModel.boolEvent.observe(this, this::onRefreshRequired);
    wishListViewModel = new ViewModelProvider(this).get(WishListViewModel.class);
    wishListViewModel.getWishEvent().observe(this, this::updateWishList);
    stickyViewModel = new ViewModelProvider(this).get(StickyViewModel.class);
    miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    guestCallViewModel =
        new ViewModelProvider(requireActivity()).get(GuestCallViewModel.class);
    guestCallViewModel.disconnectLiveData.observe(this, this::onCallDisconnected);
    guestCallViewModel.hangupState.observe(this, this::onLiveStateChanged);
  }

  private void handleCouponCheckResult(ApiResult result) {
    // A failed coupon check is ignored without feedback.
    if (result.isSuccess()) {
      onCallCouponChecked(((GuestCallCouponCheck) result.getData()).getCoupon());
    }
  }

  private void onGuestCallDisconnected(PayloadWrapper<?> wrapper) {
    LiveCallDisconnect guest = (LiveCallDisconnect) wrapper.getPayload();
    quitGuestLive();
    mLiveVideoDecorationLayer.quitGuestLive(guest.getUser().getUid());
    // Only viewers see the call price, so only they refresh it after a disconnect.
    if (!isShowing()) {
      updateCallPriceView();
    }
  }

  private void handleSuperLucky(PayloadWrapper obj) {
    final LiveSuperLucky superLucky = (LiveSuperLucky) obj.getPayload();
    if (superLucky != null) {
      // The ready flag is set from every payload, on or off, before the timer and banner updates.
      PkUtils.setReady(superLucky.getSuperLuckTime());
      if (superLucky.getSuperLuckTime()) {
        // While a countdown is running, repeat super-luck events neither restart it nor show the
        // notify view and gift popup again. onFinish clears the field so the next event can start
        // a new one.
        if (countDownTimer == null) {
          // A 4000 ms timer ticking every 1000 ms. Each tick shows whole seconds by integer
          // division, so 3999 ms left shows "3".
          countDownTimer = new CountDownTimer(4000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
              // The bound view can be null by the time a tick or finish fires, so it is checked
              // each time.
              if (mSuperLuckyCountDownTv != null) {
                mSuperLuckyCountDownTv.setVisibility(View.VISIBLE);
                mSuperLuckyCountDownTv.setText(String.valueOf(millisUntilFinished / 1000));
              }
            }

            @Override public void onFinish() {
              if (mSuperLuckyCountDownTv != null) {
                mSuperLuckyCountDownTv.setVisibility(View.INVISIBLE);
              }
              countDownTimer = null;
            }
          };
          getSuperLuckyNotifyView().showNotify(superLucky);
          showGiftTipPopup(mGiftSiv);
          countDownTimer.start();
        }
      }
      if (floatingAdapter != null) {
        List bannerItems = floatingAdapter.getData();
        if (superLucky.getSuperLuckTime()) {
          // An item is only added when no visible one exists, so repeated super-luck events don't
          // stack banner items.
          if (!PkUtils.hasVisibleItem(bannerItems)) {
            // The copy leaves the adapter's current list untouched, so the diff compares the old
            // list against the new one.
            List floatImageBannerData = new ArrayList<>(bannerItems);
            try {
              // On a decode failure the error is logged and the unchanged copy is still submitted.
              // An unknown banner type also adds nothing.
              String url = URLDecoder.decode(
                  superLucky.getBannerImgUrl(), "UTF-8");
              BannerItem superLuckyItem = null;
              if (superLucky.getType() == com.lorbevia.mango.data.model.Banner.BANNER_IMAGE) {
                superLuckyItem = new BannerItem(BannerItem.Type.HYBRID_BANNER_IMAGE,
                    url,
                    superLucky.getBannerUrl());
              } else if (superLucky.getType() == com.lorbevia.mango.data.model.Banner.BANNER_WEB_VIEW) {
                superLuckyItem = new BannerItem(BannerItem.Type.HYBRID_BANNER_WEB_VIEW, url);
              }
              if (superLuckyItem != null) {
                superLuckyItem.setSelected(true);
                floatImageBannerData.add(superLuckyItem);
              }
            } catch (UnsupportedEncodingException e) {
              Logger.logError("LiveFragment", "UnsupportedEncodingException:" + e.getMessage());
            }
            floatingAdapter.setNewDiffData(
                new MultipleFloatingAdapter.QuickDiffCallBack(floatImageBannerData));
          }
        } else {
          // The popup is dismissed and the animation flag reset only when a popup exists.
          if (popupWindow != null) {
            popupWindow.dismiss();
            animationsRunning = false;
          }
          floatingAdapter.setNewDiffData(
              new MultipleFloatingAdapter.QuickDiffCallBack(
                  PkUtils.filterVisible(bannerItems)));
        }
      }
    }
  }

  // Picks the reconnect hint background from the three connection flags.
  private void updateReconnectView() {
    // The field is copied into a local once, so all three checks read the same value.
    boolean giftTipsEnabled = this.giftTipsEnabled;
    // After the first load the hint always shows. firstLoad with both flags true hides it,
    // firstLoad with any flag false uses background 2131165700, later loads with both flags true
    // use 2131165697, and later loads with any flag false use 2131165699.
    if (giftTipsEnabled && isPlaySucceeded || firstLoad) {
      if (!giftTipsEnabled && !isPlaySucceeded || firstLoad) {
        if (giftTipsEnabled && isPlaySucceeded) {
          mReconnectTv.setVisibility(View.INVISIBLE);
        } else {
          mReconnectTv.setVisibility(View.VISIBLE);
          mReconnectTv.setText(2131755913);
          mReconnectTv.setBackgroundResource(2131165700);
        }
      } else {
        mReconnectTv.setVisibility(View.VISIBLE);
        mReconnectTv.setText(2131755913);
        mReconnectTv.setBackgroundResource(2131165697);
      }
    } else {
      mReconnectTv.setVisibility(View.VISIBLE);
      mReconnectTv.setText(2131755913);
      mReconnectTv.setBackgroundResource(2131165699);
    }
  }

}
