/*
 * Bottom-sheet dialog that shows one car with its price plans and lets the user buy it or, for a
 * VIP-type car, go to the VIP page. The car and an owned-list flag arrive through the arguments
 * set in newInstance. onCreate resets every plan's selection and builds the price adapter and view
 * model. onCreateDialog then binds the views, sets up the horizontal price list and fills it with
 * the first plan selected. Taps keep one plan selected, and the confirm step reads that flag back
 * from the car's own list to choose what to buy. The purchase result leads to a success prompt, a
 * recharge prompt or a toast.
 */
package com.lorbevia.mango.ui.me.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.analytics.Analytics;
import com.lorbevia.mango.analytics.Event;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.event.RenewEvent;
import com.lorbevia.mango.loader.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.outfit.MyOutfitActivity;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtil;
import com.lorbevia.mango.vm.ShopViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarDetailDialog extends BaseDialog {

    /**
     * Argument key for the parceled car; the owned-list flag uses the literal key mine.
     */
    public static final String CAR = "car";

    private Context mContext;
    private Unbinder mUnbinder;
    private StoreItem mCar;
    private ShopViewModel mShopViewModel;
    private CarPriceAdapter mAdapter;
    /**
     * Copied from the mine argument; it decides how a successful purchase closes the dialog.
     */
    private boolean mMine;
    /**
     * True when the car's VIP code is positive. Such a car is not bought here; the action button
     * opens the VIP page instead.
     */
    private boolean mVipType;

    @BindView(R.id.car_detail_iv_icon)
    AppCompatImageView mIconIv;
    @BindView(R.id.car_detail_tv_name)
    AppCompatTextView mNameTv;
    @BindView(R.id.car_detail_fl_price)
    FrameLayout mPriceFl;
    @BindView(R.id.car_detail_rv_price)
    RecyclerView mPriceRv;
    @BindView(R.id.car_detail_tv_desc)
    AppCompatTextView mDescTv;
    @BindView(R.id.car_detail_tv_action)
    AppCompatTextView mActionTv;

    public static CarDetailDialog newInstance(StoreItem car, boolean mine) {
        Bundle args = new Bundle();
        args.putParcelable(CAR, car);
        args.putBoolean("mine", mine);
        CarDetailDialog fragment = new CarDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog, which uses the mContext, mCar and mAdapter set up here.
        initVariables();
    }

    private void initVariables() {
        mContext = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMine = bundle.getBoolean("mine");
            mCar = bundle.getParcelable(CAR);
            // 默认都不选中
            List<Price> prices = mCar.getPrices();
            if (prices != null) {
                for (Price price : prices) {
                    price.setSelected(false);
                }
            }
            mVipType = mCar.getCodeForVip() > 0;
        }
        mAdapter = new CarPriceAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Price> prices = mAdapter.getData();
            int size = prices.size();
            // With a single plan a click changes nothing. Otherwise only the tapped plan stays
            // selected: with three plans, a tap at position 2 leaves the flags false, false, true.
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    prices.get(i).setSelected(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mShopViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_car_detail, null);
        // Binds the annotated fields to the inflated layout. initViews and loadDatas below depend
        // on these fields, and onDestroyView releases them.
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initViews();
        loadDatas();
        return dialog;
    }

    private void initViews() {
        int space = DensityUtils.dp2px(20);
        int color = getResources().getColor(R.color.white);
        mPriceRv.addItemDecoration(new LinearItemDecoration(mContext, 0, space, color));
        mPriceRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mAdapter.bindToRecyclerView(mPriceRv);
    }

    private void loadDatas() {
        mNameTv.setText(mCar.getName());
        mDescTv.setText(mCar.getDesc());
        new ImageLoader.Builder(mContext).build().load(mCar.getIcon(), mIconIv);
        if (mVipType) {
            mActionTv.setSelected(true);
            mActionTv.setText(R.string.check_my_vip);
        } else {
            mActionTv.setSelected(false);
            mActionTv.setText(R.string.buy);
        }
        List<Price> prices = mCar.getPrices();
        if (prices != null && !prices.isEmpty()) {
            mPriceFl.setVisibility(View.VISIBLE);
            // Preselects the first plan so a purchase has a default choice. This is the same list
            // that showBuyConfirmDialog later searches for the selected plan.
            prices.get(0).setSelected(true);
            mAdapter.setNewData(prices);
        } else {
            // With no plans the price area is hidden, and showBuyConfirmDialog then finds no price
            // and shows nothing.
            mPriceFl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.car_detail_tv_action, R.id.car_detail_tv_alert})
    void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.car_detail_tv_action:
                // VIP-type cars close this dialog and open the VIP screen; all other cars go
                // through the buy confirmation.
                if (mVipType) {
                    dismissAllowingStateLoss();
                    startActivity(VipActivity.createIntent(mContext));
                } else {
                    showBuyConfirmDialog();
                }
                break;
            case R.id.car_detail_tv_alert:
                showStoreAlertDialog();
                break;
        }
    }

    private void showBuyConfirmDialog() {
        List<Price> prices = mCar.getPrices();
        Price price = null;
        if (prices != null && !prices.isEmpty()) {
            // With several plans the first selected one is bought. A single plan is bought
            // directly, whatever its flag says.
            if (prices.size() > 1) {
                for (Price p : prices) {
                    if (p.selected()) {
                        price = p;
                        break;
                    }
                }
            } else {
                price = prices.get(0);
            }
        }
        if (price != null) {
            String car = mCar.getName();
            int jewel = price.getJewel();
            int days = price.getDays();
            // The format arguments are the jewel price, the car name and the number of days, in
            // that order.
            String message = getString(R.string.buy_car_confirm, jewel, car, days);
            ConfirmDialog dialog = ConfirmDialog.newInstance(true);
            dialog.setMessage(message);
            // An effectively final copy of price, so the OK lambda can capture it after price was
            // reassigned above.
            Price selectedPrice = price;
            dialog.setOkListener(v -> {
                dialog.dismissAllowingStateLoss();
                Analytics.getInstance().onEvent(Event.CAR_BUY);
                // The analytics event is recorded before the request, so it fires on confirmation
                // even if the purchase then fails.
                buyCar(selectedPrice);
            });
            dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
            dialog.show(getChildFragmentManager(), "confirmDialog");
        }
    }

    private void buyCar(Price price) {
        // Observes the purchase result with this dialog as the lifecycle owner, so nothing is
        // delivered after the dialog is destroyed.
        mShopViewModel.purchaseCar(price.getCode(), price.getMultiple()).observe(this, response -> {
            switch (response.getCode()) {
                case S_OK:
                    // 设置用户购买座驾标记
                    Analytics.getInstance().onEvent(Event.USER_HAVE_CAR);
                    // From the owned list, the dialog closes and a RenewEvent(true) is posted on
                    // the default EventBus. From the store, a success dialog is shown instead.
                    if (mMine) {
                        // 我的座驾下购买成功
                        dismissAllowingStateLoss();
                        EventBus.getDefault().post(new RenewEvent(true));
                    } else {
                        showBuySucceedDialog();
                    }
                    break;
                // Insufficient balance offers a recharge prompt; any other code just shows the
                // response message.
                case F_BALANCE:
                    showUnBalanceDialog();
                    break;
                default:
                    ToastUtil.showShortly(mContext, response.getMsg());
                    break;
            }
        });
    }

    private void showBuySucceedDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.buy_car_succeed));
        dialog.setOkText(getString(R.string.check_my_car));
        // Both buttons close the prompt and this dialog; only OK also opens the outfit screen with
        // type 0.
        dialog.setCancelListener(v -> {
            dialog.dismissAllowingStateLoss();
            dismissAllowingStateLoss();
        });
        dialog.setOkListener(v -> {
            dialog.dismissAllowingStateLoss();
            dismissAllowingStateLoss();
            startActivity(MyOutfitActivity.createIntentWithType(mContext, 0));
        });
        dialog.show(getChildFragmentManager(), "confirmDialog");
    }

    private void showUnBalanceDialog() {
        DiamondInsufficientDialog dialog = new DiamondInsufficientDialog();
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setRechargeListener(v -> {
            dialog.dismissAllowingStateLoss();
            // Recharge closes the prompt but leaves this dialog open behind the wallet screen.
            startActivity(WalletActivity2.newIntent(mContext, false));
        });
        dialog.show(getChildFragmentManager(), "diamondInsufficientDialog");
    }

    private void showStoreAlertDialog() {
        StoreAlertDialog.newInstance().show(getChildFragmentManager(), "storeAlertDialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateDialog never ran, so unbinding is skipped.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
