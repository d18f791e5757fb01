/*
 * Shows a viewer a bottom sheet with an anchor's wish list, plus a second panel with a paged list
 * of wish records, and lets the viewer send a gift toward a wish. onCreate registers for EventBus
 * and sets up the anchor, view model and adapters before onCreateView inflates both panels.
 * onViewCreated then loads the wish list. The tab field decides which panel refreshAll reloads,
 * while page, offset and pageSize drive record paging. Sending either confirms a diamond purchase
 * directly or first runs a server check, and both confirm paths end by posting a GiftPreviewEvent.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.DialogWishListFanBinding;
import com.lorbevia.mango.databinding.ViewstubWishListFanBinding;
import com.lorbevia.mango.databinding.ViewstubWishListRecordBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.GiftPreviewEvent;
import com.lorbevia.mango.event.WishEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.WishListFanAdapter;
import com.lorbevia.mango.ui.live.adapter.WishRecordFanAdapter;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.WishListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WishListFanDialog extends BaseDialog {

    /**
     * Records requested per page; refreshAll resets it to 30, and offset is derived from it.
     */
    private int pageSize = 30;
    /**
     * Zero-based records page; loadNextPage increments it and a failed append decrements it again,
     * so a retry recomputes the same offset.
     */
    private int page;
    /**
     * Record start index sent to fetchWishRecord, set as page * pageSize before each records
     * request, e.g. page 2 gives 60.
     */
    private int offset;
    /**
     * Stays 0 when the arguments carry no anchor.
     */
    private long anchorUid;
    /**
     * The host activity, captured in initData; onCreateView inflates with it, so onCreate must run
     * first.
     */
    private Context context;
    private Anchor anchor;
    private WishListViewModel viewModel;
    private DialogWishListFanBinding binding;
    private ViewstubWishListFanBinding fanViewStubBinding;
    private ViewstubWishListRecordBinding recordBinding;
    /**
     * 0 while the wish list panel shows, 1 while the records panel shows; refreshAll reloads only
     * the current one.
     */
    private int tab = 0;

    private WishListFanAdapter fanAdapter;
    private WishRecordFanAdapter recordAdapter;
    /**
     * These views are installed only on the records adapter, as its empty and network-error
     * states, and their refresh buttons call refreshAll.
     */
    private EmptyView emptyView;
    private NetErrorView netErrorView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is available here because the dialog exists before this callback; the window
        // gets no dimming, full width, content height and bottom gravity so it sits as a bottom
        // sheet.
        Window window = getDialog().getWindow();
        window.setDimAmount(0f);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogFragment);
        // Lets onWishEvent receive WishEvent posts; onDestroyView removes the subscription.
        EventBus.getDefault().register(this);
        // initData must come before onCreateView because it sets context and creates the adapters
        // that initViews binds.
        initData();
    }

    @Override
    @Nullable
    public View onCreateView( @NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates from the activity context captured in initData rather than the passed inflater.
        binding = DialogWishListFanBinding.inflate(LayoutInflater.from(context), null, false);
        // Both stubs are inflated up front: stubEmpty becomes the wish-list panel and stubError
        // the records panel, so both bindings exist before initViews wires them.
        fanViewStubBinding = ViewstubWishListFanBinding.bind(binding.stubEmpty.inflate());
        recordBinding = ViewstubWishListRecordBinding.bind(binding.stubError.inflate());

        // After inflate, a ViewStub forwards setVisibility to the inflated view, so these lines
        // toggle the panels; the wish list starts visible.
        binding.stubEmpty.setVisibility(View.VISIBLE);
        binding.stubError.setVisibility(View.GONE);
        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs once the view exists, because the result handler touches
        // binding.refreshLayout.
        loadInitialWishList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWishEvent(WishEvent event) {
        if (event.getName().equals("wish_event_refresh")) {
            refreshAll();
        }
    }

    private void loadInitialWishList() {
        loadWishList(true);
    }

    /**
     * Load-more callback of the records adapter: going from page 0 to 1 sets offset to 30 with the
     * default page size, and the result is appended.
     */
    private void loadNextPage() {
        page++;
        offset = page * pageSize;
        loadRecords(false);
    }

    /**
     * Restarts paging at zero and reloads the visible panel with refresh true, so its adapter data
     * is replaced rather than appended.
     */
    private void refreshAll() {
        pageSize = 30;
        page = 0;
        offset = 0;
        if (tab == 0) {
            loadWishList(true);
        } else if (tab == 1) {
            loadRecords(true);
        }
    }

    private void initData() {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The anchor arrives as a Parcelable under "wish_anchor"; its user base supplies the
            // uid used by both fetch requests.
            anchor = bundle.getParcelable("wish_anchor");
            if (anchor != null) {
                anchorUid = anchor.getUserBase().getUid();
            }
        }

        viewModel = new ViewModelProvider(this).get(WishListViewModel.class);
        // Any new wish id emitted by the view model, observed for this fragment's lifecycle,
        // reloads the current panel.
        viewModel.getWishId().observe(this, id -> refreshAll());

        fanAdapter = new WishListFanAdapter();
        recordAdapter = new WishRecordFanAdapter();
    }

    private void initViews() {
        // The anchor's name is placed before the localized title text, since "%s" is prepended to
        // the resource string.
        fanViewStubBinding.titleText.setText(String.format("%s" + getString(R.string.wish_list_and), anchor.getUserBase().getName()));

        emptyView = new EmptyView(context);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setOnRefreshListener(v -> refreshAll());

        netErrorView = new NetErrorView(context);
        netErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        netErrorView.setGravity(Gravity.CENTER);
        netErrorView.setOnRefreshListener(v -> refreshAll());

        recordBinding.recordList.setLayoutManager(new LinearLayoutManager(context));
        // The records adapter owns the RecyclerView, and its load-more listener calls loadNextPage
        // when the list end is reached.
        recordAdapter.bindToRecyclerView(recordBinding.recordList);
        recordAdapter.setOnLoadMoreListener(this::loadNextPage, recordBinding.recordList);

        fanViewStubBinding.itemList.setLayoutManager(new LinearLayoutManager(context));
        fanAdapter.bindToRecyclerView(fanViewStubBinding.itemList);

        // Pull-to-refresh reloads whichever panel tab selects.
        binding.refreshLayout.setOnRefreshListener(this::refreshAll);
        // Child taps in a wish row pick the send path: origin 2 asks to confirm a diamond purchase
        // directly, and any other origin first runs the server check in requestSendWish.
        fanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Wish wish = (Wish) adapter.getData().get(position);
            if (wish.getOrigin() == 2) {
                confirmSendGiftByDiamond(wish);
            } else {
                requestSendWish(wish);
            }
        });

        // Switches to the records panel; records are fetched only while the adapter is empty, with
        // the spinner shown before the request.
        fanViewStubBinding.recordButton.setOnClickListener(v -> {
            tab = 1;
            binding.image.setVisibility(View.GONE);
            binding.stubEmpty.setVisibility(View.GONE);
            binding.stubError.setVisibility(View.VISIBLE);

            if (recordAdapter.getData().isEmpty()) {
                binding.refreshLayout.setRefreshing(true);
                refreshAll();
            }
        });
        // Returns to the wish list panel without reloading it.
        recordBinding.backButton.setOnClickListener(v -> {
            tab = 0;
            binding.image.setVisibility(View.VISIBLE);
            binding.stubEmpty.setVisibility(View.VISIBLE);
            binding.stubError.setVisibility(View.GONE);
        });
        fanViewStubBinding.ruleButton.setOnClickListener(
                (View v) -> {
                    // The rule page URL starts from the configurable H5 base; user parameters are
                    // then appended, and isHost is concatenated as false, giving "&isHost=false".
                    String ruleUrl = BaseUrlManager.getH5BaseUrl() + "/activity/pages/WishList/index.html?routeTo=rule&routeType=half&width=375&height=520";
                    ruleUrl = PageRouter.appendFullUserParams(ruleUrl) + "&isHost=" + false;
                    WebViewDialog webViewDialog = WebViewDialog.newInstance(ruleUrl, false);
                    webViewDialog.show(getChildFragmentManager(), "wish_list_user_rule_dialog");
                }
        );
    }

    /**
     * Result of the pre-send check: success offers sending from the bag, failure shows the server
     * message with an optional jump link.
     */
    private void onSendCheck(Wish wish,ApiResult<Map<String, String>> result) {
        if (result.isSuccess()) {
            confirmSendGiftFromBag(wish);
        } else {
            showSendErrorDialog(result);
        }
    }

    private void confirmSendGiftByDiamond(Wish wish) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        // The message is formatted with the gift price first, then the gift name.
        dialog.setMessage(String.format(getString(R.string.desc_wish_send_confirm), wish.getGiftPrice(), wish.getGiftName()));
        // Confirming sends nothing here; it builds a single non-bag Gift, posts a GiftPreviewEvent
        // for its subscriber, then closes.
        dialog.setOkListener(v -> {
            Gift gift = new Gift();
            gift.setGid(wish.getGid());
            gift.setIconUrl(wish.getGiftUrl());
            gift.setCount(1L);
            gift.setBag(false);
            EventBus.getDefault().post(new GiftPreviewEvent(gift));
            dialog.dismissAllowingStateLoss();
        });
        dialog.setCancelListener((View v) -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "wish_send_gift_by_diamond_confirm_dialog");
    }

    private void showSendErrorDialog(ApiResult<Map<String, String>> result) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(result.getMessage());
        dialog.setCancelListener((View v) -> dialog.dismissAllowingStateLoss());
        // OK only acts when the result data holds a non-empty jumpUrl; otherwise the dialog stays
        // open until cancelled.
        dialog.setOkListener(v -> openJumpUrl(result, dialog, v));
        dialog.show(getChildFragmentManager(), "send_prepare_dialog");
    }

    private void confirmSendGiftFromBag(Wish wish) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(String.format(getString(R.string.desc_wish_send_confirm_from_bag), wish.getGiftName()));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> {
            Gift gift = new Gift();
            gift.setGid(wish.getGid());
            gift.setIconUrl(wish.getGiftUrl());
            gift.setCount(1L);
            // Marks the one-count gift as coming from the bag, which sets this path apart from the
            // diamond one along with the message.
            gift.setBag(true);
            EventBus.getDefault().post(new GiftPreviewEvent(gift));
            dialog.dismissAllowingStateLoss();
        });
        dialog.show(getChildFragmentManager(), "wish_send_gift_from_bag_confirm_dialog");
    }

    /**
     * Missing data, or a null or empty jumpUrl, leaves the dialog open; a present one opens the
     * link through PageRouter and dismisses.
     */
    private void openJumpUrl(ApiResult<Map<String, String>> result, ConfirmDialog dialog, View v) {
        if (result.getData() != null) {
            String jumpUrl = result.getData().get("jumpUrl");
            if (!TextUtils.isEmpty(jumpUrl)) {
                PageRouter.openAgreementUrl(this, jumpUrl);
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    private void requestSendWish(Wish wish) {
        // Each tap starts a new observation of the check result, tied to this fragment's
        // lifecycle, and passes the tapped wish along.
        viewModel.sendWishGiftBefore(wish.getGid()).observe(this, result->onSendCheck(wish,result));
    }

    private void loadWishList(boolean refresh) {
        // fetchWish takes no paging values. refresh only decides whether the result replaces the
        // list or is appended to it.
        viewModel.fetchWish(anchorUid).observe(this, result->onWishListLoaded(refresh, result));
    }

    private void loadRecords(boolean refresh) {
        // Sends the current pageSize and offset fields, so callers set them first: refreshAll to
        // 0, loadNextPage to page * pageSize.
        viewModel.fetchWishRecord(pageSize, offset, anchorUid).observe(this, result->onRecordsLoaded(refresh, result));
    }

    private void showRecords(ApiResult<List<Wish>> result, boolean refresh) {
        // The spinner stops whatever the outcome.
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<Wish> wishList = result.getData();
            if (refresh) {
                // An empty first page clears the rows and shows emptyView; a non-empty one
                // disables load-more when fewer rows than a full page arrived.
                if (wishList.isEmpty()) {
                    recordAdapter.setNewData(null);
                    recordAdapter.setEmptyView(emptyView);
                } else {
                    recordAdapter.setNewData(wishList);
                    recordAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                // An empty later page ends paging; otherwise rows are appended and load-more is
                // re-armed.
                if (wishList.isEmpty()) {
                    recordAdapter.loadMoreEnd();
                } else {
                    recordAdapter.addData(wishList);
                    recordAdapter.loadMoreComplete();
                }
            }
        } else {
            if (refresh) {
                // A failed refresh keeps any rows already shown and shows netErrorView only when
                // there are none.
                if (recordAdapter.getData().isEmpty()) {
                    recordAdapter.setEmptyView(netErrorView);
                }
            } else {
                // Rolls back the page that loadNextPage advanced and lets the adapter offer a
                // retry.
                page--;
                recordAdapter.loadMoreFail();
            }
        }
    }

    private void showWishList(ApiResult<List<Wish>> result, boolean refresh) {
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<Wish> wishList = result.getData();
            List<LiveWish> wishListLive=new ArrayList<>();
            // Hand the loaded wishes to the view model as LiveWish items
            if (wishList!= null && !wishList.isEmpty()) {
                for (int i = 0; i < wishList.size(); i++) {
                    Wish item = wishList.get(i);
                    LiveWish wish = new LiveWish();
                    // Each LiveWish copies the gid, the target and completed counts, and the gift
                    // image as its icon.
                    wish.setGid(item.getGid());
                    wish.setWishNumber(item.getWishNumber());
                    wish.setCompleteNumber(item.getCompleteNumber());
                    wish.setIconUrl(item.getGiftUrl());
                    wishListLive.add(wish);
                }
                // setWishEvent is not called for a null or empty result.
                viewModel.setWishEvent(wishListLive);
            }
            if (refresh) {
                // A null list is treated like an empty one and clears the rows; no empty view is
                // set on this adapter.
                if (wishList==null||wishList.isEmpty()) {
                    fanAdapter.setNewData(null);
                } else {
                    fanAdapter.setNewData(wishList);
                   fanAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (wishList==null||wishList.isEmpty()) {
                    fanAdapter.loadMoreEnd();
                } else {
                    fanAdapter.addData(wishList);
                    fanAdapter.loadMoreComplete();
                }
            }
        } else {
            if (refresh) {
                // A failed refresh shows a toast only when rows are already on screen; with no
                // rows nothing is shown.
                if (!fanAdapter.getData().isEmpty()) {
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                // Rolls back the page on a failed append, as for records.
                page--;
                fanAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Adapts the observer callback's argument order to showRecords.
     */
    private void onRecordsLoaded(boolean refresh, ApiResult<List<Wish>> result) {
        showRecords(result, refresh);
    }
    private void onWishListLoaded(boolean refresh,ApiResult<List<Wish>> result) {
        showWishList(result,refresh);
    }

}
