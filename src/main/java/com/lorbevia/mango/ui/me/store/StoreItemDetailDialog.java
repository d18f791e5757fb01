/*
 * Shows a bottom sheet with one store item's details and lets the user pick a price and buy it, or
 * go to the VIP screens for a VIP item. onCreate reads the arguments, and onCreateDialog builds
 * the dialog and binds the views. bindItem fills the views and, for non-VIP items, loads the
 * prices into priceAdapter, whose data later decides what is bought. A confirmed purchase goes
 * through ShopViewModel according to item type. handlePurchaseResult then closes the dialog, shows
 * an owned prompt or a recharge prompt, calls the listener, or shows a toast. Which price is
 * chosen is held in each Price's selected flag.
 */
package com.lorbevia.mango.ui.me.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.event.CheckedEvent;
import com.lorbevia.mango.event.MyOutfitRefreshEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.me.outfit.MyOutfitActivity;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.vm.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class StoreItemDetailDialog extends BaseDialog {
  private Unbinder unbinder;
  /**
   * Captured in onCreate and reused to build the dialog, load images and start activities.
   */
  private Context context;

  private StoreItem item;
  private boolean mine;
  /**
   * Item category: 0 vehicle, 1 headwear, 2 bubble and 3 special ID, matching StoreFragment's tab
   * order. Any other value makes no purchase call.
   */
  private int itemType;
  private StoreItemPriceAdapter priceAdapter;
  private ShopViewModel viewModel;
  private StoreItemDetailListener listener;
  /**
   * When true, choosing to see the owned item posts a refresh event instead of opening
   * MyOutfitActivity.
   */
  private boolean fromStoreFragment;

  @BindView(R.id.item_icon_image)
  AppCompatImageView mIconIv;

  @BindView(R.id.detail_name_text)
  AppCompatTextView mNameTv;

  @BindView(R.id.fl_price)
  FrameLayout mPriceFl;

  @BindView(R.id.rv_price)
  RecyclerView mPriceRv;

  @BindView(R.id.item_desc_text)
  AppCompatTextView mDescTv;

  @BindView(R.id.tv_special_id)
  AppCompatTextView mSpecialIdTv;

  @BindView(R.id.action_text)
  AppCompatTextView mActionTv;

  /**
   * VIP items never get prices loaded, and their action opens a VIP screen instead of a purchase.
   */
  private boolean vipItem;

  /**
   * Leaves store_fragment_type unset, so fromStoreFragment reads false.
   */
  public static StoreItemDetailDialog newInstance(StoreItem item, boolean mine, int itemType) {
    Bundle args = new Bundle();
    args.putParcelable("store_item", item);
    args.putBoolean("mine", mine);
    args.putInt("item_type", itemType);

    StoreItemDetailDialog fragment = new StoreItemDetailDialog();
    fragment.setArguments(args);
    return fragment;
  }
  public static StoreItemDetailDialog newInstance(StoreItem item, boolean mine, int itemType, boolean fromStoreFragment) {
    Bundle args = new Bundle();
    args.putParcelable("store_item", item);
    args.putBoolean("mine", mine);
    args.putInt("item_type", itemType);
    args.putBoolean("store_fragment_type", fromStoreFragment);

    StoreItemDetailDialog fragment = new StoreItemDetailDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before onCreateDialog, which needs the context, item and priceAdapter set here.
    initArguments();
  }

  private void initArguments() {
    context = getContext();
    Bundle args = getArguments();
    if (null != args) {
      mine = args.getBoolean("mine");
      itemType = args.getInt("item_type");
      fromStoreFragment = args.getBoolean("store_fragment_type");
      item = args.getParcelable("store_item");
      // The price list may be null when the item has only a single price. Clearing the
      // flags carried in the parcel leaves the default selection to refreshPrices.
      if (null != item.getPrices()) {
        for (Price price : item.getPrices()) {
          price.setSelected(false);
        }
      }
      vipItem = item.getCodeForVip() > 0;
    }
    priceAdapter = new StoreItemPriceAdapter();
    priceAdapter.setOnItemClickListener(this::onPriceSelected);
    // Scoped to this dialog, so the ViewModel lasts as long as the dialog fragment does.
    viewModel = new ViewModelProvider(this).get(ShopViewModel.class);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View contentView =
        View.inflate(getActivity(), R.layout.dialog_store_item_detail, null);
    // Binding must come before initPriceList and bindItem, which use the bound views.
    unbinder = ButterKnife.bind(this, contentView);

    Dialog dialog = new Dialog(context, R.style.BottomDialogTheme);
    dialog.setContentView(contentView);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height, pinned to
    // the bottom.
    window.setLayout(-1, -2);
    window.setGravity(Gravity.BOTTOM);

    initPriceList();
    bindItem();
    return dialog;
  }

  private void initPriceList() {
    int itemSpace = DensityUtils.dp(8);
    int colorId = getResources().getColor(R.color.background);
    mPriceRv.addItemDecoration(new LinearItemDecoration(context, 1, itemSpace, colorId));
    mPriceRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    // Attaching the adapter here means the later setNewData call shows up in this list.
    priceAdapter.bindToRecyclerView(mPriceRv);
  }

  /**
   * Single choice: with three prices and a tap on position 1, the flags become false, true, false.
   * With one price nothing changes, because collectPrices already marked it selected.
   */
  private void onPriceSelected(BaseQuickAdapter adapter, View view, int position) {
    List<Price> prices = priceAdapter.getData();
    int size = prices.size();
    if (size > 1) {
      for (int index = 0; index < size; index++) {
        prices.get(index).setSelected(index == position);
      }
      priceAdapter.notifyDataSetChanged();
    }
  }

  private void bindItem() {
    if (itemType == 3) {
      mNameTv.setText(String.format(getString(R.string.special_id_name), item.getName()));
    } else {
      mNameTv.setText(item.getName());
    }
    mDescTv.setText(item.getDesc());
    new ImageLoader.Builder(context)
        .build()
        .load(item.getIcon(), mIconIv);

    // VIP items skip refreshPrices, so priceAdapter stays empty and showBuyConfirm is never
    // reached for them.
    if (vipItem) {
      mActionTv.setSelected(true);
      mActionTv.setText(
          String.format(getString(R.string.vip_to_open), VipHelper.getVipLabel(item.getVipLevel())));
    } else {
      mActionTv.setSelected(false);
      mActionTv.setText(R.string.buy);
      refreshPrices();
    }
  }

  /**
   * An empty result hides the price area. With several prices the first is preselected, since
   * initArguments cleared every flag. A lone price was already selected by collectPrices.
   */
  private void refreshPrices() {
    List<Price> prices = collectPrices();
    if (prices.isEmpty()) {
      mPriceFl.setVisibility(View.GONE);
    } else {
      mPriceFl.setVisibility(View.VISIBLE);
      if (prices.size() > 1) {
        prices.get(0).setSelected(true);
      }
      priceAdapter.setNewData(prices);
    }
  }

  /**
   * Prefers the full price list and falls back to the single price only when the list is null or
   * empty. The result is empty when both are missing. The list is new, but it holds the item's own
   * Price objects, so flags set on them are seen through the item too.
   */
  private List<Price> collectPrices() {
    List<Price> list = new ArrayList<>();
    List<Price> priceList = item.getPrices();
    Price selectedPrice = item.getPrice();
    if (null != priceList && !priceList.isEmpty()) {
      list.addAll(priceList);
    } else if (null != selectedPrice) {
      selectedPrice.setSelected(true);
      list.add(selectedPrice);
    }
    return list;
  }

  @OnClick({
      R.id.action_text,
      R.id.close_image
  })
  void onActionClick(View view) {
    switch (view.getId()) {
      case R.id.action_text:
        // The VIP screen depends on whether SVIP is enabled; only the SVIP screen receives the
        // item's VIP level.
        if (vipItem) {
          dismissAllowingStateLoss();
          Intent intent = VipHelper.isSvipEnabled() ?
              VipActivity.createIntentForLevel(context, item.getVipLevel())
              :
              VipOldActivity.createIntent(context);
          startActivity(intent);
        } else {
          showBuyConfirm();
        }
        break;
      // The close icon does not dismiss this dialog; it opens StoreAlertDialog on top of it.
      case R.id.close_image:
        showStoreAlert();
        break;
      default:
        break;
    }
  }

  /*购买确认弹窗*/
  private void showBuyConfirm() {
    // Reads prices from the adapter, not the item, so it sees the flags changed by
    // onPriceSelected.
    List<Price> prices = priceAdapter.getData();
    if (null == prices || prices.isEmpty()) {
      return;
    }
    final Price selectedPrice;
    // With several prices the first flagged one is used, and if none is flagged no dialog is
    // shown. A single price is used even when its flag is off.
    if (prices.size() > 1) {
      Price temp = null;
      for (Price price : prices) {
        if (price.selected()) {
          temp = price;
          break;
        }
      }
      selectedPrice = temp;
    } else {
      selectedPrice = prices.get(0);
    }
    if (null == selectedPrice) {
      return;
    }

    String itemName = item.getName();
    if (itemType == 3) {
      itemName = String.format(getString(R.string.special_id_name), item.getName());
    }
    int amount = selectedPrice.getJewel();
    int daysOrTimes = selectedPrice.getDays();
    // The format arguments are the jewel amount, the name and the day count, for example 100, the
    // name and 7 for a seven-day price.
    String message = getString(R.string.buy_confirm, amount, itemName, daysOrTimes);
    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
    confirmDialog.setMessage(message);
    // Captures the chosen Price now, so taps on the price list after this point do not change what
    // this confirmation buys.
    confirmDialog.setOkListener(v -> onConfirmBuy(confirmDialog, selectedPrice, v));
    confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
    confirmDialog.show(getChildFragmentManager(), "confirmDialog");
  }

  private void onConfirmBuy(ConfirmDialog dialog, Price price, View v) {
    dialog.dismissAllowingStateLoss();
    observeBuy(price);
  }

  /*已拥有弹窗*/
  private void showOwnedConfirm() {
    // Ok leads to the outfit screen or to the refresh event, and cancel closes both dialogs.
    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
    confirmDialog.setMessage(getString(R.string.already_had));
    confirmDialog.setCancelListener(v -> onCancelClick(confirmDialog, v));
    confirmDialog.setOkListener(v -> onOutfitClick(confirmDialog, v));
    confirmDialog.show(getChildFragmentManager(), "confirmDialog");
  }

  private void onCancelClick(ConfirmDialog dialog, View v) {
    dialog.dismissAllowingStateLoss();
    // Also closes this detail dialog, not only the confirm dialog.
    dismissAllowingStateLoss();
  }

  private void onOutfitClick(ConfirmDialog dialog, View v) {
    dialog.dismissAllowingStateLoss();
    dismissAllowingStateLoss();
    if (fromStoreFragment) {
      EventBus.getDefault().post(new MyOutfitRefreshEvent(true, itemType));
    } else {
      startActivity(MyOutfitActivity.createIntentWithType(context, itemType));
    }
  }

  /**
   * Each type has its own purchase call, all taking the price's code and multiple. The LiveData
   * returned is observed with this dialog as owner, so callbacks stop once the dialog is
   * destroyed.
   */
  private void observeBuy(Price price) {
    if (itemType == 0) {
      viewModel.purchaseCar(price.getCode(), price.getMultiple())
          .observe(this, this::handlePurchaseResult);
    } else if (itemType == 1) {
      viewModel.purchaseHeadwear(price.getCode(), price.getMultiple())
          .observe(this, this::handlePurchaseResult);
    } else if (itemType == 2) {
      viewModel.purchaseBubble(price.getCode(), price.getMultiple())
          .observe(this, this::handlePurchaseResult);
    } else if (itemType == 3) {
      viewModel.purchaseSpecialId(price.getCode(), price.getMultiple())
          .observe(this, this::handlePurchaseResult);
    }
  }

  private void handlePurchaseResult(ApiResult result) {
    switch (result.getCode()) {
      // For mine the dialog closes and a CheckedEvent is posted. Otherwise the owned prompt
      // appears and the listener is asked to refresh.
      case S_OK:
        if (mine) {
          dismissAllowingStateLoss();
          EventBus.getDefault().post(new CheckedEvent(true));
        } else {
          showOwnedConfirm();
          if (null != listener) {
            listener.onRefresh();
          }
        }
        break;
      case F_BALANCE:
        showRecharge();
        break;
      // With no listener set, a duplicate result leaves the dialog open and shows nothing.
      case F_DUPLICATE:
        if (null != listener) {
          dismissAllowingStateLoss();
          listener.onDuplicate(result.getMessage());
        }
        break;
      // Any other code shows the server's message as a short toast.
      default:
        ToastUtils.showShort(context, result.getMessage());
        break;
    }
  }

  /*钻石不足*/
  private void showRecharge() {
    // While RoomStateManager reports playVisible, the recharge is requested through an event.
    // Otherwise a RechargeDialog is shown as a child of this dialog.
    if (RoomStateManager.getInstance().playVisible()) {
      EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
    } else {
      RechargeDialog.Factory.createDefault().show(getChildFragmentManager(), "RechargeDialog");
    }
  }

  private void showStoreAlert() {
    StoreAlertDialog.newInstance().show(getChildFragmentManager(), "storeAlertDialog");
  }

  public void setListener(StoreItemDetailListener listener) {
    this.listener = listener;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (null != unbinder) {
      unbinder.unbind();
    }
  }

  /**
   * Implemented by the host; neither callback fires when no listener has been set.
   */
  public interface StoreItemDetailListener {
    void onRefresh();

    void onDuplicate(String message);
  }
}
