/*
 * Hosts one audio room as a child AudioFragment and lets the user swipe to the neighbouring room
 * in the anchor list held by AudioPlayActivity. Two blurred cover images are moved in and out by
 * changing their margins. When a swipe is committed, the cover animates over the screen and, once
 * the animation ends, AudioPlayActivity is started for the target index. The fragment also runs
 * gift sending. Seat selection, PK state and the guest-video flag are mirrored from the
 * activity-scoped AudioViewModel, gift requests go through GiftViewModel, and EventBus events
 * start quick club joins, previews and combo sends. Results end as toasts, a recharge event or a
 * voucher event. initView registers with EventBus and sets up the observers, initViews binds the
 * layout, and onDestroyView unregisters and drops the binding.
 */
package com.lorbevia.mango.ui.audio.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.ClubGift;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftBag;
import com.lorbevia.mango.data.model.GiftSend;
import com.lorbevia.mango.data.model.GuestSeat;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.FansRepo;
import com.lorbevia.mango.databinding.FragmentAudioContainerBinding;
import com.lorbevia.mango.event.ClubGiftEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.GiftPreviewEvent;
import com.lorbevia.mango.event.GiftSentEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.VoucherEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LiveSlideView;
import com.lorbevia.mango.ui.widget.QuicklySendView;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuideViewModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioContainerFragment extends BaseFragment {
    private OnVisibilityChangeListener listener;
    /**
     * Position of this room in anchors. Neighbours are worked out from it with wraparound at both
     * ends.
     */
    private int currentIndex;
    private FragmentAudioContainerBinding binding;
    /**
     * True only when there are at least two anchors and currentIndex lies inside the list. Every
     * slide callback is gated by it.
     */
    private boolean slideEnabled;
    /**
     * Height of the slide view, read once on its first global layout. Covers parked at this margin
     * sit off screen.
     */
    private int slideHeight;
    private FragmentActivity activity;
    private AudioFragment audioFragment;
    private AudioViewModel audioViewModel;
    private GiftViewModel giftViewModel;
    private List<Anchor> anchors;
    private boolean heightMeasured;
    /**
     * Direction of the last move. showNeighborCover uses it to decide which cover to reveal.
     */
    private boolean isNext = true;
    private Anchor anchor;
    /**
     * Maps seat number to guest. Each guest seat update replaces the whole map.
     */
    private LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();

    /**
     * Maps seat to uid, rebuilt by copySelectedUids from the selected seats that have a known
     * guest.
     */
    private LinkedHashMap<Integer, Long> selectedUserIds = new LinkedHashMap<>();
    /**
     * Maps seat to uid for the chosen gift targets. Its key order sets the order of the seat and
     * uid lists sent with each gift.
     */
    private LinkedHashMap<Integer, Long> selectedSeats = new LinkedHashMap<>();

    private boolean pkRunning = false;
    private boolean inviteEnabled;

    private Gift gift;
    private Live live;
    /**
     * Combo id for quick sends. When it is null, the next send draws a new value from 1 to 10000.
     */
    private Long loopId;

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(int flag);
    }
    public interface OnPageChangeListener {
        void onPageChanged();
    }
    private OnPageChangeListener pageChangeListener;

    /**
     * Takes both maps from the seat object, then rebuilds selectedUserIds from the new pair.
     */
    private void updateGuestSeat(GuestSeat guestSeat) {
        guestUsers = guestSeat.getGuestSeatMap();
        selectedSeats = guestSeat.getGuestSeatSelectMap();
        copySelectedUids();
    }

    /**
     * Replaces only the selection. guestUsers and selectedUserIds are left as they were.
     */
    private void setSelectedSeats(LinkedHashMap selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    private void setPkRunning(Boolean running) {
        this.pkRunning = running;
    }

    private void setInviteEnabled(Boolean enabled) {
        this.inviteEnabled = enabled;
    }

    /**
     * Keeps the previous live when the entry or its LiveFull is null. sendGiftRequest falls back
     * to live when anchor is null.
     */
    private void updateLive(LiveEntryData liveEntryData) {
        if (liveEntryData != null) {
            LiveFull liveFull = liveEntryData.getLiveFull();
            if (liveFull != null) {
                live = liveFull.getLive();
            }
        }
    }

    /**
     * Selected seats with no guest in guestUsers are dropped. Example: selected seats {1, 3} with
     * guests {1: A} gives {1: A's uid}.
     */
    private void copySelectedUids() {
        if (selectedUserIds == null) return;

        selectedUserIds.clear();

        if (selectedSeats != null && !selectedSeats.isEmpty()) {
            for (Integer key : selectedSeats.keySet()) {
                GuestLiveUser user = guestUsers.get(key);
                if (user != null) {
                    selectedUserIds.put(key, user.getUid());
                }
            }
        }
    }

    /**
     * Marks each guest as selected when its uid appears among the selected values, then rebuilds
     * the selection from those flags. Example: selection {2: 55} with guest 55 now on seat 4
     * becomes {4: 55}. An empty or null selection returns early and changes nothing.
     */
    private void syncSelectedState() {
        if (selectedSeats == null || selectedSeats.isEmpty()) return;

        for (Integer key : guestUsers.keySet()) {
            GuestLiveUser user = guestUsers.get(key);
            if (user != null) {
                user.setSelected(selectedSeats.containsValue(user.getUid()));
            }
        }

        syncSelectedUsers();
    }

    private void syncSelectedUsers() {
        // Cleared first, so only flagged guests remain, in guestUsers order.
        selectedSeats.clear();
        for (Integer key : guestUsers.keySet()) {
            GuestLiveUser user = guestUsers.get(key);
            if (user != null && user.isSelected()) {
                selectedSeats.put(key, user.getUid());
            }
        }
    }

    /**
     * True only for a non-null, empty map. A null map returns false.
     */
    private boolean isNoSeatSelected() {
        return selectedSeats != null && selectedSeats.isEmpty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_container;
    }
    /**
     * Index and anchor travel in the arguments and are read back in initView.
     */
    public static AudioContainerFragment newInstance(int index, Anchor anchor) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("anchor", anchor);
        AudioContainerFragment fragment = new AudioContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries no keys, so initView sees index 0 and a null anchor, and the child room is built
     * with a null anchor.
     */
    public static AudioContainerFragment newEmptyInstance() {
        Bundle args = new Bundle();
        AudioContainerFragment fragment = new AudioContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();

        // Must be matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (args != null) {
            currentIndex = args.getInt("index");
            anchor = args.getParcelable("anchor");
            // Neither factory puts this key. When it is absent, live stays null until a host entry
            // is observed.
            live = args.getParcelable("audio_container_live");
        }

        // Created here but attached only in initViews, once the layout is bound.
        audioFragment = AudioFragment.newInstance(anchor);
        audioFragment.setRoomListener(new AudioFragment.DialogStateListener() {

            @Override
            public void onHide() {
                if (listener != null) {
                    // Flag 1 reports that the room's dialog was hidden.
                    listener.onVisibilityChanged(1);
                }
            }

            @Override
            public void onRoomChanged() {
                if (listener != null) {
                    // Flag 0 reports that the room changed.
                    listener.onVisibilityChanged(0);
                }
            }
        });


        // Scoped to the activity, so gift and audio state are shared with the activity's other
        // fragments. GuideViewModel is scoped to this fragment and is not used again.
        giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);

        GuideViewModel guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);

        audioViewModel = new ViewModelProvider(activity).get(AudioViewModel.class);

        // Each observer uses this fragment as its lifecycle owner, so updates stop when the
        // fragment is destroyed.
        audioViewModel.getGuestSeat().observe(this, this::updateGuestSeat);

        audioViewModel.getSeatUserMap().observe(this, this::setSelectedSeats);

        audioViewModel.getHostLiveEntry().observe(this, this::updateLive);

        audioViewModel.getPkRunning().observe(this, this::setPkRunning);

        audioViewModel.getGuestVideo().observe(this, this::setInviteEnabled);
    }

    @Override
    protected void initViews(View rootView) {
        // The binding must exist before initSlideListener, which returns early without it.
        binding = FragmentAudioContainerBinding.bind(rootView);
        initSlideListener();

        attachAudioFragment();
    }

    @Override
    protected void loadData() {
        // Anchors must load first, because updateSlideState and preloadCovers both bail out or
        // disable sliding on a null list.
        loadAnchorsFromActivity();
        updateSlideState();

        resetMargins();
        preloadCovers();
    }

    private void loadAnchorsFromActivity() {
        FragmentActivity activity = getActivity();
        // When the host is some other activity, anchors keeps its earlier value, which is null the
        // first time.
        if (activity instanceof AudioPlayActivity) {
            AudioPlayActivity playActivity = (AudioPlayActivity) activity;
            anchors = playActivity.getAnchorList();
        }
    }

    /**
     * Example: with 5 anchors, currentIndex 4 enables both directions and currentIndex 5 disables
     * both. Left and right are always switched together.
     */
    public void updateSlideState() {
        if (anchors == null || anchors.size() <= 1) {
            slideEnabled = false;
            if (binding != null) {
                binding.slideView.setLeftEnabled(false);
                binding.slideView.setRightEnabled(false);
            }
            return;
        }

        int size = anchors.size();
        if (currentIndex < size) {
            slideEnabled = true;
            if (binding != null) {
                binding.slideView.setLeftEnabled(true);
                binding.slideView.setRightEnabled(true);
            }
        } else {
            slideEnabled = false;
            if (binding != null) {
                binding.slideView.setLeftEnabled(false);
                binding.slideView.setRightEnabled(false);
            }
        }
    }

    /**
     * Hides both covers and zeroes their margins. It runs again from onLayoutReady once
     * slideHeight is known.
     */
    private void resetMargins() {
        if (binding == null) return;
        binding.secondImage.setVisibility(View.INVISIBLE);
        setBottomMargin(binding.secondImage, 0);
        binding.firstImage.setVisibility(View.INVISIBLE);
        setTopMargin(binding.firstImage, 0);
    }

    private void loadMoreIfNeeded(int targetIndex) {
        // Loads more only when the list has at least 30 entries and the target is in its last
        // five. Example: with 30 anchors, target 25 loads (25 >= 25) and target 24 does not.
        // anchors must be non-null here.
        if (anchors.size() >= 30 && targetIndex >= anchors.size() - 5) {
            LiveSlideManager.getInstance().loadmore();
        }
    }

    /**
     * secondImage gets the previous cover and firstImage the next, both wrapping. Example: with
     * size 4, index 0 gives previous 3 and next 1, and index 3 gives previous 2 and next 0. An
     * index outside the list loads nothing.
     */
    public void preloadCovers() {
        if (anchors == null || anchors.size() <= 1 || binding == null) return;

        int index = currentIndex;
        if (index == 0) {
            String prev = getCoverUrl(anchors.get(anchors.size() - 1));
            String next = getCoverUrl(anchors.get(index + 1));
            loadCover(prev, binding.secondImage);
            loadCover(next, binding.firstImage);
        } else if (index == anchors.size() - 1) {
            String prev = getCoverUrl(anchors.get(index - 1));
            String next = getCoverUrl(anchors.get(0));
            loadCover(prev, binding.secondImage);
            loadCover(next, binding.firstImage);
        } else if (index > 0 && index < anchors.size() - 1) {
            String prev = getCoverUrl(anchors.get(index - 1));
            String next = getCoverUrl(anchors.get(index + 1));
            loadCover(prev, binding.secondImage);
            loadCover(next, binding.firstImage);
        }
    }

    private String getCoverUrl(Anchor anchor) {
        // Expects a non-null live on every anchor.
        return anchor.getLive().getCover();
    }

    private void loadCover(String url, AppCompatImageView imageView) {
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        // The same drawable serves as placeholder and error image, and the cover is blurred so it
        // reads as a backdrop.
        builder.placeholder(R.drawable.bg_live_default);
        builder.error(R.drawable.bg_live_default);
        builder.centerCrop();
        builder.blur(15, 10);

        ImageLoader loader = builder.build();
        loader.load(url, imageView);
    }

    private void initSlideListener() {
        if (binding == null) return;

        // The listener stays attached. The heightMeasured flag makes only the first layout pass
        // take effect.
        binding.slideView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutReady);

        binding.slideView.setOnSlideListener(createSlideListener());
    }

    private void onLayoutReady() {
        if (heightMeasured || binding == null) return;
        heightMeasured = true;
        slideHeight = binding.slideView.getHeight();
        resetMargins();
    }

    private LiveSlideView.OnSlideListener createSlideListener() {
        return new LiveSlideView.OnSlideListener() {
            @Override
            public void onSlideLeft(int move) {
                // The next cover follows the drag with a top margin of slideHeight + move, while
                // the previous cover is parked at slideHeight.
                if (slideEnabled) {
                    if (binding != null) {
                        binding.secondImage.setVisibility(View.INVISIBLE);
                        setBottomMargin(binding.secondImage, slideHeight);
                        binding.firstImage.setVisibility(View.VISIBLE);
                        setTopMargin(binding.firstImage, slideHeight + move);
                    }
                } else {
                    // A blocked drag asks for confirmation instead. Flag 1 means the next room.
                    int flag = 1;
                    showJumpDisabledDialog(flag);
                }
            }

            @Override
            public void onSlideRight(int move) {
                // Mirrors onSlideLeft. The previous cover's bottom margin is slideHeight - move.
                if (slideEnabled) {
                    if (binding != null) {
                        binding.secondImage.setVisibility(View.VISIBLE);
                        setBottomMargin(binding.secondImage, slideHeight - move);
                        binding.firstImage.setVisibility(View.INVISIBLE);
                        setTopMargin(binding.firstImage, slideHeight);
                    }
                } else {
                    int flag = 0;
                    showJumpDisabledDialog(flag);
                }
            }

            @Override
            public void onSlideLeftCommit() {
                if (slideEnabled) {
                    // Leaving during PK first sends a cancel for the current live. That needs a
                    // non-null anchor.
                    if (pkRunning) {
                        cancelApply();
                    }
                    // The last index wraps to 0. More anchors are requested only when not
                    // wrapping.
                    isNext = true;
                    int nextIndex;
                    if (currentIndex == anchors.size() - 1) {
                        nextIndex = 0;
                    } else {
                        nextIndex = currentIndex + 1;
                        loadMoreIfNeeded(nextIndex);
                    }
                    jumpToAnchor(nextIndex);
                    // The room is launched only when this animation ends, after the cover has
                    // filled the screen.
                    animateTopToShown(nextIndex);
                    if (pageChangeListener != null) pageChangeListener.onPageChanged();
                }
            }

            @Override
            public void onSlideRightCommit() {
                if (slideEnabled) {
                    if (pkRunning) {
                        cancelApply();
                    }
                    isNext = false;
                    // Index 0 wraps to the last anchor.
                    int prevIndex = (currentIndex == 0) ? anchors.size() - 1 : currentIndex - 1;
                    jumpToAnchor(prevIndex);
                    animateBottomToShown(prevIndex);
                    if (pageChangeListener != null) pageChangeListener.onPageChanged();
                }
            }

            @Override
            public void onSlideReset() {
                if (slideEnabled) {
                    // Slides only the next cover back off screen.
                    animateTopToHidden();
                }
            }

            @Override
            public void onSlideTap() {
                if (slideEnabled) {
                    // Slides only the previous cover back off screen.
                    animateBottomToHidden();
                }
            }
        };
    }

    /**
     * Same steps as the left commit, reached from the confirm dialog while sliding is disabled. So
     * it checks only for a non-empty list, and it does not cancel a running PK.
     */
    private void slideToNext() {
        if (anchors == null || anchors.isEmpty()) return;
        isNext = true;
        int nextIndex;
        if (currentIndex == anchors.size() - 1) {
            nextIndex = 0;
        } else {
            nextIndex = currentIndex + 1;
            loadMoreIfNeeded(nextIndex);
        }
        jumpToAnchor(nextIndex);
        animateTopToShown(nextIndex);
        if (pageChangeListener != null) pageChangeListener.onPageChanged();
    }

    private void slideToPrevious() {
        if (anchors == null || anchors.isEmpty()) return;
        isNext = false;
        int prevIndex = (currentIndex == 0) ? anchors.size() - 1 : currentIndex - 1;
        jumpToAnchor(prevIndex);
        animateBottomToShown(prevIndex);
        if (pageChangeListener != null) pageChangeListener.onPageChanged();
    }

    /**
     * Hiding runs over 100 ms from the current margin to slideHeight. Showing runs over 200 ms
     * down to 0.
     */
    private void animateTopToHidden() {
        if (binding == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.firstImage.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.topMargin, slideHeight);
        animator.setDuration(100L);
        animator.addUpdateListener(animation -> onHideTopUpdate(layoutParams, animation));
        animator.start();
    }

    private void animateTopToShown(int index) {
        if (binding == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.firstImage.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.topMargin, 0);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> onShowTopUpdate(layoutParams, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs even if the fragment was detached during the animation. launchAnchorRoom
                // checks isAdded itself.
                launchAnchorRoom(index);
            }
        });
        animator.start();
    }

    private void animateBottomToHidden() {
        if (binding == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.secondImage.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.bottomMargin, slideHeight);
        animator.setDuration(100L);
        animator.addUpdateListener(animation -> onHideBottomUpdate(layoutParams, animation));
        animator.start();
    }

    private void animateBottomToShown(int index) {
        if (binding == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.secondImage.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.bottomMargin, 0);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> onShowBottomUpdate(layoutParams, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                launchAnchorRoom(index);
            }
        });
        animator.start();
    }

    /**
     * All four update methods write the animated value into the shared params and request layout.
     * The binding check covers animations that outlive the view.
     */
    private void onHideTopUpdate(RelativeLayout.LayoutParams params, ValueAnimator animation) {
        params.topMargin = (Integer) animation.getAnimatedValue();
        if (binding != null) {
            binding.firstImage.requestLayout();
        }
    }

    private void onShowTopUpdate(RelativeLayout.LayoutParams params, ValueAnimator animation) {
        params.topMargin = (Integer) animation.getAnimatedValue();
        if (binding != null) {
            binding.firstImage.requestLayout();
        }
    }

    private void onHideBottomUpdate(RelativeLayout.LayoutParams params, ValueAnimator animation) {
        params.bottomMargin = (Integer) animation.getAnimatedValue();
        if (binding != null) {
            binding.secondImage.requestLayout();
        }
    }

    private void onShowBottomUpdate(RelativeLayout.LayoutParams params, ValueAnimator animation) {
        params.bottomMargin = (Integer) animation.getAnimatedValue();
        if (binding != null) {
            binding.secondImage.requestLayout();
        }
    }

    private void jumpToAnchor(int index) {
        // Out-of-range indices are ignored. For a valid index it only reports the follow for the
        // target anchor.
        if (anchors == null || anchors.isEmpty() || index < 0 || index >= anchors.size()) return;
        Anchor target = anchors.get(index);
        AudioPlayActivity.reportFollowIfNeeded(target);
    }

    private void setTopMargin(AppCompatImageView view, int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        view.requestLayout();
    }

    private void setBottomMargin(AppCompatImageView view, int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.requestLayout();
    }

    private void attachAudioFragment() {
        if (audioFragment == null) return;

        // commitAllowingStateLoss lets this run after state is saved, at the cost of the
        // transaction not being restored.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.stub_view_frame_layout, audioFragment);
        transaction.commitAllowingStateLoss();
    }

    public void setListener(OnVisibilityChangeListener listener) {
        this.listener = listener;
    }

    private void launchAnchorRoom(int index) {
        if (anchors == null || anchors.isEmpty() || index < 0 || index >= anchors.size()) return;
        Anchor target = anchors.get(index);
        AudioPlayActivity.reportFollowIfNeeded(target);
        // The extra marks the start as coming from a container swipe.
        Intent intent = AudioPlayActivity.createIntent(getContext(), index, target, LiveRouterFrom.entry_liveroom_scroll_up_or_down);
        intent.putExtra("jump_from_container", true);
        // Checked after the intent is built. startActivity on a fragment that is not attached
        // throws.
        if (!isAdded()) return;
        startActivity(intent);
    }

    /**
     * Used to finish a move programmatically in the direction recorded by isNext.
     */
    public void showNeighborCover() {
        if (!slideEnabled || anchors == null || anchors.isEmpty()) return;
        if (isNext) {
            showNextCover();
        } else {
            showPreviousCover();
        }
    }

    private void showNextCover() {
        int nextIndex;
        if (currentIndex == anchors.size() - 1) {
            nextIndex = 0;
        } else {
            nextIndex = currentIndex + 1;
            loadMoreIfNeeded(nextIndex);
        }
        jumpToAnchor(nextIndex);
        if (binding != null) {
            // The cover is placed off screen first, so the following animation slides it in from
            // slideHeight.
            binding.firstImage.setVisibility(View.VISIBLE);
            setTopMargin(binding.firstImage, slideHeight);
        }
        animateTopToShown(nextIndex);
    }

    /**
     * Does not check slideEnabled, unlike showNeighborCover.
     */
    public void scrollToNext() {
        if (anchors == null || anchors.isEmpty()) return;
        showNextCover();
    }

    private void showPreviousCover() {
        int prevIndex = (currentIndex == 0) ? anchors.size() - 1 : currentIndex - 1;
        jumpToAnchor(prevIndex);
        if (binding != null) {
            binding.secondImage.setVisibility(View.VISIBLE);
            setBottomMargin(binding.secondImage, slideHeight);
        }
        animateBottomToShown(prevIndex);
    }

    public void refreshAndShow() {
        updateSlideState();
        showNeighborCover();
    }

    /**
     * Lasts only until the next updateSlideState, which sets the flag again from the list.
     */
    public void disableSlide() {
        slideEnabled = false;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    private void showJumpDisabledDialog(int flag) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.live_cannot_jump));
        // Cancel only closes the dialog. OK goes on to the jump.
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> onJumpConfirmed(dialog, flag, v));
        dialog.show(getChildFragmentManager(), "jumpDisabledDialog");
    }

    // flag 0 goes to the previous room, 1 to the next one
    private void onJumpConfirmed(ConfirmDialog dialog, int flag, View view) {
        dialog.dismissAllowingStateLoss();
        // Records the time of the confirmed jump in the shared view model before moving.
        audioViewModel.setJumpConfirmTime(System.currentTimeMillis());
        if (flag == 0) {
            slideToPrevious();
        } else if (flag == 1) {
            slideToNext();
        }
    }

    private void cancelApply() {
        // The response is discarded by the empty observer.
        audioViewModel.sendCancel(getLiveId())
                .observe(this, result -> {
                });
    }

    /**
     * A quick join always sends autoJoin true, seat position 0 and a fresh loop id from 1 to
     * 10000. It uses selectedSeats as it stands, without syncing against current seats.
     */
    private void quickJoinClub(ClubGift clubGift) {
        if (anchor == null) return;

        long liveId = anchor.getLive().getLiveId();
        long anchorId = anchor.getUserBase().getUid();
        Long loopId = new SecureRandom().nextInt(10000) + 1L;

        List<Long> selectedUids = new ArrayList<>();
        List<Integer> selectedSeatIds = new ArrayList<>();
        // Both lists are filled in the same key order, so index i in each refers to the same seat.
        for (Integer key : selectedSeats.keySet()) {
            selectedSeatIds.add(key);
            selectedUids.add(selectedSeats.get(key));
        }

        giftViewModel.sendGiftByAudio(clubGift.getGid(), liveId, anchorId, loopId, clubGift.getCount(), true, selectedSeatIds, selectedUids, 0, inviteEnabled)
                .observe(this, result -> onQuickJoinResult(clubGift, result));
    }

    /**
     * Sends to the selected seats using the combo's loopId. It stops with a toast when the
     * non-null selection is empty.
     */
    private void sendGiftRequest(long count) {
        if (gift == null) return;

        if (isNoSeatSelected()) {
            showToast(getString(R.string.sm_liveonseat));
            return;
        }

        boolean autoJoin = FansRepo.getInstance().getAutoJoin();
        int seatPosition = AudioBroadcasterManager.getInstance().getSeatPosition();

        List<Integer> selectedSeatIds = new ArrayList<>();
        List<Long> selectedUids = new ArrayList<>();
        for (Integer key : selectedSeats.keySet()) {
            selectedSeatIds.add(key);
            selectedUids.add(selectedSeats.get(key));
        }

        long liveId;
        long anchorUid;
        // Without an anchor, the ids come from the observed live and the signed-in user, with 0
        // for either one that is unknown.
        if (isAnchorMissing()) {
            liveId = live != null ? live.getLiveId() : 0;
            User user = UserManager.getInstance().getUser();
            anchorUid = user != null ? user.getUid() : 0;
        } else {
            liveId = anchor.getLive().getLiveId();
            anchorUid = anchor.getUserBase().getUid();
        }

        if (gift.isBag()) {
            // Bag items always send autoJoin false.
            giftViewModel.sendBagByAudio(gift.getGid(), liveId, anchorUid, loopId, count, false, selectedSeatIds, selectedUids, seatPosition, inviteEnabled)
                    .observe(this, this::onBagGiftResult);
        } else {
            giftViewModel.sendGiftByAudio(gift.getGid(), liveId, anchorUid, loopId, count, autoJoin, selectedSeatIds, selectedUids, seatPosition, inviteEnabled)
                    .observe(this, result -> onJoinResult(count, result));
        }
    }

    private boolean isAnchorMissing() {
        return anchor == null;
    }

    /**
     * Targets only the anchor, on seat 0, with a new loop id for each send.
     */
    private void sendGift(Gift gift) {
        if (gift == null || anchor == null) return;

        boolean autoJoin = FansRepo.getInstance().getAutoJoin();
        int seatPosition = AudioBroadcasterManager.getInstance().getSeatPosition();
        long liveId = anchor.getLive().getLiveId();
        long anchorUid = anchor.getUserBase().getUid();
        Long loopId = new SecureRandom().nextInt(10000) + 1L;

        List<Integer> seatIds = new ArrayList<>();
        List<Long> targetUids = new ArrayList<>();
        seatIds.add(0);

        if (anchor != null) {
            UserBase userBase = anchor.getUserBase();
            if (userBase != null) {
                targetUids.add(userBase.getUid());
            }
        }

        if (gift.isBag()) {
            giftViewModel.sendBagByAudio(gift.getGid(), liveId, anchorUid, loopId, gift.getCount(), false, seatIds, targetUids, seatPosition, inviteEnabled)
                    .observe(this, this::onBagSendResult);
        } else {
            giftViewModel.sendGiftByAudio(gift.getGid(), liveId, anchorUid, loopId, gift.getCount(), autoJoin, seatIds, targetUids, seatPosition, inviteEnabled)
                    .observe(this, result -> onGiftSendResult(gift, result));
        }
    }

    /**
     * A balance failure posts the recharge event. Any other failure shows the server message.
     */
    private void onQuickJoinResult(ClubGift clubGift, ApiResult<GiftSend> result) {
        if (result.isSuccess()) {
            AnalyticsManager.getInstance().trackSendGiftEvent(clubGift.getCount());
            postVoucherEvent(result, "join_club_quick");
        } else {
            if (ResultCode.F_BALANCE == result.getCode()) {
                postRechargeEvent();
            } else {
                ToastUtils.showShort(getContext(), result.getMessage());
            }
        }
    }

    /**
     * On failure the combo counter is reset so the user can start over.
     */
    private void onBagGiftResult(ApiResult<GiftBag> result) {
        if (!result.isSuccess()) {
            if (binding != null) {
                binding.quicklySendView.resetCombo();
            }
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * Like onQuickJoinResult, but also resets the combo on failure.
     */
    private void onJoinResult(long count, ApiResult<GiftSend> result) {
        if (result.isSuccess()) {
            AnalyticsManager.getInstance().trackSendGiftEvent(count);
            postVoucherEvent(result, "join_club_normal");
        } else {
            if (binding != null) {
                binding.quicklySendView.resetCombo();
            }
            if (ResultCode.F_BALANCE == result.getCode()) {
                postRechargeEvent();
            } else {
                ToastUtils.showShort(getContext(), result.getMessage());
            }
        }
    }

    private void onBagSendResult(ApiResult<GiftBag> result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    private void onGiftSendResult(Gift gift, ApiResult<GiftSend> result) {
        if (result.isSuccess()) {
            AnalyticsManager.getInstance().trackSendGiftEvent(gift.getCount());
            postVoucherEvent(result, "join_club_normal");
        } else {
            if (ResultCode.F_BALANCE == result.getCode()) {
                postRechargeEvent();
            } else {
                ToastUtils.showShort(getContext(), result.getMessage());
            }
        }
    }

    /**
     * Expects non-null data on a successful result. A voucher event is posted only when the
     * voucher id is non-empty, tagged with the source.
     */
    private void postVoucherEvent(ApiResult<GiftSend> result, String source) {
        GiftSend giftSend = result.getData();
        String voucherId = giftSend.getVoucherId();
        if (!TextUtils.isEmpty(voucherId)) {
            EventBus.getDefault().post(new VoucherEvent(source, voucherId));
        }
    }

    private void postRechargeEvent() {
        EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the event even when it is posted from
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onQuickJoinClubEvent(ClubGiftEvent event) {
        if (event.getClubGift() != null) {
            quickJoinClub(event.getClubGift());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendGift(GiftPreviewEvent event) {
        if (event.getGift() != null) {
            sendGift(event.getGift());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowQuicklySendView(GiftSentEvent event) {
        // The gift is stored even when the quick-send view is not shown.
        gift = event.getGift();
        if (gift != null && gift.showQuicklySendView() && binding != null) {
            loopId = gift.getLoopId();

            // The send view accepts input only when at least one seat is selected.
            if (isNoSeatSelected()) {
                binding.quicklySendView.setInteractive(false);
            } else {
                binding.quicklySendView.setInteractive(true);
            }


            if (!TextUtils.isEmpty(gift.getType())) {
                binding.quicklySendView.setSuperLucky(gift);
            }

            binding.quicklySendView.setOnQuicklyCountClickListener(this::sendQuicklyGift);

            binding.quicklySendView.showGift(gift.getIconUrl(), new QuicklySendView.QuicklySendListener() {
                @Override
                public void onComboStart() {
                    // Clearing the id makes onSend draw a new loop id for the new combo.
                    loopId = null;
                }

                @Override
                public void onDismiss() {
                    // Ends the combo and lets other screens know via GiftEvent.
                    gift = null;
                    loopId = null;

                    EventBus.getDefault().post(new GiftEvent());
                }

                @Override
                public void onSend(long count) {
                    // Reuses one loop id for every send within a combo.
                    if (loopId == null) {
                        loopId = new SecureRandom().nextInt(10000) + 1L;
                    }
                    // Syncs the selection with the current seats before building the request.
                    syncSelectedState();
                    sendGiftRequest(count);
                }
            });
        }
    }

    private void sendQuicklyGift(long giftId) {
        giftViewModel.setGiftId(giftId);
    }

    private long getLiveId() {
        // Needs a non-null anchor with a live.
        return anchor.getLive().getLiveId();
    }

    /**
     * Shows the page host, hides the top bar and replaces whatever page sat in fl_fragment.
     */
    public void showFragment(Fragment fragment) {
        if (binding != null) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            hideTopBar();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void hideTopBar() {
        if (binding != null) {
            binding.layout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides only the page host and leaves the top bar as it is.
     */
    public void hideQuickSend() {
        if (binding != null) {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    public void hideQuickSendShowBar() {
        if (binding != null) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.layout.setVisibility(View.VISIBLE);
        }
    }

    public void showTopBar() {
        if (binding != null) {
            binding.layout.setVisibility(View.VISIBLE);
        }
    }

    public void pauseAudioFragment() {
        if (audioFragment != null) {
            audioFragment.releaseSvga();
        }
    }

    public void resumeAudioFragment() {
        if (audioFragment != null) {
            audioFragment.pauseGiftAnim();
        }
    }

    /**
     * Hides the quick-send view, resets the child room to the new anchor, then reruns loadData to
     * refresh anchors, slide state and covers. audioFragment must already exist.
     */
    public void switchAnchor(int index, Anchor anchor) {
        currentIndex = index;
        this.anchor = anchor;
        if (binding != null) {
            binding.quicklySendView.setVisibility(View.GONE);
        }
        audioFragment.resetRoom(this.anchor);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (binding != null) {
            // Later callbacks, such as animations and gift results, then find a null binding and
            // skip their view work.
            binding = null;
        }
    }

    /**
     * The ticket or passphrase page that showFragment put up is taken down once it is passed.
     */
    public void onTicketPassed() {
        // Removes whatever fragment is in fl_fragment, then hides the host and shows the bar.
        Fragment page = getChildFragmentManager().findFragmentById(R.id.fl_fragment);
        if (page != null) {
            getChildFragmentManager().beginTransaction().remove(page).commitAllowingStateLoss();
        }
        hideQuickSendShowBar();
    }

    /**
     * Reads the guest state that the activity copied back from the floating window.
     */
    public void updateFloatingState() {
        // Only the PK flag is re-read. A null value leaves pkRunning unchanged.
        if (audioViewModel != null && audioViewModel.getPkRunning().getValue() != null) {
            setPkRunning(audioViewModel.getPkRunning().getValue());
        }
    }

    public boolean hasCachedFinishPage() {
        // True only when the page in fl_fragment is an AudioUserLiveFinishFragment.
        return getChildFragmentManager().findFragmentById(R.id.fl_fragment) instanceof AudioUserLiveFinishFragment;
    }

    /**
     * Shows the finish page the container still holds, as showFragment shows a new one.
     */
    public void restoreFinishPage() {
        // No transaction is made. The page already in fl_fragment is only made visible again.
        if (binding != null) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            hideTopBar();
        }
    }
}
