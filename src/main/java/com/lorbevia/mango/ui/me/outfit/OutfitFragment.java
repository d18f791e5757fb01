/*
 * Shows the user's owned items of one kind, chosen by outfitType (0 car, 1 headwear, 2 bubble, 3
 * special ID), and lets the user toggle, renew or preview them. initView reads the type and
 * creates both adapters and the ShopViewModel, and initViews uses them, so initView must run
 * first. initViews attaches only one of the two adapters and wires the dialogs. lazyLoad,
 * pull-to-refresh, the retry views and a checked CheckedEvent all call fetchItems, which routes
 * the result to onItemsLoaded or onSpecialItemsLoaded. Toggling goes through changeItemUse to
 * handleUseResult, which refetches on success so the list shows the new use state.
 */
package com.lorbevia.mango.ui.me.outfit;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.data.model.StoreItemData;
import com.lorbevia.mango.databinding.FragmentOutfitBinding;
import com.lorbevia.mango.event.CheckedEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.me.store.CarPreviewDialog;
import com.lorbevia.mango.ui.me.store.HeadwearPreviewDialog;
import com.lorbevia.mango.ui.me.store.StoreItemDetailDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.EnableDialog;
import com.lorbevia.mango.ui.widget.GridItemDecoration;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.ShopViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 装备Tab
 */
public class OutfitFragment extends LazyFragment {

    /**
     * Argument key written by newInstance and read back in initView.
     */
    private static final String KEY_OUTFIT_TYPE = "outfit_type";

    /**
     * Non-null only from initViews until onDestroyView; fetchItems and both load handlers
     * dereference it.
     */
    private FragmentOutfitBinding binding;
    private OutfitAdapter adapter;
    private OutfitSpecialIdAdapter specialIdAdapter;
    private ShopViewModel viewModel;
    private EmptyView emptyView;
    private NetErrorView netErrorView;
    /**
     * Cached in initView and used to build the empty and error views and to show toasts.
     */
    private Context context;

    // 0 座驾，1 头饰，2 气泡，3 靓号
    private int outfitType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_outfit;
    }

    /**
     * The type is kept in the fragment arguments rather than a field, so it is read again whenever
     * initView runs. Only 0 to 3 are handled; any other value matches no branch in fetchItems or
     * changeItemUse.
     */
    public static OutfitFragment newInstance(int outfitType) {
        Bundle args = new Bundle();
        args.putInt(KEY_OUTFIT_TYPE, outfitType);
        OutfitFragment fragment = new OutfitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        context = getContext();
        Bundle arguments = getArguments();
        // Without arguments, outfitType keeps its default of 0 and the tab behaves as the car tab.
        if (arguments != null) {
            outfitType = arguments.getInt(KEY_OUTFIT_TYPE);
        }
        // Edit mode is on only for cars and headwear. The special-ID adapter uses it to show or
        // hide its frame image.
        boolean edit_mode = (outfitType == 0 || outfitType == 1);
        adapter = new OutfitAdapter(edit_mode);
        specialIdAdapter = new OutfitSpecialIdAdapter(edit_mode);
        // Scoped to this fragment, so each tab instance gets its own ShopViewModel.
        viewModel = new ViewModelProvider(this).get(ShopViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentOutfitBinding.bind(view);
        binding.refreshLayout.setOnRefreshListener(this::fetchItems);
        binding.recyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dpToPx(1), 2));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only one adapter is attached. The other still receives listeners below but never
        // displays rows.
        if (outfitType == 3) {
            binding.recyclerView.setAdapter(specialIdAdapter);
        } else {
            binding.recyclerView.setAdapter(adapter);
        }
        // Child clicks in OutfitAdapter open a preview. For bubbles (type 2), showPreview matches
        // no branch and nothing opens.
        adapter.setOnItemChildClickListener(this::onChildClick);
        adapter.setActionListener(new OutfitAdapter.OutfitActionListener() {
            @Override
            public void onBuy(StoreItem storeItem) {
                showEventTipsDialog(storeItem);
            }

            @Override
            public void onUse(StoreItem storeItem) {
                // Passes the inverse of the current state: an item in use is turned off, and one
                // not in use is turned on.
                changeItemUse(storeItem, !storeItem.use());
            }

            @Override
            public void onRenew(StoreItem storeItem) {
                showRenewDialog(storeItem);
            }
        });
        specialIdAdapter.setListener(new OutfitSpecialIdAdapter.OnItemActionListener() {
            @Override
            public void onShowTips(StoreItem storeItem) {
                showEventTipsDialog(storeItem);
            }

            @Override
            public void onToggleUse(StoreItem storeItem) {
                changeItemUse(storeItem, !storeItem.use());
            }

            @Override
            public void onRenew(StoreItem storeItem) {
                showRenewDialog(storeItem);
            }
        });

        // Both views are created once and reused by the load handlers as the adapter's empty view.
        // configureLayout makes them fill the list and centre their content.
        netErrorView = new NetErrorView(context);
        configureLayout(netErrorView);
        netErrorView.setOnRefreshListener(this::onNetErrorRetry);
        emptyView = new EmptyView(context);
        configureLayout(emptyView);
        emptyView.setOnRefreshListener(this::onEmptyRetry);
    }

    /**
     * Delivered on the main thread in posting order. Only checked events cause a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRenewEvent(CheckedEvent event) {
        if (event.isChecked()) {
            fetchItems();
        }
    }

    @Override
    protected void lazyLoad() {
        fetchItems();
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        StoreItem storeItem = ((StoreItem) adapter.getItem(position));
        showPreview(storeItem);
    }

    /**
     * Only cars and headwear have preview dialogs.
     */
    private void showPreview(StoreItem storeItem) {
        if (outfitType == 0) {
            showCarPreview(storeItem);
        } else if (outfitType == 1) {
            showHeadwearPreview(storeItem);
        }
    }

    private void showEnableDialog() {
        EnableDialog.newInstance(getString(R.string.me_item_enable_tips))
                .show(getChildFragmentManager(), "outfit_enable_dialog");
    }

    private void showHeadwearPreview(StoreItem storeItem) {
        HeadwearPreviewDialog.newInstance(storeItem)
                .show(getChildFragmentManager(), "headwearPreviewDialog");
    }

    private void showCarPreview(StoreItem storeItem) {
        CarPreviewDialog.newInstance(storeItem)
                .show(getChildFragmentManager(), "carPreviewDialog");
    }

    private void showItemDetail(StoreItem storeItem) {
        StoreItemDetailDialog.newInstance(storeItem, true, outfitType)
                .show(getChildFragmentManager(), "itemDetailDialog");
    }

    /**
     * The loading indicator shown here is dismissed in handleUseResult on success, or replaced by
     * the error message on failure. The call uses the code of the item's price, and the observer
     * is bound to the fragment's lifecycle.
     */
    private void changeItemUse(StoreItem storeItem, boolean use) {
        // 展示Loading
        showDefaultLoading();
        Price price = storeItem.getPrice();
        if (outfitType == 3) {
            viewModel.useSpecialId(price.getCode(), use)
                    .observe(this, r -> onSpecialIdUseResult(use, r));
        } else if (outfitType == 0) {
            viewModel.useCar(price.getCode(), use).observe(this, r -> onCarUseResult(use, r));
        } else if (outfitType == 1) {
            viewModel.useHeadwear(price.getCode(), use).observe(this, r -> onHeadwearUseResult(use, r));
        } else if (outfitType == 2) {
            viewModel.useBubble(price.getCode(), use).observe(this, r -> onBubbleUseResult(use, r));
        }
    }

    /**
     * All four result handlers only forward to handleUseResult.
     */
    private void onSpecialIdUseResult(boolean use, ApiResult apiResult) {
        handleUseResult(apiResult, use);
    }

    private void onBubbleUseResult(boolean use, ApiResult apiResult) {
        handleUseResult(apiResult, use);
    }

    private void onCarUseResult(boolean use, ApiResult apiResult) {
        handleUseResult(apiResult, use);
    }

    private void onHeadwearUseResult(boolean use, ApiResult apiResult) {
        handleUseResult(apiResult, use);
    }

    /**
     * Informational dialog with no cancel button, so both listeners only dismiss it. Bubbles and
     * special IDs share the bubble text; any other type leaves the message empty.
     */
    private void showEventTipsDialog(StoreItem storeItem) {
        ConfirmDialog dialog = new ConfirmDialog();
        String eventTips = "";
        switch (outfitType) {
            case 0:
                eventTips = getString(R.string.outfit_event_car_tips);
                break;
            case 1:
                eventTips = getString(R.string.outfit_event_headwear_tips);
                break;
            case 2:
            case 3:
                eventTips = getString(R.string.outfit_event_bubble_tips);
                break;
        }
        dialog.setMessage(eventTips);
        dialog.setShowCancel(false);
        dialog.setOkText(getString(R.string.confirm));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "event_tips_dialog");
    }

    /**
     * Types 2 and 3 share the bubble text. Confirming goes to onRenewConfirmed, which opens the
     * item detail dialog.
     */
    private void showRenewDialog(StoreItem storeItem) {
        ConfirmDialog dialog = new ConfirmDialog();
        String renewTips = "";
        switch (outfitType) {
            case 0:
                renewTips = getString(R.string.car_renew_tips);
                break;
            case 1:
                renewTips = getString(R.string.headwear_renew_tips);
                break;
            case 2:
            case 3:
                renewTips = getString(R.string.bubble_renew_tips);
                break;
        }
        dialog.setMessage(renewTips);
        dialog.setOkText(getString(R.string.gift_box_renew));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> onRenewConfirmed(dialog, storeItem, v));
        dialog.show(getChildFragmentManager(), "renew_tips_dialog");
    }

    /**
     * Closes the renew dialog before opening the detail dialog, so only one dialog is shown at a
     * time.
     */
    private void onRenewConfirmed(ConfirmDialog dialog, StoreItem storeItem, View v) {
        dialog.dismissAllowingStateLoss();
        showItemDetail(storeItem);
    }

    /**
     * Starts the refresh spinner. Both load handlers stop it whatever the result.
     */
    private void fetchItems() {
        binding.refreshLayout.setRefreshing(true);
        if (outfitType == 3) {
            viewModel.getMySpecialIds().observe(this, this::onSpecialItemsLoaded);
        } else if (outfitType == 0) {
            viewModel.getMyCars().observe(this, this::onItemsLoaded);
        } else if (outfitType == 1) {
            viewModel.getMyHeadwears().observe(this, this::onItemsLoaded);
        } else if (outfitType == 2) {
            viewModel.getMyBubbles().observe(this, this::onItemsLoaded);
        }
    }

    /**
     * Success with items replaces the list. Success with a null or empty list shows the empty
     * view. On failure, the error view appears only when nothing is shown yet. For example, if the
     * list holds 3 items and a refresh fails, those 3 stay visible and only a toast shows the
     * message.
     */
    private void onItemsLoaded(ApiResult<StoreItemData> result) {
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<StoreItem> storeItems = result.getData().getStoreItems();
            if (storeItems != null && !storeItems.isEmpty()) {
                adapter.setNewData(storeItems);
            } else {
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            }
        } else {
            if (adapter.getData().isEmpty()) {
                adapter.setEmptyView(netErrorView);
                adapter.setNewData(null);
            } else {
                ToastUtils.showShort(context, result.getMessage());
            }
        }
    }

    /**
     * Same three outcomes as onItemsLoaded, applied to the special-ID adapter.
     */
    private void onSpecialItemsLoaded(ApiResult<StoreItemData> result) {
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<StoreItem> storeItems = result.getData().getStoreItems();
            if (storeItems != null && !storeItems.isEmpty()) {
                specialIdAdapter.setNewData(storeItems);
            } else {
                specialIdAdapter.setEmptyView(emptyView);
                specialIdAdapter.setNewData(null);
            }
        } else {
            if (specialIdAdapter.getData().isEmpty()) {
                specialIdAdapter.setEmptyView(netErrorView);
                specialIdAdapter.setNewData(null);
            } else {
                ToastUtils.showShort(context, result.getMessage());
            }
        }
    }

    /**
     * The enable dialog appears only when an item is turned on, not off. Any success triggers a
     * reload so the list shows the server's new use state.
     */
    private void handleUseResult(ApiResult apiResult, boolean use) {
        if (apiResult.isSuccess()) {
            dismissLoading();
            // 点亮，弹窗提示
            if (use) {
                showEnableDialog();
            }
            fetchItems();
        } else {
            showLoadingThenDismissMessage(apiResult.getMessage(), false);
        }
    }

    /**
     * The error view and the empty view retry the same way.
     */
    private void onNetErrorRetry(View view) {
        binding.refreshLayout.setRefreshing(true);
        fetchItems();
    }

    private void onEmptyRetry(View view) {
        binding.refreshLayout.setRefreshing(true);
        fetchItems();
    }

    /**
     * Full-size layout params with centred gravity keep the placeholder content in the middle of
     * the list area.
     */
    private void configureLayout(LinearLayoutCompat layout) {
        layout.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here balances the registration in initView. Clearing binding stops the
        // fragment holding the destroyed view.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        binding = null;
    }
}
