package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.R2;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveTaskComplete;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LuckyBag;
import com.lorbevia.mango.data.im.payload.live.PkAgain;
import com.lorbevia.mango.data.model.DiamondChest;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveOnData;
import com.lorbevia.mango.data.model.LivePlayerState;
import com.lorbevia.mango.data.model.LivePushState;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.NotificationOpenRemindManager;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.UnreadPointRepo;
import com.lorbevia.mango.event.PrepareEvent;
import com.lorbevia.mango.event.SyncEvent;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.ui.live.dialog.AnchorMoreDialog;
import com.lorbevia.mango.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mango.ui.live.dialog.HourRankDialog;
import com.lorbevia.mango.ui.live.dialog.LiveRemindDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkAgainDialog;
import com.lorbevia.mango.ui.live.popw.LiveFloatingPopup;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.web.FloatingView;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.StickyViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import org.greenrobot.eventbus.EventBus;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {
    private SoundPool soundPool;
    private int callSoundId;
    private Map<Integer, Integer> soundIdMap;
    private StickyViewModel stickyViewModel;
    private LiveNotifyView liveNotifyView;
    private SuperGiftNotifyView superGiftNotifyView2;
    private GuestCallViewModel guestCallViewModel;
    private LiveViewModel liveViewModel;
    private FragmentActivity activity;
    private MultiplePkAgainDialog pkAgainDialog;
    private LiveFloatingPopup bubblePopup;
    private GuestLiveDialog guestLiveDialog;
    private Banner bannerView;
    private ConfirmDialog confirmDialog;
    private boolean isTaskCompleteEnabled;
    private boolean firstEnter;
    @BindView(R2.id.fl_task_center)
    FrameLayout mTaskCenterFl;
    @BindView(R2.id.iv_point)
    AppCompatImageView mTaskCenterPointIv;
    @BindView(R2.id.pv_pub)
    PubView mPubPv;
    @BindView(R2.id.fwv_lucky_bag)
    FloatingView mLuckyBagView;
    @BindView(R2.id.lvd_layer)
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    @BindView(R2.id.mpd_layer)
    MultiplePkDecorationLayer mMultiplePkDecorationLayer;
    @BindView(R2.id.cl_floating_top)
    ConstraintLayout mFloatingTopCl;
    @BindView(R2.id.rv_floating_left)
    RecyclerView mFloatingLeftRv;
    @BindView(R2.id.rv_audience)
    RecyclerView mAudienceRv;
    @BindView(R2.id.banner)
    Banner mSurpriseBoxBanner;
    private VipLiveEntryAnim vipEntryAnim;
    private LoveLikeLayout loveLikeLayout;
    private boolean enteredLiveRoom;
    private String currentPageUrl;
    private boolean guestGuideShown = false;
    private boolean guestCalling;
    private boolean pkStarted;
    private boolean followed;

    FixedWebView webView;
    private boolean filterBlockedUsers;

    private LiveEntryData liveEntryData;
    private LiveUser liveUser;
    private boolean isFollowed;
    private boolean giftTipsEnabled = true;
    private boolean isPlaySucceeded = true;
    private int pendingCount = 0;

    /**
     * Insertion order is kept, so banner pages appear in the order their entries were first added.
     */
    private LinkedHashMap<String, DynamicBanner> bannerMap = new LinkedHashMap<>();

    //************************************************************************私有方法****************************************************************************
    private void playSoundEffect(int type) {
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
        // Playback follows the current music-stream level as a fraction. A level of 5 out of a
        // maximum of 15 gives about 0.33 on both channels.
        float volume = streamVolumeCurrent / streamVolumeMax;
        // Priority 0, loop 0 (play once), rate 1 (normal speed).
        int soundId = soundPool.play(callSoundId, volume, volume, 0, 0, 1);
        // Only the latest stream id per effect type is kept, because a repeated type overwrites
        // its entry.
        soundIdMap.put(type, soundId);
    }

    private void showHostCenterDialog() {
        if (isShowing()) {
            String appendLiveParams = PageRouter.appendLiveParams(BaseUrlManager.getH5BaseUrl() + "/modules/liveCenter/index.html?type=live", getLiveId());
            WebViewDialog loginDialog = WebViewDialog.newInstance(appendLiveParams, false, true);
            loginDialog.show(getChildFragmentManager(), "live_host_center_dialog");
        }
    }

    private void refreshSurpriseBanner() {
        // The values are copied into a new list. An empty map hides the banner.
        mSurpriseBoxBanner.setDatas(new ArrayList<>(bannerMap.values()));
        mSurpriseBoxBanner.setVisibility(bannerMap.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Restores the single-host layout. The video decoration stays visible with its guests hidden,
     * and the multi-PK layer is reset and hidden.
     */
    private void resetLiveLayout() {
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

        // The cast requires the parent of mFloatingTopCl to be a ConstraintLayout, or it throws
        // ClassCastException. The new chain style applies only after requestLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mFloatingTopCl.getLayoutParams();
        params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
        mFloatingTopCl.requestLayout();

    }

    private com.lorbevia.mango.data.model.Banner getSuperLuckyBanner() {
        if (null != liveEntryData) {
            return liveEntryData.getSuperLuckyWidget();
        }
        return null;
    }

    private void handleLiveLink(String link) {
        // Live links are checked in a fixed order. An already open live and an active guest live
        // each show a toast. A self-invite link is ignored silently. Only then is the link routed.
        // Every other link opens as a web page with the uid and live id appended.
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
            PageRouter.routeLiveUrl(activity, false, link, LiveRouterFrom.entry_liveroom_reward_msg);
            return;
        }

        PageRouter.openAgreementUrlWithIds(this, link, getCurrentUid(), getLiveId());
    }

    private void onAnchorMoreClick(View view) {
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
        Logger.logWarn("LiveFragment", "quitGuestCall");
        resetLiveLayout();
        updatePubViewLayout(false);
        enteredLiveRoom = false;
        onGuestCallState(false);
        GuestUtils.cancelAllCallJobs();
    }

    private void showAudioHostInteraction() {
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
        // The stub is inflated only once. After inflate() it leaves the hierarchy, so a second
        // findViewById would return null, and the cached field prevents that. getView() must be
        // non-null, which means calling this only while the view exists.
        if (superGiftNotifyView2 == null) {
            ViewStub superGiftNotifyViewStub = (ViewStub) getView().findViewById(R.id.superGiftNotifyView2);
            superGiftNotifyView2 = (SuperGiftNotifyView) superGiftNotifyViewStub.inflate();
            superGiftNotifyView2.setOnViewClickListener(this::tryShowMessage);
        }
        return superGiftNotifyView2;
    }

    private void openWebOption(WebOption webOption) {
        String url = webOption.getMangoUrl();
        PageRouter.openAgreementUrlWithIds(this, url, getCurrentUid(), getLiveId());
    }

    private void refreshLiveDuration(long remainTime) {
        showNamingGiftDialog(remainTime);
    }

    /**
     * Only PLAY_FAIL and PLAY_SUCCESS change the flag. Every other state keeps the last value but
     * still refreshes the reconnect view.
     */
    private void onPlayerStateChanged(LivePlayerState state) {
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
        Logger.logWarn("LiveFragment", "quitGuestLive");
        guestCalling = false;
        guestGuideShown = false;
        resetLiveLayout();
        updatePubViewLayout(false);

        onGuestCallState(false);
        filterBlockedUsers = false;
        liveUser = null;
        enteredLiveRoom = false;

        // postValue is safe from any thread. It delivers null to observers on the main thread
        // later, not immediately.
        guestCallViewModel.guestUserLiveData.postValue(null);
        GuestUtils.cancelAllCallJobs();
    }

    private void showHourRankDialog() {
        HourRankDialog newInstance = HourRankDialog.newInstance(getCurrentLive(), isShowing(), getCurrentUid(), isFollowed);
        newInstance.show(getChildFragmentManager(), "hourRankDialog");
    }

    private void observeRewardState(int position, String text) {
        // The fragment is the lifecycle owner, so results stop arriving once it is destroyed.
        // position ties each result to its item.
        liveViewModel.translateText(text).observe(this, result -> handleTranslateResult(position, result));
    }

    private boolean isLiveTranslate() {
        if (null != liveEntryData) {
            return liveEntryData.isTranslate();
        }

        return false;
    }

    private void onVipClick(View view) {
        if (VipHelper.isSvipEnabled()) {
            startActivity(VipActivity.createIntent(getContext(), getCurrentUid().longValue()));
        } else {
            startActivity(VipOldActivity.createIntent(getContext()));
        }
    }

    /**
     * Gift tips turn off on failed or lost connections and back on after a successful connect or
     * reconnect. Other states leave them unchanged.
     */
    private void onPushStateChanged(LivePushState state) {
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
        if (null != mAudienceRv) {
            mAudienceRv.setAdapter(null);
        }

        if (null != mFloatingLeftRv) {
            mFloatingLeftRv.setAdapter(null);
        }
    }

    private void reportUserOnline() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            TopicSubscriber.unsubscribe(user.getUid());
        }
    }

    private void checkLiveRemind() {
        // The prompt appears only when the remind feature is enabled, the anchor is followed, and
        // system notifications are off.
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
        remindDialog.dismissAllowingStateLoss();
        if (clickTypes > 15) {
            showInputDialog(userBase);
            return;
        }
        showLiveRemindDialog();
    }

    private void onTaskCompletePayload(PayloadWrapper wrapper) {
        // The red dot and the unread flag are set on every payload, even when the popup is
        // disabled or the payload is null. The popup appears only when enabled and when the
        // payload asks for a window.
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
        // A single popup is created and then reused, with only its text updated on later calls.
        if (bubblePopup == null) {
            bubblePopup = new LiveFloatingPopup(context, content);
        } else {
            bubblePopup.updateContent(content);
        }

        Configuration configuration = resources.getConfiguration();
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // The anchor is measured with UNSPECIFIED specs, so getMeasuredWidth is its natural
        // content width, which can differ from its laid-out width. For example, with an anchor at
        // x=600, a measured width of 100 and a popup width of 300, LTR gives x=400 and RTL gives
        // x=600. y is the anchor top minus the popup height.
        int[] location = getViewLocation(mTaskCenterFl);
        int widthUnSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightUnSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTaskCenterFl.measure(widthUnSpec, heightUnSpec);

        int height = bubblePopup.getPopupHeight();
        int width = bubblePopup.getPopupWidth();

        // Place the popup above the task center, aligned to its start edge in RTL and to its end edge otherwise
        int y = location[1] - height;
        int x = isRtl ? location[0] : location[0] + mTaskCenterFl.getMeasuredWidth() - width;

        bubblePopup.showAtLocation(mTaskCenterFl, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * The copy is shallow, so the user and other referenced objects are shared with the source
     * entry.
     */
    private LiveEntry copyLiveEntry(LiveEntry liveEntry) {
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
                // Returning true keeps the WebView from loading the URL itself. The url is
                // dereferenced at once, so it must not be null.
                if (url.startsWith("mangolive://")) {
                    PageRouter.routeUrlActivityFrom(activity, url, LiveRouterFrom.entry_h5);
                } else if (url.startsWith("http")) {
                    // A link to a different page gets default handling, and the WebView loads it.
                    // A link equal to the page that last started loading is reloaded explicitly.
                    // The comparison depends on onPageStarted keeping currentPageUrl up to date.
                    if (null == currentPageUrl || !currentPageUrl.equals(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    view.loadUrl(url);
                } else {
                    // Any other scheme goes to the system through ACTION_VIEW. The catch covers
                    // the case where no installed app handles it, because startActivity then
                    // throws.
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
                // Once its render process is gone, this WebView instance cannot be used again. The
                // field is dropped so nothing else calls into it. Per the Android contract,
                // returning false here makes the platform end the app.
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
        // The fast-click guard is keyed on mPubPv, so repeated taps within its interval are
        // dropped.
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
            PageRouter.routeLiveUrl(activity, false, url, LiveRouterFrom.entry_liveroom_reward_msg);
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
            // Clearing through Glide cancels any pending load into this view and releases its
            // resource before the drawable is removed.
            Glide.with(svgaImageView).clear(svgaImageView);
            svgaImageView.stopAnimation();
            svgaImageView.setImageDrawable(null);
        }
    }

    private void showLuckyBagFromEntry() {
        // Nothing happens when there is no entry data or no lucky bag. The view keeps whatever
        // visibility it had.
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
        // getCurrentUid returns a boxed value, and longValue() throws if it is null.
        return wrapper.getAnchorUid() == getCurrentUid().longValue();
    }

    /**
     * Times are in milliseconds. A startAt of zero or less returns the full duration. Otherwise
     * the elapsed time is subtracted and the result is clamped at 0. With a duration of 60000, a
     * start 15000 ms ago gives 45000, and a start 70000 ms ago gives 0.
     */
    private long calcRemainTime(long duration, long startAt) {
        if (startAt <= 0) {
            return duration;
        }
        long left = duration - (System.currentTimeMillis() - startAt);
        return Math.max(0, left);
    }

    private void onChatRemindClick(LiveRemindDialog remindDialog, LiveChat msg, UserBase userBase, View view) {
        remindDialog.dismissAllowingStateLoss();
        if (msg != null) {
            observeUserAction(userBase, msg.getText());
        }
    }

    private void onPkAgainPayload(PayloadWrapper wrapper) {
        PkAgain payload = (PkAgain) wrapper.getPayload();
        // The payload is forwarded only while the dialog is attached. Otherwise it is dropped.
        if (pkAgainDialog != null && pkAgainDialog.isAdded()) {
            pkAgainDialog.updateItemAgain(payload);
        }
    }

    private void stopSvga(SVGAImageView svgaImageView) {
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
            svgaImageView.clear();
        }
    }

    private void showAnchorMoreDialog() {
        // Passes true only when neither a guest call nor a PK is in progress.
        AnchorMoreDialog newInstance = AnchorMoreDialog.newInstance(!guestCalling && !pkStarted);
        newInstance.setListener(new AnchorMoreDialog.ActionListener() {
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
                refreshData();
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
        newInstance.show(getChildFragmentManager(), "anchorMoreDialog");
    }
}
