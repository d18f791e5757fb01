/*
 * Runs the home screen: a view pager of child tabs, a horizontal strip of suggested hosts that
 * fades in and out, and floating buttons for tasks, first charge, the game center and the salary
 * challenge. Setup happens in two passes. initView reads the checkin argument and builds the tab
 * fragments, the adapter and the view models. initViews then binds the layout, wires the listeners
 * and picks the starting tab. onResume and setUserVisibleHint refetch the host list at most once
 * every two minutes, and EventBus events update the buttons and the call banner between
 * registration in initView and unregistration in onDestroyView.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Button;
import com.lorbevia.mango.data.model.Checkin;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.manager.CheckinManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.FirstChargeRepo;
import com.lorbevia.mango.data.repository.TaskRepo;
import com.lorbevia.mango.databinding.FragmentHomeBinding;
import com.lorbevia.mango.databinding.ViewstubButtonFirstChargeBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.ButtonEvent;
import com.lorbevia.mango.event.FlagEvent2;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.util.CallCardScrollUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.loader.image.ImageLoaderHelper;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.home.activity.GameCenterActivity2;
import com.lorbevia.mango.ui.home.activity.SearchActivity;
import com.lorbevia.mango.ui.home.adapter.HomeLikeHostAdapter;
import com.lorbevia.mango.ui.home.adapter.HomeTabAdapter;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.widget.svgaview.ButtonSvgaImageView;
import com.lorbevia.mango.vm.AnchorViewModel;
import com.lorbevia.mango.vm.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.appcompat.widget.AppCompatImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stores checkin under the key "checkin", which initView reads back from the arguments, so the
     * two keys must stay identical.
     */
    public static HomeFragment newInstance(Checkin checkin) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkin", checkin);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private TaskViewModel taskViewModel;

    private ButtonSvgaImageView svgaButton;
    private FragmentHomeBinding binding;

    private ViewstubButtonFirstChargeBinding firstChargeBinding;

    private HomeTabAdapter tabAdapter;
    private String[] tabTitles;

    private Checkin checkin;
    private Context context;

    private AnchorViewModel anchorViewModel;

    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator fadeInAnimator;
    private HomeLikeHostAdapter likeHostAdapter;

    private AppConfs appConfs;

    /**
     * Starts true, so hideLikeBar and showLikeBar do nothing until a non-empty host list has
     * arrived.
     */
    private boolean listEmpty = true;

    /**
     * Changes only when a fade animation ends, not when it starts, so a fade in progress does not
     * count as shown or hidden yet.
     */
    private boolean likeShown;

    /**
     * Starts at zero, so the first visible resume always passes the two-minute check. It is
     * updated only on a non-empty successful load, so an empty or failed result is retried on the
     * next resume.
     */
    private long lastLoadTime;

    private void fetchAnchors() {
        // Passes 0 and 10 to the view model and hands each emitted result to onAnchorsResult while
        // this fragment's lifecycle is active.
        anchorViewModel.fetchHomeLikeAnchors(0, 10).observe(this, result -> onAnchorsResult(result));
    }

    private void onAnchorsResult(ApiResult<List<Anchor>> result) {
        if (result.isSuccess()) {
            List<Anchor> list = result.getData();
            if (list != null && !list.isEmpty()) {
                listEmpty = false;
                likeHostAdapter.setNewData(list);
                lastLoadTime = System.currentTimeMillis();
            } else {
                hideLikeBar();
                listEmpty = true;
                likeHostAdapter.setNewData(null);
            }
        } else {
            // On failure the previous list, listEmpty and lastLoadTime are all kept, so the strip
            // keeps its old content and the next resume tries again.
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    private void onSalaryChallengeClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // The click listener is attached only when refreshSalaryChallenge found appConfs non-null,
        // so appConfs is set here; an empty URL opens nothing.
        String url = appConfs.getSalaryChallengeH5Url();
        if (!TextUtils.isEmpty(url)) {
            PageRouter.openAgreementUrl(this, url);
        }
    }

    private void onLikeItemClick(BaseQuickAdapter adapter, View view, int position) {
        onLiveItemClick(view, position);
    }

    private void openCheckinPage() {
        // Both callers reach this only when checkin is non-null: the checkin image is visible only
        // with a checkin, and showCheckinDialogIfNeeded checks for null first.
        PageRouter.openAgreementUrl(this, checkin.getCheckinUrl());
    }

    private void onLiveItemClick(View view, int position) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Anchor item = likeHostAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Posts the whole current host list as a sticky event, so a subscriber that registers
        // after the live room opens still receives the list the user picked from.
        EventBus.getDefault().postSticky(likeHostAdapter.getData());
        LivePlayActivity.switchToLive(item);
        LiveNavigator.instance.openLiveRoom(context, item, LiveRouterFrom.entry_hot, position);
    }

    private void loadGameCenterSvga() {
        // Reads a fresh config into a local variable that hides the appConfs field; with no config
        // the game view keeps its layout visibility.
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs == null) {
            return;
        }
        if (appConfs.showGameCenter()) {
            binding.svgaImageView.setVisibility(View.VISIBLE);
            SVGAParser parser = new SVGAParser(context);
            // Decoding finishes asynchronously, so each callback checks binding before touching
            // the view.
            parser.decodeFromAssets("svga/mango_play.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    if (binding != null) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        binding.svgaImageView.setImageDrawable(drawable);
                        binding.svgaImageView.startAnimation();
                    }
                }

                @Override
                public void onError() {
                    if (binding != null) {
                        // A failed decode shows a fixed fallback drawable in place of the
                        // animation.
                        binding.svgaImageView.setImageResource(R.drawable.svga_fail);
                    }
                }
            });
        } else {
            binding.svgaImageView.setVisibility(View.GONE);
        }
    }

    private void refreshSalaryChallenge() {
        boolean visible = false;
        if (appConfs != null && appConfs.isShowSalaryChallenge()) {
            visible = true;
        }
        // The image is shown and given a click listener only when a config exists and enables the
        // salary challenge; otherwise it is GONE.
        binding.svgaImageView2.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            ImageLoaderHelper.load(context, appConfs.getSalaryChallengeUrl(), binding.svgaImageView2);
            binding.svgaImageView2.setOnClickListener(v -> onSalaryChallengeClick(v));
        }
    }

    /**
     * Does nothing when calls are disabled. On the live tab, a visible guest call card hides the
     * container and resumes scrolling; with no card, the container shows and scrolling pauses. On
     * any other tab the container shows, and scrolling pauses if a card was visible.
     */
    private void updateCallBanner(boolean isLiveTab) {
        if (!isCallEnabled()) {
            return;
        }
        if (isLiveTab) {
            if (guestCallVisible) {
                binding.containerLayout.setVisibility(View.GONE);
                CallCardScrollUtils.onResume();
            } else {
                binding.containerLayout.setVisibility(View.VISIBLE);
                CallCardScrollUtils.onPause();
            }
        } else {
            if (guestCallVisible) {
                CallCardScrollUtils.onPause();
            }
            binding.containerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void observeTaskButton() {
        taskViewModel.getButton().observe(this, result -> onTaskButtonResult(result));
    }

    private void observeFirstChargeButton() {
        taskViewModel.getFirstChargeButton().observe(this, result -> onFirstChargeResult(result));
    }

    private void onTaskButtonResult(ApiResult<Button> result) {
        if (result.isSuccess()) {
            Button button = result.getData();
            if (button != null) {
                showTaskButton(button);
            }
        }
    }

    private void onFirstChargeResult(ApiResult<Button> result) {
        if (result.isSuccess()) {
            Button button = result.getData();
            if (button != null) {
                showFirstChargeButton(button);
                // Saving the button lets a later onResume show it straight from FirstChargeRepo
                // instead of observing the view model again.
                FirstChargeRepo.save(button);
            }
        }
    }

    private void showTaskButton(Button button) {
        binding.contentLayout.setVisibility(View.VISIBLE);
        // The number label appears only when isShowNumber is true, but its text is set every time,
        // so it is current whenever it becomes visible.
        binding.textView.setVisibility(button.isShowNumber() ? View.VISIBLE : View.GONE);
        binding.textView.setText(String.valueOf(button.getNumber()));
        svgaButton.setVisibility(View.VISIBLE);
        svgaButton.play(button.getSvgaUrl());
        // The saved button is what openAgreement reads when the task button is clicked, and what
        // onResume shows once the repository reports it has fetched.
        TaskRepo.getInstance().save(button);
    }

    private void showFirstChargeButton(Button button) {
        if (button.isShow()) {
            // The stub is inflated only while firstChargeBinding is null, because a ViewStub
            // cannot be inflated a second time; the click listener is set again on each call.
            inflateFirstChargeButton();
            firstChargeBinding.getRoot().setVisibility(View.VISIBLE);
            // Resetting before play makes the new animation URL replace whatever the button was
            // playing.
            firstChargeBinding.chargeButton.reset();
            firstChargeBinding.chargeButton.play(button.getSvgaUrl());
        } else {
            // If the stub was never inflated there is nothing to hide, so a hidden button never
            // causes inflation.
            if (firstChargeBinding != null) {
                firstChargeBinding.getRoot().setVisibility(View.GONE);
                firstChargeBinding.chargeButton.reset();
            }
        }
    }

    private void openAgreement() {
        Button button = TaskRepo.getInstance().getButton();
        if (button != null) {
            PageRouter.openAgreementUrl(this, button.getAgreementUrl());
        }
    }

    private void onCheckinButtonClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        openAgreement();
    }

    private void openFirstChargeAgreement() {
        Button button = FirstChargeRepo.getButton();
        if (button != null && !TextUtils.isEmpty(button.getAgreementUrl())) {
            // Adds InletType=home to the stored agreement URL; a missing button or an empty URL
            // opens nothing.
            PageRouter.openAgreementUrl(this, button.getAgreementUrl() + "&InletType=home");
        }
    }

    private void onFirstChargeClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        openFirstChargeAgreement();
    }

    /**
     * Created once and reused for 400 ms accelerating fades of the host strip; at the end the
     * strip becomes INVISIBLE, so it keeps its layout space, and likeShown turns false.
     */
    private ObjectAnimator getFadeOutAnimator() {
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "alpha", 1.0f, 0.0f);
            fadeOutAnimator.setDuration(400);
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    likeShown = false;
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                }
            });
            fadeOutAnimator.setInterpolator(new AccelerateInterpolator());
        }
        return fadeOutAnimator;
    }

    /**
     * Fades the strip from alpha 0 to 1 over 400 ms; showLikeBar makes the view visible before
     * starting it, because a finished fade-out left it INVISIBLE.
     */
    private ObjectAnimator getFadeInAnimator() {
        if (fadeInAnimator == null) {
            fadeInAnimator = ObjectAnimator.ofFloat(binding.recyclerView, "alpha", 0.0f, 1.0f);
            fadeInAnimator.setDuration(400);
            fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    likeShown = true;
                }
            });
            fadeInAnimator.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimator;
    }

    /**
     * Uses the fixed tab order from initTabs: a configured useTab of 2 selects the party tab at
     * index 2; any other value, or a missing config, selects the live tab at index 1.
     */
    public void selectTab() {
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs != null) {
            if (appConfs.getUseTab() == 2) {
                binding.tabLayout.setCurrentTab(2, false);
            } else {
                binding.tabLayout.setCurrentTab(1, false);
            }
        } else {
            binding.tabLayout.setCurrentTab(1, false);
        }
    }

    public void inflateFirstChargeButton() {
        if (firstChargeBinding == null) {
            firstChargeBinding = ViewstubButtonFirstChargeBinding.bind(binding.viewStub.inflate());
        }
        firstChargeBinding.chargeButton.setOnClickListener(v -> onFirstChargeClick(v));
    }

    /**
     * Follow, live and party are added first in that order, so indices 0 to 2 are fixed. New star
     * and nearby are appended only when a config exists and does not disable them, so a null
     * config gives three tabs. Titles and fragments grow in parallel so each index pairs a title
     * with its fragment.
     */
    private void initTabs() {
        AppConfs appConfs = new AppConfsRepo().getConfs();
        ArrayList<String> tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.tab_follow));
        tabNames.add(getString(R.string.tab_live));
        tabNames.add(getString(R.string.tab_party));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FollowIndexFragment.newInstance());
        fragments.add(HotLiveFragment.newInstance());
        fragments.add(AudioLiveFragment.newInstance());
        if (appConfs != null && !appConfs.isDisableTabNewStar()) {
            fragments.add(NewLiveFragment.newInstance());
            tabNames.add(getString(R.string.tab_new_star));
        }
        if (appConfs != null && !appConfs.isDisableTabNearby()) {
            fragments.add(NearbyLiveFragment.newInstance());
            tabNames.add(getString(R.string.tab_nearby));
        }
        tabTitles = tabNames.toArray(new String[0]);
        tabAdapter = new HomeTabAdapter(getChildFragmentManager(), tabTitles, fragments);
    }

    /**
     * Tracks whether the guest call card is showing; FlagEvent2 sets it, and updateCallBanner and
     * onVisible read it to decide whether call card scrolling resumes.
     */
    private boolean guestCallVisible = false;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        // Registration here is undone in onDestroyView; the two @Subscribe methods receive events
        // only in between.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            checkin = args.getParcelable("checkin");
        }
        initTabs();
        likeHostAdapter = new HomeLikeHostAdapter(getContext());
        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Loads the config into the appConfs field on first use and reuses it afterwards; without a
     * config, calls count as disabled.
     */
    private boolean isCallEnabled() {
        if (appConfs == null) {
            appConfs = new AppConfsRepo().getConfs();
        }
        return appConfs != null && appConfs.isCanCall();
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentHomeBinding.bind(view);
        binding.svgaImageView.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);
        binding.imageView2.setOnClickListener(this);
        StatusBarUtils.adjustView(getContext(), binding.spacerView);
        // Inflates the task button from its stub; a stub inflates once, so this works only once
        // per created view.
        svgaButton = (ButtonSvgaImageView) ((ViewStub) view.findViewById(R.id.view_stub_button)).inflate();
        boolean showCheckin = checkin != null && checkin.showCheckin();
        binding.imageView.setVisibility(showCheckin ? View.VISIBLE : View.GONE);
        loadGameCenterSvga();
        binding.viewPager.setAdapter(tabAdapter);
        // The offscreen limit equals the tab count, for example 5 when both optional tabs exist,
        // so every tab fragment stays alive while the user switches pages.
        binding.viewPager.setOffscreenPageLimit(tabTitles.length);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change fades out the host strip before the analytics event and banner
                // update.
                hideLikeBar();
                // Positions match the tab order built in initTabs; only position 1, the live tab,
                // passes true to updateCallBanner.
                switch (position) {
                    case 0:
                        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Follow);
                        updateCallBanner(false);
                        break;
                    case 1:
                        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Live);
                        updateCallBanner(true);
                        break;
                    case 2:
                        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Party);
                        updateCallBanner(false);
                        break;
                    case 3:
                        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_NewStar);
                        updateCallBanner(false);
                        break;
                    case 4:
                        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Nearby);
                        updateCallBanner(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.tabLayout.setViewPager(binding.viewPager);
        Typeface tabTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            binding.tabLayout.getTitleView(i).setTypeface(tabTypeface);
        }
        // Refreshes the appConfs field from the repository, replacing any value isCallEnabled
        // cached earlier.
        appConfs = new AppConfsRepo().getConfs();
        refreshSalaryChallenge();
        if (appConfs != null) {
            if (appConfs.isShowTheme()) {
                binding.tabLayout.setTextSelectColor(Color.parseColor("#FFFFFF"));
                binding.tabLayout.setTextUnselectColor(Color.parseColor("#7AFFFFFF"));
            } else {
                binding.tabLayout.setTextSelectColor(Color.parseColor("#3C3C3C"));
                binding.tabLayout.setTextUnselectColor(Color.parseColor("#D8D6DC"));
            }
            int curUseTab = appConfs.getUseTab();
            // A stored last tab takes priority over the configured one; in both cases only the
            // value 2 selects the party tab and any other value selects live.
            int lastUseTab = new AppConfsRepo().getLatestUseTab();
            // -1 means no tab was stored yet, so fall back to the configured one
            if (lastUseTab == -1) {
                if (curUseTab == 2) {
                    binding.tabLayout.setCurrentTab(2, false);
                } else {
                    binding.tabLayout.setCurrentTab(1, false);
                }
            } else {
                if (lastUseTab == 2) {
                    binding.tabLayout.setCurrentTab(2, false);
                } else {
                    binding.tabLayout.setCurrentTab(1, false);
                }
            }
        } else {
            binding.tabLayout.setCurrentTab(1, false);
        }
        // The host strip scrolls horizontally, and its item clicks go through onLikeItemClick to
        // open the chosen live room.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        likeHostAdapter.bindToRecyclerView(binding.recyclerView);
        likeHostAdapter.setOnItemClickListener((adapter, view1, position) -> onLikeItemClick(adapter, view1, position));
        svgaButton.setOnClickListener(v -> onCheckinButtonClick(v));
    }

    /**
     * Opens the checkin page only when checkin exists, shows checkin, has not been checked in, and
     * the manager allows the dialog; the manager records the showing before the page opens.
     */
    protected void showCheckinDialogIfNeeded() {
        if (checkin != null && checkin.showCheckin() && !checkin.hadCheckin()) {
            CheckinManager checkinManager = new CheckinManager();
            if (checkinManager.shouldShowCheckinDialog()) {
                checkinManager.setHaveShowCheckinDialog();
                openCheckinPage();
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isCallEnabled()) {
            CallCardScrollUtils.onPause();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isCallEnabled() && guestCallVisible) {
            CallCardScrollUtils.onResume();
        }
    }

    public void hideLikeBar() {
        // Starts a fade-out only when the strip counts as shown, no fade-out is already running
        // and the list is non-empty; the getter creates the animator on first use.
        if (likeShown && !getFadeOutAnimator().isRunning() && !listEmpty) {
            getFadeOutAnimator().start();
        }
    }

    public void showLikeBar() {
        if (!likeShown && !getFadeInAnimator().isRunning() && !listEmpty) {
            // Makes the strip visible before the fade starts, because the previous fade-out left
            // it INVISIBLE at alpha 0.
            binding.recyclerView.setVisibility(View.VISIBLE);
            getFadeInAnimator().start();
        }
    }

    @Override
    public void onClick(View v) {
        // Each handled id opens a page and records a matching analytics event; clicks from other
        // views are ignored.
        switch (v.getId()) {
            case R.id.svga_image_view:
                startActivity(GameCenterActivity2.getStartIntent(context));
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Game);
                break;
            case R.id.image_view_0511:
                openCheckinPage();
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Checkin);
                break;
            case R.id.image_view2_0513:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Search);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animators target the recycler view of the view being destroyed, so they are cleared
        // here and getFadeInAnimator and getFadeOutAnimator rebuild them against the next view.
        EventBus.getDefault().unregister(this);
        if (fadeInAnimator != null) {
            fadeInAnimator.removeAllListeners();
            fadeInAnimator = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.removeAllListeners();
            fadeOutAnimator = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestCallVisibleEvent(FlagEvent2 flagEvent2) {
        if (isCallEnabled()) {
            if (binding != null)
                binding.containerLayout.setVisibility(flagEvent2.getFlag() ? View.GONE : View.VISIBLE);
            guestCallVisible = flagEvent2.getFlag();
            if (!guestCallVisible) {
                CallCardScrollUtils.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Work runs only when this fragment is the visible page and its view exists.
        if (!getUserVisibleHint()) {
            return;
        }

        if (getView() == null) {
            return;
        }

        long now = System.currentTimeMillis();
        // 2 * 60 * 1000 is 120000 ms; with the last load at time t, a resume at t plus 90 s skips
        // the fetch and one at t plus 130 s fetches.
        if (now - lastLoadTime >= 2 * 60 * 1000) {
            fetchAnchors();
        }

        // Once the repository reports its button status as fetched, the cached button is shown
        // directly; otherwise the view model is observed and the result is shown and saved when it
        // arrives.
        if (TaskRepo.getInstance().isfetchButtonStatus()) {
            Button button = TaskRepo.getInstance().getButton();
            if (button != null) {
                showTaskButton(button);
            }
        } else {
            observeTaskButton();
        }

        if (FirstChargeRepo.isFetchButtonStatus()) {
            Button button = FirstChargeRepo.getButton();
            if (button != null) {
                showFirstChargeButton(button);
            }
        } else {
            observeFirstChargeButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTaskButtonChange(ButtonEvent buttonEvent) {
        Button button = buttonEvent.getButton();
        if (button != null) {
            // The key is compared with the enum constant's name: the first-charge turntable key
            // updates the first-charge button and saves it, and any other key is treated as the
            // task button, which is reset before the new animation plays.
            if (button.getKey().equals(Button.ButtonKey.FIRST_CHARGE_TURNTABLE.name())) {
                showFirstChargeButton(button);
                FirstChargeRepo.save(button);
            } else {
                svgaButton.reset();
                showTaskButton(button);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }

        if (getView() == null) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastLoadTime >= 2 * 60 * 1000) {
            fetchAnchors();
        }
    }

    SVGAImageView mGameIv;
    AppCompatImageView mCheckinIv;
    AppCompatImageView mSearchIv;
    SlidingTabLayout mTabSl;
    RtlViewPager mPagerVpr;
    View mStatusBarView;
    RecyclerView mLikeRv;
    ConstraintLayout mButtonCl;
    AppCompatTextView mTaskNumTv;
}
