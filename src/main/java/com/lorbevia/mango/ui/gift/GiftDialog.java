/*
 * Shows a bottom-anchored dialog where the user picks a gift category, a send amount and, in live
 * rooms, the guests who receive the gift. Arguments are read and view models bound in onCreate,
 * views are built in onCreateView, and the network loads plus the starting tab run in
 * onViewCreated, so each step depends on the one before. Loaded categories become pages of a
 * ViewPager, with a separate bag panel behind the second stub. The radio group turns the checked
 * button's numeric label into giftCount and passes it to the activity-scoped GiftViewModel.
 * EventBus events refresh the jewel balance and the VIP badge.
 */
package com.lorbevia.mango.ui.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.Account;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftCategory;
import com.lorbevia.mango.data.model.GiftList;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.VipData;
import com.lorbevia.mango.data.model.WealthGrade;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.DialogGiftBinding;
import com.lorbevia.mango.databinding.ViewstubGiftPannelBagBinding;
import com.lorbevia.mango.databinding.ViewstubGiftPannelMainBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.FlagEvent;
import com.lorbevia.mango.event.ToggleEvent;
import com.lorbevia.mango.event.ConnectedQueryEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.RegisterBonusTimer.JewelRefresher;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.util.PkUtils;
import com.lorbevia.mango.loader.LiveBannerLoader;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.ShopViewModel;
import com.lorbevia.mango.vm.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Pager order: index 0 is the synthetic popular category added in handleOtherCategories, so
     * pager position i maps straight to categories.get(i).
     */
    private List<GiftCategory> categories;
    /**
     * Category of the page last selected in the pager; null until the user changes page, and
     * passed to updateCategoryTabs when switching panels.
     */
    private GiftCategory selectedCategory;
    private UserViewModel userViewModel;
    private GiftViewModel giftViewModel;
    private ShopViewModel shopViewModel;
    private MiscViewModel miscViewModel;
    /**
     * True when the dialog should open on the bag panel, which makes onViewCreated call loadBag
     * and switchTab(1).
     */
    private boolean giftShowBag;
    private List<Banner> banners;
    /**
     * Container fragment committed into fragmentContainer; applyGifts hands it the bag gifts.
     */
    private GiftCategoryFragment categoryFragment;
    private Observer<Account> accountObserver;
    /**
     * Cached result of the gift fetch; once set, loadGiftList does nothing, so the list is fetched
     * at most once per dialog instance.
     */
    private GiftList giftList;

    private long anchorUid;
    private long liveId;
    private long tid;
    private boolean showCombo;
    private String from;
    /**
     * Created in startCountDown from the balance shown in priceText, and stopped in onDestroyView.
     */
    private JewelRefresher countDownTimer;
    private FragmentActivity activity;

    private LiveGiftGuestCheckAdapter giftGuestAdapter;
    private DialogGiftBinding binding;
    private ViewstubGiftPannelMainBinding mainBinding;
    private GiftCategoryTabAdapter tabAdapter;

    /**
     * 0 while the main gift panel is shown, 1 while the bag panel is shown; the tab-strip scroll
     * listener reads it to hide the hint label.
     */
    private int tabIndex = 0;
    /**
     * Amount sent per gift, taken from the checked radio's label; it starts as quickly_send_count,
     * or 1 if that argument is absent.
     */
    private long giftCount = 1;
    /**
     * True while the selected page's category type is "sup"; pages whose type is empty leave the
     * previous value in place.
     */
    private boolean supTab = false;
    /**
     * Index of the last category whose type is "sup"; it stays -1 when there is none, and the
     * scroll listener then does nothing.
     */
    private int supIndex = -1;

    static {
        DensityUtils.dpToPx(8);
    }

    /**
     * Both stubs are inflated here, so switchTab can later just toggle visibility; after inflation
     * a ViewStub forwards setVisibility to the view it inflated. This must run after binding
     * exists and after initData has set activity and from.
     */
    private void initViews() {
        mainBinding = ViewstubGiftPannelMainBinding.bind(binding.secondStub.inflate());
        ViewstubGiftPannelBagBinding bagBinding = ViewstubGiftPannelBagBinding.bind(binding.firstStub.inflate());

        binding.badgeImage.setOnClickListener(this);
        binding.priceText.setOnClickListener(this);
        binding.avatarImage.setOnClickListener(this);
        binding.boldText.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);

        mainBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change returns to the main panel, even when the bag panel was showing.
                switchTab(0);
                // categories is only set after the gift list loads; the pager has no adapter
                // before that, so no pages can be selected earlier.
                selectedCategory = categories.get(position);
                if (null != selectedCategory) {
                    String type = selectedCategory.getType();
                    if (!TextUtils.isEmpty(type)) {
                        supTab = type.equals("sup");
                    }
                }
                updateCategoryTabs(selectedCategory, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Every checked change reparses the new button's label, which keeps giftCount and the view
        // model in step with the UI.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onAmountChecked(group, checkedId));
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
        binding.firstRadio.setTypeface(typeFace);
        binding.thirdRadio.setTypeface(typeFace);
        binding.fourthRadio.setTypeface(typeFace);
        binding.secondRadio.setTypeface(typeFace);

        // from must be non-null; all three factories store a "from" entry, and the guest picker is
        // built only for "live".
        if (from.equals("live")) {
            initGuestList();
        }
    }

    /**
     * Builds the dialog with the given live room, anchor and target ids. No amount or bag flag is
     * stored, so initData falls back to an amount of 1 and the main panel.
     */
    public static GiftDialog newInstance(long liveId, long anchorId, long toUid, String from, boolean showCombo) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("anchor_uid", anchorId);
        args.putLong("tid", toUid);
        args.putString("from", from);
        args.putBoolean("show_combo", showCombo);

        GiftDialog dialog = new GiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Like newInstance, and also presets the send amount; syncCountSelection checks the matching
     * radio only for 1, 10, 99, 199 or 999.
     */
    public static GiftDialog newInstanceWithQuickSend(long liveId, long anchorId, long toUid, String from, boolean showCombo, long quicklySendCount, boolean showBag) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("anchor_uid", anchorId);
        args.putLong("tid", toUid);
        args.putString("from", from);
        args.putBoolean("show_combo", showCombo);
        args.putLong("quickly_send_count", quicklySendCount);
        args.putBoolean("gift_show_bag", showBag);

        GiftDialog dialog = new GiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Like newInstance, plus the flag that opens the dialog directly on the bag panel.
     */
    public static GiftDialog newInstanceWithBag(long liveId, long anchorId, long toUid, String from, boolean showCombo, boolean showBag) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("anchor_uid", anchorId);
        args.putLong("tid", toUid);
        args.putString("from", from);
        args.putBoolean("show_combo", showCombo);
        args.putBoolean("gift_show_bag", showBag);

        GiftDialog dialog = new GiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Appends the rich-grade page path to the H5 base URL, lets PageRouter add user parameters,
     * and opens the result in WebViewActivity.
     */
    private void openRichGrade() {
        String h5BaseUrl = BaseUrlManager.getH5BaseUrl() + "/activity/pages/richGrade/index.html";
        startActivity(WebViewActivity.createIntent(activity, PageRouter.appendUserParams(h5BaseUrl)));
    }

    /**
     * Keeps the select-all icon's selected state equal to whether the adapter reports every guest
     * as selected.
     */
    private void updateSelectAll() {
        boolean allSelected = giftGuestAdapter.isAllSelected();
        binding.iconImage.setSelected(allSelected);
    }

    /**
     * Index 0 shows the main panel and bottom bar and hides the bag stub and boldText; index 1
     * does the opposite. Any other index only updates tabIndex.
     */
    private void switchTab(int index) {
        tabIndex = index;
        if (index == 0) {
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.boldText.setVisibility(View.GONE);
            binding.secondStub.setVisibility(View.VISIBLE);
            binding.firstStub.setVisibility(View.GONE);
        } else if (index == 1) {
            binding.bottomBar.setVisibility(View.GONE);
            binding.boldText.setVisibility(View.VISIBLE);
            binding.secondStub.setVisibility(View.GONE);
            binding.firstStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Relabels the four amount radios for the panel now showing, then calls applyAmount so
     * giftCount follows the new label of the button that stays checked. If isPackage is false and
     * category is null, nothing changes.
     */
    private void updateCategoryTabs(GiftCategory category, boolean isPackage) {
        if (isPackage) {
            binding.emptyText.setVisibility(View.INVISIBLE);
            binding.firstRadio.setText(R.string.quickly_send_num1);
            binding.thirdRadio.setText(R.string.quickly_send_num2);
            binding.fourthRadio.setText(R.string.quickly_send_num3);
            binding.secondRadio.setText(R.string.quickly_send_num4);
            // The bag panel always uses the standard label set and hides the hint label.
            applyAmount();
        } else if (null != category) {
            // A category with no type leaves the labels and giftCount as they were.
            if (TextUtils.isEmpty(category.getType())) {
                return;
            }

            // The "sup" set is shifted one string higher on each button, so the same checked
            // button gives a different amount on a sup page.
            if (category.getType().equals("sup")) {
                binding.emptyText.setVisibility(View.INVISIBLE);
                if (PkUtils.isActive()) {
                    PkUtils.setEnabled(false);
                }

                // The radios keep their checked state, so applyAmount below rereads a label from
                // this new set.
                binding.firstRadio.setText(R.string.quickly_send_num2);
                binding.thirdRadio.setText(R.string.quickly_send_num3);
                binding.fourthRadio.setText(R.string.quickly_send_num4);
                binding.secondRadio.setText(R.string.quickly_send_num5);
            } else {
                if (PkUtils.isActive()) {
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
                binding.firstRadio.setText(R.string.quickly_send_num1);
                binding.thirdRadio.setText(R.string.quickly_send_num2);
                binding.fourthRadio.setText(R.string.quickly_send_num3);
                binding.secondRadio.setText(R.string.quickly_send_num4);
            }

            // Must run after the labels change; otherwise giftCount keeps the amount from the old
            // label set.
            applyAmount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onProfileSend(ConnectedQueryEvent event) {
        event.isConnected();
        throw null;
    }

    /**
     * The handler runs on the main looper and asks the refresher to fetch again whenever it
     * receives a message; the refresher is given this handler for that.
     */
    private void startCountDown() {
        Handler handle = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (null != countDownTimer) {
                    countDownTimer.fetchJewelCount();
                }
            }
        };

        if (null != binding) {
            CharSequence text = binding.priceText.getText();
            // priceText must hold a plain integer, as written by updateAccount or updateJewel; any
            // other text makes parseLong throw NumberFormatException.
            long jewelCount = Long.parseLong(text.toString());
            countDownTimer = new JewelRefresher(binding.priceText, handle, jewelCount);
            countDownTimer.fetchJewelCount();
        }
    }

    /**
     * Shows the progress bar until the bag fetch result arrives; the observer is tied to this
     * dialog's lifecycle.
     */
    private void loadBag() {
        binding.progressBar.setVisibility(View.VISIBLE);
        giftViewModel.fetchGiftBags(liveId).observe(this, result -> handleGiftsResult(result));
    }

    /**
     * Hides the progress bar in both outcomes; on success the bag gifts go to the category
     * fragment, on failure the server message is toasted.
     */
    private void handleGiftsResult(ApiResult<GiftList> result) {
        binding.progressBar.setVisibility(View.GONE);
        if (result.isSuccess()) {
            applyGifts(result);
        } else {
            ToastUtils.showShort(activity, result.getMessage());
        }
    }

    /**
     * Always requests the non-VIP banner set; the header banner stays in its initial state unless
     * a non-empty list comes back.
     */
    private void loadBanners() {
        boolean vip = false;
        miscViewModel.fetchGiftHeaderBannersByType(vip).observe(this, result -> handleBannersResult(result));
    }

    private void handleBannersResult(ApiResult<List<Banner>> result) {
        if (result.isSuccess()) {
            List<Banner> list = result.getData();
            if (null != list && !list.isEmpty()) {
                showBanners(list);
            }
        }
    }

    /**
     * A second call after a successful load is a no-op because giftList is kept.
     */
    private void loadGiftList() {
        if (null != giftList) {
            return;
        }

        binding.progressBar.setVisibility(View.VISIBLE);
        giftViewModel.fetchGifts(liveId).observe(this, result -> handleGiftListResult(result));
    }

    private void handleGiftListResult(ApiResult<GiftList> result) {
        binding.progressBar.setVisibility(View.GONE);
        if (result.isSuccess()) {
            // Cached before the categories are built, so later loadGiftList calls skip the
            // network.
            giftList = result.getData();
            updateAccount(giftList.getAccount());
            handleOtherCategories(result);
        } else {
            ToastUtils.showShort(activity, result.getMessage());
        }
    }

    /**
     * Shows the jewel balance as a plain number, which startCountDown later parses, and also
     * stores the account in the view model.
     */
    private void updateAccount(Account account) {
        binding.priceText.setText(String.valueOf(account.getJewel()));
        giftViewModel.setAccount(account);
    }

    private void loadVip() {
        shopViewModel.getVipStoreItems().observe(this, r -> handleVipResult(r));
    }

    /**
     * Picks the active VIP tier for the badge. If there is no selected tier or its expiry time is
     * zero or less, the grey badge is shown.
     */
    private void handleVipResult(ApiResult<VipData> result) {
        if (result.isSuccess()) {
            List<Vip> vips = result.getData().getVips();
            if (null != vips && !vips.isEmpty()) {
                Vip activeVip = null;
                // The loop does not break, so if several entries report selected(), the last one
                // wins.
                for (Vip v : vips) {
                    if (v.selected()) {
                        activeVip = v;
                    }
                }

                // A missing active entry counts as expiry 0, so it takes the grey branch below.
                long expireTime = activeVip != null ? activeVip.getExpireTime() : 0L;
                if (expireTime <= 0L) {
                    binding.badgeImage.setImageResource(R.drawable.ic_gift_panel_vip_grey);
                    return;
                }

                long current = System.currentTimeMillis();
                if (null == activeVip) {
                    int resId = VipHelper.getVipBadgeRes(Vip.Level.vip1);
                    binding.badgeImage.setImageResource(resId);
                } else {
                    // The badge resource comes from the active tier's level.
                    int resId = VipHelper.getVipBadgeRes(activeVip.getVipLevel());
                    binding.badgeImage.setImageResource(resId);
                }
            }
        }
    }

    private void observeWealthGrade() {
        userViewModel.fetchWealthGrade().observe(this, r -> handleWealthResult(r));
    }

    /**
     * Fills the wealth progress bar, the colored count text and the current and next grade icons
     * from the fetched grade.
     */
    private void handleWealthResult(ApiResult<WealthGrade> result) {
        if (result.isSuccess()) {
            WealthGrade data = result.getData();
            int nowWcoin = data.getNowWcoin();
            int nextWcoin = data.getNextWcoin();
            int nowGradeWcoin = data.getNowGradeWcoin();

            // Percent of the way from the current grade floor to the next threshold. For example,
            // floor 100, next 300, now 150 gives (50*100)/200 = 25. When next equals the floor, it
            // is set to 100 so there is no division by zero.
            int percent = nextWcoin == nowGradeWcoin ? 100 : (nowWcoin - nowGradeWcoin) * 100 / (nextWcoin - nowGradeWcoin);
            binding.loadingBar.setMax(100);
            binding.loadingBar.setProgress(percent);

            String format = getString(R.string.admin_count);
            format = String.format(format, nowWcoin, nextWcoin);
            String title = String.format(getString(R.string.wealth_grade_up_format), format);

            // The span starts where the formatted count first appears in the title and covers
            // exactly its length, so only the numbers are colored.
            int start = title.indexOf(format);
            int len = format.length();
            SpannableString style = new SpannableString(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFE878"));
            style.setSpan(colorSpan, start, start + len, 1);
            binding.countText.setText(style);

            ImageLoader loader = new ImageLoader.Builder(activity).build();
            loader.load(data.getWealthGradeIconUrl(), binding.closeImage);

            ImageLoader nextIconLoader = new ImageLoader.Builder(activity).build();
            nextIconLoader.load(data.getWealthGradeNextIconUrl(), binding.arrowImage);
        }
    }

    /**
     * Starts the four loads together; each updates its own part of the dialog when its LiveData
     * delivers.
     */
    private void observeData() {
        observeWealthGrade();
        loadVip();
        loadBanners();
        loadGiftList();
    }

    /**
     * Runs before onCreateView, so initData has already set the arguments, activity and view
     * models by the time the views are built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, 2131820777);
        // Called after setStyle so the dialog style is in place before any view is created.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates from the activity's inflater rather than the one passed in; the binding is then
        // used by every later step.
        LayoutInflater li = LayoutInflater.from(activity);
        binding = DialogGiftBinding.inflate(li);
        initBanner();
        initViews();
        initCategoryFragment();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a dialog there is no window, and this returns before data loading and tab setup.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (null != window) {
            // Full width and content height, anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        // Runs before choosing the tab so the bag and gift requests start as early as possible.
        observeData();

        // The starting panel depends only on the gift_show_bag argument.
        if (giftShowBag) {
            loadBag();
            switchTab(1);
        } else {
            switchTab(0);
        }

        // Checking the radio fires onAmountChecked, which rereads the label and pushes giftCount
        // to the view model.
        syncCountSelection();
        // Called last, once the window, data loads and amount selection are all set up.
        if (null != readyListener) {
            readyListener.onReady();
        }
    }

    /**
     * Maps a preset amount to its radio: 1, 10 and 99 each have their own button, and 199 and 999
     * share the second one. Any other value leaves the checked state unchanged.
     */
    public void syncCountSelection() {
        if (giftCount == 1) {
            binding.firstRadio.setChecked(true);
        } else if (giftCount == 10) {
            binding.thirdRadio.setChecked(true);
        } else if (giftCount == 99) {
            binding.fourthRadio.setChecked(true);
        } else if (giftCount == 199 || giftCount == 999) {
            binding.secondRadio.setChecked(true);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    public void setReadyListener(OnReadyListener onReadyListener) {
        this.readyListener = onReadyListener;
    }

    /**
     * Remembers the list so onBannerClick can look up the clicked banner by position, then starts
     * the carousel with the image URLs in the same order.
     */
    private void showBanners(List<Banner> list) {
        if (list == null) {
            return;
        }

        binding.banner.setVisibility(View.VISIBLE);
        this.banners = list;
        List<String> images = new ArrayList<>();
        for (Banner b : list) {
            images.add(b.getImgUrl());
        }

        // Image order matches banners, so a click position indexes straight into that list.
        binding.banner.setDatas(images);
        binding.banner.start();
    }

    /**
     * The click listener reads banners, which stays null until showBanners runs; onBannerClick
     * checks for that.
     */
    private void initBanner() {
        binding.banner.setAdapter(new LiveBannerLoader(getContext()));
        binding.banner.setOnBannerListener((data, position) -> onBannerClick(data, position));
    }

    /**
     * The container fragment gets an empty title and no gifts; the bag gifts are supplied later
     * through setGifts.
     */
    private void initCategoryFragment() {
        categoryFragment = GiftCategoryFragment.newInstance("", null, liveId, tid, from, showCombo, true);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, categoryFragment);
        // Commits even if state has been saved, so the fragment may be lost on restore rather than
        // throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds the horizontal guest picker, its select-all toggle and the first fill from the view
     * model's current value.
     */
    private void initGuestList() {
        giftGuestAdapter = new LiveGiftGuestCheckAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        giftGuestAdapter.bindToRecyclerView(binding.recyclerView);
        giftGuestAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        giftGuestAdapter.setViewModel(giftViewModel);

        // Flips the icon first, then applies the new state to every guest in the adapter.
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !binding.iconImage.isSelected();
                binding.iconImage.setSelected(selected);
                giftGuestAdapter.selectAll(selected);
            }
        });

        // Reads the current value once; later changes arrive through the observer registered in
        // initData.
        List<GuestLiveUser> users = giftViewModel.guestLiveUsers.getValue();
        if (users == null) {
            binding.contentLayout.setVisibility(View.GONE);
            return;
        }

        // An empty guest list hides the picker, the same rule refreshGuests applies.
        binding.contentLayout.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        giftGuestAdapter.submitUsers(users);
        updateSelectAll();
    }

    /**
     * Requires a host activity: activity feeds the activity-scoped GiftViewModel and the later
     * inflation.
     */
    private void initData() {
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            liveId = args.getLong("live_id");
            anchorUid = args.getLong("anchor_uid");
            tid = args.getLong("tid");
            from = args.getString("from");
            showCombo = args.getBoolean("show_combo");
            giftShowBag = args.getBoolean("gift_show_bag", false);
            // Falls back to 1 when the quick-send amount is absent, matching the first radio.
            giftCount = args.getLong("quickly_send_count", 1);
        }

        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        accountObserver = createAccountObserver();
        // Scoped to the activity so the account, guest list and amount are shared beyond this
        // dialog; the other three view models below belong to this dialog only.
        giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
        giftViewModel.getAccount().observe(this, accountObserver);

        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Guest updates are observed only for live rooms, matching initViews, which builds
        // giftGuestAdapter only in that case.
        if (from.equals("live")) {
            giftViewModel.guestLiveUsers.observe(this, users -> refreshGuests(users));
        }
    }

    /**
     * LiveData delivers once this owner is started, which is after onCreateView has created
     * binding and, for live rooms, giftGuestAdapter.
     */
    private void refreshGuests(List<GuestLiveUser> users) {
        binding.contentLayout.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        giftGuestAdapter.setUsers(users);
        updateSelectAll();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        giftGuestAdapter.toggleSelected(position);
    }

    /**
     * position indexes banners, which showBanners filled in the same order as the carousel images.
     */
    private void onBannerClick(Object data, int position) {
        if (null == banners || banners.isEmpty()) {
            return;
        }

        Banner banner = banners.get(position);
        String url = banner.getMangoUrl();

        long anchorUid = this.anchorUid;
        // An anchor id of 0 means no anchor, so the URL opens without the anchor and live ids.
        if (anchorUid == 0) {
            PageRouter.openAgreementUrl(this, url);
            return;
        }

        PageRouter.openAgreementUrlWithIds(this, url, anchorUid, liveId);
    }

    private void onWalletReturn() {
    }

    private GiftDialog.OnReadyListener readyListener;

    /**
     * Notified at the end of onViewCreated, once the dialog window and initial state are set up.
     */
    public interface OnReadyListener {
        void onReady();
    }

    /**
     * A FlagEvent with isEnabled() true restarts the jewel refresher from the balance currently
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRechargeEvent(FlagEvent event) {
        boolean refresh = event.isEnabled();
        if (refresh) {
            startCountDown();
        }
    }

    /**
     * Runs the framework cancel handling first, then forwards to the listener set through
     * setOnCancelListener, if any.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (null != cancelListener) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Stops the jewel refresher, leaves EventBus and detaches the account observer from the
     * activity-scoped model, which outlives this dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != countDownTimer) {
            countDownTimer.stopRefresh();
        }

        // Paired with the register call in initData; the Subscribe handlers stop receiving events
        // after this.
        EventBus.getDefault().unregister(this);

        // Both checks are needed because initData might not have completed before the view was
        // destroyed.
        if (null != giftViewModel && null != accountObserver) {
            giftViewModel.getAccount().removeObserver(accountObserver);
        }
    }

    private DialogInterface.OnCancelListener cancelListener;

    /**
     * The cast requires getGifts() to return an ArrayList at runtime; any other List type throws
     * ClassCastException.
     */
    private void applyGifts(ApiResult<GiftList> result) {
        if (result.isSuccess()) {
            ArrayList<Gift> gifts = (ArrayList<Gift>) result.getData().getGifts();
            categoryFragment.setGifts(gifts);
        }
    }

    /**
     * Reads the currently checked radio and parses its label into giftCount. With nothing checked,
     * getCheckedRadioButtonId returns -1, so giftCount is unchanged but is still passed to
     * setGiftId.
     */
    public void applyAmount() {
        // Each button's id is paired with the binding field whose label is parsed, such as
        // radio_button3 with thirdRadio.
        int radioId = binding.radioGroup.getCheckedRadioButtonId();
        if (radioId == R.id.first_radio) {
            String amount = binding.firstRadio.getText().toString();
            giftCount = Long.parseLong(amount);
        } else if (radioId == R.id.radio_button3) {
            String amount = binding.thirdRadio.getText().toString();
            giftCount = Long.parseLong(amount);
        } else if (radioId == R.id.radio_button4) {
            String amount = binding.fourthRadio.getText().toString();
            giftCount = Long.parseLong(amount);
        } else if (radioId == R.id.radio_button2) {
            String amount = binding.secondRadio.getText().toString();
            giftCount = Long.parseLong(amount);
        }

        giftViewModel.setGiftId(giftCount);
    }

    /**
     * Builds the pager's category list from the other categories plus a leading popular entry
     * holding the top-level gifts.
     */
    private void handleOtherCategories(ApiResult<GiftList> result) {
        if (result.isSuccess()) {
            GiftList data = result.getData();
            categories = data.getOtherCategories();
            // Its category and type are the localized popular string, so it never equals "sup"
            // unless that string does.
            GiftCategory category = new GiftCategory();
            category.setCategory(getString(R.string.gift_popular));
            category.setType(getString(R.string.gift_popular));
            category.setGifts(data.getGifts());
            // Inserts into the list returned by getOtherCategories, so that list must be mutable
            // and non-null.
            categories.add(0, category);
            setupTabs(categories);
        } else {
            ToastUtils.showShort(activity, result.getMessage());
        }
    }

    /**
     * Creates one fragment and title per category in list order, records the sup index, and
     * connects the pager to the tab strip.
     */
    private void setupTabs(List<GiftCategory> categories) {
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            GiftCategory category = categories.get(i);
            // Types are checked for emptiness before comparing, so a null type is skipped instead
            // of throwing.
            if (!TextUtils.isEmpty(category.getType())) {
                if (category.getType().equals("sup")) {
                    supIndex = i;
                }
            }

            ArrayList<Gift> gifts = (ArrayList<Gift>) category.getGifts();
            fragments.add(GiftCategoryFragment.newInstance(category.getCategory(), gifts, liveId, tid, from, showCombo, false));
            titles[i] = category.getCategory();
        }

        tabAdapter = new GiftCategoryTabAdapter(getChildFragmentManager(), fragments, titles);
        mainBinding.pager.setAdapter(tabAdapter);
        // Setting the limit to the page count keeps every category fragment alive while the user
        // swipes.
        mainBinding.pager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setViewPager(mainBinding.pager);
        // Starts on the popular tab without animation.
        binding.tabLayout.setCurrentTab(0, false);

        // The scroll listener is added only if PK is active when the tabs are built; the callback
        // also rechecks this on every scroll.
        if (PkUtils.isActive()) {
            // Keeps the hint label aligned under the "sup" tab while the tab strip scrolls
            binding.tabLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Without a sup tab there is nothing to align, and the hint label is left as
                    // it is.
                    if (supIndex != -1) {
                        if (!PkUtils.isActive()) {
                            return;
                        }

                        ViewGroup childAt = (ViewGroup) binding.tabLayout.getChildAt(0);
                        View view = childAt.getChildAt(supIndex);
                        int[] location = getViewLocation(view);
                        // A spec of size 0 and mode UNSPECIFIED lets the tab measure at its
                        // natural width. pX then places the hint half a tab width left of the
                        // tab's screen x.
                        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        view.measure(width, width);
                        int pX = location[0] - view.getMeasuredWidth() / 2;
                        int pY = location[1];
                        // The hint is shown only while the main panel is up and the selected page
                        // is not the sup page; otherwise it is hidden.
                        if (!(tabIndex == 1 || supTab)) {
                            if (PkUtils.isActive()) {
                                binding.emptyText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.emptyText.setVisibility(View.INVISIBLE);
                        }

                        // Moves the hint horizontally only; the vertical position comes from the
                        // layout.
                        binding.emptyText.setX(pX);
                    }
                }
            });
        }
    }

    /**
     * Returns the view's absolute screen coordinates as {x, y}.
     */
    private int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Kept in a field so onDestroyView can remove this same observer instance.
     */
    private Observer<Account> createAccountObserver() {
        return account -> updateJewel(account);
    }

    private void updateJewel(Account account) {
        binding.priceText.setText(String.valueOf(account.getJewel()));
    }

    /**
     * Same id-to-label mapping as applyAmount, but uses the id the RadioGroup reports instead of
     * reading it back.
     */
    private void onAmountChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.first_radio) {
            String amount = binding.firstRadio.getText().toString();
            giftCount = Long.parseLong(amount);
        } else if (checkedId == R.id.radio_button3) {
            String amount = binding.thirdRadio.getText().toString();
            giftCount = Long.parseLong(amount);
        } else if (checkedId == R.id.radio_button4) {
            String amount = binding.fourthRadio.getText().toString();
            giftCount = Long.parseLong(amount);
        } else if (checkedId == R.id.radio_button2) {
            String amount = binding.secondRadio.getText().toString();
            giftCount = Long.parseLong(amount);
        }

        giftViewModel.setGiftId(giftCount);
    }

    /**
     * Dispatches clicks by view id; initViews registers this listener on six views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.constraint_layout5:
            case R.id.benefit_tv:
                openRichGrade();
                break;
            // Opens the bag panel: starts a bag fetch, shows the bag stub, and switches the radios
            // to the package label set.
            case R.id.bold_text_view:
                loadBag();
                switchTab(1);
                updateCategoryTabs(selectedCategory, true);
                break;
            case R.id.diamond_tv:
                startActivity(WalletActivity2.newIntent(activity, false));
                onWalletReturn();
                break;
            case R.id.image_view6: {
                // Uses the anchor-aware VIP screen when SVIP is enabled, otherwise the older VIP
                // screen.
                Intent intent = VipHelper.isSvipEnabled() ? VipActivity.createIntentForAnchor(activity, tid) : VipOldActivity.createIntent(activity);
                activity.startActivity(intent);
                break;
            }
            // Returns to the main panel and restores the labels for the last selected category.
            case R.id.vip_icon:
                switchTab(0);
                updateCategoryTabs(selectedCategory, false);
                break;
            default:
                break;
        }
    }

    /**
     * A ToggleEvent that reports enabled reloads the VIP data, which redraws the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInfoUpdateEvent(ToggleEvent event) {
        if (event.getEnabled()) {
            loadVip();
        }
    }
}
