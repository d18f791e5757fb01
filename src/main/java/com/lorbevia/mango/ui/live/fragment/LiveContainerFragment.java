/*
 * Hosts one live room as a two-page pager (a clear page and the live page) and lets the viewer
 * slide vertically to neighbouring rooms from the anchor list held by LivePlayActivity.
 * LiveSlideView reports drag distances and commits. These move blurred previous and next cover
 * images by changing their margins, and a committed slide animates the cover fully in and then
 * opens the target room through LiveNavigator. Gift requests arrive as EventBus events and go to
 * GiftViewModel, whose LiveData results are observed here to show toasts, post voucher or recharge
 * events and reset the quick-send combo. The fields currentIndex, anchors, slideHeight and
 * slideEnabled are shared by the slide, cover and navigation code.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.ClubGift;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftBag;
import com.lorbevia.mango.data.model.GiftSend;
import com.lorbevia.mango.data.model.LiveBg;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.FansRepo;
import com.lorbevia.mango.event.ClubGiftEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.GiftPreviewEvent;
import com.lorbevia.mango.event.GiftSentEvent;
import com.lorbevia.mango.event.LiveBackgroundEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.VoucherEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.guardian.adapter.GuardianTabAdapter;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LiveSlideGuide;
import com.lorbevia.mango.ui.widget.LiveSlideView;
import com.lorbevia.mango.ui.widget.QuicklySendView;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.GuideViewModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveContainerFragment extends BaseFragment {

    /**
     * Cover of the next room, moved by its top margin; a top margin of slideHeight pushes it one
     * slide height down, and animating the margin to 0 brings it fully in.
     */
    @BindView(R.id.iv_next_cover)
    AppCompatImageView mNextCoverIv;

    /**
     * Cover of the previous room, moved by its bottom margin; a bottom margin of slideHeight
     * pushes it one slide height up.
     */
    @BindView(R.id.iv_pre_cover)
    AppCompatImageView mPreCoverIv;

    @BindView(R.id.qsv_send)
    QuicklySendView mSendQsv;

    @BindView(R.id.lsv_slide)
    LiveSlideView mSlideLsv;

    /**
     * Container for a fragment placed with showSpecialFragment and removed with
     * removeSpecialFragment.
     */
    @BindView(R.id.fl_special)
    FrameLayout mSpecialFl;

    @BindView(R.id.iv_theme_bottom)
    AppCompatImageView mThemeBottomIv;

    @BindView(R.id.cl_theme)
    ConstraintLayout mThemeCl;

    @BindView(R.id.iv_theme_top)
    AppCompatImageView mThemeTopIv;

    private FragmentActivity activity;
    private Anchor anchor;
    private LiveFragment liveFragment;
    private LiveClearFragment clearFragment;
    /**
     * Anchor list taken from LivePlayActivity; it stays null under any other host activity, and
     * updateSlideState then keeps sliding disabled.
     */
    private List<Anchor> anchors;
    /**
     * Position of the shown anchor in anchors, set from the arguments or from updateAnchor and
     * read by every slide, cover and preload step.
     */
    private int currentIndex;
    /**
     * Height of the slide view in pixels, measured once in onLayoutReady; it is zero until then,
     * so any cover margin derived from it before the first layout is zero.
     */
    private int slideHeight;
    private boolean heightMeasured;
    private boolean slideEnabled;
    private GuideViewModel guideViewModel;
    /**
     * Direction navigateSlide uses; set by the last committed swipe and forward by default.
     */
    private boolean scrollForward = true;
    private OnLastPageListener slideListener;
    /**
     * selectedPage and lastSettledPage start at 1 to match setCurrentItem(1) in initPager.
     */
    private int selectedPage = 1;
    private int lastSettledPage = 1;
    /**
     * Created on the first disabled drag and reused afterwards.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Stays null when the slide guide had already been read when the view was built.
     */
    private LiveSlideGuide guide;

    @BindView(R.id.vp_container)
    RtlViewPager mContainerVp;

    private List<Fragment> fragments;
    private GuardianTabAdapter tabAdapter;
    private Unbinder unbinder;
    private Gift gift;
    private GiftViewModel giftViewModel;
    /**
     * Loop id passed with quick-send gifts; copied from the gift in onShowQuicklySendView, cleared
     * at combo start and on dismissal, then drawn again on the next send.
     */
    private Long loopId;
    private GuestCallViewModel guestCallViewModel;
    /**
     * Kept in a field so the exact same listener object can be removed in onLayoutReady; a new
     * method reference would be a different object and its removal would not match.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayoutReady;

    /**
     * Hides both covers with zero margins; runs on every initData and again once slideHeight is
     * known.
     */
    private void resetCoverMargins() {
        mPreCoverIv.setVisibility(View.INVISIBLE);
        setCoverBottomMargin(mPreCoverIv, 0);
        mNextCoverIv.setVisibility(View.INVISIBLE);
        setCoverTopMargin(mNextCoverIv, 0);
    }

    private void loadAnchorsFromActivity() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof LivePlayActivity) {
            anchors = ((LivePlayActivity) fragmentActivity).getAnchorList();
        }
    }

    /**
     * Sends the club gift to the current anchor's room with auto-join passed as true and a random
     * order number from 1 to 10000. The result is observed with this fragment as lifecycle owner,
     * so LiveData drops the callback once the fragment is destroyed.
     */
    private void quickJoinClub(final ClubGift clubGift) {
        if (anchor == null) {
            return;
        }
        // 判断是否有权限，如果需要权限则检查
        boolean isSingleLive = GuestUtils.isSingleLive(anchor.getLive());
        // In a single-host room only a viewer allowed by canEnterLive may send; anyone else gets a
        // toast and nothing is sent.
        if (isSingleLive && !canEnterLive()) {
            showToast(getString(R.string.new_text_944));
            return;
        }
        UserManager.getInstance().getUser();
        long anchorLiveId = anchor.getLive().getLiveId();
        long toUid = anchor.getUserBase().getUid();
        long order = new SecureRandom().nextInt(10000) + 1L;
        final LiveData<ApiResult<GiftSend>> sendRet = giftViewModel.sendGift(clubGift.getGid(), anchorLiveId, toUid, order, clubGift.getCount(), true);
        sendRet.observe(this, apiResult -> handleQuickClubResult(clubGift, apiResult));
    }

    private String getCoverUrl(Anchor anchor) {
        return anchor.getLive().getCover();
    }

    /**
     * Sends count units of the quick-send gift. loopId goes where sendGift otherwise takes a
     * random order, so every tap of one combo carries the same value. The call used depends on
     * whether guest users are present and whether the gift comes from the bag.
     */
    private void sendQuicklyGift(final long count) {
        if (gift != null && anchor != null) {
            // 判断是否有权限，如果需要权限则检查
            final boolean isSingleLive = GuestUtils.isSingleLive(anchor.getLive());
            if (isSingleLive && !canEnterLive()) {
                showToast(getString(R.string.new_text_944));
                return;
            }
            boolean autoJoinStatus = FansRepo.getInstance().getAutoJoin();
            long anchorLiveId = anchor.getLive().getLiveId();
            long anchorUid = anchor.getUserBase().getUid();
            List<GuestLiveUser> users = giftViewModel.guestLiveUsers.getValue();
            // Counts and ranks are the values and the keys of the same giftCounts map, passed side
            // by side.
            List<Integer> counts = new ArrayList<>(giftViewModel.giftCounts.values());
            ArrayList<Long> ranks = new ArrayList<>(giftViewModel.giftCounts.keySet());
            if (users != null && !users.isEmpty()) {
                // With guests present but no counts selected, only a toast is shown.
                if (counts.isEmpty()) {
                    showToast(getString(R.string.new_test314));
                    return;
                }
                int roomType = UserUtils.getGuestPosition(users);
                // True only when the guest list and the count list have the same size: 3 guests
                // with 3 counts gives true, 3 guests with 2 counts gives false.
                boolean mergeCount = users.size() == counts.size();
                // Bag sends always pass false for auto-join, while purchased gifts pass the stored
                // FansRepo setting.
                if (gift.isBag()) {
                    giftViewModel.sendBagByAudio(gift.getGid(), anchorLiveId, anchorUid, loopId, count, false, counts, ranks, roomType, mergeCount).observe(this, this::handleBagSendResult);
                } else {
                    giftViewModel.sendGiftByAudio(gift.getGid(), anchorLiveId, anchorUid, loopId, count, autoJoinStatus, counts, ranks, roomType, mergeCount).observe(this, result -> handleQuickJoinResult(count, result));
                }
            } else if (gift.isBag()) {
                giftViewModel.sendBag(gift.getGid(), anchorLiveId, anchorUid, loopId, count, false).observe(this, this::handleBagSendResult);
            } else {
                giftViewModel.sendGift(gift.getGid(), anchorLiveId, anchorUid, loopId, count, autoJoinStatus).observe(this, result -> handleNormalJoinResult(count, result));
            }
        }
    }

    /**
     * Shared result handler for quick-send purchases. On success it records the count in analytics
     * and posts any voucher. On failure it first ends the combo on the quick-send view, then shows
     * recharge for a balance error or the server message for anything else.
     */
    private void handleNormalSendResult(long count, ApiResult<GiftSend> apiResult) {
        if (apiResult.isSuccess()) {
            AnalyticsManager.getInstance().trackSendGiftEvent(count);
            postVoucherEvent(apiResult, "join_club_normal");
            return;
        }
        mSendQsv.resetCombo();
        if (ResultCode.F_BALANCE == apiResult.getCode()) {
            showRechargeDialog();
        } else {
            ToastUtils.showShort(getContext(), apiResult.getMessage());
        }
    }

    /**
     * Sends a gift picked in preview once, with its own count and a new random order from 1 to
     * 10000 per call. Unlike the quick path, guest users are not considered and the combo view is
     * not touched.
     */
    private void sendGift(final Gift gift) {
        if (gift != null && anchor != null) {
            // 判断是否有权限，如果需要权限则检查
            final boolean isSingleLive = GuestUtils.isSingleLive(anchor.getLive());
            if (isSingleLive && !canEnterLive()) {
                showToast(getString(R.string.new_text_944));
                return;
            }
            boolean autoJoinStatus = FansRepo.getInstance().getAutoJoin();
            long anchorLiveId = anchor.getLive().getLiveId();
            long anchorUid = anchor.getUserBase().getUid();
            long order = new SecureRandom().nextInt(10000) + 1L;
            if (gift.isBag()) {
                giftViewModel.sendBag(gift.getGid(), anchorLiveId, anchorUid, order, gift.getCount(), false).observe(this, this::handleBagResult);
            } else {
                giftViewModel.sendGift(gift.getGid(), anchorLiveId, anchorUid, order, gift.getCount(), autoJoinStatus).observe(this, result -> handleGiftResult(gift, result));
            }
        }
    }

    /**
     * A failed quick bag send resets the combo and shows the message; success needs no action
     * here.
     */
    private void handleBagSendResult(ApiResult<GiftBag> apiResult) {
        if (!apiResult.isSuccess()) {
            mSendQsv.resetCombo();
            ToastUtils.showShort(getContext(), apiResult.getMessage());
        }
    }

    /**
     * The cast requires the image to sit in a RelativeLayout; requestLayout makes the new margin
     * take effect on the next layout pass.
     */
    private void setCoverTopMargin(AppCompatImageView imageView, int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.topMargin = margin;
        imageView.requestLayout();
    }

    private void setCoverBottomMargin(AppCompatImageView imageView, int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        imageView.requestLayout();
    }

    /**
     * Posts a VoucherEvent tagged with from only when the response carries data and a non-empty
     * voucher id.
     */
    private void postVoucherEvent(ApiResult<GiftSend> apiResult, String from) {
        GiftSend giftSend = apiResult.getData();
        if (giftSend == null) {
            return;
        }
        String voucherId = giftSend.getVoucherId();
        if (!TextUtils.isEmpty(voucherId)) {
            EventBus.getDefault().post(new VoucherEvent(from, voucherId));
        }
    }

    /**
     * Opens the room at index once a slide animation ends; an empty list or an index outside it
     * does nothing. The topic subscription and RTC preload run even if the fragment is no longer
     * added, and only navigation waits on isAdded, because it needs getContext. Preloading reads
     * currentIndex as it stands, which is still the room being left.
     */
    private void jumpToAnchor(int index) {
        if (anchors != null && !anchors.isEmpty() && index >= 0 && index < anchors.size()) {
            Anchor targetAnchor = anchors.get(index);
            TopicSubscriber.subscribeLiveRoom(targetAnchor.getUserBase().getUid());
            preloadAdjacentAnchors();
            Bundle extras = new Bundle();
            // Flag passed in the extras to mark navigation that starts in this container.
            extras.putBoolean("jump_from_container", true);
            if (isAdded()) {
                LiveNavigator.instance.openLiveRoomWithOptions(getContext(), targetAnchor, LiveRouterFrom.entry_liveroom_scroll_up_or_down, index, null, false, extras);
            }
        }
    }

    /**
     * Inflates the guide from its ViewStub only while the guide is unread and keeps it hidden
     * until updateSlideState shows it; a ViewStub inflates just once, so this runs once per view.
     */
    private void initSlideGuide(View view) {
        // 没读过滑动引导时加载引导视图（先隐藏）
        if (!guideViewModel.isLiveSlideGuideRead()) {
            ViewStub guideStub = view.findViewById(R.id.guide_stub);
            guide = (LiveSlideGuide) guideStub.inflate();
            guide.setVisibility(View.INVISIBLE);
            guide.setOnClickListener(this::onGuideClick);
        }
    }

    /**
     * Forward slide started by code through navigateSlide. It wraps from the last anchor to index
     * 0, asks for more anchors only when not wrapping, places the next cover one slide height down
     * and animates it in. With 5 anchors, index 4 targets 0 and index 2 targets 3.
     */
    private void advanceToNextCover() {
        int targetIndex;
        if (currentIndex == anchors.size() - 1) {
            targetIndex = 0;
        } else {
            targetIndex = currentIndex + 1;
            loadMoreIfNeeded(targetIndex);
        }
        prefetchAnchor(targetIndex);
        mNextCoverIv.setVisibility(View.VISIBLE);
        setCoverTopMargin(mNextCoverIv, slideHeight);
        slideToNextCover(targetIndex);
    }

    private void initSlideListeners() {
        // Fires on the next layout pass; onLayoutReady then removes it.
        mSlideLsv.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Each callback acts only while slideEnabled is set; a drag while it is cleared shows the
        // disabled dialog instead.
        mSlideLsv.setOnSlideListener(new LiveSlideView.OnSlideListener() {
            @Override
            public void onSlideReset() {
                if (slideEnabled) {
                    restoreNextCover();
                }
            }

            @Override
            public void onSlideRightCommit() {
                if (slideEnabled) {
                    scrollForward = false;
                    // At index 0 this is anchors.size(), so the minus one below wraps to the last
                    // anchor: with 5 anchors, index 0 goes to 4 and index 3 goes to 2.
                    int targetIndex = currentIndex == 0 ? anchors.size() : currentIndex;
                    prefetchAnchor(targetIndex - 1);
                    slideToPreviousCover(targetIndex - 1);
                }
            }

            @Override
            public void onSlideLeftCommit() {
                if (slideEnabled) {
                    scrollForward = true;
                    // The last anchor wraps to 0, and more anchors are requested only when not
                    // wrapping: with 5 anchors, index 4 goes to 0 and index 1 goes to 2.
                    int targetIndex = currentIndex == anchors.size() - 1 ? 0 : currentIndex + 1;
                    if (targetIndex != 0) {
                        loadMoreIfNeeded(targetIndex);
                    }
                    prefetchAnchor(targetIndex);
                    slideToNextCover(targetIndex);
                }
            }

            @Override
            public void onSlideTap() {
                if (slideEnabled) {
                    // A tap animates the previous cover back to its resting bottom margin of
                    // slideHeight.
                    restorePreCover();
                }
            }

            // Drag toward the next room. The previous cover is parked, and the next cover's top
            // margin becomes slideHeight plus distance, so with slideHeight 1920 a distance of
            // -300 gives 1620.
            @Override
            public void onSlideLeft(int distance) {
                if (slideEnabled) {
                    mPreCoverIv.setVisibility(View.INVISIBLE);
                    setCoverBottomMargin(mPreCoverIv, slideHeight);
                    mNextCoverIv.setVisibility(View.VISIBLE);
                    setCoverTopMargin(mNextCoverIv, slideHeight + distance);
                } else {
                    showSlideDisabledDialog();
                }
            }

            @Override
            public void onSlideRight(int distance) {
                // Mirror of onSlideLeft: the previous cover's bottom margin becomes slideHeight
                // minus distance, 1920 - 300 = 1620 for a distance of 300, while the next cover is
                // parked.
                if (slideEnabled) {
                    mPreCoverIv.setVisibility(View.VISIBLE);
                    setCoverBottomMargin(mPreCoverIv, slideHeight - distance);
                    mNextCoverIv.setVisibility(View.INVISIBLE);
                    setCoverTopMargin(mNextCoverIv, slideHeight);
                } else {
                    showSlideDisabledDialog();
                }
            }
        });
    }

    /**
     * Without arguments, anchor stays null and currentIndex 0, so both child pages are built with
     * a null anchor and the gift paths return early.
     */
    public static LiveContainerFragment newInstance() {
        return new LiveContainerFragment();
    }

    /**
     * initView reads the arguments back under the same keys, index and anchor.
     */
    public static LiveContainerFragment createWithAnchor(int index, Anchor anchor) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("anchor", anchor);
        LiveContainerFragment fragment = new LiveContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void pauseLive() {
        // liveFragment is created in initView, so this and resumeLive must not run before it.
        liveFragment.dismissOverlays();
    }

    /**
     * Preloads the neighbours of currentIndex without wrapping: with 5 anchors, index 4 preloads
     * only 3 and index 0 preloads only 1.
     */
    private void preloadAdjacentAnchors() {
        int previousIndex = currentIndex > 0 ? currentIndex - 1 : -1;
        int nextIndex = currentIndex < anchors.size() - 1 ? currentIndex + 1 : -1;
        if (previousIndex != -1) {
            preloadAnchor(previousIndex);
        }
        if (nextIndex != -1) {
            preloadAnchor(nextIndex);
        }
    }

    /**
     * Bounds-checked; asks LivePlayActivity to prepare RTC for that anchor.
     */
    private void preloadAnchor(int index) {
        if (anchors != null && !anchors.isEmpty() && index >= 0 && index < anchors.size()) {
            LivePlayActivity.prepareRtc(anchors.get(index));
        }
    }

    /**
     * Bounds-checked like preloadAnchor but calls switchToLive. It is called just before each
     * slide animation starts, while the cover is still moving.
     */
    private void prefetchAnchor(int targetIndex) {
        if (anchors != null && !anchors.isEmpty() && targetIndex >= 0 && targetIndex < anchors.size()) {
            LivePlayActivity.switchToLive(anchors.get(targetIndex));
        }
    }

    /**
     * True when no guest user is set; otherwise true only when that guest's uid is the current
     * user.
     */
    public boolean canEnterLive() {
        LiveUser guestUser = guestCallViewModel.guestUserLiveData.getValue();
        if (guestUser != null) {
            return GuestUtils.isCurrentUser(guestUser.getUid());
        }
        return true;
    }

    public void resumeLive() {
        liveFragment.stopLiveAnimations();
    }

    /**
     * Only clears the flag and leaves the slide view's left and right switches as they were, so
     * drags still reach the listeners, which then show the disabled dialog.
     */
    public void disableSlide() {
        slideEnabled = false;
    }

    /**
     * Hides the container first. The transaction is committed only when a fragment is found, and
     * allowing state loss lets the commit go through after state has been saved.
     */
    public void removeSpecialFragment() {
        mSpecialFl.setVisibility(View.GONE);

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_special);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void setSlideListener(OnLastPageListener listener) {
        slideListener = listener;
    }

    /**
     * A null background hides the theme layout; otherwise the top and bottom images load
     * center-cropped.
     */
    public void applyLiveTheme(LiveBg liveBg) {
        if (mThemeCl != null) {
            mThemeCl.setVisibility(liveBg != null ? View.VISIBLE : View.GONE);
        }
        if (liveBg != null) {
            ImageLoader.Builder builder1 = new ImageLoader.Builder(getContext());
            builder1.centerCrop();
            builder1.build().load(liveBg.getTopUrl(), mThemeTopIv);
            ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
            builder.centerCrop();
            builder.build().load(liveBg.getBottomUrl(), mThemeBottomIv);
        }
    }

    /**
     * Sets slideEnabled and both slide switches. Fewer than two anchors disables sliding. An
     * unread guide or a currentIndex past the end of the list also disables it and shows the guide
     * if it was inflated. Otherwise both directions turn on; for example 3 anchors, a read guide
     * and index 1 enable sliding.
     */
    public void updateSlideState() {
        if (anchors == null || anchors.size() <= 1) {
            slideEnabled = false;
            mSlideLsv.setRightEnabled(false);
            mSlideLsv.setLeftEnabled(false);
            return;
        }
        int anchorCount = anchors.size();
        if (!guideViewModel.isLiveSlideGuideRead() || currentIndex >= anchorCount) {
            if (guide != null) {
                guide.setVisibility(View.VISIBLE);
            }
            slideEnabled = false;
            mSlideLsv.setRightEnabled(false);
            mSlideLsv.setLeftEnabled(false);
            return;
        }
        slideEnabled = true;
        mSlideLsv.setRightEnabled(true);
        mSlideLsv.setLeftEnabled(true);
    }

    /**
     * Marks the guide read, recomputes the state, then at once performs one slide in the
     * scrollForward direction if sliding ended up enabled.
     */
    public void enableSlide() {
        if (!guideViewModel.isLiveSlideGuideRead()) {
            guideViewModel.markLiveSlideGuideRead();
        }
        updateSlideState();
        navigateSlide();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            currentIndex = args.getInt("index");
            anchor = args.getParcelable("anchor");
        }
        clearFragment = LiveClearFragment.newInstance(anchor);
        liveFragment = LiveFragment.newInstance(anchor);
        fragments = new ArrayList<>();
        // Order matters: page 0 is the clear page and page 1 the live page, which initPager
        // selects and onPageScrollStateChanged treats as the last page.
        fragments.add(clearFragment);
        fragments.add(liveFragment);
        tabAdapter = new GuardianTabAdapter(getChildFragmentManager(), fragments);
        giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        guestCallViewModel = new ViewModelProvider(activity).get(GuestCallViewModel.class);
    }

    /**
     * Does nothing unless sliding is enabled and anchors exist; scrollForward picks the direction.
     */
    public void navigateSlide() {
        if (slideEnabled && anchors != null && !anchors.isEmpty()) {
            if (scrollForward) {
                advanceToNextCover();
            } else {
                revertToPreviousCover();
            }
        }
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);

        // Consumes every touch on the special container so none reaches the views beneath it.
        mSpecialFl.setOnTouchListener((v, event) -> true);

        initPager();
        initSlideGuide(rootView);
        initSlideListeners();
    }

    /**
     * Backward counterpart of advanceToNextCover with the same wrap: with 5 anchors, index 0
     * targets 4.
     */
    private void revertToPreviousCover() {
        int targetIndex = currentIndex == 0 ? anchors.size() : currentIndex;
        prefetchAnchor(targetIndex - 1);
        mPreCoverIv.setVisibility(View.VISIBLE);
        setCoverBottomMargin(mPreCoverIv, slideHeight);
        slideToPreviousCover(targetIndex - 1);
    }

    /**
     * Replaces whatever fragment the container already holds.
     */
    public void showSpecialFragment(Fragment fragment) {
        mSpecialFl.setVisibility(View.VISIBLE);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_special, fragment);
        transaction.commitAllowingStateLoss();
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_container;
    }

    @Override
    protected void initData() {
        loadAnchorsFromActivity();
        updateSlideState();
        resetCoverMargins();
        loadCoverImages();
    }

    /**
     * Switches this container to another anchor in place: hides the quick-send view, resets both
     * child pages, then refreshes the list, slide state and covers through initData.
     */
    public void updateAnchor(int position, Anchor anchor) {
        currentIndex = position;
        this.anchor = anchor;
        mSendQsv.setVisibility(View.GONE);
        clearFragment.resetAnchor(this.anchor);
        liveFragment.resetForAnchor(this.anchor);
        initData();
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter detaches the pager from its pages. Unregistering matches the
        // register in initView, and the ButterKnife views are released last.
        super.onDestroyView();
        if (mContainerVp != null) {
            mContainerVp.setAdapter(null);
        }
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Animates the next cover's top margin from wherever the drag left it back to slideHeight over
     * 100 ms; every frame writes into the same captured layout params.
     */
    private void restoreNextCover() {
        if (mNextCoverIv == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNextCoverIv.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.topMargin, slideHeight);
        animator.setDuration(100L);
        animator.addUpdateListener(animation -> onNextTopAnimUpdate(layoutParams, animation));
        animator.start();
    }

    /**
     * Same as restoreNextCover, for the previous cover's bottom margin.
     */
    private void restorePreCover() {
        if (mPreCoverIv == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPreCoverIv.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.bottomMargin, slideHeight);
        animator.setDuration(100L);
        animator.addUpdateListener(animation -> onPreBottomAnimUpdate(layoutParams, animation));
        animator.start();
    }

    /**
     * Animates the next cover's top margin to 0 over 200 ms, then opens the room at index;
     * jumpToAnchor bounds-checks the index.
     */
    private void slideToNextCover(final int index) {
        if (mNextCoverIv == null) {
            return;
        }
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNextCoverIv.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.topMargin, 0);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> onNextSlideAnimUpdate(layoutParams, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                jumpToAnchor(index);
            }
        });
        animator.start();
    }

    private void slideToPreviousCover(final int index) {
        if (mPreCoverIv == null) {
            return;
        }
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPreCoverIv.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.bottomMargin, 0);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> onPreSlideAnimUpdate(layoutParams, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                jumpToAnchor(index);
            }
        });
        animator.start();
    }

    /**
     * Unlike handleNormalSendResult, a failure here leaves the combo view untouched.
     */
    private void handleQuickClubResult(ClubGift clubGift, ApiResult<GiftSend> result) {
        if (result.isSuccess()) {
            AnalyticsManager.getInstance().trackSendGiftEvent(clubGift.getCount());
            postVoucherEvent(result, "join_club_quick");
        } else if (ResultCode.F_BALANCE == result.getCode()) {
            showRechargeDialog();
        } else {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * Both join handlers pass straight through to handleNormalSendResult.
     */
    private void handleNormalJoinResult(long count, ApiResult<GiftSend> result) {
        handleNormalSendResult(count, result);
    }

    private void handleQuickJoinResult(long count, ApiResult<GiftSend> result) {
        handleNormalSendResult(count, result);
    }

    /**
     * A failed one-off bag send only shows the message.
     */
    private void handleBagResult(ApiResult<GiftBag> result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    private void handleGiftResult(Gift gift, ApiResult<GiftSend> result) {
        if (result.isSuccess()) {
            AnalyticsManager.getInstance().trackSendGiftEvent(gift.getCount());
            postVoucherEvent(result, "join_club_normal");
        } else if (ResultCode.F_BALANCE == result.getCode()) {
            showRechargeDialog();
        } else {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * Dismisses the guide for good and recomputes slide state, which can now enable sliding.
     */
    private void onGuideClick(View v) {
        guideViewModel.markLiveSlideGuideRead();
        guide.setVisibility(View.GONE);
        updateSlideState();
    }

    /**
     * Removes itself first so it acts on one layout only, and heightMeasured keeps slideHeight
     * from ever being replaced. Afterwards the covers are hidden again with zero margins.
     */
    private void onLayoutReady() {
        if (mSlideLsv != null) {
            mSlideLsv.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (!heightMeasured && mSlideLsv != null) {
            heightMeasured = true;
            slideHeight = mSlideLsv.getHeight();
            resetCoverMargins();
        }
    }

    private void onDialogConfirm(View v) {
        confirmDialog.dismissAllowingStateLoss();
    }

    /**
     * Frame callback: writes the animated value into the captured params and relays out the cover
     * while it is still bound.
     */
    private void onNextTopAnimUpdate(RelativeLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int margin = (Integer) animation.getAnimatedValue();
        layoutParams.topMargin = margin;
        if (mNextCoverIv != null) {
            mNextCoverIv.requestLayout();
        }
    }

    private void onNextSlideAnimUpdate(RelativeLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int margin = (Integer) animation.getAnimatedValue();
        layoutParams.topMargin = margin;
        if (mNextCoverIv != null) {
            mNextCoverIv.requestLayout();
        }
    }

    /**
     * Frame callback for the previous cover's bottom margin, guarded the same way.
     */
    private void onPreBottomAnimUpdate(RelativeLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int margin = (Integer) animation.getAnimatedValue();
        layoutParams.bottomMargin = margin;
        if (mPreCoverIv != null) {
            mPreCoverIv.requestLayout();
        }
    }

    private void onPreSlideAnimUpdate(RelativeLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int margin = (Integer) animation.getAnimatedValue();
        layoutParams.bottomMargin = margin;
        if (mPreCoverIv != null) {
            mPreCoverIv.requestLayout();
        }
    }

    /**
     * Loads with the default home icon as both placeholder and error image, blurred and
     * center-cropped.
     */
    private void loadCover(String url, AppCompatImageView target) {
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        builder.placeholder(R.drawable.icon_home_default);
        builder.error(R.drawable.icon_home_default);
        builder.blur(15, 10);
        builder.centerCrop();
        ImageLoader loader = builder.build();
        loader.load(url, target);
    }

    /**
     * Asks for more only when the list already holds at least 30 anchors and the target is one of
     * the last five: with 30 anchors, targets 25 to 29 trigger it, and with 29 anchors nothing
     * does.
     */
    private void loadMoreIfNeeded(int targetIndex) {
        if (anchors.size() >= 30 && targetIndex >= anchors.size() - 5) {
            LiveSlideManager.getInstance().loadmore();
        }
    }

    /**
     * Posts a named event instead of showing the dialog here.
     */
    private void showRechargeDialog() {
        EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
    }

    /**
     * Builds the dialog once and shows it only when it is not already added, so repeated disabled
     * drags never stack dialogs.
     */
    private void showSlideDisabledDialog() {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog.newInstance(true);
            confirmDialog.setShowCancel(false);
            confirmDialog.setMessage(getString(R.string.slide_disabled_tip));
            confirmDialog.setOkListener(this::onDialogConfirm);
        }
        if (!confirmDialog.isAdded()) {
            confirmDialog.show(getChildFragmentManager(), "slideDisabledDialog");
        }
    }

    /**
     * An offscreen limit equal to the page count keeps both pages alive, and the pager opens on
     * the live page.
     */
    private void initPager() {
        mContainerVp.setOffscreenPageLimit(fragments.size());
        mContainerVp.setAdapter(tabAdapter);
        mContainerVp.setCurrentItem(1);
        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saved for the last-page check in onPageScrollStateChanged.
                selectedPage = position;
                Fragment fragment = fragments.get(position);
                // On the clear page the theme is hidden. The gift button follows whether RTC media
                // is active, but only when an engine exists, and any popup on the live page is
                // dismissed.
                if (fragment instanceof LiveClearFragment) {
                    mThemeCl.setVisibility(View.GONE);
                    LiveClearFragment clearFragment = (LiveClearFragment) fragment;
                    if (anchor != null && RtcEngineManager.hasInstance()) {
                        clearFragment.setGiftButtonVisible(RtcEngineManager.requireInstance().isMediaActive());
                    }
                    if (liveFragment != null) {
                        liveFragment.dismissPopup();
                    }
                } else {
                    mThemeCl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // lastSettledPage is captured when a drag starts, so onReachEnd fires only when a
                // drag both starts and ends on the last page, such as a swipe past page 1 that
                // settles back on it; a drag from page 0 to page 1 does not fire it.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 停在最后一页
                        if (selectedPage == fragments.size() - 1 && lastSettledPage == fragments.size() - 1 && slideListener != null) {
                            slideListener.onReachEnd();
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // 记录前一页
                        lastSettledPage = selectedPage;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
    }

    /**
     * Loads the neighbour covers with wrap-around: with 5 anchors, index 0 shows anchor 4 as
     * previous and 1 as next; with 2 anchors at index 0, both covers show anchor 1.
     */
    private void loadCoverImages() {
        if (anchors == null || anchors.size() <= 1) {
            return;
        }
        String preUrl;
        String nextUrl;
        if (currentIndex == 0) {
            preUrl = getCoverUrl(anchors.get(anchors.size() - 1));
            nextUrl = getCoverUrl(anchors.get(currentIndex + 1));
        } else if (currentIndex == anchors.size() - 1) {
            preUrl = getCoverUrl(anchors.get(currentIndex - 1));
            nextUrl = getCoverUrl(anchors.get(0));
        } else if (currentIndex > 0 && currentIndex < anchors.size() - 1) {
            preUrl = getCoverUrl(anchors.get(currentIndex - 1));
            nextUrl = getCoverUrl(anchors.get(currentIndex + 1));
        } else {
            return;
        }
        loadCover(preUrl, mPreCoverIv);
        loadCover(nextUrl, mNextCoverIv);
    }

    public void setLiveVisible(boolean visible) {
        if (liveFragment != null) {
            // Forwards the flag to the live page's setControlsEnabled.
            liveFragment.setControlsEnabled(visible);
        }
    }

    /**
     * Sticky, so the latest background posted before registration is still applied; MAIN_ORDERED
     * queues delivery on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveThemeEvent(LiveBackgroundEvent event) {
        applyLiveTheme(event.getBackground());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onQuickJoinClubEvent(ClubGiftEvent event) {
        // Events without a club gift are ignored.
        if (event.getClubGift() != null) {
            quickJoinClub(event.getClubGift());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendGift(GiftPreviewEvent event) {
        sendGift(event.getGift());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowQuicklySendView(GiftSentEvent event) {
        // Keeps the gift only when it asks for the quick-send view, and clears it otherwise so
        // later taps cannot send it. loopId comes from the gift, and a non-empty type also hands
        // the gift to setSuperLucky.
        gift = event.getGift();
        if (gift == null || !gift.showQuicklySendView()) {
            gift = null;
            return;
        }
        loopId = gift.getLoopId();
        mSendQsv.setInteractive(true);
        if (!TextUtils.isEmpty(gift.getType())) {
            mSendQsv.setSuperLucky(gift);
        }
        mSendQsv.setOnQuicklyCountClickListener(this::onQuicklyCountClick);
        mSendQsv.showGift(gift.getIconUrl(), new QuicklySendListenerImpl());
    }

    private void onQuicklyCountClick(long count) {
        // Passes the tapped count to the view model's setGiftId.
        giftViewModel.setGiftId(count);
    }

    /**
     * Called when a pager drag starts and settles on the last page.
     */
    public interface OnLastPageListener {
        void onReachEnd();
    }

    /**
     * Sends each quick-send tap through sendQuicklyGift under one loop id per combo, drawn on the
     * first send of the combo; dismissal drops the combo state and posts GiftEvent.
     */
    private class QuicklySendListenerImpl extends QuicklySendView.QuicklySendListener {
        @Override
        public void onComboStart() {
            loopId = null;
        }

        @Override
        public void onDismiss() {
            gift = null;
            loopId = null;
            EventBus.getDefault().post(new GiftEvent());
        }

        @Override
        public void onSend(long count) {
            if (loopId == null) {
                // Draws a value from 1 to 10000, kept for the rest of the combo.
                loopId = new SecureRandom().nextInt(10000) + 1L;
            }
            sendQuicklyGift(count);
        }
    }
}
