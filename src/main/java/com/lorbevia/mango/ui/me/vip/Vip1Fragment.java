/*
 * Shows the user's VIP offer and membership status, and lets them buy or renew it with diamonds. A
 * store load through ShopViewModel fills the avatar, price, validity days and status tips from the
 * first Vip entry, and stores that entry's scene code in mCode. Tapping the action button opens a
 * confirmation whose wording depends on the label that load set, and confirming buys with mCode. A
 * successful purchase reloads the store so the labels match the new expiry, while a low-balance
 * failure offers a jump to the wallet screen. Views are bound in initViews and unbound in
 * onDestroyView.
 */
package com.lorbevia.mango.ui.me.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.analytics.Analytics;
import com.lorbevia.mango.analytics.Event;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.VipData;
import com.lorbevia.mango.loader.ImageLoader;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.vm.ShopViewModel;

import java.util.List;

/**
 * Vip Fragment
 */
public class Vip1Fragment extends LazyFragment {


    @BindView(R.id.vip1_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.vip1_iv_headwear)
    AppCompatImageView mHeadwearIv;
    @BindView(R.id.vip1_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.vip1_tv_tips)
    AppCompatTextView mTipsTv;
    @BindView(R.id.vip1_tv_diamonds)
    AppCompatTextView mDiamondsTv;
    @BindView(R.id.vip1_tv_valid_time)
    AppCompatTextView mValidTimeTv;
    @BindView(R.id.vip1_tv_action)
    AppCompatTextView mActionTv;

    /**
     * Scene code of the first VIP offer, set by handleSucceedResponse and sent with the purchase;
     * it stays 0 until a load returns at least one offer.
     */
    private int mCode;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView releases it, and a second unbind throws
     * IllegalStateException.
     */
    private Unbinder mUnbinder;
    private ShopViewModel mShopViewModel;

    public static Vip1Fragment newInstance() {
        return new Vip1Fragment();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so its LiveData observers are tied to this
        // fragment's lifecycle.
        mShopViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip1;
    }

    @Override
    protected void initViews(View rootView) {
        mUnbinder = ButterKnife.bind(this, rootView);
        // Shows zero days until a store response supplies price.getDays(); the resource takes the
        // day count as its single format argument.
        mValidTimeTv.setText(String.format(getString(R.string.vip_valid_time), 0));
    }

    @OnClick(R.id.vip1_tv_action)
    void onActionClick(View view) {
        showConfirmDialog();
    }

    /**
     * 显示确认弹窗
     */
    private void showConfirmDialog() {
        // Chooses renew or buy from the label handleSucceedResponse put on the button, which is
        // Renew whenever expireTime was positive, even for an expired membership.
        boolean renew = mActionTv.getText().toString().equals(getString(R.string.renew));
        String msg = getString(renew ? R.string.renew_vip_confirm : R.string.buy_vip_confirm);
        final ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(msg);
        // Cancelling is tracked only for renewals; a cancelled first purchase logs no event.
        dialog.setCancelListener(v -> {
            if (renew) {
                Analytics.getInstance().onEvent(Event.VIP_RENEW_CANCEL);
            }
            dialog.dismissAllowingStateLoss();
        });
        dialog.setOkListener(v -> {
            if (renew) {
                Analytics.getInstance().onEvent(Event.VIP_RENEW_SURE);
                Analytics.getInstance().onEvent(Event.VIP_RENEW);
            } else {
                Analytics.getInstance().onEvent(Event.VIP_BUY);
            }
            // The purchase starts only after this dialog closes; the cancel path never reaches
            // buyVip.
            dialog.dismissAllowingStateLoss();
            buyVip();
        });
        dialog.show(getChildFragmentManager(), "confirmDialog");
    }

    private void buyVip() {
        showDefaultLoading();
        // The fragment observes the LiveData returned by purchaseVipOld, and the loading indicator
        // stays up until a response arrives.
        mShopViewModel.purchaseVipOld(mCode).observe(this, response -> {
            if (response.isSuccess()) {
                dismissLoading();
                showBecomeVipDialog();
                // Reloading the store refreshes the button label, tips and headwear from the new
                // expiry time.
                loadVipStore();
                Analytics.getInstance().onEvent(Event.USER_VIP);
            } else {
                // Only an F_BALANCE failure opens the recharge prompt; any other failure shows the
                // server message through showLoadingThenDismissMessage.
                if (ResultCode.F_BALANCE == response.getCode()) {
                    dismissLoading();
                    showUnbalanceDialog();
                } else {
                    showLoadingThenDismissMessage(response.getMsg(), false);
                }
            }
        });
    }

    /**
     * 显示你已成为VIP弹窗
     */
    private void showBecomeVipDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setCancelVisible(false);
        dialog.setMessage(getString(R.string.become_vip));
        dialog.setOkListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "confirmDialog");
    }

    /**
     * 显示余额不足弹窗
     */
    private void showUnbalanceDialog() {
        final DiamondInsufficientDialog dialog = new DiamondInsufficientDialog();
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        // Recharge closes the dialog and opens WalletActivity; the purchase is not retried when
        // the user comes back.
        dialog.setRechargeListener(v -> {
            dialog.dismissAllowingStateLoss();
            startActivity(new Intent(getContext(), WalletActivity.class));
        });
        dialog.show(getChildFragmentManager(), "diamondInsufficientDialog");
    }

    @Override
    protected void lazyLoad() {
        loadVipStore();
    }

    private void loadVipStore() {
        showDefaultLoading();
        mShopViewModel.getVipStoreItems().observe(this, response -> {
            if (response.isSuccess()) {
                dismissLoading();
                handleSucceedResponse(response);
            } else {
                showLoadingThenDismissMessage(response.getMsg(), false);
            }
        });
    }

    /**
     * Only the first Vip in the list is shown. The avatar loads before the list check, so a null
     * or empty list still shows the avatar but disables the action button.
     */
    private void handleSucceedResponse(ApiResult<VipData> response) {
        VipData data = response.getData();
        List<Vip> vips = data.getVips();
        loadAvatar(data.getMine().getAvatar());
        if (vips == null || vips.isEmpty()) {
            mActionTv.setEnabled(false);
            return;
        }
        mActionTv.setEnabled(true);
        Vip vip = vips.get(0);
        // Cached here because showConfirmDialog and buyVip run later and have no access to the
        // response.
        mCode = vip.getScene().getCode();
        long expireTime = vip.getExpireTime();
        Vip.Level vipLevel = vip.getVipLevel();
        Price price = vip.getScene();
        mDiamondsTv.setText(String.valueOf(price.getJewel()));
        mValidTimeTv.setText(String.format(getString(R.string.vip_valid_time), price.getDays()));
        // An expireTime of zero or less means no membership, so the button offers buying and no
        // headwear is shown.
        if (expireTime <= 0) {
            mActionTv.setText(R.string.buy);
            mTipsTv.setText(R.string.not_vip);
            mHeadwearIv.setVisibility(View.GONE);
        } else {
            mActionTv.setText(R.string.renew);
            // For example, an expiry three days ahead gives a remain of about 259,200,000 ms, and
            // TimeUtils.toDays turns that into the day count shown in the tips.
            long remain = expireTime - System.currentTimeMillis();
            if (remain > 0) {
                int validDays = TimeUtils.toDays(remain);
                mTipsTv.setText(String.format(getString(R.string.vip_valid_time_tips), validDays));
                // 显示头饰
                loadHeadwear(vipLevel);
            } else {
                // An expired membership keeps the Renew label but hides the headwear and shows the
                // expiry notice.
                mHeadwearIv.setVisibility(View.GONE);
                mTipsTv.setText(R.string.vip_expires);
            }
        }
    }

    private void loadAvatar(String avatarUrl) {
        // A new loader is built on each call; it circle-crops the avatar, shows a circular
        // placeholder while loading and the default avatar on error.
        ImageLoader loader = new ImageLoader
                .Builder(getContext())
                .circleCrop(true)
                .placeholder(R.drawable.bg_placeholder_circle)
                .errorPlaceholder(R.drawable.ic_avatar_default)
                .build();
        loader.load(avatarUrl, mAvatarIv);
    }

    private void loadHeadwear(Vip.Level vipLevel) {
        // A null level hides the headwear; otherwise the view becomes visible before its image is
        // chosen by level.
        if (vipLevel == null) {
            mHeadwearIv.setVisibility(View.GONE);
        } else {
            mHeadwearIv.setVisibility(View.VISIBLE);
            switch (vipLevel) {
                case vip1:
                    mHeadwearIv.setImageResource(R.drawable.ic_headwear_vip1);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields and the action click listener before the base class tears
        // the view down.
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
