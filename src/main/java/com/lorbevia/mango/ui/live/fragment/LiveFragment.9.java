package com.lorbevia.mango.ui.live.fragment;
import android.media.SoundPool;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.live.PkGiveUp;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.im.payload.pk.PkInvitation;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.event.SuccessEvent;
import com.lorbevia.mango.event.VisibleEvent;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.ShareManager;
import com.lorbevia.mango.util.DialogUtils;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.SpanTextFormatter;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.MultipleFloatingAdapter;
import com.lorbevia.mango.ui.live.dialog.MultiplePkAgainDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkInviteListDialog;
import com.lorbevia.mango.ui.live.dialog.MyPkDialog;
import com.lorbevia.mango.ui.live.dialog.PkInvitedDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.live.LivePkAnimLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.notifyview.BulletNotifView;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.WishNotifView;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.StickyViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {
    @BindView(R.id.vl_pub)
    PubView mPubPv;
    private LiveEntryData liveEntryData;
    @BindView(R.id.banner)
    Banner mSurpriseBoxBanner;
    /**
     * Insertion order is kept, so banners stay in the order they were added.
     */
    private LinkedHashMap<String, DynamicBanner> bannerMap = new LinkedHashMap<>();
    private MultipleFloatingAdapter floatingAdapter;
    private boolean followed;
    @BindView(R.id.pk_decoration_layer)
    MultiplePkDecorationLayer mMultiplePkDecorationLayer;
    @BindView(R.id.pk_anim_layer)
    LivePkAnimLayer mLivePkAnimLayer;
    private long audienceCount;
    private PkBoard pkBoard;
    /**
     * Starts IDLE; pkState and pkStarted are reset together only in resetPkState.
     */
    private PkData.State pkState = PkData.State.IDLE;
    private boolean pkStarted;
    @BindView(R.id.diamond_webview_container)
    FrameLayout mDiamondWebViewContainer;
    FixedWebView webView;
    private boolean firstEnter;
    private SoundPool soundPool;
    private Map<Integer, Integer> soundIdMap;
    private String currentPageUrl;
    private ArrayList<Game> games;
    private ConfirmDialog confirmDialog;
    private boolean guestCalling;
    private int counter = 0;
    private GuestCallViewModel guestCallViewModel;
    private FansClubViewModel fansClubViewModel;
    private MiscViewModel miscViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;
    private StickyViewModel stickyViewModel;
    private FragmentActivity activity;
    private LiveHandler handler2;
    private ViewstubLuckyBoxAnimBinding luckyBoxBinding;
    private ViewstubWishListBinding wishListBinding;
    private Unbinder unbinder;
    private MultiplePkAgainDialog pkAgainDialog;
    private MultiplePkInviteListDialog pkInviteListDialog;
    private PkInvitedDialog pkInvitedDialog;
    private LiveNotifyView liveNotifyView;
    private SuperGiftNotifyView superGiftNotifyView;
    private BulletNotifView bulletNotifView;
    private WishNotifView wishNotifView;
    private GameNotifView gameNotifView;
    private SuperGiftNotifyView superGiftNotifyView2;
    private VipLiveEntryAnim vipEntryAnim;
    private LoveLikeLayout loveLikeLayout;
    private Banner bannerView;
    private BitmapLoadHandler handler;

    /**
     * Hides the container, destroys the web view, and nulls both the view and currentPageUrl, so
     * later calls skip the destroy and the two fields stay in step.
     */
    private void releaseWebView() {
        if (mDiamondWebViewContainer != null) mDiamondWebViewContainer.setVisibility(View.GONE);
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        currentPageUrl = null;
    }

    private void observeCallStatus() {
        guestCallViewModel
                .joinLive(getLiveId(), true)
                .observe(this, result -> handleGuestCallResult(result));
    }

    /**
     * Expects soundIdMap and soundPool to be set. The id map is cleared together with the pool,
     * because ids from a released pool no longer play.
     */
    private void releaseSounds2() {
        soundIdMap.clear();
        soundPool.release();
    }

    private void showMyPkDialog() {
        MyPkDialog.newInstance(getLiveId()).show(getChildFragmentManager(), "myPkDialog");
    }

    private void observeGuestCallInvite() {
        guestCallViewModel
                .cancelGuest(getLiveId(), getUserId())
                .observe(this, result -> handleCallEndResult(result));
    }

    private void onLiveDialogClick(View view) {
        showGiftDialog(false, "live");
    }

    /**
     * Enters PROCESS and closes the PK dialogs before the decoration layer is updated. pkStarted
     * is left as it is. Anchors are stopped before the new opponent count is set.
     */
    private void onPkBoardStart(PayloadWrapper payload) {
        PkBoard pkBoard = (PkBoard) payload.getPayload();
        this.pkBoard = pkBoard;
        pkState = PkData.State.PROCESS;

        dismissPkDialogs();

        // The copy keeps removeFinishedPkUsers from changing the list held by pkBoard.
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

    /**
     * The page size is fixed at 375 by 400 in the query string; room parameters for the target
     * user and live are appended after it.
     */
    private void showNamingGiftDialog(long targetUid) {
        StringBuilder sb = new StringBuilder();
        sb.append(BaseUrlManager.getH5BaseUrl());
        sb.append("/modules/pages/namingGift/index.html?width=375&height=400");
        String url = PageRouter.appendRoomParams(sb.toString(), targetUid, getLiveId());
        WebViewDialog dialog = WebViewDialog.newInstance(url, false);
        dialog.show(getChildFragmentManager(), "NamingDialog");
    }

    private void dismissChildDialogs() {
        DialogUtils.dismissAll(getChildFragmentManager());
    }

    /**
     * A positive discount takes precedence over the list price. For example, discount 30 and price
     * 50 gives 30; discount 0 and price 50 gives 50.
     */
    private void showHangupConfirm(boolean needConfirm) {
        ConfirmDialog dialog = new ConfirmDialog();
        long price;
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

    /**
     * The fast-click guard runs before anything else, and clicks are ignored while bannerMap is
     * null or empty. A live-scheme URL is blocked with a toast while showing or while in a guest
     * live, and is silently dropped when it is the user's own invite URL. Every other URL opens as
     * an agreement page.
     */
    private void onBannerClick2(Object o, int pos) {
        if (ClickUtils.isFastClick(mSurpriseBoxBanner)) {
            return;
        }
        if (bannerMap == null || bannerMap.isEmpty()) {
            return;
        }
        DynamicBanner bannerInfo = (DynamicBanner) o;
        String url = bannerInfo.getBannerUrl();
        if (isLiveScheme(url)) {
            if (isShowing()) {
                ToastUtils.showLong(getContext(), R.string.free_call_prompt);
            } else if (RoomStateManager.getInstance().isInGuestLive()) {
                ToastUtils.showShort(getContext(), getString(R.string.hint_in_guest_live_room));
            } else if (!isSelfInviteUrl(url)) {
                PageRouter.routeLiveUrl(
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
        dismissChildDialogs();
    }

    /**
     * Handles a board update. Opponents are filtered on a copy, so pkBoard keeps its full list. If
     * no unfinished opponent remains, the fragment leaves PK mode: a waiting board only restores
     * the layout, while any other status also clears the PK state. In both cases a
     * VisibleEvent(true) is posted.
     */
    private void onPkBoardStatus(PayloadWrapper payload) {
        PkBoard pkBoard = (PkBoard) payload.getPayload();
        this.pkBoard = pkBoard;
        List opponentList = new ArrayList<>(pkBoard.getOpponents());
        GuestUtils.removeFinishedPkUsers(opponentList);
        if (!opponentList.isEmpty()) {
            switchToPkDecoration();
            mMultiplePkDecorationLayer.setPkStatus(opponentList.size());
            // Status arrives as an int and is compared to the enum ordinal, so the declaration
            // order of PkBoard.PkStatus must match the values in the payload; reordering its
            // constants changes which branch runs.
            if (pkBoard.getStatus() == PkBoard.PkStatus.WAIT.ordinal()) {
                // A waiting board does not overwrite INVITE, so an open invite flow keeps its
                // state and onPkClick still shows the invite list.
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
                    pkStarted = true;
                    mLivePkAnimLayer.playStartAnimation();
                    if (isSingleLive()) hideGuestCall2();
                }
                // A non-null result means the board is in its summary phase, so the countdown
                // shown is the punishment one rather than the PK one.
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
            if (pkBoard.getStatus() == PkBoard.PkStatus.WAIT.ordinal()) {
                resetLiveLayout();
            } else {
                resetPkState();
            }
            EventBus.getDefault().post(new VisibleEvent(true));
        }
    }

    private void observeUserAction(UserBase user, String action) {
        showDefaultLoading();
        miscViewModel
                .reportChat2(user.getUid(), action)
                .observe(this, result -> handleJoinResult(result));
    }

    /**
     * The dialog is created once and reused. The isAdded check keeps a second show of the same
     * instance from being attempted while it is already attached.
     */
    private void showConfirmDialog() {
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

    /**
     * The tags must match the ones used when these dialogs are shown; "myPkDialog" is the tag used
     * by showMyPkDialog. dismissAllowingStateLoss and commitNowAllowingStateLoss do not throw
     * after the host state is saved.
     */
    private void dismissPkDialogs() {
        // 关闭我的PK弹窗
        FragmentManager fm = getChildFragmentManager();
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

    /**
     * Returns false when no fragment has the tag, or when it is not added or not visible.
     */
    public static boolean isChildFragmentVisible(Fragment holder, String tag) {
        FragmentManager fm = holder.getChildFragmentManager();
        Fragment target = fm.findFragmentByTag(tag);
        return target != null && target.isAdded() && target.isVisible();
    }

    /**
     * A guest call cannot start while a PK is running.
     */
    private void observeCallState() {
        if (pkStarted) {
            showToast(getString(R.string.toast_in_pk_not_call));
            return;
        }
        guestCallViewModel
                .checkCallCoupon()
                .observe(this, result -> handleCouponCheck(result));
    }

    private void onSendResult(ApiResult result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
            EventBus.getDefault().post(new SuccessEvent(true));
        }
    }

    /**
     * Only an existing fan group is updated, and a failed result changes nothing. A successful
     * result with no data removes the fan group from liveEntryData before the view is refreshed.
     */
    private void onFansGroupUpdate(ApiResult result) {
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

    /**
     * Like onPkBoardStart, but it also marks the PK as started and hides the guest call in a
     * single live. It plays the start animation on every call, whereas onPkBoardStatus plays it
     * only once per PK.
     */
    private void onPkBoardProcess(PayloadWrapper payload) {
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
            if (isSingleLive()) hideGuestCall2();
        }

        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.setPkStatus(opponentList.size());
            mMultiplePkDecorationLayer.bindPkBoard(pkBoard, true);
            mMultiplePkDecorationLayer.startPkCountdown(pkBoard.getCountdown());
        }

        mLivePkAnimLayer.playStartAnimation();
    }

    /**
     * Unboxes the Boolean, so a null value throws instead of resetting to IDLE.
     */
    private void onInviteResult(Boolean allowed) {
        if (allowed) {
            pkState = PkData.State.INVITE;
            showPkInviteList();
        } else {
            pkState = PkData.State.IDLE;
        }
    }

    private void onCloseDialogsClick(View view) {
        dismissChildDialogs();
    }

    private void onPkBoardIdle(PayloadWrapper payload) {
        pkState = PkData.State.IDLE;
        // 关闭邀请列表弹窗
        if (pkInviteListDialog != null) {
            pkInviteListDialog.dismissAllowingStateLoss();
        }
        // 显示我的PK弹窗
        showMyPkDialog();
    }

    /**
     * While a guest call is active, every PK click goes to the in-call handler whatever pkState
     * is. WAIT, PROCESS and SUMMARY all open the process dialog.
     */
    private void onPkClick() {
        if (guestCalling) {
            onPkClickDuringCall();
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

    /**
     * Clears the fields first, so any callback fired while dialogs close sees an idle PK. The
     * guest call price is shown again only when isShowing() is false.
     */
    private void resetPkState() {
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

    /**
     * A fragment under this tag that is not a DialogFragment is removed with an immediate commit
     * instead of being dismissed.
     */
    private void dismissGuestCalledConfirmDialog() {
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

    /**
     * The hang-up result is only logged; neither success nor failure changes fragment state.
     */
    private void hangupGuestCall() {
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

    /**
     * Any earlier instance is removed synchronously by tag, so the new dialog is not added next to
     * an old one under the same tag. Without a board, the dialog opens without users; with one, it
     * gets all opponents, including finished ones.
     */
    private void showPkAgainDialog() {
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
        audioEmojiViewModel
                .sendEmoji(guestUserId, getCurrentUid(), -1)
                .observe(this, result -> onSendResult(result));
    }

    /**
     * Pending call jobs are cancelled before the connect request, so they do not run alongside the
     * new state.
     */
    private void observeMicStatus(boolean enabled) {
        GuestUtils.cancelAllCallJobs();
        guestCallViewModel
                .connectGuest(getLiveId(), enabled)
                .observe(this, result -> handleDiscountState(enabled, result));
    }

    private void onRetryClick(View view) {
        showAudioHostInteraction();
    }

    private void onPkGiveUp(PayloadWrapper payload) {
        PkGiveUp pkGiveUp = (PkGiveUp) payload.getPayload();
        if (mMultiplePkDecorationLayer != null)
            mMultiplePkDecorationLayer.setPkGiveUp(pkGiveUp);
    }

    /**
     * The tag "pKInvitedDialog" is matched with exact case, both in the lookup and in show.
     */
    private void showPkInvitedDialog(PkInvitation invitation) {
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

    /**
     * Does nothing without entry data or without a fan group.
     */
    private void observeFansGroup() {
        if (liveEntryData == null) return;
        ClubBaseInfo fgInfo = liveEntryData.getFansGroup();
        if (fgInfo == null) return;
        fansClubViewModel
                .fetchClubEntryInfo2(fgInfo.getFansGroupId())
                .observe(this, result -> onFansGroupUpdate(result));
    }

    private void observeRoomCall(long guestUserId) {
        guestCallViewModel
                .acceptGuest(getLiveId(), guestUserId)
                .observe(this, result -> handleGuestCallResult2(result));
    }

    private void onPkCancel(Boolean cancelled) {
        resetPkState();
    }

    /**
     * The platform name is compared case-sensitively and must not be null. Only Instagram needs
     * storage permission. If permission is missing, the dialog's grant path calls shareLive()
     * rather than repeating this share.
     */
    private void shareAnchorInfo(ShareAnchorInfo info, String platformName) {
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

    /**
     * The tip is queued on the pub view rather than shown at once.
     */
    private void showVipTips() {
        PayloadWrapper payload = new PayloadWrapper<>();
        payload.setPayloadType(PayloadType.LIVE_OPEN_VIP_TIPS);
        mPubPv.enqueue(payload);
    }
}
