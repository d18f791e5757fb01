/*
 * Screen for buying or renewing a VIP membership and browsing its privileges. initView creates the
 * activity-scoped ShopViewModel and inflates the binding, which also wires every click. loadData
 * then observes the VIP data, and onVipResult fills in the price, duration, state text and avatar
 * from the first VIP entry. A buy or renew tap opens a confirm dialog, whose OK button calls
 * buyVip. onBuyResult then shows a completion dialog, reloads the state and broadcasts the result,
 * or opens recharge when the result code is ResultCode.F_BALANCE. Each privilege row opens a web
 * page indexed by a PrivilegeType ordinal.
 */
package com.lorbevia.mango.ui.me.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.analytics.Analytics;
import com.lorbevia.mango.analytics.Event;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.VipData;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.ActivityVipNewBinding;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.VipCompletedEvent;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.me.store.StoreAlertDialog;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.vm.ShopViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VipNewActivity extends BaseActivity {


    private ActivityVipNewBinding binding;
    private ShopViewModel shopViewModel;

    private int vipId;
    private Vip vip;

    @Override
    protected int getLayoutId() {
        // The content view comes from the binding set in initContentView, not from this id.
        return 0;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, VipNewActivity.class);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the ViewModel to this activity, so the same instance
        // survives configuration changes.
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        initContentView();
    }

    private void initContentView() {
        binding = ActivityVipNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        NewFunctionRepo repo = new NewFunctionRepo();
        // The flag is read once here, and the diamond row's lambda captures this value, so later
        // taps on that row still pass true.
        boolean newFunc = repo.getVipDiamond();
        binding.diamondNewIv.setVisibility(newFunc ? View.VISIBLE : View.GONE);

        binding.buyTv.setOnClickListener(this::onNormalBuy);
        binding.renewTv.setOnClickListener(this::onRenew);
        binding.backIv.setOnClickListener(this::onBack);
        binding.storeIv.setOnClickListener(this::onStore);
        binding.medalLl.setOnClickListener(this::onMedal);
        binding.effectLl.setOnClickListener(this::onEffect);
        binding.frameLl.setOnClickListener(this::onFrame);
        binding.giftLl.setOnClickListener(this::onGift);

        binding.bubblesLl.setOnClickListener(this::onBubbles);
        binding.profileLl.setOnClickListener(this::onProfile);

        binding.guestLiveLl.setOnClickListener(this::onGuestLive);
        binding.upgradeLl.setOnClickListener(this::onUpgrade);
        binding.seatLl.setOnClickListener(this::onSeat);
        binding.defenceLl.setOnClickListener(this::onDefence);
        binding.carLl.setOnClickListener(this::onCar);
        // newFunc lets onDiamond know whether the badge was showing when the screen was built.
        binding.diamondLl.setOnClickListener(v -> onDiamond(newFunc, v));
    }

    @Override
    protected void initListener() {
        // The listeners are set with the content view.
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    @Override
    protected void loadData() {
        observeVipState();
    }

    private void buyVip() {
        showDefaultLoading();
        // Each purchase adds a new observer tied to this activity's lifecycle, and the result is
        // handled by onBuyResult.
        shopViewModel.purchaseVipOld(vipId).observe(this, this::onBuyResult);
    }

    private void onVipResult(ApiResult<VipData> resource) {
        VipData data = resource.getData();
        if (data == null)
            return;
        List<Vip> vips = data.getVips();
        String avatarUrl = data.getMine().getAvatar();
        if (vips == null || vips.isEmpty()) {
            binding.buyTv.setEnabled(false);
            binding.avatarAv.setResourceAvatar(2131166222, avatarUrl);
            return;
        }

        // Only the first VIP entry is used, and its scene code becomes the id that buyVip sends.
        binding.buyTv.setEnabled(true);
        this.vip = vips.get(0);
        this.vipId = this.vip.getScene().getCode();

        Price price = vip.getScene();
        long expireTime = vip.getExpireTime();

        binding.priceTv.setText(String.valueOf(price.getJewel()));
        binding.daysTv.setText(String.format(getString(2131756180), price.getDays()));

        // An expireTime of zero or less shows the buy container. A positive one switches to the
        // renew button and then checks whether the membership has run out.
        if (expireTime <= 0) {
            binding.buyContainer.setVisibility(View.VISIBLE);
            binding.renewTv.setVisibility(View.GONE);
            binding.vipStateTv.setText(2131755773);
            binding.avatarAv.setResourceAvatar(2131166222, avatarUrl);
        } else {
            binding.buyContainer.setVisibility(View.GONE);
            binding.renewTv.setVisibility(View.VISIBLE);

            // expireTime is compared with epoch milliseconds, so an expireTime 10,000 ms ahead of
            // now gives a leftTime of 10,000 and the active branch. One 10,000 ms in the past
            // gives a leftTime of -10,000 and the expired text.
            long leftTime = expireTime - System.currentTimeMillis();
            if (leftTime > 0) {
                int day = TimeUtils.toDays(leftTime);
                binding.vipStateTv.setText(String.format(getString(2131756179), day));
                binding.avatarAv.setSvgaAvatar("svga/vip_frame.svga", avatarUrl);
            } else {
                binding.vipStateTv.setText(2131756178);
                binding.avatarAv.setResourceAvatar(2131166222, avatarUrl);
            }
        }

    }

    private void observeVipState() {
        showDefaultLoading();
        // This is called again after a successful purchase, so the screen reloads with the new
        // expiry and adds one more observer.
        shopViewModel.getVipData().observe(this, this::onVipStateResult);
    }

    private void onVipStateResult(ApiResult<VipData> resource) {
        if (resource.isSuccess()) {
            dismissLoading();
            onVipResult(resource);
        } else {
            showToast(resource.getMessage());
            // Disabling both buttons keeps showConfirmDialog, which dereferences vip, from running
            // when no VIP data has been loaded.
            binding.buyTv.setEnabled(false);
            binding.renewTv.setEnabled(false);
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                binding.avatarAv.setResourceAvatar(2131166222, user.getAvatar());
            }
        }
    }

    private void onBuyResult(ApiResult resource) {
        if (resource.isSuccess()) {
            dismissLoading();
            showCompletedDialog();
            // Reloading makes the screen switch from the buy layout to the renew layout.
            observeVipState();
            Analytics.getInstance().onEvent(Event.USER_VIP);
            // Other subscribers learn of the purchase through the default EventBus.
            EventBus.getDefault().post(new VipCompletedEvent(true));
        } else {
            // This result code leads to recharge instead of a toast, and the loading indicator is
            // dismissed first.
            if (ResultCode.F_BALANCE == resource.getCode()) {
                dismissLoading();
                showRechargeDialog();
                return;
            }
            showToast(resource.getMessage());
        }
    }

    private void showRechargeDialog() {
        // While live play is visible, the live screen is asked to show its own recharge dialog
        // through a named event. Otherwise the dialog is shown here.
        if (RoomStateManager.getInstance().playVisible())
            EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
        else
            RechargeDialog.Factory.createWithAlpha(true).show(getSupportFragmentManager(), "RechargeDialog");
    }

    private void showCompletedDialog() {
        VipCompletedOldDialog dialog = new VipCompletedOldDialog();
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the activity
        // state has been saved.
        dialog.setConfirmListener(view -> dialog.dismissAllowingStateLoss());
        dialog.show(getSupportFragmentManager(), "completedDialog");
    }

    private void onNormalBuy(View view) {
        showConfirmDialog(false);
    }

    private void onRenew(View view) {
        showConfirmDialog(true);
    }

    private void onGuestLive(View view) {
        // The web page receives the enum ordinal as its index, so reordering PrivilegeType changes
        // which page each row opens.
        openPrivilegesPage(PrivilegeType.GUEST_LIVE.ordinal());
    }

    private void onUpgrade(View view) {
        openPrivilegesPage(PrivilegeType.UPGRADE.ordinal());
    }

    private void onSeat(View view) {
        openPrivilegesPage(PrivilegeType.SEAT.ordinal());
    }

    private void onDefence(View view) {
        openPrivilegesPage(PrivilegeType.DEFENCE.ordinal());
    }

    private void onCar(View view) {
        openPrivilegesPage(PrivilegeType.CAR.ordinal());
    }

    private void onBack(View view) {
        finish();
    }

    private void onStore(View view) {
        showStoreAlertDialog();
    }

    private void onMedal(View view) {
        openPrivilegesPage(PrivilegeType.MEDAL.ordinal());
    }

    private void onEffect(View view) {
        openPrivilegesPage(PrivilegeType.EFFECT.ordinal());
    }

    private void onFrame(View view) {
        openPrivilegesPage(PrivilegeType.FRAME.ordinal());
    }

    private void onGift(View view) {
        openPrivilegesPage(PrivilegeType.GIFT.ordinal());
    }

    private void onBubbles(View view) {
        openPrivilegesPage(PrivilegeType.BUBBLES.ordinal());
    }

    private void onProfile(View view) {
        openPrivilegesPage(PrivilegeType.PROFILE.ordinal());
    }

    private void onDiamond(boolean newFunc, View view) {
        // Clears the stored new-function flag and hides the badge. With the captured flag, later
        // taps in the same screen write false again.
        if (newFunc) {
            NewFunctionRepo repo = new NewFunctionRepo();
            repo.setVipDiamond(false);
            binding.diamondNewIv.setVisibility(View.GONE);
        }
        openPrivilegesPage(PrivilegeType.DIAMOND.ordinal());
    }

    private void showConfirmDialog(boolean isRenew) {
        // The renew text is built even for a plain buy, so vip must already be set by onVipResult.
        String renew = String.format(getString(2131755966), vip.getScene().getJewel(), vip.getScene().getDays());
        String message = isRenew ? renew : getString(2131755190);
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(message);
        dialog.setCancelListener(view -> {
            if (isRenew)
                Analytics.getInstance().onEvent(Event.VIP_RENEW_CANCEL);
            dialog.dismissAllowingStateLoss();
        });
        // Analytics are logged before buyVip, which uses the vipId from the last successful load.
        dialog.setOkListener(view -> {
            if (isRenew) {
                Analytics.getInstance().onEvent(Event.VIP_RENEW_SURE);
                Analytics.getInstance().onEvent(Event.VIP_RENEW);
            } else {
                Analytics.getInstance().onEvent(Event.VIP_BUY);
            }
            dialog.dismissAllowingStateLoss();
            buyVip();
        });
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void showStoreAlertDialog() {
        StoreAlertDialog.newInstance().show(getSupportFragmentManager(), "storeAlertDialog");
    }

    private void openPrivilegesPage(int index) {
        String baseUrl = BaseUrlManager.getH5BaseUrl();
        // With index 3, the query string ends in activeIndex=3 after the fixed path.
        String url = baseUrl + "/modules/privileges-display/index.html?activeIndex=" + index;
        startActivity(WebViewActivity.createIntentWithTitle(this, url, getString(2131755915)));
    }

}
