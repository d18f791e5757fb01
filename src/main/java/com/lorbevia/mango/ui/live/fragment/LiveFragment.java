package com.lorbevia.mango.ui.live.fragment;

import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.beauty.entity.Sticker;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.BulletChat;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.im.payload.pk.PkCountdown;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.DiamondChest;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GuestList;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveOnData;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.Rank;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.repository.AnimSettingRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.data.repository.UnreadPointRepo;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.MultipleFloatingAdapter;
import com.lorbevia.mango.ui.live.adapter.SimpleAudienceAdapter;
import com.lorbevia.mango.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkAgainDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkInviteListDialog;
import com.lorbevia.mango.ui.live.dialog.PkInvitedDialog;
import com.lorbevia.mango.ui.live.dialog.WishListAnchorDialog2;
import com.lorbevia.mango.ui.live.popw.LiveFloatingPopup;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.bulletinview.HostBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.InteractionBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.RankBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LivePkAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.notifyview.BulletNotifView;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.PkPunishNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.SuperLuckyNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.WishNotifView;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.animator.ComboAnimator;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.ui.widget.web.FloatingView;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.StickyViewModel;
import com.lorbevia.mango.vm.WishListViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.ViewStub;
import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.live.LiveAudience;
import com.lorbevia.mango.data.im.payload.live.LiveCp;
import com.lorbevia.mango.data.im.payload.live.LiveFollow;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveSimpleUser;
import com.lorbevia.mango.data.im.payload.live.LiveStatistics;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.GiftCombo;
import com.lorbevia.mango.data.model.HostBulletin;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.IMStateLiveData;
import com.lorbevia.mango.data.model.manager.LivePlayerStateLiveData;
import com.lorbevia.mango.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.dialog.SoundSettingDialog;
import com.lorbevia.mango.ui.dialog.SuperCarToggleDialog;
import com.lorbevia.mango.ui.live.dialog.ShareDialog;
import com.lorbevia.mango.ui.widget.seatview.MultiGiftView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.ShareHelper;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.live.LiveGuard;
import com.lorbevia.mango.data.im.payload.live.LiveLuckGift;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.model.LiveActionType;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.TurntableGame;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.event.CountEvent2;
import com.lorbevia.mango.event.LiveBackgroundEvent;
import com.lorbevia.mango.util.AnalyticsUtils;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.ui.dialog.AudienceMoreDialog;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.dialog.AudienceDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.PubTextView;
import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.media.AudioAttributes;
import androidx.lifecycle.ViewModelProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbevia.beauty.entity.BeautyParams;
import com.lorbevia.beauty.util.BeautyParamUtils;
import com.lorbevia.mango.beauty.BeautyDialog2;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.live.GuestCallUser;
import com.lorbevia.mango.data.im.payload.live.LiveSuperLucky;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.model.GuestCallCouponCheck;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.util.RegisterBonusTimer;
import com.lorbevia.mango.util.PkUtils;
import com.lorbevia.mango.util.SpanTextFormatter;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.live.dialog.GuestCallDataDialog;
import com.lorbevia.mango.ui.live.dialog.WishListFanDialog2;
import com.lorbevia.mango.ui.live.dialog.WishListFirstGuideDialog;
import com.lorbevia.mango.ui.me.account.activity.LiveTimeRevenueActivity;
import com.lorbevia.mango.ui.msg.dialog.MsgDialog;
import com.lorbevia.mango.ui.widget.banner.BannerItem;
import com.lorbevia.mango.ui.widget.banner.SurpriseBoxAdapter;
import com.lorbevia.mango.vm.PkViewModel;
import com.lorbevia.mango.vm.UserViewModel;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import android.graphics.Rect;
import android.view.animation.Animation;
import com.lorbevia.mango.data.im.payload.live.LiveCallJoin;
import com.lorbevia.mango.data.model.Coupon;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.webview.WebViewDownloadListener;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.RewardAnimations;
import me.jessyan.autosize.AutoSize;
import okhttp3.HttpUrl;
import android.content.res.Resources;
import android.text.TextPaint;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveCount;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.live.GuestCallToast;
import com.lorbevia.mango.data.im.payload.live.LiveAction;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.model.WebStatus;
import com.lorbevia.mango.data.repository.SoundSettingRepo;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.WebStatusEvent;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.ui.gift.GiftDialog;
import com.lorbevia.mango.ui.guardian.dialog.GuardianDialog;
import com.lorbevia.mango.ui.live.dialog.GamePanelDialog2;
import com.lorbevia.mango.ui.live.dialog.GuestCalledConfirmDialog;
import com.lorbevia.mango.ui.live.dialog.WishSuccessDialog2;
import com.lorbevia.mango.ui.live.dialog.WishSuccessFansDialog;
import com.lorbevia.mango.ui.msg.dialog.FollowRemindDialog;
import java.io.File;
import java.util.Locale;
import android.view.animation.AnimationSet;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.im.payload.HostInteractionUpdate;
import com.lorbevia.mango.data.model.IMState;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.ui.live.dialog.GuestRankDialog;
import com.lorbevia.mango.ui.widget.rewardlayout.model.RewardItem;
import com.lorbevia.mango.ui.widget.risenum.RiseNumberTextView;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.bumptech.glide.Glide;
import com.lorbevia.mango.data.im.payload.live.LiveTaskComplete;
import com.lorbevia.mango.data.im.payload.live.LuckyBag;
import com.lorbevia.mango.data.im.payload.live.PkAgain;
import com.lorbevia.mango.data.model.LivePlayerState;
import com.lorbevia.mango.data.model.LivePushState;
import com.lorbevia.mango.data.model.manager.NotificationOpenRemindManager;
import com.lorbevia.mango.event.PrepareEvent;
import com.lorbevia.mango.event.SyncEvent;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.ui.live.dialog.AnchorMoreDialog;
import com.lorbevia.mango.ui.live.dialog.HourRankDialog;
import com.lorbevia.mango.ui.live.dialog.LiveRemindDialog;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.lorbevia.mango.data.im.payload.live.PkGiveUp;
import com.lorbevia.mango.data.im.payload.pk.PkInvitation;
import com.lorbevia.mango.event.SuccessEvent;
import com.lorbevia.mango.event.VisibleEvent;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.ShareManager;
import com.lorbevia.mango.util.DialogUtils;
import com.lorbevia.mango.ui.live.dialog.MyPkDialog;
import kotlin.Unit;
import android.graphics.BitmapFactory;
import com.lorbevia.mango.data.im.payload.pk.PkMvp;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.ui.live.dialog.MultiplePkResultDialog;
import com.lorbevia.mango.ui.live.dialog.PkProcessDialog;
import com.lorbevia.mango.ui.widget.banner.BannerItem.BannerType;
import com.lorbevia.mango.ui.widget.banner.HybridBannerAdapter;
import android.os.Build;
import android.view.LayoutInflater;
import butterknife.ButterKnife;
import com.lorbevia.mango.data.im.payload.pk.PkPunish;
import com.lorbevia.mango.data.im.payload.pk.PkResult;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.TranslateResult;
import com.lorbevia.mango.databinding.NameplateViewBinding;
import com.lorbevia.mango.databinding.SpecialidViewBinding;
import com.lorbevia.mango.event.GiftSentEvent;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.ui.dialog.StoreDialog;
import com.lorbevia.mango.ui.live.dialog.ProfileDialog;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import androidx.lifecycle.ViewModel;
import butterknife.OnClick;
import com.lorbevia.mango.event.ActiveEvent2;
import com.lorbevia.mango.event.CodeTimestampEvent;
import com.lorbevia.mango.event.DirtyEvent;
import com.lorbevia.mango.event.EffectEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.GuestCallConnectEvent;
import com.lorbevia.mango.event.ReadyEvent;
import com.lorbevia.mango.event.ShowEvent;
import com.lorbevia.mango.event.SignalEvent;
import com.lorbevia.mango.event.StartEvent;
import com.lorbevia.mango.event.UserIdEvent;
import com.lorbevia.mango.ui.live.dialog.LiveInputDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import androidx.lifecycle.LifecycleOwner;
import butterknife.OnTouch;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.BitmapUtils;
import com.lorbevia.beauty.assets.BeautyJson;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.PayloadEvent;
import com.lorbevia.mango.event.MutedEvent;
import com.lorbevia.mango.event.RtcConfigListEvent;
import com.lorbevia.mango.event.LiveUserEvent;
import com.lorbevia.mango.event.VoucherEvent;
import com.lorbevia.mango.event.WishEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.ui.live.dialog.MultiplePkContributionDialog;
import com.lorbevia.mango.ui.widget.ReminderDialog;
import io.agora.rtc2.IRtcEngineEventHandler;
import java.lang.ref.WeakReference;

/**
 * Acts as the room controller for both decoration layers (set in initViews) and as an RTC listener
 * that registerEvents and applyLiveData add to the engine. The RTC callbacks may arrive off the UI
 * thread, so most of them post their work onto mRootRl.
 */
public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    /**
     * Message codes for liveHandler. removeMessages cancels by these codes, so each one must stay
     * distinct.
     */
    private static final int MSG_WISH = 0x08;
    /**
     * MSG_WISH (8) has the same value as MESSAGE_WISH_NOT_SET_TIPS, so LiveHandler answers it with
     * showWishNotSetTip(true). This value (9) equals MESSAGE_WISH_NOT_SET_FINISH and is handled by
     * showWishNotSetTip(false).
     */
    private static final int MSG_CALL_REMIND = 0x09;
    /**
     * Equals MESSAGE_SHOW_WISH_GUIDE, so the handler calls showWishGuideIfNeeded. showWishGuide
     * and updateBulletinForLive post and cancel this code as the literal 10, so changing the value
     * here would split them apart.
     */
    private static final int MSG_WISH_GUIDE = 0x0A;
    /**
     * 1000 * 60 * 5 = 300000 ms, five minutes. This delay is counted from the live's start time by
     * calcRemainTime, not from when the timer is queued.
     */
    private static final int WISH_MSG_DELAY = 1000 * 60 * 5;
    private static int sRetryCount;

    /**
     * Static, so it is shared by every instance. showInputDialog stores mPubLl's Y here before the
     * input panel moves it, and onPanelHide puts the layout back at this value.
     */
    private static float sDefaultRatio;
    /**
     * On the host side, layoutForGuestCall sets this view's start margin to 0 during a guest call
     * and to 42dp otherwise.
     */
    @BindView(R.id.leave_btn_margin_view)
    View mLeaveBtnMarginView;
    @BindView(R.id.rv_audience)
    RecyclerView mAudienceRv;
    @BindView(R.id.fl_more)
    FrameLayout mMoreFl;
    @BindView(R.id.iv_more)
    AppCompatImageView mMoreIv;
    @BindView(R.id.iv_more_point)
    AppCompatImageView mMorePointIv;
    @BindView(R.id.fl_task_center)
    FrameLayout mTaskCenterFl;
    @BindView(R.id.iv_task_center_point)
    AppCompatImageView mTaskCenterPointIv;
    @BindView(R.id.cl_floating)
    ConstraintLayout mFloatingCl;
    @BindView(R.id.rv_floating_left)
    RecyclerView mFloatingLeftRv;
    @BindView(R.id.cl_floating_left_container)
    ConstraintLayout mFloatingLeftContainerCl;
    @BindView(R.id.cl_floating_top)
    ConstraintLayout mFloatingTopCl;
    @BindView(R.id.cl_floating_top_left)
    ConstraintLayout mFloatingTopLeftCl;
    /**
     * Plays full-screen gift, CP, supercar and multi-seat gift animations. setLayerAlpha fades it
     * while the input panel is open.
     */
    @BindView(R.id.live_anim_layer)
    LiveAnimLayer mLiveAnimLayer;
    @BindView(R.id.rl_root)
    ConstraintLayout mRootRl;
    @BindView(R.id.ll_live_top)
    LinearLayoutCompat mLiveTopLl;
    @BindView(R.id.ll_user)
    LinearLayoutCompat mUserLl;
    @BindView(R.id.ll_pub)
    LinearLayoutCompat mPubLl;
    @BindView(R.id.ll_interaction)
    LinearLayoutCompat mInteractionLl;
    /**
     * Top banner built from all entry banners in refreshBanners. mSurpriseBoxBanner below shows
     * bannerMap's dynamic chests instead.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.surprise_box_banner)
    Banner mSurpriseBoxBanner;
    @BindView(R.id.tv_username)
    GradientTextView mUsernameTv;
    @BindView(R.id.iv_avatar)
    AvatarView mAvatarIv;
    @BindView(R.id.tv_income)
    AppCompatTextView mIncomeTv;
    @BindView(R.id.tv_fan_club)
    FuturaBoldTextView mFanClubTv;
    @BindView(R.id.tv_audience)
    AppCompatTextView mAudienceTv;
    @BindView(R.id.iv_follow)
    AppCompatImageView mFollowIv;
    @BindView(R.id.pv_pub)
    PubView mPubPv;

    @BindView(R.id.gmv_rank_bulletin)
    RankBulletinView mRankBulletinView;
    /**
     * Combo gift list. Its Y and the three times SVGA views' Y are lifted for the gift dialog by
     * adjustGiftLayoutForKeyboard and restored by onGiftDialogDismiss. onDestroyView sets this
     * field to null.
     */
    @BindView(R.id.rd_gift)
    RewardLayout mGiftRd;
    /**
     * Connection hint whose visibility and background are picked by updateReconnectView from the
     * IM, push and player flags.
     */
    @BindView(R.id.tv_reconnect)
    AppCompatTextView mReconnectTv;
    @BindView(R.id.av_guardian)
    AvatarView mGuardianAv;
    @BindView(R.id.iv_turntable)
    AppCompatImageView mTurntableIv;
    @BindView(R.id.lucky_bag_view)
    FloatingView mLuckyBagView;
    @BindView(R.id.gmv_host_bulletin)
    HostBulletinView mHostBulletinView;
    @BindView(R.id.iv_host_interaction)
    InteractionBulletinView mHostInteractionView;
    private LoveLikeLayout loveLikeLayout;
    @BindView(R.id.siv_game)
    SVGAImageView mGameSiv;
    @BindView(R.id.siv_gift)
    SVGAImageView mGiftSiv;
    /**
     * mTimes1Siv, mTimes2Siv and mTimes3Siv show the multiplier effect for combo slots 0, 1 and 2
     * (see showComboTimes).
     */
    @BindView(R.id.siv_times_1)
    SVGAImageView mTimes1Siv;
    @BindView(R.id.siv_times_2)
    SVGAImageView mTimes2Siv;
    @BindView(R.id.siv_times_3)
    SVGAImageView mTimes3Siv;
    @BindView(R.id.live_pk_anim_layer)
    LivePkAnimLayer mLivePkAnimLayer;
    @BindView(R.id.ll_call_coupon_hint)
    LinearLayoutCompat mCallCouponHintLl;
    @BindView(R.id.rl_operate)
    RelativeLayout mOperateRl;
    @BindView(R.id.ll_hour_rank)
    LinearLayoutCompat mHourRankLl;
    @BindView(R.id.tv_hour_rank)
    FuturaBoldTextView mHourRankTv;
    @BindView(R.id.ll_call_price)
    LinearLayoutCompat mCallPriceLl;
    @BindView(R.id.tv_call_price)
    AppCompatTextView mCallPriceTv;
    @BindView(R.id.tv_call_discount_price)
    AppCompatTextView mCallDiscountPriceTv;
    @BindView(R.id.iv_pk)
    AppCompatImageView mPkIv;
    @BindView(R.id.fl_guest_live)
    FrameLayout mGuestLiveFl;
    @BindView(R.id.iv_guest_live)
    AppCompatImageView mGuestLiveIv;
    @BindView(R.id.tv_guest_live_count)
    AppCompatTextView mGuestLiveCountTv;
    @BindView(R.id.siv_guest_call)
    SVGAImageView mGuestCallIv;
    @BindView(R.id.diamond_web_view_container)
    FrameLayout mDiamondWebViewContainer;
    /**
     * Single-video decoration. switchToPkDecoration hides it and shows mMultiplePkDecorationLayer,
     * and resetLiveLayout reverses the swap.
     */
    @BindView(R.id.live_video_decoration_layer)
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    @BindView(R.id.multiple_pk_decoration_layer)
    MultiplePkDecorationLayer mMultiplePkDecorationLayer;
    @BindView(R.id.live_entry_anim)
    LiveEntryAnim mLiveEntryAnim;
    @BindView(R.id.tv_say)
    AppCompatTextView mSayTv;
    private ViewstubLuckyBoxAnimBinding luckyBoxBinding;

    /**
     * Inflated from its ViewStub on the first VIP entry and set back to null in
     * clearViewReferences, so it is re-inflated against a new view tree.
     */
    private VipLiveEntryAnim vipEntryAnim;

    @BindView(R.id.tv_super_lucky_count_down)
    AppCompatTextView mSuperLuckyCountDownTv;

    /**
     * Diamond-chest WebView. It is null until initDiamondWebView succeeds, after releaseWebView,
     * and after its render process has gone.
     */
    FixedWebView webView;

    private Unbinder unbinder;

    private WishListViewModel wishListViewModel;

    private Anchor anchor;

    private LiveEntryData liveEntryData;

    private ArrayList<Game> gameList;
    /**
     * Set only by a successful follow request in handleFollowResult. isAnchorMissing reports true
     * once it is set.
     */
    private boolean isFollowed;
    /**
     * Follow state toward the anchor, taken from updateFollowState and onFollowAnchor. It drives
     * the follow icon, fan club visibility and the follow reminder.
     */
    private boolean followed;
    /**
     * True between onVisible and onInvisible. It gates the task-complete popup, the PK MVP dialog
     * and the re-show of the gift tip.
     */
    private boolean isTaskCompleteEnabled;
    /**
     * Copy of the current user's own entry message. It is re-enqueued after each welcome-tips
     * event so the entry line follows the welcome text.
     */
    private PayloadWrapper pendingPayload;
    private long audienceCount;
    /**
     * Time of the last accepted guest board payload. onGuestBoardChanged drops any board older
     * than this one.
     */
    private long lastEntryTime = 0;
    /**
     * Time of the last accepted waiting-count payload, used the same way by updateGuestLiveCount.
     */
    private long lastFlushTime = 0;
    /**
     * Visible window height in px, stored by updateWindowHeight before the input dialog opens. The
     * panel height listener places mPubLl above the panel from this value.
     */
    private int pendingCount = 0;

    private BitmapLoadHandler handler;
    /**
     * Wish entries keyed by gift id, kept in insertion order. It stays null until the no-arg
     * updateWishList runs, and every wish payload handler returns early while it is null.
     */
    private LinkedHashMap<Long, LiveWish> wishMap;
    /**
     * Surprise-box chests in insertion order. FloatingUtils adds, merges and expires entries, and
     * refreshSurpriseBanner copies the values into the banner.
     */
    private LinkedHashMap<String, DynamicBanner> bannerMap = new LinkedHashMap<>();

    /**
     * Set once onEnterRoomUid has connected the mic. A guest-call timeout event only disconnects
     * while it is still false.
     */
    private boolean enteredLiveRoom;
    /**
     * Set by the sticky ActiveEvent2. While set, refreshGuestLiveState starts the guest-call flow
     * on the viewer side. Only resetForAnchor clears it.
     */
    private boolean callActionReceived = false;

    private LiveViewModel liveViewModel;
    private GiftViewModel giftViewModel;
    private GuestCallViewModel guestCallViewModel;
    private RelationViewModel relationViewModel;
    private FansClubViewModel fansClubViewModel;
    private StickyViewModel stickyViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;
    private MiscViewModel miscViewModel;


    private GameNotifView gameNotifView;
    /**
     * Set when a guest-call request succeeds. It is also the once-only guard of
     * showWishNotSetTip(false), and scheduleWishMessages stops queuing MSG_CALL_REMIND once it is
     * true.
     */
    private boolean guestCallConnected;
    private WishNotifView wishNotifView;
    private Banner bannerView;
    /**
     * Once-only guard of showWishNotSetTip(true). Once set, scheduleWishMessages no longer queues
     * MSG_WISH.
     */
    private boolean wishSentFirst;
    private SuperGiftNotifyView superGiftNotifyView;
    private SuperGiftNotifyView superGiftNotifyView2;
    /**
     * The super-lucky countdown. It is non-null only while running, so a second super-lucky
     * payload during the four seconds neither restarts it nor repeats the notification.
     */
    private CountDownTimer countDownTimer;
    private SuperLuckyNotifyView superLuckyNotifyView;

    private MultiplePkInviteListDialog pkInviteListDialog;
    private MultipleFloatingAdapter floatingAdapter;

    private LiveNotifyView liveNotifyView;
    private MultiplePkAgainDialog pkAgainDialog;
    private PkInvitedDialog pkInvitedDialog;
    /**
     * Set by SignalEvent. The next LIVE_MULTIPLE_PK_INVITED payload clears it and is otherwise
     * ignored.
     */
    private boolean guestLiveAccepted;
    private GuestLiveDialog guestLiveDialog;
    private ConfirmDialog confirmDialog;
    private boolean enableTip = true;
    /**
     * Maps a combo slot index to the stream id returned by SoundPool.play, so stopSound can stop
     * one slot's sound. resetForAnchor treats a null map as a sign that initView never ran.
     */
    private Map<Integer, Integer> soundIdMap;
    /**
     * Makes initPlayerOnce run its body at most once per fragment instance.
     */
    private boolean sayAllowed;
    /**
     * The other party of the current single-live guest call. isSameUser matches against it, and
     * quitGuestLive and resetForAnchor clear it.
     */
    private LiveUser liveUser;
    private String liveTaskUrl;
    private boolean isLiveTask;
    /**
     * giftRewardY and times1Y to times3Y hold the views' original Y values while they are lifted
     * for the gift dialog.
     */
    private float giftRewardY;
    private float times1Y;
    private float times2Y;
    private float times3Y;
    /**
     * Gift-tip bubble shown above the gift button. It is built once, and clearLiveState and
     * stopLiveAnimations set it back to null.
     */
    private PopupWindow popupWindow;
    private AppConfs appConfs;
    private ViewstubWishListBinding viewStubWishBinding;
    private WishListAnchorDialog2 anchorWishDialog;
    private PkPunishNotifyView pkPunishView;

    private long liveStartTime;
    private PkBoard pkBoard;
    /**
     * True while a guest call is going on. refreshLiveInfo copies it from live.isInCall(), and
     * LIVE_CALL_ACCEPT sets it. Together with liveUser it decides which chat, gift and
     * notification payloads are dropped (see shouldFilterUser and onLiveChat).
     */
    private boolean filterBlockedUsers;
    /**
     * PK phase: IDLE, then INVITE or WAIT, then PROCESS, then SUMMARY. onPkClick chooses which PK
     * dialog to open from it, and resetPkState returns it to IDLE.
     */
    private PkData.State pkState = PkData.State.IDLE;
    /**
     * Last value from the gift id LiveData. When it is above 0, the gift dialog opens in
     * quick-send mode with this id.
     */
    private long giftComboId;
    private Gift currentGift;
    /**
     * One ComboAnimator per combo slot index, created on first use and reused for every later bind
     * of that slot.
     */
    private ArrayMap<Integer, ComboAnimator> comboViewHolders;
    /**
     * True while the gift-tip bubble is meant to be showing. showGiftAnimIfReady re-shows the
     * bubble on becoming visible while it is set.
     */
    private boolean animationsRunning;
    /**
     * URL of the page the diamond WebView last started loading. shouldOverrideUrlLoading compares
     * redirects against it.
     */
    private String currentPageUrl;
    private boolean pkStarted;
    private boolean giftAnimating;
    /**
     * Starts true. It is set true on IM connect success and false on IM connect failure, feeds
     * updateReconnectView, and makes updateWishList(List) skip its update while true.
     */
    private boolean firstLoad = true;
    /**
     * Built in initSoundPool with at most one stream. callSoundId is the one loaded sound, which
     * every combo sound plays.
     */
    private SoundPool soundPool;
    private int callSoundId;
    /**
     * Set when a multi-guest hello arrives and cleared by quitGuestLive. While true, PK entry and
     * PK invites are refused.
     */
    private boolean guestCalling;
    /**
     * Push connection flag from onPushStateChanged, one of the inputs to updateReconnectView.
     */
    private boolean giftTipsEnabled = true;
    private SimpleAudienceAdapter audienceAdapter;
    private BulletNotifView bulletNotifView;
    private Sticker beautyConfig;
    private SVGAParser svgaHolder;
    /**
     * Once-per-anchor guard for bind(). resetForAnchor clears it so the next anchor's entry data
     * is bound.
     */
    private boolean firstEnter;
    /**
     * Makes onGuestBoardChanged move the public chat only on the first non-empty board after the
     * guest session started.
     */
    private boolean guestGuideShown = false;
    private FragmentActivity activity;
    private LiveFloatingPopup bubblePopup;
    private LiveHandler liveHandler;
    /**
     * Binding of the inflated wish-list stub, created in updateWishList together with wishMap.
     * Wish handlers dereference it directly.
     */
    private ViewstubWishListBinding wishListBinding;
    /**
     * Game list from entry data. With exactly one game, the game button opens it directly.
     */
    private ArrayList<Game> games;
    private int count = 0;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;
    private boolean tipPopupEnabled;
    private Banner banner;
    private int counter = 0;

  private SVGAParser svgaParser;
  private long lastClickTime;
  private boolean isLiving;
  /**
   * Switch state from the LIVE_ADMIN_NOTIFY payload.
   */
  private boolean onoffEnabled;
  private BeautyParams beautyParams;
  private boolean isCalled;
  /**
   * Player flag for updateReconnectView. It starts true so the hint stays hidden until a failure
   * is reported.
   */
  private boolean isPlaySucceeded = true;
  private long lastRequestTime = 0L;

    /**
     * 当前用户 uid 缓存
     */
    private long selfUid;

    /**
     * The value 0 means the uid has not been loaded yet. getUserId fills it lazily from
     * UserManager.
     */
    private long timestamp;

    /**
     * Static delay in ms between fan-group refreshes. scheduleFansUpgrade sets it, and the
     * repeating MESSAGE_OBSERVE_FANS_GROUP handler reuses it.
     */
    private static int fansUpgradeDelay;
    private boolean hasEnterLive;
    private BitmapLoadHandler bitmapLoadHandler;
    private boolean isManager;
    private boolean userAcceptedGuest;
    private boolean guestInviteShown;
    private boolean resumed;
    private float pubLayoutOffset;

    private static final String TAG = "LiveFragment";
    /**
     * LiveHandler message codes. scheduleTipMessages posts codes 1 to 4 as literals: 2 after 15 s,
     * 1 after 25 s, 3 after 30 s, and 4 after 3 s only for users without a VIP level.
     */
    private static final int MESSAGE_GIFT_TIPS = 0x01;
    private static final int MESSAGE_TEXT_TIPS = 0x02;
    private static final int MESSAGE_FOLLOW_TIPS = 0x03;
    private static final int MESSAGE_VIP_TIPS = 0x04;
    private static final int MESSAGE_MANGO_TIPS = 0x05;
    /**
     * Once posted, this message re-posts itself every fansUpgradeDelay ms, so it keeps refreshing
     * the fan group until the handler is cleared.
     */
    private static final int MESSAGE_OBSERVE_FANS_GROUP = 0x06;
    /**
     * Posted by sendRefreshMessage. While the gift or input dialog is visible it retries every
     * second, so the first-charge dialog never covers them.
     */
    private static final int MESSAGE_FIRST_CHARGE = 0x07;
    private static final int MESSAGE_WISH_NOT_SET_TIPS = 0x08;
    private static final int MESSAGE_WISH_NOT_SET_FINISH = 0x09;
    private static final int MESSAGE_SHOW_WISH_GUIDE = 0x0A;

    /**
     * Entries keyed "HALF_HOURLY" are removed from the list returned by getLiveRankConf. Stepping
     * i back after a removal re-checks the element that shifted into slot i: for [A, H, H, B],
     * index 1 is removed twice before B is reached.
     */
    private void initRankBulletin() {
        if (liveEntryData != null) {
            List<Rank> list = liveEntryData.getLiveRankConf();
            for (int i = 0; i < list.size(); i++) {
                Rank item = list.get(i);
                if (item.getKey().equals("HALF_HOURLY")) {
                    list.remove(item);
                    i--;
                }
            }
            mRankBulletinView.addBulletins(list);
            // Tapping a rank bulletin opens its agreement URL, and only when that URL is
            // non-empty.
            mRankBulletinView.setOnRankClickListener(this::openAgreement);
        }
    }

    private void loadGiftButtonSvga() {
        // Loads the gift button animation through MangoGlide as an SVGA decoded at size 375. If
        // loading fails, the static room_gift drawable is shown instead.
        MangoGlide.with(this).asSvga()
                .override(375)
                .load("file:///android_asset/svga/gift_button.svga")
                .error(R.drawable.room_gift)
                .into(new ImageViewTarget<SVGAVideoEntity>(mGiftSiv) {

                    @Override
                    protected void setResource(@Nullable SVGAVideoEntity resource) {
                        // A null resource leaves the error drawable in place. The null check on
                        // mGiftSiv covers a load that finishes after the views were unbound.
                        if (resource == null) {
                            return;
                        }
                        if (mGiftSiv != null) {
                            mGiftSiv.setImageDrawable(new SVGADrawable(resource));
                            mGiftSiv.startAnimation();
                        }
                    }
                });
    }

    private void resetLiveStatus() {
        showGiftDialog(false, "live");
    }

    private void onCallDisconnected(LiveCallDisconnect disconnect) {
        // Observer of disconnectLiveData. Only the host side shows the call summary, and a null
        // value is ignored.
        if (!isShowing()) return;
        if (disconnect != null) {
            showCallDisconnectDialog(disconnect);
        }
    }

    private void onPkCountdown(PayloadWrapper msg) {
        PkCountdown countdown = (PkCountdown) msg.getPayload();
        if (mMultiplePkDecorationLayer != null) {
            // Starts the rush countdown on the PK layer from the payload's countdown value.
            mMultiplePkDecorationLayer.startRushCountdown(countdown.getCountdown());
        }
    }

    private void scheduleWishMessages() {
        // Host side only. It also needs the wish feature enabled and wishMap built, so
        // updateWishList must have run first, as in applyLiveData.
        if (!isShowing()) return;
        if (liveEntryData == null || !liveEntryData.isShowWish()) return;
        if (wishMap == null) return;
        // Pending timers are removed before new ones are queued, so calling this again reschedules
        // them instead of stacking duplicates. liveHandler must already exist (see initMainHandler).
        liveHandler.removeMessages(MSG_WISH); // cancel previous WISH timers
        liveHandler.removeMessages(MSG_CALL_REMIND); // cancel previous CALL_REMIND timers

        // If the live has no detail, startTime stays 0 and calcRemainTime returns the full delay.
        long startTime = 0;
        if (liveEntryData != null) {
            LiveFull liveFull = liveEntryData.getLiveFull();
            if (liveFull != null && liveFull.getLiveDetail() != null) {
                startTime = liveFull.getLiveDetail().getStartTime();
            }
        }
        if (!wishSentFirst) {
            // Example: live started 2 minutes ago, so rem = 300000 - 120000 = 180000 ms. Past 5
            // minutes, rem clamps to 0 and the message fires at once.
            long rem = calcRemainTime(WISH_MSG_DELAY, startTime);
            liveHandler.sendEmptyMessageDelayed(MSG_WISH, rem);
        }

        if (!guestCallConnected) {
            // 600000 ms is 10 minutes after start. The message is MSG_CALL_REMIND, which leads to
            // showWishNotSetTip(false).
            long remindDelay = calcRemainTime(600000L, startTime);
            liveHandler.sendEmptyMessageDelayed(MSG_CALL_REMIND, remindDelay);
        }
    }

    private void showLiveRemindDialog() {
        // Level-up notice. Both OK and cancel close every child dialog.
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.you_have_leveup_name));
        dialog.setOkListener(this::onDismissClick);
        dialog.setCancelListener(this::onCloseDialogsClick);
        dialog.show(getChildFragmentManager(), "live_remind_level_dialog");
    }

    private void loadDynamicBanners() {
        // The surprise-box adapter is configured on every call. Chests from entry data are merged
        // into bannerMap, and the banner is refreshed only when there are any, so an empty list
        // keeps earlier contents.
        initSurpriseBoxBanner();
        List<DiamondChest> list = liveEntryData.getDynamicBannerList();
        if (list != null && !list.isEmpty()) {
            FloatingUtils.addChests(list, bannerMap);
            refreshSurpriseBanner();
        }
    }

    private void refreshGuestLiveState() {
        // The multi-guest entry is shown only for lives that are not single-video.
        mGuestLiveFl.setVisibility(isSingleLive() ? View.GONE : View.VISIBLE);
        if (canShowGuestCall()) {
            // Only lives where a 1-on-1 call is offered reserve chat margin and load the animated
            // call button.
            adjustPubRightMargin();
            MangoGlide.with(this).asSvga()
                    .override(375)
                    .load("file:///android_asset/svga/video_call.svga")
                    .error(R.drawable.icon_guest_call)
                    .into(new ImageViewTarget<SVGAVideoEntity>(mGuestCallIv) {
                        @Override
                        protected void setResource(@Nullable SVGAVideoEntity resource) {
                            if (resource == null) return;
                            if (mGuestCallIv != null) {
                                mGuestCallIv.setImageDrawable(new SVGADrawable(resource));
                                mGuestCallIv.startAnimation();
                            }
                        }
                    });
        }
        // The host side stops here. Everything below is viewer-side call entry logic.
        if (isShowing()) return;
        // A running PK hides the call price and button. Otherwise the price or coupon hint is
        // shown.
        if (isPkRunning()) {
            hideGuestCallEntry();
        } else {
            showGuestCallPrice();
        }

        // A pending call action from ActiveEvent2 starts the permission and coupon flow, unless a
        // PK is running or the live has stopped.
        if (callActionReceived) {
            if (isPkRunning()) {
                showToast(getString(R.string.pk_not_start_call));
            } else if (!isLiveStopped() && canShowGuestCall()) {
                checkPermissionAndStart();
            }
        }
    }

    private void loadGameIcon(String url) {
        // Single-game icon, loaded circle-cropped, with the same placeholder for loading and
        // error.
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        builder.placeholder(R.drawable.icon_mic_live_list_color_8);
        builder.error(R.drawable.icon_mic_live_list_color_8);
        builder.circleCrop();
        ImageLoader loader = builder.build();
        loader.load(url, mGameSiv);
    }

    private void onLiveChat(PayloadWrapper msg) {
        LiveChat chat = (LiveChat) msg.getPayload();
        // During a call with a known partner, shouldFilterUser separates participants from
        // everyone else. A participant sees only chat from the room uid and the partner. Anyone
        // else has chat from those two uids dropped. With liveUser null, isSameUser is false for
        // every uid, so nothing is dropped.
        if (filterBlockedUsers) {
            if (shouldFilterUser()) {
                if (!isSameUser(chat.getUser().getUid())) {
                    return;
                }
            } else {
                if (isSameUser(chat.getUser().getUid())) {
                    return;
                }
            }

        }
        mPubPv.enqueue(msg);
    }

    private boolean shouldFilterUser() {
        // True only while filtering and when the signed-in user is the room uid (getCurrentUid) or
        // the call partner. On the host side getCurrentUid is the user's own uid, so the result is
        // true whenever a partner is set.
        return filterBlockedUsers && isSameUser(getUserId());
    }

    private void sendGiftTips() {
        // An empty wrapper is enough: the pub view renders the gift tip from the payload type
        // alone. LiveHandler message 1 triggers it 25 s after scheduling.
        PayloadWrapper gift = new PayloadWrapper();
        gift.setPayloadType(PayloadType.LIVE_SEND_GIFT_TIPS);
        mPubPv.enqueue(gift);
    }

    private void applyLiveEntryData(LiveEntryData data) {
        // Viewer-side copy of the task flag and task URL. The unread dot is only switched on here,
        // and the task-center click switches it off.
        if (data != null) {
            isLiveTask = data.isLiveTask();
            if (UnreadPointRepo.INSTANCE.isTaskCompleteUnRead(getCurrentUid())) {
                mTaskCenterPointIv.setVisibility(View.VISIBLE);
            }
            liveTaskUrl = data.getLiveTaskUrl();
        }
    }

    private void refreshGuestList() {
        // Rebuilds guest state from the entry's connected users. A single live takes the first
        // user as call partner (liveUser). A multi-guest live lists the host at position 0 plus
        // every guest, places guests in slots 1 and 2, and posts the sorted list for gift
        // targeting.
        if (liveEntryData != null) {
            GuestList guestList = liveEntryData.getGuestList();
            if (guestList == null) return;
            List<UserBase> connectedUsers = guestList.getConnectedUsers();
            if (isSingleLive()) {
                if (connectedUsers != null && !connectedUsers.isEmpty()) {
                    LiveUser user = new LiveUser();
                    user.setUid(connectedUsers.get(0).getUid());
                    liveUser = user;
                    guestCallViewModel.guestUserLiveData.postValue(user);
                }
            } else {
                if (connectedUsers != null && !connectedUsers.isEmpty()) {
                    updatePubViewLayout(true);
                    List<GuestLiveUser> guestLiveUsers = new ArrayList<>();
                    guestLiveUsers.add(createHostGuestUser());
                    for (UserBase user : connectedUsers) {
                        GuestLiveUser item = toGuestLiveUser(user);
                        if (user.getPosition() == 1) {
                            // 第一位置连麦
                            mLiveVideoDecorationLayer.showGuestLiveInSlotOne(item);
                        } else if (user.getPosition() == 2) {
                            // 第二位置连麦 标识为 2
                            mLiveVideoDecorationLayer.showGuestLiveInSlotTwo(item);
                        }
                        guestLiveUsers.add(item);
                    }
                    GuestUtils.sortGuestsByPosition(guestLiveUsers);
                    giftViewModel.guestLiveUsers.postValue(guestLiveUsers);
                }
            }
        }
    }

    private void refreshLiveWish(long uid) {
        // Opens the profile of the user id passed from a bullet notification action.
        showProfileDialog(getCurrentLive(), uid);
    }

    private void onLiveStateChanged(Boolean mStage) {
        // A true hang-up state tears down guest state and the call decoration. The viewer side
        // then refreshes the call price.
        if (mStage){
            quitGuestLive();
            mLiveVideoDecorationLayer.hideGuestCall();
            if(!isShowing()) {
                updateCallPriceView();
            }
        }
    }

    private void dismissWishGuide() {
        // Host side only. Cancels the pending guide message and marks the guide as handled, so it
        // does not appear once a wish exists.
        if (!isShowing()) return;

        liveHandler.removeMessages(MSG_WISH_GUIDE);
        NewFunctionRepo functionRepo = new NewFunctionRepo();
        if (!functionRepo.isWishListFirstGuideHandled()) {
            functionRepo.setWishListFirstGuideHandled();
        }
    }

    private void onBulletChat(PayloadWrapper msg) {
        BulletChat bulletChat = (BulletChat) msg.getPayload();
        // The bullet is formatted to HTML before the lazily inflated bullet view gets it.
        bulletChat.setHtml();
        getBulletNotifView().push(bulletChat);
    }

    private void showAnchorProfile(long userId, String name, String color, String avatar, List<String> colors) {
        // Parameters are positional: bindUserInfo passes the avatar third and the headwear fourth,
        // so setAvatarWithBorder receives (headwear, avatar), the same order bindCombo and
        // refreshGuardian use.
        mUsernameTv.setText(name);
        mUsernameTv.setGradientColor(colors);
        mAvatarIv.setAvatarWithBorder(avatar, color);
    }

    private void sendTextTips() {
        PayloadWrapper text = new PayloadWrapper();
        // LiveHandler message 2 triggers this text tip 15 s after scheduling.
        text.setPayloadType(PayloadType.LIVE_SEND_TEXT_TIPS);
        mPubPv.enqueue(text);
    }

    private void applyLiveOnData(LiveOnData data) {
        // Host-side version of applyLiveEntryData. It also shows or hides the task center button
        // from the start data.
        if (data != null) {
            isLiveTask = data.isLiveTask();
            mTaskCenterFl.setVisibility(data.isLiveTask() ? View.VISIBLE : View.GONE);
            if (UnreadPointRepo.INSTANCE.isTaskCompleteUnRead(getCurrentUid())) {
                mTaskCenterPointIv.setVisibility(View.VISIBLE);
            }
            liveTaskUrl = data.getLiveTaskUrl();
        }
    }

    /**
     * scheduleWishMessages and dismissWishGuide dereference liveHandler, so this must run before
     * either of them.
     */
    private void initMainHandler() {
        // LiveHandler holds the fragment weakly, so queued messages are dropped once the fragment
        // has been collected.
        liveHandler = new LiveHandler(this);
    }

    public static LiveFragment newInstance(Anchor anchor) {
        // The anchor is stored under "anchor". readArguments reads it back, and a fragment created
        // without it runs on the host side.
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onVipEntry(PayloadWrapper msg) {
        LiveVipEntry entry = (LiveVipEntry) msg.getPayload();
        String vipLevel = entry.getQuality();
        // "HIGHT" quality shows the supercar only when the supercar setting is on. MIDDLE and LOW
        // go to the VIP entry banner, and any other quality is ignored.
        if ("HIGHT".equals(vipLevel)) {
            if (mLiveAnimLayer != null && AnimSettingRepo.getSupercarToggle()) {
                mLiveAnimLayer.showSuperCar(entry);
            }
        } else if ("MIDDLE".equals(vipLevel) || "LOW".equals(vipLevel)) {
            showVipEntry(entry);
        }
    }

    private void updateFanClubVisibility() {
        // Viewer side only. No fans group hides the badge (GONE). Otherwise it is VISIBLE only for
        // followers when fansClub.isOwner(), and INVISIBLE so it keeps its space.
        if (anchor == null) {
            return;
        }
        FansClub fansClub = anchor.getUserBase().getFansGroup();
        if (fansClub == null) {
            mFanClubTv.setVisibility(View.GONE);
        } else {
            mFanClubTv.setVisibility(followed && fansClub.isOwner() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void shareLive() {
        ShareAnchorInfo shareInfo = new ShareAnchorInfo();
        // The share link carries the room uid as tid, the same query parameter isSelfInviteUrl
        // reads back. The download page URL gets the host's ids and images appended.
        shareInfo.setContent(ShareHelper.getFormattedMessage(getCurrentName(), getCurrentShortId()));
        shareInfo.setCover(getCoverUrl());
        shareInfo.setMangoId(getCurrentShortId());
        shareInfo.setName(getCurrentName());
        shareInfo.setType("live");
        shareInfo.setLinkValue("mangolive://live?tid=" + getCurrentUid());
        String url = PageRouter.appendHostParams(BaseUrlManager.getH5BaseUrl() + "/modules/downloadPage/index.html",
                getCurrentUid(),
                getCurrentShortId(),
                getCurrentName(),
                getAvatarUrl(),
                getCoverUrl());
        shareInfo.setLink(url);
        // The chosen platform name goes to shareAnchorInfo, which may ask for storage permission
        // first.
        ShareDialog shareDialog = new ShareDialog((target) -> shareAnchorInfo(shareInfo, target));
        shareDialog.show(getChildFragmentManager(), "shareDialog");
    }

    private void updateWishList() {
        boolean enabled = liveEntryData != null && liveEntryData.isShowWish();
        // A ViewStub can be inflated only once, so the stub is inflated only while the binding is
        // still null. The title font is applied at that time.
        if (getView() != null && wishListBinding == null) {
            ViewStub stub = getView().findViewById(R.id.wishlist_vs);
            View inflated = stub.inflate();
            wishListBinding = ViewstubWishListBinding.bind(inflated);
            Context context = getContext();
            if (context != null) {
                Typeface font = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
                wishListBinding.titleTv.setTypeface(font);
            }
        }
        // The first call creates the map. Later calls clear both the map and the rotating view, so
        // a reload replaces the wishes instead of appending to them.
        if (wishMap == null) {
            wishMap = new LinkedHashMap<>();
        } else if (!wishMap.isEmpty()) {
            wishMap.clear();
            wishListBinding.wishListView.cancelRotation();
            wishListBinding.wishListView.clear();
        }
        List<LiveWish> wishes = liveEntryData.getWishingGifts();
        if (!wishes.isEmpty()) {
            // A duplicate gift id keeps the last wish in the map, while the view still receives
            // the full list.
            for (int i = 0; i < wishes.size(); i++) {
                LiveWish wish = wishes.get(i);
                wishMap.put(wish.getGid(), wish);
            }
            wishListBinding.wishListView.addWishes(wishes);
        }
        // Host side: the container is visible whenever the feature is on, with an empty hint when
        // there are no wishes. Viewer side: the container shows only when wishes exist.
        if (isShowing()) {
            wishListBinding.getRoot().setVisibility(enabled ? View.VISIBLE : View.GONE);
            wishListBinding.emptyView.setVisibility(wishes.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            wishListBinding.getRoot().setVisibility(wishes.isEmpty() ? View.GONE : View.VISIBLE);
        }
        wishListBinding.wishListView.setVisibility(wishes.isEmpty() ? View.GONE : View.VISIBLE);
        // Tapping the wish area opens the host or fan wish dialog.
        wishListBinding.getRoot().setOnClickListener(this::onRefreshClick);
    }

    private void showHostBulletins() {
        // Host side only. The second bulletin is stamped with the current time.
        if (!isShowing()) {
            return;
        }
        mHostBulletinView.setVisibility(View.VISIBLE);

        List<HostBulletin> bulletins = new ArrayList<>();
        bulletins.add(new HostBulletin("host_bulletin_normal"));
        bulletins.add(new HostBulletin("host_bulletin_time", System.currentTimeMillis()));
        mHostBulletinView.addBulletins(bulletins);
    }

    private void showLiveNotifyView(String link) {
        // isFastClick debounces repeated taps on the same view before any link is routed.
        if (ClickUtils.isFastClick(liveNotifyView)) {
            return;
        }
        handleLiveLink(link);
    }

    private void onFansClubJoined(FansClub fansClub, ApiResult result) {
        // On success, membership is recorded locally at level 1 without waiting for a refresh. The
        // badge is updated and the periodic fan-group refresh starts.
        if (result.isSuccess()) {
            ClubBaseInfo clubBaseInfo = new ClubBaseInfo();
            clubBaseInfo.setFansGroupId(fansClub.getFansGroupId());
            clubBaseInfo.setLev(1);
            liveEntryData.setFansGroup(clubBaseInfo);
            updateFansGroup();
            scheduleFansUpgrade();
        }
    }

    private void onAudienceUpdate(PayloadWrapper wrapper) {
        LiveAudience audiences = (LiveAudience) wrapper.getPayload();
        // The count is stored for the audience dialog. The list is copied into a new ArrayList
        // before the adapter takes it.
        audienceCount = audiences.getCount();
        mAudienceTv.setText(NumberFormatUtils.format(audienceCount));
        audienceAdapter.setNewData(new ArrayList<>(audiences.getAudiences()));
    }

    private void onFollowUpdate(PayloadWrapper wrapper) {
        LiveFollow follow = (LiveFollow) wrapper.getPayload();
        // Stamps the current follow state onto the payload before it reaches the chat, so the
        // follow tip is rendered against the user's real state.
        follow.setFollowed(followed);
        mPubPv.enqueue(wrapper);
    }

    private void setLayerAlpha(float degree) {
        // Called with 0 when the input panel opens and 1 when it closes. mUserLl is the sentinel:
        // if it already has this alpha, nothing else is touched.
        if (mUserLl == null || degree == mUserLl.getAlpha()) {
            return;
        }
        if (mUserLl != null) {
            mUserLl.setAlpha(degree);
        }
        if (mAudienceTv != null) {
            mAudienceTv.setAlpha(degree);
        }
        if (mAudienceRv != null) {
            mAudienceRv.setAlpha(degree);
        }
        if (mIncomeTv != null) {
            mIncomeTv.setAlpha(degree);
        }
        if (mHourRankLl != null) {
            mHourRankLl.setAlpha(degree);
        }
        if (wishListBinding != null) {
            wishListBinding.getRoot().setAlpha(degree);
        }
        if (mBanner != null) {
            mBanner.setAlpha(degree);
        }
        if (bannerView != null) {
            bannerView.setAlpha(degree);
        }
        if (mGiftRd != null) {
            mGiftRd.setAlpha(degree);
        }
        if (mTimes1Siv != null) {
            mTimes1Siv.setAlpha(degree);
        }
        if (mTimes2Siv != null) {
            mTimes2Siv.setAlpha(degree);
        }
        if (mTimes3Siv != null) {
            mTimes3Siv.setAlpha(degree);
        }
        if (mReconnectTv != null) {
            mReconnectTv.setAlpha(degree);
        }
        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.setAlpha(degree);
        }
        if (mLiveEntryAnim != null) {
            mLiveEntryAnim.setAlpha(degree);
        }
        if (liveNotifyView != null) {
            liveNotifyView.setAlpha(degree);
        }
        if (superGiftNotifyView != null) {
            superGiftNotifyView.setAlpha(degree);
        }
        if (superGiftNotifyView2 != null) {
            superGiftNotifyView2.setAlpha(degree);
        }
        if (gameNotifView != null) {
            gameNotifView.setAlpha(degree);
        }
        if (wishNotifView != null) {
            wishNotifView.setAlpha(degree);
        }
        if (vipEntryAnim != null) {
            vipEntryAnim.setAlpha(degree);
        }
        if (mRankBulletinView != null) {
            mRankBulletinView.setAlpha(degree);
        }
        if (mHostBulletinView != null) {
            mHostBulletinView.setAlpha(degree);
        }
        if (mFloatingCl != null) {
            mFloatingCl.setAlpha(degree);
        }
        if (mFloatingLeftRv != null) {
            mFloatingLeftRv.setAlpha(degree);
        }
        if (mLuckyBagView != null) {
            mLuckyBagView.setAlpha(degree);
        }
        if (mSurpriseBoxBanner != null) {
            mSurpriseBoxBanner.setAlpha(degree);
        }
        if (mGuardianAv != null) {
            mGuardianAv.setAlpha(degree);
        }
        if (mHostInteractionView != null) {
            mHostInteractionView.setAlpha(degree);
        }
        if (mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.setAlpha(degree);
        }
    }

    private void showSoundSettingDialog() {
        SoundSettingDialog dialog = SoundSettingDialog.newInstance();
        dialog.show(getChildFragmentManager(), "SoundSettingDialog");
    }

    private void loadRelation() {
        showDefaultLoading();
        // Follows the room uid. handleFollowResult hides the loading indicator and updates the
        // follow state.
        relationViewModel.follow(true, getCurrentUid()).observe(this, result -> handleFollowResult(result));
    }

    private void resetGiftCount() {
        // Resets the gift count stored for the room uid to 0.
        giftViewModel.giftCountMap.put(getCurrentUid(), 0);
    }

    private void onAudienceClick(int position) {
        LiveSimpleUser user = audienceAdapter.getItem(position);
        showProfileDialog(getCurrentLive(), user.getUid());
    }

    private void onGiftReceived(PayloadWrapper wrapper) {
        LiveGift gift = (LiveGift) wrapper.getPayload();
        // Same participant filter as onLiveChat.
        if (filterBlockedUsers) {
            if (shouldFilterUser()) {
                if (!isSameUser(gift.getUser().getUid())) {
                    return;
                }
            } else {
                if (isSameUser(gift.getUser().getUid())) {
                    return;
                }
            }
        }
        // Every accepted gift joins the combo list. A lucky-box gift plays the box animation and
        // always goes to chat. Other gifts play a CP or normal animation and reach chat only when
        // showInPub() is true.
        mGiftRd.addGift(new GiftCombo(gift));
        if (gift.getRGift() != null && gift.getRGift().isRShow()) {
            showLuckyBoxAnim(gift);
            mPubPv.enqueue(wrapper);
        } else {
            if (gift.isCp()) {
                mLiveAnimLayer.showCpGift(gift);
            } else {
                playGiftAnim(gift);
            }
            if (gift.showInPub()) {
                mPubPv.enqueue(wrapper);
            }
        }
    }

    private void updateGames() {
        List<Game> gameList = liveEntryData.getGames();
        // The list is kept as an ArrayList for the game panel. One game shows its own icon, and
        // several games show the generic play animation.
        games = (ArrayList<Game>) gameList;
        if (gameList != null && !gameList.isEmpty()) {
            mGameSiv.setVisibility(View.VISIBLE);
            if (games.size() == 1) {
                loadGameIcon(games.get(0).getImgUrl());
            } else {
                loadPlaySvga();
            }
        } else {
            mGameSiv.setVisibility(View.GONE);
        }
    }

    private String getAvatarUrl() {
        // The host side uses the signed-in user, falling back to "" if none. The viewer side reads
        // the anchor.
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getAvatar() : "";
        }
        return anchor.getUserBase().getAvatar();
    }

    private void initPlayerOnce() {
        // Viewer side, once per instance. Called from initViews and from checkRtcJoin. If entry
        // data is still missing, sendRoomBgEvent posts nothing.
        if (isShowing() || sayAllowed) {
            return;
        }
        sayAllowed = true;
        sendRoomBgEvent();
        scheduleTipMessages();
    }

    private void showSuperGiftNotify(String link) {
        if (ClickUtils.isFastClick(superGiftNotifyView)) {
            return;
        }
        handleLiveLink(link);
    }

    private void refreshDecoration() {
        // Called on network quality 2: removes the signed-in user's video from the guest
        // decoration.
        if (mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.quitGuestLive(getUserId());
        }
        if (giftAnimating) {
            quitGuestLive();
        }
    }

    private void onCpReceived(PayloadWrapper wrapper) {
        LiveCp cp = (LiveCp) wrapper.getPayload();
        if (cp != null) {
            // Shows the CP animation and queues the same event as a super-gift notification.
            mLiveAnimLayer.showCpNotify(cp);
            getSuperGiftNotifyView().enqueue(cp.toNotification());
        }
    }

    private void onAudioGiftReceived(PayloadWrapper wrapper) {
        AudioGift gift = (AudioGift) wrapper.getPayload();
        if (filterBlockedUsers) {
            if (shouldFilterUser()) {
                if (!isSameUser(gift.getUser().getUid())) {
                    return;
                }
            } else {
                if (isSameUser(gift.getUser().getUid())) {
                    return;
                }
            }
        }
        mGiftRd.addGift(new GiftCombo(gift));

        // Multi-seat gifts fly the gift icon to the avatars of guest slots 1 and 2. toSeatGifts
        // returns null when there are no seat targets.
        PointF p1 = mLiveVideoDecorationLayer.getGuestAvatarLocation(1);
        PointF p2 = mLiveVideoDecorationLayer.getGuestAvatarLocation(2);
        List<Integer> targetSeatIndexs = gift.getTargetSeatIndexs();
        List seatGifts = LiveNavigator.toSeatGifts(targetSeatIndexs, p1, p2);
        if (seatGifts != null) {
            mLiveAnimLayer.showMultiGift(new MultiGiftView.GiftWrap(gift.getIconUrl(), DensityUtils.dp2px(64), seatGifts, "x" + gift.getCount()));
        }
        if (gift.getRGift() != null && gift.getRGift().isRShow()) {
            showLuckyBoxAnim(gift);
            mPubPv.enqueue(wrapper);
        } else {
            if (gift.isCp()) {
                mLiveAnimLayer.showCpGift(gift);
            } else {
                // With several target seats the normal animation plays once per seat: three
                // targets give three playGiftAnim calls.
                if (targetSeatIndexs.size() > 1) {
                    for (int i = 0; i < targetSeatIndexs.size(); i++) {
                        playGiftAnim(gift);
                    }
                } else {
                    playGiftAnim(gift);
                }
            }
            if (gift.showInPub()) {
                mPubPv.enqueue(wrapper);
            }
        }
    }

    private void observeLiveStates() {
        // The more-button dot follows the unread count, and IM state feeds the reconnect hint on
        // both sides.
        UnreadCountLiveData.getInstance().observe(this, (unreadCount) -> updateMorePointVisibility((int) unreadCount));
        IMStateLiveData.getInstance().observe(this, imState -> onImStateChanged(imState));
        // The host observes push state. A viewer observes player state and the gift id used for
        // quick send.
        if (isShowing()) {
            LivePushStateLiveData.getInstance().observe(this, state -> onPushStateChanged(state));
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, state -> onPlayerStateChanged(state));
            giftViewModel.getGiftIdLiveData().observe(this, createUserIdObserver());
        }
    }

    private void showSuperCarDialog() {
        SuperCarToggleDialog dialog = SuperCarToggleDialog.newInstance();
        dialog.show(getChildFragmentManager(), "SuperCarToggleDialog");
    }

    private String getCoverUrl() {
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getAvatar() : "";
        }
        return anchor.getLive().getCover();
    }

    private void checkRtcJoin() {
        // Initialises the viewer player only when the RTC engine already exists and is in this
        // live's channel.
        if (!RtcEngineManager.hasInstance()) {
            return;
        }
        Live live = getCurrentLive();
        if (live == null) {
            return;
        }
        RtcConfig rtcConfig = live.getLiveRtcConfig();
        if (rtcConfig == null) {
            return;
        }
        if (RtcEngineManager.requireInstance().isCurrentChannel(rtcConfig.getChannel())) {
            initPlayerOnce();
        }
    }

    private void onStatisticsUpdate(PayloadWrapper wrapper) {
        LiveStatistics statistics = (LiveStatistics) wrapper.getPayload();
        mIncomeTv.setText(NumberFormatUtils.format(statistics.getIncome()));
        // More than 30 shows "30+", 0 or below shows "not in the list", and otherwise the number
        // itself. For example, 12 shows "12" and 45 shows "30+".
        int hourRank = statistics.getHourRank();
        if (hourRank > 30) {
            mHourRankTv.setText("30+");
        } else if (hourRank <= 0) {
            mHourRankTv.setText(R.string.not_in_the_list);
        } else {
            mHourRankTv.setText(String.valueOf(hourRank));
        }

        Map<String, String> rankMap = statistics.getRankMap();
        if (mRankBulletinView != null) {
            // Each bulletin's rank is refreshed by key from the payload map. HALF_HOURLY entries
            // are skipped, as in initRankBulletin.
            for (Rank bulletin : mRankBulletinView.getBulletins()) {
                if (bulletin.getKey().equals("HALF_HOURLY")) {
                    continue;
                }
                if (rankMap.containsKey(bulletin.getKey())) {
                    bulletin.setRank(rankMap.get(bulletin.getKey()));
                }
            }
            mRankBulletinView.refreshCurrent();
        }
    }

    private void onHostWishGift(PayloadWrapper wrapper) {
        // Posts a wish id so WishListViewModel observers see a change. Only gifts with
        // isHostReceive() add to a wish: complete 3 plus a payload count of 2 gives 5.
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveGift payload = (LiveGift) wrapper.getPayload();
        if (wishMap == null) {
            return;
        }
        if (wishMap.isEmpty()) {
            return;
        }
        if (wishMap.containsKey(payload.getGid())) {
            LiveWish wish = wishMap.get(payload.getGid());
            if (wish != null) {
                if (payload.isHostReceive()) {
                    wish.setCompleteNumber(wish.getCompleteNumber() + payload.getCount());
                    wishListBinding.wishView.setData(wish);
                }
            }
        }
    }

    private void setPkIconVisible(boolean visible) {
        // A true argument hides the icon. applyLiveData passes data.secret(), so secret rooms hide
        // the PK button.
        mPkIv.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void showGiftTipPopup(View anchorView) {
        // Viewer side only, and only while tipPopupEnabled is set. The popup and its text view are
        // built once and reused.
        if (anchorView == null || isShowing() || !tipPopupEnabled) return;

        if (popupWindow == null) {
            AppCompatTextView tv = new AppCompatTextView(getContext());
            tv.setText(getString(R.string.live_tooltip_message));
            tv.setTextColor(Color.parseColor("#8B2DE8"));
            tv.setBackgroundResource(R.drawable.bg_rounded_rectangle);
            tv.setPadding(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
            popupWindow = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setOutsideTouchable(false);
        }

        int[] loc = getViewLocation(anchorView);

        // 在锚点视图上方水平居中显示提示气泡
        int specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Worked example: with a 200 px bubble and 32dp = 96 px, x = loc[0] - 52, which centres
        // the bubble over the 32dp button. y = loc[1] - h puts the bubble's bottom on the button's
        // top.
        View content = popupWindow.getContentView();
        content.measure(specW, specW);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = loc[0] - (w - DensityUtils.dpToPx(32)) / 2;
        int y = loc[1] - h;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        animationsRunning = true;
    }


    private Long getCurrentShortId() {
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            // Falls back to 0 when no user is signed in.
            return user != null ? user.getShortId() : 0L;
        }
        return anchor.getUserBase().getShortId();
    }



    private void sendRoomBgEvent() {
        if (liveEntryData != null) {
            // Posted as sticky, so a subscriber that registers later still receives the room
            // background.
            EventBus.getDefault().postSticky(new LiveBackgroundEvent(liveEntryData.getLiveFull().getLive().getRoomBg()));
        }
    }

    private void refreshLiveState(long liveId) {
        // The id handed over by the username click listeners is opened as the profile user id.
        Live live = getCurrentLive();
        showProfileDialog(live, liveId);
    }


    private void onTargetUidChanged(int userId) {
        // From onVideoSize: during a multi-guest session, a uid other than the room uid moves the
        // public chat to the right.
        if (userId != getCurrentUid().longValue() && guestCalling) {
            updatePubViewLayout(true);
        }
    }

    private void onBannerPayload(PayloadWrapper wrapper) {
        DynamicBanner banner = (DynamicBanner) wrapper.getPayload();
        if (banner != null) {
            // FloatingUtils merges the banner into bannerMap by key before the surprise banner is
            // refreshed.
            FloatingUtils.addBanner(banner, bannerMap);
            refreshSurpriseBanner();
        }
    }

    private void onLuckGiftPayload(PayloadWrapper wrapper) {
        LiveLuckGift payload = (LiveLuckGift) wrapper.getPayload();
        // Converts the lucky-gift payload into a notification for the lazily inflated notify view.
        getLiveNotifyView().show(payload.toLiveNotification());
    }

    private void updateFollowState(Relation relation) {
        // A missing relation counts as not following.
        if (relation != null && relation.follow()) {
            followed = true;
        } else {
            followed = false;
        }
        mFollowIv.setVisibility(followed ? View.GONE : View.VISIBLE);
        updateFanClubVisibility();
    }

    private void sendSuperMangoTips() {
        PayloadWrapper tipsWarp = new PayloadWrapper();
        tipsWarp.setPayloadType(PayloadType.LIVE_SUPER_MANGO_TIPS);
        mPubPv.enqueue(tipsWarp);
    }


    private String getCurrentName() {
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getName() : "";
        }
        return anchor.getUserBase().getName();
    }


    private void initLuckyBoxAnim(View parent) {
        // Inflated once from initViews. The view starts hidden, and showLuckyBoxAnim makes it
        // visible.
        ViewStub stub = parent.findViewById(R.id.id_live_vs_lucky_box_anim);
        View view = stub.inflate();
        luckyBoxAnimBinding = ViewstubLuckyBoxAnimBinding.bind(view);
        luckyBoxAnimBinding.luckyBoxAnimView.setVisibility(View.GONE);
    }

    private void registerEvents() {
        if (RtcEngineManager.hasInstance()) {
            // Removing before adding keeps this fragment registered exactly once, however often
            // the refresh event arrives.
            RtcEngineManager.requireInstance().removeRtcListener(this);
            RtcEngineManager.requireInstance().addRtcListener(this);
            checkRtcJoin();
        }
        // Guest state is rebuilt from entry data after every re-registration.
        refreshGuestList();
    }

    private void onLiveNotification(PayloadWrapper wrapper) {
        LiveNotification nt = (LiveNotification) wrapper.getPayload();
        // Wish broadcasts ("screenOfWish") also go to chat. Position 3 goes to the second
        // super-gift view and any other position to the first.
        if (nt.getAction().equals("screenOfWish")){
            mPubPv.enqueue(wrapper);
        }

        if (nt.getPosition() == 3) {
            getSuperGiftNotifyView2().enqueue(nt);
        } else {
            getSuperGiftNotifyView().enqueue(nt);
        }
    }








    private void switchToPkDecoration() {
        // Only runs while the single-video layer is visible, so repeated PK payloads do not redo
        // the layout.
        if (mLiveVideoDecorationLayer.getVisibility() == View.VISIBLE) {
            mLiveVideoDecorationLayer.setVisibility(View.GONE);
            mMultiplePkDecorationLayer.setVisibility(View.VISIBLE);
            adjustPubViewHeight(true);
            adjustFloatingTop(true);
            layoutFloatingLeft(true);
        }
    }

    private void openCheckIn() {
        String url = BaseUrlManager.getH5BaseUrl() + "/modules/checkin/index.html?tb=daily";
        PageRouter.showNavigationDialog(activity, this, url, getCurrentUid(), getLiveId());
    }

    private Long getCurrentUid() {
        // Returns a boxed Long. Callers that compare it with == against a primitive rely on
        // unboxing, and a few call longValue() explicitly.
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getUid() : 0L;
        }
        return anchor.getUserBase().getUid();
    }


    private void appendClubBadge(LiveUser liveUser, StringBuilder imageBuilder) {
        String clubLabel = BadgeManager.getInstance().getFansNameplateKey(liveUser);
        // Adds the badge image tag keyed by the nameplate key. When no bitmap is cached under that
        // key, an analytics event is posted.
        if (!TextUtils.isEmpty(clubLabel)) {
            imageBuilder.append("<img src='").append(clubLabel).append("'/>");
            imageBuilder.append("&nbsp;");
            if (ImageCache.getInstance().load(clubLabel) == null) {
                AnalyticsUtils.postNameplateEvent("club", clubLabel, liveUser);
            }
        }
    }

    private void setQuickCount(Long value) {
        // Receives the gift id LiveData value, keeps it for quick send and copies it onto the
        // current gift.
        giftComboId = value;
        if (currentGift != null) {
            currentGift.setQuickCount(value);
        }
    }

    private void notifyDecorationLayer(int uid) {
        // Ignored during PK. Otherwise the remote user's guest video is removed.
        if (!pkStarted && mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.quitGuestLive(uid);
        }
    }

    private void bind(LiveEntryData data) {
        // Viewer-side bind, run once per anchor. The stopped check comes before firstEnter is set,
        // so a stopped live keeps its data (read by isLiveStopped) and a later update can still
        // bind.
        if (firstEnter) {
            return;
        }
        liveEntryData = data;
        if (isLiveStoppedData(liveEntryData)) {
            return;
        }

        firstEnter = true;
        // Configs are loaded before refreshGuestLiveState and the price code call canCallGuest.
        appConfs = new AppConfsRepo().getConfs();
        initAudienceList();
        initPubView();
        checkLiveRemind();
        refreshLiveInfo();
        initRankBulletin();
        refreshBanners();
        loadDynamicBanners();
        updateFansGroup();
        updateWishList();
        refreshHostInteraction();
        updateGames();
        // Requires liveHandler, which initView creates before any LiveData observer can deliver.
        scheduleFansUpgrade();
        showDiamondChestWeb();
        showLuckyBagFromEntry();
        showTurntableIcon();
        refreshGuardian();
        if (giftViewModel != null) {
            giftViewModel.setGiftId(1L);
        }
        applyLiveEntryData(data);
        resetGiftCount();
        if (mPubPv != null) {
            mPubPv.setTranslate(isLiveTranslate());
        }
        refreshGuestLiveState();
    }

    private void onWishGift(PayloadWrapper wrapper) {
        // Unlike onHostWishGift, a single gift always adds its count to the matching wish.
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveGift payload = (LiveGift) wrapper.getPayload();
        if (wishMap == null) {
            return;
        }
        if (wishMap.isEmpty()) {
            return;
        }
        if (wishMap.containsKey(payload.getGid())) {
            LiveWish wish = wishMap.get(payload.getGid());
            if (wish != null) {
                wish.setCompleteNumber(wish.getCompleteNumber() + payload.getCount());
                wishListBinding.wishView.setData(wish);
            }
        }
    }

    private void initPkPunishView() {
        // Inflates the punish view the first time a punishment arrives.
        if (pkPunishView == null) {
            ViewStub stub = getView().findViewById(R.id.vs_live_notify);
            View view = stub.inflate();
            pkPunishView = (PkPunishNotifyView) view;
        }
    }

    private void scheduleTipMessages() {
        // Code 2 fires at 15 s, 1 at 25 s and 3 at 30 s. Code 4, the VIP tip, fires at 3 s only
        // when the user has no VIP level.
        liveHandler.sendEmptyMessageDelayed(1, 25000L);
        liveHandler.sendEmptyMessageDelayed(2, 15000L);
        liveHandler.sendEmptyMessageDelayed(3, 30000L);
        User user = UserManager.getInstance().getUser();
        if (user.getVipLevelEnum() == null) {
            liveHandler.sendEmptyMessageDelayed(4, 3000L);
        }
    }


    private void readArguments() {
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            // A missing anchor leaves the fragment on the host side, because isShowing() tests
            // anchor == null.
            this.anchor = args.getParcelable("anchor");
        }
    }

    private void initHandler() {
        // Bound to the main looper, so messages to it are handled on the UI thread.
        this.handler = new BitmapLoadHandler(Looper.getMainLooper());
    }

    private void onNotifyPayload(PayloadWrapper wrapper) {
        LiveNotification liveGift = (LiveNotification) wrapper.getPayload();
        getGameNotifView().addNotification(liveGift);
    }

    private void refreshNotify() {
        showLoveLike();
    }

    private void bindUserInfo() {
        // The host hides the gift, follow and fan club controls and shows their own profile.
        if (isShowing()) {
            mGiftSiv.setVisibility(View.GONE);
            mFollowIv.setVisibility(View.GONE);
            mFanClubTv.setVisibility(View.GONE);

            User user = UserManager.getInstance().getUser();
            showAnchorProfile(user.getShortId(), user.getName(),
                    user.getAvatar(), user.getHeadwear(),
                    user.getNameColor());
        } else {
            mGiftSiv.setVisibility(View.VISIBLE);
            UserBase anchorData = anchor.getUserBase();
            showAnchorProfile(anchorData.getShortId(), anchorData.getName(), anchorData.getAvatar(),
                    anchorData.getHeadwear(), anchorData.getNameColor());
            // The viewer reads the relation from LivePlayActivity's anchor, so the host activity
            // must be that class.
            updateFollowState(((LivePlayActivity) getActivity()).getAnchor().getRelation());
        }
    }

    private void openTurntable() {
        // Routes to the turntable's jump URL with room ids, and only when entry data has a
        // turntable.
        if (liveEntryData != null) {
            TurntableGame game = liveEntryData.getTurntableGame();
            if (game != null) {
                PageRouter.routeUrlWithFragment(activity, this, game.getJumpUrl(), getCurrentUid(), getLiveId());
            }
        }
    }

    private long getLiveDiscount() {
        if (liveEntryData != null) {
            // Returns 0 before entry data arrives.
            return liveEntryData.getDiscount();
        }
        return 0L;
    }

    private void disableBottomViews() {
        // Viewer side only. Controls stay disabled until setControlsEnabled(true) is called from
        // outside.
        if (!isShowing()) {
            if (mSayTv != null) mSayTv.setEnabled(false);
            if (mGameSiv != null) mGameSiv.setEnabled(false);
            if (mGiftSiv != null) mGiftSiv.setEnabled(false);

            if (mGuestLiveFl != null) mGuestLiveFl.setEnabled(false);
            if (mMoreFl != null) mMoreFl.setEnabled(false);
        }
    }

    private void tryShowMessage(String payload) {
        if (ClickUtils.isFastClick(superGiftNotifyView2)) {
            return;
        }
        handleLiveLink(payload);
    }

    private void onEnterRoomUid(int userId) {
        // From onUserOffline, posted to the UI thread. For the room uid on the viewer side while
        // giftAnimating is set, the mic is connected once and the room is marked as entered.
        if (userId == getCurrentUid() && !isShowing() && giftAnimating) {
            observeMicStatus(true);
            giftAnimating = false;
            enteredLiveRoom = true;
        }
    }

    private void onGuardPayload(PayloadWrapper wrapper) {
        LiveGuard liveGuard = (LiveGuard) wrapper.getPayload();
        // Every guard event reaches the notify view. Only when the guarded host is this room's uid
        // does the payload, replaced by its notification form, also reach chat.
        getSuperGiftNotifyView().enqueue(liveGuard.toLiveNotification());
        if (liveGuard.getHostUser() != null && liveGuard.getHostUser().getUid() == getCurrentUid()) {
            wrapper.setPayload(liveGuard.toLiveNotification());
            mPubPv.enqueue(wrapper);
        }
    }

    private void clearSelectedUser() {
        // Opens the input dialog with no mentioned user.
        showInputDialog(null);
    }

    private void showAudienceDialog() {
        if (liveEntryData == null) {
            return;
        }

        LiveFull liveFull = liveEntryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();

        long liveId = live.getLiveId();
        // The host passes their own uid, and a viewer passes the anchor's uid.
        long anchorUid = isShowing() ? UserManager.getInstance().getUser().getUid() : anchor.getUserBase().getUid();
        int adminLimit = liveDetail.getAdminLimit();

        AudienceDialog dialog = AudienceDialog.newInstance(isShowing(), liveId, anchorUid, audienceCount, adminLimit);
        dialog.show(getChildFragmentManager(), "audienceDialog");
    }

    private void showTurntableIcon() {
        if (liveEntryData != null && liveEntryData.getTurntableGame() != null && mTurntableIv != null) {
            mTurntableIv.setVisibility(View.VISIBLE);
        }
    }

    private long getLivePrice() {
        // The host reads the price from entry data, and a viewer from the anchor's Live. Returns 0
        // when neither exists.
        Live live = null;
        if (isShowing()) {
            if (liveEntryData != null) {
                live = liveEntryData.getLiveFull().getLive();
            }
        } else {
            live = anchor.getLive();
        }
        return live != null ? live.getPrice() : 0L;
    }

    private void initPubView() {
        // Wires chat callbacks: the text tip opens input, the VIP tip opens VIP, the gift tip
        // opens the gift dialog, and a translate tag translates the message at that position.
        mPubPv.bindViewModel(this, relationViewModel);
        mPubPv.setOnChatLongClickListener((user, chat, position) -> showUserChat(user, chat, position));
        mPubPv.setOnUsernameClickListener(createInfoListener());
        mPubPv.setOnLuckyBoxGiftClickListener(getPubClickListener());
        mPubPv.setOnSendTextTipsClickListener(view -> onAnchorMoreClick(view));
        mPubPv.setOnOpenVipTipsClickListener(view -> onVipClick(view));
        mPubPv.setOnJumpClickListener(link -> handleLiveUrl(link));
        mPubPv.setOnSendGiftTipsClickListener(view -> onLiveDialogClick(view));
        mPubPv.setOnTranslateClickListener(new PubTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String fullContent, int position) {
                requestTranslation(position, fullContent);
            }
        });
    }

    private void onGuestBoardChanged(PayloadWrapper wrapper) {
        // Boards older than the last accepted one are dropped. A board with the same time is still
        // applied.
        if (wrapper.getTime() < lastEntryTime) {
            return;
        }
        lastEntryTime = wrapper.getTime();
        Logger.logWarn("onGuestBoardChanged", "onGuestBoardChanged");
        GuestLiveBoard board = (GuestLiveBoard) wrapper.getPayload();
        List<GuestLiveUser> users = board.getUsers();
        // Full list including the host, posted for gift targeting. It stays empty when the board
        // has no guests.
        List<GuestLiveUser> allGuests = new ArrayList<>(); // 包含 host 的完整嘉宾列表
        
        if (users != null && !users.isEmpty()) {
            // 有嘉宾
            mLiveVideoDecorationLayer.setGuestData(users);
            // Moves the public chat only for the first non-empty board of a session.
            if (!guestGuideShown) {
                guestGuideShown = true;
                updatePubViewLayout(true);
            }
            mLiveVideoDecorationLayer.hideOfflineGuests(users);
            
            // 添加 host 到列表
            allGuests.add(createHostGuestUser());
            // The host entry has position 0, so sorting by position puts it first.
            allGuests.addAll(users);
            GuestUtils.sortGuestsByPosition(allGuests);
            
            // 按位置显示嘉宾
            for (GuestLiveUser guest : users) {
                // Guests at positions 1 and 2 go into the two video slots. Other positions are
                // listed but not placed.
                if (guest.getPosition() == 1) {
                    mLiveVideoDecorationLayer.showGuestLiveInSlotOne(guest);
                } else if (guest.getPosition() == 2) {
                    mLiveVideoDecorationLayer.showGuestLiveInSlotTwo(guest);
                }
            }
            // Drops guests that the gift counts do not mark as selected.
            GuestUtils.removeUnselectedGuests(allGuests, giftViewModel.giftCounts);
        } else {
            // 无嘉宾：清理状态
            quitGuestLive();
            // No guests: guest state is reset and the room's gift count goes back to 0.
            resetGiftCount();
        }
        giftViewModel.guestLiveUsers.postValue(allGuests);
    }

    private void sendPubMessage(PayloadWrapper wrapper) {
        mPubPv.enqueue(wrapper);
    }

    private void showAudienceMoreDialog() {
        AudienceMoreDialog dialog = AudienceMoreDialog.newInstance("live");
        dialog.setMoreActionListener(new AudienceMoreDialog.OnMoreActionListener() {
            @Override
            public void onOptionSelected(WebOption option) {
                openWebOption(option);
            }

            @Override
            public void onStore() {
                showStoreDialog();
            }

            @Override
            public void onSupercarToggle() {
                showSuperCarDialog();
            }

            @Override
            public void onShare() {
                shareLive();
            }

            @Override
            public void onMinimize() {
                // Minimising posts the action as an ordinal count event, to be handled by
                // whichever subscriber receives CountEvent2.
                EventBus.getDefault().post(new CountEvent2(LiveActionType.ACTION_MINIMIZE.ordinal()));
            }

            @Override
            public void onSound() {
                showSoundSettingDialog();
            }

            @Override
            public void onMessage() {
                showMsgDialog();
            }

            @Override
            public void onSeatMode() {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onMuteChanged(boolean isMuted) {

            }

            @Override
            public void onMusic() {

            }

            @Override
            public void onBackground() {

            }
        });
        dialog.show(getChildFragmentManager(), "AudienceMoreDialog");
    }

  private void updateMorePointVisibility(int totalTimes) {
    // INVISIBLE keeps the dot's space, so the more button does not shift.
    mMorePointIv.setVisibility(
        totalTimes > 0 ? View.VISIBLE : View.INVISIBLE);
  }

  // Milliseconds left until the end time once started, otherwise until the start time.
  private long getLiveTimeRemaining() {
    // A new user counts down to the bonus expiry, and anyone else to the end of today. If the end
    // of today is two hours away, the result is about 7,200,000 ms, and a passed expiry gives a
    // negative value.
    long currentTimeMillis = System.currentTimeMillis();
    RegisterBonusTimer.Companion companion = RegisterBonusTimer.Companion;
    return (companion.getInstance().isNewUser() ? companion.getInstance().getBonusExpiryMillis()
        : companion.getInstance().getEndOfTodayMillis()) - currentTimeMillis;
  }

  private void initSvgaParser() {
    // The parser decodes the combo multiplier assets in showComboSvga.
    svgaParser = new SVGAParser(getContext());
  }

  private void handleCallRequestResult(ApiResult result) {
    // On success the call button is hidden, the call is marked connected, connect state is posted
    // and the call timeout job is started.
    if (result.isSuccess()) {
      hideGuestCall();
      guestCallConnected = true;
      guestCallViewModel.connectState.postValue(Boolean.TRUE);
      GuestUtils.ensureCallingTimeOutJob();
    } else if (result.getCode() == ResultCode.F_BALANCE) {
      showRechargeDialog();
    } else if (filterBlockedUsers) {
      if (isSameUser(getUserId())) {
        showToast(result.getMessage());
      } else {
        ToastUtils.showLong(getContext(), result.getMessage());
      }
    } else {
      showToast(result.getMessage());
    }
  }

  private void handleCallMessage(String code) {
    // Called with the RTC channel name. Only acts for a call participant: a name containing "call"
    // makes a viewer ensure the timeout job, and any other name leaves the guest session.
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
    // Balance payload for the signed-in user: without a coupon in use, call coupons are removed
    // from entry data, then recharge is offered.
    if (isCurrentUser(guestCallUser.getUser().getUid())) {
      if (!guestCallUser.getUseCoupon()) {
        GuestUtils.removeCallCoupons(liveEntryData.getCouponList());
      }
      //to recharge dialog
      showRechargeDialog();
    }
  }

  private void hideGuestCall() {
    // Puts the call decoration into its waiting state and hides the viewer's call button.
    updatePubViewLayout(true);
    onGuestCallButton(false);
    mLiveVideoDecorationLayer.showGuestCallWait();
  }

  private void showBeautyDialog() {
    BeautyDialog2 dialog = BeautyDialog2.newInstance();
    // Cancelling the beauty dialog logs the formatted beauty parameters.
    dialog.setCancelListener(new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialogInterface) {
        Logger.log("LiveFragment", BeautyParamUtils.format(getContext(), beautyParams));
      }
    });
    dialog.show(getChildFragmentManager(), "BeautyDialog");
  }

  private void showVipEntry(LiveVipEntry entry) {
    // Inflated on the first VIP entry. Username taps in it open the profile.
    if (vipEntryAnim == null) {
      vipEntryAnim = (VipLiveEntryAnim) ((ViewStub) getView().findViewById(2131234144)).inflate();
      vipEntryAnim.setAnimEnable(true);
      vipEntryAnim.setOnUsernameClickListener(createInfoListener());
    }
    vipEntryAnim.enqueue(entry);
  }

  private PubTextView.OnGiftClickListener getPubClickListener() {
    return () -> showGamePanel();
  }

  private void initSoundPool() {
    // At most one stream plays at a time. If loading fails, the error is recorded and callSoundId
    // stays 0.
    soundIdMap = new HashMap<>();
    AudioAttributes build = new AudioAttributes.Builder().setUsage(
        AudioAttributes.USAGE_MEDIA)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build();
    soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(build).build();
    try {
      callSoundId = soundPool.load(getContext(), R.raw.waiting_voice, 0);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  private void onGuestCallButton(boolean show) {
    Logger.logWarn("LiveFragment", "onGuestCallButton:show=" + show);
    // Call button state matters only on the viewer side.
    if (isShowing()) {
      return;
    }
    if (show) {
      showGuestCallPrice();
    } else {
      hideGuestCallEntry();
    }
  }

  private void onOnoffChanged(PayloadWrapper wrapper) {
    // Stores the on or off state from the admin payload.
    if (((Onoff) wrapper.getPayload()).isOn()) {
      onoffEnabled = true;
    } else {
      onoffEnabled = false;
    }
  }

  private void showGuestCallPrice() {
    // Everything is hidden first, then either the coupon hint or the price is shown.
    hideGuestCallEntry();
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
          // With a discount, the discount value is the shown price and the full price appears
          // struck through: discount 30 and price 100 show "30" and a struck "100".
          int discount = liveEntryData.getDiscount();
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
    // Warning text shown in a single-button dialog.
    LiveText liveText = (LiveText) wrapper.getPayload();
    ConfirmDialog dialog = ConfirmDialog.newInstance(true);
    dialog.setMessage(liveText.getText());
    dialog.setShowCancel(false);
    dialog.setOkListener(view -> dialog.dismissAllowingStateLoss());
    dialog.show(getChildFragmentManager(), "warmDialog");
  }

  private GuestLiveUser toGuestLiveUser(UserBase base) {
    // Guests are never the host and start unselected, so createHostGuestUser is the default gift
    // target.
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
    // Same pattern as appendClubBadge, for the special id icon.
    String iconUrl = BadgeManager.getInstance().getSpecialIdKey(user);
    if (!TextUtils.isEmpty(iconUrl)) {
      builder.append("<img src='");
      builder.append(iconUrl);
      builder.append("'/>");
      builder.append("&nbsp;");
      if (ImageCache.getInstance().load(iconUrl) == null) {
        AnalyticsUtils.postNameplateEvent("specialId", iconUrl, user);
      }
    }
  }

  private void handleCallEndResult(ApiResult result) {
    // Local teardown runs whether or not the end request succeeded. Only the toast depends on the
    // result.
    if (!result.isSuccess()) {
      showToast(result.getMessage());
    }
    dismissGuestCalledConfirmDialog();
    quitGuestCall();
    guestCallViewModel.connectState.postValue(false);
    if (mLiveVideoDecorationLayer != null) {
      mLiveVideoDecorationLayer.quitGuestLive(getUserId());
    }
    GuestUtils.cancelAllCallJobs();
  }

  private void onGuestCallJoined(PayloadWrapper<?> wrapper) {
    GuestCallUser guestCall = (GuestCallUser) wrapper.getPayload();
    // Viewer-side toasts: one for a host-side hang-up timeout and one for a plain timeout.
    if (!isShowing()) {
      if (guestCall.getHost()) {
        showToast(getString(R.string.hangup_timeout2));
      } else if (guestCall.getTimeOut()) {
        showToast(getString(R.string.call_timeout));
      }
    }
    // If the signed-in user is the cancelled party, their call layout is torn down. The cancelled
    // user's video is always removed.
    if (isCurrentUser(guestCall.getUser().getUid())) {
      quitGuestCall();
    }
    mLiveVideoDecorationLayer.quitGuestLive(guestCall.getUser().getUid());
  }

  private void showCallDisconnectDialog(LiveCallDisconnect disconnect) {
    GuestCallDataDialog guestCallDataDialog = GuestCallDataDialog.newInstance(disconnect);
    guestCallDataDialog.setListener(new GuestCallDataDialog.CallDataListener() {
      @Override public void onConfirm() {
        // Confirm opens the live revenue screen with type 1.
        startActivity(LiveTimeRevenueActivity.createIntent(getContext(), 1));
      }

      @Override public void onCancel() {

      }
    });
    guestCallDataDialog.show(getChildFragmentManager(), "GuestCallDataDialog");
  }

  private void showWishListDialog() {
    // The host opens the anchor wish dialog, and a viewer opens the fan wish dialog with the
    // anchor.
    if (isShowing()) {
      anchorWishDialog = WishListAnchorDialog2.newInstance(getCurrentUid(), getLiveId());
      anchorWishDialog.show(getChildFragmentManager(), "wish_anchor_dialog");
    } else {
      WishListFanDialog2.newInstance(anchor, getLiveId())
          .show(getChildFragmentManager(), "wish_fans_dialog");
    }
  }

  private GuestLiveUser createHostGuestUser() {
    // Position 0 and selected, so after sorting the host comes first and is the default gift
    // target.
    GuestLiveUser guestLiveUser = new GuestLiveUser();
    guestLiveUser.setHost(true);
    guestLiveUser.setPosition(0);
    guestLiveUser.setUid(getCurrentUid());
    guestLiveUser.setAvatar(getAvatarUrl());
    guestLiveUser.setSelected(true);
    return guestLiveUser;
  }

  /**
   * The banner's ViewPager2 hosts a RecyclerView as child 0, and caching 10 of its item views
   * keeps chest pages alive while looping.
   */
  private void initSurpriseBoxBanner() {
    ((RecyclerView) mSurpriseBoxBanner.getViewPager2().getChildAt(0)).setItemViewCacheSize(10);
    mSurpriseBoxBanner.setAdapter(
        new SurpriseBoxAdapter(getContext(), getCurrentUid().longValue(), getLiveId()), false);
    mSurpriseBoxBanner.isAutoLoop(true);
    mSurpriseBoxBanner.setOnBannerListener((data, position) -> onSurpriseBoxBannerClick(data, position));
  }

  private void handleJoinResult(ApiResult result) {
    // Result of the chat report in observeUserAction. Success shows a short toast, and failure
    // shows the message after the loading state.
    if (result.isSuccess()) {
      dismissLoading();
      ToastUtils.showShort(getContext(), getString(R.string.guest_call_success));
    } else {
      showLoadingThenDismissMessage(result.getMessage(), false);
    }
  }

  private void checkPermissionAndStart() {
    // With live permissions granted the coupon check runs. Otherwise the permission dialog is
    // shown.
    if (PermissionUtils.hasPermissions(activity, PermissionUtils.getLivePermissions())) {
      observeCallState();
    } else {
      showCallPermissionDialog();
    }
  }

  private void showMsgDialog() {
    // Opens the message dialog for this live.
    MsgDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "msgDialog");
  }

  private void showWishGuideIfNeeded() {
    // Host side, triggered by message 10. The guide is marked as handled before it is shown, so it
    // appears at most once. If wishes already exist it is marked handled without a dialog.
    if (!isShowing() || !isAdded() || liveEntryData == null || !liveEntryData.isShowWish() || wishMap == null) {
      return;
    }
    NewFunctionRepo functionRepo = new NewFunctionRepo();
    if (functionRepo.isWishListFirstGuideHandled()) {
      return;
    }
    if (!wishMap.isEmpty()) {
      functionRepo.setWishListFirstGuideHandled();
      return;
    }
    functionRepo.setWishListFirstGuideHandled();
    final WishListFirstGuideDialog guideDialog = WishListFirstGuideDialog.newInstance();
    // Closing the guide opens the host wish dialog.
    guideDialog.setDismissAction(this::showWishListDialog);
    guideDialog.show(getChildFragmentManager(), "wish_list_first_guide_dialog");
  }

  private Live getCurrentLive() {
    // On the host side this is null until entry data arrives. A viewer reads the anchor's Live.
    return isShowing() ? liveEntryData == null ? null : liveEntryData.getLiveFull().getLive()
        : anchor.getLive();
  }

  private void initViewModels() {
    // Activity-scoped models (relation, gift, PK, live, guest call) are shared with the activity
    // and its other fragments, and the rest belong to this fragment. Every observer is tied to
    // this fragment's lifecycle.
    relationViewModel = new ViewModelProvider(activity).get(RelationViewModel.class);
    UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    fansClubViewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
    giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
    audioEmojiViewModel = new ViewModelProvider(this).get(AudioEmojiViewModel.class);
    PkViewModel pkViewModel = new ViewModelProvider(activity).get(PkViewModel.class);
    pkViewModel.pkStartedLiveData.observe(this, this::onInviteResult);
    pkViewModel.pkEndedLiveData.observe(this, this::onPkCancel);
    pkViewModel.pkCanceledLiveData.observe(this, this::onPkStateChanged);
    liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
    liveViewModel.getLiveOnData().observe(this, this::applyLiveData);
    // Entry state feeds bind for viewers, and live-on data feeds applyLiveData for the host.
    liveViewModel.getEntryState().observe(this, this::bind);
    liveViewModel.getEntryResult().observe(this, this::updateBulletinForLive);
    liveViewModel.getFlagData().observe(this, this::sendRefreshMessage);
    liveViewModel.boolEvent.observe(this, this::onRefreshRequired);
    wishListViewModel = new ViewModelProvider(this).get(WishListViewModel.class);
    wishListViewModel.getWishEvent().observe(this, this::updateWishList);
    stickyViewModel = new ViewModelProvider(this).get(StickyViewModel.class);
    miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    guestCallViewModel =
        new ViewModelProvider(requireActivity()).get(GuestCallViewModel.class);
    // The guest-call model reports disconnects and hang-ups that began outside this fragment.
    guestCallViewModel.disconnectLiveData.observe(this, this::onCallDisconnected);
    guestCallViewModel.hangupState.observe(this, this::onLiveStateChanged);
  }

  private void handleCouponCheckResult(ApiResult result) {
    if (result.isSuccess()) {
      // The coupon check result decides which wording the hang-up confirmation uses.
      showHangupConfirm(((GuestCallCouponCheck) result.getData()).getCoupon());
    }
  }

  private void onGuestCallDisconnected(PayloadWrapper<?> wrapper) {
    LiveCallDisconnect guest = (LiveCallDisconnect) wrapper.getPayload();
    // Full guest teardown plus removal of the disconnected user's video. The viewer side also
    // refreshes the price.
    quitGuestLive();
    mLiveVideoDecorationLayer.quitGuestLive(guest.getUser().getUid());
    if (!isShowing()) {
      updateCallPriceView();
    }
  }

  private void handleSuperLucky(PayloadWrapper obj) {
    final LiveSuperLucky superLucky = (LiveSuperLucky) obj.getPayload();
    if (superLucky != null) {
      // The super-lucky flag is recorded in PkUtils on every payload, whether on or off.
      PkUtils.setReady(superLucky.getSuperLuckTime());
      if (superLucky.getSuperLuckTime()) {
        if (countDownTimer == null) {
          // 4000 ms in 1000 ms ticks: millisUntilFinished / 1000 shows 3, 2, 1, and the text hides
          // on finish. Setting the field back to null lets a later payload start a new countdown.
          countDownTimer = new CountDownTimer(4000, 1000) {
            @Override public void onTick(long millisUntilFinished) {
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
          getSuperLuckyNotifyView().showNotification(superLucky);
          showGiftTipPopup(mGiftSiv);
          countDownTimer.start();
        }
      }
      if (floatingAdapter != null) {
        List bannerItems = floatingAdapter.getData();
        if (superLucky.getSuperLuckTime()) {
          // When the period turns on and no banner item is visible yet, the decoded super-lucky
          // banner is appended as the selected item.
          if (!PkUtils.hasVisibleItem(bannerItems)) {
            List floatImageBannerData = new ArrayList<>(bannerItems);
            try {
              String url = URLDecoder.decode(
                  superLucky.getBannerImgUrl(), "UTF-8");
              BannerItem superLuckyItem = null;
              if (superLucky.getType() == com.lorbevia.mango.data.model.Banner.BANNER_IMAGE) {
                superLuckyItem = new BannerItem(BannerItem.BannerType.HYBRID_BANNER_IMAGE,
                    url,
                    superLucky.getBannerUrl());
              } else if (superLucky.getType() == com.lorbevia.mango.data.model.Banner.BANNER_WEB_VIEW) {
                superLuckyItem = new BannerItem(BannerItem.BannerType.HYBRID_BANNER_WEB_VIEW, url);
              }
              if (superLuckyItem != null) {
                superLuckyItem.setSelected(true);
                floatImageBannerData.add(superLuckyItem);
              }
            } catch (UnsupportedEncodingException e) {
              Logger.logError("LiveFragment", "UnsupportedEncodingException:" + e.getMessage());
            }
            // The list is applied even if decoding failed, in which case no new item is added.
            floatingAdapter.setNewDiffData(
                new MultipleFloatingAdapter.QuickDiffCallBack(floatImageBannerData));
          }
        } else {
          // When the period ends, the tip bubble closes and only items that PkUtils keeps visible
          // stay.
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
    boolean giftTipsEnabled = this.giftTipsEnabled;
    // Inputs: g = giftTipsEnabled, p = isPlaySucceeded, f = firstLoad. With f true, the hint hides
    // when g and p are both true and otherwise shows the first background. With f false and both g
    // and p true, the second background shows. With f false and either g or p false, the third
    // background shows.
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

    private Long getUserId() {
        // Retries on every call until a user is signed in, and returns 0 until then.
        if (selfUid == 0) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                selfUid = user.getUid();
            }
        }
        return selfUid;
    }


    private int[] getViewLocation(View view) {
        // Screen coordinates of the view's top-left corner, as x then y.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * 心愿单为空时在公屏提示，每种场景只提示一次
     */
    private void showWishNotSetTip(boolean isFirstSend) {
        if (isShowing() && isAdded() && null != mPubPv) {
            if (null != liveEntryData && liveEntryData.isShowWish() && null != wishMap) {
                // With isFirstSend the flag is wishSentFirst, otherwise guestCallConnected. Each
                // flag is set before the empty check, so each case is spent after one attempt even
                // when wishes existed and no tip was posted.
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
                // The tip carries the localised text and an empty i18n key, typed so the pub view
                // renders it as the wish-not-set tip.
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
        // The host reads entry data, and a viewer reads the anchor's Live. Returns 0 when neither
        // exists.
        Live live = null;
        if (isShowing()) {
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
        // Creates the WebView once. Inside the try block it is attached, configured with the JS
        // bridge and clients, and given a transparent background.
        if (webView != null || mDiamondWebViewContainer == null) {
            return;
        }
        FixedWebView fixedWebView = null;
        try {
            fixedWebView = new FixedWebView(requireContext());
            // Re-applies AutoSize's density to the activity right after the WebView is created.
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
            // On any failure the half-built view is destroyed, the field is cleared and the
            // container is hidden, so later calls try again.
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
        // The caller becomes the call partner. Only the host is asked to accept or reject.
        LiveCallJoin liveCallJoin = (LiveCallJoin) payloadWrapper.getPayload();
        liveUser = liveCallJoin.getUser();
        if (isShowing()) {
            showGuestCalledConfirm(liveCallJoin);
        }
    }

    /**
     * 处理甜蜜通知，交给超酷礼物通知视图展示
     */
    private void handleSweetNotify(PayloadWrapper liveNotificationPayloadWrapper) {
        LiveNotification liveNotification = (LiveNotification) liveNotificationPayloadWrapper.getPayload();
        // Marks the notification as "sweet" before queuing it.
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
        // Room ids are appended to the chest URL, and it loads only if the WebView could be
        // created.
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
        // Same SVGA loading as loadGiftButtonSvga, for the multi-game button.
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
        // Loads configs lazily when bind has not loaded them yet. Missing configs mean calling is
        // off.
        if (appConfs == null) {
            appConfs = new AppConfsRepo().getConfs();
        }
        return appConfs != null && appConfs.isCanCall();
    }

    private void handleDiscountState(boolean isGuestCall, ApiResult result) {
        // After a successful connect, one call coupon is used up if any is held; otherwise the
        // discount is cleared. Discount 30 with no coupon becomes 0, so the next price shows in
        // full.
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
        // A call slides side widgets off screen by translating them one screen width, and back to
        // 0 afterwards, instead of changing visibility. Notification queues are cleared when a
        // call starts.
        Logger.logWarn("LiveFragment", "onGuestCallLayout");
        int screenWidth = ScreenUtils2.getScreenWidth(getContext());
        if (isShowing()) {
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
        if (null != mHostBulletinView && isShowing()) {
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
        // The host hides the PK button during calls and always in secret rooms. A viewer toggles
        // the task center instead.
        if (isShowing()) {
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
        // Like handleSweetNotify, but the same payload also goes to chat.
        LiveNotification liveNotification = (LiveNotification) liveNotificationPayloadWrapper.getPayload();
        liveNotification.setAction("sweet");
        getSuperGiftNotifyView().enqueue(liveNotification);
        mPubPv.enqueue(liveNotificationPayloadWrapper);
    }

    private void showFansClubDialog() {
        // Viewer side: the member flag depends on whether entry data has a club for this user.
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
        // times is the slot position passed by bindTimes and is used as the ComboAnimator key. The
        // number text hides while the animation runs and is rebound to that slot's animator at the
        // end.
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
        // The original Y values are saved first so onGiftDialogDismiss can restore them.
        times1Y = mTimes1Siv.getY();
        times2Y = mTimes2Siv.getY();
        times3Y = mTimes3Siv.getY();

        // 获取根视图可见区域
        View rootView = activity.getWindow().getDecorView();
        Rect visibleRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleRect);

        // 礼物视图下方至少留出 400dp
        int visibleBottom = visibleRect.bottom;
        // The combo list needs 400dp below its bottom edge. Example: visible bottom 2000 px, list
        // bottom 1000 px and 400dp = 1200 px give dy = 200.
        int requiredSpace = DensityUtils.dpToPx(400);
        int spaceBelow = visibleBottom - mGiftRd.getBottom();

        // 空间不足时整体上移
        if (requiredSpace > spaceBelow) {
            // times1Y - dy simplified: every view moves up by the same dy, so their offsets from
            // the list stay the same.
            float dy = requiredSpace - spaceBelow;
            mGiftRd.setY(giftRewardY - dy);
            mTimes1Siv.setY(giftRewardY - dy - (giftRewardY - times1Y));
            mTimes2Siv.setY(giftRewardY - dy - (giftRewardY - times2Y));
            mTimes3Siv.setY(giftRewardY - dy - (giftRewardY - times3Y));
        }
    }

    private void handleGuestCallCoupon(PayloadWrapper<?> liveNotificationPayloadWrapper) {
        GuestCallUser liveCallJoin = (GuestCallUser) liveNotificationPayloadWrapper.getPayload();
        // The host only shows whether the call uses a coupon. The calling viewer, when no coupon
        // is used, drops coupons, clears the discount and redraws the price.
        if (isShowing()) {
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
        // Opens the pop URL with room ids when the notification has one.
        if (!TextUtils.isEmpty(liveNotification.getPopUrl())) {
            PageRouter.openAgreementUrlWithIds(this, liveNotification.getPopUrl(), getCurrentUid(), getLiveId());
        }
    }

    private void showFirstChargeDialog() {
        // Entry data with the first-charge flag off skips the dialog. The stored timestamp allows
        // at most one showing per day.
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
        // The countdown in ms is passed to the page as a query parameter.
        long countdown = getLiveTimeRemaining();
        String url = PageRouter.appendRoomParams(
                BaseUrlManager.getH5BaseUrl() + "/modules/firstcharge/index.html?width=375&height=640&countdown=" + countdown,
                getLiveId(), getLiveId());
        WebViewDialog.newInstance(
                url,
                false
        ).show(getChildFragmentManager(), "WebViewDialog");
    }

    private void showLuckyBoxAnim(LiveGift liveGift) {
        // Requires initLuckyBoxAnim to have run. The box hides itself through its listener, and
        // the regular gift animation also plays.
        luckyBoxAnimBinding.luckyBoxAnimView.setVisibility(View.VISIBLE);
        luckyBoxAnimBinding.luckyBoxAnimView.showGift(liveGift);
        luckyBoxAnimBinding.luckyBoxAnimView
                .setOnLuckyBoxAnimLister(() -> hideLuckyBox());
        playGiftAnim(liveGift);
    }

    private BulletNotifView getBulletNotifView() {
        // Inflated on the first bullet. Its action opens the related user's profile.
        if (null == bulletNotifView) {
            bulletNotifView = (BulletNotifView) ((ViewStub) getView().findViewById(R.id.view_stub_bullet_notify)).inflate();
            bulletNotifView.setOnActionClickListener((commentId) -> {
                refreshLiveWish(commentId);
            });
        }
        return bulletNotifView;
    }

    private boolean isCurrentChannel(String channelName) {
        // False when this live has no RTC config.
        Live live = getCurrentLive();
        if (null == live) {
            return false;
        }
        RtcConfig config = live.getLiveRtcConfig();
        return null != config && TextUtils.equals(config.getChannel(), channelName);
    }

    private void handleAcceptGuestResult(ApiResult result) {
        if (result.isSuccess()) {
            // A successful accept is posted to acceptState for the guest-call observers.
            guestCallViewModel.acceptState.postValue(true);
        } else {
            showToast(result.getMessage());
        }
    }

    private void onGuestCallState(boolean inCallLive) {
        Logger.e("LiveFragment", "onGuestCallState:inCallLive=" + inCallLive);
        // Leaving a call clears giftAnimating. The call button shows only when not in a call.
        if (!inCallLive) {
            giftAnimating = false;
        }
        onGuestCallButton(!inCallLive);
        layoutForGuestCall(inCallLive);
    }

    private void handleLiveSelfJoin(PayloadWrapper wrapper) {
        LiveEntry payload = (LiveEntry) wrapper.getPayload();
        // The user's own entry is kept as a copy in pendingPayload for the welcome-tips handler.
        if (payload != null) {
            if (isSelfEntry(payload)) {
                pendingPayload = new PayloadWrapper();
                pendingPayload.setPayloadType(PayloadType.LIVE_SELF_JOIN);
                pendingPayload.setPayload(copyLiveEntry(payload));
            }

            //高亮消息先播放入场动画
            if (payload.getHighlight() > 0) {
                // Highlighted entries animate from a formatted copy, so the chat payload's own
                // HTML stays untouched.
                LiveEntry entryCopy = copyLiveEntry(payload);
                formatEntryHtml(entryCopy, payload.isShowFans());
                mLiveEntryAnim.addEntry(entryCopy);
            }
        }

        mPubPv.enqueue(wrapper);
    }

    /**
     * 显示关注提醒
     */
    private void showFollowRemindDialog() {
        // Asks only when the viewer does not follow. The anchor comes from LivePlayActivity.
        if (!followed) {
            FollowRemindDialog dialog = FollowRemindDialog.newInstance(((LivePlayActivity) getActivity()).getAnchor());
            dialog.show(getChildFragmentManager(), "followRemindDialog");
        }
    }

    /**
     * 显示倍数动画
     *
     * @param index   队列中位置,也是可视区域的位置
     * @param combo   连击
     * @param letgoOn 放过继续显示
     */
    private void showComboTimes(int index, GiftCombo combo, boolean letgoOn) {
        // Slots 0 to 2 map to the three multiplier views. Any other index is ignored.
        int times = combo.getTimes();
        long userId = combo.getTheUserId();
        if (index == 0) {
            showComboSvga(userId, times, mTimes1Siv, letgoOn, index);
        } else if (index == 1) {
            showComboSvga(userId, times, mTimes2Siv, letgoOn, index);
        } else if (index == 2) {
            showComboSvga(userId, times, mTimes3Siv, letgoOn, index);
        }
    }

    private GameNotifView getGameNotifView() {
        if (gameNotifView == null) {
            // Inflated on the first game notification.
            gameNotifView = (GameNotifView) ((ViewStub) getView().findViewById(2131234140)).inflate();
        }
        return gameNotifView;
    }

    /**
     * 是否是单直播间
     */
    private boolean isSingleLive() {
        // Compares the live type with LIVE_SINGLE's ordinal. False when no Live is known yet.
        Live live = null;
        if (isShowing()) {
            if (liveEntryData != null) {
                live = liveEntryData.getLiveFull().getLive();
            }
        } else {
            live = anchor.getLive();
        }

        return live != null && live.getLiveType() == Live.LiveType.LIVE_SINGLE.ordinal();
    }

    private void onGiftDialogDismiss(DialogInterface dialog) {
        // Posts the last selected gift and puts the combo list and multiplier views back at their
        // saved Y positions.
        postGiftEvent();
        //把礼物动画位置还原
        mGiftRd.setY(giftRewardY);
        mTimes1Siv.setY(times1Y);
        mTimes2Siv.setY(times2Y);
        mTimes3Siv.setY(times3Y);
    }

    private void showGuestCallToast(PayloadWrapper<?> wrapper) {
        GuestCallToast payload = (GuestCallToast) wrapper.getPayload();
        // Shows the server-supplied call toast text.
        showToast(payload.getContent());
    }

    private void handleFollowLive(PayloadWrapper wrapper) {
        LiveAction payload = (LiveAction) wrapper.getPayload();
        LiveUser user = payload.getUser();
        // Only a "TEXT_FOLLOW_LIVE" action from the signed-in user counts. The refresh event lets
        // onFollowAnchor update the follow UI and show the toast.
        if (payload.getTextI18n().equals("TEXT_FOLLOW_LIVE") && user != null) {
            User currentUser = UserManager.getInstance().getUser();
            if (currentUser != null && user.getUid() == currentUser.getUid()) {
                EventBus.getDefault().post(new RoomRefreshEvent(true, getCurrentUid()));
                showToast(getString(2131755501));
            }
        }
    }

    private void openGameOrPanel() {
        // One game opens its URL directly. Several games, or none loaded, open the game panel.
        if (games != null && games.size() == 1) {
            PageRouter.openAgreementUrlWithIds(this, games.get(0).getGameUrl(),
                    getCurrentUid(), getLiveId());
        } else {
            showGamePanel();
        }
    }

    /**
     * 调度任务
     */
    private void scheduleFansUpgrade() {
        //有粉丝团时延时发送粉丝等级升级消息
        if (liveEntryData.getFansGroup() != null) {
            // Example: a config of 30 s gives 30000 ms. When the result is 0, the static delay
            // falls back to 60000 ms.
            if (appConfs != null) {
                fansUpgradeDelay = appConfs.getUpgradeFansLevInSec() * 1000;
            }
            if (fansUpgradeDelay == 0) {
                fansUpgradeDelay = 60 * 1000;
                // Each call queues one more message 6, and each handled message 6 queues the next
                // one, so every call starts its own repeating chain.
                liveHandler.sendEmptyMessageDelayed(6, 60 * 1000);
            } else {
                liveHandler.sendEmptyMessageDelayed(6, fansUpgradeDelay);
            }
        }
    }

    private LiveNotifyView getLiveNotifyView() {
        // Inflated on first use. Its clicks route links through showLiveNotifyView.
        if (liveNotifyView == null) {
            liveNotifyView = (LiveNotifyView) ((ViewStub) getView().findViewById(2131234148)).inflate();
            liveNotifyView.setOnViewClickListener(text -> showLiveNotifyView(text));
        }
        return liveNotifyView;
    }

    private boolean isSameUser(long senderId) {
        // Without a call partner this is always false. With one, it matches the room uid or the
        // partner's uid.
        if (liveUser != null) {
            long uid = getCurrentUid();
            return uid == senderId || liveUser.getUid() == senderId;
        }
        return false;
    }

    private void handleGuestLeaveResult(ApiResult result) {
        if (result.isSuccess()) {
            // Leaving as a guest posts false to acceptState.
            guestCallViewModel.acceptState.postValue(false);
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * 刷新等待连麦人数
     *
     * @param wrapper
     */
    private void updateGuestLiveCount(PayloadWrapper wrapper) {
        //忽略比上次更早的消息
        if(wrapper.getTime() < lastFlushTime){
            return;
        }
        lastFlushTime = wrapper.getTime();
        // The timestamp is recorded before the host check, so the viewer side still tracks order.
        if (!isShowing()) {
            return;
        }

        GuestLiveCount payload = (GuestLiveCount) wrapper.getPayload();
        int waitingCount = payload.getWaitingCount();
        // Host side: more than 10 waiting shows a fixed string resource instead of the number, 1
        // to 10 shows the count, and 0 hides the badge and unselects the icon.
        if (waitingCount > 0) {
            mGuestLiveIv.setSelected(true);
            mGuestLiveCountTv.setVisibility(View.VISIBLE);
            if (waitingCount > 10) {
                mGuestLiveCountTv.setText(2131755596);
            } else {
                mGuestLiveCountTv.setText(String.valueOf(waitingCount));
            }
        } else {
            mGuestLiveIv.setSelected(false);
            mGuestLiveCountTv.setVisibility(View.GONE);
        }
    }

    private void handleWebStatus(PayloadWrapper wrapper) {
        WebStatus webStatus = (WebStatus) wrapper.getPayload();
        // Forwards the web status payload to EventBus subscribers.
        EventBus.getDefault().post(new WebStatusEvent(webStatus));
    }

    private void showGamePanel() {
        // The panel gets the current game list.
        GamePanelDialog2 dialog = GamePanelDialog2.newInstance(getLiveId(), getCurrentUid(), games);
        dialog.show(getChildFragmentManager(), "gamePanelDialog2");
    }

    private void bindComboTextView(int letgoOn, AppCompatTextView tv) {
        // Creates one animator per slot key on first use and then reuses it.
        if (comboViewHolders == null) {
            comboViewHolders = new ArrayMap<>();
        }
        ComboAnimator holder = comboViewHolders.get(letgoOn);
        if (holder == null) {
            holder = new ComboAnimator();
            comboViewHolders.put(letgoOn, holder);
        }
        holder.bind(tv);
    }

    /**
     * 超级礼物特效
     */
    private SuperGiftNotifyView getSuperGiftNotifyView() {
        // Inflated on first use. Its clicks route links through showSuperGiftNotify.
        if (superGiftNotifyView == null) {
            superGiftNotifyView = (SuperGiftNotifyView) ((ViewStub) getView().findViewById(2131234159)).inflate();
            superGiftNotifyView.setOnViewClickListener(text -> showSuperGiftNotify(text));
        }
        return superGiftNotifyView;
    }

    private boolean isAnchorMissing() {
        // True on the host side (no anchor) or after this user followed the anchor through
        // loadRelation.
        return anchor == null || isFollowed;
    }

    private void handleGuestHello(PayloadWrapper wrapper) {
        // A hello starts a multi-guest session: the chat moves right and the guest takes slot 1 or
        // 2.
        guestCalling = true;
        GuestLiveHello payload = (GuestLiveHello) wrapper.getPayload();
        GuestLiveUser user = payload.getUser();
        updatePubViewLayout(true);
        if (user.getPosition() == 1) {
            mLiveVideoDecorationLayer.showGuestLiveInSlotOne(user);
        } else if (user.getPosition() == 2) {
            mLiveVideoDecorationLayer.showGuestLiveInSlotTwo(user);
        }
    }

    private void handleWishUpdate(PayloadWrapper wrapper) {
        // A new gift id is added. A known gift id resets the stored wish's complete count to 0 and
        // the view shows the payload.
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveWish payload = (LiveWish) wrapper.getPayload();
        if (wishMap == null) {
            return;
        }
        dismissWishGuide();
        if (wishMap.isEmpty()) {
            wishMap.put(payload.getGid(), payload);
            wishListBinding.wishListView.addWish(payload);
        } else {
            if (wishMap.containsKey(payload.getGid())) {
                LiveWish wish = wishMap.get(payload.getGid());
                if (wish != null) {
                    wish.setCompleteNumber(0);
                    wishListBinding.wishListView.setData(payload);
                }
            } else {
                wishMap.put(payload.getGid(), payload);
                wishListBinding.wishListView.addWish(payload);
            }
        }
        updateWishVisibility();
    }

    /**
     * 显示礼物List dialog
     */
    private void showGiftDialog(boolean bySweep, String letgoOn) {
        // During a single-live call, only participants may open the gift dialog.
        if (isSingleLive()) {
            if (filterBlockedUsers && !isSameUser(getUserId())) {
                showMultipleToast(getString(2131755222));
                return;
            }
        }

        // The host never opens the gift dialog.
        if (!isShowing()) {
            GiftDialog dialog;
            // A positive combo id opens quick send with that gift. Otherwise the bag opens.
            if (giftComboId > 0) {
                dialog = GiftDialog.newInstanceWithQuickSend(getLiveId(), getCurrentUid(), anchor.getUserBase().getUid(), letgoOn, true, giftComboId,bySweep);
            } else {
                dialog = GiftDialog.newInstanceWithBag(getLiveId(), getCurrentUid(), anchor.getUserBase().getUid(), letgoOn, true, bySweep);
            }
            // When ready, the dialog lifts the combo views. Cancelling restores them.
            dialog.setReadyListener(() -> adjustGiftLayoutForKeyboard());
            dialog.setOnCancelListener(dialogInterface -> onGiftDialogDismiss(dialogInterface));
            dialog.show(getChildFragmentManager(), "GiftDialog");
        }
    }

    /**
     * 显示连击次数
     *
     * @param letgoOn 可视区的位置
     * @param count
     * @param tv
     */
    private void showComboCount(int letgoOn, int count, AppCompatTextView tv) {
        // From 1 to 9 the count is shown as text, while 0 or 10 and above hide it because the SVGA
        // takes over from 10. For example, 5 shows "x5" through the format resource, and 12 hides
        // the text.
        if (!isAdded()) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        if (count < 10 && count > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.format(Locale.ENGLISH, context.getString(2131756099), count));
            bindComboTextView(letgoOn, tv);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    private void showLoveLike() {
        // Inflated on the first touch. Every ACTION_DOWN adds a like.
        if (loveLikeLayout == null) {
            LoveLikeLayout layout = (LoveLikeLayout) ((ViewStub) getView().findViewById(2131234157)).inflate();
            loveLikeLayout = layout;
            loveLikeLayout.init();
        }
        loveLikeLayout.addLike();
    }

    private SuperLuckyNotifyView getSuperLuckyNotifyView() {
        // Inflated on the first super-lucky period.
        if (superLuckyNotifyView == null) {
            superLuckyNotifyView = (SuperLuckyNotifyView) ((ViewStub) getView().findViewById(2131233813)).inflate();
        }
        return superLuckyNotifyView;
    }

    private boolean isLiveStopped() {
        // A stop time above 0 means the live has ended.
        if (liveEntryData != null) {
            LiveFull liveFull = liveEntryData.getLiveFull();
            if (liveFull != null) {
                LiveDetail liveDetail = liveFull.getLiveDetail();
                return liveDetail != null && liveDetail.getStopTime() > 0L;
            }
        }
        return false;
    }

    private void onGuestItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceClick(position);
    }

    private void handleBalanceError(ResultCode resultCode, String msg) {
        // Balance errors open recharge 200 ms later. Any other error shows its message.
        if (resultCode == ResultCode.F_BALANCE) {
            if (mRootRl != null) {
                mRootRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRechargeDialog();
                    }
                }, 200);
            }
        } else {
            //其他错误直接提示
            ToastUtils.showShort(getContext(), msg);
        }
    }

    private void onGuestEntryClicked() {
        //PK中暂不支持连麦
        if (pkStarted && isShowing()) {
            showGuestLiveUnsupportedDialog();
        } else {
            //已授权直接显示连麦弹框，否则显示权限说明
            if (!PermissionUtils.hasPermissions(activity, PermissionUtils.getLivePermissions())) {
                showCallPermissionDialog();
            } else {
                showGuestLiveDialog();
            }
        }
    }

    private void handleWishRemove(PayloadWrapper wrapper) {
        // Removes the wish and resets the view from the whole map.
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveWish payload = (LiveWish) wrapper.getPayload();
        if (wishMap == null) {
            return;
        }
        if (!wishMap.isEmpty()) {
            wishMap.remove(payload.getGid());
        }
        wishListBinding.wishListView.setNewData(wishMap);
        updateWishVisibility();
    }

    /**
     * 显示守护弹出窗
     */
    private void showGuardianDialog() {
        // Opens the guardian dialog for this room and live.
        GuardianDialog dialog = GuardianDialog.newInstance(getCurrentUid(), getLiveId());
        dialog.show(getChildFragmentManager(), "GuardianDialog");
    }

    /**
     * Svga 动画展示倍数
     * 0-9：      不显示
     * 10-100：   times_100.svga
     * 101-999：  times_500.svga
     * 1000-1998：times_1000.svga
     * 1999+：    2000times_effect.svga
     *
     * @param senderId
     * @param times
     * @param svgaImageView
     */
    private void showComboSvga(long senderId, int times, SVGAImageView svgaImageView, boolean letgoOn, int position) {
        // Worked cases: times 50 plays times_100 without sound; times 100 plays times_100 with
        // sound; 500 plays times_500; 1500 plays times_1000; 2500 plays the 2000 effect.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        long currentUid = user.getUid();
        // For a slot update (letgoOn false) sent by someone else, the running animation and sound
        // stop before the new one starts. The user's own gifts keep playing.
        if(!letgoOn){ //自己送的礼物不停止动画
            if(senderId != currentUid) {
                svgaImageView.stopAnimation();
                stopSound(position);
            }
        }

        if (times <= 0) {
            return;
        }

        if (times < 10) {
            svgaImageView.stopAnimation();
            stopSound(position);
            return;
        }

        String assert_res;
        if (times < 101) {
            assert_res = "svga/times_100.svga";
        } else if (times < 1000) {
            assert_res = "svga/times_500.svga";
        } else if (times < 1999) {
            assert_res = "svga/times_1000.svga";
        } else {
            assert_res = "svga/2000times_effect.svga";
        }

        // Decoding is asynchronous, so the callback re-checks that the fragment is attached. The
        // count is drawn into the "NUM" layer.
        svgaParser.decodeFromAssets(assert_res, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity item) {
                if (svgaImageView != null) {
                    if (!isAdded()) {
                        return;
                    }
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    Resources resources = context.getResources();
                    if (resources == null) {
                        return;
                    }
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(resources.getColor(2131034477));
                    textPaint.setTextSize(DensityUtils.dp2px(9));
                    textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Gilroy-HeavyItalic.otf"));
                    dynamicEntity.setDynamicText(String.format(Locale.ENGLISH, "%d", times), textPaint, "NUM");
                    SVGADrawable drawable = new SVGADrawable(item, dynamicEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> errorList) {

            }
        });

        //开启音效
        if(!SoundSettingRepo.getInstance().getLuckyTimes() && times >= 100) {
            // The sound plays from 100 upward unless the lucky-times sound setting says otherwise.
            playSoundEffect(position);
        }
    }

    private boolean canShowGuestCall() {
        // Calling is offered only in a single-video live whose config allows calls.
        return isSingleLive() && canCallGuest();
    }

    private PubTextView.OnUsernameClickListener createInfoListener() {
        // Username taps pass a user id, which refreshLiveState opens as a profile.
        return this::refreshLiveState;
    }

    private boolean isLiveStoppedData(LiveEntryData data) {
        // Same test as isLiveStopped, on the given data.
        if (data != null) {
            LiveFull liveFull = data.getLiveFull();
            if (liveFull != null) {
                LiveDetail liveDetail = liveFull.getLiveDetail();
                return liveDetail != null && liveDetail.getStopTime() > 0;
            }
        }
        return false;
    }

    private void handleGuestHelloAck(PayloadWrapper<?> wrapper) {
        GuestLiveHello payload = (GuestLiveHello) wrapper.getPayload();
        // Hang-up in a multi-guest live: leave the session and echo it in chat if it names a user.
        quitGuestLive();
        if (payload != null && payload.getUser() != null) {
            mPubPv.enqueue(wrapper);
        }
    }

    private void handleWishComplete(PayloadWrapper wrapper) {
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveWish payload = (LiveWish) wrapper.getPayload();
        // The tag combines gift name and wish number, so different wishes get separate dialog
        // tags.
        String dialogTag = payload.getGiftName() + payload.getWishNumber();
        if (isShowing()) {
            WishSuccessDialog2 dialog = WishSuccessDialog2.newInstance(payload);
            dialog.show(getChildFragmentManager(), dialogTag);
        } else {
            // Viewers who are call participants do not get the fan dialog.
            if(!shouldFilterUser()) {
                WishSuccessFansDialog dialog = WishSuccessFansDialog.newInstance(payload);
                dialog.show(getChildFragmentManager(), dialogTag);
            }
        }

        if (wishMap == null) {
            return;
        }
        if (!wishMap.isEmpty()) {
            if (wishMap.containsKey(payload.getGid())) {
                LiveWish wish = wishMap.get(payload.getGid());
                if (wish != null) {
                    // Marks the wish as fully complete.
                    wish.setCompleteNumber(wish.getWishNumber());
                }
            }
            wishListBinding.wishListView.setNewData(wishMap);
        }
    }

    private void showGuestCalledConfirm(LiveCallJoin payload) {
        GuestCalledConfirmDialog dialog = GuestCalledConfirmDialog.newInstance(payload);
        dialog.setListener(new GuestCalledConfirmDialog.GuestCallCallback() {
            @Override
            public void onAccept(long remoteId) {
                // Accepting closes every child dialog after sending the accept. Rejecting cancels
                // the call for that uid.
                dialog.dismissAllowingStateLoss();
                observeRoomCall(remoteId);
                dismissChildDialogs();
            }

            @Override
            public void onReject(long uid) {
                dialog.dismissAllowingStateLoss();
                rejectGuestCall(uid);
            }
        });
        dialog.show(getChildFragmentManager(), "GuestCalledConfirmDialog");
    }

    /**
     * 停止所有正在播放的音效
     */
    private void stopSounds(){
        // Stops every stream recorded per slot.
        for (Integer v: soundIdMap.values()) {
            if(v != null){
                soundPool.stop(v);
            }
        }
    }

  /**
   * 根据 isRHS 把左侧浮层放到互动区右侧或下方
   */
  private void layoutFloatingLeft(boolean isRHS) {
    // Cloned from the parent's current constraints, so only the left container's links change.
    ConstraintSet cs = new ConstraintSet();
    cs.clone(mFloatingTopLeftCl);
    if (isRHS) {
      cs.connect(mFloatingLeftContainerCl.getId(), ConstraintSet.START, mInteractionLl.getId(), ConstraintSet.END);
      cs.connect(mFloatingLeftContainerCl.getId(), ConstraintSet.TOP, mInteractionLl.getId(), ConstraintSet.TOP);
      cs.setMargin(mFloatingLeftContainerCl.getId(), ConstraintSet.TOP, 0);
    } else {
      cs.connect(mFloatingLeftContainerCl.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
      cs.connect(mFloatingLeftContainerCl.getId(), ConstraintSet.TOP, mInteractionLl.getId(), ConstraintSet.BOTTOM);
      cs.setMargin(mFloatingLeftContainerCl.getId(), ConstraintSet.TOP, DensityUtils.dp2px(8));
    }
    cs.applyTo(mFloatingTopLeftCl);
  }

  private boolean isPkRunning() {
    Live live = null;
    // Only the viewer side reads the PK flag. The host side always gets false.
    if (!isShowing()) {
      live = liveEntryData == null ? null : liveEntryData.getLiveFull().getLive();
    }
    return live != null && live.inPk();
  }

  private boolean isNotCurrentUser(long uid) {
    // Compares against the signed-in user's cached uid.
    return uid != getUserId();
  }

  private void onBannerClick(Object model, int position) {
    // BannerItem keeps the link in its title. A live-scheme link is refused for the host and
    // during guest live, and an invite to this same room is ignored.
    if (ClickUtils.isFastClick(mBanner)) {
      return;
    }
    if (model == null) {
      return;
    }
    if (model instanceof BannerItem) {
      String url = ((BannerItem) model).getTitle();
      if (isLiveScheme(url)) {
        if (isShowing()) {
          ToastUtils.showLong(getContext(), 2131755639);
        } else {
          if (RoomStateManager.getInstance().isInGuestLive()) {
            ToastUtils.showShort(getContext(), getString(2131755713));
          } else if (!isSelfInviteUrl(url)) {
            PageRouter.openLiveFromUrl(activity, false, url, LiveRouterFrom.entry_liveroom_reward_msg);
          }
        }
      } else {
        PageRouter.openAgreementUrlWithIds(this, url, getCurrentUid(), getLiveId());
      }
    }
  }

  private void onGuestDialogCancel(View v) {
    // The confirm button of confirmDialog closes it and opens the app store.
    confirmDialog.dismissAllowingStateLoss();
    AppInfoUtils.openAppStore(getContext());
  }

  private void onGuestCallPayload(PayloadWrapper<?> wrapper) {
    GuestCallUser guestCallUser = (GuestCallUser) wrapper.getPayload();
    // The accepted caller becomes the partner and filtering starts. The host and the partner
    // switch to the call layout.
    liveUser = guestCallUser.getUser();
    filterBlockedUsers = true;
    guestCallViewModel.guestUserLiveData.postValue(guestCallUser.getUser());
    if (isShowing() || isCurrentUser(guestCallUser.getUser().getUid())) {
      updatePubViewLayout(true);
      onGuestCallState(true);
      mLiveVideoDecorationLayer.showGuestCall(guestCallUser);
    } else if (giftAnimating) {
      // 退出连麦
      dismissGuestCalledConfirmDialog();
      // Other viewers with giftAnimating set drop their call state and the user's video.
      quitGuestCall();
      mLiveVideoDecorationLayer.quitGuestLive(guestCallUser.getUser().getUid());
    }
  }

  private void updateWishList(List<LiveWish> wishes) {
    // The observed list only updates existing wishes' counts or adds new ones. It is skipped while
    // firstLoad is true.
    if (firstLoad) {
      return;
    }
    if (wishes == null || wishMap == null) {
      return;
    }
    if (!wishes.isEmpty()) {
      dismissWishGuide();
      for (LiveWish wish : wishes) {
        if (wishMap.isEmpty()) {
          wishMap.put(wish.getGid(), wish);
          wishListBinding.wishView.addWish(wish);
        } else {
          if (wishMap.containsKey(wish.getGid())) {
            // 已有的心愿只更新完成数
            LiveWish liveWish = wishMap.get(wish.getGid());
            if (liveWish != null) {
              liveWish.setCompleteNumber(wish.getCompleteNumber());
            }
          } else {
            wishMap.put(wish.getGid(), wish);
            wishListBinding.wishView.addWish(wish);
          }
        }
      }
      wishListBinding.wishView.setNewData(wishMap);
    }
    updateWishVisibility();
  }

  private void showGuestLiveDialog() {
    // Reuses one dialog instance and shows it only when it is not already added.
    if (guestLiveDialog == null) {
      guestLiveDialog = GuestLiveDialog.newInstance(isShowing(), isFollowed);
    }
    guestLiveDialog.setLiveId(getLiveId());
    guestLiveDialog.setLive(getCurrentLive());
    if (!guestLiveDialog.isAdded()) {
      guestLiveDialog.show(getChildFragmentManager(), "guestLiveDialog");
    }
  }

  private void stopSound(int key) {
    // Stops only that slot's stream.
    Integer soundId = soundIdMap.get(key);
    if (soundId != null) {
      soundPool.stop(soundId);
    }
  }

  private void adjustFloatingTop(boolean isUp) {
    if (mFloatingCl == null) {
      return;
    }
    // Up is 390 + 170 = 560dp from the top, for the PK layer. Down is 170dp.
    int topMargin = isUp ? DensityUtils.dp2px(390) + DensityUtils.dp2px(170) : DensityUtils.dp2px(170);
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mFloatingCl.getLayoutParams();
    layoutParams.topMargin = topMargin;
    mFloatingCl.requestLayout();

    layoutParams = (ConstraintLayout.LayoutParams) mFloatingTopCl.getLayoutParams();
    if (isUp) {
      layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
    } else {
      layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
    }
    mFloatingTopCl.requestLayout();
  }

  private Observer<Long> createUserIdObserver() {
    // Each gift id from LiveData becomes the quick-send count.
    return userId -> setQuickCount(userId);
  }

  private boolean isCurrentUser(long uid) {
    // Compares against the signed-in user's cached uid.
    return getUserId() == uid;
  }

  private void onHostInteractionUpdate(PayloadWrapper wrapper) {
    HostInteractionUpdate data = (HostInteractionUpdate) wrapper.getPayload();
    // Replaces the interaction bulletin data.
    mHostInteractionView.setNewData(data);
  }

  private void showGuestLiveUnsupportedDialog() {
    // Single-button notice shown when guest live is refused.
    ConfirmDialog dialog = ConfirmDialog.newInstance(true);
    dialog.setMessage(getString(2131755594));
    dialog.setShowCancel(false);
    dialog.setOkListener(v -> {
      dialog.dismissAllowingStateLoss();
    });
    dialog.show(getChildFragmentManager(), "guestLiveUnsupportedDialog");
  }

  private void updateCallPriceView() {
    // Like showGuestCallPrice, but leaves the call icon as it is and does nothing when calls are
    // unavailable.
    if (!canShowGuestCall() || liveEntryData == null) {
      return;
    }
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

  private void adjustPubViewHeight(boolean isRtl) {
    // Height is the root height minus 390dp and 222dp. At 3x density a 2400 px root gives 2400 -
    // 1170 - 666 = 564 px.
    int h = mRootRl.getHeight() - DensityUtils.dp2px(390) - DensityUtils.dp2px(222);
    mPubPv.getLayoutParams().height = h;
    mPubPv.requestLayout();

    RecyclerView pub = mPubPv.getPub();
    FrameLayout.LayoutParams fop = (FrameLayout.LayoutParams) pub.getLayoutParams();

    if (isRtl) {
      fop.rightMargin = DensityUtils.dp2px(90);
    } else {
      fop.rightMargin = DensityUtils.dp2px(90);
    }
    pub.requestLayout();

    mPubPv.refresh();
  }

  private void checkFirstVisibleItem(RecyclerView view) {
    if (view == null) {
      return;
    }
    LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();

    if (layoutManager == null) {
      return;
    }

    layoutManager.findFirstCompletelyVisibleItemPosition();
  }

  private boolean isSecretRoom() {
    // The host reads entry data, and a viewer reads the anchor's Live.
    Live liveTemp;
    if (isShowing()) {
      liveTemp = liveEntryData == null ? null : liveEntryData.getLiveFull().getLive();
    } else {
      liveTemp = anchor.getLive();
    }
    return liveTemp != null && liveTemp.secretOn();
  }

  private void showUserChat(LiveUser user, LiveChat msg, int pos) {
    // A long press on chat opens the remind dialog for that sender, with the translate option
    // allowed.
    UserBase userBase = new UserBase();
    userBase.setName(user.getName());
    userBase.setUid(user.getUid());
    showLiveRemindDialog(userBase, msg, true, pos);
  }

  private void onImStateChanged(IMState state) {
    // Only connect success and connect failure change the flag. Other states just redraw the hint.
    switch (state) {
      case CONNECT_SUCCESS:
        firstLoad = true;
        break;
      case CONNECT_FAIL:
        firstLoad = false;
        break;
      default:
        break;
    }
    updateReconnectView();
  }

  private void updatePubViewLayout(boolean isRHS) {
    Logger.logWarn("LiveFragment", "changePubViewRightMargin");
    if (mPubPv == null) {
      return;
    }
    // The chat box is 180dp high. The right margin is 136dp beside guests, otherwise 100dp with
    // the call button and 90dp without.
    int h = DensityUtils.dp2px(180);
    mPubPv.getLayoutParams().height = h;
    mPubPv.requestLayout();

    RecyclerView pub = mPubPv.getPub();
    FrameLayout.LayoutParams fop = (FrameLayout.LayoutParams) pub.getLayoutParams();
    if (isRHS) {
      fop.rightMargin = DensityUtils.dp2px(136);
    } else {
      if (canShowGuestCall()) {
        fop.rightMargin = DensityUtils.dp2px(100);
      } else {
        fop.rightMargin = DensityUtils.dp2px(90);
      }
    }
    pub.requestLayout();
    mPubPv.refresh();
  }

  private RewardLayout.ComboCallback<GiftCombo> createRewardCallback() {
    // RewardLayout calls onInit for a new combo row, onUpdate when its count rises and onMerge
    // when a second combo folds into it. getOutAnimation supplies the exit animation.
    return new RewardLayout.ComboCallback() {

      @Override
      public AnimationSet getOutAnimation() {
        return ComboAnimator.createOutAnimation(getContext());
      }

      @Override
      public View onInit(View v, RewardItem item) {
        bindCombo(v, (GiftCombo) item);
        return v;
      }

      @Override
      public void onUpdate(View v, RewardItem item, int times) {
        bindTimes(v, (GiftCombo) item, times);
      }

      @Override
      public View onMerge(View v, RewardItem item, RewardItem item2, int n) {
        bindMerged(v, (GiftCombo) item, (GiftCombo) item2, n);
        return v;
      }

      private void openProfile(GiftCombo combo, View view) {
        showProfileDialog(getCurrentLive(), combo.getTheUserId());
      }

      public View bindCombo(View comboView, GiftCombo combo) {
        ConstraintLayout container = comboView.findViewById(R.id.item_combo_container);
        AppCompatImageView badgeView = comboView.findViewById(R.id.item_combo_badge);
        GradientTextView userNameView = comboView.findViewById(R.id.item_combo_user_name);
        AvatarView avatarView = comboView.findViewById(R.id.item_combo_avatar);
        AppCompatImageView giftImgView = comboView.findViewById(R.id.item_combo_gift_img);
        RiseNumberTextView situationView = comboView.findViewById(R.id.item_combo_situation);
        ConstraintLayout namingContainer = comboView.findViewById(R.id.item_combo_naming_container);
        AppCompatImageView namingHeadView = comboView.findViewById(R.id.item_combo_naming_head);
        AppCompatTextView allPositionTextView = comboView.findViewById(R.id.all_position_text_view);
        // The position text differs for all-seat gifts.
        if (combo.isAllPosition()) {
          allPositionTextView.setText(MangoApplication.getInstance().getString(2131756233));
        } else {
          allPositionTextView.setText(MangoApplication.getInstance().getString(2131756234));
        }
        container.setOnClickListener(v -> {
          openProfile(combo, v);
        });
        // 非取名状态显示用户标志，取名状态显示取名标志
        if (TextUtils.isEmpty(combo.getNaming())) {
          // Without naming, the badge is the VIP badge for style 1, a fixed badge otherwise, or
          // another fixed badge for lucky-box gifts. With naming, the naming head shows instead.
          namingContainer.setVisibility(View.GONE);
          if (combo.getrGift() == null) {
            if (combo.getStyle() == 1) {
              badgeView.setImageResource(VipHelper.getVipBadgeRes(combo.getVipLevel()));
            } else {
              badgeView.setImageResource(2131165409);
            }
          } else {
            badgeView.setImageResource(2131165410);
          }
        } else {
          namingContainer.setVisibility(View.VISIBLE);
          badgeView.setImageResource(2131165411);
          ImageLoader.Builder loader = new ImageLoader.Builder(getContext());
          loader.placeholder(2131165578);
          loader.error(2131165578);
          loader.circleCrop();
          loader.build().load(combo.getNamingHead(), namingHeadView);
        }
        userNameView.setText(combo.getUserName());
        situationView.setText(String.valueOf(combo.getTheSendGiftSize()));

        List<String> colorList = combo.getNameColor();
        userNameView.resetShader();
        userNameView.setGradientColor(colorList);

        avatarView.setAvatarWithBorder(combo.getHeadwear(), combo.getAvatar());

        new ImageLoader.Builder(getContext()).build().load(combo.getGiftImg(), giftImgView);
        return comboView;
      }

      public View bindMerged(View comboView, GiftCombo originComboData, GiftCombo mergedComboData, int position) {
        AppCompatTextView giftNumTv = comboView.findViewById(R.id.item_combo_gift_num);
        RiseNumberTextView riseNumberTextView = comboView.findViewById(R.id.item_combo_situation);
        GradientTextView userNameTv = comboView.findViewById(R.id.item_combo_user_name);
        AppCompatImageView comboCashMark = comboView.findViewById(R.id.item_combo_badge);
        ConstraintLayout namingContainer = comboView.findViewById(R.id.item_combo_naming_container);
        AppCompatImageView namingHeadView = comboView.findViewById(R.id.item_combo_naming_head);
        AppCompatTextView allPositionTextView = comboView.findViewById(R.id.all_position_text_view);
        if (originComboData.isAllPosition()) {
          allPositionTextView.setText(MangoApplication.getInstance().getString(2131756233));
        } else {
          allPositionTextView.setText(MangoApplication.getInstance().getString(2131756234));
        }
        showComboCount(position, mergedComboData.getTimes(), giftNumTv);
        showComboTimes(position, mergedComboData, true);
        // A growth above 1 rolls the number: 10 to 15 animates, while 10 to 11 is set directly.
        long oldSum = originComboData.getTheSendGiftSize();
        long mergeSum = mergedComboData.getTheSendGiftSize();
        // 差值大于 1 时滚动增长，否则直接显示
        if (mergeSum - oldSum > 1) {
          riseNumberTextView.riseNumber(oldSum, mergeSum);
        } else {
          riseNumberTextView.setNumber(mergeSum);
        }

        if (TextUtils.isEmpty(originComboData.getNaming())) {
          namingContainer.setVisibility(View.GONE);
          if (originComboData.getrGift() == null) {
            if (originComboData.getStyle() == 1) {
              comboCashMark.setImageResource(VipHelper.getVipBadgeRes(originComboData.getVipLevel()));
            } else {
              comboCashMark.setImageResource(2131165409);
            }
          } else {
            comboCashMark.setImageResource(2131165410);
          }
        } else {
          namingContainer.setVisibility(View.VISIBLE);
          comboCashMark.setImageResource(2131165411);
          ImageLoader.Builder loader = new ImageLoader.Builder(getContext());
          loader.placeholder(2131165578);
          loader.error(2131165578);
          loader.circleCrop();
          loader.build().load(originComboData.getNamingHead(), namingHeadView);
        }
        userNameTv.setGradientColor(originComboData.getNameColor());

        // The merged sum is stored on the original, so the next merge counts from it.
        originComboData.setTheSendGiftSize(mergeSum);

        bindComboTextView(position, riseNumberTextView);
        return comboView;
      }

      public void bindTimes(View comboView, GiftCombo data, int position) {
        RiseNumberTextView situationTv = comboView.findViewById(R.id.item_combo_situation);
        AppCompatTextView giftNumTv = comboView.findViewById(R.id.item_combo_gift_num);
        // Count text, multiplier effect and pop animation for this slot position.
        showComboCount(position, data.getTimes(), giftNumTv);
        showComboTimes(position, data, false);

        playTimesAnimation(position, comboView, situationTv);
      }
    };
  }

  private void observeFansClub(String token) {
    // Joins the anchor's fans group with the voucher token. Nothing happens without a user or
    // group.
    User user = UserManager.getInstance().getUser();
    FansClub fansClub = anchor.getUserBase().getFansGroup();
    if (user == null || fansClub == null) {
      return;
    }
    fansClubViewModel.joinClub(fansClub.getFansGroupId(), token)
        .observe(this, result -> {
          onFansClubJoined(fansClub, result);
        });
  }

  private void showUserCard(UserBase userBase) {
    // Opens the remind dialog without chat, so translate and report are off.
    showLiveRemindDialog(userBase, null, false, 0);
  }

  private void playGiftAnim(LiveGift gift) {
    // Normal gift animation, skipped once the layer is gone.
    if (mLiveAnimLayer != null) {
      mLiveAnimLayer.showLiveGift(gift);
    }
  }

  private void showGuestRankDialog(int type, long uid) {
    // Opens the guest rank dialog for this live.
    GuestRankDialog.newInstance(getLiveId(), type, uid).show(getChildFragmentManager(), "GuestRankDialog");
  }

  private void updateBulletinForLive(LiveEntryData liveEntryData) {
    // On a fresh entry result, the host cancels all three wish timers and stops the host
    // bulletins.
    if (isShowing()) {
      liveHandler.removeMessages(8);
      liveHandler.removeMessages(9);
      liveHandler.removeMessages(10);
      if (mHostBulletinView != null) {
        mHostBulletinView.stop();
      }
    }
  }

    //************************************************************************私有方法****************************************************************************
    private void playSoundEffect(int type) {
        // Volume is the music stream's current/max ratio: 6 of 15 gives 0.4. Every slot plays the
        // same loaded sound, and its stream id is kept so that slot can be stopped.
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volume = streamVolumeCurrent / streamVolumeMax;
        int soundId = soundPool.play(callSoundId, volume, volume, 0, 0, 1);
        soundIdMap.put(type, soundId);
    }

    private void showHostCenterDialog() {
        // The host income tap opens the live center page.
        if (isShowing()) {
            String appendLiveParams = PageRouter.appendLiveParams(BaseUrlManager.getH5BaseUrl() + "/modules/liveCenter/index.html?type=live", getLiveId());
            WebViewDialog loginDialog = WebViewDialog.newInstance(appendLiveParams, false, true);
            loginDialog.show(getChildFragmentManager(), "live_host_center_dialog");
        }
    }

    private void refreshSurpriseBanner() {
        // The banner is given a fresh copy of the map values and hides when the map is empty.
        mSurpriseBoxBanner.setDatas(new ArrayList<>(bannerMap.values()));
        mSurpriseBoxBanner.setVisibility(bannerMap.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void resetLiveLayout() {
        // Back to single-video layout: floating area down, chat box sized for the room, guests
        // cleared and the PK layer reset.
        adjustFloatingTop(false);
        layoutFloatingLeft(false);
        adjustPubLayout();
        if (mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.setVisibility(View.VISIBLE);
            mLiveVideoDecorationLayer.hideAllGuests();
        }
        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.resetAll();
            mMultiplePkDecorationLayer.setVisibility(View.GONE);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mFloatingTopCl.getLayoutParams();
        params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
        mFloatingTopCl.requestLayout();

    }

    private com.lorbevia.mango.data.model.Banner getSuperLuckyBanner() {
        // Super-lucky banner from entry data, or null before it arrives.
        if (null != liveEntryData) {
            return liveEntryData.getSuperLuckyWidget();
        }
        return null;
    }

    private void handleLiveLink(String link) {
        // Same routing as the other link handlers: live links are refused for the host, during
        // guest live and for this same room, and other links open as pages.
        if (isLiveScheme(link)) {
            if (isShowing()) {
                ToastUtils.showLong(getContext(), R.string.live_warnAlreadyOpenedOther);
                return;
            }

            if (RoomStateManager.getInstance().isInGuestLive()) {
                String tips = getString(R.string.quit_current_guest_live);
                ToastUtils.showShort(getContext(), tips);
                return;
            }

            if (isSelfInviteUrl(link)) {
                return;
            }
            PageRouter.openLiveFromUrl(activity, false, link, LiveRouterFrom.entry_liveroom_reward_msg);
            return;
        }

        PageRouter.openAgreementUrlWithIds(this, link, getCurrentUid(), getLiveId());
    }

    private void onAnchorMoreClick(View view) {
        // Any view; it opens the input dialog.
        clearSelectedUser();
    }

    private void applyLiveData(LiveOnData data) {
        // 操作rtc监听
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().addRtcListener(this);
            RtcEngineManager.requireInstance().enableDefaultVolumeIndication();
        }

        initAudienceList();
        initPubView();
        // 进场数据
        liveEntryData = data.getEntryData();
        applyLiveOnData(data);
        refreshLiveInfo();
        refreshBanners();
        loadDynamicBanners();
        showHostBulletins();
        initRankBulletin();
        updateWishList();
        // Runs after updateWishList because it needs wishMap.
        scheduleWishMessages();
        showWishGuide();
        refreshHostInteraction();
        setPkIconVisible(data.secret());
        sendRoomBgEvent();

        refreshGuardian();

        updateGames();

        // 红包
        showLuckyBagFromEntry();

        showTurntableIcon();

        resetGiftCount();

        if (mPubPv != null) {
            mPubPv.setTranslate(isLiveTranslate());
        }

        refreshGuestLiveState();
    }

    private void quitGuestCall() {
        // Unlike quitGuestLive, this keeps filterBlockedUsers and liveUser.
        Logger.logWarn("LiveFragment", "quitGuestCall");
        resetLiveLayout();
        updatePubViewLayout(false);
        enteredLiveRoom = false;
        onGuestCallState(false);
        GuestUtils.cancelAllCallJobs();
    }

    private void showAudioHostInteraction() {
        // Opens the anchor interaction page with room ids.
        String url = BaseUrlManager.getH5BaseUrl() + "/modules/pages/anchorInteraction/index.html?width=375&height=480";
        WebViewDialog loginDialog = WebViewDialog.newInstance(PageRouter.appendRoomParams(url, getCurrentUid(), getLiveId()), false, true);
        loginDialog.show(getChildFragmentManager(), "audio_host_interation_dialog");
    }

    private boolean isLiveScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String replace = url.replaceAll("^mangolive", "http");
        HttpUrl parse = HttpUrl.parse(replace);
        if (parse == null) {
            return false;
        }

        String host = parse.host();
        return host.equals("live");
    }

    private SuperGiftNotifyView getSuperGiftNotifyView2() {
        // Inflated on the first position-3 notification. Its clicks go to tryShowMessage.
        if (superGiftNotifyView2 == null) {
            ViewStub superGiftNotifyViewStub = (ViewStub) getView().findViewById(R.id.superGiftNotifyView2);
            superGiftNotifyView2 = (SuperGiftNotifyView) superGiftNotifyViewStub.inflate();
            superGiftNotifyView2.setOnViewClickListener(this::tryShowMessage);
        }
        return superGiftNotifyView2;
    }

    private void openWebOption(WebOption webOption) {
        // Opens the option's URL with room ids.
        String url = webOption.getMangoUrl();
        PageRouter.openAgreementUrlWithIds(this, url, getCurrentUid(), getLiveId());
    }

    private void refreshLiveDuration(long remainTime) {
        // On profile close, the user id is handed on as the naming gift target.
        showNamingGiftDialog(remainTime);
    }

    private void onPlayerStateChanged(LivePlayerState state) {
        // Only play failure and play success change the flag. Other states just redraw the hint.
        switch (state) {
            case PLAY_FAIL:
                isPlaySucceeded = false;
                break;
            case PLAY_SUCCESS:
                isPlaySucceeded = true;
                break;
            default:
                break;
        }

        updateReconnectView();
    }

    private void quitGuestLive() {
        // Full guest teardown: flags, layout, filtering and partner are cleared, and a null guest
        // user is posted.
        Logger.logWarn("LiveFragment", "quitGuestLive");
        guestCalling = false;
        guestGuideShown = false;
        resetLiveLayout();
        updatePubViewLayout(false);

        onGuestCallState(false);
        filterBlockedUsers = false;
        liveUser = null;
        enteredLiveRoom = false;

        guestCallViewModel.guestUserLiveData.postValue(null);
        GuestUtils.cancelAllCallJobs();
    }

    private void showHourRankDialog() {
        // Passes the live, the side, the room uid and the follow flag.
        HourRankDialog hourRankDialog = HourRankDialog.newInstance(getCurrentLive(), isShowing(), getCurrentUid(), isFollowed);
        hourRankDialog.show(getChildFragmentManager(), "hourRankDialog");
    }

    private void requestTranslation(int position, String text) {
        // The translation replaces the chat text at the given position.
        liveViewModel.translateText(text).observe(this, result -> handleTranslateResult(position, result));
    }

    private boolean isLiveTranslate() {
        if (null != liveEntryData) {
            return liveEntryData.isTranslate();
        }

        return false;
    }

    private void onVipClick(View view) {
        // The SVIP flag picks between the two VIP screens.
        if (VipHelper.isSvipEnabled()) {
            startActivity(VipActivity.createIntentForAnchor(getContext(), getCurrentUid().longValue()));
        } else {
            startActivity(VipOldActivity.createIntent(getContext()));
        }
    }

    private void onPushStateChanged(LivePushState state) {
        // Any failure or loss clears the push flag, and any success sets it.
        switch (state) {
            case CONNECT_FAILED:
            case CONNECT_LOST:
            case RECONNECT_FAILED:
                giftTipsEnabled = false;
                break;
            case CONNECT_SUCCEED:
            case RECONNECT_SUCCEED:
                giftTipsEnabled = true;
                break;
            default:
                break;
        }
        updateReconnectView();
    }

    private void clearAdapters() {
        // Detaches adapters so the RecyclerViews let go of their views.
        if (null != mAudienceRv) {
            mAudienceRv.setAdapter(null);
        }

        if (null != mFloatingLeftRv) {
            mFloatingLeftRv.setAdapter(null);
        }
    }

    private void reportUserOnline() {
        // On the host side, the user's topic subscription is removed when the view is destroyed.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            TopicSubscriber.unsubscribe(user.getUid());
        }
    }

    private void checkLiveRemind() {
        // Only when the reminder is enabled and the user follows. With notifications off, the
        // prompt is recorded and the confirm dialog is shown.
        NotificationOpenRemindManager remindManager = new NotificationOpenRemindManager();
        if (!remindManager.liveRemindEnabled()) {
            return;
        }
        if (!followed) {
            return;
        }
        boolean enabled = AppInfoUtils.areNotificationsEnabled(getContext());
        if (!enabled) {
            remindManager.recordLiveRemind();
            showConfirmDialog();
        }
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        };
    }

    private void onRemindDialogClick(LiveRemindDialog remindDialog, int clickTypes, UserBase userBase, View view) {
        // clickTypes carries the user's level: above 15 opens input mentioning the user, otherwise
        // the level notice. Level 16 opens input.
        remindDialog.dismissAllowingStateLoss();
        if (clickTypes > 15) {
            showInputDialog(userBase);
            return;
        }
        showLiveRemindDialog();
    }

    private void onTaskCompletePayload(PayloadWrapper wrapper) {
        // The dot and its stored state are set for every completion. The popup needs visibility, a
        // payload and its window flag.
        mTaskCenterPointIv.setVisibility(View.VISIBLE);
        UnreadPointRepo.INSTANCE.setTaskCompleteUnRead(getCurrentUid(), true);
        if (!isTaskCompleteEnabled) {
            return;
        }

        LiveTaskComplete payload = (LiveTaskComplete) wrapper.getPayload();
        if (payload == null) {
            return;
        }
        if (!payload.getWindow()) {
            return;
        }

        showTaskCenterPopup(payload.getContent());
    }

    private void showTaskCenterPopup(final String content) {
        if (mTaskCenterFl == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        // One bubble, built on first use and only retexted afterwards.
        if (bubblePopup == null) {
            bubblePopup = new LiveFloatingPopup(context, content);
        } else {
            bubblePopup.updateTips(content);
        }

        Configuration configuration = resources.getConfiguration();
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int[] location = getViewLocation(mTaskCenterFl);
        int widthUnSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightUnSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTaskCenterFl.measure(widthUnSpec, heightUnSpec);

        int height = bubblePopup.getPopupHeight();
        int width = bubblePopup.getPopupWidth();

        // Place the popup above the task center, aligned to its start edge in RTL and to its end edge otherwise
        int y = location[1] - height;
        // Example, not RTL: location x 900, button width 120 and popup width 300 give x = 720, so
        // the popup's right edge meets the button's.
        int x = isRtl ? location[0] : location[0] + mTaskCenterFl.getMeasuredWidth() - width;

        bubblePopup.showAtLocation(mTaskCenterFl, Gravity.NO_GRAVITY, x, y);
    }

    private LiveEntry copyLiveEntry(LiveEntry liveEntry) {
        // Copies the listed fields. The user object is shared, and html is not copied, so
        // formatting the copy leaves the original alone.
        LiveEntry copy = new LiveEntry();
        copy.setUser(liveEntry.getUser());
        copy.setStyle(liveEntry.getStyle());
        copy.setFansColor(liveEntry.getFansColor());
        copy.setHighlight(liveEntry.getHighlight());
        copy.setShowFans(liveEntry.isShowFans());
        copy.setText(liveEntry.getText());
        copy.setTextI18n(liveEntry.getTextI18n());
        return copy;
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
            }

            //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则返回true,不接管则返回false.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // App scheme links go to the router. A redirect to a new http URL uses the default
                // handling, the same URL is loaded in place, and other schemes open through
                // ACTION_VIEW with failures ignored.
                if (url.startsWith("mangolive://")) {
                    PageRouter.routeUrlActivityFrom(activity, url, LiveRouterFrom.entry_h5);
                } else if (url.startsWith("http")) {
                    if (null == currentPageUrl || !currentPageUrl.equals(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Drops the field when its render process dies, so later calls do not use a dead
                // view.
                boolean handle = WebViewHelper.onRenderProcessGone(view, detail);
                if (view == webView) {
                    webView = null;
                }
                return handle;
            }
        };
    }

    /**
     * 跳入直播间
     */
    private void handleLiveUrl(String url) {
        // The host check uses a plain prefix test on the live scheme, before the parsed check
        // below.
        if (ClickUtils.isFastClick(mPubPv)) {
            return;
        }

        if (isShowing() && url.startsWith("mangolive://live")) {
            ToastUtils.showLong(getContext(), R.string.live_warnAlreadyOpenedOther);
            return;
        }

        if (isLiveScheme(url)) {
            if (RoomStateManager.getInstance().isInGuestLive()) {
                String tips = getString(R.string.quit_current_guest_live);
                ToastUtils.showShort(getContext(), tips);
                return;
            }

            if (isSelfInviteUrl(url)) {
                return;
            }
            PageRouter.openLiveFromUrl(activity, false, url, LiveRouterFrom.entry_liveroom_reward_msg);
            return;
        }

        PageRouter.openAgreementUrlWithIds(this, url, getCurrentUid(), getLiveId());
    }

    private void onLuckyBagPayload(PayloadWrapper wrapper) {
        LuckyBag payload = (LuckyBag) wrapper.getPayload();
        if (payload == null) {
            return;
        }
        new DynamicBanner(payload.getUrl(), payload.getExpireTime(), payload.getCountDownSecond());
        // Shows and loads the bag page with room ids when the payload says show, and hides it
        // otherwise.
        if (payload.getShow()) {
            mLuckyBagView.setVisibility(View.VISIBLE);
            String entry = PageRouter.appendRoomParams(payload.getUrl(), getCurrentUid(), getLiveId());
            mLuckyBagView.loadUrl(entry);
        } else {
            mLuckyBagView.setVisibility(View.GONE);
        }
    }


    private void releaseSvga(SVGAImageView svgaImageView) {
        if (svgaImageView != null) {
            // Glide's request is cleared first, so a load still pending cannot set a drawable
            // after release.
            Glide.with(svgaImageView).clear(svgaImageView);
            svgaImageView.stopAnimation();
            svgaImageView.setImageDrawable(null);
        }
    }

    private void showLuckyBagFromEntry() {
        // Entry-time lucky bag, loaded with room ids.
        if (liveEntryData != null) {
            DiamondChest luckyBag = liveEntryData.getLuckyBag();
            if (luckyBag != null) {
                mLuckyBagView.setVisibility(View.VISIBLE);
                String entry = PageRouter.appendRoomParams(luckyBag.getJumpUrl(), getCurrentUid(), getLiveId());
                mLuckyBagView.loadUrl(entry);
            }
        }
    }

    private boolean isCurrentAnchorPayload(PayloadWrapper wrapper) {
        // Payloads addressed to another room uid are ignored by onLiveMessageEvent.
        return wrapper.getAnchorUid() == getCurrentUid().longValue();
    }

    private long calcRemainTime(long duration, long startAt) {
        // Without a start time the full duration is returned. Otherwise the remainder: 300000 ms
        // with 100000 ms elapsed gives 200000, and anything past the duration gives 0.
        if (startAt <= 0) {
            return duration;
        }
        long left = duration - (System.currentTimeMillis() - startAt);
        return Math.max(0, left);
    }

    private void onChatRemindClick(LiveRemindDialog remindDialog, LiveChat msg, UserBase userBase, View view) {
        // The report option sends the chat text for the user, and only when there is a chat.
        remindDialog.dismissAllowingStateLoss();
        if (msg != null) {
            observeUserAction(userBase, msg.getText());
        }
    }

    private void onPkAgainPayload(PayloadWrapper wrapper) {
        PkAgain payload = (PkAgain) wrapper.getPayload();
        // Updates the open again-dialog, if any.
        if (pkAgainDialog != null && pkAgainDialog.isAdded()) {
            pkAgainDialog.updateItemAgain(payload);
        }
    }

    private void stopSvga(SVGAImageView svgaImageView) {
        // Stops the SVGA and clears its frames.
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
            svgaImageView.clear();
        }
    }

    private void showAnchorMoreDialog() {
        // Options that need the stream alone are allowed only outside guest calls and PK.
        AnchorMoreDialog anchorMoreDialog = AnchorMoreDialog.newInstance(!guestCalling && !pkStarted);
        anchorMoreDialog.setListener(new AnchorMoreDialog.ActionListener() {
            @Override
            public void onWebOptionSelected(WebOption option) {
                openWebOption(option);
            }

            @Override
            public void onSupercar() {
                showSuperCarDialog();
            }

            @Override
            public void onShare() {
                shareLive();
            }

            @Override
            public void onMirror() {
                EventBus.getDefault().post(new SyncEvent());
            }

            @Override
            public void onSticker() {
                stickyViewModel.postSticky(System.currentTimeMillis());
            }

            @Override
            public void onFlip() {
                EventBus.getDefault().post(new PrepareEvent());
            }

            @Override
            public void onMsg() {
                showMsgDialog();
            }

            @Override
            public void onBeauty() {
                showBeautyDialog();
            }

            @Override
            public void onStore() {
            }

            @Override
            public void onEffect() {
            }
        });
        anchorMoreDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    private void releaseWebView() {
        // Hides the container, destroys the view and forgets the last page URL.
        if (mDiamondWebViewContainer != null) mDiamondWebViewContainer.setVisibility(View.GONE);
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        currentPageUrl = null;
    }

    private void observeCallStatus() {
        // Sends the call request, and handleCallRequestResult applies the outcome.
        guestCallViewModel
                .joinLive(getLiveId(), true)
                .observe(this, result -> handleCallRequestResult(result));
    }

    private void releaseSounds() {
        // After release the pool cannot play again, so this is only called from onDestroyView.
        soundIdMap.clear();
        soundPool.release();
    }

    private void showMyPkDialog() {
        // Opens the user's PK dialog.
        MyPkDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "myPkDialog");
    }

    private void observeGuestCallInvite() {
        // Ends the user's own call request. handleCallEndResult tears down locally whatever the
        // result.
        guestCallViewModel
                .cancelGuest(getLiveId(), getUserId())
                .observe(this, result -> handleCallEndResult(result));
    }

    private void onLiveDialogClick(View view) {
        showGiftDialog(false, "live");
    }

    private void onPkBoardStart(PayloadWrapper payload) {
        // Restarted PK: PROCESS state, PK dialogs closed, finished opponents removed and the
        // countdown and board rebound.
        PkBoard pkBoard = (PkBoard) payload.getPayload();
        this.pkBoard = pkBoard;
        pkState = PkData.State.PROCESS;

        dismissPkDialogs();

        List opponentList = new ArrayList<>(pkBoard.getOpponents());
        GuestUtils.removeFinishedPkUsers(opponentList);

        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.stopAnchors();
            mMultiplePkDecorationLayer.setPkStatus(opponentList.size());
            mMultiplePkDecorationLayer.startPkCountdown(pkBoard.getCountdown());
            mMultiplePkDecorationLayer.bindPkBoard(pkBoard, true);
        }

        mLivePkAnimLayer.playStartAnimation();
    }

    private void clearViewReferences() {
        // After unbinding, stub views are dropped so the getters re-inflate them against a new
        // view tree.
        wishListBinding = null;
        luckyBoxBinding = null;
        bannerView = null;
        loveLikeLayout = null;
        vipEntryAnim = null;
        bulletNotifView = null;
        wishNotifView = null;
        gameNotifView = null;
        superGiftNotifyView2 = null;
        superGiftNotifyView = null;
        liveNotifyView = null;
    }

    private void showNamingGiftDialog(long targetUid) {
        // Naming gift page for the target uid with this live's id.
        StringBuilder sb = new StringBuilder();
        sb.append(BaseUrlManager.getH5BaseUrl());
        sb.append("/modules/pages/namingGift/index.html?width=375&height=400");
        String url = PageRouter.appendRoomParams(sb.toString(), targetUid, getLiveId());
        WebViewDialog dialog = WebViewDialog.newInstance(url, false);
        dialog.show(getChildFragmentManager(), "NamingDialog");
    }

    private void dismissChildDialogs() {
        // Closes every child dialog.
        DialogUtils.dismissDialogFragments(getChildFragmentManager());
    }

    private void showHangupConfirm(boolean needConfirm) {
        ConfirmDialog dialog = new ConfirmDialog();
        long price;
        // Shows the discount when there is one, otherwise the full price. OK sends the call
        // request.
        if (getLiveDiscount() > 0L) {
            price = getLiveDiscount();
        } else {
            price = getLivePrice();
        }
        dialog.setSpannableMessage(SpanTextFormatter.buildCouponText(getContext(), price, needConfirm));
        dialog.setCancelListener(
                v -> dialog.dismissAllowingStateLoss()
        );
        dialog.setOkListener(
                v -> {
                    dialog.dismissAllowingStateLoss();
                    observeCallStatus();
                }
        );
        dialog.show(getChildFragmentManager(), "ConfirmDialog");
    }

    private void onSurpriseBoxBannerClick(Object model, int position) {
        // Same link routing as onBannerClick, with the chest's own URL.
        if (ClickUtils.isFastClick(mSurpriseBoxBanner)) {
            return;
        }
        if (bannerMap == null || bannerMap.isEmpty()) {
            return;
        }
        DynamicBanner bannerInfo = (DynamicBanner) model;
        String url = bannerInfo.getBannerUrl();
        if (isLiveScheme(url)) {
            if (isShowing()) {
                ToastUtils.showLong(getContext(), R.string.free_call_prompt);
            } else if (RoomStateManager.getInstance().isInGuestLive()) {
                ToastUtils.showShort(getContext(), getString(R.string.hint_in_guest_live_room));
            } else if (!isSelfInviteUrl(url)) {
                PageRouter.openLiveFromUrl(
                        activity,
                        false,
                        url,
                        LiveRouterFrom.entry_liveroom_reward_msg);
            }
        } else {
            PageRouter.openAgreementUrlWithIds(this, url, getCurrentUid(), getLiveId());
        }
    }

    private void onDismissClick(View view) {
        // Any view; it closes every child dialog.
        dismissChildDialogs();
    }

    private void onPkBoardStatus(PayloadWrapper payload) {
        // Opponents that finished are removed first. A non-empty list shows the PK layout, and the
        // WAIT status moves to WAIT unless an invite is pending.
        PkBoard pkBoard = (PkBoard) payload.getPayload();
        this.pkBoard = pkBoard;
        List opponentList = new ArrayList<>(pkBoard.getOpponents());
        GuestUtils.removeFinishedPkUsers(opponentList);
        if (!opponentList.isEmpty()) {
            switchToPkDecoration();
            mMultiplePkDecorationLayer.setPkStatus(opponentList.size());
            if (pkBoard.getStatus() == PkBoard.PkStatus.WAIT.ordinal()) {
                if (pkState != PkData.State.INVITE) {
                    pkState = PkData.State.WAIT;
                }
                mMultiplePkDecorationLayer.showPkTitle();
                mMultiplePkDecorationLayer.bindPkBoard(pkBoard, false);
            } else {
                // 关闭邀请列表弹窗
                if (pkInviteListDialog != null) {
                    pkInviteListDialog.dismissAllowingStateLoss();
                }
                // 进入PK状态，播放开始动画
                if (!pkStarted) {
                    // The first running board starts PK, plays the start animation and hides the
                    // call button in a single live.
                    pkStarted = true;
                    mLivePkAnimLayer.playStartAnimation();
                    if (isSingleLive()) hideGuestCallEntry();
                }
                // A board with a result means the punishment phase (SUMMARY). Otherwise the fight
                // countdown runs (PROCESS).
                if (pkBoard.getResult() != null) {
                    mMultiplePkDecorationLayer.startPunishCountdown(pkBoard.getCountdown());
                    pkState = PkData.State.SUMMARY;
                } else {
                    mMultiplePkDecorationLayer.startPkCountdown(pkBoard.getCountdown());
                    pkState = PkData.State.PROCESS;
                }
                mMultiplePkDecorationLayer.bindPkBoard(pkBoard, true);
            }
        } else {
            // No opponents left: a waiting board only restores the layout, while any other board
            // resets PK entirely.
            if (pkBoard.getStatus() == PkBoard.PkStatus.WAIT.ordinal()) {
                resetLiveLayout();
            } else {
                resetPkState();
            }
            EventBus.getDefault().post(new VisibleEvent(true));
        }
    }

    private void observeUserAction(UserBase user, String action) {
        // Reports the chat text for the user. handleJoinResult shows the outcome.
        showDefaultLoading();
        miscViewModel
                .reportChat2(user.getUid(), action)
                .observe(this, result -> handleJoinResult(result));
    }

    private void showConfirmDialog() {
        // Built once and shown only when it is not already added.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
            confirmDialog.setMessage(getString(R.string.erorr_on_join));
            confirmDialog.setShowCancel(false);
            confirmDialog.setOkListener(v -> onGuestDialogCancel(v));
        }
        if (!confirmDialog.isAdded()) {
            confirmDialog.show(getChildFragmentManager(), "confirmDialog");
        }
    }

    private void dismissPkDialogs() {
        // 关闭我的PK弹窗
        FragmentManager fm = getChildFragmentManager();
        // Each PK dialog found by tag is dismissed, or removed directly if it is not a
        // DialogFragment.
        Fragment myPkDialog = fm.findFragmentByTag("myPkDialog");
        if (myPkDialog != null) {
            if (myPkDialog instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) myPkDialog).dismissAllowingStateLoss();
            } else {
                fm.beginTransaction().remove(myPkDialog).commitNowAllowingStateLoss();
            }
        }
        // 关闭PK进度弹窗
        Fragment pkProcessDialog = fm.findFragmentByTag("pkProcessDialog");
        if (pkProcessDialog != null) {
            if (pkProcessDialog instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) pkProcessDialog).dismissAllowingStateLoss();
            } else {
                fm.beginTransaction().remove(pkProcessDialog).commitNowAllowingStateLoss();
            }
        }
    }

    public static boolean isChildFragmentVisible(Fragment holder, String tag) {
        // Static so LiveHandler can call it without the fragment instance.
        FragmentManager fm = holder.getChildFragmentManager();
        Fragment target = fm.findFragmentByTag(tag);
        return target != null && target.isAdded() && target.isVisible();
    }

    private void observeCallState() {
        // No calls during PK. Otherwise the coupon check decides the confirm wording.
        if (pkStarted) {
            showToast(getString(R.string.toast_in_pk_not_call));
            return;
        }
        guestCallViewModel
                .checkCallCoupon()
                .observe(this, result -> handleCouponCheckResult(result));
    }

    private void onSendResult(ApiResult result) {
        // A failed emoji send shows the message and posts SuccessEvent(true).
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
            EventBus.getDefault().post(new SuccessEvent(true));
        }
    }

    private void onFansGroupUpdate(ApiResult result) {
        // Copies the refreshed club level into entry data. Null data means membership ended.
        if (result.isSuccess()) {
            ClubBaseInfo info = (ClubBaseInfo) result.getData();
            ClubBaseInfo fgInfo = liveEntryData.getFansGroup();
            if (fgInfo != null) {
                if (info != null) {
                    fgInfo.setFansGroupId(info.getFansGroupId());
                    fgInfo.setLev(info.getLev());
                    fgInfo.setLevBgUrl(info.getLevBgUrl());
                } else {
                    liveEntryData.setFansGroup(null);
                }
                updateFansGroup();
            }
        }
    }

    private void onPkBoardProcess(PayloadWrapper payload) {
        // PK began: PROCESS state, dialogs closed, and the call button hidden for the first board.
        PkBoard pkBoard = (PkBoard) payload.getPayload();
        this.pkBoard = pkBoard;
        pkState = PkData.State.PROCESS;

        dismissPkDialogs();

        List opponentList = new ArrayList<>(pkBoard.getOpponents());
        GuestUtils.removeFinishedPkUsers(opponentList);

        // 关闭邀请列表弹窗
        if (pkInviteListDialog != null) {
            pkInviteListDialog.dismissAllowingStateLoss();
        }
        if (!pkStarted) {
            pkStarted = true;
            if (isSingleLive()) hideGuestCallEntry();
        }

        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.setPkStatus(opponentList.size());
            mMultiplePkDecorationLayer.bindPkBoard(pkBoard, true);
            mMultiplePkDecorationLayer.startPkCountdown(pkBoard.getCountdown());
        }

        mLivePkAnimLayer.playStartAnimation();
    }

    private void onInviteResult(Boolean allowed) {
        // The started observer opens the invite list when true and goes back to IDLE otherwise.
        if (allowed) {
            pkState = PkData.State.INVITE;
            showPkInviteList();
        } else {
            pkState = PkData.State.IDLE;
        }
    }

    private void onCloseDialogsClick(View view) {
        // Any view; it closes every child dialog.
        dismissChildDialogs();
    }

    private void onPkBoardIdle(PayloadWrapper payload) {
        // Aborted PK goes back to IDLE and shows the user's PK dialog.
        pkState = PkData.State.IDLE;
        // 关闭邀请列表弹窗
        if (pkInviteListDialog != null) {
            pkInviteListDialog.dismissAllowingStateLoss();
        }
        // 显示我的PK弹窗
        showMyPkDialog();
    }

    private void onPkClick() {
        // No PK during guest live. Otherwise IDLE opens the user's PK dialog, INVITE the invite
        // list, and later phases the progress dialog.
        if (guestCalling) {
            showToast(getString(R.string.hint_in_guest_live_room));
        } else {
            switch (pkState) {
                case IDLE:
                    showMyPkDialog();
                    break;
                case INVITE:
                    showPkInviteList();
                    break;
                case PROCESS:
                case SUMMARY:
                case WAIT:
                    showPkProcessDialog();
                    break;
                default:
                    break;
            }
        }
    }

    private void resetPkState() {
        // Clears PK flags, board, dialogs and layout. A viewer gets the call price back.
        pkStarted = false;
        pkState = PkData.State.IDLE;
        pkBoard = null;
        if (mMultiplePkDecorationLayer != null) mMultiplePkDecorationLayer.resetAll();
        if (pkInviteListDialog != null) {
            pkInviteListDialog.dismissAllowingStateLoss();
        }
        if (pkAgainDialog != null) {
            pkAgainDialog.dismissAllowingStateLoss();
        }

        resetLiveLayout();

        // 关闭PK相关弹窗
        dismissPkDialogs();

        if (!isShowing()) {
            showGuestCallPrice();
        }
    }

    private void dismissGuestCalledConfirmDialog() {
        // Finds the accept/reject dialog by tag and closes it.
        FragmentManager fm = getChildFragmentManager();
        Fragment confirm = fm.findFragmentByTag("GuestCalledConfirmDialog");
        if (confirm != null) {
            if (confirm instanceof DialogFragment) {
                ((DialogFragment) confirm).dismissAllowingStateLoss();
            } else {
                fm.beginTransaction().remove(confirm).commitNowAllowingStateLoss();
            }
        }
    }

    private void hangupGuestCall() {
        // The hang-up result is only logged.
        guestCallViewModel.hangupCall(getLiveId()).enqueue(new ApiCallback<ApiResult<Unit>>() {
            @Override
            public void onFailed(String message) {
                Logger.e("LiveFragment", "guest call hangup failed");
            }

            @Override
            public void onSucceed(ApiResult<Unit> result) {
                Logger.d("LiveFragment", "guest call hangup succeed");
            }
        });
    }

    private void showCallPermissionDialog() {
        // Requests audio permission. Once it is granted, a single live retries the call flow and
        // other lives open the guest dialog.
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(activity);
        builder.permissions(PermissionUtils.getAudioPermissions());
        builder.showRationale(true);
        builder.rationale(getString(R.string.request_audio_permission_message));
        builder.onGranted(() -> {
            if (canShowGuestCall()) {
                checkPermissionAndStart();
            } else {
                showGuestLiveDialog();
            }
            return null;
        });
        builder.onDenied(() -> {
            showToast(getString(R.string.toast_guest_call_fail));
            return null;
        });
        builder.request();
    }

    private void showPkAgainDialog() {
        // The old dialog and any tagged leftover are removed synchronously before the new one is
        // shown, so two never stack.
        if (pkAgainDialog != null && pkAgainDialog.isAdded()) {
            pkAgainDialog.dismissAllowingStateLoss();
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("MultiplePkAgainDialog");
        if (prev != null) {
            transaction.remove(prev);
            transaction.commitNowAllowingStateLoss();
        }
        if (pkBoard != null) {
            pkAgainDialog = MultiplePkAgainDialog.newInstanceWithUsers(getLiveId(), new ArrayList<>(pkBoard.getOpponents()));
        } else {
            pkAgainDialog = MultiplePkAgainDialog.newInstance(getLiveId());
        }
        pkAgainDialog.show(getChildFragmentManager(), "MultiplePkAgainDialog");
    }

    private void observeEmojiRequest(long guestUserId) {
        // The id passed in is the selected emoji id from the input dialog.
        audioEmojiViewModel
                .sendEmoji(guestUserId, getCurrentUid(), -1)
                .observe(this, result -> onSendResult(result));
    }

    private void observeMicStatus(boolean enabled) {
        // Pending call jobs are cancelled before the mic request. The result feeds
        // handleDiscountState with the same flag.
        GuestUtils.cancelAllCallJobs();
        guestCallViewModel
                .connectGuest(getLiveId(), enabled)
                .observe(this, result -> handleDiscountState(enabled, result));
    }

    private void onRetryClick(View view) {
        showAudioHostInteraction();
    }

    private void onPkGiveUp(PayloadWrapper payload) {
        // Marks the giving-up anchor on the PK layer.
        PkGiveUp pkGiveUp = (PkGiveUp) payload.getPayload();
        if (mMultiplePkDecorationLayer != null)
            mMultiplePkDecorationLayer.setPkGiveUp(pkGiveUp);
    }

    private void showPkInvitedDialog(PkInvitation invitation) {
        // Same replace-by-tag steps as showPkAgainDialog.
        if (pkInvitedDialog != null && pkInvitedDialog.isAdded()) {
            pkInvitedDialog.dismissAllowingStateLoss();
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("pKInvitedDialog");
        if (prev != null) {
            transaction.remove(prev);
            transaction.commitNowAllowingStateLoss();
        }
        pkInvitedDialog = PkInvitedDialog.newInstance(getLiveId(), invitation);
        pkInvitedDialog.show(getChildFragmentManager(), "pKInvitedDialog");
    }

    private void observeFansGroup() {
        // Periodic fan-group refresh, skipped when the user has no club.
        if (liveEntryData == null) return;
        ClubBaseInfo fgInfo = liveEntryData.getFansGroup();
        if (fgInfo == null) return;
        fansClubViewModel
                .fetchClubEntryInfo(fgInfo.getFansGroupId())
                .observe(this, result -> onFansGroupUpdate(result));
    }

    private void observeRoomCall(long guestUserId) {
        // Accepts the caller. handleAcceptGuestResult posts the state.
        guestCallViewModel
                .acceptGuest(getLiveId(), guestUserId)
                .observe(this, result -> handleAcceptGuestResult(result));
    }

    private void onPkCancel(Boolean cancelled) {
        // Every PK end resets PK state.
        resetPkState();
    }

    private void shareAnchorInfo(ShareAnchorInfo info, String platformName) {
        // Instagram needs storage permission first. A denial leads to a prompt whose grant reopens
        // sharing.
        if (platformName.equals("INSTAGRAM")) {
            // instagram 分享需要申请权限
            if (PermissionUtils.hasPermissions(activity, PermissionUtils.getStoragePermissions())) {
                ShareManager.getInstance().share(activity, info, platformName);
            } else {
                showPermissionDialog();
            }
        } else {
            ShareManager.getInstance().share(activity, info, platformName);
        }
    }

    private void showPermissionDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(activity);
        builder.permissions(PermissionUtils.getStoragePermissions());
        builder.onGranted(() -> {
            shareLive();
            return null;
        });
        builder.onDenied(() -> {
            showToast(getString(R.string.toast_share_fail));
            return null;
        });
        builder.request();
    }

    private void showVipTips() {
        // Empty wrapper typed as the VIP tip.
        PayloadWrapper payload = new PayloadWrapper<>();
        payload.setPayloadType(PayloadType.LIVE_OPEN_VIP_TIPS);
        mPubPv.enqueue(payload);
    }

    private void showPkResultDialog(PkMvp mvp) {
        // Shows the PK result dialog for the MVP.
        MultiplePkResultDialog.create(mvp)
                .show(getChildFragmentManager(), "MultiplePkResultDialog");
    }

    private void updateWindowHeight() {
        // Visible window height, stored before the input dialog opens.
        View view = activity.getWindow().getDecorView();
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        this.pendingCount = r.height();
    }

    private void rejectGuestCall(long uid) {
        // Rejects the caller. handleGuestLeaveResult posts the state.
        guestCallViewModel.cancelCall(getLiveId(), uid)
                          .observe(this, result -> handleGuestLeaveResult(result));
    }

    private void openAgreement(Rank rank) {
        // Opens only a non-empty agreement URL.
        if (!TextUtils.isEmpty(rank.getAgreementUrl())) {
            PageRouter.openAgreementUrlWithIds(this,
                    rank.getAgreementUrl(), getCurrentUid(), getLiveId());
        }
    }

    private void onPkInviteReceived(PayloadWrapper wrapper) {
        // Accepted invite: WAIT state unless an invite is pending, PK marked as started, PK layout
        // shown.
        PkInvitation invitation = (PkInvitation) wrapper.getPayload();

        if (pkState != PkData.State.INVITE) {
            pkState = PkData.State.WAIT;
        }

        if (!pkStarted) {
            pkStarted = true;
        }

        switchToPkDecoration();

        List invited = new ArrayList<>(invitation.getAllUser());
        GuestUtils.removeFinishedPkUsers(invited);

        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.setPkStatus(invited.size());
        }

        EventBus.getDefault().post(new VisibleEvent(true));
    }

    private void adjustPubLayout() {
        if (mPubPv == null) {
            return;
        }

        // Room layout for the chat: 212dp high, with a 100dp margin beside the call button or 66dp
        // otherwise.
        int maxHeight = DensityUtils.dp(212);
        mPubPv.getLayoutParams().height = maxHeight;
        mPubPv.requestLayout();
        RecyclerView recyclerView = mPubPv.getPub();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        if (canShowGuestCall()) {
            params.rightMargin = DensityUtils.dp(100);
        } else {
            params.rightMargin = DensityUtils.dp(66);
        }
        recyclerView.requestLayout();
        mPubPv.refresh();
    }

    private void showPkProcessDialog() {
        // Tagged "pkProcessDialog" so dismissPkDialogs can find it.
        DialogFragment dialog = PkProcessDialog.newInstance(getLiveId());
        dialog.show(getChildFragmentManager(), "pkProcessDialog");
    }

    private int getVisibleHeight() {
        // Height of the visible window frame, which shrinks while the keyboard is open.
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    private void initAudienceAdapter() {
        // Tapping an audience avatar opens that user's profile.
        audienceAdapter = new SimpleAudienceAdapter();
        audienceAdapter
                .setOnItemClickListener((adapter, view, position) ->
                        onGuestItemClick(adapter, view, position));
    }

    private void onPkStateChanged(Boolean finished) {
        // Every cancelled-PK signal resets PK state.
        this.resetPkState();
    }

    private void onPkRejected(PayloadWrapper wrapper) {
        PkInvitation invitation = (PkInvitation) wrapper.getPayload();
        // A rejected invite restores visibility and shows a toast.
        EventBus.getDefault().post(new VisibleEvent(true));
        showToast(getString(R.string.refuse_pk_content));
    }

    private void clearLiveState() {
        // Used by resetForAnchor to wipe the previous room: PK, animations, counters,
        // notifications, combos, banners, web views and guests, ending with the call waiting
        // state.
        resetPkState();
        mLivePkAnimLayer.stopAnimation();
        mTimes1Siv.stopAnimation();
        mTimes2Siv.stopAnimation();
        mTimes3Siv.stopAnimation();
        mAudienceTv.setText(R.string.live_bottom_value_default);
        mIncomeTv.setText(R.string.live_bottom_value_default);
        mHourRankTv.setText(R.string.live_bottom_value_default);
        if (audienceAdapter != null) {
            audienceAdapter.setNewData(new ArrayList<>());
        }
        disableBottomViews();
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.popupWindow = null;
        }
        if (liveNotifyView != null) {
            liveNotifyView.hide();
        }
        if (superGiftNotifyView != null) {
            superGiftNotifyView.reset();
        }
        if (superGiftNotifyView2 != null) {
            superGiftNotifyView2.reset();
        }
        if (gameNotifView != null) {
            gameNotifView.clearNotifications();
        }
        if (mGiftRd != null) {
            mGiftRd.clearRewards();
        }
        if (superLuckyNotifyView != null) {
            superLuckyNotifyView.hideNotification();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mSuperLuckyCountDownTv != null) {
            mSuperLuckyCountDownTv.setVisibility(View.GONE);
        }

        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.pauseViews();
        }
        if (vipEntryAnim != null) {
            vipEntryAnim.reset();
        }
        if (mPubPv != null) {
            mPubPv.clearAll();
        }
        if (mLiveEntryAnim != null) {
            mLiveEntryAnim.stopAnimation();
        }
        if (mRankBulletinView != null) {
            mRankBulletinView.clear();
        }
        if (mBanner != null) {
            mBanner.setDatas(null);
        }
        if (floatingAdapter != null) {
            floatingAdapter.setRoomId(getCurrentUid());
            floatingAdapter.setUserId(getLiveId());
            floatingAdapter.setNewDiffData(new MultipleFloatingAdapter.QuickDiffCallBack(new ArrayList<>()));
        }
        if (mLuckyBagView != null) {
            mLuckyBagView.release();
        }
        if (mTurntableIv != null) {
            mTurntableIv.setVisibility(View.INVISIBLE);
        }

        releaseWebView();

        if (mTaskCenterPointIv != null) {
            mTaskCenterPointIv.setVisibility(View.GONE);
        }

        mLiveVideoDecorationLayer.resetGuests();
        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.resetAll();
        }

        hideGuestCall();
    }

    private void showPkUnsupportedDialog() {
        // Single-button notice about an old version.
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.version_is_too_low));
        dialog.setShowCancel(false);
        dialog.setOkListener(view -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "pkUnsupportedDialog");
    }

    private void refreshBanners() {
        // The top banner gets all banners, and the floating list gets PkUtils' top banners.
        refreshBanner();
        initFloatingAdapter();
        List<com.lorbevia.mango.data.model.Banner> banners = liveEntryData.getBanners();
        List<com.lorbevia.mango.data.model.Banner> floatingBanners = PkUtils.extractTopBanners(banners);

        // The inner RecyclerView caches as many views as there are banners. With no banners, the
        // banner stays INVISIBLE.
        if (banners != null && !banners.isEmpty()) {
            ((RecyclerView) mBanner.getViewPager2().getChildAt(0)).setItemViewCacheSize(banners.size());
            List<BannerItem> bannerItems = new ArrayList<>();
            for (com.lorbevia.mango.data.model.Banner banner : banners) {
                if (banner.getType() == com.lorbevia.mango.data.model.Banner.BANNER_IMAGE) {
                    String img = banner.getImgUrl();
                    bannerItems.add(new BannerItem(
                            BannerType.HYBRID_BANNER_IMAGE,
                            img,
                            banner.getMangoUrl()));
                } else if (banner.getType() == com.lorbevia.mango.data.model.Banner.BANNER_WEB_VIEW) {
                    bannerItems.add(new BannerItem(
                            BannerType.HYBRID_BANNER_WEB_VIEW,
                            banner.getImgUrl()));
                }
            }
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setDatas(bannerItems);
            mBanner.start();
        } else {
            mBanner.setVisibility(View.INVISIBLE);
        }

        if (floatingBanners.isEmpty()) {
            floatingAdapter.setNewDiffData(
                    new MultipleFloatingAdapter.QuickDiffCallBack(new ArrayList<>()));
        } else {
            List<BannerItem> floatingBannerItems = new ArrayList<>();
            for (com.lorbevia.mango.data.model.Banner banner : floatingBanners) {
                if (banner.getType() == com.lorbevia.mango.data.model.Banner.BANNER_IMAGE) {
                    String img = banner.getImgUrl();
                    floatingBannerItems.add(new BannerItem(
                            BannerType.HYBRID_BANNER_IMAGE,
                            img,
                            banner.getMangoUrl()));
                } else if (banner.getType() == com.lorbevia.mango.data.model.Banner.BANNER_WEB_VIEW) {
                    floatingBannerItems.add(new BannerItem(
                            BannerType.HYBRID_BANNER_WEB_VIEW,
                            banner.getImgUrl()));
                }
            }

            // The super-lucky banner is appended, selected, only when there are top banners.
            com.lorbevia.mango.data.model.Banner banner = getSuperLuckyBanner();
            boolean ready = (null != banner);
            PkUtils.setReady(ready);
            if (null != banner) {
                try {
                    String imgUrl = URLDecoder.decode(banner.getImgUrl(), "UTF-8");
                    BannerItem item = null;
                    if (banner.getType() == com.lorbevia.mango.data.model.Banner.BANNER_IMAGE) {
                        item = new BannerItem(
                                BannerType.HYBRID_BANNER_IMAGE,
                                imgUrl, banner.getMangoUrl());
                    } else if (banner.getType() == com.lorbevia.mango.data.model.Banner.BANNER_WEB_VIEW) {
                        item = new BannerItem(
                                BannerType.HYBRID_BANNER_WEB_VIEW,
                                imgUrl);
                    }

                    if (null != item) {
                        item.setSelected(true);
                        floatingBannerItems.add(item);
                    }
                } catch (UnsupportedEncodingException e) {
                    Logger.logError("LiveFragment", "UnsupportedEncodingException:" + e.getMessage());
                }
            }

            floatingAdapter.setNewDiffData(
                    new MultipleFloatingAdapter.QuickDiffCallBack(floatingBannerItems));
        }
    }

    private void initAudienceList() {
        // Horizontal list whose RTL follows the app's layout direction.
        mAudienceRv.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    protected boolean isLayoutRTL() {
                        return LiveFragment.this.isLayoutRtl();
                    }
                });
        mAudienceRv.setAdapter(audienceAdapter);
        mAudienceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkFirstVisibleItem(recyclerView);
                }
            }
        });
    }

    private void onRefreshClick(View view) {
        // Any view; it opens the wish list dialog.
        showWishListDialog();
    }

    private void hideLuckyBox() {
        // Hides the box when its animation ends.
        luckyBoxAnimBinding.luckyBoxAnimView.setVisibility(View.GONE);
    }

    private void handlePkPayload(PayloadWrapper wrapper) {
        PkInvitation invitation = (PkInvitation) wrapper.getPayload();
    }

    private void updateWishVisibility() {
        // Same rules as updateWishList: the host sees the container whenever the feature is on,
        // and a viewer only when wishes exist.
        if (this.wishMap == null) {
            return;
        }

        boolean showWish = liveEntryData != null && liveEntryData.isShowWish();
        if (isShowing()) {
            wishListBinding.getRoot().setVisibility(showWish ? View.VISIBLE : View.GONE);
            wishListBinding.emptyHint.setVisibility(wishMap.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            wishListBinding.getRoot().setVisibility(wishMap.isEmpty() ? View.GONE : View.VISIBLE);
        }
        wishListBinding.wishListView.setVisibility(wishMap.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showPkInviteList() {
        // Replaces any earlier invite list, synchronously and by tag.
        if (pkInviteListDialog != null) {
            pkInviteListDialog.dismissAllowingStateLoss();
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("MultiplePkInviteListDialog");
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commitNowAllowingStateLoss();
        }

        pkInviteListDialog = MultiplePkInviteListDialog.create(getLiveId());
        pkInviteListDialog.show(getChildFragmentManager(), "MultiplePkInviteListDialog");
    }

    private void updateFansGroup() {
        // A member gets the level background (or the default) with the level number. Anyone else
        // gets the crowd background and no text.
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        ClubBaseInfo fansGroup = liveEntryData.getFansGroup();
        if (fansGroup != null) {
            if (TextUtils.isEmpty(fansGroup.getLevBgUrl())) {
                mFanClubTv.setBackgroundResource(R.drawable.hy_bg_fans_club_1);
            } else {
                new ImageLoader.Builder(context).build().loadBackground(fansGroup.getLevBgUrl(), mFanClubTv);
            }
            String lev = String.valueOf(fansGroup.getLev());
            mFanClubTv.setText(lev);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(resources,
                    R.drawable.hy_crowd_layer);
            mFanClubTv.setBackground(BitmapUtils2.toBackground(context, bitmap));
            mFanClubTv.setText("");
        }
    }

    private void initBanner() {
        // Banner links are routed through onBannerClick.
        mBanner.setAdapter(new HybridBannerAdapter(getContext(),
                getCurrentUid(), getLiveId()));
        //设置点击事件
        mBanner.setOnBannerListener((data, position) -> {
            onBannerClick(data, position);
        });
    }

    private void sendRefreshMessage(Boolean refresh) {
        // Starts the first-charge check (message 7).
        liveHandler.sendEmptyMessage(7);
    }

    private void onPkInviteResult(PayloadWrapper wrapper) {
        // Ignored during guest live. A pending guest accept swallows one invite. Otherwise only an
        // idle PK state closes dialogs and shows the invite.
        if (guestCalling) {
            return;
        }

        if (guestLiveAccepted) {
            guestLiveAccepted = false;
        } else if (pkState == PkData.State.IDLE) {
            dismissChildDialogs();
            PkInvitation invitation = (PkInvitation) wrapper.getPayload();
            showPkInvitedDialog(invitation);
        }
    }

    private boolean isLayoutRtl() {
        // Read from the configuration, and false without a context.
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }
        }

        return false;
    }

    private void showProfileDialog(Live live, long userId) {
        // Selecting a user card opens the remind dialog, and closing opens the naming gift page
        // for that user.
        ProfileDialog dialog = ProfileDialog.newInstance(live, userId, getCurrentUid(), isAnchorMissing());
        dialog.setUserActionListener(this::showUserCard);
        dialog.setCloseListener(() -> refreshLiveDuration(userId));

        dialog.setProfileCallback(new ProfileDialog.ProfileCallback() {
        });
        dialog.show(getChildFragmentManager(), "profileDialog");
    }

    private void refreshGuardian() {
        // No guardian shows the default guardian icon. Otherwise the guardian's headwear and
        // avatar are shown.
        if (liveEntryData == null) {
            return;
        }
        //守护者
        UserBase guardianUser = liveEntryData.getGuardUser();
        if (guardianUser == null) {
            mGuardianAv.setAvatarWithBorder("", "");
            mGuardianAv.setAvatarResource(0);
            mGuardianAv.setBackgroundResource(R.drawable.icon_live_guardian);
        } else {
            mGuardianAv.setAvatarWithBorder(guardianUser.getHeadwear(), guardianUser.getAvatar());
        }
    }

    private void refreshBanner() {
        // The banner adapter is set up only when the banner view exists.
        if (mBanner != null) {
            initBanner();
        }
    }

    private void handleFollowResult(ApiResult result) {
        // Success marks the follow, hides the icon, highlights the follow tips, may ask for
        // notifications and broadcasts the refresh.
        if (result.isSuccess()) {
            dismissLoading();
            isFollowed = true;
            mFollowIv.setVisibility(View.GONE);
            mPubPv.highlightFollowTips();
            checkLiveRemind();
            EventBus.getDefault().post(new RoomRefreshEvent(true, getCurrentUid()));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void handleTranslateResult(int position, ApiResult result) {
        // A successful translation replaces the chat text at that position.
        if (result.isSuccess()) {
            TranslateResult data = (TranslateResult) result.getData();
            if (data != null) {
                mPubPv.updateChatText(position, data.getContent());
            }
        }
    }

    private void handlePkMvp(PayloadWrapper payloadWrapper) {
        // The MVP dialog needs the fragment to be visible. When the MVP is the signed-in user, the
        // anchors' states are reset.
        PkMvp mvp = (PkMvp) payloadWrapper.getPayload();
        if (mvp != null) {
            if (isTaskCompleteEnabled) {
                showPkResultDialog(mvp);
            }
            if (mvp.getUuid() == getUserId()) {
                if (mMultiplePkDecorationLayer != null) {
                    mMultiplePkDecorationLayer.resetAnchorStates();
                }
            }
        }
    }


    /**
     * 生成勋章缓存
     */
    private static void cacheNameplateBitmap(LiveUser liveUser, Bitmap bitmap) {
        // Runs off the UI thread: inflates a nameplate with the app context, measures it
        // unspecified, snapshots it and caches it under the key appendClubBadge looks up. Both
        // bitmaps are recycled in finally, so callers must not reuse the one they passed.
        ThreadManager.getInstance().executeAsync(() -> {
            Context context = MangoApplication.getInstance().getApplicationContext();
            // 生成勋章
            NameplateViewBinding mBinding = NameplateViewBinding.inflate(LayoutInflater.from(context), null, false);
            mBinding.text.setBackground(BitmapUtils2.toDrawable(context, bitmap));
            mBinding.text.setText(liveUser.getFansGroup().getNameplate());

            int uWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mBinding.getRoot().measure(uWidthSpec, uWidthSpec);

            // Before API 23, explicit layout params are set on the root before the snapshot.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ViewGroup.LayoutParams aParams = new ViewGroup.LayoutParams(uWidthSpec, uWidthSpec);
                mBinding.getRoot().setLayoutParams(aParams);
            }

            Bitmap cache = BadgeManager.getInstance().snapshotView(mBinding.getRoot(), mBinding.getRoot().getMeasuredWidth(), mBinding.getRoot().getMeasuredHeight());
            if (cache != null) {
                try {
                    ImageCache.getInstance().put(cache, BadgeManager.getInstance().getFansNameplateKey(liveUser));
                } finally {
                    if (!cache.isRecycled()) {
                        cache.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        });
    }

    private void postGiftEvent() {
        // Reports the current gift, if any.
        if (currentGift != null) {
            EventBus.getDefault().post(new GiftSentEvent(currentGift));
        }
    }

    private void refreshHostInteraction() {
        // Both branches show the bulletins. Only an enabled interaction makes them clickable.
        if (liveEntryData == null) {
            return;
        }
        boolean showHostInteraction = liveEntryData.isShowHostInteraction();
        mHostInteractionView.clearBulletins();
        mHostInteractionView.stopRotation();
        if (showHostInteraction) {
            mHostInteractionView.showBulletins(liveEntryData.getHostInteractions());
            mHostInteractionView.setOnClickListener(view -> onRetryClick(view));
        } else {
            mHostInteractionView.showBulletins(liveEntryData.getHostInteractions());
        }
    }

    private void adjustPubRightMargin() {
        // Leaves 100dp on the right for the call button.
        if (mPubPv == null) {
            return;
        }
        RecyclerView pub = mPubPv.getPub();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pub.getLayoutParams();
        params.rightMargin = DensityUtils.dp2px(100);
        pub.requestLayout();
    }

    private void onRefreshRequired(Boolean required) {
        // A true value re-registers RTC listeners and rebuilds guest state.
        if (required) {
            registerEvents();
        }
    }

    private void handlePkPunish(PayloadWrapper payloadWrapper) {
        // The layer gets the punishment, and the lazily inflated view queues it.
        PkPunish bean = (PkPunish) payloadWrapper.getPayload();
        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.setPkPunish(bean);
        }
        initPkPunishView();
        pkPunishView.enqueuePunish(bean);
    }

    /**
     * 生成专属ID缓存
     */
    private static void cacheSpecialIdBitmap(LiveUser liveUser, Bitmap bitmap) {
        // Same steps as cacheNameplateBitmap, for the special id, drawn in its configured colour.
        ThreadManager.getInstance().executeAsync(() -> {
            SpecialId specialId = liveUser.getSpecialId();
            if (specialId == null) {
                return;
            }

            Context context = MangoApplication.getInstance().getApplicationContext();
            // 生成专属ID
            SpecialidViewBinding mBinding = SpecialidViewBinding.inflate(LayoutInflater.from(context), null, false);
            mBinding.text.setBackground(BitmapUtils2.toDrawable(context, bitmap));
            mBinding.text.setText(specialId.getDisplayCode());
            mBinding.text.setTextColor(Color.parseColor(specialId.getColor()));

            int uWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mBinding.getRoot().measure(uWidthSpec, uWidthSpec);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ViewGroup.LayoutParams saParams = new ViewGroup.LayoutParams(uWidthSpec, uWidthSpec);
                mBinding.getRoot().setLayoutParams(saParams);
            }

            Bitmap sCache = BadgeManager.getInstance().snapshotView(mBinding.getRoot(), mBinding.getRoot().getMeasuredWidth(), mBinding.getRoot().getMeasuredHeight());
            if (sCache != null) {
                try {
                    ImageCache.getInstance().put(sCache, BadgeManager.getInstance().getSpecialIdKey(liveUser));
                } finally {
                    if (!sCache.isRecycled()) {
                        sCache.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        });
    }

    private void showRechargeDialog() {
        // Recharge dialog with this room's ids.
        RechargeDialog dialog = RechargeDialog.Factory.createWithIds(getCurrentUid(), getLiveId());
        dialog.show(getChildFragmentManager(), "RechargeDialog");
    }

    private void refreshLiveInfo() {
        // Reads manager rights, call state, audience count and diamonds from entry data.
        if (liveEntryData == null) {
            return;
        }

        LiveFull liveFull = liveEntryData.getLiveFull();
        if (liveFull == null) {
            return;
        }
        LiveDetail liveDetail = liveFull.getLiveDetail();
        if (liveDetail != null) {
            isManager = liveDetail.isManager();
        }
        Live live = liveFull.getLive();
        if (live == null) {
            return;
        }
        // An ongoing call turns filtering on before liveUser is known, so nothing is filtered
        // until a partner is set.
        filterBlockedUsers = live.isInCall();
        audienceCount = live.getAudienceCount();

        mAudienceTv.setText(NumberFormatUtils.format(audienceCount));
        mIncomeTv.setText(NumberFormatUtils.format(live.getDiamondSum()));
    }

    private void initFloatingAdapter() {
        // Built once. Item links follow the same rules as the banners.
        if (floatingAdapter == null) {
            mFloatingLeftRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            floatingAdapter = new MultipleFloatingAdapter(getContext(), getCurrentUid(), getLiveId());
            floatingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BannerItem bannerItem = (BannerItem) adapter.getData().get(position);
                    if (bannerItem != null) {
                        String title = bannerItem.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            if (isLiveScheme(title)) {
                                if (isShowing()) {
                                    ToastUtils.showLong(getContext(), R.string.you_are_in_pk);
                                } else if (RoomStateManager.getInstance().isInGuestLive()) {
                                    ToastUtils.showShort(getContext(), getString(R.string.you_are_in_guest_live));
                                } else if (!isSelfInviteUrl(title)) {
                                    PageRouter.openLiveFromUrl(activity, false, title, LiveRouterFrom.entry_liveroom_reward_msg);
                                }
                            } else {
                                PageRouter.openAgreementUrlWithIds(LiveFragment.this, title, getCurrentUid(), getLiveId());
                            }
                        }
                    }
                }
            });
            mFloatingLeftRv.setAdapter(floatingAdapter);
        }
    }

    private void handlePkResult(PayloadWrapper payloadWrapper) {
        // Result: SUMMARY state, punishment countdown, and for the host an again-dialog after the
        // invite list closes.
        PkResult result = (PkResult) payloadWrapper.getPayload();
        pkState = PkData.State.SUMMARY;

        dismissPkDialogs();

        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.startPunishCountdown(result.getCountdown());
            mMultiplePkDecorationLayer.setPkResult(result);
        }

        if (isShowing()) {
            DialogFragment inviteDialog = pkInviteListDialog;
            if (inviteDialog != null) {
                inviteDialog.dismissAllowingStateLoss();
            }
            showPkAgainDialog();
        }
    }

    private void showWishGuide() {
        // Host side: schedules the guide 2 minutes (120000 ms) after the live started, or at once
        // if that time has passed. Existing wishes mark the guide as handled instead.
        if (!isShowing()) {
            return;
        }

        if (liveEntryData == null || !liveEntryData.isShowWish() || wishMap == null) {
            return;
        }

        NewFunctionRepo guideRepo = new NewFunctionRepo();

        if (guideRepo.isWishListFirstGuideHandled()) {
            return;
        }
        liveHandler.removeMessages(10);
        if (!wishMap.isEmpty()) {
            guideRepo.setWishListFirstGuideHandled();
            return;
        }

        LiveFull liveFull = liveEntryData.getLiveFull();
        long startTime = 0L;
        if (liveFull != null && liveFull.getLiveDetail() != null) {
            startTime = liveFull.getLiveDetail().getStartTime();
        }
        liveHandler.sendEmptyMessageDelayed(10, calcRemainTime(120000L, startTime));
    }

    private void showLiveRemindDialog(UserBase host, LiveChat chat, boolean show, int position) {
        // The translate option shows only for translatable chat from someone else that is not
        // translated yet.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        final int level = user.getLevel();
        LiveRemindDialog liveRemindDialog = LiveRemindDialog.newInstance();
        liveRemindDialog.setThirdOptionVisible(show);
        if (chat != null && show && isLiveTranslate()) {
            LiveUser liveUser = chat.getUser();
            if (liveUser != null) {
                liveRemindDialog.setFirstOptionVisible(isNotCurrentUser(liveUser.getUid()) && !chat.isTranslate());
                liveRemindDialog.setFirstClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        liveRemindDialog.dismissAllowingStateLoss();
                        requestTranslation(position, chat.getText());
                    }
                });
            }
        }
        // The second option checks the level, the third reports the chat and the fourth only
        // closes.
        liveRemindDialog.setSecondClickListener(view -> onRemindDialogClick(liveRemindDialog, level, host, view));
        liveRemindDialog.setThirdClickListener(view -> onChatRemindClick(liveRemindDialog, chat, host, view));
        liveRemindDialog.setFourthClickListener(view -> liveRemindDialog.dismissAllowingStateLoss());
        liveRemindDialog.show(getChildFragmentManager(), "live_remind_dialog");
    }

    @Override
    public void onMessageReceived(String channelName, int uid) {
        Logger.logWarn("LiveFragment", "onSelfJoined");
        // For this live's channel the gift button animation is loaded. The call check is posted to
        // the UI thread.
        if (isCurrentChannel(channelName)) {
            loadGiftButtonSvga();
        }

        mRootRl.post(() -> {
            handleCallMessage(channelName);
        });
    }

    @Override
    public void onUserOffline(int uid) {
        // Skipped once the views or the attachment are gone.
        if (mRootRl == null || !this.isAdded()) {
            return;
        }

        mRootRl.post(() -> {
            onEnterRoomUid(uid);
        });
    }

    public void showStoreDialog() {
        StoreDialog.newInstance().show(getChildFragmentManager(), "StoreDialog");
    }

    @Override
    protected void initViews(View rootView) {
        // Views are bound first, then EventBus is registered, then view models are set up before
        // their observers are added.
        unbinder = ButterKnife.bind(this, rootView);
        StatusBarUtils.fitStatusBar(getContext(), mLiveTopLl);
        EventBus.getDefault().register(this);
        initViewModels();
        observeLiveStates();
        mReconnectTv.setSelected(true);
        //播放动画
        mLiveAnimLayer.setLifecycleOwner(this);
        mGiftRd.setGiftAdapter(createRewardCallback());
        mLiveVideoDecorationLayer.setRoomController(this);
        mMultiplePkDecorationLayer.setRoomController(this);

        FloatingUtils.warmUp();

        initPlayerOnce();

        initLuckyBoxAnim(rootView);
        disableBottomViews();

        //进场动效的观察者点击用户信息
        mLiveEntryAnim.setOnUsernameClickListener(createInfoListener());
        // Viewers see the task center and start with their controls disabled.
        if (!isShowing()) {
            mTaskCenterFl.setVisibility(View.VISIBLE);
            setControlsEnabled(false);
        }

        if (mLiveEntryAnim != null) {
            mLiveEntryAnim.setAnimEnable(true);
        }
    }

    public void setControlsEnabled(boolean enabled) {
        // Each control is null-checked, since this can be called around view teardown.
        if (mSayTv != null) {
            mSayTv.setEnabled(enabled);
        }
        if (mGameSiv != null) {
            mGameSiv.setEnabled(enabled);
        }
        if (mGiftSiv != null) {
            mGiftSiv.setEnabled(enabled);
        }
        if (mGuestLiveFl != null) {
            mGuestLiveFl.setEnabled(enabled);
        }
        if (mMoreFl != null) {
            mMoreFl.setEnabled(enabled);
        }
    }

    @Override
    protected void onVisible() {
        // Visibility enables popups and re-shows a pending gift tip.
        super.onVisible();
        Logger.logWarn("LiveFragment", "onVisiableToUser");
        isTaskCompleteEnabled = true;
        showGiftAnimIfReady();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Logger.logWarn("LiveFragment", "onInvisiableToUser");
        isTaskCompleteEnabled = false;
    }

    @Override
    public void onTimeChanged(long rows, long uid) {
        showProfileDialog(getCurrentLive(), uid);
    }

    @Override
    public long getCurrentTime() {
        return getLiveId();
    }

    @Override
    protected void initData() {
        // Shows the unread dot and profile as soon as the view exists.
        updateMorePointVisibility(UnreadCountLiveData.getInstance().getValue());
        bindUserInfo();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: the anchor must be read before any isShowing() check, and the handler,
        // parser and sound pool must exist before data arrives.
        readArguments();
        initMainHandler();
        initAudienceAdapter();
        initSvgaParser();
        initSoundPool();
        initHandler();
    }

    public void dismissPopup() {
        // Closes the bubble but keeps animationsRunning, so showGiftAnimIfReady can re-show it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showGiftAnimIfReady() {
        // Re-shows the tip only while visible and still pending.
        if (isTaskCompleteEnabled && animationsRunning) {
            showGiftTipPopup(mGiftSiv);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEffectCheckEvent(EffectEvent effectEvent) {
        // Keeps the current effect for the beauty log.
        beautyConfig = effectEvent.getEffect();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onCallActionEvent(ActiveEvent2 message) {
        // The sticky event is removed once consumed, so it is not delivered again.
        if (message.getActive()) {
            callActionReceived = true;
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int quality) {
        Logger.logWarn("LiveFragment", "onClientRoleChanged:newRole=" + quality);
        // Quality 2 removes the user's own guest video on the UI thread.
        if (quality == 2 && mRootRl != null) {
            mRootRl.post(() -> LiveFragment.this.refreshDecoration());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGift(GiftEvent message) {
        // Stores the gift selected in the gift dialog.
        currentGift = message.getGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onComboFinishedEvent(StartEvent message) {
        // A finished combo clears the gift's loop id.
        if (currentGift != null) {
            currentGift.setLoopId(null);
        }
    }

    @Override
    public void onVideoSize(int uid, int size) {
        Logger.logWarn("LiveFragment", "onOpponentJoined");
        // Posted to the UI thread only while the fragment is attached.
        if (mRootRl != null && isAdded()) {
            mRootRl.post(() -> onTargetUidChanged(uid));
        }
    }

    public void formatEntryHtml(LiveEntry message, boolean forPlay) {
        // Builds the entry HTML from tag images, badges, the coloured name and the entry text. A
        // user "Ann" with no tags or colours gives "<font color='#DCDCDC'>Ann</font>&nbsp;"
        // followed by the entry text in yellow.
        StringBuilder sb = new StringBuilder();
        LiveUser liveUser = message.getUser();
        List<String> list = liveUser.getTags();
        if (list != null && !list.isEmpty()) {
            for (String tag : list) {
                sb.append("<img src='").append(TextUtils.htmlEncode(tag)).append("'/>")
                        .append("&#8201;");
            }
        }

        // For play, both badges are always added. In chat, labels are added and the badges only
        // for entries that are not highlighted.
        if (forPlay) {
            appendClubBadge(liveUser, sb);
            appendSpecialIdIcon(liveUser, sb);
        } else {
            List<String> tagList = liveUser.getLabels();
            if (tagList != null && !tagList.isEmpty()) {
                for (String label : tagList) {
                    sb.append("<img src='").append(TextUtils.htmlEncode(label)).append("'/>")
                            .append("&nbsp;");
                }
            }
            if (message.getHighlight() <= 0) {
                appendClubBadge(liveUser, sb);
                appendSpecialIdIcon(liveUser, sb);
            }
        }
        String color = "#DCDCDC";
        List<String> colorList = liveUser.getNameColor();
        if (colorList != null && !colorList.isEmpty()) {
            color = colorList.get(0);
        }

        sb.append("<font color='").append(TextUtils.htmlEncode(color)).append("'>")
                .append(TextUtils.htmlEncode(liveUser.getName().replaceAll("\n", "")))
                .append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFF84C'>")
                .append(getString(R.string.live_enter_room))
                .append("</font>");
        message.setHtml(sb.toString());
    }

    public boolean isSelfEntry(LiveEntry entry) {
        boolean selfEntry = false;
        // True when the entry's user is the signed-in user.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            LiveUser liveUser = entry.getUser();
            if (liveUser != null && user.getUid() == liveUser.getUid()) {
                selfEntry = true;
            }
        }
        return selfEntry;
    }

    public void showInputDialog(UserBase userInfo) {
        // During a single-live call, only participants may open the chat input.
        if (isSingleLive() && filterBlockedUsers) {
            if (!isSameUser(getUserId())) {
                showMultipleToast(getString(R.string.live_pub_blocked));
                return;
            }
        }
        updateWindowHeight();
        sDefaultRatio = mPubLl.getY();
        LiveInputDialog inputDialog;
        if (userInfo == null) {
            inputDialog = LiveInputDialog.newInstance(getLiveId(), getCurrentUid());
        } else {
            inputDialog = LiveInputDialog.newInstanceWithRemindUser(getLiveId(), getCurrentUid(), userInfo);
        }
        // Bullet chat is offered to viewers only.
        inputDialog.setBulletEnabled(!isShowing());
        inputDialog.setVisibilityListener(new LiveInputDialog.OnPanelVisibilityListener() {
            @Override
            public void onPanelShow() {
                setLayerAlpha(0f);
            }

            @Override
            public void onPanelHide() {
                setLayerAlpha(1f);
                mPubLl.setY(sDefaultRatio);
            }
        });
        inputDialog.setKeyboardListener(new LiveInputDialog.OnKeyboardShownListener() {
            @Override
            public void onKeyboardShown() {
                // Lifts the chat above the keyboard: 1400 visible, 300 chat, 56dp = 168 and a 72
                // status bar give 1400 - 300 - 96 = 1004.
                mPubLl.setY(getVisibleHeight() - mPubLl.getHeight() - (DensityUtils.dp2px(56) - StatusBarUtils.getStatusBarHeight()));
            }
        });
        inputDialog.setPanelListener(new LiveInputDialog.OnPanelHeightListener() {
            @Override
            public void onPanelHeightChange(int height) {
                // Places the chat above the emoji panel using the saved window height.
                mPubLl.setY(pendingCount - height - mPubLl.getHeight());
            }

            @Override
            public void onPanelHidden() {
            }
        });
        inputDialog.setErrorListener((code, message) -> handleBalanceError(code, message));
        inputDialog.setEmojiListener(new LiveInputDialog.OnEmojiSelectListener() {
            @Override
            public void onEmojiSelected(long emojiId) {
                observeEmojiRequest(emojiId);
            }
        });
        inputDialog.show(getChildFragmentManager(), "LiveInputDialog");
    }

    public void dismissOverlays() {
        // Releases animation views and closes the task bubble.
        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.releaseViews();
        }
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }
    }

    public void resetForAnchor(Anchor anchor) {
        // A null sound map means initView never ran, so the activity is closed instead.
        if (soundIdMap == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        soundIdMap.clear();
        this.anchor = anchor;
        firstEnter = false;
        pkStarted = false;
        pkState = PkData.State.IDLE;
        guestCalling = false;
        guestLiveAccepted = false;
        currentGift = null;
        // Pending timers and flags from the previous room are dropped before the new anchor binds.
        liveHandler.removeCallbacksAndMessages(null);
        pkBoard = null;
        animationsRunning = false;
        liveUser = null;
        guestInviteShown = false;
        filterBlockedUsers = false;
        userAcceptedGuest = false;
        enteredLiveRoom = false;
        callActionReceived = false;
        guestGuideShown = false;
        guestCallViewModel.guestUserLiveData.postValue(null);
        // Clears the previous room's chests and FloatingUtils' queue.
        if (mSurpriseBoxBanner != null) {
            bannerMap.clear();
            refreshSurpriseBanner();
            FloatingUtils.clearQueue();
        }
        giftViewModel.guestLiveUsers.postValue(null);
        giftViewModel.giftCounts.clear();
        // State is cleared before bindUserInfo() so initialisation starts from the reset fields.
        clearLiveState();
        bindUserInfo();
    }

    @Override
    @NonNull
    public <T extends ViewModel> T getViewModel(boolean forActivity, @NonNull Class<T> clz) {
        // Activity scope when asked, otherwise this fragment's scope.
        return forActivity ? new ViewModelProvider(getActivity()).get(clz) : new ViewModelProvider(this).get(clz);
    }

    @Override
    public void dismiss() {
        // This override opens the PK rank page.
        String url = PageRouter.appendRoomParams(BaseUrlManager.getH5BaseUrl() + "/modules/pages/pkRank/index.html?routeType=half&width=375&height=520",
                getCurrentUid(), getLiveId());
        WebViewDialog.newInstance(url, false).show(getChildFragmentManager(), "pk_rank_dialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAcceptGuestLiveEvent(SignalEvent message) {
        // Marks a guest-live accept so the next PK invite is skipped.
        guestLiveAccepted = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBlackNotify(UserIdEvent notify) {
        // Blocking from this anchor removes club membership.
        if (anchor.getUserBase().getUid() != notify.getUserId()) {
            return;
        }
        if (liveEntryData.getFansGroup() != null) {
            liveEntryData.setFansGroup(null);
            updateFansGroup();
        }
    }

    @OnClick({R.id.tv_audience, R.id.av_guardian, R.id.tv_fan_club, R.id.iv_follow, R.id.siv_guest_call, R.id.tv_income,
            R.id.iv_more, R.id.iv_pk, R.id.fl_guest_live, R.id.ll_user, R.id.siv_game, R.id.siv_gift,
            R.id.gmv_host_bulletin, R.id.iv_turntable, R.id.ll_hour_rank, R.id.fl_task_center, R.id.tv_say})
    void onClick(View view) {
        // isFastClick drops rapid repeats on the same view.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_audience:
                showAudienceDialog();
                break;
            case R.id.av_guardian:
                showGuardianDialog();
                break;
            case R.id.tv_fan_club:
                showFansClubDialog();
                break;
            case R.id.iv_follow:
                loadRelation();
                break;
            case R.id.siv_guest_call:
                if (canShowGuestCall()) {
                    checkPermissionAndStart();
                }
                break;
            case R.id.tv_income:
                showHostCenterDialog();
                break;
            case R.id.iv_more:
                if (isShowing()) {
                    showAnchorMoreDialog();
                } else {
                    showAudienceMoreDialog();
                }
                break;
            case R.id.iv_pk:
                onPkClick();
                break;
            case R.id.fl_guest_live:
                onGuestEntryClicked();
                break;
            case R.id.ll_user:
                showProfileDialog(getCurrentLive(), getCurrentUid());
                break;
            case R.id.siv_game:
                openGameOrPanel();
                break;
            case R.id.siv_gift:
                showGiftDialog(false, "live");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    animationsRunning = false;
                }
                break;
            case R.id.gmv_host_bulletin:
                shareLive();
                break;
            case R.id.iv_turntable:
                openTurntable();
                break;
            case R.id.ll_hour_rank:
                showHourRankDialog();
                break;
            case R.id.fl_task_center:
                if (isShowing()) {
                    // Both sides clear the task dot. A viewer with no live task opens check-in
                    // instead.
                    UnreadPointRepo.INSTANCE.setTaskCompleteUnRead(getCurrentUid(),  false);
                    mTaskCenterPointIv.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(liveTaskUrl)) {
                        PageRouter.openAgreementUrlWithIds(this, liveTaskUrl, getCurrentUid(), getLiveId());
                    }
                } else {
                    UnreadPointRepo.INSTANCE.setTaskCompleteUnRead(getCurrentUid(),  false);
                    mTaskCenterPointIv.setVisibility(View.GONE);
                    if(isLiveTask){
                        if (!TextUtils.isEmpty(liveTaskUrl)) {
                            PageRouter.openAgreementUrlWithIds(this, liveTaskUrl, getCurrentUid(), getLiveId());
                        }
                    }else{
                        openCheckIn();
                    }

                }
                break;
            case R.id.tv_say:
                clearSelectedUser();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFollowAnchor(RoomRefreshEvent follow2Anchor) {
        Long id = follow2Anchor.getRoomId();
        // The host updates PK follow marks and toasts on follow. A viewer also updates their own
        // follow UI when the id is this anchor.
        if (isShowing()) {
            if (mMultiplePkDecorationLayer != null) {
                mMultiplePkDecorationLayer.updateAnchorFollow(id, follow2Anchor.isRefreshing());
            }
            if (follow2Anchor.isRefreshing()) {
                showToast(getString(R.string.followed));
            }
        } else {
            if (mMultiplePkDecorationLayer != null) {
                mMultiplePkDecorationLayer.updateAnchorFollow(id, follow2Anchor.isRefreshing());
            }
            if (id != null && id == anchor.getUserBase().getUid()) {
                if (follow2Anchor.isRefreshing()) {
                    followed = true;
                    mFollowIv.setVisibility(View.GONE);
                    updateFanClubVisibility();
                    mPubPv.highlightFollowTips();
                    checkLiveRemind();
                } else {
                    followed = false;
                    mFollowIv.setVisibility(View.VISIBLE);
                    updateFanClubVisibility();
                    mPubPv.highlightFollowTips();
                    checkLiveRemind();
                    // Unfollowing also drops club membership.
                    if (liveEntryData.getFansGroup() != null) {
                        liveEntryData.setFansGroup(null);
                        updateFansGroup();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        Logger.logWarn("LiveFragment", "onDestroyView");
        // Unregistering first stops events from reaching views that are being released.
        EventBus.getDefault().unregister(this);
        animationsRunning = false;
        releaseSvga(mGiftSiv);
        releaseSvga(mGameSiv);
        releaseSvga(mGuestCallIv);
        stopSvga(mTimes1Siv);
        stopSvga(mTimes2Siv);
        stopSvga(mTimes3Siv);
        clearAdapters();
        GuestUtils.cancelAllCallJobs();
        if (isShowing()) {
            reportUserOnline();
        }
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeRtcListener(this);
        }
        if (liveHandler != null) {
            liveHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (loveLikeLayout != null) {
            loveLikeLayout.stop();
        }
        if (mRankBulletinView != null) {
            mRankBulletinView.stopRotation();
        }
        if (mSurpriseBoxBanner != null) {
            mSurpriseBoxBanner.destroy();
            FloatingUtils.reset();
        }

        // The combo list is released and its parent's children removed, then the field is cleared.
        if (mGiftRd != null) {
            mGiftRd.release();
            ((ViewGroup) mGiftRd.getParent()).removeAllViews();
            mGiftRd = null;
        }

        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.releaseViews();
        }

        releaseWebView();
        if (liveNotifyView != null) {
            liveNotifyView.destroy();
        }
        if (superGiftNotifyView != null) {
            superGiftNotifyView.release();
        }
        if (superGiftNotifyView2 != null) {
            superGiftNotifyView2.release();
        }
        if (gameNotifView != null) {
            gameNotifView.releaseResources();
        }

        if (mPubPv != null) {
            mPubPv.release();
        }

        if (mLiveEntryAnim != null) {
            mLiveEntryAnim.release();
        }

        // The sound pool cannot be used after this.
        releaseSounds();

        if (luckyBoxAnimBinding != null) {
            luckyBoxAnimBinding = null;
        }

        if (wishListBinding != null) {
            wishListBinding.wishView.stopRotation();
        }

        if (mHostBulletinView != null) {
            mHostBulletinView.stop();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        // The unbind comes before clearing references, and super runs last.
        clearViewReferences();

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDynamicExpireEvent(ShowEvent dirty) {
        if (dirty.getShow()) {
            // Removes expired chests and refreshes the banner.
            FloatingUtils.removeExpired(bannerMap);
            refreshSurpriseBanner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFirstRechargeEvent(DirtyEvent dirty) {
        // After the first charge, entry data no longer offers it.
        if (dirty.isDirty()) {
            if (liveEntryData != null) {
                liveEntryData.setFirstCharge(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestCallEvent(ReadyEvent readyEvent) {
        // Ready ends the user's call request. Otherwise the call is torn down locally and a
        // hang-up is sent.
        if (readyEvent.getReady()) {
            observeGuestCallInvite();
        } else {
            quitGuestCall();
            hangupGuestCall();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestCallConnectEvent(GuestCallConnectEvent connectEvent) {
        if (isShowing()) {
            return;
        }
        // Viewer side: a timeout disconnects the mic only if the room was never entered.
        if (connectEvent.getTimeOut()) {
            if (!enteredLiveRoom) {
                observeMicStatus(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestRankEvent(CodeTimestampEvent code2TimeStamp) {
        // A non-zero code opens the guest rank with that type and timestamp.
        if (code2TimeStamp.getCode() != 0) {
            showGuestRankDialog(code2TimeStamp.getCode(), code2TimeStamp.getTimestamp());
        }
    }

    private static class LiveHandler extends Handler {
        /**
         * Holds the fragment weakly, so queued messages do nothing after it is collected.
         */
        private final WeakReference<LiveFragment> mFragment;

        LiveHandler(LiveFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveFragment fragment = mFragment.get();
            if (fragment == null)
                return;

            switch (msg.what) {
                case MESSAGE_GIFT_TIPS: // 发礼物提示
                    fragment.sendGiftTips();
                    break;
                case MESSAGE_TEXT_TIPS: // 发普通消息提示
                    fragment.sendTextTips();
                    break;
                // While the gift or input dialog is visible, the follow reminder retries every
                // second.
                case MESSAGE_FOLLOW_TIPS:
                    // 礼物或输入弹窗显示时延后提示
                    if (!isChildFragmentVisible(fragment, "GiftDialog")
                            && !isChildFragmentVisible(fragment, "LiveInputDialog")) {
                        fragment.showFollowRemindDialog();
                    } else {
                        sendEmptyMessageDelayed(MESSAGE_FOLLOW_TIPS, 1000);
                    }
                    break;
                case MESSAGE_VIP_TIPS:
                    fragment.showVipTips();
                    break;
                case MESSAGE_MANGO_TIPS: // 超级芒果提示
                    fragment.sendSuperMangoTips();
                    break;
                case MESSAGE_OBSERVE_FANS_GROUP:
                    fragment.observeFansGroup();
                    // Re-posts itself every fansUpgradeDelay ms.
                    sendEmptyMessageDelayed(MESSAGE_OBSERVE_FANS_GROUP, fansUpgradeDelay);
                    break;
                case MESSAGE_FIRST_CHARGE: // 首次充值提示
                    if (isChildFragmentVisible(fragment, "GiftDialog")
                            || isChildFragmentVisible(fragment, "LiveInputDialog")) {
                        sendEmptyMessageDelayed(MESSAGE_FIRST_CHARGE, 1000);
                    } else {
                        fragment.showFirstChargeDialog();
                    }
                    break;
                case MESSAGE_WISH_NOT_SET_TIPS:
                    fragment.showWishNotSetTip(true);
                    break;
                case MESSAGE_WISH_NOT_SET_FINISH:
                    fragment.showWishNotSetTip(false);
                    break;
                case MESSAGE_SHOW_WISH_GUIDE: // 显示愿望引导弹窗
                    fragment.showWishGuideIfNeeded();
                    break;
            }
        }
    }

    private static class BitmapLoadHandler extends Handler {
        /**
         * Loads nameplate (0) or special id (1) files at 480 dpi and caches them.
         */
        public BitmapLoadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveUser liveUser = (LiveUser) msg.obj;
            // 0 club, 1 specialId
            switch (msg.what) {
                case 0:
                    if (liveUser != null) {
                        String nameplateFile = liveUser.getNameplateFile();
                        if (!TextUtils.isEmpty(nameplateFile)) {
                            File file = new File(nameplateFile);
                            if (file.exists()) {
                                Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, file);
                                if (bitmap != null) {
                                    cacheNameplateBitmap(liveUser, bitmap);
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    if (liveUser != null) {
                        String specialIdFile = liveUser.getSpecialIdFile();
                        if (!TextUtils.isEmpty(specialIdFile)) {
                            File file = new File(specialIdFile);
                            if (file.exists()) {
                                Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, file);
                                if (bitmap != null) {
                                    cacheSpecialIdBitmap(liveUser, bitmap);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveDialogEvent(NamedEvent event) {
        // Profile, bag, gift panel, recharge and wish list leave the sticky event in place, so
        // later registrations get it again. The other names remove it after handling.
        if (event.getName().equals("live_dialog_profile")) {
            dismissChildDialogs(); // 切换弹窗前关闭其他弹窗
            showProfileDialog(getCurrentLive(), event.getDelay()); // 查看个人页
        } else if (event.getName().equals("live_gift_bag")) {
            showGiftDialog(true, "live"); // 查看个人背包
        } else if (event.getName().equals("live_gift_panel")) {
            showGiftDialog(false, "live"); // 礼物弹窗
        } else if (event.getName().equals("live_dialog_recharge")) {
            showRechargeDialog(); // 充值弹窗
        } else if (event.getName().equals("live_dialog_wish_list")) {
            showWishListDialog(); // 愿望列表
        } else if (event.getName().equals("live_dialog_guest")) {
            onGuestEntryClicked();
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getName().equals("live_dialog_action")) {
            String url = event.getTitle();
            if (!TextUtils.isEmpty(url)) {
                PageRouter.openAgreementUrlWithIds(this, url, getCurrentUid(), getLiveId());
            }
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getName().equals("live_dialog_chat")) {
            clearSelectedUser();
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getName().equals("live_dialog_video_call")) {
            if (canShowGuestCall()) {
                checkPermissionAndStart();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payload = event.getPayload();
        if (payload != null) {
            // Only payloads for this room's uid are handled.
            if (isCurrentAnchorPayload(payload)) {
                switch (payload.getPayloadType()) {
                    case LIVE_WARN:// 警告
                        showWarmDialog(payload);
                        break;
                    case LIVE_USER_CAR: // 座驾
                        // Types guarded by shouldFilterUser are skipped entirely for call
                        // participants.
                        if (shouldFilterUser())
                            return;
                        onVipEntry(payload);
                        break;
                    case LIVE_FOLLOW_TIPS:
                        if (shouldFilterUser())
                            return;
                        onFollowUpdate(payload);
                        break;
                    case LIVE_SYS_TEXT:
                    case LIVE_SYS_TEXT_SUPPORT_JUMP:
                        mPubPv.enqueue(payload);
                        break;
                    case LIVE_USER_CHAT: // 聊天消息
                        onLiveChat(payload);
                        break;
                    case LIVE_USER_ACTION:
                        if (shouldFilterUser())
                            return;
                        handleLiveSelfJoin(payload);
                        break;
                    case LIVE_USER_OTHER:
                        if (shouldFilterUser())
                            return;
                        handleFollowLive(payload);
                        mPubPv.enqueue(payload);
                        break;
                    case LIVE_USER_GIFT: // 礼物
                        onGiftReceived(payload);
                        onWishGift(payload);
                        break;
                    case LIVE_USER_GIFT_MULTI:
                        onAudioGiftReceived(payload);
                        onHostWishGift(payload);
                        break;
                    case LIVE_USER_GIFT_LUCK: // 幸运礼物
                        if (shouldFilterUser())
                            return;
                        onLuckGiftPayload(payload);
                        break;
                    case LIVE_HUODONG_WORLD: // 全站广播
                        if (shouldFilterUser())
                            return;
                        onLiveNotification(payload);
                        break;
                    case LIVE_SWEET_CONFESS: // 甜蜜告白
                        if (shouldFilterUser())
                            return;
                        handleSweetNotify(payload);
                        break;
                    case LIVE_SWEET_OPEN:
                        if (shouldFilterUser())
                            return;
                        handleSweetNotifyWithPub(payload);
                        break;
                    case LIVE_SWEET_OPEN_POP:
                        if (shouldFilterUser())
                            return;
                        handlePopUrl(payload);
                        break;
                    case LIVE_DIAMOND_CHANGE:
                        onStatisticsUpdate(payload);
                        break;
                    case LIVE_AUDIENCE_CHANGE: // 观众数量
                        if (shouldFilterUser())
                            return;
                        onAudienceUpdate(payload);
                        break;
                    case LIVE_MULTIPLE_PK_INVITED:
                        onPkInviteResult(payload);
                        break;
                    case LIVE_MULTIPLE_PK_INVITE_CANCEL: // 邀请取消
                        handlePkPayload(payload);
                        break;
                    case LIVE_MULTIPLE_PK_INVITE_ACCEPT: // 邀请成功
                        onPkInviteReceived(payload);
                        break;
                    case LIVE_MULTIPLE_PK_INVITE_REJECT: // 邀请被拒绝
                        onPkRejected(payload);
                        break;
                    case LIVE_MULTIPLE_PK_ABORT:
                        onPkBoardIdle(payload);
                        break;
                    case LIVE_MULTIPLE_PK_BOARD:
                        onPkBoardStatus(payload);
                        break;
                    case LIVE_MULTIPLE_PK_BEGIN: // 开始PK
                        onPkBoardProcess(payload);
                        break;
                    case LIVE_PK_BEGIN_AGAIN: // 再来一次
                        onPkBoardStart(payload);
                        break;
                    case LIVE_MULTIPLE_PK_RUSH:
                        onPkCountdown(payload);
                        break;
                    case LIVE_MULTIPLE_PK_WIN: // 结果
                        handlePkResult(payload);
                        break;
                    case LIVE_MULTIPLE_PK_END: // 结束
                        resetPkState();
                        break;
                    case LIVE_MULTIPLE_PK_GIVEUP:
                        onPkGiveUp(payload);
                        break;
                    case LIVE_MULTIPLE_PK_AGAIN: // 再来一次
                        onPkAgainPayload(payload);
                        break;
                    case LIVE_PK_MVP: // PK MVP
                        handlePkMvp(payload);
                        break;
                    case LIVE_PK_PUNISH: // PK 惩罚
                        handlePkPunish(payload);
                        break;
                    case LIVE_RTC_COUNT: // 连麦 统计
                        updateGuestLiveCount(payload);
                        break;
                    case LIVE_RTC_HELO: // 开始连麦
                    case LIVE_RTC_ACCEPT: // 同意申请
                        // The multi-guest types are ignored in single-video lives.
                        if (isSingleLive()) {
                            return;
                        }
                        handleGuestHello(payload);
                        break;
                    case LIVE_RTC_BOARD: // 连麦状态
                        if (isSingleLive()) {
                            return;
                        }
                        onGuestBoardChanged(payload);
                        break;
                    case LIVE_RTC_HANG_UP:
                        if (isSingleLive()) {
                            return;
                        }
                        handleGuestHelloAck(payload);
                        break;
                    case LIVE_WISH_BEGIN:
                        handleWishUpdate(payload);
                        break;
                    case LIVE_WISH_CANCEL:
                        handleWishRemove(payload);
                        break;
                    case LIVE_WISH_COMPLETE:
                        handleWishComplete(payload);
                        break;
                    case LIVE_SYS_TRUMP: // 系统喇叭
                        onBulletChat(payload);
                        break;
                    case LIVE_EMOTE: // 表情
                        sendPubMessage(payload);
                        break;
                    case LIVE_GUARD_HOST: // 守护
                        if (shouldFilterUser())
                            return;
                        onGuardPayload(payload);
                        break;
                    case LIVE_LUCKY_BAG: // 直播间福袋
                        onLuckyBagPayload(payload);
                        break;
                    case LIVE_BANNER:
                        onBannerPayload(payload);
                        break;
                    case LIVE_TRANSFER_JS:
                        handleWebStatus(payload);
                        break;
                    case LIVE_HOST_TASK_COMPLETE:
                        if (shouldFilterUser())
                            return;
                        onTaskCompletePayload(payload);
                        break;
                    case LIVE_ADMIN_NOTIFY:
                        if (shouldFilterUser())
                            return;
                        onOnoffChanged(payload);
                        break;
                    case LIVE_INTERACTIVE_CHANGE: // 房间互动
                        onHostInteractionUpdate(payload);
                        break;
                    case LIVE_CP_SHOW: // cp
                        if (shouldFilterUser())
                            return;
                        onCpReceived(payload);
                        break;
                    case LIVE_GAME_HUODONG_WORLD:
                        if (shouldFilterUser())
                            return;
                        onNotifyPayload(payload);
                        break;
                    case LIVE_SUPER_LUCK_TIME:
                        if (shouldFilterUser())
                            return;
                        handleSuperLucky(payload);
                        break;
                    case LIVE_CALL_JOIN: // 邀请连线
                        handleCallJoin(payload);
                        break;
                    case LIVE_CALL_ACCEPT: // 接听电话
                        onGuestCallPayload(payload);
                        break;
                    case LIVE_CALL_CANCEL:
                        onGuestCallJoined(payload);
                        break;
                    case LIVE_CALL_RENEW:
                        handleGuestCallCoupon(payload);
                        break;
                    case LIVE_CALL_BALANCE:
                        onGuestCallUserReceived(payload);
                        break;
                    case LIVE_CALL_DISCONNECT:
                        onGuestCallDisconnected(payload);
                        break;
                    case LIVE_CALL_TOAST:
                        showGuestCallToast(payload);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNameplate(LiveUserEvent event) {
        // Downloads the badge background as a file, then builds the badge off-thread.
        if (event.getName().equals("club")) {
            LiveUser liveUser = event.getUser();
            if (liveUser != null) {
                Glide.with(this)
                        .asFile()
                        .load(liveUser.getFansGroup().getBgUrl())
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                                if (file != null && file.exists()) {
                                    Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, file);
                                    if (bitmap != null) {
                                        cacheNameplateBitmap(liveUser, bitmap);
                                    }
                                }
                            }

                        });
            }
        } else if (event.getName().equals("specialId")) {
            LiveUser liveUser = event.getUser();
            if (liveUser != null) {
                // Nothing happens without a special id.
                SpecialId specialId = liveUser.getSpecialId();
                if (specialId == null)
                    return;
                Glide.with(this)
                        .asFile()
                        .load(specialId.getBgUrl())
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                                if (file != null && file.exists()) {
                                    Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, file);
                                    if (bitmap != null) {
                                        cacheSpecialIdBitmap(liveUser, bitmap);
                                    }
                                }
                            }

                        });

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logWarn(TAG, "onPause");
        // Combo animations pause with the fragment.
        if (mGiftRd != null) {
            mGiftRd.pauseAnimations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logWarn(TAG, "onResume");
        // Combo animations resume with the fragment.
        if (mGiftRd != null) {
            mGiftRd.resumeAnimations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRtcConfigEvent(RtcConfigListEvent event) {
        // 关闭所有弹窗
        dismissChildDialogs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendLiveWelcomeTipsEvent(PayloadEvent event) {
        if (event == null || event.getPayload() == null)
            return;
        // The welcome goes first. The user's own entry follows on the next frame, and
        // pendingPayload is kept, so each welcome event re-adds it.
        mPubPv.enqueue(event.getPayload());
        if (pendingPayload != null && mPubPv != null) {
            ViewGroup pub = mPubPv.getPub();
            if (pub != null) {
                pub.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPubPv != null) {
                            mPubPv.enqueue(pendingPayload);
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowBeautyFilterDialogEvent(MutedEvent event) {
        // Unmuting uploads the current beauty configuration.
        if (!event.isMuted()) {
            Logger.uploadBeautyLog(BeautyJson.buildBeautyJson(getContext(), beautyConfig));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logWarn(TAG, "onStop");
        // Stopping the fragment silences combo sounds.
        stopSounds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onVoucher(VoucherEvent event) {
        // A quick join ignores follow state, a normal join needs a follow, and existing members
        // are skipped.
        if (!TextUtils.isEmpty(event.getClubId())) {
            LivePlayActivity activity = (LivePlayActivity) getActivity();
            ClubBaseInfo fansGroup = liveEntryData.getFansGroup();
            if (activity != null) {
                Relation relation = activity.getAnchor().getRelation();
                switch (event.getType()) {
                    case "join_club_quick":
                        if (fansGroup == null) {
                            observeFansClub(event.getClubId());
                        }
                        break;
                    case "join_club_normal":
                        if (relation.follow()) {
                            if (fansGroup == null) {
                                observeFansClub(event.getClubId());
                            }
                        }
                        break;
                }
            }
        }
    }

    @OnTouch()
    public boolean onTouch(View view, MotionEvent event) {
        // Down adds a like. Up lets the parent intercept again. Every event is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                refreshNotify();
                break;
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWishEvent(WishEvent event) {
        // Host side only: wish success closes the guide and confirms, and a cancel shows a notice
        // when enabled.
        if (!isShowing()) {
            return;
        }
        switch (event.getName()) {
            case "wish_event_wish_success": { // 愿望设置成功
                dismissWishGuide();
                ReminderDialog reminderDialog = ReminderDialog.newInstance();
                reminderDialog.setSingleButton(true);
                reminderDialog.setMessage(getString(2131756500));
                reminderDialog.show(getChildFragmentManager(), "wish_setting_reminder_dialog");
                break;
            }
            case "wish_event_cancel": { // 取消愿望
                if (event.isEnabled()) {
                    ReminderDialog reminderDialog = ReminderDialog.newInstance();
                    reminderDialog.setSingleButton(true);
                    reminderDialog.setMessage(getString(2131756450));
                    reminderDialog.show(getChildFragmentManager(), "wish_cancel_reminder_dialog");
                }
                break;
            }
        }
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Updates the speaking marks on guests.
        if (mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.updateSpeakingGuests(speakers);
        }
    }

    @Override
    public void onRemoteVideoState(int uid, int state) {
        Logger.logWarn(TAG, "onOpponentOffline");
        // Posted to the UI thread only while attached.
        if (mRootRl != null && isAdded()) {
            mRootRl.post(() -> notifyDecorationLayer(uid));
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427660;
    }

    @Override
    @NonNull
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public boolean isShowing() {
        // True exactly when no anchor was given, which selects the host side throughout.
        return anchor == null;
    }

    @NonNull
    @Override
    public FragmentManager getFragmentManager2() {
        // Child manager for the room controller.
        return getChildFragmentManager();
    }

    public void stopLiveAnimations() {
        // Pauses animations, closes both bubbles and clears the gift tip state.
        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.pauseViews();
        }
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        animationsRunning = false;
    }

    @Override
    public void setRoomId(long roomId) {
        // Room callback: opens the PK contribution dialog.
        MultiplePkContributionDialog multiplePkContributionDialog = MultiplePkContributionDialog.newInstance(roomId);
        multiplePkContributionDialog.show(getChildFragmentManager(), "MultiplePkContributionDialog");
    }

    private void hideGuestCallEntry() {
        // Hides the call button, coupon hint and prices, and clears their text.
        mGuestCallIv.setVisibility(View.GONE);
        mCallCouponHintLl.setVisibility(View.GONE);
        mCallPriceLl.setVisibility(View.GONE);
        mCallPriceTv.setText("");
        mCallDiscountPriceTv.setText("");
        mCallDiscountPriceTv.setVisibility(View.GONE);
    }
}
