/*
 * Shows the user's VIP status, price and privilege entries. loadUserVipStatus fetches VipData
 * through ShopViewModel, and bindVipData keeps the first Vip and its scene code. Confirming the
 * dialog calls purchaseVipOld with that code. On success the page shows the completion dialog,
 * reloads the status and posts a CheckedEvent. Insufficient balance opens a recharge dialog. Each
 * privilege view opens the privileges web page at its PrivilegeType ordinal. All view access goes
 * through binding, which only initListener creates.
 */
package com.lorbevia.mango.ui.me.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.VipData;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.ActivityVipNewBinding;
import com.lorbevia.mango.event.CheckedEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.me.store.StoreAlertDialog;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.vm.ShopViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * VIP页面
 */
public class VipOldActivity extends  BaseActivity {

    /**
     * The first Vip from the last successful load. It stays null until then, and showConfirmDialog
     * does nothing while it is null.
     */
    private Vip vip;
    /**
     * Scene code of the loaded Vip's Price. loadVipInfo sends it as the purchase target.
     */
    private int selectedSceneCode;
    private ActivityVipNewBinding binding;
    private ShopViewModel viewModel;

    @Override
    protected int getLayoutId() {
        // The content view comes from view binding in initListener, not from this layout id.
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The ViewModel is scoped to this activity, so it survives configuration changes.
        viewModel = new ViewModelProvider(this).get(ShopViewModel.class);
    }

    @Override
    protected void loadData() {
        loadUserVipStatus();
    }

    @Override
    protected void initListener() {
        // binding is created and set as the content view here. bindVipData and onVipDataResult
        // touch binding, so this must run before any load result arrives.
        binding = ActivityVipNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The crown flag is read once. The diamond click lambda keeps this captured value, so
        // every later click still takes the clearing branch until the activity is recreated.
        boolean isShow = new NewFunctionRepo().getVipDiamond();
        binding.crownImage.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Views map to handlers by position, not by name. For example, titleText starts a
        // purchase, payButton renews and levelText opens the car privilege.
        binding.titleText.setOnClickListener(this::onBuyClick);
        binding.payButton.setOnClickListener(this::onRenewClick);
        binding.iconImage.setOnClickListener(this::onCloseClick);
        binding.badgeImage.setOnClickListener(this::onStoreClick);
        binding.tipText.setOnClickListener(this::onMedalClick);
        binding.oldPriceText.setOnClickListener(this::onEffectClick);
        binding.descText1.setOnClickListener(this::onFrameClick);
        binding.descText2.setOnClickListener(this::onGiftClick);
        binding.nameText.setOnClickListener(this::onBubblesClick);
        binding.payText.setOnClickListener(this::onProfileClick);
        binding.descText3.setOnClickListener(this::onGuestLiveClick);
        binding.agreeText.setOnClickListener(this::onUpgradeClick);
        binding.noteText.setOnClickListener(this::onSeatClick);
        binding.expireText.setOnClickListener(this::onDefenceClick);
        binding.levelText.setOnClickListener(this::onCarClick);
        binding.benefitsLayout.setOnClickListener(view -> onDiamondClick(isShow, view));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    /**
     * When the crown is showing, the first click stores the flag as false and hides the crown
     * before the diamond page opens.
     */
    private void onDiamondClick(boolean isShow, View view) {
        if (isShow) {
            new NewFunctionRepo().setVipDiamond(false);
            binding.crownImage.setVisibility(View.GONE);
        }
        openPrivilegePage(PrivilegeType.DIAMOND.ordinal());
    }

    private void onCarClick(View view) {
        openPrivilegePage(PrivilegeType.CAR.ordinal());
    }

    private void onDefenceClick(View view) {
        openPrivilegePage(PrivilegeType.DEFENCE.ordinal());
    }

    private void onSeatClick(View view) {
        openPrivilegePage(PrivilegeType.SEAT.ordinal());
    }

    private void onUpgradeClick(View view) {
        openPrivilegePage(PrivilegeType.UPGRADE.ordinal());
    }

    private void onGuestLiveClick(View view) {
        openPrivilegePage(PrivilegeType.GUEST_LIVE.ordinal());
    }

    private void onProfileClick(View view) {
        openPrivilegePage(PrivilegeType.PROFILE.ordinal());
    }

    private void onBubblesClick(View view) {
        openPrivilegePage(PrivilegeType.BUBBLES.ordinal());
    }

    private void onGiftClick(View view) {
        openPrivilegePage(PrivilegeType.GIFT.ordinal());
    }

    private void onFrameClick(View view) {
        openPrivilegePage(PrivilegeType.FRAME.ordinal());
    }

    private void onEffectClick(View view) {
        openPrivilegePage(PrivilegeType.EFFECT.ordinal());
    }

    private void onMedalClick(View view) {
        openPrivilegePage(PrivilegeType.MEDAL.ordinal());
    }

    private void onStoreClick(View view) {
        showStoreAlertDialog();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Renew shows a message built from the current price. Buy shows a fixed string. Both lead to
     * the same purchase call.
     */
    private void onRenewClick(View view) {
        showConfirmDialog(true);
    }

    private void onBuyClick(View view) {
        showConfirmDialog(false);
    }

    /**
     * 购买vip成功
     */
    private void showVipCompletedDialog() {
        // dismissAllowingStateLoss lets the confirm button close the dialog even after the
        // activity state has been saved.
        VipCompletedOldDialog dialog = new VipCompletedOldDialog();
        dialog.setConfirmListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getSupportFragmentManager(), "VipCompletedOldDialog");
    }

    /**
     * 展示确认弹窗
     */
    private void showConfirmDialog(boolean renew) {
        // Before a successful load there is no price to show, so the tap is ignored.
        if (vip == null) {
            return;
        }
        // Formats the tip with the scene's jewel cost and days. It is built on both paths but
        // shown only for renew.
        String tip = String.format(getString(2131756173), vip.getScene().getJewel(), vip.getScene().getDays());
        String buyTip = !renew ? getString(2131755217) : tip;

        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(buyTip);
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        // Confirming dismisses the dialog and starts the purchase with selectedSceneCode, whether
        // it was opened as buy or renew.
        dialog.setOkListener(v -> onRenewConfirmed(dialog, v));
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * 购买vip会员
     */
    private void loadVipInfo() {
        // The loading indicator stays up until handlePurchaseResult dismisses it or replaces it
        // with a message.
        showDefaultLoading();
        viewModel.purchaseVipOld(selectedSceneCode)
                .observe(this, result -> handlePurchaseResult(result));
    }

    /**
     * 绑定vip数据
     */
    private void bindVipData(ApiResult<VipData> result) {
        // When the result has no data, the method returns without touching any view, so the
        // previous display stays.
        VipData vipData = result.getData();
        if (vipData == null) {
            return;
        }

        List<Vip> vipList = vipData.getVips();
        String avatar = vipData.getMine().getAvatar();
        // With no offers there is nothing to buy, so the buy entry is disabled and the avatar gets
        // the static frame.
        if (vipList == null || vipList.isEmpty()) {
            binding.titleText.setEnabled(false);
            binding.avatar.setResourceAvatar(2131166454, avatar);
            return;
        }
        binding.titleText.setEnabled(true);

        // Only the first offer is used, and its scene code becomes the purchase target.
        vip = vipList.get(0);
        selectedSceneCode = vip.getScene().getCode();
        long expire = vip.getExpireTime();

        Price price = vip.getScene();
        binding.priceText.setText(String.valueOf(price.getJewel()));
        binding.linkText.setText(String.format(getString(2131756425), price.getDays()));
        // An expiry of zero or less means no VIP at all: the footer shows, the renew button is
        // hidden and the plain avatar frame is used.
        if (expire <= 0) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.payButton.setVisibility(View.GONE);
            binding.buyText.setText(2131755953);

            binding.avatar.setResourceAvatar(2131166454, avatar);
        } else {
            binding.footerLayout.setVisibility(View.GONE);
            binding.payButton.setVisibility(View.VISIBLE);
            // expire is an epoch-millisecond time. Example: 3 days ahead gives lastTime ≈
            // 259,200,000 ms, which toDays turns into the day count.
            long lastTime = expire - System.currentTimeMillis();
            // A positive remainder shows the remaining days and the animated frame. A past expiry
            // shows the expired text and the plain frame.
            if (lastTime > 0) {
                int day = TimeUtils.toDays(lastTime);
                binding.buyText.setText(String.format(getString(2131756421), day));
                binding.avatar.setSvgaAvatar("svga/vip_frame.svga", avatar);
            } else {
                binding.buyText.setText(2131756418);
                binding.avatar.setResourceAvatar(2131166454, avatar);
            }
        }
    }

    private void onRenewConfirmed(ConfirmDialog dialog, View v) {
        dialog.dismissAllowingStateLoss();
        loadVipInfo();
    }

    /**
     * 查询vip个人信息
     */
    private void loadUserVipStatus() {
        showDefaultLoading();
        viewModel.getVipStoreItems()
                .observe(this, result -> onVipDataResult(result));
    }

    /**
     * 显示商店提醒弹窗
     */
    private void showStoreAlertDialog() {
        StoreAlertDialog.newInstance().show(getSupportFragmentManager(), "storeAlertDialog");
    }

    /**
     * 打开特权页面
     */
    private void openPrivilegePage(int activeIndex) {
        // Builds H5 base URL + "/modules/privileges-display/index.html?activeIndex=" + index, then
        // appends locale parameters. For example, CAR gives activeIndex=10.
        startActivity(WebViewActivity.createIntentWithTitle(this,
                PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/modules/privileges-display/index.html?activeIndex=" + activeIndex),
                getString(2131756118)));
    }

    /**
     * 展示钻石不足弹窗
     */
    private void showRechargeDialog() {
        // While a live room is visible, an event is posted so that screen shows its own recharge
        // dialog. Otherwise this activity shows one.
        if (RoomStateManager.getInstance().playVisible()) {
            EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
        } else {
            RechargeDialog.Factory.createWithAlpha(true).show(getSupportFragmentManager(), "RechargeDialog");
        }
    }

    /**
     * 处理购买vip结果
     */
    private void handlePurchaseResult(ApiResult result) {
        //显示购买成功界面，刷新个人vip信息
        if (result.isSuccess()) {
            // Loading is cleared first so the completion dialog is not shown under the indicator.
            dismissLoading();
            showVipCompletedDialog();
            // Reloading refreshes the expiry and price, so the page shows the new VIP period.
            loadUserVipStatus();

            //发送vip购买成功通知
            EventBus.getDefault().post(new CheckedEvent(true));
        } else if (ResultCode.F_BALANCE == result.getCode()) {
            // A failed-balance code opens recharge instead of showing the server message.
            dismissLoading();
            showRechargeDialog();
        } else {
            // Any other failure replaces the loading indicator with the server message.
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * 处理查询vip个人信息结果
     */
    private void onVipDataResult(ApiResult<VipData> result) {
        if (result.isSuccess()) {
            dismissLoading();

            // Success clears loading and binds the data. bindVipData may still return early when
            // the data is null.
            bindVipData(result);
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);

            // Without VIP data both purchase entries are disabled, so no purchase can start with
            // an empty scene code.
            binding.titleText.setEnabled(false);
            binding.payButton.setEnabled(false);

            // Falls back to the locally stored user for the avatar. If no user is stored, the
            // avatar is left as it was.
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                binding.avatar.setResourceAvatar(2131166454, user.getAvatar());
            }
        }
    }

    /**
     * Callers start this page with this intent, which carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, VipOldActivity.class);
    }
}
