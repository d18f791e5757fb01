package com.lorbevia.mango.ui.live.fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.im.payload.pk.PkInvitation;
import com.lorbevia.mango.data.im.payload.pk.PkMvp;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.Rank;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.event.VisibleEvent;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.PkUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.MultipleFloatingAdapter;
import com.lorbevia.mango.ui.live.adapter.SimpleAudienceAdapter;
import com.lorbevia.mango.ui.live.dialog.MultiplePkInviteListDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkResultDialog;
import com.lorbevia.mango.ui.live.dialog.PkProcessDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.banner.BannerItem;
import com.lorbevia.mango.ui.widget.banner.BannerItem.BannerType;
import com.lorbevia.mango.ui.widget.banner.HybridBannerAdapter;
import com.lorbevia.mango.ui.widget.bulletinview.RankBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LivePkAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.SuperLuckyNotifyView;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.web.FloatingView;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.youth.banner.Banner;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Live room overlay holding entry and gift animations, the audience list, banners, PK and
 * guest-call controls and the wish list. It also receives RTC events as a RtcEventListener.
 */
public class LiveFragment extends BaseFragment
                         implements LiveRoomHost, RtcEventListener {

    @BindView(R.id.mango_live_entry_anim) LiveEntryAnim mLiveEntryAnim;//用户进入直播间动画
    @BindView(R.id.fl_pk) LivePkAnimLayer mLivePkAnimLayer;//连胜pk动画
    @BindView(R.id.tv_1_times_sing) SVGAImageView mTimes1Siv;
    @BindView(R.id.tv_2_times_sing) SVGAImageView mTimes2Siv;
    @BindView(R.id.tv_3_times_sing) SVGAImageView mTimes3Siv;

    @BindView(R.id.audience_rv) RecyclerView mAudienceRv;
    @BindView(R.id.audience_tv) AppCompatTextView mAudienceTv;

    @BindView(R.id.income_tv) AppCompatTextView mIncomeTv;
    @BindView(R.id.hour_rank_tv) FuturaBoldTextView mHourRankTv;
    @BindView(R.id.fan_club_tv) FuturaBoldTextView mFanClubTv;//粉丝团
    @BindView(R.id.reward_rd) RewardLayout mGiftRd;//显示送礼动画的自定义容器
    @BindView(R.id.supper_lucky_count_down_tv) AppCompatTextView mSuperLuckyCountDownTv;//超级礼物倒计时
    @BindView(R.id.mango_live_anim_layer) LiveAnimLayer mLiveAnimLayer;//各种礼物动画
    @BindView(R.id.turntable_iv) AppCompatImageView mTurntableIv;//幸运大转盘入口
    @BindView(R.id.task_center_point_iv) AppCompatImageView mTaskCenterPointIv;//任务中心的小红点
    @BindView(R.id.lucky_bag_view) FloatingView mLuckyBagView;
    @BindView(R.id.iv_guest) SVGAImageView mGuestCallIv;
    @BindView(R.id.ll_call_coupon_hint) LinearLayoutCompat mCallCouponHintLl;
    @BindView(R.id.ll_call_price) LinearLayoutCompat mCallPriceLl;
    @BindView(R.id.tv_call_price) AppCompatTextView mCallPriceTv;
    @BindView(R.id.tv_call_discount_price) AppCompatTextView mCallDiscountPriceTv;
    @BindView(R.id.pub_pv) PubView mPubPv;
    @BindView(R.id.vfd) LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    @BindView(R.id.pk_decoration_layer) MultiplePkDecorationLayer mMultiplePkDecorationLayer;//pk装饰图层
    @BindView(R.id.bbv) RankBulletinView mRankBulletinView;//助力公告View
    @BindView(R.id.banner) Banner mBanner;//轮播图

    private FragmentActivity activity;
    private AudioEmojiViewModel audioEmojiViewModel;

    //多人pk
    private MultiplePkInviteListDialog pkInviteListDialog;
    /**
     * Starts IDLE. onPkInviteReceived moves it to WAIT unless it is already INVITE.
     */
    private PkData.State pkState = PkData.State.IDLE;//当前pk的状态

    //连麦
    private GuestCallViewModel guestCallViewModel;
    private boolean followed;
    private boolean guestCalling;//是否在连麦
    private boolean guestLiveAccepted;


    //进出帮会动画
    private LiveNotifyView liveNotifyView;
    //VIP进入直播间动画
    private VipLiveEntryAnim vipEntryAnim;
    private SimpleAudienceAdapter audienceAdapter;
    private MultipleFloatingAdapter floatingAdapter;

    //超级礼物倒计时的计时器
    private CountDownTimer countDownTimer;
    //直播间实体数据
    private LiveEntryData liveEntryData;

    private ViewstubLuckyBoxAnimBinding luckyBoxBinding;
    private ViewstubWishListBinding wishListBinding;
    private Banner bannerView;

    /**
     * Keyed by Long. Insertion order is kept, so wishes iterate in arrival order.
     */
    private LinkedHashMap<Long, LiveWish> wishMap;
    private LiveHandler handler2;

    //直播间内弹出的PopupWindow
    private PopupWindow popupWindow;
    private GameNotifView gameNotifView;
    private SuperGiftNotifyView superGiftNotifyView;
    private SuperGiftNotifyView superGiftNotifyView2;
    private SuperLuckyNotifyView superLuckyNotifyView;

    private boolean pkStarted;
    /**
     * Holds the visible window frame height in px written by updateWindowHeight, 0 until it first
     * runs.
     */
    private int pendingCount = 0;

    /**
     * Prices are cleared as well as hidden, so stale values never reappear when the entry is shown
     * again.
     */
    private void hideGuestCall() {
        mGuestCallIv.setVisibility(View.GONE);
        mCallCouponHintLl.setVisibility(View.GONE);
        mCallPriceLl.setVisibility(View.GONE);
        mCallPriceTv.setText("");
        mCallDiscountPriceTv.setText("");
        mCallDiscountPriceTv.setVisibility(View.GONE);
    }

    private void showPkResultDialog(PkMvp mvp) {
        MultiplePkResultDialog.newInstance(mvp)
                .show(getChildFragmentManager(), "MultiplePkResultDialog");
    }

    /**
     * Stores the height in px of the visible window frame, which excludes areas covered by system
     * bars or the soft keyboard.
     */
    private void updateWindowHeight() {
        View view = activity.getWindow().getDecorView();
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        this.pendingCount = r.height();
    }

    private void observeCallPrice(long str) {
        guestCallViewModel.cancelCall(getLiveId(), str)
                          .observe(this, result -> handleGuestLeaveResult(result));
    }

    /**
     * Nothing opens when the rank has no agreement URL.
     */
    private void openAgreement(Rank rank) {
        if (!TextUtils.isEmpty(rank.getAgreementUrl())) {
            PageRouter.openAgreementUrlWithIds(this,
                    rank.getAgreementUrl(), getCurrentUid(), getLiveId());
        }
    }

    private void onPkInviteReceived(PayloadWrapper wrapper) {
        PkInvitation invitation = (PkInvitation) wrapper.getPayload();

        // An INVITE state is kept as it is. Any other state, including IDLE, becomes WAIT when an
        // invitation arrives.
        if (pkState != PkData.State.INVITE) {
            pkState = PkData.State.WAIT;
        }

        // Set once per invitation flow and never cleared in this method.
        if (!pkStarted) {
            pkStarted = true;
        }

        switchToPkDecoration();

        // Copies the user list so that removing finished users leaves the invitation's own list
        // untouched.
        List invited = new ArrayList<>(invitation.getAllUser());
        GuestUtils.removeFinishedPkUsers(invited);

        // The status is the count after finished users are removed. For example, 4 users with 1
        // finished gives 3.
        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.setPkStatus(invited.size());
        }

        EventBus.getDefault().post(new VisibleEvent(true));
    }

    private void adjustPubLayout() {
        if (mPubPv == null) {
            return;
        }

        // The height is fixed at 212 dp. The right margin is 100 dp when the guest-call entry can
        // show and 66 dp otherwise, a difference of 34 dp.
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
        DialogFragment dialog = PkProcessDialog.newInstance(getLiveId());
        dialog.show(getChildFragmentManager(), "pkProcessDialog");
    }

    /**
     * Same measurement as updateWindowHeight, but returned instead of stored.
     */
    private int getVisibleHeight() {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    private void initAudienceAdapter() {
        audienceAdapter = new SimpleAudienceAdapter();
        audienceAdapter
                .setOnItemClickListener((adapter, view, position) ->
                        onGuestItemClick(adapter, view, position));
    }

    private void onPkStateChanged(Boolean finished) {
        this.resetPkState();
    }

    private void onPkRejected(PayloadWrapper wrapper) {
        PkInvitation invitation = (PkInvitation) wrapper.getPayload();
        EventBus.getDefault().post(new VisibleEvent(true));
        showToast(getString(R.string.refuse_pk_content));
    }

    /**
     * Resets all per-room UI so the next room starts with no leftover animations, notifications,
     * banners, timers or guests.
     */
    private void clearLiveState() {
        clearRoomState();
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
        // The reference is cleared after dismissing so a later check cannot dismiss a window that
        // is already gone.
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
        // The timer is cancelled and nulled so a new countdown can be created for the next room.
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
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.version_is_too_low));
        dialog.setShowCancel(false);
        // dismissAllowingStateLoss avoids an IllegalStateException if the fragment state has
        // already been saved.
        dialog.setOkListener(view -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "pkUnsupportedDialog");
    }

    private void refreshBanners() {
        refreshBanner();
        initFloatingAdapter();
        List<com.lorbevia.mango.data.model.Banner> banners = liveEntryData.getBanners();
        List<com.lorbevia.mango.data.model.Banner> floatingBanners = PkUtils.extractTopBanners(banners);

        if (banners != null && !banners.isEmpty()) {
            // Caches as many item views as there are banners, for example 5 banners gives a cache
            // of 5.
            mBanner.setItemViewCacheSize(banners.size());
            List<BannerItem> bannerItems = new ArrayList<>();
            // Banners of any other type produce no item, so bannerItems can be shorter than
            // banners or even empty while the banner stays visible.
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

        // extractTopBanners must return a non-null list here.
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

            // The super lucky banner is appended only when top banners exist. PkUtils.setReady is
            // updated only in this branch, so with no top banners the previous ready value stays.
            com.lorbevia.mango.data.model.Banner banner = getSuperLuckyBanner();
            boolean ready = (null != banner);
            PkUtils.setReady(ready);
            if (null != banner) {
                try {
                    // Only this banner's image URL is URL-decoded. UTF-8 is a charset every Java
                    // runtime must support, so the catch is there only because the String overload
                    // declares the checked exception.
                    String s = URLDecoder.decode(banner.getImgUrl(), "UTF-8");
                    BannerItem item = null;
                    if (banner.getType() == com.lorbevia.mango.data.model.Banner.BANNER_IMAGE) {
                        item = new BannerItem(
                                BannerType.HYBRID_BANNER_IMAGE,
                                s, banner.getMangoUrl());
                    } else if (banner.getType() == com.lorbevia.mango.data.model.Banner.BANNER_WEB_VIEW) {
                        item = new BannerItem(
                                BannerType.HYBRID_BANNER_WEB_VIEW,
                                s);
                    }

                    // A banner that is neither image nor web view leaves item null and is dropped.
                    if (null != item) {
                        // Only the super lucky item is marked selected, and it is always the last
                        // floating item.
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
                // The first visible item is checked only once scrolling settles, not on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkFirstVisibleItem(recyclerView);
                }
            }
        });
    }

    private void onRefreshClick(View view) {
        showWishListDialog();
    }

    private void hideLuckyBox() {
        luckyBoxBinding.luckyBoxAnimView.setVisibility(View.GONE);
    }

    private void handlePkPayload(PayloadWrapper wrapper) {
        PkInvitation invitation = (PkInvitation) wrapper.getPayload();
    }

    private void updateWishVisibility() {
        // A null map means the wish list was never set up, so the binding is not touched.
        if (this.wishMap == null) {
            return;
        }

        boolean showWish = liveEntryData != null && liveEntryData.isShowWish();
        // While showing, the root follows isShowWish and the empty hint is visible when there are
        // no wishes. Otherwise the root appears only when at least one wish exists. In both cases
        // the list itself is shown only when non-empty.
        if (isShowing()) {
            wishListBinding.getRoot().setVisibility(showWish ? View.VISIBLE : View.GONE);
            wishListBinding.emptyHint.setVisibility(wishMap.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            wishListBinding.getRoot().setVisibility(wishMap.isEmpty() ? View.GONE : View.VISIBLE);
        }
        wishListBinding.wishListView.setVisibility(wishMap.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showPkInviteList() {
        // Dismiss the held dialog, then also remove any fragment still registered under the tag,
        // which the field may not point to. The removal is committed at once so that show() below
        // never finds a second dialog under the same tag.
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

        pkInviteListDialog = MultiplePkInviteListDialog.newInstance(getLiveId());
        pkInviteListDialog.show(getChildFragmentManager(), "MultiplePkInviteListDialog");
    }

    private void updateFansGroup() {
        // Returns early when detached or when context or resources are missing, since the
        // background and resources below need them.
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
        // liveEntryData must be non-null here, because it is not checked.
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
            // Without a fans group, a fixed drawable becomes the background and the level text is
            // cleared.
            Bitmap bitmap = BitmapFactory.decodeResource(resources,
                    R.drawable.hy_crowd_layer);
            mFanClubTv.setBackground(BitmapUtils2.toBackground(context, bitmap));
            mFanClubTv.setText("");
        }
    }

    private void initBanner() {
        mBanner.setAdapter(new HybridBannerAdapter(getContext(),
                getCurrentUid(), getLiveId()));
        //设置点击事件
        mBanner.setOnBannerListener((data, position) -> {
            onBannerClick(data, position);
        });
    }

    private void sendRefreshMessage(Boolean refresh) {
        handler2.sendEmptyMessage(7);
    }

    private void onPkInviteResult(PayloadWrapper wrapper) {
        // Invite results are ignored while a guest call is running. An accepted guest live
        // consumes exactly one result: the flag is cleared and no dialog is shown. Otherwise the
        // invited dialog appears only from the IDLE state.
        if (guestCalling) {
            return;
        }

        if (guestLiveAccepted) {
            guestLiveAccepted = false;
        } else if (pkState == PkData.State.IDLE) {
            // Other child dialogs are closed first so the invited dialog is the only one on
            // screen.
            dismissChildDialogs();
            PkInvitation invitation = (PkInvitation) wrapper.getPayload();
            showPkInvitedDialog(invitation);
        }
    }

    private boolean isLayoutRtl() {
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }
        }

        return false;
    }
}
