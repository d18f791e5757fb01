package com.lorbevia.mango.ui.live.fragment;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.live.GuestCallUser;
import com.lorbevia.mango.data.im.payload.live.LiveCallJoin;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.Coupon;
import com.lorbevia.mango.data.model.DiamondChest;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.webview.WebViewDownloadListener;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.bulletinview.HostBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.InteractionBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.RankBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.notifyview.BulletNotifView;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.WishNotifView;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.RewardAnimations;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.WishListViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import okhttp3.HttpUrl;

/**
 * LiveFragment
 * 直播间主Fragment，用于处理直播间的各种交互：弹幕、礼物、连麦、PK等
 */
public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    private LiveHandler handler;

    @BindView
    RewardLayout mGiftRd;
    /**
     * 送礼时的一二三连击animation
     */
    @BindView
    SVGAImageView mTimes1Siv;
    @BindView
    SVGAImageView mTimes2Siv;
    @BindView
    SVGAImageView mTimes3Siv;
    /**
     * 游戏动画
     */
    @BindView
    SVGAImageView mGameSiv;
    /**
     * 守护者头像
     */
    @BindView
    AvatarView mGuardianAv;
    /**
     * 当前观众人数
     */
    @BindView
    androidx.appcompat.widget.AppCompatTextView mAudienceTv;
    /**
     * 观众列表
     */
    @BindView
    androidx.recyclerview.widget.RecyclerView mAudienceRv;

    /**
     * 入场动画
     */
    @BindView
    LiveEntryAnim mLiveEntryAnim;

    /**
     * 游戏通知
     */
    private GameNotifView gameNotifView;

    @BindView
    LinearLayoutCompat mHourRankLl;
    /**
     * PK
     */
    @BindView
    androidx.appcompat.widget.AppCompatImageView mPkIv;

    @BindView
    Banner mBanner;

    @BindView
    PubView mPubPv;

    /**
     * 游戏列表
     */
    private ArrayList<Game> games;

    @BindView
    FrameLayout mMoreFl;

    /**
     * 排名广播视图
     */
    @BindView
    RankBulletinView mRankBulletinView;

    @BindView
    HostBulletinView mHostBulletinView;

    @BindView
    InteractionBulletinView mHostInteractionView;

    /**
     * 悬浮布局约束布局
     */
    @BindView
    androidx.constraintlayout.widget.ConstraintLayout mFloatingCl;
    /**
     * 悬浮区域左部列表
     */
    @BindView
    androidx.recyclerview.widget.RecyclerView mFloatingLeftRv;

    @BindView
    com.lorbevia.mango.ui.widget.web.FloatingView mLuckyBagView;

    @BindView
    Banner mSurpriseBoxBanner;

    @BindView
    View mLeaveBtnMarginView;

    @BindView
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    @BindView
    FrameLayout mDiamondWebViewContainer;
    @BindView
    FrameLayout mTaskCenterFl;

    private GuestLiveDialog guestLiveDialog;
    private Anchor anchor;

    /**
     * 超酷礼物通知
     */
    private SuperGiftNotifyView superGiftNotifyView;

    /**
     * 超酷礼物通知
     */
    private SuperGiftNotifyView superGiftNotifyView2;

    /**
     * 直播间通知
     */
    private LiveNotifyView liveNotifyView;

    /**
     * 当前用户 uid 缓存
     */
    private long selfUid;

    private long timestamp;

    private boolean followed;
    /**
     * 浮窗View
     */
    private PopupWindow popupWindow;

    private boolean animationsRunning;

    private LiveUser liveUser;

    private WishListViewModel wishListViewModel;
    private FansClubViewModel fansClubViewModel;
    private LiveEntryData liveEntryData;
    private boolean firstEnter;

    private Banner bannerView;


    private AppConfs appConfs;
    private ViewstubWishListBinding wishListBinding;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;
    private WishNotifView wishNotifView;
    private BulletNotifView bulletNotifView;
    private VipLiveEntryAnim vipEntryAnim;

    private LinkedHashMap<Long, LiveWish> wishMap;

    /**
     * 提醒用户补充心愿单
     */
    private boolean wishSentFirst;

    private boolean guestCallConnected;

    /**
     * 钻石宝箱 WebView
     */
    FixedWebView webView;

    private int count = 0;

    private Long getUserId() {
        if (selfUid == 0) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                selfUid = user.getUid();
            }
        }
        return selfUid;
    }


    private int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    private float giftRewardY;

    private float times1Y;

    private float times2Y;

    private float times3Y;

    private boolean enteredLiveRoom;

    private Gift currentGift;
    private FragmentActivity activity;

    /**
     * 心愿单为空时在公屏提示，每种场景只提示一次
     */
    private void showWishNotSetTip(boolean isFirstSend) {
        if (isHost() && isAdded() && null != mPubPv) {
            if (null != liveEntryData && liveEntryData.isShowWish() && null != wishMap) {
                if (isFirstSend) {
                    if (wishSentFirst) {
                        return;
                    }
                    wishSentFirst = true;
                } else {
                    if (guestCallConnected) {
                        return;
                    }
                    guestCallConnected = true;
                }
                if (!wishMap.isEmpty()) {
                    return;
                }
                LiveText liveText = new LiveText();
                liveText.setText(getString(R.string.toast_wish_not_set));
                liveText.setTextI18n("");
                PayloadWrapper<LiveText> wrapper = new PayloadWrapper<>();
                wrapper.setPayloadType(PayloadType.LIVE_WISH_NOT_SET_TIPS);
                wrapper.setTime(System.currentTimeMillis());
                wrapper.setPayload(liveText);
                mPubPv.enqueue(wrapper);
            }
        }
    }


    private long getLiveId() {
        Live live = null;
        if (isHost()) {
            if (liveEntryData != null) {
                live = liveEntryData.getLiveFull().getLive();
            }
        } else {
            live = anchor.getLive();
        }
        return live != null ? live.getLiveId() : 0L;
    }


    /**
     * 初始化钻石宝箱 WebView，失败时隐藏容器
     */
    private void initDiamondWebView() {
        if (webView != null || mDiamondWebViewContainer == null) {
            return;
        }
        FixedWebView fixedWebView = null;
        try {
            fixedWebView = new FixedWebView(requireContext());
            AutoSize.autoConvertDensityOfGlobal(requireActivity());
            WebViewHelper.addToGroup(mDiamondWebViewContainer, fixedWebView);
            webView = fixedWebView;
            WebViewHelper.applySettings(fixedWebView);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.addJavascriptInterface(
                    new WebJsBridge(getActivity()), "JsAndroid");
            webView.setWebChromeClient(createChromeClient());
            webView.setWebViewClient(createWebViewClient());
            webView.setDownloadListener(new WebViewDownloadListener(getContext()));
        } catch (Exception e) {
            if (fixedWebView != null) {
                WebViewHelper.destroyWebView(fixedWebView);
            }
            webView = null;
            mDiamondWebViewContainer.setVisibility(View.GONE);
            Logger.logError("LiveFragment", "initDiamondWebView failed:" + e.getMessage());
        }
    }

    /**
     * 处理连麦加入消息
     */
    private void handleCallJoin(PayloadWrapper<?> payloadWrapper) {
        LiveCallJoin liveCallJoin = (LiveCallJoin) payloadWrapper.getPayload();
        liveUser = liveCallJoin.getUser();
        if (isHost()) {
            showGuestCalledConfirm(liveCallJoin);
        }
    }

    /**
     * 处理甜蜜通知，交给超酷礼物通知视图展示
     */
    private void handleSweetNotify(PayloadWrapper liveNotificationPayloadWrapper) {
        LiveNotification liveNotification = (LiveNotification) liveNotificationPayloadWrapper.getPayload();
        liveNotification.setAction("sweet");
        getSuperGiftNotifyView().enqueue(liveNotification);
    }

    /**
     * 显示钻石宝箱 WebView 容器
     */
    private void showDiamondChestWeb() {
        if (liveEntryData == null) {
            return;
        }
        DiamondChest diamondChest = liveEntryData.getDiamondChest();
        if (diamondChest == null) {
            return;
        }
        String url = PageRouter.appendRoomParams(
                diamondChest.getJumpUrl(),
                getCurrentUid(),
                getLiveId()
        );
        initDiamondWebView();
        if (webView != null) {
            mDiamondWebViewContainer.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    private void loadPlaySvga() {
        MangoGlide.with(this)
                .asSvga()
                .override(375)
                .load("file:///android_asset/svga/mango_play.svga")
                .error(R.drawable.img_live_game)
                .into(new ImageViewTarget<SVGAVideoEntity>(mGameSiv) {
                    @Override
                    protected void setResource(@Nullable SVGAVideoEntity resource) {
                        if (null == resource) {
                            return;
                        }
                        if (null != mGameSiv) {
                            SVGADrawable drawable = new SVGADrawable(resource);
                            mGameSiv.setImageDrawable(drawable);
                            mGameSiv.startAnimation();
                        }
                    }
                });
    }


    private boolean canCallGuest() {
        if (appConfs == null) {
            appConfs = new AppConfsRepo().getConfs();
        }
        return appConfs.isCanCall();
    }

    private void handleDiscountState(boolean isGuestCall, ApiResult result) {
        if (result.isSuccess() && isGuestCall) {
            if (liveEntryData != null && liveEntryData.getDiscount() > 0) {
                List<Coupon> coupons = liveEntryData.getCouponList();
                if (GuestUtils.hasCallCoupon(coupons)) {
                    GuestUtils.removeCallCoupons(coupons);
                } else {
                    liveEntryData.setDiscount(0);
                }
            }
            if (null != mLiveVideoDecorationLayer) {
                mLiveVideoDecorationLayer.updateGuestCall();
            }
        }
    }


    /**
     * 处理连麦布局
     */
    private void layoutForGuestCall(boolean isGuestCall) {
        Logger.logWarn("LiveFragment", "onGuestCallLayout");
        int screenWidth = ScreenUtils2.getScreenWidth(getContext());
        if (isHost()) {
            //底部留白
            ViewGroup.MarginLayoutParams prms = (ViewGroup.MarginLayoutParams) mLeaveBtnMarginView.getLayoutParams();
            if (isGuestCall) {
                prms.setMarginStart(0);
            } else {
                prms.setMarginStart(DensityUtils.dpToPx(42));
            }
        }
        //隐藏或显示View
        if (null != mAudienceTv) {
            mAudienceTv.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mAudienceRv) {
            mAudienceRv.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mHourRankLl) {
            mHourRankLl.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != wishListBinding) {
            wishListBinding.getRoot().setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mBanner) {
            mBanner.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != bannerView) {
            bannerView.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        //入场动画
        if (null != mLiveEntryAnim && isGuestCall) {
            mLiveEntryAnim.stopAnimation();
        }
        //直播间通知
        if (null != liveNotifyView && isGuestCall) {
            liveNotifyView.hide();
        }
        //高级礼物通知视图
        if (null != superGiftNotifyView && isGuestCall) {
            superGiftNotifyView.reset();
        }
        //高级礼物通知视图
        if (null != superGiftNotifyView2 && isGuestCall) {
            superGiftNotifyView2.reset();
        }
        //游戏通知视图
        if (null != gameNotifView && isGuestCall) {
            gameNotifView.clearNotifications();
        }
        //心愿通知视图
        if (null != wishNotifView && isGuestCall) {
            wishNotifView.reset();
        }
        //VIP 入场视图
        if (null != vipEntryAnim && isGuestCall) {
            vipEntryAnim.reset();
        }
        if (null != mRankBulletinView) {
            mRankBulletinView.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mHostBulletinView && isHost()) {
            mHostBulletinView.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mFloatingCl) {
            mFloatingCl.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mFloatingLeftRv) {
            mFloatingLeftRv.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mLuckyBagView) {
            mLuckyBagView.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mSurpriseBoxBanner) {
            mSurpriseBoxBanner.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mGuardianAv) {
            mGuardianAv.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        if (null != mHostInteractionView) {
            mHostInteractionView.setTranslationX(isGuestCall ? screenWidth : 0.0F);
        }
        mMoreFl.setVisibility(isGuestCall ? View.GONE : View.VISIBLE);
        if (isHost()) {
            if (isSecretRoom()) {
                mPkIv.setVisibility(View.GONE);
            } else {
                mPkIv.setVisibility(isGuestCall ? View.GONE : View.VISIBLE);
            }
        } else {
            mTaskCenterFl.setVisibility(isGuestCall ? View.GONE : View.VISIBLE);
        }
        //隐藏浮窗
        if (isGuestCall && null != popupWindow) {
            popupWindow.dismiss();
            animationsRunning = false;
        }
    }

    /**
     * 处理甜蜜通知，同时显示在公屏
     */
    private void handleSweetNotifyWithPub(PayloadWrapper liveNotificationPayloadWrapper) {
        LiveNotification liveNotification = (LiveNotification) liveNotificationPayloadWrapper.getPayload();
        liveNotification.setAction("sweet");
        getSuperGiftNotifyView().enqueue(liveNotification);
        mPubPv.enqueue(liveNotificationPayloadWrapper);
    }

    private void showFansClubDialog() {
        UserBase userBase = anchor.getUserBase();
        if (userBase == null || liveEntryData == null) {
            return;
        }
        FansClub fansClub = userBase.getFansGroup();
        ClubBaseInfo clubBaseInfo = liveEntryData.getFansGroup();
        boolean member = clubBaseInfo != null;
        com.lorbevia.mango.ui.fansclub.dialog.FansClubDialog.newInstance(
                anchor, member, fansClub.getFansGroupId()
        ).show(getChildFragmentManager(), "fans_club_dialog");
    }

    private void playTimesAnimation(int times, View v, AppCompatTextView t) {
        Animation animation = RewardAnimations.createAnimation(getContext());
        animation.setStartTime(500L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                t.setVisibility(View.VISIBLE);
                bindComboTextView(times, t);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                t.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }

    private boolean isSelfInviteUrl(String url) {
        // 判断是否是自己的邀请链接
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("^mangolive","http"));
        if (null != httpUrl) {
            String tid = httpUrl.queryParameter("tid");
            Anchor anchor = this.anchor;
            if (null != anchor) {
                UserBase userBase = anchor.getUserBase();
                return null != userBase && (null != tid && Long.parseLong(tid) == userBase.getUid());
            }

        }
        return false;
    }

    private void adjustGiftLayoutForKeyboard() {
        // 保存视图初始位置
        giftRewardY = mGiftRd.getY();
        times1Y = mTimes1Siv.getY();
        times2Y = mTimes2Siv.getY();
        times3Y = mTimes3Siv.getY();

        // 获取根视图可见区域
        View rootView = activity.getWindow().getDecorView();
        Rect visibleRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleRect);

        // 礼物视图下方至少留出 400dp
        int visibleBottom = visibleRect.bottom;
        int requiredSpace = DensityUtils.dpToPx(400);
        int spaceBelow = visibleBottom - mGiftRd.getBottom();

        // 空间不足时整体上移
        if (requiredSpace > spaceBelow) {
            float dy = requiredSpace - spaceBelow;
            mGiftRd.setY(giftRewardY - dy);
            mTimes1Siv.setY(giftRewardY - dy - (giftRewardY - times1Y));
            mTimes2Siv.setY(giftRewardY - dy - (giftRewardY - times2Y));
            mTimes3Siv.setY(giftRewardY - dy - (giftRewardY - times3Y));
        }
    }

    private void handleGuestCallCoupon(PayloadWrapper<?> liveNotificationPayloadWrapper) {
        GuestCallUser liveCallJoin = (GuestCallUser) liveNotificationPayloadWrapper.getPayload();
        if (isHost()) {
            mLiveVideoDecorationLayer.setGuestCallUseCoupon(liveCallJoin.getUseCoupon());
        } else {
            if (isCurrentUser(liveCallJoin.getUser().getUid())) {
                mLiveVideoDecorationLayer.setGuestCallUseCoupon(liveCallJoin.getUseCoupon());
                if (!liveCallJoin.getUseCoupon()) {
                    liveEntryData.getLiveFull();
                    List<Coupon> coupons = liveEntryData.getCouponList();
                    GuestUtils.removeCallCoupons(coupons);
                    liveEntryData.setDiscount(0);
                    updateCallPriceView();
                }
            }
        }
    }


    private void handlePopUrl(PayloadWrapper liveNotificationPayloadWrapper) {
        LiveNotification liveNotification = (LiveNotification) liveNotificationPayloadWrapper.getPayload();
        if (!TextUtils.isEmpty(liveNotification.getPopUrl())) {
            PageRouter.openAgreementUrlWithIds(this, liveNotification.getPopUrl(), getCurrentUid(), getLiveId());
        }
    }

    private void showFirstChargeDialog() {
        if (liveEntryData != null && !liveEntryData.isFirstCharge()) {
            return;
        }
        NewFunctionRepo repo = new NewFunctionRepo();
        long firstCharge = repo.isFirstRechargeEnable();
        long now = System.currentTimeMillis();
        if (TimeUtils.isSameDay(now, firstCharge)) {
            return;
        }
        repo.setFirstRechargeEnable(true);
        long countdown = getRemainingCountdownMillis();
        String url = PageRouter.appendRoomParams(
                BaseUrlManager.getH5BaseUrl() + "/modules/firstcharge/index.html?width=375&height=640&countdown=" + countdown,
                getLiveId(), getLiveId());
        WebViewDialog.newInstance(
                url,
                false
        ).show(getChildFragmentManager(), "WebViewDialog");
    }

    private void showLuckyBoxAnim(LiveGift liveGift) {
        luckyBoxAnimBinding.luckyBoxAnimView.setVisibility(View.VISIBLE);
        luckyBoxAnimBinding.luckyBoxAnimView.play(liveGift);
        luckyBoxAnimBinding.luckyBoxAnimView
                .setOnLuckyBoxAnimLister(() -> hideLuckyBox());
        playGiftAnim(liveGift);
    }

    private BulletNotifView getBulletNotifView() {
        if (null == bulletNotifView) {
            bulletNotifView = (BulletNotifView) ((ViewStub) getView().findViewById(R.id.view_stub_bullet_notify)).inflate();
            bulletNotifView.setOnActionClickListener((commentId) -> {
                refreshLiveWish(commentId);
            });
        }
        return bulletNotifView;
    }

    private boolean isCurrentChannel(String channelName) {
        Live live = getCurrentLive();
        if (null == live) {
            return false;
        }
        RtcConfig config = live.getLiveRtcConfig();
        return null != config && TextUtils.equals(config.getChannel(), channelName);
    }

}
