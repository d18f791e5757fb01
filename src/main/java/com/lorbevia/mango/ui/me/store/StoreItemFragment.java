/*
 * Shows one store category as a two-column grid, reloads it on swipe, retry or dialog callbacks,
 * and can open an item's detail dialog when the view model publishes a matching agreement. The
 * factory methods store the mine flag, item type and store fragment type as arguments. initView
 * reads them, builds both adapters and gets the activity-scoped ShopViewModel. initViews then
 * binds the views and attaches the adapter for the type, so it relies on initView having run
 * first, and lazyLoad starts the first load. loadData observes the LiveData chosen by type and
 * mine flag, and handleStoreItems or handleSpecialIds fills the adapter or swaps in the empty or
 * error view.
 */
package com.lorbevia.mango.ui.me.store;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.StoreAgreement;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.data.model.StoreItemData;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.ShopViewModel;

import java.util.List;

public class StoreItemFragment extends LazyFragment {

    @BindView(R.id.rv_item)
    RecyclerView mItemRv;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout mRefreshSl;

    /**
     * Shown as the adapter's empty view when a load fails while the list is still empty; its retry
     * calls loadData.
     */
    private NetErrorView mNetErrorView;
    /**
     * Shown as the adapter's empty view when a successful load returns no items; its retry also
     * calls loadData.
     */
    private EmptyView mEmptyView;
    private Unbinder mUnbinder;
    private FragmentActivity mActivity;

    /**
     * Picks the getMy* sources in loadData and is passed on to the item adapter and the detail
     * dialog.
     */
    private boolean mMine;
    /**
     * Selects the data source in loadData and handleAgreement: 0 observes cars, 1 headwears, 2
     * bubbles and 3 special IDs, and any other value loads nothing.
     */
    private int mItemType;
    private StoreItemAdapter mStoreItemAdapter;
    private ShopViewModel mShopViewModel;
    /**
     * Read from the arguments and only forwarded to StoreItemDetailDialog.
     */
    private boolean mStoreFragmentType;
    /**
     * Attached to the list only when mItemType is 3; mStoreItemAdapter serves every other type.
     */
    private SpecialIdAdapter mSpecialIdAdapter;

    /**
     * Leaves store_fragment_type unset, so parseArguments reads false for it.
     */
    public static StoreItemFragment newInstance(boolean mine, int itemType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mine", mine);
        bundle.putInt("item_type", itemType);
        StoreItemFragment fragment = new StoreItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static StoreItemFragment newStoreInstance(boolean mine, int itemType, boolean storeFragmentType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mine", mine);
        bundle.putInt("item_type", itemType);
        bundle.putBoolean("store_fragment_type", storeFragmentType);
        StoreItemFragment fragment = new StoreItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_item;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        parseArguments();

        // Only types 0 and 1 get this flag, the same two types for which showPreview opens a
        // dialog.
        boolean isLabelVisible = mItemType == 0 || mItemType == 1;
        mStoreItemAdapter = new StoreItemAdapter(mMine, isLabelVisible);
        mStoreItemAdapter.setOnItemChildClickListener((adapter, view, position) -> onStoreItemChildClick(adapter, view, position));

        mSpecialIdAdapter = new SpecialIdAdapter();
        mSpecialIdAdapter.setOnItemChildClickListener((adapter, view, position) -> onSpecialIdChildClick(adapter, view, position));

        // Scoping to the activity gives every fragment of that activity the same ShopViewModel and
        // thus the same agreement and list data.
        mShopViewModel = new ViewModelProvider(mActivity).get(ShopViewModel.class);
        // Observed with this fragment as lifecycle owner, so the callback stops once the fragment
        // is destroyed.
        mShopViewModel.getAgreement().observe(this, agreement -> handleAgreement(agreement));
    }

    @Override
    protected void initViews(View view) {
        // Fills mItemRv and mRefreshSl through StoreItemFragment_ViewBinding; the lines below use
        // them, so binding must come first.
        mUnbinder = ButterKnife.bind(this, view);
        mRefreshSl.setOnRefreshListener(() -> loadData());
        mItemRv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Only one adapter is attached; handleSpecialIds writes to the special-ID adapter and
        // handleStoreItems to the other, matching this choice.
        if (mItemType == 3) {
            mItemRv.setAdapter(mSpecialIdAdapter);
        } else {
            mItemRv.setAdapter(mStoreItemAdapter);
        }
        // Both state views are created once here and reused as adapter empty views on every later
        // load.
        mNetErrorView = new NetErrorView(mActivity);
        setupStateView(mNetErrorView);
        mNetErrorView.setOnRefreshListener(refreshView -> onNetErrorRefresh(refreshView));
        mEmptyView = new EmptyView(mActivity);
        setupStateView(mEmptyView);
        mEmptyView.setOnRefreshListener(refreshView -> onEmptyRefresh(refreshView));
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a view that was never bound; the binding itself throws if unbind runs
        // twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 根据布局属性重置视图
     */
    private void setupStateView(LinearLayoutCompat view) {
        // Filling the parent lets the centered gravity place the state content in the middle of
        // the list area.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
    }

    private void showCarPreview(StoreItem item) {
        CarPreviewDialog fragment = CarPreviewDialog.newInstance(item);
        fragment.show(getChildFragmentManager(), "carPreviewDialog");
    }

    private void showHeadwearPreview(StoreItem item) {
        HeadwearPreviewDialog fragment = HeadwearPreviewDialog.newInstance(item);
        fragment.show(getChildFragmentManager(), "headwearPreviewDialog");
    }

    /**
     * A duplicate error from the dialog is shown in a single-button confirm dialog, while
     * onRefresh reloads the list directly.
     */
    private void showItemDetail(StoreItem item) {
        StoreItemDetailDialog fragment = StoreItemDetailDialog.newInstance(item, mMine, mItemType, mStoreFragmentType);
        fragment.setListener(new StoreItemDetailDialog.StoreItemDetailListener() {

            @Override
            public void onDuplicate(String errorMessage) {
                showConfirmDialog(errorMessage);
            }

            @Override
            public void onRefresh() {
                loadData();
            }
        });
        fragment.show(getChildFragmentManager(), "itemDetailDialog");
    }

    /**
     * Types 2 and 3 have no preview dialog, so for them this call does nothing.
     */
    private void showPreview(StoreItem item) {
        if (mItemType == 0) {
            showCarPreview(item);
        } else if (mItemType == 1) {
            showHeadwearPreview(item);
        }
    }

    private void showConfirmDialog(String errorMessage) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(errorMessage);
        // With cancel hidden, the confirm button is the only way through, and it dismisses the
        // dialog and reloads the list.
        dialog.setShowCancel(false);
        dialog.setOnConfirmClickListener(view -> onConfirmClick(dialog, view));
        dialog.show(getChildFragmentManager(), "confirmDialog");
    }

    /**
     * Always observes the full store list for the type, never the mine list, and passes each
     * result to openAgreementItem with the type constant. For example, an agreement of type 1
     * reaching a cars fragment fails the type check there, while a headwear fragment opens its
     * first item whose price code equals the agreement code.
     */
    private void handleAgreement(StoreAgreement agreement) {
        if (agreement == null) {
            return;
        }
        if (mItemType == 0) {
            mShopViewModel.getCars().observe(this, result -> onCarAgreementLoaded(agreement, result));
        } else if (mItemType == 1) {
            mShopViewModel.getHeadwears().observe(this, result -> onHeadwearAgreementLoaded(agreement, result));
        } else if (mItemType == 2) {
            mShopViewModel.getBubbles().observe(this, result -> onBubbleAgreementLoaded(agreement, result));
        } else if (mItemType == 3) {
            mShopViewModel.getSpecialIds().observe(this, result -> onSpecialIdAgreementLoaded(agreement, result));
        }
    }

    /**
     * Turns the spinner on here; handleStoreItems or handleSpecialIds turns it off when a result
     * arrives.
     */
    private void loadData() {
        mRefreshSl.setRefreshing(true);
        if (mItemType == 0) {
            if (mMine) {
                mShopViewModel.getMyCars().observe(this, result -> handleStoreItems(result));
            } else {
                mShopViewModel.getCars().observe(this, result -> handleStoreItems(result));
            }
        } else if (mItemType == 1) {
            if (mMine) {
                mShopViewModel.getMyHeadwears().observe(this, result -> handleStoreItems(result));
            } else {
                mShopViewModel.getHeadwears().observe(this, result -> handleStoreItems(result));
            }
        } else if (mItemType == 2) {
            if (mMine) {
                mShopViewModel.getMyBubbles().observe(this, result -> handleStoreItems(result));
            } else {
                mShopViewModel.getBubbles().observe(this, result -> handleStoreItems(result));
            }
        } else if (mItemType == 3) {
            if (mMine) {
                mShopViewModel.getMySpecialIds().observe(this, result -> handleSpecialIds(result));
            } else {
                mShopViewModel.getSpecialIds().observe(this, result -> handleSpecialIds(result));
            }
        }
    }

    /**
     * 打开第一个与协议商品代码匹配的商品详情弹窗
     */
    private void openAgreementItem(ApiResult<StoreItemData> result, int type, StoreAgreement agreement) {
        // Failures are dropped quietly here, unlike the list handlers, which show an error view or
        // a toast.
        if (!result.isSuccess()) {
            return;
        }
        if (type != agreement.getType()) {
            return;
        }
        StoreItemData data = result.getData();
        if (data == null) {
            return;
        }
        List<StoreItem> storeItems = data.getStoreItems();
        if (storeItems == null || storeItems.isEmpty()) {
            return;
        }
        for (StoreItem item : storeItems) {
            // Only the first item whose price code matches opens a dialog; later matches are
            // skipped by the return.
            if (item.getPrice().getCode() == agreement.getCode()) {
                showItemDetail(item);
                return;
            }
        }
    }

    /**
     * Cases: success with null data keeps the current list; success with no items shows the empty
     * view; failure with an empty list shows the network error view; failure with items on screen
     * keeps them and toasts the message.
     */
    private void handleStoreItems(ApiResult<StoreItemData> result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            StoreItemData data = result.getData();
            if (data == null) {
                return;
            }
            List<StoreItem> storeItems = data.getStoreItems();
            if (storeItems == null || storeItems.isEmpty()) {
                mStoreItemAdapter.setEmptyView(mEmptyView);
                // Passing null clears the list so the empty view set just above is displayed.
                mStoreItemAdapter.setNewData(null);
            } else {
                mStoreItemAdapter.setNewData(storeItems);
            }
        } else {
            // Checking the current data keeps already shown items visible after a failed refresh
            // instead of replacing them with the error view.
            if (mStoreItemAdapter.getData().isEmpty()) {
                mStoreItemAdapter.setEmptyView(mNetErrorView);
                mStoreItemAdapter.setNewData(null);
            } else {
                ToastUtils.showShort(mActivity, result.getMessage());
            }
        }
    }

    /**
     * Same cases as handleStoreItems, applied to the special-ID adapter used when mItemType is 3.
     */
    private void handleSpecialIds(ApiResult<StoreItemData> result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            StoreItemData data = result.getData();
            if (data == null) {
                return;
            }
            List<StoreItem> storeItems = data.getStoreItems();
            if (storeItems == null || storeItems.isEmpty()) {
                mSpecialIdAdapter.setEmptyView(mEmptyView);
                mSpecialIdAdapter.setNewData(null);
            } else {
                mSpecialIdAdapter.setNewData(storeItems);
            }
        } else {
            if (mSpecialIdAdapter.getData().isEmpty()) {
                mSpecialIdAdapter.setEmptyView(mNetErrorView);
                mSpecialIdAdapter.setNewData(null);
            } else {
                ToastUtils.showShort(mActivity, result.getMessage());
            }
        }
    }

    private void parseArguments() {
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default, so the fragment behaves as a non-mine
        // list of type 0.
        if (bundle != null) {
            mMine = bundle.getBoolean("mine", false);
            mItemType = bundle.getInt("item_type");
            mStoreFragmentType = bundle.getBoolean("store_fragment_type");
        }
    }

    /**
     * These wrappers fix the type constant that openAgreementItem compares with the agreement's
     * type.
     */
    private void onCarAgreementLoaded(StoreAgreement agreement, ApiResult result) {
        openAgreementItem(result, 0, agreement);
    }

    private void onHeadwearAgreementLoaded(StoreAgreement agreement, ApiResult result) {
        openAgreementItem(result, 1, agreement);
    }

    private void onBubbleAgreementLoaded(StoreAgreement agreement, ApiResult result) {
        openAgreementItem(result, 2, agreement);
    }

    private void onSpecialIdAgreementLoaded(StoreAgreement agreement, ApiResult result) {
        openAgreementItem(result, 3, agreement);
    }

    private void onStoreItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StoreItem item = mStoreItemAdapter.getItem(position);
        // The action button opens the preview and the action text opens the detail dialog; clicks
        // on other child views are ignored.
        switch (view.getId()) {
            case R.id.item_action_btn:
                showPreview(item);
                break;

            case R.id.item_action_text:
                showItemDetail(item);
                break;

            default:
                break;
        }
    }

    private void onSpecialIdChildClick(BaseQuickAdapter adapter, View view, int position) {
        StoreItem item = mSpecialIdAdapter.getItem(position);
        // The null check skips the click when no item exists at the position.
        if (view.getId() == R.id.image && item != null) {
            showItemDetail(item);
        }
    }

    private void onNetErrorRefresh(View view) {
        // The spinner is also turned on inside loadData, so this call only repeats it.
        mRefreshSl.setRefreshing(true);
        loadData();
    }

    private void onEmptyRefresh(View view) {
        mRefreshSl.setRefreshing(true);
        loadData();
    }

    /**
     * 关闭确认弹窗
     */
    private void onConfirmClick(ConfirmDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
        // 重新拉去数据
        loadData();
    }
}
