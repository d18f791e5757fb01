/*
 * A bottom-anchored dialog where the host manages wishes, with three panels shown one at a time:
 * the wish list with progress, the gift setup form, and the wish history. onCreate registers for
 * WishEvent and builds the ViewModel and adapters, onCreateView inflates all three view stubs and
 * wires their listeners, onViewCreated picks the starting panel, and onActivityCreated starts the
 * first config load. Loads go through WishListViewModel LiveData observed by this dialog and end
 * in onConfigsLoaded or onRecordsLoaded, which fill the adapters. The tabState, paging counters
 * and the selected config and option are shared by all handlers.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.data.model.WishConfig;
import com.lorbevia.mango.data.model.WishConfigBean;
import com.lorbevia.mango.data.model.WishList;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.DialogWishListAnchorBinding;
import com.lorbevia.mango.databinding.ViewstubWishGiftSettingBinding;
import com.lorbevia.mango.databinding.ViewstubWishListRecordBinding;
import com.lorbevia.mango.databinding.ViewstubWishListSettingBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.WishEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.RatingAdapter;
import com.lorbevia.mango.ui.live.adapter.WishListAdapter;
import com.lorbevia.mango.ui.live.adapter.WishProgressAdapter;
import com.lorbevia.mango.ui.live.adapter.WishRecordAdapter;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.WishListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WishListAnchorDialog extends BaseDialog {
    /**
     * Root binding; its stubs stubMiddle, stubBottom and stubTop hold the list, history and
     * gift-setup panels that switchTab toggles.
     */
    private DialogWishListAnchorBinding binding;
    private ViewstubWishListSettingBinding settingBinding;
    private ViewstubWishListRecordBinding recordBinding;
    private ViewstubWishGiftSettingBinding giftBinding;

    private WishProgressAdapter progressAdapter;
    private WishListAdapter wishListAdapter;
    private WishRecordAdapter recordAdapter;
    private RatingAdapter ratingAdapter;
    private EmptyView emptyView;
    private NetErrorView netErrorView;
    private Context context;
    private WishListViewModel viewModel;
    /**
     * Page length for history requests; refreshAll sets it back to 30.
     */
    private int pageSize = 30;
    /**
     * Zero-based history page, used to compute offset.
     */
    private int pageNo;
    /**
     * Item offset sent to fetchWishRecord, always pageNo * pageSize, e.g. page 2 gives 60.
     */
    private int offset;
    //0 心愿列表, 1 礼物设置, 2 历史记录
    private int tabState = 0;
    /**
     * Starting panel index read from the arguments; it uses the same 0, 1, 2 values as tabState.
     */
    private int anchorType;
    /**
     * Gid of a config to preselect when configs arrive; -1 from the arguments means none.
     */
    private long againGid;
    /**
     * Config picked from the list or matched by againGid; it is passed to WishNumberDialog.
     */
    private WishConfig selectedConfig;
    /**
     * Option that requestWish sends; null leaves the confirm button with nothing to send.
     */
    private WishConfigBean selectedBean;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No dim, full width and bottom gravity make the dialog a bottom sheet over the live
        // screen. Configs load here whatever the starting panel; history loads only from the
        // record tab or a refresh while on it.
        Window window = getDialog().getWindow();
        window.setDimAmount(0);//去除昏暗
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initialLoadConfigs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FadeInFadeOutDialogTheme);
        // Registered before any view exists, and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // Adapters must exist before onCreateView, which binds them to their RecyclerViews.
        initArgsAndAdapters();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All three stubs are inflated at once, so each panel binding is valid for the whole view
        // lifetime and switchTab only changes visibility.
        binding = DialogWishListAnchorBinding.inflate(LayoutInflater.from(context), null, false);
        settingBinding = ViewstubWishListSettingBinding.bind(binding.stubMiddle.inflate());
        recordBinding = ViewstubWishListRecordBinding.bind(binding.stubBottom.inflate());
        giftBinding = ViewstubWishGiftSettingBinding.bind(binding.stubTop.inflate());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stops the timers the progress adapter runs for its rows.
        progressAdapter.cancelCountdowns();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the panel given by the arguments, which is the list when no value was passed.
        switchTab(anchorType);
    }

    private void loadRecords(boolean isRefresh) {
        // History is requested for the logged-in user's uid with the current pageSize and offset.
        // Each call observes a new LiveData owned by this dialog.
        long id = UserManager.getInstance().getUser().getUid();
        LiveData<ApiResult<List<Wish>>> results = viewModel.fetchWishRecord(pageSize, offset, id);
        results.observe(this, result -> {
            onRecordsResult(isRefresh, result);
        });
    }

    private void loadConfigs(boolean isRefresh) {
        LiveData<ApiResult<WishList>> wishList = viewModel.fetchWishList();
        wishList.observe(this, result -> {
            onConfigsResult(isRefresh, result);
        });
    }

    private void bindGiftSetting(WishConfig config) {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        Integer placeholder = R.drawable.ic_default_img_square;
        builder.placeholder(placeholder);
        builder.error(placeholder);
        builder.build().load(config.getGiftUrl(), giftBinding.giftImage);
        // The star row is only shown for a positive rarity.
        giftBinding.ratingRecycler.setVisibility(config.getRarity() > 0 ? View.VISIBLE : View.GONE);
        List<Integer> data = new ArrayList<>();
        if (config.getRarity() > 0) {
            for (int i = 0; i < selectedConfig.getRarity(); i++) {
                data.add(config.getRarity());
            }
            ratingAdapter.setNewData(data);
        }
        // The config's first option becomes the default. With no options, selectedBean is cleared
        // and the award shows +0, so confirming sends nothing.
        WishConfigBean bean = config.getConfs().isEmpty() ? null : config.getConfs().get(0);
        if (bean != null) {
            selectedBean = bean;
            giftBinding.numberInput.setText(String.valueOf(bean.getNumber()));
            giftBinding.awardText.setText(String.format(Locale.ENGLISH, "+%d", bean.getAwardBeans()));
        } else {
            selectedBean = null;
            giftBinding.numberInput.setText("");
            giftBinding.awardText.setText("+0");
        }
    }

    private void selectConfigByGid(List<WishConfig> list) {
        // -1 means no preselection. This runs on every successful config load, so when a gid is
        // set, each refresh rebinds the gift panel and resets selectedBean to that config's first
        // option.
        if (againGid == -1) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        for (WishConfig config : list) {
            if (config.getGid() == againGid) {
                selectedConfig = config;
                bindGiftSetting(config);
                return;
            }
        }
    }

    private void onRecordsLoaded(ApiResult<List<Wish>> result, boolean isRefresh) {
        // Stops the pull-to-refresh spinner on both success and failure.
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<Wish> data = result.getData();
            if (isRefresh) {
                // An empty first page clears old rows and shows the empty view with its retry
                // action.
                if (data.isEmpty()) {
                    recordAdapter.setNewData(null);
                    recordAdapter.setEmptyView(emptyView);
                } else {
                    recordAdapter.setNewData(data);
                    // Turns off load-more when the first page does not fill the list, so a short
                    // list never triggers a paging request.
                    recordAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (data.isEmpty()) {
                    // An empty later page means no more history.
                    recordAdapter.loadMoreEnd();
                } else {
                    recordAdapter.addData(data);
                    recordAdapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // A failed refresh only replaces the list with the error view when nothing is on
                // screen, so rows already shown stay visible.
                if (recordAdapter.getData().isEmpty()) {
                    recordAdapter.setEmptyView(netErrorView);
                }
            } else {
                // Rolls back the page that loadMore advanced, so the retry asks for the same
                // offset: page 0 to 1 (offset 30), failure back to 0, retry again to 1 (offset
                // 30).
                pageNo--;
                recordAdapter.loadMoreFail();
            }
        }
    }

    private void onConfigsLoaded(ApiResult<WishList> result, boolean isRefresh) {
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            WishList list = result.getData();
            // Today's completed count is updated on every successful load.
            settingBinding.completeTodayText.setText(String.valueOf(list.getCompleteToday()));
            List<WishConfig> configs = list.getWishConfs();
            List<Wish> wishings = list.getWishings();
            // Preselection runs before the refresh branch, on both refreshed and appended data.
            selectConfigByGid(configs);
            if (isRefresh) {
                // Progress rows come from the in-progress wishes, even when the config list is
                // empty.
                updateProgressList(wishings);
                if (configs.isEmpty()) {
                    wishListAdapter.setNewData(null);
                } else {
                    // Wishes are pushed to the ViewModel only when configs exist.
                    syncLiveWishes(wishings);
                    wishListAdapter.setNewData(configs);
                    wishListAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (configs.isEmpty()) {
                    wishListAdapter.loadMoreEnd();
                } else {
                    wishListAdapter.addData(configs);
                    wishListAdapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // A failed refresh shows a toast only when rows are already listed; an empty list
                // gets no message.
                if (!wishListAdapter.getData().isEmpty()) {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                pageNo--;
                wishListAdapter.loadMoreFail();
            }
        }
    }

    private void syncLiveWishes(List<Wish> data) {
        // Null or empty input pushes nothing, so an empty wish list never replaces what the
        // ViewModel holds.
        if ((data != null) && (!data.isEmpty())) {
            List<LiveWish> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                Wish wish = data.get(i);
                LiveWish liveWish = new LiveWish();
                // Each Wish is copied field by field into a LiveWish; the gift URL becomes the
                // icon URL.
                liveWish.setGid(wish.getGid());
                liveWish.setWishNumber(wish.getWishNumber());
                liveWish.setCompleteNumber(wish.getCompleteNumber());
                liveWish.setIconUrl(wish.getGiftUrl());
                list.add(liveWish);
            }
            viewModel.setWishEvent(list);
        }
    }

    private void updateProgressList(List<Wish> data) {
        // Null leaves the progress section as it is; an empty list hides both the container and
        // its list.
        if (data == null) {
            return;
        }
        if (data.isEmpty()) {
            settingBinding.progressContainer.setVisibility(View.GONE);
            settingBinding.progressRecycler.setVisibility(View.GONE);
        } else {
            settingBinding.progressContainer.setVisibility(View.VISIBLE);
            settingBinding.progressRecycler.setVisibility(View.VISIBLE);
            progressAdapter.setNewData(data);
        }
    }

    private void initArgsAndAdapters() {
        context = getActivity();
        // The ViewModel is scoped to this dialog. Each value from getWishId reloads the current
        // panel through refreshAll.
        viewModel = new ViewModelProvider(this).get(WishListViewModel.class);
        viewModel.getWishId().observe(this, aLong -> {
            onUidChanged(aLong);
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments bundle, both fields keep their defaults of 0, so againGid is 0
            // rather than -1.
            anchorType = bundle.getInt("wish_anchor_type", 0);
            againGid = bundle.getLong("wish_again_gid", -1);
        }
        progressAdapter = new WishProgressAdapter();
        wishListAdapter = new WishListAdapter();
        recordAdapter = new WishRecordAdapter();
        ratingAdapter = new RatingAdapter();
    }

    private void initViews() {
        emptyView = new EmptyView(context);
        // The empty and error views fill the list area with centered content. Both retry actions
        // show the spinner and reload the current panel.
        centerLayout(emptyView);
        emptyView.setOnRefreshListener(v -> {
            onEmptyRefresh(v);
        });
        netErrorView = new NetErrorView(context);
        centerLayout(netErrorView);
        netErrorView.setOnRefreshListener(v -> {
            onNetErrorRefresh(v);
        });
        //首页进度列表
        settingBinding.progressRecycler.setLayoutManager(new LinearLayoutManager(context));
        progressAdapter.bindToRecyclerView(settingBinding.progressRecycler);
        //首页礼物列表
        settingBinding.wishRecycler.setLayoutManager(new LinearLayoutManager(context));
        wishListAdapter.bindToRecyclerView(settingBinding.wishRecycler);
        //历史礼物列表
        recordBinding.recordRecycler.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter.bindToRecyclerView(recordBinding.recordRecycler);
        // History pages through loadMore while tabState is 2.
        recordAdapter.setOnLoadMoreListener(this::loadMore, recordBinding.recordRecycler);
        //星级rating
        giftBinding.ratingRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        ratingAdapter.bindToRecyclerView(giftBinding.ratingRecycler);
        //首页礼物列表的加载更多
        wishListAdapter.setOnLoadMoreListener(this::loadMore, settingBinding.wishRecycler);
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener(this::refreshAll);
        //首页礼物列表的item点击事件
        wishListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onConfigItemClick(adapter, view, position);
        });
        //进度列表的item点击事件
        progressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onWishItemClick(adapter, view, position);
        });
        //确定按钮，下方会重新设置点击事件
        giftBinding.confirmButton.setOnClickListener(view -> {
            onGiftCancelClick(view);
        });
        //取消按钮
        giftBinding.cancelButton.setOnClickListener(view -> {
            onSettingCancelClick(view);
        });
        //输入框
        giftBinding.numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = giftBinding.numberInput.getText().toString();
                // Confirm is only enabled while the number field has text, and is dimmed to half
                // opacity when it is off.
                boolean enabled = txt.length() > 0;
                giftBinding.confirmButton.setEnabled(enabled);
                giftBinding.confirmButton.setAlpha(enabled ? 1.0f : 0.5f);
            }
        });
        //确定按钮
        giftBinding.confirmButton.setOnClickListener(view -> {
            onGiftConfirmClick(view);
        });
        //历史按钮
        settingBinding.recordTab.setOnClickListener(view -> {
            onRecordTabClick(view);
        });
        //历史关闭
        recordBinding.recordCloseButton.setOnClickListener(view -> {
            onRecordCloseClick(view);
        });

        giftBinding.numberInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field opens a picker for the selected config instead of taking typed input.
                // A WishEvent named wish_event_number, handled in onWishEvent, is what sets
                // selectedBean and the shown number.
                WishNumberDialog dialog = WishNumberDialog.newInstance(selectedConfig);
                dialog.show(getChildFragmentManager(), "wish_gift_number_dialog");
            }
        });

        settingBinding.ruleButton.setOnClickListener(view -> {
            showHostRule(view);
        });
    }

    private void onRecordsResult(boolean isRefresh, ApiResult result) {
        onRecordsLoaded(result, isRefresh);
    }

    private void onConfigsResult(boolean isRefresh, ApiResult result) {
        onConfigsLoaded(result, isRefresh);
    }

    private void onUidChanged(Long aLong) {
        refreshAll();
    }

    private void onEmptyRefresh(View v) {
        binding.refreshLayout.setRefreshing(true);
        refreshAll();
    }

    private void showHostRule(View view) {
        // The rule page opens as a half-height web dialog. User parameters are added to the URL
        // first, then isHost=true is appended after them.
        String url = BaseUrlManager.getH5BaseUrl() + "/activity/pages/WishList/index.html?routeTo=rule&routeType=half&width=375&height=520";
        String source = PageRouter.appendFullUserParams(url) + "&isHost=true";
        WebViewDialog dialog = WebViewDialog.newInstance(source, false);
        dialog.show(getChildFragmentManager(), "wish_list_host_rule_dialog");
    }

    private void onNetErrorRefresh(View v) {
        binding.refreshLayout.setRefreshing(true);
        refreshAll();
    }

    private void loadMore() {
        // Tab 1 has no paging. Tab 0 gets its whole config list in one load, so it has no more pages.
        if (tabState == 0) {
            wishListAdapter.loadMoreEnd();
        } else if (tabState == 2) {
            // Advances one page and derives the offset from it, e.g. pageNo 1 with pageSize 30
            // requests offset 30.
            pageNo++;
            offset = pageNo * pageSize;
            loadRecords(false);
        }
    }

    private void onConfigItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked config becomes the selection, fills the gift form, and opens the setup
        // panel.
        WishConfig config = (WishConfig) adapter.getData().get(position);
        selectedConfig = config;
        bindGiftSetting(config);
        switchTab(1);
    }

    private void onWishItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a progress row opens the cancel dialog for that wish.
        Wish wish = (Wish) adapter.getData().get(position);
        showCancelDialog(wish);
    }

    private void onGiftCancelClick(View v) {
        switchTab(0);
    }

    private void onSettingCancelClick(View v) {
        switchTab(0);
    }

    private void onGiftConfirmClick(View v) {
        // The send is asynchronous, so the list is reloaded at once here and again by onWishResult
        // on success.
        requestWish();
        switchTab(0);
        refreshAll();
    }

    private void onRecordTabClick(View v) {
        // The panel switch must come first so refreshAll sees tabState 2 and loads history.
        // History is only fetched when nothing is cached, so returning to the tab keeps earlier
        // pages.
        switchTab(2);
        if (recordAdapter.getData().isEmpty()) {
            binding.refreshLayout.setRefreshing(true);
            refreshAll();
        }
    }

    private void onRecordCloseClick(View v) {
        switchTab(0);
    }

    private void onWishResult(ApiResult result) {
        if (result.isSuccess()) {
            // Other subscribers receive the success event; this dialog's onWishEvent has no case
            // for this name, and the reload comes from the refreshAll call below.
            EventBus.getDefault().post(new WishEvent("wish_event_wish_success"));
            refreshAll();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private void initialLoadConfigs() {
        loadConfigs(true);
    }

    private void refreshAll() {
        // A refresh always restarts paging at page 0, offset 0.
        pageSize = 30;
        pageNo = 0;
        offset = 0;
        // Only the list and history panels load data; the gift setup panel (tab 1) requests
        // nothing.
        if (tabState == 0) {
            loadConfigs(true);
        } else if (tabState == 2) {
            loadRecords(true);
        }
    }

    /**
     * Used for the empty and error views, which the list adapters show in place of rows.
     */
    private void centerLayout(LinearLayoutCompat barrageContainer) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barrageContainer.setLayoutParams(params);
        barrageContainer.setGravity(Gravity.CENTER);
    }

    private void switchTab(int state) {
        // tabState is set before the switch, so a value outside 0 to 2 is stored but changes no
        // visibility.
        tabState = state;
        switch (state) {
            case 0:
                binding.backgroundImage.setVisibility(View.VISIBLE);
                binding.stubMiddle.setVisibility(View.VISIBLE);
                binding.stubBottom.setVisibility(View.GONE);
                binding.stubTop.setVisibility(View.GONE);
                break;
            case 1:
                binding.backgroundImage.setVisibility(View.GONE);
                binding.stubMiddle.setVisibility(View.GONE);
                binding.stubBottom.setVisibility(View.GONE);
                binding.stubTop.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.backgroundImage.setVisibility(View.GONE);
                binding.stubMiddle.setVisibility(View.GONE);
                binding.stubBottom.setVisibility(View.VISIBLE);
                binding.stubTop.setVisibility(View.GONE);
                break;
        }
    }

    private void requestWish() {
        // Nothing is sent when no option is selected; the result is handled in onWishResult.
        if (selectedBean != null) {
            viewModel.sendWish(selectedBean.getConfId(), selectedBean.getGid()).observe(this, result -> {
                onWishResult(result);
            });
        }
    }

    private void showCancelDialog(Wish wish) {
        WishCancelDialog dialog = WishCancelDialog.newInstance(wish);
        dialog.show(getChildFragmentManager(), "wish_cancel_dialog");
    }

    /**
     * Runs on the main thread in posting order, since it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWishEvent(WishEvent event) {
        String name = event.getName();
        // Event names other than these two are ignored.
        switch (name) {
            case "wish_event_number":
                // The option carried by the event replaces the selection; the number field and
                // award text are updated from it.
                selectedBean = event.getConfig();
                int number = selectedBean.getNumber();
                giftBinding.numberInput.setText(String.valueOf(number));
                giftBinding.awardText.setText(String.format(Locale.ENGLISH, "+%d", selectedBean.getAwardBeans()));
                break;
            case "wish_event_refresh":
                refreshAll();
                break;
        }
    }
}
