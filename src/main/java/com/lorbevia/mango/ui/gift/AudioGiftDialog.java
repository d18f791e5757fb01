/*
 * A bottom-anchored dialog for sending gifts in an audio live room. onCreate reads the arguments,
 * registers with EventBus and binds view models: shop, misc and user are scoped to this fragment,
 * while gift and audio are shared with the host activity. onViewCreated then loads banners, the
 * gift list, wealth grade, VIP state and the recipient's profile. The gift list becomes ViewPager
 * category tabs, and the quantity radio group writes the chosen count to GiftViewModel. Guest
 * seats from AudioViewModel fill a horizontal list. Seat taps, the select-all button and the
 * host-only team popup push a position-to-uid map and a team mode back to AudioViewModel, which
 * echoes them to the observers here.
 */
package com.lorbevia.mango.ui.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.Account;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftCategory;
import com.lorbevia.mango.data.model.GiftList;
import com.lorbevia.mango.data.model.GuestSeat;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.VipData;
import com.lorbevia.mango.data.model.WealthGrade;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.DialogAudioGiftBinding;
import com.lorbevia.mango.databinding.ViewstubGiftPannelBagBinding;
import com.lorbevia.mango.databinding.ViewstubGiftPannelMainBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.FlagEvent;
import com.lorbevia.mango.event.ToggleEvent;
import com.lorbevia.mango.event.ConnectedQueryEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.RegisterBonusTimer;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.loader.LiveBannerLoader;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.ShopViewModel;
import com.lorbevia.mango.vm.UserViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AudioGiftDialog
 * <p>
 * 语音直播礼物面板弹出窗口。
 * 显示礼物分类、礼物列表、PK队伍信息、嘉宾席位等。
 */

public class AudioGiftDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Filled from the "live_id" argument; used for gift and bag fetches, banner links and the
     * category fragments.
     */
    private long liveId;
    private long anchorUid;
    /**
     * Filled from the "tid" argument; used to fetch the recipient's profile, to build the VIP
     * intent and to create the category fragments.
     */
    private long tid;
    /**
     * Compared with "live" in onCancel and passed on to every category fragment.
     */
    private String from;
    private boolean showCombo;

    private FragmentActivity activity;
    private UserViewModel userViewModel;
    private GiftViewModel giftViewModel;
    private ShopViewModel shopViewModel;
    private MiscViewModel miscViewModel;
    /**
     * Kept in a field so onDestroyView can detach it from the activity-scoped account LiveData,
     * which outlives this dialog's view.
     */
    private Observer<Account> accountObserver;
    @Nullable
    private DialogInterface.OnCancelListener cancelListener;
    @Nullable
    private ViewReadyListener viewReadyListener;
    /**
     * Created only by startCountdown after a recharge event, and stopped in onDestroyView.
     */
    @Nullable
    private RegisterBonusTimer.JewelRefresher countdown;
    private DialogAudioGiftBinding binding;
    /**
     * Bound to the layout inflated from viewStub2 in initViews; it holds the category ViewPager.
     */
    private ViewstubGiftPannelMainBinding mainPanelBinding;
    private AudioGiftCategoryFragment giftCategoryFragment;
    private List<Banner> banners;
    /**
     * Stays null until the first successful fetchGifts. Once it is set, loadGiftListIfNeeded skips
     * the request.
     */
    private GiftList giftAccount;
    /**
     * Set only when a pager page is selected, so it is null before the first swipe. In that state
     * updateAmountLabels with isQuantity false returns without changing the labels.
     */
    private GiftCategory selectedCategory;
    /**
     * The server's other categories with a locally built "popular" entry at index 0. Pager
     * positions index straight into this list.
     */
    private List<GiftCategory> categories;
    private GiftCategoryTabAdapter tabAdapter;
    private GiftGuestSeatAdapter mGuestSeatAdapter;
    private AudioViewModel audioViewModel;
    /**
     * Defaults to 1 and may be replaced by "quickly_send_count". restoreAmountSelection maps it to
     * a radio button, and each radio change overwrites it.
     */
    private long selectedCount = 1L;

    /**
     * Seat position to occupant, replaced on every GuestSeat update from AudioViewModel.
     */
    private LinkedHashMap<Integer, GuestLiveUser> mGuestSeatMap = new LinkedHashMap<>();
    /**
     * Position to uid for every non-null occupant, cleared and refilled by rebuildSeatMaps.
     */
    private final LinkedHashMap<Integer, Long> seatUidMap = new LinkedHashMap<>();
    /**
     * Membership is tested by value in addToTeamSelection and collectSelectedSeats, and by key in
     * allSeatsInTeam and updateGuestSeats. It is replaced only when a GuestSeat update carries a
     * non-null map.
     */
    private LinkedHashMap<Integer, Integer> redTeamPositionMap = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Integer> blueTeamPositionMap = new LinkedHashMap<>();
    /**
     * Occupied positions that appear as values in redTeamPositionMap, each stored as key and
     * value. updateTeamMode compares its size with the size of the selection.
     */
    private final LinkedHashMap<Integer, Integer> redSelectedMap = new LinkedHashMap<>();
    private final LinkedHashMap<Integer, Integer> blueSelectedMap = new LinkedHashMap<>();
    /**
     * The last selection pushed to AudioViewModel or received in a GuestSeat update.
     * updateGuestSeats uses it to restore each seat's selected flag.
     */
    private LinkedHashMap<Integer, Long> guestSeatSelectMap = new LinkedHashMap<>();

    // Team mode: 0=none, 1=all, 2=red team, 3=blue team
    private int teamMode = 1;
    /**
     * Driven by AudioViewModel's seat-locked flag. It decides whether the team button or the
     * select-all button is shown, and whether selection changes may rewrite teamMode.
     */
    private boolean hostMode = false;

    /**
     * setStyle must run here, before the dialog is built, to take effect. initViewModels also runs
     * here so that activity and the arguments are ready before onCreateView uses them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131820777);
        initViewModels();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in. The init steps
        // after it need binding, and initViews must run before anything touches mainPanelBinding.
        binding = DialogAudioGiftBinding.inflate(LayoutInflater.from(activity));
        initBanner();
        initViews();
        initCategoryFragment();
        initGuestSeatList();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists only once the dialog has been created, so width and gravity are set
        // here: full width, content height, pinned to the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the network loads now that the views exist, because each result handler writes
        // straight into binding.
        observeAll();
        
        switchPanel(0);

        // Checking a radio button fires onAmountChecked, the listener set in initViews, so the
        // restored count also reaches GiftViewModel.
        restoreAmountSelection();

        // The caller is notified last, after the listeners, view stubs and first loads are in
        // place.
        if (viewReadyListener != null) {
            viewReadyListener.onReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the EventBus registration made in initViewModels during onCreate.
        EventBus.getDefault().unregister(this);
        if (countdown != null) {
            countdown.stopRefresh();
        }
        // accountObserver is null only if initViewModels never ran. giftViewModel stays null when
        // no activity was attached.
        if (giftViewModel != null && accountObserver != null) {
            giftViewModel.getAccount().removeObserver(accountObserver);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface di) {
        super.onCancel(di);
        // The cancel is forwarded only when the dialog was opened with from equal to "live".
        if (cancelListener != null && from.equals("live")) {
            cancelListener.onCancel(di);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.constraint_layout2: {
                // The newer VIP screen is opened for the anchor when SVIP is enabled; otherwise
                // the old VIP screen opens.
                Intent intent = VipHelper.isSvipEnabled()
                        ? VipActivity.createIntentForAnchor(activity, tid)
                        : VipOldActivity.createIntent(activity);
                activity.startActivity(intent);
                break;
            }
            case R.id.futura_bold_text_view:
                // Loads the bag gifts, shows the bag panel, then switches the amount labels to the
                // quantity set, which also re-reads the checked amount.
                loadGifts();
                switchPanel(1);
                updateAmountLabels(selectedCategory, true);
                break;
            case R.id.text_view1:
                startActivity(WalletActivity2.newIntent(activity, false));
                refreshAfterWallet();
                break;
            case R.id.vip_icon:
            case R.id.image_view6: {
                openRichGradePage();
            }
            break;
            case R.id.diamond_tv:
                // Returns to the main panel and relabels the amounts for the current category. If
                // no page has been selected yet, the labels stay as they are.
                switchPanel(0);
                updateAmountLabels(selectedCategory, false);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the text of the checked button, so every label set by updateAmountLabels must be a
     * whole number. When no button is checked, the previous selectedCount is still pushed.
     * Example: in a "sup" category the first button shows quickly_send_num2, so checking it yields
     * that label's number.
     */
    public void applySelectedAmount() {
        int checkedId = binding.radioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.first_radio) {
            selectedCount = Long.parseLong(binding.radioButton1.getText().toString());
        } else if (checkedId == R.id.radio_button3) {
            selectedCount = Long.parseLong(binding.radioButton3.getText().toString());
        } else if (checkedId == R.id.radio_button4) {
            selectedCount = Long.parseLong(binding.radioButton4.getText().toString());
        } else if (checkedId == R.id.radio_button2) {
            selectedCount = Long.parseLong(binding.radioButton2.getText().toString());
        }
        giftViewModel.setGiftId(selectedCount);
    }

    private void refreshAfterWallet() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInfoUpdateEvent(ToggleEvent event) {
        // Re-subscribes to the VIP store items so handleVipData refreshes the VIP icon.
        if (event.getEnabled()) {
            observeVip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onProfileSend(ConnectedQueryEvent event) {
        event.isConnected();
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRechargeEvent(FlagEvent event) {
        // Starts polling the jewel balance, seeded from the number currently shown.
        if (event.isEnabled()) {
            startCountdown();
        }
    }

    private void initBanner() {
        binding.banner.setAdapter(new LiveBannerLoader(getContext()));
        // The click position indexes into the banners list stored by showBanners.
        binding.banner.setOnBannerListener((data, position) ->
                onBannerClick(data, position)
        );
    }

    private void initCategoryFragment() {
        // Uses an empty title, no gift list and true as the last flag. This fragment later
        // receives the bag gifts through setGiftList in handleGifts.
        giftCategoryFragment = AudioGiftCategoryFragment.newInstance("", null, liveId, tid, from, showCombo, true);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, giftCategoryFragment);
        // commitAllowingStateLoss lets the transaction go through even if the state has already
        // been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    private void initGuestSeatList() {
        mGuestSeatAdapter = new GiftGuestSeatAdapter();
        binding.giftSeatRecyclerView.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mGuestSeatAdapter.bindToRecyclerView(binding.giftSeatRecyclerView);
        // Seat taps end up in updateSeatSelection(true), which may rewrite the team mode when the
        // host is in control.
        mGuestSeatAdapter.setOnSelectionChangedListener(this::onSeatsChanged);
    }

    private void initViewModels() {
        activity = getActivity();

        // Registered this early so the events can arrive while the dialog is shown; the matching
        // unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            liveId = bundle.getLong("live_id");
            anchorUid = bundle.getLong("anchor_uid");
            tid = bundle.getLong("tid");
            from = bundle.getString("from");
            showCombo = bundle.getBoolean("show_combo");
            // A missing key keeps the default of 1.
            selectedCount = bundle.getLong("quickly_send_count", selectedCount);
        }

        accountObserver = createAccountObserver();

        // These three view models belong to this fragment and are rebuilt for every dialog
        // instance.
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // This local shadows the field with the same activity. Without an activity, giftViewModel
        // and audioViewModel stay null.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity, so the account, switch state, seat data and team mode are
            // shared with whatever else in the activity uses these view models.
            giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
            giftViewModel.getAccount().observe(this, accountObserver);
            giftViewModel.getSwitchState().observe(this, this::onAvailableChanged);

            audioViewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
            audioViewModel.getGuestSeat().observe(this, this::onGuestSeatUpdated);
            audioViewModel.getMaxPositionValue().observe(this, this::onSeatModeChanged);
            audioViewModel.getSeatLockedFlag().observe(this, this::onHostStateChanged);
        }
    }

    private void initViews() {
        // Each ViewStub can be inflated only once, so initViews must run exactly once per view.
        mainPanelBinding = ViewstubGiftPannelMainBinding.bind(binding.viewStub2.inflate());
        ViewstubGiftPannelBagBinding.bind(binding.viewStub1.inflate());

        binding.imageView6.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);
        binding.imageView5.setOnClickListener(this);
        binding.futuraBoldTextView.setOnClickListener(this);
        binding.constraintLayout2.setOnClickListener(this);
        binding.textView1.setOnClickListener(this);

        mainPanelBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe always returns to the main panel. Then the labels are switched to the
                // new category's amount set.
                switchPanel(0);
                // Valid because the pager's adapter was built from this same list in
                // setupCategoryTabs.
                selectedCategory = categories.get(position);
                updateAmountLabels(selectedCategory, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                onAmountChecked(group, checkedId)
        );

        // Loaded from the app's assets and applied to the four amount buttons.
        Typeface fututend = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
        binding.radioButton1.setTypeface(fututend);
        binding.radioButton3.setTypeface(fututend);
        binding.radioButton4.setTypeface(fututend);
        binding.radioButton2.setTypeface(fututend);

        binding.imageView2.setOnClickListener(this::onSelectAllClick);

        // Sets the initial button state; onHostStateChanged redoes it once the flag arrives.
        updateModeVisibility();
        updateTeamButton();

        // Opens the team popup, whose button is visible only in host mode.
        binding.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showModePopup();
            }
        });
    }

    private void openRichGradePage() {
        // Appends the rich-grade page path to the H5 base URL, then lets PageRouter add the user
        // parameters before the web view opens.
        String params = PageRouter.appendFullUserParams(
                BaseUrlManager.getH5BaseUrl() + "/activity/pages/richGrade/index.html"
        );
        startActivity(WebViewActivity.createIntent(activity, params));
    }

    private Observer<Account> createAccountObserver() {
        // Every account emission from GiftViewModel, including the one showAccount makes, rewrites
        // the jewel label.
        return this::showJewelCount;
    }

    private void onSeatsChanged() {
        // true lets a full selection made by the user switch the host to all-team mode.
        updateSeatSelection(true);
    }

    /**
     * 座位选择状态变化回调。根据选中的座位数量自动切换组队模式。
     *
     * @param syncMode 是否需要同步座位模式到 ViewModel
     */
    private void updateSeatSelection(boolean syncMode) {
        // The adapter's current selection, as position to uid. Example: five seats listed and two
        // red seats selected in host mode goes to the partial branch, where updateTeamMode may
        // choose red.
        LinkedHashMap<Integer, Long> selectedSeats = mGuestSeatAdapter.getSelectedSeats();
        // 如果只有主播自己被选中，不需要其他处理
        if (isHostOnly(selectedSeats)) {
            guestSeatSelectMap = selectedSeats;
            audioViewModel.setSeatUserMap(selectedSeats);
            return;
        }

        if (selectedSeats.isEmpty()) {
            // 未选中任何座位：取消全选，重置模式
            binding.imageView2.setSelected(false);
            audioViewModel.setGuestVideo(false);
            // Outside host mode an empty selection only clears select-all and guest video, and
            // teamMode is left alone.
            if (hostMode) {
                teamMode = 0;
                audioViewModel.setMaxPositionValue(0);
                updateTeamButton();
            }
        } else if (selectedSeats.size() == mGuestSeatAdapter.getData().size()) {
            // 全选：自动切换为全体队伍模式
            binding.imageView2.setSelected(true);
            audioViewModel.setGuestVideo(true);
            // syncMode is false when the call comes from updateGuestSeats, so a refresh never
            // forces all-team mode. Only the user's own taps do.
            if (syncMode && hostMode) {
                teamMode = 1;
                audioViewModel.setMaxPositionValue(1);
                updateTeamButton();
            }
        } else if (selectedSeats.size() < mGuestSeatAdapter.getData().size()) {
            // 部分选中：取消全选，根据队伍归属判断模式
            binding.imageView2.setSelected(false);
            audioViewModel.setGuestVideo(false);
            if (hostMode) {
                // updateTeamMode sets teamMode to 2, 3 or 0, and the result is pushed to
                // AudioViewModel before the button text is refreshed.
                updateTeamMode(selectedSeats);
                audioViewModel.setMaxPositionValue(teamMode);
                updateTeamButton();
            }
        }

        // Every case except host-only ends by storing the selection and pushing it to
        // AudioViewModel.
        guestSeatSelectMap = selectedSeats;
        audioViewModel.setSeatUserMap(selectedSeats);
    }

    /**
     * 检查选中的座位是否仅有主播一个人
     */
    private boolean isHostOnly(LinkedHashMap<Integer, Long> selectedSeats) {
        // True only when exactly one seat is listed, exactly one is selected, and that one seat's
        // user is the host.
        if (selectedSeats == null || selectedSeats.size() != 1)
            return false;
        if (selectedSeats.size() != mGuestSeatAdapter.getData().size())
            return false;
        GuestLiveUser guest = mGuestSeatAdapter.getData().get(0);
        if (guest == null)
            return false;
        return guest.isHost();
    }

    /**
     * 主播模式变化。主播模式下显示模式按钮（红队/蓝队/全选），隐藏全选按钮。
     */
    private void onHostStateChanged(Boolean hostState) {
        hostMode = hostState;
        updateModeVisibility();
    }

    /**
     * 根据选中的座位所属队伍自动设置组队模式
     */
    private void updateTeamMode(LinkedHashMap<Integer, Long> selectedSeats) {
        // Red is chosen only if every selected position is a key of redTeamPositionMap and the
        // selection is as large as redSelectedMap. Example: redSelectedMap holds 3 positions and 2
        // of them are selected, so the mode is 0. The blue check runs only when red fails.
        if (allSeatsInTeam(selectedSeats, redTeamPositionMap)) {
            if (redSelectedMap.size() == selectedSeats.size()) {
                teamMode = 2;
            } else {
                teamMode = 0;
            }
        } else if (allSeatsInTeam(selectedSeats, blueTeamPositionMap)) {
            if (blueSelectedMap.size() == selectedSeats.size()) {
                teamMode = 3;
            } else {
                teamMode = 0;
            }
        } else {
            teamMode = 0;
        }
    }

    /**
     * 判断所有选中的座位位置是否都属于指定的队伍映射
     */
    public static <K, V> boolean allSeatsInTeam(
            LinkedHashMap<K, Long> selectedSeats,
            LinkedHashMap<K, K> teamMap) {
        // An empty selection returns true, because no key can fail the test.
        for (K positionKey : selectedSeats.keySet()) {
            if (!teamMap.containsKey(positionKey)) {
                return false;
            }
        }
        return true;
    }

    private void onAvailableChanged(Boolean isAvailable) {
        // Only a true state acts: it loads the bag gifts and shows the bag panel. false changes
        // nothing.
        if (isAvailable) {
            loadGifts();
            switchPanel(1);
        }
    }

    private void onAmountChecked(RadioGroup group, int checkedId) {
        // Same parsing as applySelectedAmount, driven by the radio group's callback.
        if (checkedId == R.id.first_radio) {
            selectedCount = Long.parseLong(binding.radioButton1.getText().toString());
        } else if (checkedId == R.id.radio_button3) {
            selectedCount = Long.parseLong(binding.radioButton3.getText().toString());
        } else if (checkedId == R.id.radio_button4) {
            selectedCount = Long.parseLong(binding.radioButton4.getText().toString());
        } else if (checkedId == R.id.radio_button2) {
            selectedCount = Long.parseLong(binding.radioButton2.getText().toString());
        }
        giftViewModel.setGiftId(selectedCount);
    }

    private void loadGifts() {
        // The spinner stays visible until handleGiftsLoaded hides it, on success and on failure
        // alike.
        binding.progressBar1.setVisibility(View.VISIBLE);
        // Each call observes the new LiveData returned by fetchGiftBags, with this dialog as the
        // lifecycle owner.
        giftViewModel.fetchGiftBags(liveId).observe(this, this::handleGiftsLoaded);
    }

    private void handleGiftsLoaded(ApiResult<GiftList> result) {
        binding.progressBar1.setVisibility(View.GONE);
        if (result.isSuccess()) {
            handleGifts(result);
        } else {
            ToastUtils.showShort(activity, result.getMessage());
        }
    }

    private void loadBanners() {
        // On success, a null or empty list leaves the banner's visibility unchanged.
        miscViewModel.fetchGiftHeaderBanners(true).observe(this, this::handleBanners);
    }

    private void handleBanners(ApiResult<List<Banner>> result) {
        if (result.isSuccess()) {
            List<Banner> data = result.getData();
            if (data == null || data.isEmpty()) {
                return;
            }
            showBanners(data);
        }
    }

    private void onSelectAllClick(View v) {
        if (mGuestSeatAdapter == null) {
            return;
        }
        // Toggles select-all and pushes the map returned by selectAllSeats to AudioViewModel,
        // without touching teamMode.
        if (binding.imageView2.isSelected()) {
            binding.imageView2.setSelected(false);
            LinkedHashMap<Integer, Long> selected = mGuestSeatAdapter.selectAllSeats(false);
            audioViewModel.setSeatUserMap(selected);
        } else {
            binding.imageView2.setSelected(true);
            LinkedHashMap<Integer, Long> selected = mGuestSeatAdapter.selectAllSeats(true);
            audioViewModel.setSeatUserMap(selected);
        }
    }

    private void loadGiftListIfNeeded() {
        // The gift list is fetched once per dialog instance; later calls do nothing.
        if (giftAccount == null) {
            binding.progressBar1.setVisibility(View.VISIBLE);
            giftViewModel.fetchGifts(liveId).observe(this, this::handleGiftListLoaded);
        }
    }

    private void handleGiftListLoaded(ApiResult<GiftList> result) {
        binding.progressBar1.setVisibility(View.GONE);
        if (result.isSuccess()) {
            // getData is treated as non-null on success. giftAccount is stored before the UI is
            // filled.
            giftAccount = result.getData();
            showAccount(result.getData().getAccount());
            handleGiftList(result);
        } else {
            ToastUtils.showShort(activity, result.getMessage());
        }
    }

    private void loadUserInfo() {
        userViewModel.fetchUserInfo(tid).observe(this, this::showUserInfo);
    }

    private void observeAll() {
        // Wealth grade, VIP, banners, the gift list and user info are all requested in one pass,
        // and each handler fills its own views.
        observeWealthGrade();
        observeVip();
        loadBanners();
        loadGiftListIfNeeded();
        loadUserInfo();
    }

    private void observeWealthGrade() {
        userViewModel.fetchWealthGrade().observe(this, this::showWealthGrade);
    }

    private void observeVip() {
        shopViewModel.getVipStoreItems().observe(this, this::handleVipData);
    }

    private void handleVipData(ApiResult<VipData> result) {
        if (result.isSuccess()) {
            // getData and getVips are read on success, and an empty list leaves the icon
            // untouched.
            List<Vip> vips = result.getData().getVips();
            if (vips != null && !vips.isEmpty()) {
                Vip selectedVip = null;
                // If several entries report selected, the last one wins.
                for (Vip vip : vips) {
                    if (vip.selected()) {
                        selectedVip = vip;
                    }
                }
                // 没有选中或已过期的 VIP 使用默认图标
                if ((selectedVip != null ? selectedVip.getExpireTime() : 0L) <= 0L) {
                    binding.imageView6.setImageResource(R.drawable.ic_gift_panel_vip_grey);
                } else {
                    System.currentTimeMillis();
                    if (selectedVip == null) {
                        binding.imageView6.setImageResource(VipHelper.getVipIconRes(Vip.Level.vip1));
                    } else {
                        binding.imageView6.setImageResource(VipHelper.getVipIconRes(selectedVip.getVipLevel()));
                    }
                }
            }
        }
    }

    private void handleGiftList(ApiResult<GiftList> result) {
        if (result.isSuccess()) {
            GiftList data = result.getData();
            // The list from data gets a new entry added in place, so a later read through the same
            // data also sees "popular" first.
            categories = data.getOtherCategories();
            // The "popular" tab is built from the top-level gifts and placed at index 0.
            GiftCategory category = new GiftCategory();
            category.setCategory(getString(R.string.gift_popular));
            category.setGifts(data.getGifts());
            categories.add(0, category);
            setupCategoryTabs(categories);
        } else {
            ToastUtils.showShort(activity, result.getMessage());
        }
    }

    private void showAccount(Account account) {
        binding.textView2.setText(String.valueOf(account.getJewel()));
        // Also publishes the account to GiftViewModel, which echoes it back through
        // accountObserver.
        giftViewModel.setAccount(account);
    }

    private void handleGifts(ApiResult<GiftList> result) {
        if (result.isSuccess()) {
            // The cast assumes the list is an ArrayList at runtime, as setGiftList requires.
            ArrayList<Gift> data = (ArrayList<Gift>) result.getData().getGifts();
            giftCategoryFragment.setGiftList(data);
        }
    }

    private void setupCategoryTabs(List<GiftCategory> categories) {
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            GiftCategory category = categories.get(i);
            ArrayList<Gift> gifts = (ArrayList<Gift>) category.getGifts();
            // One fragment per category, with false as the last flag, in contrast to the bag
            // fragment created in initCategoryFragment.
            fragments.add(AudioGiftCategoryFragment.newInstance(
                    category.getCategory(), gifts, liveId, tid, from, showCombo, false));
            titles[i] = category.getCategory();
        }

        tabAdapter = new GiftCategoryTabAdapter(
                getChildFragmentManager(), fragments, titles);
        mainPanelBinding.pager.setAdapter(tabAdapter);
        // The limit equals the page count, so every category page stays alive once created.
        mainPanelBinding.pager.setOffscreenPageLimit(fragments.size());
        binding.slidingTabLayout.setViewPager(mainPanelBinding.pager);
    }

    private void startCountdown() {
        // Every message posted to this main-thread handler triggers another jewel fetch, so the
        // refresher drives its own polling.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (countdown != null) {
                    countdown.fetchJewelCount();
                }
            }
        };
        if (binding != null) {
            // The label must hold a plain number, as written by showAccount or showJewelCount, or
            // the parse throws.
            long count = Long.parseLong(String.valueOf(binding.textView2.getText()));
            countdown = new RegisterBonusTimer.JewelRefresher(binding.textView2, handler, count);
            countdown.fetchJewelCount();
        }
    }

    private void showJewelCount(Account account) {
        binding.textView2.setText(String.valueOf(account.getJewel()));
    }

    private void switchPanel(int panelIndex) {
        // 0 shows the main category panel and hides the bag link; 1 shows the bag panel. Any other
        // value is ignored.
        if (panelIndex == 0) {
            binding.linearLayout2.setVisibility(View.VISIBLE);
            binding.futuraBoldTextView.setVisibility(View.GONE);
            binding.viewStub2.setVisibility(View.VISIBLE);
            binding.viewStub1.setVisibility(View.GONE);
        } else if (panelIndex == 1) {
            binding.linearLayout2.setVisibility(View.GONE);
            binding.futuraBoldTextView.setVisibility(View.VISIBLE);
            binding.viewStub2.setVisibility(View.GONE);
            binding.viewStub1.setVisibility(View.VISIBLE);
        }
    }

    private void showUserInfo(ApiResult<UserInfo> result) {
        if (result.isSuccess()) {
            UserInfo userInfo = result.getData();
            if (userInfo == null) return;
            UserBase userBase = userInfo.getUserBase();
            if (userBase == null) return;

            // A circular avatar, with the default avatar used both while loading and on error.
            ImageLoader.Builder builder = new ImageLoader.Builder(activity);
            builder.placeholder(R.drawable.ic_avatar_default);
            builder.error(R.drawable.ic_avatar_default);
            builder.circleCrop();
            builder.build().load(userBase.getAvatar(), binding.imageView1);

            String nickName = userBase.getName();
            String text = String.format(getString(R.string.audio_send_gift_audience_format), nickName);
            // indexOf finds the first place the nickname occurs in the formatted text, and only
            // that run is tinted.
            int from = text.indexOf(nickName);
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE878")),
                    from, from + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textView5.setText(spannable);
        }
    }

    private void showWealthGrade(ApiResult<WealthGrade> result) {
        if (result.isSuccess()) {
            WealthGrade wealthGrade = result.getData();
            // When the next threshold equals the current grade's, the bar is full at 100, which
            // also avoids dividing by zero. Otherwise integer math truncates: current grade 1000,
            // next 2000, now 1500 gives 500 * 100 / 1000 = 50.
            int progress = wealthGrade.getNextWcoin() == wealthGrade.getNowGradeWcoin() ? 100 : (wealthGrade.getNowWcoin() - wealthGrade.getNowGradeWcoin()) * 100 / (wealthGrade.getNextWcoin() - wealthGrade.getNowGradeWcoin());
            binding.progressBar2.setMax(100);
            binding.progressBar2.setProgress(progress);

            String wealthGradeStr = String.format(getString(R.string.admin_count), wealthGrade.getNowWcoin(), wealthGrade.getNextWcoin());
            String format = String.format(getString(R.string.wealth_grade_up_format), wealthGradeStr);
            // Only the first match of the coin string inside the sentence is highlighted.
            int i = format.indexOf(wealthGradeStr);
            SpannableString spannable = new SpannableString(format);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE878")), i, i + wealthGradeStr.length(), 1);
            binding.textView3.setText(spannable);

            ImageLoader.Builder iconBuilder = new ImageLoader.Builder(activity);
            // Loads the current grade icon, then the next grade's icon into the second image.
            iconBuilder.build().load(wealthGrade.getWealthGradeIconUrl(), binding.imageView3);

            ImageLoader.Builder nextIconBuilder = new ImageLoader.Builder(activity);
            nextIconBuilder.build().load(wealthGrade.getWealthGradeNextIconUrl(), binding.imageView4);
        }
    }

    private void onBannerClick(Object data, int position) {
        // Nothing happens until showBanners has stored a non-empty list.
        if (banners == null || banners.isEmpty()) {
            return;
        }

        Banner item = banners.get(position);
        String alias = item.getMangoUrl();
        // An anchorUid of zero opens the link without ids; otherwise the anchor and live ids are
        // added.
        if (anchorUid == 0) {
            PageRouter.openAgreementUrl(this, alias);
        } else {
            PageRouter.openAgreementUrlWithIds(this, alias, anchorUid, liveId);
        }
    }

    private void onGuestSeatUpdated(GuestSeat data) {
        // The seat and selection maps are always replaced, while the team maps are kept from
        // earlier when the update carries null for them.
        mGuestSeatMap = data.getGuestSeatMap();
        guestSeatSelectMap = data.getGuestSeatSelectMap();
        if (data.getRedTeamPositionMap() != null) {
            redTeamPositionMap = data.getRedTeamPositionMap();
        }
        if (data.getBlueTeamPositionMap() != null) {
            blueTeamPositionMap = data.getBlueTeamPositionMap();
        }
        rebuildSeatMaps();
        updateGuestSeats();
    }

    /**
     * 重新构建队伍选择映射。座位数据变化时调用。
     */
    private void rebuildSeatMaps() {
        // seatUidMap is always cleared, but the team selections are cleared only when seats exist.
        // With no seats, redSelectedMap and blueSelectedMap keep their old entries.
        seatUidMap.clear();
        if (mGuestSeatMap == null || mGuestSeatMap.isEmpty()) {
            return;
        }
        redSelectedMap.clear();
        blueSelectedMap.clear();
        for (Integer key : mGuestSeatMap.keySet()) {
            GuestLiveUser user = mGuestSeatMap.get(key);
            if (user == null) continue;
            // Each occupied position is tested against both teams, so a position can end up in
            // both maps only if both team maps list it.
            addToTeamSelection(2, key);
            addToTeamSelection(3, key);
            seatUidMap.put(key, user.getUid());
        }
    }

    private void onSeatModeChanged(Integer seatMode) {
        // This dialog's own writes to the max-position value come back through here, as do writes
        // made elsewhere in the activity.
        teamMode = seatMode;
        updateTeamButton();
    }

    private void updateGuestSeats() {
        if (mGuestSeatMap == null || mGuestSeatMap.isEmpty()) {
            return;
        }

        List<GuestLiveUser> seatList = new ArrayList<>();
        for (Integer key : mGuestSeatMap.keySet()) {
            GuestLiveUser user = mGuestSeatMap.get(key);
            if (user == null) continue;

            // With an empty saved selection, the seats keep whatever selected flag they already
            // carry.
            if (!guestSeatSelectMap.isEmpty()) {
                // In red mode only positions that are keys of redTeamPositionMap are updated; in
                // blue mode the test uses blueSelectedMap. Other seats keep their flag. In any
                // other mode, every seat is marked from the saved uids.
                if (teamMode == 2) {
                    if (redTeamPositionMap.containsKey(user.getPosition())) {
                        user.setSelected(guestSeatSelectMap.containsValue(user.getUid()));
                    }
                } else if (teamMode == 3) {
                    if (blueSelectedMap.containsKey(user.getPosition())) {
                        user.setSelected(guestSeatSelectMap.containsValue(user.getUid()));
                    }
                } else {
                    user.setSelected(guestSeatSelectMap.containsValue(user.getUid()));
                }
            }
            seatList.add(user);
        }

        // Only the first fill in a right-to-left layout scrolls. The scroll is posted so it runs
        // after the RecyclerView has laid out the new data.
        boolean scrollToFirst = mGuestSeatAdapter.getData().isEmpty() &&
                getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        mGuestSeatAdapter.setNewData(seatList);
        if (scrollToFirst) {
            binding.giftSeatRecyclerView.post(this::scrollGuestSeatToStart);
        }

        // A host in all-team mode always gets every seat selected after a refresh.
        if (hostMode && teamMode == 1) {
            mGuestSeatAdapter.selectAllSeats(true);
        }

        // false keeps a full selection produced by the refresh from forcing all-team mode again.
        updateSeatSelection(false);
    }

    private void showModePopup() {
        // The button stays highlighted while the popup is open; the dismiss listener clears it.
        binding.textView4.setSelected(true);
        PkSelectPopup popup = new PkSelectPopup(getContext(), teamMode);
        popup.setListener(new PkSelectPopup.PkSelectListener() {
            @Override
            public void onOptionA() {
                // Option A picks the red team and selects exactly the red positions in the seat
                // list.
                teamMode = 2;
                audioViewModel.setMaxPositionValue(teamMode);
                audioViewModel.setSeatUserMap(collectSelectedSeats(true));
            }

            @Override
            public void onOptionB() {
                // Option B picks all teams, marks select-all and selects every seat.
                teamMode = 1;
                audioViewModel.setMaxPositionValue(teamMode);
                binding.imageView2.setSelected(true);
                LinkedHashMap<Integer, Long> selected = mGuestSeatAdapter.selectAllSeats(true);
                audioViewModel.setSeatUserMap(selected);
            }

            @Override
            public void onOptionC() {
                // Option C picks the blue team and selects exactly the blue positions.
                teamMode = 3;
                audioViewModel.setMaxPositionValue(teamMode);
                audioViewModel.setSeatUserMap(collectSelectedSeats(false));
            }
        });

        int xOffset = DensityUtils.dp2px(16);
        int yOffset = DensityUtils.dp2px(40);

        // In right-to-left layouts the popup is pinned to the start edge, otherwise to the end
        // edge, with the same dp offsets either way.
        boolean rtl = activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (rtl) {
            popup.showAtLocation(binding.constraintLayout1,
                    Gravity.START | Gravity.TOP, xOffset, yOffset);
        } else {
            popup.showAtLocation(binding.constraintLayout1,
                    Gravity.END | Gravity.TOP, xOffset, yOffset);
        }

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.textView4.setSelected(false);
            }
        });
    }

    private void updateTeamButton() {
        switch (teamMode) {
            // Mode 0 clears the text but keeps the previous text color.
            case 0:
                binding.textView4.setText(null);
                break;
            case 1:
                binding.textView4.setText(getString(R.string.all));
                binding.textView4.setTextColor(Color.WHITE);
                break;
            case 2:
                binding.textView4.setText(getString(R.string.party_pk_host_position_red));
                binding.textView4.setTextColor(Color.parseColor("#D84552"));
                break;
            case 3:
                binding.textView4.setText(getString(R.string.party_pk_host_position_blue));
                binding.textView4.setTextColor(Color.parseColor("#666AFF"));
                break;
        }
    }

    private void updateModeVisibility() {
        // The team button and the select-all button are never shown together.
        binding.textView4.setVisibility(hostMode ? View.VISIBLE : View.GONE);
        binding.imageView2.setVisibility(hostMode ? View.GONE : View.VISIBLE);
    }

    private void updateAmountLabels(@Nullable GiftCategory category, boolean isQuantity) {
        // The bag panel uses the num1 to num4 labels. A "sup" category shifts every button one
        // step up, to num2 to num5. In both cases applySelectedAmount then re-reads the checked
        // button, so the count follows the new label.
        if (isQuantity) {
            binding.radioButton1.setText(R.string.quickly_send_num1);
            binding.radioButton3.setText(R.string.quickly_send_num2);
            binding.radioButton4.setText(R.string.quickly_send_num3);
            binding.radioButton2.setText(R.string.quickly_send_num4);
            applySelectedAmount();
        } else {
            // With no category, or a category without a type, the labels and count stay as they
            // are.
            if (category == null || TextUtils.isEmpty(category.getType())) {
                return;
            }
            if (category.getType().equals("sup")) {
                binding.radioButton1.setText(R.string.quickly_send_num2);
                binding.radioButton3.setText(R.string.quickly_send_num3);
                binding.radioButton4.setText(R.string.quickly_send_num4);
                binding.radioButton2.setText(R.string.quickly_send_num5);
            } else {
                binding.radioButton1.setText(R.string.quickly_send_num1);
                binding.radioButton3.setText(R.string.quickly_send_num2);
                binding.radioButton4.setText(R.string.quickly_send_num3);
                binding.radioButton2.setText(R.string.quickly_send_num4);
            }
            applySelectedAmount();
        }
    }

    public void restoreAmountSelection() {
        // 1, 10 and 99 check the first three buttons, and 199 or 999 check radioButton2. Any other
        // count leaves the radio group unchanged, although selectedCount keeps that value.
        if (selectedCount == 1) {
            binding.radioButton1.setChecked(true);
        } else if (selectedCount == 10) {
            binding.radioButton3.setChecked(true);
        } else if (selectedCount == 99) {
            binding.radioButton4.setChecked(true);
        } else if (selectedCount == 199 || selectedCount == 999) {
            binding.radioButton2.setChecked(true);
        }
    }

    private void scrollGuestSeatToStart() {
        ((LinearLayoutManager) binding.giftSeatRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(0, 0);
    }

    private void showBanners(List<Banner> data) {
        if (data == null) {
            return;
        }
        // The list is stored for click lookup, and the image URLs are passed in the same order, so
        // click positions match.
        binding.banner.setVisibility(View.VISIBLE);
        banners = data;
        List<String> imageUrls = new ArrayList<>();
        for (Banner banner : data) {
            imageUrls.add(banner.getImgUrl());
        }
        binding.banner.setDatas(imageUrls);
        binding.banner.start();
    }

    public void addToTeamSelection(int teamType, Integer positionKey) {
        // 2 adds the position to red and 3 to blue, but only if it is a value of that team's map.
        // The position is stored as both key and value.
        switch (teamType) {
            case 2:
                if (redTeamPositionMap.containsValue(positionKey)) {
                    redSelectedMap.put(positionKey, positionKey);
                }
                break;
            case 3:
                if (blueTeamPositionMap.containsValue(positionKey)) {
                    blueSelectedMap.put(positionKey, positionKey);
                }
                break;
            default:
                break;
        }
    }

    public LinkedHashMap<Integer, Long> collectSelectedSeats(boolean isRedTeam) {
        // Returns position to uid for the chosen team. Every seat is cleared first, so seats of
        // the other team end up unselected.
        LinkedHashMap<Integer, Long> selected = new LinkedHashMap<>();
        List<GuestLiveUser> list = mGuestSeatAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            GuestLiveUser user = list.get(i);
            user.setSelected(false);
            if (isRedTeam) {
                if (redTeamPositionMap.containsValue(user.getPosition())) {
                    user.setSelected(true);
                    selected.put(user.getPosition(), user.getUid());
                }
            } else {
                if (blueTeamPositionMap.containsValue(user.getPosition())) {
                    user.setSelected(true);
                    selected.put(user.getPosition(), user.getUid());
                }
            }
            // Every row is refreshed, because any seat's flag may have changed.
            mGuestSeatAdapter.notifyItemChanged(i);
        }
        return selected;
    }

    public void setCancelListener(@Nullable DialogInterface.OnCancelListener cancelListener) {
        // Used only when onCancel runs with from equal to "live".
        this.cancelListener = cancelListener;
    }

    public void setViewReadyListener(@Nullable ViewReadyListener viewReadyListener) {
        // Must be set before the dialog is shown, because onViewCreated fires it once.
        this.viewReadyListener = viewReadyListener;
    }

    public interface ViewReadyListener {
        void onReady();
    }

    /**
     * tid is stored as "live_id", aid as "anchor_uid" and uid as "tid", matching the keys
     * initViewModels reads.
     */
    public static AudioGiftDialog newInstance(long tid, long aid, long uid, String from, boolean showCombo) {
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", tid);
        bundle.putLong("anchor_uid", aid);
        bundle.putLong("tid", uid);
        bundle.putString("from", from);
        bundle.putBoolean("show_combo", showCombo);
        AudioGiftDialog dialog = new AudioGiftDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static AudioGiftDialog newInstanceWithCount(long tid, long aid, long uid, String from, boolean showCombo, long quickCount) {
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", tid);
        bundle.putLong("anchor_uid", aid);
        bundle.putLong("tid", uid);
        bundle.putString("from", from);
        bundle.putBoolean("show_combo", showCombo);
        // Read back in initViewModels. restoreAmountSelection then checks the button for 1, 10,
        // 99, 199 or 999.
        bundle.putLong("quickly_send_count", quickCount);
        AudioGiftDialog dialog = new AudioGiftDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}
