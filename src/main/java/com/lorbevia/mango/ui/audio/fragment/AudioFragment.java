/*
 * Runs the screen of a party voice or video room: it takes room entry data from an activity-scoped
 * AudioViewModel, keeps the seat occupants in guestUsers keyed by seat position, and draws them
 * either in a grid RecyclerView or in a camera layer, chosen by the party room type. Room messages
 * arrive as RawPayloadEvent on EventBus and onLiveMessageEvent dispatches them by payload type to
 * handlers that change seats, PK scores, banners, notification lanes and the public chat. RTC
 * callbacks arrive through RtcEventListener and are moved to the main thread before they touch
 * views. A UiHandler holding a WeakReference runs delayed prompts after entry. resetRoom clears
 * the per-room state when the fragment is reused for another anchor, and onDestroyView releases
 * views, sounds, listeners and pending messages.
 */
package com.lorbevia.mango.ui.audio.fragment;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.media.SoundPool;
import android.support.v4.media.session.PlaybackStateCompat;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.lorbevia.mango.data.im.payload.audio.AudioProportion;
import com.lorbevia.mango.data.im.payload.audio.SeatMute;
import com.lorbevia.mango.data.im.payload.audio.SeatStatus;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveGuard;
import com.lorbevia.mango.data.model.AudioFloating;
import com.lorbevia.mango.data.model.IMState;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.event.SuccessEvent;
import com.lorbevia.mango.event.ToggleEvent2;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.dialog.SoundSettingDialog;
import com.lorbevia.mango.ui.live.dialog.ShareDialog;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.ui.widget.ClearScreenLayout;
import com.lorbevia.mango.ui.widget.floatingview.MusicFloatingView;
import com.lorbevia.mango.util.ComponentActivityHelper;
import com.lorbevia.mango.util.DialogUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.ShareHelper;
import com.lorbevia.mango.util.SurfaceTransition;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.im.payload.audio.PartyInvite;
import com.lorbevia.mango.data.im.payload.audio.PartyPkEnd;
import com.lorbevia.mango.data.im.payload.live.LuckyBag;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.databinding.NameplateViewBinding;
import com.lorbevia.mango.databinding.SpecialidViewBinding;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.ui.dialog.SuperCarToggleDialog;
import com.lorbevia.mango.ui.live.dialog.SuperMangoHelpDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.ui.widget.banner.DynamicHybridBannerAdapter;
import android.view.animation.Animation;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.data.im.payload.BulletChat;
import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.audio.PartyPkSetting;
import com.lorbevia.mango.data.im.payload.live.LiveFollow;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.data.model.AudioGiftCombo;
import com.lorbevia.mango.data.model.DiamondChest;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.PartySeat;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.data.model.manager.AudioRtcConnectionStateLiveData;
import com.lorbevia.mango.data.model.manager.IMStateLiveData;
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mango.data.repository.AnimSettingRepo;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.service.Media.MediaStateLiveData;
import com.lorbevia.mango.ui.audio.dialog.AudioMoreDialog;
import com.lorbevia.mango.ui.audio.dialog.SeatManageDialog;
import com.lorbevia.mango.ui.webview.NavigationWebViewDialog;
import com.lorbevia.mango.ui.widget.PartyPkBoardView;
import com.lorbevia.mango.ui.widget.banner.BannerItem;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.widget.FrameLayout;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.lorbevia.mango.data.im.payload.live.LiveLuckGift;
import com.lorbevia.mango.data.model.AudioBackground;
import com.lorbevia.mango.data.model.LiveActionType;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.RtcState;
import com.lorbevia.mango.data.repository.SoundSettingRepo;
import com.lorbevia.mango.event.CountEvent2;
import com.lorbevia.mango.util.RegisterBonusTimer;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.audio.dialog.AudioBackgroundDialog;
import com.lorbevia.mango.ui.dialog.AudienceMoreDialog;
import com.lorbevia.mango.ui.live.dialog.AudienceDialog;
import com.lorbevia.mango.ui.widget.PubTextView;
import java.io.File;
import java.util.Locale;
import android.media.AudioAttributes;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.live.LiveEmoji;
import com.lorbevia.mango.data.model.PartySeatSetting;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.service.Media.PlayerController2;
import com.lorbevia.mango.util.AnalyticsUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.ShareManager;
import com.lorbevia.mango.util.InstagramUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.ScreenUtils;
import com.lorbevia.mango.ui.audio.dialog.PartyCamSettingDialog;
import com.lorbevia.mango.ui.msg.dialog.FollowRemindDialog;
import com.lorbevia.mango.ui.msg.dialog.MsgDialog;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import java.util.HashMap;
import java.util.Set;
import android.view.animation.AnimationSet;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.lorbevia.mango.data.model.GuestSeat;
import com.lorbevia.mango.data.model.PartySeatType;
import com.lorbevia.mango.data.model.TranslateResult;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.ui.audio.dialog.GuestInviteDialog;
import com.lorbevia.mango.ui.gift.AudioGiftDialog;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.live.dialog.GamePanelDialog2;
import com.lorbevia.mango.ui.webview.WebViewDownloadListener;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.rewardlayout.AudioRewardLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimatorFactory;
import com.lorbevia.mango.ui.widget.risenum.RiseNumberTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.vm.LiveUserViewModel;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.lorbevia.mango.data.im.payload.live.LiveAction;
import com.lorbevia.mango.data.model.AudioSeat;
import com.lorbevia.mango.data.model.WebStatus;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.WebStatusEvent;
import com.lorbevia.mango.ui.audio.dialog.MusicControlDialog;
import com.lorbevia.mango.ui.audio.dialog.MusicDialog;
import com.lorbevia.mango.ui.audio.dialog.PartyBattleSettingDialog;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.bumptech.glide.Glide;
import com.lorbevia.mango.data.im.payload.live.LiveAudience;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.data.im.payload.live.LiveSendBody;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.topic.live.LivePubTopic;
import com.lorbevia.mango.util.NumberUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ViewUtils;
import com.lorbevia.mango.ui.audio.dialog.AudioProfileDialog;
import com.lorbevia.mango.ui.dialog.StoreDialog;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import android.os.Handler;
import android.os.Message;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.BitmapUtils;
import com.lorbevia.mango.event.DirtyEvent;
import com.lorbevia.mango.event.LiveUserEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.PayloadEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.ShowEvent;
import com.lorbevia.mango.event.UrlEvent;
import com.lorbevia.mango.util.PartyActiveUtil;
import com.lorbevia.mango.ui.audio.dialog.AudioInputDialog;
import io.agora.rtc2.IRtcEngineEventHandler;
import java.lang.ref.WeakReference;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives view clicks through onClick, RTC engine callbacks once initRtcEngine registers it, and
 * camera-layer seat callbacks once initViews passes it to partyCamLayer.setPartyController.
 */
public class AudioFragment extends BaseFragment implements View.OnClickListener,
        RtcEventListener, PartySeatListener {

    /**
     * Callback set through setRoomListener. onHide fires when the slide layout slides the controls
     * away; onRoomChanged fires when the slide is cleared and when the gift dialog is cancelled.
     */
    public interface DialogStateListener {

        void onRoomChanged();

        void onHide();
    }

    private static float sScale;

    /**
     * Created in initViews from the inflated layout; posted runnables, async loads and several
     * handlers check it for null before touching views.
     */
    private FragmentAudioBinding binding;
    private PartySeatAdapter seatAdapter;
    private SimpleAudienceAdapter audienceAdapter;

    /**
     * True when the room config says this user is a manager, or after an Onoff payload turns it
     * on. While true, isHostMissing reports true, which opens seat management, and the PK board is
     * handled as for a host.
     */
    private boolean guestOnly;
    /**
     * Set by the first applyLiveEntry so later entry values are ignored; resetRoom clears it so
     * the next room's entry is applied.
     */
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
    /**
     * Ordinal of AudioConfig.PartyRoomType; PARTY_NORMAL shows the seat grid, the camera types
     * show partyCamLayer. resetRoom puts it back to PARTY_NORMAL.
     */
    private int partyRoomType = 0;
    private AudioConfig audioConfig;
    private Anchor anchor;
    private long roomId;
    /**
     * When greater than zero, showGiftDialog builds the dialog with newInstanceWithCount and
     * passes this value.
     */
    private long anchorUid;
    /**
     * LIVE_SELF_JOIN copy of the current user's own entry, built in handleLiveEntry and queued
     * again after welcome tips in onSendLiveWelcomeTipsEvent.
     */
    private PayloadWrapper payloadWrapper;
    /**
     * Gift last picked in the gift panel, delivered through GiftEvent; setQuickCount writes the
     * quick count into it, and resetGiftState and resetRoom clear it.
     */
    private Gift gift;
    /**
     * Number of seats the room currently uses; buildPartySeats keeps only positions below it, and
     * onSeatStatus replaces it when the server reports another maximum.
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
    /**
     * Plays the combo sound; built in initSoundPool with a single stream and released in
     * releaseSounds.
     */
    private SoundPool soundPool;
    /**
     * Combo slot to the stream id returned by SoundPool.play, so stopSound can stop that slot's
     * sound. resetRoom treats a null map as a sign that initView has not run.
     */
    private Map<Integer, Integer> seatIndexMap;
    private int soundStreamId;
    /**
     * Time of the newest LIVE_RTC_BOARD applied; onGuestLiveBoard drops boards stamped earlier,
     * and resetState puts it back to 0 so the first board of a new room passes.
     */
    private long lastRevenueTime = 0L;
    /**
     * One ComboAnimator per combo slot, created on first use by addComboView.
     */
    private ArrayMap<Integer, ComboAnimator> comboAnimators;

    /**
     * Registered on the current camera RecyclerView by scrollCamToTop and removed by
     * updateSeatPoints once seat positions are known.
     */
    private View.OnLayoutChangeListener camLayoutChangeListener;      //麦位位置变化监听器
    /**
     * Registered on the seat grid by setupSeatListLayout and removed by updateSeatLayout once seat
     * positions are known.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    private ViewstubGameNotifyBinding gameNotifyBinding;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;
    /**
     * Not read in the shown code; the SVGA decoding for combo effects goes through svgaParser.
     */
    private SVGAParser svgaDrawable;
    /**
     * While true, setGuestMute leaves seats unchanged and the mic switch only shows a toast.
     */
    private boolean flagT = false;
    /**
     * Holds the local user's self-mute flag: the mic switch sets it to its new selected state, the
     * mic-enabled LiveData and the floating window copy it in, and setGuestMute copies it onto the
     * user's own seat.
     */
    private boolean camBusy = false;    // 是否正在操作(上下 开关麦)
    private UiHandler handler;

    /**
     * Follows the RTC connection state from onRtcStateChanged; false marks the user's seat as
     * reconnecting and changes the status badge in updateMicIndicator.
     */
    private boolean micEnabled = true;
    /**
     * Follows the IM connection state from onImStateChanged; in camera rooms the host only checks
     * the camera while it is true.
     */
    private boolean camEnabled = true;

    // 嘉宾用户数据
    private final java.util.LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    /**
     * Maps a muted seat position to the uid of its occupant; updateSeats clears and rebuilds it
     * from each seat status list and hands it to audioViewModel.setGuestMap.
     */
    private LinkedHashMap<Integer, Long> guestJoinTimes = new LinkedHashMap<>();
    /**
     * Positions the server marks as shut; buildPartySeats copies membership into each seat's lock
     * flag.
     */
    private LinkedHashSet<Integer> lockedSeats = new LinkedHashSet<>();
    /**
     * Kept by updateSeatMute even for empty seats, so onGuestLiveBoard can give a guest who sits
     * down later the mute flag of that position.
     */
    private LinkedHashSet<Integer> muteSeats = new LinkedHashSet<>();       // 静音序号

    /**
     * Position where the current user sits, found by updateSelfSeat; -1 means not seated. Role
     * flag 2 in updateSeatState puts it back to -1.
     */
    private int selectedSeat = -1;  // 点击的座位
    /**
     * True while the current user holds a seat, set from the RTC role callback or the soundEnabled
     * LiveData. While true, jumping to another room asks for confirmation and hangs up first, and
     * tapping a free seat moves instead of joining.
     */
    private boolean inviteSent = false;
    private boolean followed;
    /**
     * Seat position to uid map received from the view model, with the host uid under key 0; passed
     * to the view model through GuestSeat and pruned by removeStaleSeatUser.
     */
    private LinkedHashMap<Integer, Long> guestTimeMap = new LinkedHashMap<>();
    private float dragX;
    private float dragY;
    private float bottomBarY;
    private float chatPanelY;
    private boolean pkRunning = false;
    private boolean guideChecked = false;
    private DialogStateListener listener;
    /**
     * Height of the window's visible display frame, stored by updateScreenHeight before the input
     * dialog opens and used to place the bottom bar above the keyboard.
     */
    private int bottomOffset = 0;
    /**
     * True from the first PK countdown until a PK end message or resetRoom. While true,
     * refreshHostUi leaves the board layout alone and updateGuestIncome writes PK revenue instead
     * of income.
     */
    private boolean pkMode = false;
    /**
     * Last PK board message; refreshLuckyBagAndPk feeds it to the board view again when entry data
     * is reapplied during a PK.
     */
    private PartyPkBoard partyPkBoard;
    /**
     * While true, seat mode changes are refused with a toast, buildPartySeats marks seats as PK,
     * and removeStaleSeatUser prunes guestTimeMap.
     */
    private boolean bannerVisible = false;
    private boolean flagUnused = false;

    /**
     * Window positions of seats by position, given to seatGiftLayout so gift animations fly to the
     * right seat; rebuilt after each seat layout pass.
     */
    private final LinkedHashMap<Integer, PointF> seatPoints = new LinkedHashMap<>();
    /**
     * Refreshes camera seat data when run; it checks binding and isAdded because it may run from a
     * view's message queue after the fragment has left.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null) {
                if (isAdded()) {
                    refreshCamData();
                }
            }
        }
    };

    /**
     * Seats with keys equal to values; initSeatMaps fills 1, 2, 5 and 6, and updateSeatSlots adds
     * or removes 0 according to the PK join setting.
     */
    private LinkedHashMap<Integer, Integer> activeSeats = new LinkedHashMap<>();
    /**
     * Same form as activeSeats with 3, 4, 7 and 8; updateSeatSlots may also move 0 here.
     */
    private LinkedHashMap<Integer, Integer> adminSeatMap = new LinkedHashMap<>();

    /**
     * PK score by uid from the last PK board; onGuestLiveBoard reapplies it after rebuilding seats
     * when payMode is on, and resetPayMap clears it.
     */
    private LinkedHashMap<Long, Long> payMap = new LinkedHashMap<>();
    /**
     * Copy of the view model's max position value, which setPkLayout sets to 1 or 0 and
     * refreshLiveInfo sets to the seat count.
     */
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
            if (anchorAbsent && index == 0) {
                return;
            }

            user.setMute(mute);
        }
    }

    /**
     * Observer of the soundEnabled LiveData; besides showing or hiding the side image, a false
     * value releases local video through releaseLive.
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

    /**
     * Stops the SVGA animation before clearing so no frame is drawn from a cleared entity.
     */
    private void clearSvgaView(SVGAImageView target) {
        target.stopAnimation();
        target.clear();
    }

    /**
     * Needs a logged-in user, whose level is read once when the dialog is built. The second option
     * goes to onRemindClick, the third resends the chat text, the fourth closes. The translate
     * option shows only for a chat from someone else that is not yet translated, only when
     * showCopy is true and the room allows translation; position is the chat row to replace.
     */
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
                            translateChatText(position, liveChat.getText());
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
     * Applies a mute flag to the seat at seatIndex and refreshes the seat views; the refresh runs
     * even when that seat is empty.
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

    /**
     * Undoes adjustForKeyboard by putting the reward layout and the three combo views back at the
     * Y values saved there; until adjustForKeyboard has run those fields hold 0f.
     */
    private void restoreViewPositions(DialogInterface dialog) {
        postRoomChangeEvent();
        binding.rewardLayout.setY(rewardLayoutY);
        binding.comboSvgaFirst.setY(comboFirstY);
        binding.comboSvgaSecond.setY(comboSecondY);
        binding.comboSvgaThird.setY(comboThirdY);
    }

    /**
     * The flag is inverted: a true argument clears reConnect. refreshConnectState passes
     * micEnabled, so the seat shows reconnecting while the connection is not usable.
     */
    private void setGuestReConnect(int index, boolean mute) {
        GuestLiveUser guestLiveUser = guestUsers.get(index);
        if (guestLiveUser != null) {
            guestLiveUser.setReConnect(!mute);
        }
    }

    /**
     * Empties the stream map and releases the SoundPool; it runs on stream completion messages and
     * in onDestroyView.
     */
    private void releaseSounds() {
        seatIndexMap.clear();
        soundPool.release();
    }

    /**
     * Shown to users whose level is too low to remind; OK opens the chat input and Cancel runs
     * onHeaderClick, which opens the camera permission dialog that leads to music.
     */
    private void showRemindLevelDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.live_remind_level_tips));
        dialog.setOkListener(view -> onOpenChatInputClick(view));
        dialog.setCancelListener(view -> onHeaderClick(view));
        dialog.show(getChildFragmentManager(), "live_remind_level_dialog");
    }

    /**
     * Time of the last audience list refresh; 0 lets the next LIVE_AUDIENCE_CHANGE refresh at
     * once.
     */
    private long lastAudienceUpdateTime;

    private void initAudienceAdapter() {
        audienceAdapter = new SimpleAudienceAdapter();
        audienceAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * Shows the server message only when the call failed; success is silent.
     */
    private void showErrorToast(ApiResult result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * Runs once per room entry; applyLiveEntry resets guideChecked. The handler messages are
     * scheduled even when a guide is still pending. The argument is not read.
     */
    private void checkGuideAndShow(Long lockTime) {
        // getLockTime LiveData feeds this method; checkAutoInvite runs only when both guide flags
        // read false.
        if (!guideChecked) {
            NewFunctionRepo newFunctionRepo = new NewFunctionRepo();
            boolean isClickAssistance = newFunctionRepo.getClickSeatGuide();
            boolean clickJoinGuide = newFunctionRepo.getClickJoinGuide();
            if (!isClickAssistance && !clickJoinGuide) {
                checkAutoInvite();
            }
            scheduleHandlerMessages();
            guideChecked = true;
        }
    }

    /**
     * Needs the sgn lane inflated; the payload goes both to the CP view and, converted, to that
     * lane.
     */
    private void handleLiveCp(PayloadWrapper pw) {
        LiveCp liveCp = (LiveCp) pw.getPayload();
        if (sgnNotifyBinding != null && liveCp != null) {
            binding.cpView.enqueue(liveCp);
            sgnNotifyBinding.getRoot().enqueue(liveCp.toNotification());
        }
    }

    /**
     * Shows loading, then handleResult dismisses it or shows the server message.
     */
    private void reportUser(UserBase user, String reason) {
        showDefaultLoading();
        miscViewModel.reportChat2(user.getUid(), reason).observe(this, result -> handleResult(result));
    }

    /**
     * Reads the field once into a local so a change between the check and the call cannot pass an
     * empty URL.
     */
    private void openGameUrl() {
        RoomGamePayload payload = roomGamePayload;
        if (payload != null && !TextUtils.isEmpty(payload.getGameUrl())) {
            PageRouter.openAgreementUrl(this, roomGamePayload.getGameUrl());
        }
    }

    /**
     * Checks only the audio permissions. Without them it opens the permission dialog and returns
     * false, and the caller stops; the dialog has no confirm action, so the seat request must be
     * tapped again after granting.
     */
    private boolean checkLoginOrRedirect() {
        if (PermissionUtils.hasPermissions(activity, PermissionUtils.getAudioPermissions())) {
            return true;
        }
        showPermissionDialog();
        return false;
    }

    /**
     * The horizontal audience list follows the context's layout direction through the isLayoutRTL
     * override.
     */
    private void initTopBar() {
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
     * Joins a seat with position -1 instead of a chosen seat, after the audio permission check
     * passes.
     */
    private void onGuestInviteAction() {
        if (checkLoginOrRedirect()) {
            observeSeatJoin(-1);
        }
    }

    /**
     * Updates the host seat's revenue from a diamond change and redraws seats only when not in PK
     * mode, seat 0 exists, and the new income is higher than the stored one.
     */
    private void handleLiveStatistics(PayloadWrapper pw) {
        LiveStatistics statistics = (LiveStatistics) pw.getPayload();
        if (binding != null && !pkMode && getSelfUser() != null && updateHostRevenue(statistics.getIncome())) {
            refreshSeats();
        }
    }

    /**
     * False while seat positions are stale. updateSeatPoints and updateSeatLayout set it true;
     * handleAudioGift drops gift messages while it is false, so gifts that arrive before layout
     * are neither animated nor put in the chat.
     */
    private boolean giftEnabled = false;

    /**
     * Prepares gift seat points for the camera layer. The listener is removed before it is added
     * so repeated calls leave one registration. The posted check covers a list already laid out,
     * which would fire no further layout change.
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
        currentCamRv.post(new Runnable() {
            @Override
            public void run() {
                if (binding != null && !giftEnabled) {
                    RecyclerView currentCamRv = binding.partyCamLayer.getCurrentCamRv();
                    boolean hasLaidOutItems = hasLaidOutItems(currentCamRv);
                    if (hasLaidOutItems) {
                        updateSeatPoints();
                    }
                }
            }
        });
    }

    /**
     * Opens the game settings dialog for this live id.
     */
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

    /**
     * Creates a new adapter on each call so the banner gets the current user and live ids.
     */
    private void initBanner() {
        binding.banner.setAdapter(new HybridBannerAdapter(getContext(), currentUserId().longValue(), getLiveId()), true);
        binding.banner.setOnBannerListener((data, position) -> onBannerClick(data, position));
    }

    /**
     * Toasts the server message when a camera seat setting fails.
     */
    private void onSeatSettingResult(ApiResult result) {
        if (!result.isSuccess()) {
            showToast(result.getMessage());
        }
    }

    /**
     * Unlike checkGuideAndShow, this sets guideChecked only when both guides are done and schedules
     * no handler messages. The argument is not read.
     */
    private void checkGuideOnResume(Boolean isReady) {
        NewFunctionRepo newFunctionRepo = new NewFunctionRepo();
        boolean isClickAssistance = newFunctionRepo.getClickSeatGuide();
        boolean clickJoinGuide = newFunctionRepo.getClickJoinGuide();
        if (!isClickAssistance && !clickJoinGuide) {
            checkAutoInvite();
            guideChecked = true;
        }
    }

    /**
     * FloatingUtils.addBanner merges the banner into the ordered map, the second banner is given a
     * fresh list of its values, and adjustLayoutParams shows it once the map is not empty.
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
     * Requests the audio permissions; on grant the anchor share dialog opens again, on denial a
     * toast is shown. Used when the chosen share target app is missing.
     */
    private void showKickDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(activity);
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
     * Puts the room's notice HTML into the public chat as a LIVE_NOTIFY_TIPS row; skipped without
     * room config.
     */
    private void sendLiveNotifyTips() {
        AudioConfig detail = getPartyDetail();
        if (detail != null) {
            PayloadWrapper wrapper = new PayloadWrapper();
            AudioNotify audioNotify = new AudioNotify();
            audioNotify.setHtml(detail.getNotify());
            wrapper.setPayloadType(PayloadType.LIVE_NOTIFY_TIPS);
            wrapper.setPayload(audioNotify);
            binding.pubView.enqueue(wrapper);
        }
    }

    private boolean isLiveDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String httpForm = url.replaceAll("^mangolive", "http");
        HttpUrl httpUrl = HttpUrl.parse(httpForm);
        return httpUrl != null && httpUrl.host().equals("live");
    }

    /**
     * Hides the banner and rebuilds its adapter before loadBanners fills it.
     */
    private void refreshBanner() {
        if (binding != null) {
            binding.banner.setVisibility(View.GONE);
            initBanner();
        }
    }

    /**
     * Despite the name, asks for a seat with position -1 after the audio permission check passes.
     */
    private void onLeaveSeatClick() {
        if (checkLoginOrRedirect()) {
            observeSeatJoin(-1);
        }
    }

    /**
     * Applies only the first entry; inviteLocked makes every later call return at once. Pending
     * handler messages are dropped and guideChecked is reset, so the guide check runs again for
     * this room.
     */
    private void applyLiveEntry(LiveEntryData entry) {
        if (inviteLocked) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        guideChecked = false;
        inviteLocked = true;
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

    /**
     * Asks for the camera permissions; on grant the music dialog opens, on denial a toast is
     * shown.
     */
    private void showLeaveConfirmDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(activity);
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
     * Fills the two PK seat maps with keys equal to values; updateSeatSlots later moves seat 0
     * between them.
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

    /**
     * Toasts the server message when the seat count change fails.
     */
    private void showSeatSwitchError(ApiResult result) {
        if (!result.isSuccess()) {
            showToast(result.getMessage());
        }
    }

    /**
     * Observer of getPkRunning; only stores the flag.
     */
    private void setPkRunning(Boolean running) {
        pkRunning = running;
    }

    /**
     * getGameNotifView inflates the game lane stub on first use, so this works before the lane has
     * been shown.
     */
    private void handleLiveNotification(PayloadWrapper pw) {
        LiveNotification liveNotification = (LiveNotification) pw.getPayload();
        getGameNotifView().addNotification(liveNotification);
    }

    /**
     * Audio permission dialog that can be cancelled by tapping outside; it sets no confirm action,
     * only a denial toast.
     */
    private void showPermissionDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(activity);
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
     * Increasing the seat count applies at once; decreasing asks for confirmation first. Both
     * paths refuse with a toast while bannerVisible, and on the decrease path the settings dialog
     * then stays open.
     */
    private void showSeatSettingDialog() {
        // 房间类型 麦位 dialog
        PartySeatSettingDialog dialog = PartySeatSettingDialog.newInstance(seatMode, getLiveId());
        dialog.setListener(new PartySeatSettingDialog.SeatSettingListener() {
            @Override
            public void onSeatIncreased(int seatType) {
                if (bannerVisible) {
                    showToast(getString(R.string.null_cam_1));
                } else {
                    dialog.dismissAllowingStateLoss();
                    setSeatMode(seatType);
                }
            }

            @Override
            public void onSeatDecreased(int seatType) {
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


    /**
     * handleVersionInfo receives the result and posts the toggle event.
     */
    private void loadVersionInfo() {
        miscViewModel.fetchVersionInfo().observe(this, this::handleVersionInfo);
    }

    /**
     * A ViewStub can be inflated once, so this runs once from initViews; the lane starts invisible
     * and a tapped name opens that user's card.
     */
    private void initBulletNotify() {
        if (binding != null) {
            ViewStub viewStub = binding.stubPanel;
            View panel = viewStub.inflate();
            bulletNotifyBinding = ViewstubBulletNotifyBinding.bind(panel);
            View root = bulletNotifyBinding.getRoot();
            root.setVisibility(View.INVISIBLE);
            bulletNotifyBinding.getRoot().setOnActionClickListener((uid) -> showUserCard(uid));
        }
    }
    private boolean shutByHost = false;
    private int lastSeat;

    /**
     * When true, onGuestLiveBoard reapplies payMap PK scores to the rebuilt seats.
     */
    private boolean payMode = false;


    /**
     * Prepares gift seat points for the grid. The layout listener catches later layouts; the
     * posted check handles a grid already laid out, which would fire no layout change. Nothing
     * happens while the grid has no items, zero width or zero bottom, or when points are already
     * known.
     */
    private void setupSeatListLayout() {
        if (binding == null || layoutChangeListener == null) return;
        giftEnabled = false;
        binding.recyclerSeats.removeOnLayoutChangeListener(layoutChangeListener);
        binding.recyclerSeats.addOnLayoutChangeListener(layoutChangeListener);
        binding.recyclerSeats.post(new Runnable() {
            @Override
            public void run() {
                if (binding == null) return;
                RecyclerView.LayoutManager layoutManager = binding.recyclerSeats.getLayoutManager();
                if (giftEnabled || layoutManager == null || layoutManager.getItemCount() == 0
                        || binding.recyclerSeats.getWidth() <= 0 || binding.recyclerSeats.getBottom() <= 0)
                    return;
                updateSeatLayout();
            }
        });
    }

    /**
     * 发送送礼物提示
     */
    private void sendGiftTips() {
        // The row has only a type; pubView draws the tip from PayloadType.LIVE_SEND_GIFT_TIPS.
        PayloadWrapper payloadWrapper = new PayloadWrapper<>();
        payloadWrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_TIPS);
        binding.pubView.enqueue(payloadWrapper);
    }

    /**
     * Field-by-field copy that shares the user object; buildEntryHtml sets HTML on the copy so the
     * payload already queued in the chat keeps its own text.
     */
    private LiveEntry copyLiveEntry(LiveEntry source) {
        LiveEntry copy = new LiveEntry();

        // 复制各个字段
        copy.setUser(source.getUser());
        copy.setStyle(source.getStyle());
        copy.setFansColor(source.getFansColor());
        copy.setHighlight(source.getHighlight());
        copy.setShowFans(source.isShowFans());
        copy.setText(source.getText());
        copy.setTextI18n(source.getTextI18n());

        return copy;
    }

    // 根据类型显示麦位
    private void updatePartyRoomLayout() {
        AudioConfig detail = getPartyDetail();
        if (detail == null) return;
        int type = detail.getPartyRoomType();
        ConstraintLayout.LayoutParams toolbarParams = (ConstraintLayout.LayoutParams) binding.relativeContainer.getLayoutParams();
        boolean isCam = type == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()
                || type == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal();
        setMicLayout(isCam);
        partyRoomType = type;
        if (isCam) {
            binding.recyclerSeats.setVisibility(View.GONE);
            binding.partyCamLayer.setVisibility(View.VISIBLE);
            toolbarParams.topMargin = DensityUtils.dp(425);
            binding.liveEntryAnim.setAnimEnable(true);
            leaVipEntryBinding.getRoot().setAnimEnable(true);
            giftEnabled = false;
            if (camEnabled && isAnchorAbsent()) {
                binding.partyCamLayer.checkCamera();
            }
            if (isAnchorAbsent()) {
                binding.sideImage.setVisibility(View.GONE);
                binding.closeImage.setVisibility(View.VISIBLE);
            }
            binding.partyCamLayer.setCamType(type);
            if (type == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()) {
                binding.partyCamLayer.bindSeat(buildSelfSeat());
            }
            refreshCamData();
        } else {
            binding.recyclerSeats.setVisibility(View.VISIBLE);
            binding.partyCamLayer.setVisibility(View.GONE);
            toolbarParams.topMargin = 0;
        }
    }

    /**
     * Balance failures open the recharge dialog; other failures toast the message from the input
     * dialog.
     */
    private void handleError(ResultCode code, String message) {
        if (code == ResultCode.F_BALANCE) {
            showRechargeDialog();
        } else {
            ToastUtils.showShort(getContext(), message);
        }
    }

    /**
     * Posts ToggleEvent2 true only when a successful response carries version info marked as an
     * update, then shows the version dialog; a failed call or no update posts false.
     */
    private void handleVersionInfo(ApiResult result) {
        if (result.isSuccess()) {
            versionInfo = (VersionInfo) result.getData();
            if (versionInfo == null || !versionInfo.isUpdate()) {
                EventBus.getDefault().post(new ToggleEvent2(false));
                return;
            }
            EventBus.getDefault().post(new ToggleEvent2(true));
            ComponentActivityHelper.INSTANCE.showVersionDialog(versionInfo, new ComponentActivityHelper.Callback2() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            EventBus.getDefault().post(new ToggleEvent2(false));
        }
    }

    /**
     * Observer of the floating window state. The side image is selected when the host or the user
     * shut the mic. When this user hosts, seat 0's mute follows the self-shut flag.
     */
    private void updateShutState(AudioFloating audioFloating) {
        shutByHost = audioFloating.isShutByHost();
        camBusy = audioFloating.isShutBySelf();
        if (shutByHost) {
            binding.sideImage.setSelected(true);
        } else if (camBusy) {
            binding.sideImage.setSelected(true);
        } else {
            binding.sideImage.setSelected(false);
        }
        if (isAnchorAbsent()) {
            setGuestMute(0, camBusy);
        }
    }

    /**
     * Always queued in the sgn lane when present; the public chat entry is added only when the
     * guarded host is this room's host, and the wrapper's payload is swapped for the notification
     * first.
     */
    private void onLiveGuard(PayloadWrapper payloadWrapper) {
        LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        if (sgnNotifyBinding != null) {
            sgnNotifyBinding.getRoot().enqueue(liveGuard.toLiveNotification());
        }
        if (liveGuard.getHostUser() != null && liveGuard.getHostUser().getUid() == currentUserId().longValue()) {
            payloadWrapper.setPayload(liveGuard.toLiveNotification());
            binding.pubView.enqueue(payloadWrapper);
        }
    }

    /**
     * Rebuilds seat occupants from a full LIVE_RTC_BOARD snapshot and then refreshes everything
     * that depends on seats.
     */
    private void onGuestLiveBoard(PayloadWrapper payloadWrapper) {
        GuestLiveBoard board = (GuestLiveBoard) payloadWrapper.getPayload();
        // Boards can arrive out of order; equal times still pass so a repeat of the newest board
        // is applied.
        if (payloadWrapper.getTime() < lastRevenueTime) return;
        lastRevenueTime = payloadWrapper.getTime();

        // A board without a user list is ignored, unlike an empty list, which clears the seats.
        List<GuestLiveUser> boardUsers = board.getUsers();
        if (boardUsers == null) return;

        LinkedHashMap<Integer, GuestLiveUser> updatedUsers = new LinkedHashMap<>();
        // An empty board clears seats 1 and up through initSeats and keeps seat 0 but marks the
        // host offline.
        if (boardUsers.isEmpty()) {
            initSeats();
            GuestLiveUser self = getSelfUser();
            if (self != null) {
                self.setOffline(true);
            }
        } else {
            // Indexes the board by seat position; a later user with the same position replaces an
            // earlier one.
            for (GuestLiveUser card : boardUsers) {
                updatedUsers.put(card.getPosition(), card);
            }

            GuestLiveUser self = getSelfUser();
            if (self != null) {
                // The host is online only when the board has someone at position 0.
                self.setOffline(!updatedUsers.containsKey(0));
            }

            // Values are replaced with put on keys that already exist, so the map's insertion
            // order and the iteration stay intact.
            for (int position : guestUsers.keySet()) {
                GuestLiveUser current = guestUsers.get(position);
                if (current == null) {
                    // Scans the board for the user at this position; when found, that object is
                    // adopted as the seat's occupant with local mute, PK and seat mode applied.
                    for (GuestLiveUser user : updatedUsers.values()) {
                        if (updatedUsers.containsKey(position) && position == user.getPosition()) {
                            if (position == 0) {
                                user.setOffline(false);
                                if (isAnchorAbsent()) {
                                    user.setMute(camBusy);
                                }
                            } else {
                                user.setMute(muteSeats.contains(position));
                            }
                            user.setPk(pkMode);
                            user.setSeatMode(seatMode);
                            guestUsers.put(position, user);
                        }
                    }
                } else if (updatedUsers.containsKey(position)) {
                    // Seat stays occupied: the existing object is updated in place so per-user
                    // view state is kept, then guestTimeMap is pruned for a changed occupant.
                    GuestLiveUser updated = updatedUsers.get(position);
                    if (updated != null) {
                        if (position == 0) {
                            current.setOffline(false);
                            if (isAnchorAbsent()) {
                                current.setMute(camBusy);
                            }
                        } else {
                            current.setMute(muteSeats.contains(position));
                        }
                        current.setPk(pkMode);
                        current.setSeatMode(seatMode);
                        current.update(updated);
                        removeStaleSeatUser(position, updated.getUid());
                    }
                } else {
                    // Seat left: positions other than 0 become empty, and removeStaleSeatUser gets
                    // uid 0 to drop the seat's time entry. Example: seats {0: host, 2: A} with a
                    // board of {0: host, 1: B} leave seat 2 empty and give seat 1 to B.
                    if (position != 0) {
                        guestUsers.put(position, null);
                    }
                    removeStaleSeatUser(position, 0L);
                }
            }
        }

        // The view model gets the new seat maps before views refresh, so dialogs built from it see
        // the same occupants.
        syncGuestSeats();
        if (payMode) {
            applyPkRevenue(payMap);
        }
        refreshSeats();
        // Only viewers find their own seat again, update the status badge, and hang up when a seat
        // is selected but the seated flag is false.
        if (!isAnchorAbsent()) {
            updateSelfSeat();

            updateMicIndicator();
            if (selectedSeat != -1 && !inviteSent) {
                hangUpGuest();
            }
        }
    }

    /**
     * Skipped when the app config disables the share message or no room config exists.
     */
    private void sendProportionTips() {
        if (new AppConfsRepo().getConfs().isDisableBeanShare()) return;
        AudioConfig party = getPartyDetail();
        if (party != null) {
            PayloadWrapper wrapper = new PayloadWrapper<>();
            AudioProportion proportion = new AudioProportion();
            proportion.setProportion(party.getProportion());
            wrapper.setPayloadType(PayloadType.LIVE_PROPORTION_TIPS);
            wrapper.setPayload(proportion);
            binding.pubView.enqueue(wrapper);
        }
    }

    /**
     * Room filter for incoming messages: currentUserId is this room's host uid, so messages for
     * other rooms are dropped.
     */
    private boolean isAnchorPayload(PayloadWrapper wrapper) {
        return wrapper.getAnchorUid() == currentUserId().longValue();
    }

    // 刷新四人或九人数据
    private void refreshCamData() {
        AudioConfig partyDetail = getPartyDetail();
        if (partyDetail == null) return;
        int type = partyDetail.getPartyRoomType();
        if (type == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal() || type == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
            binding.partyCamLayer.setCamData(buildPartySeats());
            scrollCamToTop();
        }
    }

    /**
     * Passes no chat and -1 so the card has no resend or translate options.
     */
    private void showUserCard(UserBase user) {
        showLiveRemindDialog(user, null, false, -1);
    }

    /**
     * A toast is shown only when the host mutes; the side image stays selected while either the
     * host or the user has the mic shut.
     */
    private void onSeatMute(PayloadWrapper payloadWrapper) {
        SeatMute seatMute = (SeatMute) payloadWrapper.getPayload();
        if (seatMute.isMute()) {
            replaceToast(getString(2131755118));
        }
        shutByHost = seatMute.isMute();
        if (shutByHost) {
            binding.sideImage.setSelected(true);
        } else if (camBusy) {
            binding.sideImage.setSelected(true);
        } else {
            binding.sideImage.setSelected(false);
        }
    }

    /**
     * Resets the RTC engine state before this screen routes to another room; nothing happens
     * without an engine.
     */
    private void stopAudioPlayer() {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().resetState();
        }
    }

    /**
     * 发送文字tips
     */
    private void sendTextTips() {
        PayloadWrapper payloadWrapper = new PayloadWrapper<>();
        payloadWrapper.setPayloadType(PayloadType.LIVE_SEND_TEXT_TIPS);
        binding.pubView.enqueue(payloadWrapper);
    }


    /**
     * Hides the frame, destroys and drops the web view so initDiamondWebView can build a fresh
     * one, and clears currentUrl so the client no longer matches the old page.
     */
    private void clearWebView() {
        if (binding != null) binding.frameContainer.setVisibility(View.GONE);
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        currentUrl = null;
    }

    /**
     * Computes gift target points for the camera layer. The center x is the left edge of a 64dp
     * box centered across the screen; the y is 46dp below the camera layer. Example: 1080px wide
     * at 3x density gives (1080 - 192) / 2 = 444px. The listener is removed so this runs once per
     * layout request.
     */
    private void updateSeatPoints() {
        if (binding == null) return;
        int screenWidth = ScreenUtils2.screenWidth(getContext());
        int width = (screenWidth - DensityUtils.dp(64)) / 2;
        PointF centerPoint = new PointF(width, binding.partyCamLayer.getBottom() + DensityUtils.dp(46));
        binding.seatGiftLayout.setCenterPoint(centerPoint);
        seatPoints.clear();
        for (Integer position : guestUsers.keySet()) {
            seatPoints.put(position, getSeatPosition(position));
        }
        binding.seatGiftLayout.setSeatPoint(seatPoints);
        giftEnabled = true;
        ViewGroup camRv = binding.partyCamLayer.getCurrentCamRv();
        if (camRv != null) {
            if (camLayoutChangeListener != null) {
                camRv.removeOnLayoutChangeListener(camLayoutChangeListener);
            }
        }
        showSeatGuide();
    }

    /**
     * Observer of getMicEnabled; the side image is selected while the host or the user has the mic
     * shut.
     */
    private void updateShutBySelf(Boolean shut) {
        camBusy = shut;
        if (shutByHost) {
            binding.sideImage.setSelected(true);
        } else if (camBusy) {
            binding.sideImage.setSelected(true);
        } else {
            binding.sideImage.setSelected(false);
        }
    }

    /**
     * Seat flags are applied on each status. The local payload variable holds the maximum
     * position, not a room type. The layout is rebuilt only when that maximum differs from
     * seatMode: camera rooms switch camera type from the payload's room type, others update the
     * view model and rebuild the grid.
     */
    private void onSeatStatus(PayloadWrapper payloadWrapper) {
        SeatStatus seatStatus = (SeatStatus) payloadWrapper.getPayload();
        int partyRoomType = seatStatus.getMaxPosition();
        updateSeats(seatStatus.getRtcStatusList());
        if (seatMode == partyRoomType) return;
        seatMode = partyRoomType;
        if (isFourOrNineCam()) {
            setCamType(seatStatus.getPartyRoomType());
        } else {
            audioViewModel.updateSeatMode(seatMode);
            initSeatList();
        }
    }

    /**
     * Ends the surface transition with no follow-up, unlike observeSeatInfo, which resumes the
     * seat's video.
     */
    private void observeSeatLayout() {
        SurfaceTransition.endTransition(binding.overlayFrame, binding.roundContainer, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 分享主播
     */
    private void shareAnchor() {
        ShareAnchorInfo shareAnchorInfo = new ShareAnchorInfo();
        shareAnchorInfo.setContent(ShareHelper.getFormattedMessage(getUserName(), getUserShortId()));
        shareAnchorInfo.setCover(getCoverUrl());
        shareAnchorInfo.setMangoId(getUserShortId());
        shareAnchorInfo.setName(getUserName());
        shareAnchorInfo.setType("live");
        shareAnchorInfo.setLinkValue("mangolive://live?tid=" + currentUserId());
        shareAnchorInfo.setLink(PageRouter.appendHostParams(BaseUrlManager.getH5BaseUrl() + "/modules/downloadPage/index.html", currentUserId(), getUserShortId(), getUserName(), getAvatarUrl(), getCoverUrl()));
        ShareDialog shareDialog = new ShareDialog(platform -> shareAnchor(shareAnchorInfo, platform));
        shareDialog.show(getChildFragmentManager(), "shareDialog");
    }

    /**
     * UiHandler calls this to postpone prompts while the gift or input dialog is on screen; a
     * dialog that is added but not visible does not count.
     */
    public static boolean isFragmentVisible(Fragment parent, String tag) {
        Fragment fragment = parent.getChildFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && fragment.isVisible();
    }

    /**
     * Sliding away hides the listed views and the badge and calls onHide; clearing the slide
     * restores them and calls onRoomChanged. The slide direction follows the layout direction.
     */
    private void setupSlideLayout() {
        binding.getRoot().setOnSlideListener(new ClearScreenLayout.OnSlideListener() {
            @Override
            public void onSlide() {
                if (listener != null) listener.onHide();
                binding.getRoot().resetSlide();
                binding.svgaBadge.setVisibility(View.GONE);
            }

            @Override
            public void onCleared() {
                if (listener != null) listener.onRoomChanged();
                binding.getRoot().restoreSlide();
                binding.svgaBadge.setVisibility(View.VISIBLE);
            }
        });

        // 设置滑动方向（根据布局方向设置）
        boolean isRTL = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRTL) {
            binding.getRoot().setSlideDirection(ClearScreenLayout.SlideDirection.LEFT);
        } else {
            binding.getRoot().setSlideDirection(ClearScreenLayout.SlideDirection.RIGHT);
        }

        // 配置随滑动隐藏/显示的视图
        binding.getRoot().setSlideViews(new View[]{
                binding.linearLayout,
                binding.controlBar,
                binding.rankBar,
                binding.countText,
                binding.rightBar,
                binding.leftBar,
                binding.sideBar,
                binding.bottomPanel,
                binding.rewardLayout,
                binding.svgaCrown,
                binding.svgaFlower,
                binding.svgaRing,
                binding.toolBar,
                binding.relativeContainer,
                binding.bottomConstraint,
                binding.banner,
                binding.topConstraint,
                binding.frameContainer,
                binding.bannerSecond,
                binding.seatGiftLayout,
                binding.musicFloating,
                binding.liveAnimLayer,
                binding.footerBar,
                binding.liveEntryAnim,
                binding.constraintContainer
        });
    }

    /**
     * On failure toasts the message and posts SuccessEvent(true); success posts nothing.
     */
    private void handleResultError(ApiResult result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
            EventBus.getDefault().post(new SuccessEvent(true));
        }
    }

    /**
     * remindCount is the user's level: above 15 opens the input dialog addressed to the user,
     * otherwise a level tip. Example: level 15 gets the tip, level 16 the input.
     */
    private void onRemindClick(LiveRemindDialog dialog, int remindCount, UserBase user, View v) {
        dialog.dismissAllowingStateLoss();
        if (remindCount > 15) {
            showInputDialog(user);
        } else {
            showRemindLevelDialog();
        }
    }

    /**
     * States other than success and failure keep the last camEnabled value; the badge is refreshed
     * either way.
     */
    private void onImStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
                camEnabled = true;
                break;
            case CONNECT_FAIL:
                camEnabled = false;
                break;
            default:
                break;
        }
        updateMicIndicator();
    }

    /**
     * Ends the surface transition and then resumes the preview for the uid handed back through
     * updateCountdown.
     */
    private void observeSeatInfo() {
        SurfaceTransition.endTransition(binding.overlayFrame, binding.roundContainer, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                return updateCountdown(aLong);
            }
        });
    }

    /**
     * 显示声音设置对话框
     */
    private void showSoundSetting() {
        SoundSettingDialog soundSettingDialog = SoundSettingDialog.newInstance();
        soundSettingDialog.show(getChildFragmentManager(), "SoundSettingDialog");
    }

    /**
     * Closes the dialog fragments held by this fragment's child manager.
     */
    private void dismissAllDialogs() {
        DialogUtils.dismissDialogFragments(getChildFragmentManager());
    }

    /**
     * Routes the listed views to onClick; the music float opens its controls, the emoji view ends
     * the transition and resumes that uid's preview, and the close view switches the camera when
     * an engine exists.
     */
    private void setClickListeners() {
        binding.sideImage.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.rankImage.setOnClickListener(this);
        binding.svgaGift.setOnClickListener(this);
        binding.svgaBadge.setOnClickListener(this);
        binding.svgaEffect.setOnClickListener(this);
        binding.micImage.setOnClickListener(this);
        binding.giftImage.setOnClickListener(this);
        binding.cameraImage.setOnClickListener(this);
        binding.topConstraint.setOnClickListener(this);
        binding.musicFloating.setOnActionListener(new MusicFloatingView.OnActionListener() {
            @Override
            public void onAction() {
                showMusicControl();
            }
        });

        binding.topConstraint.setOnClickListener(this);


        binding.emojiImage.setOnClickListener(new View.OnClickListener() {
            private Unit applyCountdown(Long countdown) {
                binding.partyCamLayer.resumePreview(countdown);
                return Unit.INSTANCE;
            }

            @Override
            public void onClick(View v) {
                SurfaceTransition.endTransition(binding.overlayFrame, binding.roundContainer, new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long aLong) {
                        return applyCountdown(aLong);
                    }
                });
            }
        });
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RtcEngineManager.isInitialized()) {
                    RtcEngineManager.getInstance().switchCamera();
                }
            }
        });
    }
    private boolean luckyBagShown = false;

    /**
     * Observer of getMaxPositionValue; only stores the value.
     */
    private void setSortMode(Integer mode) {
        seatStage = mode;
    }

    /**
     * The countdown starts only on the first board after entry, because startPkCountdown sets
     * pkMode. A non-empty rank list replaces payMap and updates guest PK revenue before the board
     * view is updated.
     */
    private void onPkBoard(PayloadWrapper wrapper){
        PartyPkBoard board = (PartyPkBoard) wrapper.getPayload();
        partyPkBoard = board;
        if (board == null) return;
        if (!pkMode && liveEntryData != null){
            startPkCountdown(board.getCountdownSeconds());
        }
        Logger.logWarn("AudioFragment", "onPkBoard");
        List<PartyPkBoard.PkUser> rankList = board.getUserList();
        if (rankList != null && !rankList.isEmpty()){
            // builds score snapshot by uid
            LinkedHashMap<Long, Long> snapshot = new LinkedHashMap<>();
            for (PartyPkBoard.PkUser item : rankList){
                snapshot.put(item.getUuid(), item.getScore());
            }
            payMap = snapshot;
            applyPkRevenue(snapshot);
        }
        binding.partyPkBoard.updateFromBoard(board);
    }

    /**
     * Sets the PK flag on each seated guest and redraws; empty seats are skipped and an empty map
     * does nothing.
     */
    private void setAllGuestsPk(boolean enabled){
        if (guestUsers.isEmpty()) return;
        for (GuestLiveUser guestLiveUser : guestUsers.values()){
            if (guestLiveUser == null) continue;
            guestLiveUser.setPk(enabled);
        }
        refreshSeats();
    }

    /**
     * pkMode drops at once so later boards can start a new countdown. After 8 seconds the board
     * shows the start layout for the host or a manager, the end layout otherwise, and PK scores
     * are cleared. Guests keep the PK flag while battle mode stays on.
     */
    private void onPkEnd(PayloadWrapper wrapper){
        PartyPkEnd end = (PartyPkEnd) wrapper.getPayload();
        partyPkBoard = null;
        if (end == null) return;
        Logger.logWarn("AudioFragment", "onPkEnd");
        pkMode = false;
        binding.partyPkResult.showResult(end);
        ThreadManager.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAnchorAbsent()){
                    binding.partyPkBoard.showStartLayout();
                }else if (guestOnly){
                    binding.partyPkBoard.showStartLayout();
                }else{
                    binding.partyPkBoard.showEndLayout();
                }
                resetPayMap();
            }
        }, 8000L);
        setAllGuestsPk(audioConfig.getBattleOn() == 1);
    }

    /**
     * Fades the room's overlays; showInputDialog sets 0 while the input is open and 1 when it is
     * destroyed.
     */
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

    /**
     * Bottom bar Y after the input closes: visible frame height minus the container height minus
     * 15dp. Example: 2200 - 300 - 45 = 1855px. It is 0 when binding is missing, and the caller
     * then falls back to the saved Y.
     */
    private float getPanelOffset(){
        if (binding == null) return 0;
        return bottomOffset - (binding.relativeContainer.getHeight()) - DensityUtils.dp2px(15);
    }

    /**
     * commitNowAllowingStateLoss finishes the removal before show adds a new dialog with the same
     * tag.
     */
    private void replaceToast(String message) {
        // Replace any existing ToastDialog to prevent duplicate dialog Fragment registration crash
        FragmentManager fm = getChildFragmentManager();
        Fragment existing = fm.findFragmentByTag("ToastDialog");
        if (existing != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(existing);
            ft.commitNowAllowingStateLoss();
        }
        ToastDialog.newInstance(message).show(getChildFragmentManager(), "ToastDialog");
    }

    /**
     * Second observer of getMicEnabled; copies the flag onto seat 0 when hosting, or onto the
     * user's own non-host seat when seated.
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
     * The argument is not read; message 7 makes UiHandler open the first-charge page once no gift
     * or input dialog is visible.
     */
    private void scheduleSeatUpdate(Boolean mute) {
        handler.sendEmptyMessage(7);
    }

    /**
     * On stream completion releases the sound pool; camera rooms also recheck the camera.
     */
    private void onRoomRefresh(PayloadWrapper payload) {
        releaseSounds();
        if (isFourOrNineCam()){
            if (binding != null) binding.partyCamLayer.checkCamera();
        }
    }

    /**
     * Clears per-room visuals for a room switch: combo SVGAs, title, audience list, notification
     * lanes, web view, chat, entry animations, gift targets, PK board, banners, game entry and
     * camera layer.
     */
    private void resetViews() {
        clearSvgaView(binding.svgaCrown);
        clearSvgaView(binding.svgaFlower);
        clearSvgaView(binding.svgaRing);
        binding.titleText.setText(2131756441);
        audienceAdapter.setNewData(new ArrayList<>());
        if (lvnNotifyBinding != null) lvnNotifyBinding.getRoot().destroy();
        if (sgnNotifyBinding != null) sgnNotifyBinding.getRoot().release();
        if (thirdLineNotifyBinding != null) thirdLineNotifyBinding.getRoot().release();
        if (gameNotifyBinding != null) gameNotifyBinding.getRoot().releaseResources();
        if (binding != null) {
            binding.rewardLayout.release();
            clearWebView();
        }
        if (leaVipEntryBinding != null) leaVipEntryBinding.getRoot().reset();
        if (binding != null) {
            binding.pubView.clearAll();
            binding.liveEntryAnim.release();
            binding.liveAnimLayer.releaseViews();
        }
        if (binding != null) binding.seatGiftLayout.release();
        if (binding != null) {
            binding.partyPkBoard.resetScores();
            binding.partyPkResult.stopAnimations();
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

    /**
     * The argument from the input dialog's emoji listener goes through as the first argument. The
     * host sends from seat 0, viewers from their own seat, or -1 when not seated.
     */
    private void sendEmoji(long liveId) {
        int from = isAnchorAbsent() ? 0 : selectedSeat;
        audioEmojiViewModel.sendEmoji(liveId, currentUserId(), from).observe(this, this::handleResultError);
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0; a cache of 20 keeps swiped
     * pages from being rebound.
     */
    private void initSecondBanner() {
        ((RecyclerView) binding.bannerSecond.getViewPager2().getChildAt(0)).setItemViewCacheSize(20);
        binding.bannerSecond.setAdapter(new DynamicHybridBannerAdapter(getContext(), currentUserId(), getLiveId()), false);
        binding.bannerSecond.isAutoLoop(true);
        binding.bannerSecond.setOnBannerListener(this::onBannerClick);
    }

    /**
     * Sends the original chat text again to this room as the current user.
     */
    private void onRemindChatClick(LiveRemindDialog dialog, LiveChat chat, UserBase user, View view) {
        dialog.dismissAllowingStateLoss();
        if (chat != null) {
            sendRoomMessage(user, chat.getText());
        }
    }

    /**
     * Opens the daily check-in page with user and live ids added.
     */
    private void openCheckinPage() {
        String url = BaseUrlManager.getH5BaseUrl() + "/modules/checkin/index.html?tb=daily";
        PageRouter.showNavigationDialog(activity, this, url, currentUserId(), getLiveId());
    }

    /**
     * Applies host entry data without the inviteLocked gate, without clearing handler messages and
     * without host state, gift id, notice tips or diamond chest. The layout is set before
     * syncSoundMute.
     */
    private void bindEntryData(LiveEntryData data) {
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

    /**
     * The visible display frame excludes areas covered by system bars and the keyboard, so this
     * height shrinks while the keyboard is open.
     */
    private void updateScreenHeight() {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        bottomOffset = rect.height();
    }

    /**
     * Same measurement as updateScreenHeight, returned instead of stored.
     */
    private int getScreenHeight() {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * Only runs while seated. Scans seats for the logged-in uid, stores that position locally and
     * in AudioBroadcasterManager, and reapplies self-mute to it unless it is the host seat; with
     * duplicate uids the last seat wins.
     */
    private void updateSelfSeat() {
        if (!inviteSent || guestUsers.isEmpty()) return;

        for (GuestLiveUser gUser : guestUsers.values()) {
            if (gUser != null) {
                User user = UserManager.getInstance().getUser();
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

    /**
     * false without a context or resources.
     */
    private boolean isLayoutRtl(){
        Context context = getContext();
        if (context != null){
            Resources resources = context.getResources();
            if (resources == null) return false;
            return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return false;
    }

    private void showSuperCarDialog() {
        SuperCarToggleDialog dialog = SuperCarToggleDialog.newInstance();
        dialog.show(getChildFragmentManager(), "SuperCarToggleDialog");
    }

    /**
     * One decoded SVGA entity feeds two drawables so both gift buttons play the same animation;
     * the callback checks binding because the load finishes later.
     */
    private void loadGiftButtonAnim() {
        MangoGlide.with(this).asSvga().override(375).load("file:///android_asset/svga/gift_button.svga")
                .error(2131166386).into(new ImageViewTarget<SVGAVideoEntity>(binding.giftSvga) {
            @Override
            protected void setResource(@Nullable SVGAVideoEntity entity) {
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

    /**
     * Only a shown bag adds a banner; a hidden bag leaves an existing banner in place.
     */
    private void onLuckyBagPayload(PayloadWrapper wrapper) {
        LuckyBag luckyBag = (LuckyBag) wrapper.getPayload();
        if (luckyBag != null && binding != null) {
            luckyBagShown = luckyBag.getShow();
            DynamicBanner dynamicBanner = new DynamicBanner(luckyBag.getUrl(), luckyBag.getExpireTime(),
                    luckyBag.getCountDownSecond());
            if (luckyBagShown) {
                FloatingUtils.addBanner(dynamicBanner, dynamicBanners);
                binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
                adjustLayoutParams(bannerVisible);
            }
        }
    }

    // renders the user's nameplate into a bitmap off the main thread and caches it
    private static void generateNameplate(LiveUser user, Bitmap background) {
        ThreadManager.getInstance().executeAsync(() -> {
            Context context = MangoApplication.getInstance().getApplicationContext();
            NameplateViewBinding viewBinding = NameplateViewBinding.inflate(LayoutInflater.from(context), null, false);
            viewBinding.nameplateText.setBackground(BitmapUtils2.toDrawable(context, background));
            viewBinding.nameplateText.setText(user.getFansGroup().getNameplate());
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            viewBinding.getRoot().measure(measureSpec, measureSpec);
            if (Build.VERSION.SDK_INT < 23) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(measureSpec, measureSpec);
                viewBinding.getRoot().setLayoutParams(params);
            }
            Bitmap rendered = BadgeManager.getInstance().snapshotView(viewBinding.getRoot(), viewBinding.getRoot().getMeasuredWidth(), viewBinding.getRoot().getMeasuredHeight());
            if (rendered != null) {
                try {
                    ImageCache.getInstance().put(rendered, BadgeManager.getInstance().getFansNameplateKey(user));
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
     * The help dialog's action opens the VIP page.
     */
    private void showSuperMangoHelp() {
        SuperMangoHelpDialog dialog = SuperMangoHelpDialog.newInstance();
        dialog.setListener(() -> onVipClick(null));
        dialog.show(getChildFragmentManager(), "superMangoHelpDialog");
    }

    /**
     * The handler uses the looper of the thread that runs initView; applyLiveEntry and resetRoom
     * clear its messages, so it must exist before entry data arrives.
     */
    private void initHandler() {
        handler = new UiHandler(this);
    }

    /**
     * Clears the picked gift and its count and hides the combo before opening the gift dialog for
     * the room host.
     */
    private void onLiveGiftTarget() {
        resetGiftState();
        giftViewModel.setComboShowing(Boolean.FALSE);
        showGiftDialog("live", currentUserId());
    }

    /**
     * Marks the user as invited in the view model and shows an invite card built from the
     * inviter's avatar and name; showInviteDialog skips it when already seated or blocked.
     */
    private void onPartyInvite(PayloadWrapper wrapper) {
        PartyInvite invite = (PartyInvite) wrapper.getPayload();
        if (invite != null) {
            LiveUser inviter = invite.getUser();
            if (inviter != null) {
                audioViewModel.setInvited(true);
                UserBase user = new UserBase();
                user.setAvatar(inviter.getAvatar());
                user.setName(inviter.getName());
                showInviteDialog(user);
            }
        }
    }

    // renders the user's special id badge into a bitmap off the main thread and caches it
    private static void generateSpecialId(LiveUser user, Bitmap background) {
        ThreadManager.getInstance().executeAsync(() -> {
            SpecialId specialId = user.getSpecialId();
            if (specialId == null) {
                return;
            }
            Context context = MangoApplication.getInstance().getApplicationContext();
            SpecialidViewBinding viewBinding = SpecialidViewBinding.inflate(LayoutInflater.from(context), null, false);
            viewBinding.specialIdText.setBackground(BitmapUtils2.toDrawable(context, background));
            viewBinding.specialIdText.setText(specialId.getDisplayCode());
            viewBinding.specialIdText.setTextColor(Color.parseColor(specialId.getColor()));
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            viewBinding.getRoot().measure(measureSpec, measureSpec);
            if (Build.VERSION.SDK_INT < 23) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(measureSpec, measureSpec);
                viewBinding.getRoot().setLayoutParams(params);
            }
            Bitmap rendered = BadgeManager.getInstance().snapshotView(viewBinding.getRoot(), viewBinding.getRoot().getMeasuredWidth(), viewBinding.getRoot().getMeasuredHeight());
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
     * Builds seat 0 from the logged-in user when this user hosts, else from the anchor's user
     * data, and marks it offline until a board or video event says otherwise. guestTimeMap gets
     * the host uid, 0 when the user data is missing.
     */
    private void addHostGuest() {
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
        guestTimeMap.put(0, host.getUid());
        guestUsers.put(0, host);
    }

    /**
     * Hides the gift panel flag in the gift view model.
     */
    private void onViewClick(View view) {
        handleViewClick();
    }

    /**
     * Delays: VIP tip after 3s for users without a VIP level, text tip after 15s, gift tip after
     * 25s, follow reminder after 30s. Message numbers match the UiHandler switch.
     */
    private void scheduleHandlerMessages() {
        handler.sendEmptyMessageDelayed(1, 25000L);
        handler.sendEmptyMessageDelayed(2, 15000L);
        handler.sendEmptyMessageDelayed(3, 30000L);
        if (UserManager.getInstance().getUser().getVipLevelEnum() == null) {
            handler.sendEmptyMessageDelayed(4, 3000L);
        }
    }

    /**
     * Inflates the lucky box stub once and hides it until a lucky gift arrives.
     */
    private void inflateLuckyBox() {
        if (binding != null) {
            luckyBoxAnimBinding = ViewstubLuckyBoxAnimBinding.bind(binding.luckyBoxStub.inflate());
            luckyBoxAnimBinding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Opens the profile card for the uid.
     */
    private void updateLiveState(long uid) {
        showUserCard(uid);
    }

    /**
     * Latest audience count from the room or audience messages.
     */
    private long audienceCount;

    /**
     * Quick-send count from the gift view model, also written into the picked gift.
     */
    private long quickCount;

    private boolean partyPkOn = false;

    private boolean hasLuckyBag = false;

    private boolean isShowMoreDialog = false;

    /**
     * Redraws seats when run, but only while the view exists and the fragment is added.
     */
    private final Runnable delayedTaskRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && isAdded()) {
                handleDelayedTask();
            }
        }
    };

    /**
     * Types 0 and BANNER_IMAGE become image pages, BANNER_WEB_VIEW a web page, other types are
     * skipped. The cache matches the banner count. With no banners the view turns INVISIBLE, so it
     * keeps its space.
     */
    private void loadBanners() {
        refreshBanner();
        banners = liveEntryData.getBanners(); //获取banner列表

        if (banners != null && !banners.isEmpty()) {
            ((RecyclerView) binding.banner.getViewPager2().getChildAt(0)).setItemViewCacheSize(banners.size());

            List<BannerItem> datas = new ArrayList<>();

            for (Banner banner : banners) {
                if (banner.getType() == Banner.BANNER_IMAGE || banner.getType() == 0) {
                    datas.add(new BannerItem(BannerItem.BannerType.HYBRID_BANNER_IMAGE, banner.getImgUrl()));
                } else if (banner.getType() == Banner.BANNER_WEB_VIEW) {
                    datas.add(new BannerItem(BannerItem.BannerType.HYBRID_BANNER_WEB_VIEW, banner.getImgUrl()));
                }
            }
            binding.banner.setVisibility(View.VISIBLE);
            binding.banner.setDatas(datas); //填入bannner
            binding.banner.start();
        } else {
            binding.banner.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the music float after the next layout pass, checking binding again because the
     * fragment may have lost its view by then.
     */
    private void startMusicFloating() {
        if (binding != null) {
            binding.musicFloating.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (binding != null) {
                                binding.musicFloating.start();
                            }
                        }
                    });
        }
    }

    /**
     * Observer of speakerStatus: turns local video on or off in the engine, rechecks the camera
     * when on, and shows the camera switch button only while on.
     */
    private void updateMicControl(Boolean isEnabled) {
        if (binding == null) {
            return;
        }
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().enableLocalVideo(isEnabled);
            if (isEnabled) {
                binding.partyCamLayer.checkCamera();
            }
        }
        binding.closeImage.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the camera permission dialog that leads to music.
     */
    private void onHeaderClick(View v) {
        showLeaveConfirmDialog();
    }

    /**
     * Opens the 4v4 rules page at 350 high with the live id added.
     */
    private void showRuleDialog() {
        String ruleUrl = BaseUrlManager.getH5BaseUrl() + "/modules/rules/rule-4v4.html?width=375&height=480";
        ruleUrl = PageRouter.appendLiveParams(ruleUrl, getLiveId());
        final NavigationWebViewDialog navigationWebViewDialog =
                NavigationWebViewDialog.newInstanceWithHeight(
                        ruleUrl, currentUserId(), getLiveId(), 350);
        navigationWebViewDialog.show(getChildFragmentManager(), "NavigationWebViewDialog");
    }

    /**
     * One game shows its image in the effect view and a tap opens that game; several games show
     * the play animation and a tap opens the game panel.
     */
    private void updateGames() {
        games = (ArrayList<Game>) liveEntryData.getGames();
        if (games != null && !games.isEmpty()) {
            binding.svgaEffect.setVisibility(View.VISIBLE);
            if (games.size() == 1) {
                loadAvatar(games.get(0).getImgUrl());
            } else {
                loadSvgaBackground();
            }
        } else {
            binding.svgaEffect.setVisibility(View.GONE);
        }
    }

    /**
     * The host sees the unread badge on badgeImage, viewers on shareImage.
     */
    private void updateUnreadBadge(int unreadCount) {
        if (isAnchorAbsent()) {
            binding.badgeImage.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            binding.shareImage.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Adds the entry's chest list to the dynamic banner map; without chests the existing map
     * contents stay.
     */
    private void loadDynamicBanners() {
        initSecondBanner();
        List<DiamondChest> chestList = liveEntryData.getDynamicBannerList();
        if (chestList != null && !chestList.isEmpty()) {
            FloatingUtils.addChests(chestList, dynamicBanners);
            binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
        }
    }

    /**
     * Adds the fans nameplate image, found by its cache key, before the name. When not cached yet,
     * postNameplateEvent is called with "club"; onNameplate handles LiveUserEvent under the same
     * name and renders the image into the cache.
     */
    private void appendUserAvatar(LiveUser liveUser, StringBuilder buffer) {
        String badgeUrl = BadgeManager.getInstance().getFansNameplateKey(liveUser);
        if (!TextUtils.isEmpty(badgeUrl)) {
            buffer.append("<img src='");
            buffer.append(badgeUrl);
            buffer.append("'/>");
            buffer.append("&nbsp;");
            // 缓存中没有时预先加载
            if (ImageCache.getInstance().load(badgeUrl) == null) {
                AnalyticsUtils.postNameplateEvent("club", badgeUrl, liveUser);
            }
        }
    }

    /**
     * Observer of the gift view model's gift id LiveData; the value is stored as the quick count.
     */
    private void setQuickCount(Long count) {
        quickCount = count;
        if (gift != null) {
            gift.setQuickCount(count);
        }
    }

    // 派对PK ========================================================

    private void handlePartyPkSetting(PayloadWrapper wrapper) {
        PartyPkSetting partyPkSetting = (PartyPkSetting) wrapper.getPayload();
        partyPkOn = partyPkSetting.getBattleOn() == 1;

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
        UnreadCountLiveData.getInstance().observe(this, unreadCount -> updateUnreadBadge((int) unreadCount));
        IMStateLiveData.getInstance().observe(this, this::onImStateChanged);
        AudioRtcConnectionStateLiveData.getInstance().observe(this, this::onRtcStateChanged);
        if (isAnchorAbsent()) {
            MediaStateLiveData.getInstance().observe(this, this::updatePlayState);
        }
    }

    /**
     * The dialog cannot be dismissed by outside touch; OK fetches version info again, which may
     * open the update dialog.
     */
    private void showVersionUpdateDialog(String message) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage(message);
        confirmDialog.setShowCancel(true);
        confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkListener(v -> onConfirmClick(confirmDialog, v));
        confirmDialog.show(getChildFragmentManager(), "version_update_dialog");
    }

    /**
     * Without LiveFull nothing changes. Stores seat count and room type from config, requests the
     * guest list for normal rooms, sets follow state from the anchor relation for viewers, and
     * writes host income and audience count.
     */
    private void refreshLiveInfo() {
        LiveFull liveFull = liveEntryData.getLiveFull();
        if (liveFull == null) {
            return;
        }
        audioConfig = getPartyDetail();
        if (audioConfig != null) {
            seatMode = audioConfig.getMaxPosition();
            partyRoomType = audioConfig.getPartyRoomType();
            audioViewModel.setMaxPositionValue(seatMode);
        }

        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            requestGuestList();
        }
        Live live = liveFull.getLive();
        if (live == null) {
            return;
        }
        if (isAnchorAbsent()) {
            binding.sideImage.setVisibility(View.VISIBLE);
        } else {
            Relation relation = anchor.getRelation();
            if (relation != null) {
                updateFollowState(relation);
            }
        }
        updateGuestIncome(live.getDiamondSum());
        audienceCount = live.getAudienceCount();
        binding.countText.setText(NumberFormatUtils.format(audienceCount));
    }

    /**
     * Inflates the lvn lane stub once; taps open the notification URL through onLvnNotifyClick.
     */
    private void initLvnNotifyView() {
        if (binding == null) {
            return;
        }
        View stubView = binding.stubSide.inflate();
        lvnNotifyBinding = ViewstubLvnNotifyBinding.bind(stubView);
        lvnNotifyBinding.getRoot().setVisibility(View.INVISIBLE);
        lvnNotifyBinding.getRoot().setOnViewClickListener(this::onLvnNotifyClick);
    }

    /**
     * Observer of getSeatUserMap; the map from the view model replaces the local one.
     */
    private void setSeatTimeMap(LinkedHashMap<Integer, Long> data) {
        guestTimeMap = data;
    }

    /**
     * Already seated users move to the seat through showPkMoveDialog; others join it once the
     * audio permission check passes.
     */
    private void onSeatManageConfirm(int position, SeatManageDialog dialog, View v) {
        if (inviteSent) {
            showPkMoveDialog(position);
        } else if (checkLoginOrRedirect()) {
            observeSeatJoin(position);
        }
        dialog.dismissAllowingStateLoss();
    }

    // 弹幕
    // ========================================================

    private void handleBulletChat(PayloadWrapper wrapper) {
        // setHtml builds the payload's markup before the bullet lane shows it; without the lane
        // the message is dropped.
        BulletChat bulletChat = (BulletChat) wrapper.getPayload();
        bulletChat.setHtml();
        if (bulletNotifyBinding != null) {
            bulletNotifyBinding.getRoot().push(bulletChat);
        }
    }

    /**
     * Needs the vip entry lane inflated by initLeaVipEntry.
     */
    private void showVipEntry(LiveVipEntry liveVipEntry) {
        if (leaVipEntryBinding == null) {
            return;
        }
        leaVipEntryBinding.getRoot().enqueue(liveVipEntry);
    }

    /**
     * Empty string when this user hosts without a logged-in user.
     */
    private String getAvatarUrl() {
        String avatarUrl;
        if (isAnchorAbsent()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                avatarUrl = user.getAvatar();
            } else {
                avatarUrl = "";
            }
        } else {
            avatarUrl = anchor.getUserBase().getAvatar();
        }
        return avatarUrl;
    }

    /**
     * Inflates the sgn lane stub once; taps open the notification URL through onSgnNotifyClick.
     */
    private void initSgnNotifyView() {
        if (binding == null) {
            return;
        }
        View stubView = binding.stubRight.inflate();
        sgnNotifyBinding = ViewstubSgnNotifyBinding.bind(stubView);
        sgnNotifyBinding.getRoot().setVisibility(View.INVISIBLE);
        sgnNotifyBinding.getRoot().setOnViewClickListener(this::onSgnNotifyClick);
    }

    /**
     * Quality "HIGHT" plays the car animation only when the car setting is on; "MIDDLE" and "LOW"
     * go to the vip entry lane; other qualities are dropped.
     */
    private void handleLiveVipEntry(PayloadWrapper wrapper) {
        LiveVipEntry liveVipEntry = (LiveVipEntry) wrapper.getPayload();
        String quality = liveVipEntry.getQuality();
        if ("HIGHT".equals(quality)) {
            if (AnimSettingRepo.getSupercarToggle()) {
                binding.liveAnimLayer.showSuperCar(liveVipEntry);
            }
        } else if ("MIDDLE".equals(quality) || "LOW".equals(quality)) {
            showVipEntry(liveVipEntry);
        }
    }

    // 关注主播
    // ========================================================

    private void updateFollowState(Relation relation) {
        // False for a null relation.
        followed = relation != null && relation.follow();
    }

    /**
     * Shows the warning text with one OK button.
     */
    private void showWarmDialog(PayloadWrapper wrapper) {
        LiveText liveText = (LiveText) wrapper.getPayload();
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(liveText.getText());
        confirmDialog.setShowCancel(false);
        confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.show(getChildFragmentManager(), "warmDialog");
    }

    /**
     * The host's cover falls back to the avatar.
     */
    private String getCoverUrl() {
        String coverUrl;
        if (isAnchorAbsent()) {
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

    /**
     * Reapplies PK state from entry data: board visibility from battleOn, a countdown when a PK is
     * running, the last board if one exists, and seat 0's PK map. The board's start action runs
     * for the host or a manager; cancel and confirm both open the rules.
     */
    private void refreshLuckyBagAndPk() {
        if (liveEntryData == null) {
            return;
        }
        DiamondChest luckyBag = liveEntryData.getLuckyBag();
        hasLuckyBag = luckyBag != null;
        audioConfig = getPartyDetail();
        if (audioConfig != null) {
            setPkLayout(audioConfig.getBattleOn() == 1);
            if (audioConfig.isPartyPk()) {
                startPkCountdown(audioConfig.getCountdown());
                if (partyPkBoard != null) {
                    binding.partyPkBoard.updateFromBoard(partyPkBoard);
                }
            }
            updateSeatSlots(audioConfig.getBattleJoin());
            syncGuestSeats();
        }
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
                        if (isAnchorAbsent()) {
                            startPartyPk();
                        } else {
                            if (guestOnly) {
                                startPartyPk();
                            }
                        }
                    }
                });
    }

    /**
     * Success tells the view model which seat was joined; an outdated client gets the update
     * dialog, and other failures a toast.
     */
    private void onSeatJoinResult(int position, ApiResult result) {
        if (result.isSuccess()) {
            audioViewModel.postSeatEvent(position);
        } else if (result.getCode() == ResultCode.F_SEAT_OCCUPIED) {
            replaceToast(result.getMessage());
        } else if (result.getCode() == ResultCode.F_LOW_VERSION) {
            showVersionUpdateDialog(result.getMessage());
        } else {
            replaceToast(result.getMessage());
        }
    }

    /**
     * Stays registered until updateSeatLayout removes it, so the first layout with items sets the
     * gift points.
     */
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
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return;
        }
        updateSeatLayout();
    }

    /**
     * Sends a non-connect request for that seat and closes the dialog.
     */
    private void onSeatKickConfirm(int position, SeatManageDialog dialog, View v) {
        requestSeatState(position);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Stamps the current follow state into the tip before queueing it.
     */
    private void handleLiveFollow(PayloadWrapper wrapper) {
        LiveFollow liveFollow = (LiveFollow) wrapper.getPayload();
        liveFollow.setFollowed(followed);
        binding.pubView.enqueue(wrapper);
    }

    /**
     * The round container's tag holds the uid last shown in the overlay; a missing or non-Long tag
     * counts as different.
     */
    private boolean isTagDifferent(long tagUid) {
        Object tag = binding.roundContainer.getTag();
        if (tag instanceof Long) {
            return (long) tag != tagUid;
        }
        return true;
    }

    /**
     * Plays the bundled play animation in the effect view; the callback checks binding since the
     * load finishes later.
     */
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

    /**
     * 0 when this user hosts without a logged-in user.
     */
    private Long getUserShortId() {
        long userShortId;
        if (isAnchorAbsent()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                userShortId = user.getShortId();
            } else {
                userShortId = 0;
            }
        } else {
            userShortId = anchor.getUserBase().getShortId();
        }
        return userShortId;
    }

    /**
     * Builds a new adapter for the current seatMode. Clearing the recycled pool keeps views from
     * the old layout from being reused; the cache covers all items; fast double taps are ignored.
     * It ends with setupSeatListLayout so gift points follow the new grid.
     */
    private void initSeatList() {
        seatAdapter = new PartySeatAdapter(seatMode, buildPartySeats());
        seatAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        if (ClickUtils.isFastClick(view)) {
                            return;
                        }
                        PartySeat partySeat = (PartySeat) adapter.getData().get(position);
                        if (partySeat != null) {
                            handleSeatClick(partySeat, position);
                        }
                    }
                });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), seatAdapter.getSpanCount());
        layoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return seatAdapter.spanSize(position);
                    }
                });

        binding.recyclerSeats.getRecycledViewPool().clear();
        binding.recyclerSeats.setLayoutManager(layoutManager);
        binding.recyclerSeats.setItemViewCacheSize(seatAdapter.getItemCount());

        seatAdapter.bindToRecyclerView(binding.recyclerSeats);

        setupSeatListLayout();
    }

    /**
     * Dropped while giftEnabled is false. Lucky gifts play the lucky box and always go to the
     * chat; other gifts play the CP or normal animation and go to the chat only when the payload
     * asks.
     */
    private void handleAudioGift(PayloadWrapper wrapper) {
        AudioGift audioGift = (AudioGift) wrapper.getPayload();
        if (giftEnabled) {
            binding.rewardLayout.addCombo(new AudioGiftCombo(audioGift));
            binding.seatGiftLayout.showGift(audioGift);
            if (audioGift.getRGift() != null && audioGift.getRGift().isRShow()) {
                showLuckyBoxAnim(audioGift);
                binding.pubView.enqueue(wrapper);
            } else {
                if (audioGift.isCp()) { // CP 礼物
                    binding.liveAnimLayer.showCpGift(audioGift);
                } else {
                    showGift(audioGift);
                }
                if (audioGift.showInPub()) {
                    binding.pubView.enqueue(wrapper);
                }
            }
        }
    }

    /**
     * Host menu. Share goes through onRefreshSeats, music checks the required permissions first,
     * and the seat mode entry opens camera or grid seat settings by room type.
     */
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
                if (PermissionUtils.isGranted(activity, PermissionUtils.requiredPermissions())) {
                    showMusicDialog();
                } else {
                    showLeaveConfirmDialog();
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
                if (isFourOrNineCam()) {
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

    /**
     * The count view hides while the layout animates and is shown and handed to its slot's
     * animator when the animation ends.
     */
    private void playRewardAnimation(
            int position, View view, final AppCompatTextView tvCombo) {
        Animation animation = ComboAnimator.create(getContext());
        animation.setStartTime(500L);
        animation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation anim) {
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

    /**
     * Empty string when this user hosts without a logged-in user.
     */
    private String getUserName() {
        String userName;
        if (isAnchorAbsent()) {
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

    /**
     * Reads the manager flag from config and sets the PK board role; the start or end layout is
     * set only outside PK.
     */
    private void refreshHostState() {
        if (liveEntryData == null) {
            return;
        }
        LiveFull full = liveEntryData.getLiveFull();
        if (full == null) {
            return;
        }
        LiveDetail detail = full.getLiveDetail();
        if (detail == null) {
            return;
        }
        AudioConfig config = detail.getPartyDetail();
        if (config == null) {
            return;
        }
        guestOnly = config.isManager();
        if (!guestOnly) {
            if (!pkMode) {
                binding.partyPkBoard.showEndLayout();
            }
            binding.partyPkBoard.setHost(false);
        } else {
            if (!pkMode) {
                binding.partyPkBoard.showStartLayout();
            }
            binding.partyPkBoard.setHost(true);
        }
    }

    private void showSeatMessage(@NonNull ApiResult result) {
        if (result.getCode() == ResultCode.F_SEAT_OCCUPIED) {
            replaceToast(result.getMessage());
        } else {
            replaceToast(result.getMessage());
        }
    }

    /**
     * Runs on camera list layouts until gift points are set, and only once the list has items and
     * a size.
     */
    private void onCamLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        Logger.logWarn("AudioFragment", "OnCamLayoutChangeListener");
        RecyclerView rv = binding.partyCamLayer.getCurrentCamRv();
        if (giftEnabled || !hasLaidOutItems(rv)) {
            return;
        }
        updateSeatPoints();
    }

    /**
     * Sends a disconnect request and closes the dialog.
     */
    private void onSeatManageOff(final SeatManageDialog dialog, View v) {
        requestSeatInfo(false);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Needs the lvn lane inflated; the payload is converted before showing.
     */
    private void showLuckGiftNotify(@NonNull PayloadWrapper notify) {
        LiveLuckGift game = (LiveLuckGift) notify.getPayload();
        if (lvnNotifyBinding != null) {
            lvnNotifyBinding.getRoot().show(game.toLiveNotification());
        }
    }

    /**
     * Uses the room host's uid: the logged-in user when hosting, else the anchor.
     */
    private void showAudienceDialog() {
        if (liveEntryData == null) {
            return;
        }
        LiveFull liveFull = liveEntryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();
        long liveId = live.getLiveId();
        long uid = isAnchorAbsent() ?
                UserManager.getInstance().getUser().getUid() : anchor.getUserBase().getUid();
        int adminLimit = liveDetail.getAdminLimit();
        AudienceDialog dialog = AudienceDialog.newInstance(isAnchorAbsent(), liveId, uid, roomId,
                adminLimit);
        dialog.show(getChildFragmentManager(), "audienceDialog");
    }

    /**
     * The local name shadows the fragment's binding and refers to the lucky box stub; nothing
     * plays before that stub is inflated.
     */
    private void showLuckyBoxAnim(AudioGift game) {
        ViewstubLuckyBoxAnimBinding binding = luckyBoxAnimBinding;
        if (binding == null) {
            return;
        }
        binding.luckyBoxAnimView.setVisibility(View.VISIBLE);
        binding.luckyBoxAnimView.showGift(game);
        binding.luckyBoxAnimView.setOnLuckyBoxAnimLister(this::hideLuckyBoxAnim);
        showGift(game);
    }

    /**
     * Returns the room host's uid, not the viewer's: the logged-in user (0 if none) when hosting,
     * else the anchor's uid. getCurrentUid gives the logged-in user.
     */
    private Long currentUserId() {
        if (isAnchorAbsent()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getUid() : 0L;
        } else {
            return anchor.getUserBase().getUid();
        }
    }

    /**
     * Clears scores and sets the board role: host and manager get the start layout, others the end
     * layout; during PK only the role is set.
     */
    private void refreshHostUi() {
        Boolean isHost;
        binding.partyPkBoard.resetScores();
        if (isAnchorAbsent()) {
            isHost = true;
            if (!pkMode) {
                binding.partyPkBoard.showStartLayout();
            }
            binding.partyPkBoard.setHost(isHost);
        } else {
            if (guestOnly) {
                isHost = true;
                if (!pkMode) {
                    binding.partyPkBoard.showStartLayout();
                }
                binding.partyPkBoard.setHost(isHost);
            } else {
                isHost = false;
                if (!pkMode) {
                    binding.partyPkBoard.showEndLayout();
                }
                binding.partyPkBoard.setHost(isHost);
            }
        }
    }

    /**
     * Position 3 goes to the third lane, everything else to the sgn lane; a lane not yet inflated
     * drops the message.
     */
    private void showNotify(PayloadWrapper wrapper) {
        LiveNotification notification = (LiveNotification) wrapper.getPayload();
        if (notification.getPosition() == 3) {
            if (thirdLineNotifyBinding != null) {
                thirdLineNotifyBinding.getRoot().enqueue(notification);
            }
        } else {
            if (sgnNotifyBinding != null) {
                sgnNotifyBinding.getRoot().enqueue(notification);
            }
        }
    }

    /**
     * Viewer menu, flagged with the manager state. Share goes through onRefreshSeats, minimize is
     * posted as a CountEvent2 for the activity.
     */
    private void showAudienceMore() {
        AudienceMoreDialog dialog = AudienceMoreDialog.newInstanceWithAdmin("party", guestOnly);
        dialog.setMoreActionListener(new AudienceMoreDialog.OnMoreActionListener() {
            @Override
            public void onOptionSelected(final WebOption option) {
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
                onRefreshSeats();
            }

            @Override
            public void onMinimize() {
                EventBus.getDefault().post(new CountEvent2(LiveActionType.ACTION_MINIMIZE.ordinal()));
            }

            @Override
            public void onMusic() {
                showMusicDialog();
            }

            @Override
            public void onMuteChanged(boolean mute) {
                syncSoundMute();
            }

            @Override
            public void onSound() {
                showSoundSetting();
            }

            @Override
            public void onMessage() {
                showMsgDialog();
            }

            @Override
            public void onBackground() {
                showBackgroundDialog();
            }

            @Override
            public void onSeatMode() {
                if (isFourOrNineCam()) {
                    showCamSettingDialog();
                } else {
                    showSeatSettingDialog();
                }
            }

            @Override
            public void onRefresh() {
                loadUserRelation();
            }
        });
        dialog.show(getChildFragmentManager(), "AudienceMoreDialog");
    }

    /**
     * Slots 0, 1 and 2 use the crown, flower and ring views; other slots are ignored.
     */
    private void showComboAnim(int resId, @NonNull AudioGiftCombo game,
            boolean allowShowCombo) {
        int times = game.getTimes();
        long theUserId = game.getTheUserId();
        if (resId == 0) {
            playComboSvga(theUserId, times, binding.svgaCrown, allowShowCombo, resId);
        } else if (resId == 1) {
            playComboSvga(theUserId, times, binding.svgaFlower, allowShowCombo, resId);
        } else if (resId == 2) {
            playComboSvga(theUserId, times, binding.svgaRing, allowShowCombo, resId);
        }
    }

    /**
     * A missing anchor argument means this user hosts the room. The host seat is created before
     * the empty seats so key 0 comes first in guestUsers.
     */
    private void initArguments() {
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchor = arguments.getParcelable("anchor");
        }
        addHostGuest();
        initSeats();
    }

    /**
     * A zero time is ignored. pkMode is set before refreshHostUi so the board layout is not reset
     * to start or end during the countdown.
     */
    private void startPkCountdown(long remainTimeMs) {
        if (remainTimeMs == 0L) {
            return;
        }
        pkMode = true;
        refreshHostUi();
        binding.partyPkBoard.setPkTime(remainTimeMs);
        binding.partyPkBoard.startCountdown();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceClick(position);
    }

    /**
     * Dismisses loading on success, otherwise shows the message.
     */
    private void handleConnectResult(@NonNull ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * Locks the seat at pos and closes the dialog.
     */
    private void onKickSeat(int pos, final SeatManageDialog dialog, View v) {
        lockSeat(pos);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Clears the public chat, then reuses the wrapper as a LIVE_SYS_TEXT row stamped with the
     * current time and carrying the notification's HTML.
     */
    private void appendSysMessage(PayloadWrapper wrapper) {
        binding.pubView.clearAll();
        final LiveNotification notification = (LiveNotification) wrapper.getPayload();
        if (notification != null) {
            LiveText text = new LiveText();
            text.setText(notification.getHtml());
            text.setTextI18n("");
            wrapper.setPayloadType(PayloadType.LIVE_SYS_TEXT);
            wrapper.setTime(System.currentTimeMillis());
            wrapper.setPayload(text);
            binding.pubView.enqueue(wrapper);
        }
    }

    /**
     * Needs room config with autoInvite equal to 1.
     */
    private void checkAutoInvite() {
        AudioConfig config = getPartyDetail();
        if (config == null) {
            return;
        }
        int autoInvite = config.getAutoInvite();
        if (autoInvite != 1) {
            return;
        }
        // message 5 triggers the automatic invite
        handler.sendEmptyMessageDelayed(5, 5000L);
    }

    /**
     * Reuses the slot's animator so repeated combos in one slot share it.
     */
    private void addComboView(int status, AppCompatTextView giftCombo) {
        if (comboAnimators == null) {
            comboAnimators = new ArrayMap<>();
        }
        ComboAnimator animator = comboAnimators.get(status);
        if (animator == null) {
            animator = new ComboAnimator();
            comboAnimators.put(status, animator);
        }
        animator.attachView(giftCombo);
    }

    /**
     * Null when entry data or any level below it is missing.
     */
    private AudioConfig getPartyDetail() {
        if (liveEntryData == null) {
            return null;
        }
        LiveFull liveFull = liveEntryData.getLiveFull();
        if (liveFull == null) {
            return null;
        }
        LiveDetail liveDetail = liveFull.getLiveDetail();
        if (liveDetail == null) {
            return null;
        }
        return liveDetail.getPartyDetail();
    }

    /**
     * An empty map tells applyPkRevenue to zero every guest's PK revenue.
     */
    private void resetPayMap() {
        payMap.clear();
        applyPkRevenue(payMap);
    }

    /**
     * An empty game URL clears the game and hides its entry; otherwise the game page opens and its
     * cover loads into the bell image.
     */
    private void updateGame(PayloadWrapper wrapper) {
        RoomGamePayload notification = (RoomGamePayload) wrapper.getPayload();
        if (TextUtils.isEmpty(notification.getGameUrl())) {
            roomGamePayload = null;
            binding.topConstraint.setVisibility(View.GONE);
        } else {
            roomGamePayload = notification;
            PageRouter.openAgreementUrl(this, notification.getGameUrl());
            new ImageLoader.Builder(getContext())
                    .build()
                    .load(roomGamePayload.getGameCover(), binding.bellImage);
        }
    }

    /**
     * The chosen background's resource id is sent to the server.
     */
    private void showBackgroundDialog() {
        AudioBackgroundDialog dialog = AudioBackgroundDialog.newInstance();
        dialog.setSelectListener(new AudioBackgroundDialog.OnBackgroundSelectedListener() {
            @Override
            public void onBackgroundSelected(final AudioBackground background) {
                changeBackground(background.getResourcesId());
            }
        });
        dialog.show(getChildFragmentManager(), "AudioBackgroundDialog");
    }

    /**
     * The count text shows only for 1 to 9; 10 and above hide it because playComboSvga shows the
     * count in the animation. Example: 9 shows the formatted count, 10 hides it.
     */
    private void showComboCount(int status, int cmt, AppCompatTextView giftCombo) {
        if (cmt < 10 && cmt > 0) {
            if (!isAdded()) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            giftCombo.setVisibility(View.VISIBLE);
            final String comboText = String.format(Locale.ENGLISH, context.getString(2131756099), cmt);
            giftCombo.setText(comboText);
            addComboView(status, giftCombo);
        } else {
            giftCombo.setVisibility(View.GONE);
        }
    }

    /**
     * Milliseconds until the new-user bonus expires, or until the end of today for other users;
     * negative once the deadline has passed.
     */
    private long getNextTimeLeft() {
        long now = System.currentTimeMillis();
        long deadline;
        RegisterBonusTimer.Companion companion = RegisterBonusTimer.Companion;
        if (companion.getInstance().isNewUser()) {
            deadline = companion.getInstance().getBonusExpiryMillis();
        } else {
            deadline = companion.getInstance().getEndOfTodayMillis();
        }
        return deadline - now;
    }

    /**
     * Connects the public chat's taps to room actions.
     */
    private void initBottomBar() {
        binding.pubView.bindViewModel(this, relationViewModel);
        binding.pubView.setOnChatLongClickListener(this::addChatUser);
        binding.pubView.setOnUsernameClickListener(createUsernameListener());
        binding.pubView.setOnLuckyBoxGiftClickListener(luckyBoxClickListener());
        binding.pubView.setOnSendTextTipsClickListener(this::onOpenChatInputClick);
        binding.pubView.setOnOpenVipTipsClickListener(this::onVipClick);
        binding.pubView.setOnSuperMangoTipsClickListener(this::onSettingsClick);
        binding.pubView.setOnJumpClickListener(this::handleUrl);
        binding.pubView.setOnSendGiftTipsClickListener(this::onLiveButtonClick);
        binding.pubView.setOnTranslateClickListener(new PubTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String fullContent, int position) {
                translateChatText(position, fullContent);
            }
        });
    }

    /**
     * Only dynamic banners are handled. A link to another room leaves this one, with a hang-up
     * confirmation while seated; a link to this room is ignored; other links open as web pages.
     */
    private void onBannerClick(Object data, int position) {
        if (ClickUtils.isFastClick(binding.bannerLayout)) {
            return;
        }
        LinkedHashMap<String, DynamicBanner> banners = dynamicBanners;
        if (banners != null && !banners.isEmpty()) {
            String url = ((DynamicBanner) data).getBannerUrl();
            if (isLiveDeepLink(url)) {
                if (!isOwnAnchorLink(url)) {
                    if (inviteSent) {
                        FloatingPartyManager.getInstance().confirmJump(activity, new FloatingPartyManager.CancelCallback() {
                            @Override
                            public void onCancel() {
                            }
                        }, new FloatingPartyManager.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                hangUpGuest();
                                stopAudioPlayer();
                                PageRouter.openLiveFromUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                            }
                        });
                    } else {
                        stopAudioPlayer();
                        PageRouter.openLiveFromUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                    }
                }
            } else {
                PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
            }
        }
    }

    /**
     * Dismisses loading on success, otherwise shows the message.
     */
    private void handleConnectResultAgain(@NonNull ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * Sends a connect request and closes the dialog.
     */
    private void onSeatManageOn(final SeatManageDialog dialog, View v) {
        requestSeatInfo(true);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * After the mapping the badge and the seat reconnect flags are refreshed.
     */
    private void onRtcStateChanged(@NonNull RtcState state) {
        // states 2 and 3 mark the connection as usable, 4 and 5 as lost;
        // state 1 counts as usable only with reason 5
        switch (state.getState()) {
            case 1:
                micEnabled = state.getReason() == 5;
                break;
            case 2:
                micEnabled = true;
                break;
            case 3:
                micEnabled = true;
                break;
            case 4:
                micEnabled = false;
                break;
            case 5:
                micEnabled = false;
                break;
            default:
                break;
        }
        updateMicIndicator();
        refreshConnectState();
    }

    /**
     * The host's seat 0 shows reconnecting while the connection is not usable; viewers update
     * their own seat through setGuestReConnect.
     */
    private void refreshConnectState() {
        if (isAnchorAbsent()) {
            GuestLiveUser user = guestUsers.get(0);
            if (user != null) {
                user.setReConnect(!micEnabled);
            }
        } else {
            setGuestReConnect(selectedSeat, micEnabled);
        }
        refreshSeats();
    }

    /**
     * A combo from another user stops the slot's animation and sound when not allowed to show.
     * Below 10 nothing plays. Assets step at 101, 1000 and 1999: 150 picks times_500, 1000 picks
     * times_1000, 1999 picks 2000times. The count is drawn into the "NUM" text slot.
     */
    private void playComboSvga(final long theUserId, final int times, final SVGAImageView compView,
            boolean allowShowCombo, final int status) {
        User selfUser = UserManager.getInstance().getUser();
        if (selfUser == null) {
            return;
        }
        long uid = selfUser.getUid();
        if (!allowShowCombo && theUserId != uid) {
            compView.stopAnimation();
            stopSound(status);
        }
        if (times <= 0) {
            return;
        }
        if (times < 10) {
            compView.stopAnimation();
            stopSound(status);
            return;
        }
        String url;
        if (times < 101) {
            url = "svga/times_100.svga";
        } else if (times < 1000) {
            url = "svga/times_500.svga";
        } else if (times < 1999) {
            url = "svga/times_1000.svga";
        } else {
            url = "svga/2000times_effect.svga";
        }
        svgaParser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(@NonNull final SVGAVideoEntity videoItem) {
                if (!isAdded()) {
                    return;
                }
                if (compView != null) {
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    Resources resources = context.getResources();
                    if (resources == null) {
                        return;
                    }
                    SVGADynamicEntity builder = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(resources.getColor(2131034477));
                    textPaint.setTextSize(DensityUtils.spToPx(9));
                    textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Gilroy-HeavyItalic.otf"));
                    String mc = String.format(Locale.ENGLISH, "%d", times);
                    builder.setDynamicText(mc, textPaint, "NUM");
                    SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                    compView.setImageDrawable(drawable);
                    compView.startAnimation();
                }
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {

            }
        });
        // The sound plays from 100 times up, only while the lucky times setting is off and sound
        // is not muted.
        boolean closeMode = !SoundSettingRepo.getInstance().getLuckyTimes();
        boolean soundEffect = SoundSettingRepo.getInstance().getSoundMute();
        if (closeMode && !soundEffect && times >= 100) {
            playSound(status);
        }
    }

    /**
     * The chat's lucky box gift tap opens the gift dialog for the room host.
     */
    private PubTextView.OnGiftClickListener luckyBoxClickListener() {
        return new PubTextView.OnGiftClickListener() {
            @Override
            public void onGiftClick() {
                enterLive();
            }
        };
    }

    /**
     * Leaves 75dp on the chat's right side.
     */
    private void adjustPubMargin() {
        RecyclerView view = binding.pubView.getPub();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dpToPx(75);
        view.requestLayout();
    }

    private void openChatInput() {
        showInputDialog(null);
    }

    private boolean applyPending = false;

    private boolean layoutPending = false;
    private boolean pkActive = false;

    /**
     * Requires seat 0 from addHostGuest. In camera rooms the host user object is marked as video
     * before copying; the returned seat is a deep copy.
     */
    private PartySeat buildSelfSeat() {
        GuestLiveUser selfUser = getSelfUser();
        if (isFourOrNineCam()) {
            selfUser.setVideo(true);
        }
        PartySeat seat = new PartySeat(0, selfUser);
        seat.setLock(lockedSeats.contains(0));
        seat.setPk(pkActive);
        return seat.deepCopy();
    }

    /**
     * Returns seat 0, the room host, who is this user only when hosting.
     */
    private GuestLiveUser getSelfUser() {
        return guestUsers.get(0);
    }

    /**
     * Resumes the room host's preview when the view exists.
     */
    private void updatePartyCamUser() {
        if (binding != null && isAdded()) {
            binding.partyCamLayer.resumePreview(currentUserId());
        }
    }

    /**
     * Only the host resets the camera layer and resumes the preview for LiveNavigator's current
     * uid.
     */
    private void updateVipEntry() {
        if (binding != null && isAdded()) {
            if (isAnchorAbsent()) {
                binding.partyCamLayer.reset();
                binding.partyCamLayer.resumePreview(LiveNavigator.getCurrentUid());
            }
        }
    }

    /**
     * Builds the settings for the current camera layout and returns for other types. Decreasing
     * asks for confirmation first; both paths send the chosen setting.
     */
    private void showCamSettingDialog() {
        PartySeatSetting setting = null;
        if(partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
            setting = SeatModeEnum.SEAT_CAM_NINE.getCamSeatSetting(partyRoomType);
        } else if(partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()) {
            setting = SeatModeEnum.SEAT_CAM_FOUR.getCamSeatSetting(partyRoomType);
        }
        if(setting == null)return;

        PartyCamSettingDialog dialog = PartyCamSettingDialog.newInstance(setting, getLiveId(), isAnchorAbsent());
        dialog.setListener(new PartyCamSettingDialog.CamSettingListener() {
            @Override
            public void onCamDecreased(PartySeatSetting partySeatSetting) {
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
            public void onCamIncreased(PartySeatSetting partySeatSetting) {
                dialog.dismissAllowingStateLoss();
                observeSeatSetting(partySeatSetting);
            }
        });
        dialog.show(getChildFragmentManager(), "PartyCamSettingDialog");
    }

    /**
     * A game URL opens the game page; a cover loads into the game entry; either may be missing.
     */
    private void loadRoomGame() {
        AudioConfig config = getPartyDetail();
        if (config != null) {
            RoomGamePayload payload = new RoomGamePayload(config.getRoomGameUrl(), config.getRoomGameCover());
            if (!TextUtils.isEmpty(payload.getGameUrl())) {
                roomGamePayload = payload;
                PageRouter.openAgreementUrl(this, payload.getGameUrl());
            }
            if (!TextUtils.isEmpty(payload.getGameCover())) {
                new ImageLoader.Builder(getContext()).build().load(payload.getGameCover(), binding.roomGameCover);
            }
        }
    }

    /**
     * The listener is removed before it is added so repeated entries leave one registration.
     */
    private void initRtcEngine(RtcConfig config) {
        if (config == null) {
            return;
        }
        RtcEngineManager.setupInstance(config.getAppId());
        RtcEngineManager.requireInstance().removeRtcListener(this);
        RtcEngineManager.requireInstance().addRtcListener(this);
    }

    /**
     * For that one platform, sharing needs its app installed; otherwise the permission dialog
     * reopens the share dialog.
     */
    private void shareAnchor(ShareAnchorInfo info, String platform) {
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
     * Empty locked seats open management for hosts or managers and a toast for others. Empty free
     * seats open management for hosts or managers, a move for seated users, or a join. Occupied
     * seats open the profile.
     */
    private void handleSeatClick(PartySeat seat, int position) {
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
    /**
     * Decodes combo SVGAs from assets.
     */
    private SVGAParser svgaParser;
    /**
     * Sound loaded in initSoundPool; 0 when loading failed.
     */
    private int soundId;

    /**
     * Needs a context, so it runs from initView.
     */
    private void initSvgaParser() {
        svgaParser = new SVGAParser(getContext());
    }

    /**
     * Four cases: both lost, IM lost, RTC lost, or both fine. The first three show the same text
     * with different backgrounds; both fine hides the badge.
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

    private void translateChatText(int position, String message) {
        // -1 means no chat item, so no translation is requested.
        if (position == -1) {
            return;
        }

        // On success the chat row at position gets the translated text.
        liveViewModel.translateText(message).observe(this, apiResult -> applyTranslateResult(position, apiResult));
    }

    /**
     * Role callback for viewers; hosts are ignored. Flag 1 marks the user seated, flag 2 marks
     * them off the seat, releases local video and clears the seat. Both reset camBusy and the side
     * image.
     */
    private void updateSeatState(int flag) {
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

    /**
     * Queues the emoji row, then redraws only the seat at the emoji's position.
     */
    private void onLiveEmoji(PayloadWrapper wrapper) {
        LiveEmoji liveEmoji = (LiveEmoji) wrapper.getPayload();
        binding.pubView.enqueue(wrapper);
        notifyEmojiChanged(liveEmoji.getPosition(), liveEmoji);
    }

    /**
     * Opens the room message dialog.
     */
    private void showMsgDialog() {
        MsgDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "msgDialog");
    }

    /**
     * Ensures keys 1 up to SEAT_CAM_THIRTY exist after seat 0 in guestUsers, the seat map whose
     * null values mean empty seats and whose order sets seat order. A repeat call also empties
     * these seats.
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

    /**
     * A manager during no PK shows or hides the board; the host and any PK in progress keep the
     * board as is.
     */
    private void onOnoffChanged(PayloadWrapper wrapper) {
        Onoff onoff = (Onoff) wrapper.getPayload();
        if (onoff.isOn()) {
            guestOnly = true;
        } else {
            guestOnly = false;
        }

        if (!pkMode) {
            if (isAnchorAbsent()) {
                return;
            }
            if (guestOnly) {
                binding.partyPkBoard.setVisibility(View.VISIBLE);
            } else {
                binding.partyPkBoard.hide();
            }
        }
    }

    /**
     * Skipped when entry data says not first charge, or when the stored day equals today;
     * otherwise the day is stamped and the page opens with the remaining bonus time in
     * milliseconds.
     */
    private void showFirstChargeDialog() {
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
     * 0 without a live; when hosting it depends on entry data, otherwise on the anchor.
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

    /**
     * Grid version of updateSeatPoints: center and seat positions for gifts, entry animations on,
     * gifts allowed, and the layout listener removed.
     */
    private void updateSeatLayout() {
        if (binding != null) {
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            int maxWidth = DensityUtils.dpToPx(64);
            int paddingHor = (screenWidth - maxWidth) / 2;
            PointF center = new PointF(paddingHor, binding.recyclerSeats.getBottom() + DensityUtils.dpToPx(46));
            binding.seatGiftLayout.setCenterPoint(center);

            seatPoints.clear();
            Set<Integer> set = guestUsers.keySet();
            for (Integer index : set) {
                PointF seatPosition = getSeatPosition(index);
                seatPoints.put(index, seatPosition);
            }
            binding.seatGiftLayout.setSeatPoint(seatPoints);
            binding.liveEntryAnim.setAnimEnable(true);
            leaVipEntryBinding.getRoot().setAnimEnable(true);
            giftEnabled = true;
            binding.recyclerSeats.removeOnLayoutChangeListener(layoutChangeListener);
            showSeatGuide();
        }
    }

    /**
     * Fast repeated taps are ignored.
     */
    private void onLvnNotifyClick(String url) {
        if (ClickUtils.isFastClick(lvnNotifyBinding.getRoot())) {
            return;
        }
        handleUrl(url);
    }

    /**
     * Loads the chest page with room ids into the frame's web view, creating the view on first
     * use.
     */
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

    /**
     * Queued only when the hello carries a user.
     */
    private void onGuestLiveHello(PayloadWrapper wrapper) {
        GuestLiveHello guestLiveHello = (GuestLiveHello) wrapper.getPayload();
        if (guestLiveHello != null && guestLiveHello.getUser() != null) {
            binding.pubView.enqueue(wrapper);
        }
    }

    /**
     * Stops the slot's stream when one was recorded.
     */
    private void stopSound(int seatIndex) {
        Integer id = seatIndexMap.get(seatIndex);
        if (id != null) {
            soundPool.stop(id);
        }
    }

    /**
     * Shows loading while locking; handleResult ends it.
     */
    private void lockSeat(int pos) {
        showDefaultLoading();
        audioViewModel.sendSeatLock(getLiveId(), true, pos).observe(this, result -> handleResult(result));
    }

    private void showUserCard(long uid) {
        Live live = getCurrentLive();
        showUserProfile(live, uid);
    }

    /**
     * Null when hosting without entry data.
     */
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
                long x = position;
                long y = userBase.getUid();
                int seatGone = x < y ? -1 : (x == y ? 0 : 1);
            }
        }
    }

    /**
     * Fetches version info again and closes the prompt.
     */
    private void onConfirmClick(ConfirmDialog dialog, View view) {
        loadVersionInfo();
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Opens the anchor share dialog.
     */
    private void onRefreshSeats() {
        shareAnchor();
    }

    /**
     * Shown only when the user does not follow the anchor.
     */
    private void showFollowRemind() {
        if (!followed) {
            FollowRemindDialog.newInstance(anchor).show(getChildFragmentManager(), "followRemindDialog");
        }
    }

    /**
     * Moves seat 0 between the PK maps by the join flag. Flag 0 removes it from activeSeats, or
     * else from adminSeatMap. Flag 1 adds it to activeSeats, or removes it from adminSeatMap when
     * already active. Flag 2 removes it from activeSeats, or else adds it to adminSeatMap.
     * Example: flag 1 then flag 2 leaves seat 0 in neither map.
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

    /**
     * Logged-in user's uid, 0 without one.
     */
    private Long getCurrentUid() {
        User user = UserManager.getInstance().getUser();
        return (user != null) ? user.getUid() : 0L;
    }

    /**
     * One stream at a time, so a new combo sound takes the stream from an older one. A failed load
     * is reported to Crashlytics and soundId stays 0.
     */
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
        try {
            soundId = soundPool.load(getContext(), 2131689474, 0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sends the emoji as a change payload so only the seat row is rebound; the seat position is
     * used as the adapter index.
     */
    private void notifyEmojiChanged(int position, LiveEmoji liveEmoji) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("emoji", liveEmoji);
        if (seatAdapter != null) {
            seatAdapter.notifyItemChanged(position, bundle);
        }
    }

    /**
     * One game opens directly; zero or several open the game panel.
     */
    private void openGame() {
        if (games != null && games.size() == 1) {
            String url = games.get(0).getGameUrl();
            PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
        } else {
            showGamePanel();
        }
    }

    /**
     * Clears every constraint on the second banner first so old ones do not mix in. Camera rooms
     * get a 48dp square beside the top bar on the start side; other rooms get 64dp at the bottom
     * end above the game entry with 8dp margins.
     */
    private void setMicLayout(boolean isMicLayout) {
        if (binding == null) return;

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

    /**
     * Inflates the game lane stub on first use.
     */
    private GameNotifView getGameNotifView() {
        if (gameNotifyBinding == null) {
            gameNotifyBinding = ViewstubGameNotifyBinding.bind(binding.stubBadge.inflate());
        }
        return gameNotifyBinding.getRoot();
    }

    /**
     * Adds the special id image before the name; an uncached image is reported with "specialId",
     * the name onNameplate handles.
     */
    private void appendSpecialBadge(LiveUser liveUser, StringBuilder sb) {

        String vipBadge = BadgeManager.getInstance().getSpecialIdKey(liveUser);
        if (!TextUtils.isEmpty(vipBadge)) {
            sb.append("<img src='");
            sb.append(vipBadge);
            sb.append("'/>");
            sb.append("&nbsp;");
            if (ImageCache.getInstance().load(vipBadge) == null) {
                AnalyticsUtils.postNameplateEvent("specialId", vipBadge, liveUser);
            }
        }
    }

    /**
     * Fast repeated taps are ignored.
     */
    private void onSgnNotifyClick(String url) {
        if (ClickUtils.isFastClick(sgnNotifyBinding.getRoot())) {
            return;
        }
        handleUrl(url);
    }

    /**
     * Signal volume goes to 0 or 100 by the mute setting. Only the host also sets music volume,
     * and only while music plays.
     */
    private void syncSoundMute() {
        boolean soundMute = SoundSettingRepo.getInstance().getSoundMute();
        if (RtcEngineManager.hasInstance()) {
            if (soundMute) {
                RtcEngineManager.requireInstance().setSignalVolume(0);
            } else {
                RtcEngineManager.requireInstance().setSignalVolume(100);
            }
        }

        if (!isAnchorAbsent()) {
            return;
        }
        if (PlayerController2.getInstance().isPlaying() && RtcEngineManager.hasInstance()) {
            if (soundMute) {
                RtcEngineManager.requireInstance().setMusicVolume(0);
            } else {
                RtcEngineManager.requireInstance().setMusicVolume(100);
            }
        }

    }
    /**
     * While true, invite dialogs are not shown.
     */
    private boolean inviteBlocked = false;
    private boolean statusFlag;
    private long recordedValue;

    /**
     * Opens the panel with the current game list.
     */
    private void showGamePanel() {
        GamePanelDialog2 f = GamePanelDialog2.newInstance(getLiveId(), currentUserId(), games);
        f.show(getChildFragmentManager(), "gamePanelDialog2");
    }

    /**
     * Gives the view model the seat occupants, seat times and both PK maps in one GuestSeat.
     */
    private void syncGuestSeats() {
        audioViewModel.setGuestSeat(new GuestSeat(guestUsers, guestTimeMap, activeSeats, adminSeatMap));
    }

    /**
     * A tapped name opens that user's card.
     */
    private PubTextView.OnUsernameClickListener createUsernameListener() {
        return uid -> updateLiveState(uid);
    }

    /**
     * Inflates the third lane stub once; taps go through openUrlIfVisible.
     */
    private void initThirdLineNotify() {
        if (this.binding != null) {
            this.thirdLineNotifyBinding = ViewstubThirdLineNotifyBinding.bind(this.binding.stubLeft.inflate());
            this.thirdLineNotifyBinding.getRoot().setVisibility(View.INVISIBLE);
            this.thirdLineNotifyBinding.getRoot().setOnViewClickListener(jumpUrl -> openUrlIfVisible(jumpUrl));
        }
    }

    /**
     * Callback from the lucky box view when it finishes.
     */
    private void hideLuckyBoxAnim() {
        luckyBoxAnimBinding.luckyBoxAnimView.setVisibility(View.GONE);
    }

    /**
     * Sets action "sweet" and queues it only in the sgn lane.
     */
    private void showSweetNotify(PayloadWrapper wrapper) {
        LiveNotification notification = (LiveNotification) wrapper.getPayload();
        notification.setAction("sweet");
        if (this.sgnNotifyBinding != null) {
            this.sgnNotifyBinding.getRoot().enqueue(notification);
        }
    }

    /**
     * The dialog is built for the room host as target. On ready, adjustForKeyboard moves the combo
     * views up; on cancel, restoreViewPositions puts them back.
     */
    private void showGiftDialog(String receiver, long targetUid) {
        AudioGiftDialog giftDialog;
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
     * Host revenue only grows: a lower or equal value returns false and nothing redraws. Example:
     * stored 500, incoming 480 keeps 500.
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
     * Builds deep-copied seats in guestUsers order, with lock, PK and seat mode. Camera rooms keep
     * all seats. Grid rooms keep positions below the seat count: nine keeps 0 to 8, two keeps 0
     * and 1, twelve and fifteen up to 11 and 14, thirty keeps all; unknown modes behave like nine.
     */
    private List<PartySeat> buildPartySeats() {
        List<PartySeat> data = new ArrayList<>();
        for (Integer id : guestUsers.keySet()) {
            PartySeat ps = new PartySeat(id, guestUsers.get(id));
            ps.setLock(lockedSeats.contains(id));
            ps.setPk(bannerVisible);
            ps.setSeatMode(seatMode);
            PartySeat aCopy = ps.deepCopy();
            // In camera rooms seat 0 is the host seat, with video on when this user hosts.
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
                if (id == 0) {
                    aCopy.setType(PartySeatType.HOST_SEAT);
                    if (audioConfig != null) {
                        aCopy.setPkPosition(audioConfig.getBattleJoin());
                    }
                } else {
                    aCopy.setType(PartySeatType.GUEST_SEAT);
                }
            }
            // Copies are made before filtering so seats left out do not share mutable state with
            // adapters.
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
     * Gift and audio view models come from the activity, so dialogs see the same data; the others
     * belong to this fragment. getMicEnabled has two observers that both set camBusy.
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
        audioViewModel.getEntryData().observe(this,  v ->  applyLiveEntry(v));
        audioViewModel.getSeatUserMap().observe(this, v -> setSeatTimeMap(v));
        audioViewModel.getSoundEnabled().observe(this, v -> setPanelVisible(v));
        audioViewModel.getLockTime().observe(this, v -> checkGuideAndShow(v));
        audioViewModel.getSeatLockedAll().observe(this, v -> checkGuideOnResume(v));
        audioViewModel.getPkRunning().observe(this, v -> setPkRunning(v));
        audioViewModel.getFloatingWindow().observe(this, this::updateShutState);
        audioViewModel.getMicEnabled().observe(this, v -> updateShutBySelf(v));
        audioViewModel.getMicEnabled().observe(this, v -> applyMicState(v));
        audioViewModel.getPartyVideo().observe(this, v -> scheduleSeatUpdate(v));
        audioViewModel.getMaxPositionValue().observe(this, v -> setSortMode(v));
        audioViewModel.speakerStatus.observe(this, v -> updateMicControl(v));
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    /**
     * Opens the reminder card for a chat sender, with that chat and row for resend and
     * translation.
     */
    private void addChatUser(LiveUser v, LiveChat payload, int bubble) {
        UserBase ub = new UserBase();
        ub.setName(v.getName());
        ub.setUid(v.getUid());
        showLiveRemindDialog(ub, payload, true, bubble);
    }

    /**
     * Dismisses loading on success, otherwise shows the message.
     */
    private void handleSeatResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Sets action "sweet" and queues it in both the public chat and the sgn lane.
     */
    private void showSweetNotifyAndPost(PayloadWrapper wrapper) {
        LiveNotification notification = (LiveNotification) wrapper.getPayload();
        notification.setAction("sweet");
        binding.pubView.enqueue(wrapper);
        if (this.sgnNotifyBinding != null) {
            this.sgnNotifyBinding.getRoot().enqueue(notification);
        }
    }

    /**
     * No dialog is shown once an invite is sent, while invites are blocked, when there is no
     * anchor, or when the anchor has no user data.
     */
    private void showGuestInviteDialog() {
        // Accepting the dialog goes to onLeaveSeatClick, which asks for a seat with position -1.
        if (inviteSent || inviteBlocked || isAnchorAbsent()) {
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
     * In PK mode host revenue goes to PK revenue, otherwise to income.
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

    /**
     * Quick count observer for the gift view model.
     */
    private Observer<Long> createGiftObserver() {
        return v -> setQuickCount(v);
    }

    /**
     * The toolbar is forced left to right before the vip entry stub is inflated once.
     */
    private void initLeaVipEntry() {
        if (binding != null) {
            binding.toolBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            this.leaVipEntryBinding = ViewstubLeaVipEntryBinding.bind(this.binding.stubTool.inflate());
            this.binding.stubTool.setVisibility(View.INVISIBLE);
            this.leaVipEntryBinding.getRoot().setOnUsernameClickListener(createUsernameListener());
        }
    }

    /**
     * Failed or empty results leave the chat row unchanged.
     */
    private void applyTranslateResult(int position, ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            TranslateResult result = (TranslateResult) apiResult.getData();
            if (result != null) {
                binding.pubView.updateChatText(position, result.getContent());
            }
        }
    }

    /**
     * Opens the pop URL with room ids when present.
     */
    private void openPopUrl(PayloadWrapper wrapper) {
        LiveNotification notification = (LiveNotification) wrapper.getPayload();
        if (!TextUtils.isEmpty(notification.getPopUrl())) {
            PageRouter.openAgreementUrlWithIds(this, notification.getPopUrl(), currentUserId(), getLiveId());
        }
    }

    /**
     * Skipped while seated or blocked; accepting joins with position -1.
     */
    private void showInviteDialog(UserBase user) {
        if (inviteSent || inviteBlocked) {
            return;
        }
        GuestInviteDialog d = GuestInviteDialog.newInstance(user);
        d.setListener(() -> onGuestInviteAction());

        d.show(getChildFragmentManager(), "GuestInviteDialog");
    }

    /**
     * Refreshes the overlay for the uid in the round container's tag without rewriting the name.
     */
    private void refreshHostSeat(List<PartySeat> data) {
        Object tag = binding.roundContainer.getTag();
        if (tag instanceof Long) {
            updateSeatView((Long) tag, data, false);
        }
    }

    private void onAudienceListIdle(RecyclerView uv) {
        if (uv == null) return;
        LinearLayoutManager lm = (LinearLayoutManager) uv.getLayoutManager();
        if (lm != null) {
            lm.findFirstCompletelyVisibleItemPosition();
        }
    }

    /**
     * One web view at a time. A failure during setup destroys the half-built view, hides the frame
     * and logs. The page reaches app code through the "JsAndroid" object.
     */
    private void initDiamondWebView() {
        if (webView != null || binding == null) return;
        FixedWebView wv = null;
        try {
            wv = new FixedWebView(requireContext());
            WebViewHelper.addToGroup(binding.frameContainer, wv);
            webView = wv;

            WebViewHelper.applySettings(webView);
            webView.setBackgroundColor(0);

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

    /**
     * Opens the chat input with no reminder target.
     */
    private void onOpenChatInputClick(View v) {
        openChatInput();
    }

    /**
     * Toasts the message on failure; success is silent.
     */
    private void handleSeatError(ApiResult result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * Each entry goes to the chat. The user's own entry is also saved as a LIVE_SELF_JOIN copy for
     * after the welcome tips; highlighted entries get HTML and play in the entry animation as
     * copies.
     */
    private void handleLiveEntry(PayloadWrapper wrapper) {
        binding.pubView.enqueue(wrapper);
        LiveEntry payload = (LiveEntry) wrapper.getPayload();
        if (payload != null) {
            if (isSelfEntry(payload)) {
                payloadWrapper = new PayloadWrapper();
                payloadWrapper.setPayloadType(PayloadType.LIVE_SELF_JOIN);
                LiveEntry entry = copyLiveEntry(payload);
                payloadWrapper.setPayload(entry);
            }
            if (payload.getHighlight() > 0) {
                LiveEntry entry = copyLiveEntry(payload);
                buildEntryHtml(entry, payload.isShowFans());
                binding.liveEntryAnim.addEntry(entry);
            }
        }
    }

    /**
     * Only the host can open the host center page.
     */
    private void openHostCenter() {
        if (isAnchorAbsent()) {
            String url = BaseUrlManager.getH5BaseUrl() + "/modules/liveCenter/index.html?type=party";
            url = PageRouter.appendLiveParams(url, getLiveId());
            WebViewDialog dialog = WebViewDialog.newInstance(url, false, true);
            dialog.show(getChildFragmentManager(), "audio_host_center_dialog");
        }
    }

    /**
     * When the seat or its user is gone the transition ends and false is returned; when video is
     * off the preview resumes and false is returned. Otherwise the revenue text and mute icon are
     * set only when they change, and the name only when fetched.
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

        if (fetched) {
            binding.gradientText.setText(user.getUsername());
            binding.gradientText.setGradientColor(user.getNameColor());
        }
        final String icon = NumberFormatUtils.format(computeRevenue(ps, user));
        if (!TextUtils.equals(binding.subtitleText.getText(), icon)) {
            binding.subtitleText.setText(icon);
        }
        int i = user.isMute() ? View.VISIBLE : View.GONE;
        if (binding.iconImage.getVisibility() != i) {
            binding.iconImage.setVisibility(i);
        }
        return true;
    }

    /**
     * onInit picks the icon by lucky gift and VIP style and fills sender, gift and total. onAdd
     * shows count, effect and entry animation. onUpdate animates the total when it jumps by more
     * than 1, e.g. 5 to 9, and sets it directly for 5 to 6.
     */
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
                if (last.isAllPosition()) {
                    tvSend.setText(MangoApplication.getInstance().getString(R.string.send_all));
                } else {
                    tvSend.setText(MangoApplication.getInstance().getString(R.string.send_desc));
                }
                showComboCount(position, combo.getTimes(), tvCount);
                showComboAnim(position, combo, true);
                long lastCount = last.getTheSendGiftSize();
                long currentCount = combo.getTheSendGiftSize();
                if (currentCount - lastCount > 1) {
                    tvSum.animateTo(lastCount, currentCount);
                } else {
                    tvSum.setNumber(currentCount);
                }
                tvDesc.setGradientColor(last.getNameColor());
                // Keeps the shown combo in step so the next update animates from the new total.
                last.setTheSendGiftSize(currentCount);
                addComboView(position, tvSum);
                return layout;
            }
        };
        return ra;
    }
    private float downX;
    private float downY;
    private SVGAParser svgaLoader;
    private Map<Integer, Integer> streamIdMap;
    private Gift selectedGift;
    private boolean joinPending = false;
    private boolean seatChanging = false;
    private boolean roomClosing = false;
    private boolean pkBoardVisible = false;
    /**
     * PK revenue by uid; showPkMoveDialog zeroes a moved guest's entry and resetState clears it.
     */
    private LinkedHashMap<Long, Long> pkRevenueMap = new LinkedHashMap<>();

    /**
     * Clears seat maps, flags and the board time for a new room; views and sounds are reset
     * elsewhere.
     */
    private void resetState() {
        guestUsers.clear();
        guestTimeMap.clear();
        guestJoinTimes.clear();
        lockedSeats.clear();
        muteSeats.clear();
        seatPoints.clear();
        pkRevenueMap.clear();
        selectedSeat = -1;
        inviteSent = false;
        joinPending = false;
        camBusy = false;
        seatChanging = false;
        lastRevenueTime = 0L;
    }

    /**
     * Dismisses loading on success, otherwise shows the message.
     */
    private void handleResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * When the logged-in user is the one who followed, a RoomRefreshEvent with this room's host
     * uid is posted for onFollowAnchor.
     */
    private void handleFollowPayload(PayloadWrapper wrapper) {
        LiveAction action = (LiveAction) wrapper.getPayload();
        LiveUser user = action.getUser();
        if (action.getTextI18n().equals("TEXT_FOLLOW_LIVE") && user != null) {
            User loginUser = UserManager.getInstance().getUser();
            if (loginUser != null && user.getUid() == loginUser.getUid()) {
                EventBus.getDefault().post(new RoomRefreshEvent(true, currentUserId()));
            }
        }
    }

    /**
     * Rebuilds muted occupants from scratch for each status list, updates shut seats, redraws,
     * then hands the muted map to the view model.
     */
    private void updateSeats(List<AudioSeat> inputSeats) {
        guestJoinTimes.clear();
        for (AudioSeat audioSeat : inputSeats) {
            int position = audioSeat.getPosition();
            if (audioSeat.isShut()) {
                // 被封麦
                lockedSeats.add(position);
            } else {
                lockedSeats.remove(position);
            }
            updateSeatMute(position, audioSeat.isMute());
        }
        refreshSeats();
        audioViewModel.setGuestMap(guestJoinTimes);
    }

    /**
     * Seat 0 shows host revenue, other seats their income.
     */
    private long computeRevenue(PartySeat partySeat, GuestLiveUser user) {
        if (partySeat.getPosition() == 0 || user.getPosition() == 0) {
            return user.getHostRevenue();
        } else {
            return user.getIncome();
        }
    }

    /**
     * Hides host-only parts for a new room and returns to the grid; entry animations stay off
     * until a layout turns them on again.
     */
    private void hideControls() {
        binding.topInfoLayout.setVisibility(View.GONE);
        binding.sideImage.setVisibility(View.GONE);
        binding.svgaEffect.setVisibility(View.GONE);
        binding.partyCamLayer.removeCallbacks(refreshRunnable);
        binding.recyclerSeats.setVisibility(View.VISIBLE);
        binding.partyCamLayer.setVisibility(View.GONE);
        binding.liveEntryAnim.setVisibility(View.INVISIBLE);
        binding.liveEntryAnim.setAnimEnable(false);
        binding.stubTool.setVisibility(View.INVISIBLE);
        leaVipEntryBinding.getRoot().setAnimEnable(false);
    }

    /**
     * Opens the new VIP page for this room's host when SVIP is enabled, otherwise the old VIP
     * page.
     */
    private void onVipClick(View view) {
        startActivity(VipHelper.isSvipEnabled() ?
                VipActivity.createIntentForAnchor(getContext(), currentUserId()) :
                VipOldActivity.createIntent(getContext()));
    }

    /**
     * Success dismisses loading and shows a toast; failure shows the message.
     */
    private void handleVipResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            ToastUtils.showShort(getContext(), getString(2131755476));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Forwards web status data to EventBus listeners.
     */
    private void handleWebStatusPayload(PayloadWrapper wrapper) {
        WebStatus webStatusData = (WebStatus) wrapper.getPayload();
        EventBus.getDefault().post(new WebStatusEvent(webStatusData));
    }

    /**
     * Adds the entry's lucky bag as a dynamic banner using its jump URL.
     */
    private void refreshLuckyBag() {
        if (liveEntryData != null) {
            DiamondChest luckyBag = liveEntryData.getLuckyBag();
            if (luckyBag != null && binding != null) {
                FloatingUtils.addBanner(new DynamicBanner(luckyBag.getJumpUrl(), luckyBag.getExpireTime(), luckyBag.getCountDownSecond()), dynamicBanners);
                binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
            }
        }
    }

    /**
     * Turns off local video, releases the camera, resets the transition, and posts speakerStatus
     * false so updateMicControl hides the camera switch.
     */
    private void releaseLive() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().enableLocalVideo(false);
        }
        binding.partyCamLayer.releaseCamera();
        SurfaceTransition.cancelAndReset(binding.overlayFrame, binding.roundContainer);
        audioViewModel.speakerStatus.postValue(false);
    }

    /**
     * Returns the first seat whose user has the uid, skipping empty seats.
     */
    private PartySeat findSeatByUid(long uid, List<PartySeat> partySeats) {
        if (partySeats == null) {
            return null;
        }
        for (PartySeat seat : partySeats) {
            if (seat == null
                    || seat.getUser() == null) {
                continue;
            }
            long seatUid = seat.getUser().getUid();
            if (seatUid == uid) {
                return seat;
            }
        }
        return null;
    }

    /**
     * True once the list has items and a positive width and bottom.
     */
    private boolean hasLaidOutItems(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager != null && manager.getItemCount() != 0
                && recyclerView.getWidth() > 0 && recyclerView.getBottom() > 0;
    }

    /**
     * Loads the single game's image, circle-cropped, into the effect view.
     */
    private void loadAvatar(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        Integer placeholder = 2131165578;
        builder.placeholder(placeholder);
        builder.error(placeholder);
        builder.circleCrop();
        ImageLoader loader = builder.build();
        loader.load(avatar, binding.svgaEffect);
    }

    /**
     * An empty map zeroes PK revenue; otherwise only guests found in the map change and others
     * keep their value.
     */
    private void applyPkRevenue(LinkedHashMap<Long, Long> revenues) {
        if (!guestUsers.isEmpty() && revenues != null) {
            for (GuestLiveUser user : guestUsers.values()) {
                if (user != null) {
                    // An empty map clears every guest's PK revenue
                    if (revenues.isEmpty()) {
                        user.setPkRevenue(0L);
                        continue;
                    }
                    if (revenues.containsKey(user.getUid())) {
                        user.setPkRevenue(revenues.get(user.getUid()).longValue());
                    }
                }
            }
        }
    }

    /**
     * The playlist action reopens the music dialog.
     */
    private void showMusicControl() {
        MusicControlDialog controlDialog = MusicControlDialog.newInstance();
        controlDialog.setListener(new MusicControlDialog.OnPlaylistListener() {
            @Override
            public void onPlaylistClick() {
                showMusicDialog();
            }
        });
        controlDialog.show(getChildFragmentManager(), "MusicControlDialog");
    }

    private boolean isOwnAnchorLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String replaceAll = link.replaceAll("^mangolive", "http");
        HttpUrl httpUrl = HttpUrl.parse(replaceAll);
        if (httpUrl != null) {
            String tid = httpUrl.queryParameter("tid");
            if (anchor != null) {
                UserBase userBase = anchor.getUserBase();
                if (userBase != null) {
                    if (tid != null) {
                        if (Long.parseLong(tid) == userBase.getUid()) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    /**
     * Opens the help dialog.
     */
    private void onSettingsClick(View view) {
        showSuperMangoHelp();
    }

    /**
     * Shows loading until the connect request returns.
     */
    private void requestSeatInfo(boolean isConnect) {
        showDefaultLoading();
        audioViewModel.requestConnect(getLiveId(), isConnect)
                .observe(this, result -> {
                    handleConnectResult(result);
                });
    }

    /**
     * Battle needs the nine-seat layout. The request is sent after 1 second and observed with the
     * activity as owner; an outdated client gets the update dialog.
     */
    private void startPartyBattle(int battleTime, int battleJoin, int battleOn) {
        if (seatMode != SeatModeEnum.SEAT_NINE.getSeatMode()) {
            showToast(getString(2131756219));
            return;
        }
        showDefaultLoading();
        ThreadManager.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                audioViewModel.sendPkSetting(battleTime, battleJoin, battleOn, getLiveId()).observe(activity, result -> {
                    if (result.isSuccess()) {
                        dismissLoading();
                    } else if (result.getCode() == ResultCode.F_LOW_VERSION) {
                        dismissLoading();
                        showVersionUpdateDialog(result.getMessage());
                    } else {
                        showLoadingThenDismissMessage(result.getMessage(), false);
                    }
                });
            }
        }, 1000L);
    }

    /**
     * Cancelling with a queue opens the music controls.
     */
    private void showMusicDialog() {
        MusicDialog musicDialog = MusicDialog.newInstance();
        musicDialog.setListener(new MusicDialog.MusicDialogListener() {
            @Override
            public void onCancelled() {
                if (PlayerController2.getInstance().hasQueue()) {
                    showMusicControl();
                }
            }
        });
        musicDialog.show(getChildFragmentManager(), "MusicDialog");
    }

    /**
     * False without entry data.
     */
    private boolean isTranslateEnabled() {
        if (liveEntryData != null) {
            return liveEntryData.isTranslate();
        }
        return false;
    }

    /**
     * True when this user hosts or is a manager; callers then open seat management.
     */
    private boolean isHostMissing() {
        return anchor == null || guestOnly;
    }

    /**
     * Marks the uid's video off in the camera layer.
     */
    private Unit removeCamUser(Long uid) {
        binding.partyCamLayer.userVideoOff(uid);
        return Unit.INSTANCE;
    }

    /**
     * Shows loading until the seat request returns.
     */
    private void requestSeatState(int seatIndex) {
        showDefaultLoading();
        audioViewModel.requestSeat(getLiveId(), false, seatIndex)
                .observe(this, result -> {
                    handleConnectResultAgain(result);
                });
    }

    /**
     * Shows loading until the guest list request returns.
     */
    private void requestGuestList() {
        showDefaultLoading();
        audioViewModel.fetchGuestList(getLiveId())
                .observe(this, result -> {
                    handleSeatResult(result);
                });
    }

    /**
     * Queues the VIP tip row.
     */
    private void showVipTips() {
        PayloadWrapper payload = new PayloadWrapper<>();
        payload.setPayloadType(PayloadType.LIVE_OPEN_VIP_TIPS);
        binding.pubView.enqueue(payload);
    }

    /**
     * Room host uid, 0 when the user data is missing.
     */
    private long getTargetUid() {
        return isAnchorAbsent() ?
                (UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getUid() : 0) :
                (anchor.getUserBase() != null ? anchor.getUserBase().getUid() : 0);
    }

    /**
     * Compares with the logged-in user, not the room host.
     */
    private boolean isOtherUser(long userId) {
        return userId != getCurrentUid();
    }

    /**
     * Fast repeated taps are ignored. The host cannot jump to another room. While seated, a jump
     * first asks for confirmation and hangs up; other URLs open as web pages.
     */
    private void handleUrl(String url) {
        if (ClickUtils.isFastClick(binding.pubView)) {
            return;
        }
        if (isAnchorAbsent() && url.startsWith("mangolive://live")) {
            ToastUtils.showLong(getContext(), 2131755639);
            return;
        }
        // 是否是直播间跳转链接
        if (isLiveDeepLink(url)) {
            // Links to the current anchor's own room are ignored
            if (isOwnAnchorLink(url)) {
                return;
            }
            if (inviteSent) {
                FloatingPartyManager.getInstance().confirmJump(activity,
                        new FloatingPartyManager.CancelCallback() {
                            @Override
                            public void onCancel() {

                            }
                        }, new FloatingPartyManager.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                hangUpGuest();
                                stopAudioPlayer();
                                PageRouter.openLiveFromUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                            }
                        });

            } else {
                stopAudioPlayer();
                PageRouter.openLiveFromUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
            }
        } else {
            PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
        }
    }

    /**
     * The anchor goes in as an argument so it survives fragment recreation; null means this user
     * hosts.
     */
    public static AudioFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        AudioFragment fragment = new AudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skipped without a view.
     */
    private void showGift(AudioGift data) {
        if (binding != null) {
            binding.liveAnimLayer.showLiveGift(data);
        }
    }

    /**
     * In PK the board and result show, the seat container sits below the board and the PK icon
     * shows; otherwise it sits below the seats. The view model's flags follow and seats redraw.
     */
    private void setPkLayout(boolean isPkMode) {
        binding.partyPkBoard.setVisibility(isPkMode ? View.VISIBLE : View.GONE);
        binding.partyPkResult.setVisibility(isPkMode ? View.VISIBLE : View.GONE);
        pkBoardVisible = isPkMode;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.relativeContainer.getLayoutParams();
        if (isPkMode) {
            params.topToBottom = binding.partyPkBoard.getId();
            binding.pkImage.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = binding.recyclerSeats.getId();
            binding.pkImage.setVisibility(View.GONE);
        }
        adjustLayoutParams(isPkMode);
        audioViewModel.setSeatLockedFlag(isPkMode);
        audioViewModel.setMaxPositionValue(isPkMode ? 1 : 0);
        refreshSeats();
    }

    /**
     * Switches the camera layout when the server changes the seat count. The self seat is bound
     * only for four-cam, then seat data is set and gift positions recomputed.
     */
    private void setCamType(int roomType) {
        partyRoomType = roomType;
        setMicLayout(true);
        observeSeatLayout();
        binding.partyCamLayer.setCamType(roomType);
        if (roomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()) {
            binding.partyCamLayer.bindSeat(buildSelfSeat());
        }
        binding.partyCamLayer.setCamData(buildPartySeats());
        scrollCamToTop();
    }

    /**
     * Declines page file pickers by returning true without calling the callback.
     */
    private WebChromeClient createChromeClient() {
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        };
        return chromeClient;
    }

    /**
     * False without config.
     */
    private boolean isFourOrNineCam() {
        AudioConfig audioConfig = getPartyDetail();
        return audioConfig != null && isCamType(audioConfig.getPartyRoomType());
    }

    /**
     * Full refresh without delay.
     */
    private void refreshSeats() {
        refreshSeatAdapter(false);
    }

    /**
     * The volume is the music stream's level over its maximum, so 6 of 15 plays at 0.4. The stream
     * id is stored per slot for stopSound.
     */
    private void playSound(int type) {
        if (!isAdded()) return;
        Context context = getContext();
        if (context == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioMaxVolume;
        int streamId = soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
        seatIndexMap.put(type, streamId);
    }

    /**
     * Opens battle settings with the current PK state; confirm starts the battle, cancel opens the
     * rules.
     */
    private void showPartyBattleSetting() {
        AudioConfig audioConfig = getPartyDetail();
        if (audioConfig != null) {
            PartyBattleSettingDialog battleSettingDialog = PartyBattleSettingDialog.Companion.create(getLiveId(), audioConfig, pkMode);
            battleSettingDialog.setListener(new PartyBattleSettingDialog.BattleSettingListener() {
                @Override
                public void onSettingsConfirmed(int battleJoin, int battleOn, int battleTime) {
                    startPartyBattle(battleTime, battleJoin, battleOn);
                }

                @Override
                public void onCancelled() {
                    showRuleDialog();
                }
            });
            battleSettingDialog.show(getChildFragmentManager(), "PartyBattleSettingDialog");
        }
    }

    /**
     * Sends the background and toasts a failure.
     */
    private void changeBackground(long resourceId) {
        audioViewModel.sendChangeBackground(resourceId).observe(this, result -> {
            showErrorToast(result);
        });
    }

    /**
     * Tracks the current page URL for reload checks.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error) {
                // The default handling cancels the load
                super.onReceivedSslError(view, errorHandler, error);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                boolean handled = WebViewHelper.onRenderProcessGone(view, detail);
                if (view == webView) {
                    webView = null;
                }
                return handled;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // App links are routed in the app; a link to the current page loads again in
                // place; a different http link loads normally; other schemes go to another app.
                if (url.startsWith("mangolive://")) {
                    PageRouter.routeUrlActivityFrom(activity, url, LiveRouterFrom.entry_h5);
                } else if (url.startsWith("http")) {
                    if (currentUrl == null || !currentUrl.equals(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    view.loadUrl(url);
                } else {
                    // Other schemes are handed to an external app
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {}

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}
        };
    }

    /**
     * True for the four and nine camera room types.
     */
    private boolean isCamType(int roomType) {
        return roomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal() ||
                roomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal();
    }

    /**
     * Pushes seats to the view model before the gift dialog opens for the room host.
     */
    private void onLiveButtonClick(View view) {
        syncGuestSeats();
        giftViewModel.setPanelVisible(Boolean.FALSE);
        showGiftDialog("live", getTargetUid());
    }

    /**
     * Camera layouts get the seat list when entry data exists; the nine layout clears the separate
     * self seat. The grid adapter is updated too unless the list is empty.
     */
    private void refreshSeatAdapter(boolean delayed) {
        List<PartySeat> partySeats = buildPartySeats();
        if (liveEntryData != null) {
            if (partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
                binding.partyCamLayer.bindSeat(null);
                binding.partyCamLayer.setCamNine(partySeats);
                refreshHostSeat(partySeats);
            } else if (partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()) {
                binding.partyCamLayer.setCamFour(partySeats);
                refreshHostSeat(partySeats);
            }
        }

        if (partySeats.isEmpty()) {
            return;
        }
        if (null != seatAdapter) {
            seatAdapter.updateData(partySeats, delayed);
        }
    }

    /**
     * Refreshes the live and toasts a failure.
     */
    private void loadUserRelation() {
        userViewModel.refreshLive(getLiveId())
                .observe(this, result -> {
                    handleSeatError(result);
                });
    }

    /**
     * In PK a confirmation is asked first and the occupant's PK revenue is zeroed before moving;
     * outside PK the move is sent at once.
     */
    private void showPkMoveDialog(int seatIndex) {
        if (pkMode) {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
            confirmDialog.setShowTitle(true);
            confirmDialog.setTitleText(getString(2131756436));
            confirmDialog.setMessage(getString(2131755993));
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    GuestLiveUser guestLiveUser = guestUsers.get(seatIndex);
                    // Reset the moved guest's PK revenue
                    if (guestLiveUser != null && !pkRevenueMap.isEmpty() && pkRevenueMap.containsKey(guestLiveUser.getUid())) {
                        pkRevenueMap.put(guestLiveUser.getUid(), 0L);
                    }
                    requestSeat(seatIndex);
                }
            });
            confirmDialog.show(getChildFragmentManager(), "pkMoveDialog");
        } else {
            requestSeat(seatIndex);
        }
    }
    private int seatLayoutMode = 1;

    private boolean seatJoinRequested = false;

    // 礼物连击区域及其 SVGA 视图的原始纵坐标
    private float rewardLayoutY, comboThirdY, comboSecondY, comboFirstY;

    /**
     * RTC role type 2 is set when the selected seat is empty or held by someone else.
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
     * Sends the hang-up, logs the reply, and marks the floating party as out of call.
     */
    private void hangUpGuest() {
        audioViewModel.sendHangUp(getLiveId()).observe(this, result -> Logger.logInfo("AudioFragment", "guestHangUp"));
        FloatingPartyManager.getInstance().setInCall(false);
    }

    /**
     * The host gets a toast. A jump to another room releases video and finishes the activity
     * before opening it, with confirmation and hang-up while seated; other links open as web
     * pages.
     */
    private void openLink(String url) {
        if (isAnchorAbsent()) {
            ToastUtils.showShort(getContext(), 2131755233);
        } else if (isLiveDeepLink(url)) {
            if (!isOwnAnchorLink(url)) {
                if (inviteSent) {
                    // 在麦上时先确认下麦再进入其它房间
                    FloatingPartyManager.getInstance().confirmJump(activity, new FloatingPartyManager.CancelCallback() {
                        @Override
                        public void onCancel() {}
                    }, new FloatingPartyManager.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            hangUpGuest();
                            exitRoom();
                            PageRouter.openLiveFromUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                        }
                    });
                } else {
                    exitRoom();
                    PageRouter.openLiveFromUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                }
            }
        } else {
            PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
        }
    }

    /**
     * state must not be null. STATE_STOPPED and STATE_ERROR hide the view, STATE_PAUSED shows it
     * without animation; any other state animates only while the player reports STATE_PLAYING,
     * otherwise the view is left as it is.
     */
    private void updatePlayState(Integer state) {
        if (binding == null) {
            return;
        }
        if (state.intValue() == PlaybackStateCompat.STATE_STOPPED) {
            binding.mediaStateView.setVisibility(View.GONE);
            binding.mediaStateView.stopAnimation();
        } else if (state.intValue() == PlaybackStateCompat.STATE_PAUSED) {
            binding.mediaStateView.setVisibility(View.VISIBLE);
            binding.mediaStateView.stopAnimation();
        } else if (state.intValue() == PlaybackStateCompat.STATE_ERROR) {
            binding.mediaStateView.setVisibility(View.GONE);
            binding.mediaStateView.stopAnimation();
            showToast(getString(2131755878));
        } else if (PlayerController2.getInstance().getPlaybackState() == PlaybackStateCompat.STATE_PLAYING) {
            binding.mediaStateView.setVisibility(View.VISIBLE);
            binding.mediaStateView.startAnimation();
        }
    }

    /**
     * Releases SVGA, animations, lists, camera, lanes, chat, web view and pending messages, then
     * unregisters the RTC listener so callbacks stop.
     */
    private void releaseViews() {
        if (binding != null) {
            releaseSvga(binding.svgaPrimary);
            releaseSvga(binding.svgaSecondary);
            releaseSvga(binding.svgaTertiary);
            clearSvgaView(binding.comboSvgaFirst);
            clearSvgaView(binding.comboSvgaSecond);
            clearSvgaView(binding.comboSvgaThird);
            binding.partyCamLayer.removeCallbacks(refreshRunnable);
            ViewUtils.clear(binding.animLayerFirst, binding.animLayerSecond);
            binding.liveAnimLayer.releaseViews();
            binding.audienceList.setAdapter(null);
            binding.partyCamLayer.releaseCamera();
        }
        if (binding != null) {
            binding.rewardLayout.release();
            ((ViewGroup) binding.rewardLayout.getParent()).removeAllViews();
        }
        if (sgnNotifyBinding != null) {
            sgnNotifyBinding.getRoot().release();
        }
        if (lvnNotifyBinding != null) {
            lvnNotifyBinding.getRoot().destroy();
        }
        if (thirdLineNotifyBinding != null) {
            thirdLineNotifyBinding.getRoot().release();
        }
        if (gameNotifyBinding != null) {
            gameNotifyBinding.getRoot().releaseResources();
        }
        if (binding != null) {
            binding.pubView.release();
            binding.liveEntryAnim.release();
        }
        if (binding != null) {
            binding.seatGiftLayout.release();
        }
        if (binding != null) {
            binding.bannerSecond.destroy();
        }
        clearWebView();
        stopTasks();
        FloatingUtils.reset();
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeRtcListener(this);
        }
        lastAudienceUpdateTime = 0L;
    }

    /**
     * Role 2 when the profile belongs to this room's host, 0 otherwise; replying from the card
     * opens the input dialog.
     */
    private void showUserProfile(Live live, long userId) {
        int role = currentUserId().longValue() == userId ? 2 : 0;
        AudioProfileDialog dialog = AudioProfileDialog.newInstance(live, userId, currentUserId(), isHostMissing(), role, partyRoomType);
        dialog.setListener(base -> showInputDialog(base));
        dialog.setExtraCallback(new AudioProfileDialog.ProfileCallback() {});
        dialog.show(getChildFragmentManager(), "AudioProfileDialog");
    }

    /**
     * Sends the chosen seat count and room type and toasts a failure.
     */
    private void observeSeatSetting(PartySeatSetting setting) {
        audioViewModel.updateSeatSetting(getLiveId(), setting.getSeatNum(), setting.getRoomType())
            .observe(this, result -> onSeatSettingResult(result));
    }

    /**
     * Remembers the request and reports the result with the position.
     */
    private void observeSeatJoin(int position) {
        seatJoinRequested = true;
        audioViewModel.joinSeat(getLiveId(), position).observe(this, result -> onSeatJoinResult(position, result));
    }

    /**
     * Opens the option's URL with room ids.
     */
    private void openWebOption(WebOption option) {
        PageRouter.openAgreementUrlWithIds(this, option.getMangoUrl(), currentUserId(), getLiveId());
    }

    /**
     * Fast repeated taps are ignored.
     */
    private void openUrlIfVisible(String url) {
        if (ClickUtils.isFastClick(thirdLineNotifyBinding.getRoot())) {
            return;
        }
        openLink(url);
    }

    /**
     * Grid rooms redraw data when the adapter matches the seat count and is attached, and rebuild
     * the grid otherwise; camera rooms refresh camera data.
     */
    private void refreshPartySeats(boolean refreshAll) {
        if (binding == null) {
            return;
        }
        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            binding.seatList.setVisibility(View.VISIBLE);
            binding.partyCamLayer.setVisibility(View.GONE);
            // 麦位模式未变且适配器已绑定时只刷新数据，否则重建适配器
            if (seatAdapter != null && seatAdapter.getSeatMode() == seatMode
                && binding.seatList.getAdapter() == seatAdapter) {
                notifySeats(refreshAll);
                updateSeatLayout();
            } else {
                initSeatList();
            }
        } else {
            refreshCamData();
        }
    }

    /**
     * Posts the picked gift when there is one.
     */
    private void postGiftEvent() {
        if (gift != null) {
            EventBus.getDefault().post(new GiftEvent(gift));
        }
    }

    /**
     * Shows or hides both banners together.
     */
    private void toggleSideEntries(boolean show) {
        ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) binding.bannerSecond.getLayoutParams();
        ConstraintLayout.LayoutParams sideParams = (ConstraintLayout.LayoutParams) binding.sideLayout.getLayoutParams();
        ConstraintLayout.LayoutParams anchorParams = (ConstraintLayout.LayoutParams) binding.anchorLayout.getLayoutParams();
        ConstraintLayout.LayoutParams firstBannerParams = (ConstraintLayout.LayoutParams) binding.bannerFirst.getLayoutParams();
        toggleSideEntry(show, 2);
        toggleSideEntry(show, 1);
    }

    /**
     * Joins the seat and toasts a failure.
     */
    private void requestSeat(int position) {
        audioViewModel.joinSeat(getLiveId(), position).observe(this, result -> handleSeatError(result));
    }

    /**
     * Saves the reward layout and combo Ys, then lifts them when less than 440dp remains below the
     * reward layout. Example at 3x: bottom 2000, layout bottom 1800, need 1320, so everything
     * moves up by 1120 and the combos keep their distance to the layout.
     */
    private void adjustForKeyboard() {
        rewardLayoutY = binding.rewardLayout.getY();
        comboFirstY = binding.comboSvgaFirst.getY();
        comboSecondY = binding.comboSvgaSecond.getY();
        comboThirdY = binding.comboSvgaThird.getY();
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int bottom = rect.bottom;
        int required = DensityUtils.dp(440);
        int space = bottom - binding.rewardLayout.getBottom();
        // 下方空间不足时整体上移礼物连击区域
        if (required > space) {
            float originY = rewardLayoutY;
            float offset = required - space;
            float newY = originY - offset;
            binding.rewardLayout.setY(originY - offset);
            binding.comboSvgaFirst.setY(newY - (rewardLayoutY - comboFirstY));
            binding.comboSvgaSecond.setY(newY - (rewardLayoutY - comboSecondY));
            binding.comboSvgaThird.setY(newY - (rewardLayoutY - comboThirdY));
        }
    }

    /**
     * The count updates on each message; the list updates at most once per 6 seconds, and a clock
     * that moved back skips updates.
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
     * Clears Glide's load first so a late result cannot set the image again.
     */
    private void releaseSvga(SVGAImageView view) {
        Glide.with(view).clear(view);
        view.stopAnimation();
        view.setImageDrawable(null);
    }

    /**
     * Opens recharge for this room.
     */
    private void showRechargeDialog() {
        RechargeDialog.Factory.createWithIds(currentUserId(), getLiveId()).show(getChildFragmentManager(), "RechargeDialog");
    }

    /**
     * RTC callback thread; the camera work runs on the main thread.
     */
    @Override
    public void onMessageReceived(String channel, int uid) {
        if (isFourOrNineCam()) {
            ThreadManager.getInstance().runOnMainThread(() -> updateVipEntry());
        }
    }

    /**
     * Acts only while bannerVisible and the map is not empty. Uid 0 removes the seat entry; a uid
     * still in the map removes it when the seat is outside the active map in mode 2 or outside the
     * admin map in mode 3.
     */
    public void removeStaleSeatUser(Integer seatIndex, long userId) {
        if (guestTimeMap.isEmpty()) {
            return;
        }
        if (bannerVisible) {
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

    /**
     * When either guide flag is set, the first seat's position is given to the view model for the
     * guide bubble.
     */
    public void showSeatGuide() {
        NewFunctionRepo repo = new NewFunctionRepo();
        boolean clickSeatGuide = repo.getClickSeatGuide();
        if ((repo.getClickJoinGuide() || clickSeatGuide) && audioViewModel != null) {
            PointF position = getSeatPosition();
            if (position != null) {
                audioViewModel.setFloatPosition(position);
            }
        }
    }

    /**
     * Listener mapping: lock seat joins or moves, kick sends a non-connect seat request, invite
     * disconnects, mute locks the seat, free connects.
     */
    public void showSeatManageDialog(boolean isLock, int position) {
        boolean isAnchor = isAnchorAbsent();
        SeatManageDialog dialog = SeatManageDialog.newInstance(isLock, isAnchor);
        dialog.setLockSeatListener(v -> onSeatManageConfirm(position, dialog, v));
        dialog.setKickListener(v -> onSeatKickConfirm(position, dialog, v));
        dialog.setInviteListener(v -> onSeatManageOff(dialog, v));
        dialog.setMuteListener(v -> onKickSeat(position, dialog, v));
        dialog.setFreeSeatListener(v -> onSeatManageOn(dialog, v));
        dialog.setCloseListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "SeatManageDialog");
    }

    /**
     * False without a logged-in user or entry user.
     */
    public boolean isSelfEntry(LiveEntry entry) {
        boolean isSelf = false;
        User me = UserManager.getInstance().getUser();
        if (me != null) {
            LiveUser entryUser = entry.getUser();
            if (entryUser != null && me.getUid() == entryUser.getUid()) {
                isSelf = true;
            }
        }
        return isSelf;
    }

    public void pauseGiftAnim() {
        if (binding != null) {
            binding.liveAnimLayer.pauseViews();
        }
    }

    public void showStoreDialog() {
        StoreDialog dialog = StoreDialog.newInstance();
        dialog.show(getChildFragmentManager(), "StoreDialog");
    }

    /**
     * The handler is created before the view models because entry LiveData leads to
     * applyLiveEntry, which clears handler messages. initSoundPool sets seatIndexMap, which
     * resetRoom checks.
     */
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

    /**
     * The layout listeners are created last.
     */
    @Override
    protected void initViews(View view) {
        binding = FragmentAudioBinding.bind(view);
        StatusBarUtils.adjustView(getContext(), binding.linearLayout);
        binding.liveAnimLayer.setLifecycleOwner(this);
        binding.seatGiftLayout.show();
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
        if (isAnchorAbsent()) {
            binding.micImage.setVisibility(View.VISIBLE);
            binding.badgeImage.setVisibility(View.GONE);
            binding.cameraImage.setVisibility(View.GONE);
            adjustPubMargin();
        } else {
            binding.micImage.setVisibility(View.GONE);
            binding.badgeImage.setVisibility(View.GONE);
            binding.cameraImage.setVisibility(View.VISIBLE);
        }
        layoutChangeListener = (v, l, t, r, b, oldl, oldt, oldr, oldb) -> onLayoutChanged(
            v, l, t, r, b, oldl, oldt, oldr, oldb);
        camLayoutChangeListener = (v, l, t, r, b, ol, ot, or, ob) -> onCamLayoutChange(v, l, t, r,
            b, ol, ot, or, ob);
    }

    public void setRoomListener(DialogStateListener listener) {
        this.listener = listener;
    }

    /**
     * Camera seat callback that opens the user's profile.
     */
    @Override
    public void onTimeChanged(long time, long userId) {
        Live live = getCurrentLive();
        showUserProfile(live, userId);
    }

    /**
     * Returns the live id to the camera layer.
     */
    @Override
    public long getCurrentTime() {
        return getLiveId();
    }

    /**
     * Camera layer version of handleSeatClick, using the locked-seat string for the toast.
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
     * The guide points at the first grid seat, camera view 7 in the nine layout, or camera view 3
     * otherwise. Example: view at x 100 and 240 wide with 64dp = 192px gives x 124 and y at its
     * middle.
     */
    public PointF getSeatPosition() {
        View seatView = null;
        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            if (seatAdapter != null) {
                int firstPosition = seatAdapter.getFirstSeatPosition();
                seatView = seatAdapter.getSeatViewAt(firstPosition);
            }
        } else if (partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
            seatView = binding.partyCamLayer.getCamView(7);
        } else {
            seatView = binding.partyCamLayer.getCamView(3);
        }
        if (seatView != null) {
            int[] location = new int[2];
            seatView.getLocationInWindow(location);
            // 以 64dp 宽度居中的横向偏移
            int deltaX = (seatView.getWidth() - DensityUtils.dp(64)) / 2;
            int cy = seatView.getHeight() / 2;
            return new PointF(location[0] + deltaX, location[1] + cy);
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

    /**
     * Passes the new role to updateSeatState on the main thread.
     */
    @Override
    public void onNetworkQuality(int oldRole, int newRole) {
        ThreadManager.getInstance().runOnMainThread(() -> updateSeatState(newRole));
    }

    /**
     * The anchor's video marks the host seat online; camera rooms redraw on the main thread.
     */
    @Override
    public void onVideoSize(int uid, int elapsed) {
        if (!isAnchorAbsent()) {
            UserBase userBase = anchor.getUserBase();
            if (userBase != null && uid == userBase.getUid()) {
                GuestLiveUser selfUser = getSelfUser();
                if (selfUser != null) {
                    selfUser.setOffline(false);
                }
                if (isFourOrNineCam()) {
                    ThreadManager.getInstance().runOnMainThread(() -> refreshCamData());
                }
            }
        }
    }

    /**
     * A null seatIndexMap means initView never ran, so the activity is finished. Otherwise
     * per-room fields, seats and handler messages are cleared, the host seat is rebuilt for the
     * new anchor, and views are reset before seats redraw.
     */
    public void resetRoom(Anchor newAnchor) {
        if (seatIndexMap == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        seatIndexMap.clear();
        anchor = newAnchor;
        inviteLocked = false;
        gift = null;
        liveEntryData = null;
        audioConfig = null;
        partyPkBoard = null;
        pkMode = false;
        bannerVisible = false;
        handler.removeCallbacksAndMessages(null);
        giftEnabled = false;
        roomGamePayload = null;
        partyRoomType = AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal();
        resetState();
        addHostGuest();
        initSeats();
        hideControls();
        lastAudienceUpdateTime = 0;
        if (binding != null) {
            dynamicBanners.clear();
            binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
            FloatingUtils.clearQueue();
        }
        resetViews();
        refreshPartySeats(true);
        resetRoomState();
    }

    /**
     * Bottom bar Y before the input dialog opened, used when getPanelOffset is 0.
     */
    private static float savedInputY;

    /**
     * A weak reference lets the fragment be collected while messages wait. Messages 3, 5 and 7
     * retry each second while the gift or input dialog is visible.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<AudioFragment> ref;

        public UiHandler(AudioFragment f) {
            ref = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AudioFragment f = ref.get();
            if (f == null) return;
            switch (msg.what) {

                case 1:
                    f.sendGiftTips();
                    break;

                case 2: {
                    f.sendTextTips();
                }
                break;

                case 3: {
                    // wait until the gift and input dialogs are closed
                    if (AudioFragment.isFragmentVisible(f, "AudioGiftDialog") ||
                            AudioFragment.isFragmentVisible(f, "AudioInputDialog")) {
                        sendEmptyMessageDelayed(3, 1000L);
                    } else {
                        f.showFollowRemind();
                    }
                }
                break;

                case 4: {
                    f.showVipTips();
                }
                break;

                case 5: {
                    if (AudioFragment.isFragmentVisible(f, "AudioGiftDialog") ||
                            AudioFragment.isFragmentVisible(f, "AudioInputDialog")) {
                        sendEmptyMessageDelayed(5, 1000L);
                    } else {
                        f.showGuestInviteDialog();
                    }
                }
                break;

                case 6: {
                    f.sendProportionTips();
                }
                break;

                case 7: {
                    if (AudioFragment.isFragmentVisible(f, "AudioGiftDialog") ||
                            AudioFragment.isFragmentVisible(f, "AudioInputDialog")) {
                        sendEmptyMessageDelayed(7, 1000L);
                    } else {
                        f.showFirstChargeDialog();
                    }
                }
                break;

                default:
                    break;
            }
        }
    }

    /**
     * The transition starts only when the seat holds a video user; the name is rewritten when the
     * uid differs from the tag.
     */
    @Override
    public void bindSeatView(long uid, View view) {
        if (!updateSeatView(uid, buildPartySeats(), isTagDifferent(uid))) {
            return;
        }
        Context context = getContext();
        SurfaceTransition.startTransition(context, view, binding.roundContainer, binding.overlayFrame, uid);
    }

    /**
     * Lets the guide check run again on the next lock time value.
     */
    public void onPopupDismiss() {
        guideChecked = false;
    }

    @Override
    public void onRemoteVideoState(int remoteUid, int state) {
        ThreadManager.getInstance().runOnMainThread(() -> checkOwnerSeat(remoteUid));
    }

    /**
     * Volume data goes to the utility on the callback thread; seat views update on the main
     * thread.
     */
    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        PartyActiveUtil.INSTANCE.onAudioVolumeChanged(speakers);
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
                    if (seatAdapter != null) {
                        seatAdapter.onVolumeChanged(speakers);
                    }
                } else {
                    binding.partyCamLayer.updateSpeakers(speakers);
                }
            }
        });
    }

    /**
     * Shifts the seat's window position by half the difference between its width and 64dp on both
     * axes. Example: 240px wide with 64dp = 192px gives 24px.
     */
    public PointF getSeatPosition(int seat) {
        int[] location = new int[2];
        View seatView;
        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            if (seatAdapter != null) {
                seatView = seatAdapter.getSeatViewAt(seat);
            } else {
                seatView = null;
            }
        } else {
            seatView = binding.partyCamLayer.getCamView(seat);
        }

        if (seatView != null) {
            seatView.getLocationInWindow(location);

            int diameter = seatView.getWidth();
            int avatarSize = DensityUtils.dp2px(64);
            float offset = (diameter - avatarSize) / 2;

            return new PointF(location[0] + offset, location[1] + offset);
        }

        return null;
    }

    /**
     * Saves the bottom bar Y, then follows the keyboard with it. The bullet option appears only
     * for viewers. Balance errors open recharge.
     */
    public void showInputDialog(UserBase userBase) {
        updateScreenHeight();
        savedInputY = binding.bottomBar.getY(); // 保存原始 Y 值
        AudioInputDialog dialog;
        if (userBase == null) {
            dialog = AudioInputDialog.newInstance(getLiveId(), currentUserId());
        } else {
            dialog = AudioInputDialog.newInstanceWithRemind(getLiveId(), currentUserId(), userBase);
        }
        dialog.setBulletEnabled(!isAnchorAbsent());
        dialog.setInputStateListener(new AudioInputDialog.InputStateListener() {
            @Override
            public void onInputShown() {
                setViewsAlpha(0f);
            }

            @Override
            public void onInputDestroyed() {
                setViewsAlpha(1f);
                float offset = getPanelOffset();
                if (offset == 0) {
                    binding.bottomBar.setY(savedInputY);
                } else {
                    binding.bottomBar.setY(offset);
                }
            }
        });
        dialog.setInputShowListener(new AudioInputDialog.InputShowListener() {
            @Override
            public void onShow() {
                int screenHeight = getScreenHeight();
                binding.bottomBar.setY(screenHeight - binding.bottomBar.getHeight() - (DensityUtils.dp2px(56) - StatusBarUtils.getStatusBarHeight()));
            }
        });
        dialog.setKeyboardListener(new AudioInputDialog.KeyboardListener() {
            @Override
            public void onHeightChanged(int keyboardHeight) {
                binding.bottomBar.setY(bottomOffset - keyboardHeight - binding.bottomBar.getHeight());
            }

            @Override
            public void onHidden() {

            }
        });
        dialog.setMessageSender((resultCode, message) -> handleError(resultCode, message));
        dialog.setEmojiSelectListener(new AudioInputDialog.EmojiSelectListener() {
            @Override
            public void onEmojiSelected(long uid) {
                sendEmoji(uid);
            }
        });
        dialog.show(getChildFragmentManager(), "AudioInputDialog");
    }

    /**
     * A null anchor means this user hosts the room.
     */
    public boolean isAnchorAbsent() {
        return anchor == null;
    }

    /**
     * Clears the effect view when it exists.
     */
    public void clearEffects() {
        FragmentAudioBinding binding = this.binding;
        if (binding != null) {
            binding.effectView.clear();
        }
    }

    public void onRtcStateReset() {
    }

    /**
     * Clicks are routed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case 2131230884: {
                showAudienceDialog();
            }
            break;

            case R.id.svga_effect: {
                openGame();
            }
            break;

            case R.id.svga_gift:
            case R.id.audio_view_gift_pack2: {
                syncGuestSeats();
                giftViewModel.setSwitchState(false);
                showGiftDialog("live", getTargetUid());
            }
            break;

            case R.id.audio_view_keyboard: {
                showMsgDialog();
            }
            break;

            case R.id.live_task_center_iv: {
                openCheckinPage();
            }
            break;

            case 2131232802: {
                if (flagT) {
                    showToast(getString(2131755118));
                    break;
                }
                // The switch's new selected state goes to camBusy and to the view model, then onto
                // the user's own seat.
                if (binding.micSwitch.isSelected()) {
                    camBusy = false;
                    binding.micSwitch.setSelected(false);
                    audioViewModel.setMicEnabled(false);
                } else {
                    camBusy = true;
                    binding.micSwitch.setSelected(true);
                    audioViewModel.setMicEnabled(true);
                }
                if (isAnchorAbsent()) {
                    setGuestMute(0, camBusy);
                } else {
                    if (selectedSeat != -1 && selectedSeat != 0)
                        setGuestMute(selectedSeat, camBusy);
                }
            }
            break;

            case R.id.more_iv: {
                if (isAnchorAbsent()) {
                    showMoreDialog();
                } else {
                    showAudienceMore();
                }
            }
            break;

            case R.id.top_constraint: {
                openGameUrl();
            }
            break;

            case R.id.live_chat_iv: {
                openChatInput();
            }
            break;

            default:
                break;
        }
    }


    /**
     * Stores the picked gift for quick count and reposting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGift(GiftEvent event) {
        gift = event.getGift();
    }

    /**
     * Removes expired dynamic banners and rebuilds the list when the event says show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDynamicExpireEvent(ShowEvent event) {
        if (event.getShow()) {
            FloatingUtils.removeExpired(dynamicBanners);
            binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
        }
    }

    /**
     * A dirty event stops the first-charge page for this entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFirstRechargeEvent(DirtyEvent event) {
        if (event.isDirty() && liveEntryData != null) {
            liveEntryData.setFirstCharge(false);
        }
    }

    /**
     * Only the current anchor's event changes the follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFollowAnchor(RoomRefreshEvent event) {
        if (isAnchorAbsent()) {
            return;
        }
        Long roomId = event.getRoomId();
        if (roomId == null) {
            return;
        }
        if (roomId == anchor.getUserBase().getUid()) {
            if (event.isRefreshing()) {
                followed = true;
                binding.publicScreen.highlightFollowTips();
            } else {
                followed = false;
                binding.publicScreen.highlightFollowTips();
            }
        }
    }

    /**
     * Battle settings open only in the nine-seat layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveActionEvent(CountEvent2 event) {
        if (event.getCount() == LiveActionType.ACTION_PARTY_BATTLE.ordinal()) {
            if (seatMode != SeatModeEnum.SEAT_NINE.getSeatMode()) {
                showToast(getString(R.string.only_nine_seat_available));
                return;
            }
            showPartyBattleSetting();
        }
    }

    /**
     * Sticky events come again when a subscriber registers; action and chat events are removed
     * after use, and the others stay. The profile event carries the uid in its delay field.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveDialogEvent(NamedEvent event) {
        if (event.getName().equals("live_dialog_profile")) {
            showUserProfile(getCurrentLive(), event.getDelay());
        } else if (event.getName().equals("live_gift_bag")) {
            giftViewModel.setSwitchState(true);
            showGiftDialog("live", getTargetUid());
        } else if (event.getName().equals("live_gift_panel")) {
            giftViewModel.setSwitchState(false);
            showGiftDialog("live", getTargetUid());
        } else if (event.getName().equals("live_dialog_recharge")) {
            showRechargeDialog();
        } else if (event.getName().equals("live_dialog_action")) {
            String url = event.getTitle();
            if (!TextUtils.isEmpty(url)) {
                PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
            }
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getName().equals("live_dialog_chat")) {
            openChatInput();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Messages for other rooms are dropped before dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payload = event.getPayload();
        if (payload == null) {
            return;
        }
        if (!isAnchorPayload(payload)) {
            return;
        }
        switch (payload.getPayloadType()) {

            case LIVE_FOLLOW_TIPS:
                handleLiveFollow(payload);
                break;

            case LIVE_AUDIENCE_CHANGE:
                updateAudience(payload);
                break;

            case LIVE_USER_CHAT:
            case LIVE_SYS_TEXT:
            case LIVE_SYS_TEXT_SUPPORT_JUMP:
                binding.publicScreen.enqueue(payload);
                break;

            case LIVE_DIAMOND_CHANGE:
                handleLiveStatistics(payload);
                break;

            case LIVE_SWEET_CONFESS:
                showSweetNotify(payload);
                break;

            case LIVE_USER_OTHER:
                handleFollowPayload(payload);
                binding.publicScreen.enqueue(payload);
                break;

            case LIVE_GAME_HUODONG_WORLD:
                handleLiveNotification(payload);
                break;

            case LIVE_PARTY_PK_BOARD:
            case LIVE_PARTY_PK_START:
                onPkBoard(payload);
                break;

            case LIVE_RTC_INVITE:
                onPartyInvite(payload);
                break;

            case LIVE_GAME_CHANGE:
                updateGame(payload);
                break;

            case LIVE_PARTY_PK_END:
                onPkEnd(payload);
                break;

            case LIVE_CP_SHOW:
                handleLiveCp(payload);
                break;

            case LIVE_LUCKY_BAG:
                onLuckyBagPayload(payload);
                break;

            case LIVE_BANNER:
                handleDynamicBanner(payload);
                break;

            case LIVE_GUARD_HOST:
                onLiveGuard(payload);
                break;

            case LIVE_HUODONG_WORLD:
                showNotify(payload);
                break;

            case LIVE_USER_CAR:
                handleLiveVipEntry(payload);
                break;

            case LIVE_USER_GIFT_LUCK:
                showLuckGiftNotify(payload);
                break;

            case LIVE_TRANSFER_JS:
                handleWebStatusPayload(payload);
                break;

            case LIVE_RTC_MUTE:
                onSeatMute(payload);
                break;

            case LIVE_USER_ACTION:
                handleLiveEntry(payload);
                break;

            case LIVE_ADMIN_NOTIFY:
                onOnoffChanged(payload);
                break;

            case LIVE_STREAMING_COMPLETE:
                onRoomRefresh(payload);
                break;

            case LIVE_USER_GIFT_MULTI:
                handleAudioGift(payload);
                break;

            case LIVE_EMOTE:
                onLiveEmoji(payload);
                break;

            case LIVE_SWEET_OPEN:
                showSweetNotifyAndPost(payload);
                break;

            case LIVE_PARTY_PK_UPDATE:
                handlePartyPkSetting(payload);
                break;

            case LIVE_SWEET_OPEN_POP:
                openPopUrl(payload);
                break;

            case LIVE_RTC_POSITION:
                onSeatStatus(payload);
                break;

            case LIVE_WARN:
                showWarmDialog(payload);
                break;

            case LIVE_RTC_HANG_UP:
                onGuestLiveHello(payload);
                break;

            case LIVE_SYS_TRUMP:
                handleBulletChat(payload);
                break;

            case LIVE_PUBLIC_SCREEN_REFRESH_MSG:
                appendSysMessage(payload);
                break;

            case LIVE_RTC_BOARD:
                onGuestLiveBoard(payload);
                break;

            default:
                break;
        }
    }

    /**
     * Downloads the background as a file, decodes it at 480 dpi, and renders the nameplate or
     * special id into the image cache on a worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNameplate(LiveUserEvent event) {
        if (event.getName().equals("club")) {
            LiveUser user = event.getUser();
            if (user == null) return;
            Glide.with(this).asFile()
                    .load(user.getFansGroup().getBgUrl())
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            if (resource != null && resource.exists()) {
                                Bitmap sourceBitmap = BitmapUtils.getBitmapByDensityDpi(480, resource);
                                if (sourceBitmap != null) {
                                    AudioFragment.generateNameplate(user, sourceBitmap);
                                }
                            }
                        }
                    });
        } else if (event.getName().equals("specialId")) {
            LiveUser user = event.getUser();
            if (user == null) return;
            SpecialId specialId = user.getSpecialId();
            if (specialId == null) return;
            Glide.with(this).asFile().load(specialId.getBgUrl()).into(
                    new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            if (resource != null && resource.exists()) {
                                Bitmap sourceBitmap = BitmapUtils.getBitmapByDensityDpi(480, resource);
                                if (sourceBitmap != null) {
                                    AudioFragment.generateSpecialId(user, sourceBitmap);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Starts the camera layer preview when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentAudioBinding binding = this.binding;
        if (binding != null) {
            binding.partyCamLayer.startPreview();
        }
    }

    /**
     * Resumes reward animations and the camera layer.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentAudioBinding binding = this.binding;
        if (binding != null) {
            binding.rewardLayout.resumeAnimations();
            this.binding.partyCamLayer.onResume();
        }
    }

    /**
     * Code 1 opens game settings, 3 with the flag hides the game entry, 5 with the flag shows it
     * when a game exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRoomGameEvent(UrlEvent event) {
        if (event.getCode() == 1) {
            showGameSettingDialog();
        } else if (event.getCode() == 3) {
            if (event.getFlag()) {
                binding.roomGameEntry.setVisibility(View.GONE);
            }
        } else if (event.getCode() == 5 && event.getFlag() && roomGamePayload != null) {
            binding.roomGameEntry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The user's own entry is posted to the chat's queue so it appears after the welcome tips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendLiveWelcomeTipsEvent(PayloadEvent event) {
        if (event != null && event.getPayload() != null) {
            this.binding.publicScreen.enqueue(event.getPayload());
            if (payloadWrapper != null) {
                FragmentAudioBinding binding = this.binding;
                if (binding == null) {
                    return;
                }
                ViewGroup pub = binding.publicScreen.getPub();
                if (pub != null) {
                    pub.post(new Runnable() {
                        @Override
                        public void run() {
                            if (AudioFragment.this.binding != null) {
                                AudioFragment.this.binding.publicScreen.enqueue(AudioFragment.this.payloadWrapper);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * EventBus is unregistered before views are released so no message reaches released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        releaseViews();
        releaseSounds();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    protected void initData() {
    }

    /**
     * Inflates the sgn, third and vip entry lanes.
     */
    private void initMenuViews() {
        initSgnNotifyView();
        initThirdLineNotify();
        initLeaVipEntry();
    }

    /**
     * Dynamic banners show only while there are some; in PK mode the side entries sit below the
     * PK board.
     */
    private void adjustLayoutParams(boolean shifted) {
        if (binding == null) {
            return;
        }
        binding.bannerSecond.setVisibility(dynamicBanners.isEmpty() ? View.GONE : View.VISIBLE);
        binding.sideLayout.setTranslationY(shifted ? DensityUtils.dp(58) : 0);
    }

    /**
     * Tells the listener the room view changed.
     */
    private void postRoomChangeEvent() {
        if (listener != null) {
            listener.onRoomChanged();
        }
    }

    /**
     * Opens the gift dialog for the room host.
     */
    private void enterLive() {
        showGiftDialog("live", currentUserId());
    }

    /**
     * Releases local video and finishes the activity.
     */
    private void exitRoom() {
        releaseLive();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Redraws seats.
     */
    private void handleDelayedTask() {
        refreshSeats();
    }

    /**
     * Hides the gift panel flag.
     */
    private void handleViewClick() {
        giftViewModel.setPanelVisible(Boolean.FALSE);
    }

    /**
     * The flag is inverted: a full refresh updates without delay.
     */
    private void notifySeats(boolean refreshAll) {
        refreshSeatAdapter(!refreshAll);
    }

    /**
     * Clears the picked gift and quick count.
     */
    private void resetGiftState() {
        gift = null;
        quickCount = 0L;
    }

    /**
     * Resets the PK board role for the new room.
     */
    private void resetRoomState() {
        refreshHostUi();
    }

    /**
     * Sends the text again to this room's public chat as the current user.
     */
    private void sendRoomMessage(UserBase user, String text) {
        User me = UserManager.getInstance().getUser();
        if (me != null && !TextUtils.isEmpty(text)) {
            ImClient.send(new LivePubTopic(me.getUid(), currentUserId()), new LiveSendBody(text).toString());
        }
    }

    /**
     * Starts both banner loops.
     */
    private void startBannerAnimation() {
        binding.banner.start();
        binding.bannerSecond.start();
    }

    /**
     * Sends the PK start and shows the result.
     */
    private void startPartyPk() {
        audioViewModel.sendPkStart(getLiveId()).observe(this, this::handleResult);
    }

    /**
     * Clears pending prompts and retries.
     */
    private void stopTasks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Entry 1 is the first banner, any other value the second.
     */
    private void toggleSideEntry(boolean show, int entry) {
        View view = entry == 1 ? binding.bannerFirst : binding.bannerSecond;
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when the seat transition ends with the uid it was started for; that seat's video is
     * shown again.
     */
    private Unit updateCountdown(Long uid) {
        if (binding != null) {
            binding.partyCamLayer.resumePreview(uid);
        }
        return Unit.INSTANCE;
    }

    /**
     * Stops and clears the room's SVGA effect views while the room is paused.
     */
    public void releaseSvga() {
        if (binding != null) {
            releaseSvga(binding.svgaPrimary);
            releaseSvga(binding.svgaSecondary);
            releaseSvga(binding.svgaTertiary);
        }
    }

}
