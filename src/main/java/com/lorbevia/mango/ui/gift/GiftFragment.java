/*
 * Shows one page of gifts in a four-column grid and sends the gift a user taps, from the bag or as
 * a paid gift, through the activity-scoped GiftViewModel. Arguments read in initView fix the gift
 * list, live and target ids, source tag, combo and bag mode; initViews attaches the adapter that
 * initView builds, so it relies on initView having run first. A tap may open a combo by drawing a
 * loop id, which every send in that streak carries until the adapter reports the combo ended. Each
 * send's LiveData result is handled on this fragment's lifecycle, broadcast as a
 * GiftSelectionEvent over EventBus and reflected back into the adapter through item payloads.
 */
package com.lorbevia.mango.ui.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftSend;
import com.lorbevia.mango.data.repository.FansRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.event.GiftSelectionEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.StartEvent;
import com.lorbevia.mango.event.VoucherEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.vm.GiftViewModel;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 可循环发送
 */
public class GiftFragment extends BaseFragment {
    private static final String TAG = "GiftFragment";

    /**
     * Set in initViews and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.rv_gift)
    RecyclerView mGiftRv;

    private GiftAdapter giftAdapter;
    private GiftViewModel viewModel;

    /**
     * Source tag copied into every GiftSelectionEvent; when it equals "live" it also allows
     * auto-join on paid sends.
     */
    private String from;
    private boolean isBag;
    private long liveId;
    private long tid;
    private List<Gift> giftList;
    /**
     * Combo id shared by every send in one streak; null when no combo is open, and then passed as
     * null to the view model.
     */
    private Long loopId;
    private boolean showCombo;
    private FragmentActivity activity;

    /**
     * Created on first balance failure and reused afterwards.
     */
    private DiamondInsufficientDialog insufficientDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();

        Bundle bundle = getArguments();
        // Without arguments the defaults stand: null list, zero ids and all flags false.
        if (bundle != null) {
            giftList = bundle.getParcelableArrayList("gift");
            liveId = bundle.getLong("live_id");
            tid = bundle.getLong("tid");
            from = bundle.getString("from");
            showCombo = bundle.getBoolean("show_combo");
            isBag = bundle.getBoolean("is_bag");
        }

        giftAdapter = new GiftAdapter(showCombo);
        giftAdapter.setShowCombo(showCombo);
        giftAdapter.setNewData(giftList);
        giftAdapter.setListener(new GiftAdapter.GiftListener() {
            @Override
            public void onGiftSelected(int position, Gift gift) {
                if (gift == null) {
                    return;
                }

                // 如果可以连续发送礼物，而且连击ID为空，生成一个新的ID表示接下来要连续发送礼物
                if (showCombo && loopId == null) {
                    loopId = generateLoopId();
                }

                // 立即发送礼物
                sendGift(position, gift);
            }

            @Override
            public void onComboEnd() {
                loopId = null;
                // 通知礼物连击结束
                EventBus.getDefault().post(new StartEvent());
            }
        });


        // Activity scope means the balance set after a paid send is seen by every user of this
        // activity's GiftViewModel.
        viewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
    }


    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mGiftRv.setLayoutManager(gridLayoutManager);
        mGiftRv.setAdapter(giftAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void sendGift(int position, Gift gift) {
        // Posted before the send, whatever its outcome.
        if (gift.showQuicklySendView()) {
            // 通知快捷送礼界面
            EventBus.getDefault().post(new GiftEvent(gift));
        }

        // The bag flag is stamped on the gift object, which is later carried in the result event.
        if (isBag) {
            gift.setBag(true);

            sendBagGift(position, gift);
        } else {
            gift.setBag(false);

            sendPaidGift(position, gift);
        }


        readGiftName(gift);
    }

    private long generateLoopId() {
        // nextInt(10000) yields 0 to 9999, so ids run from 1 to 10000; a draw of 0 gives 1.
        long id = new SecureRandom().nextInt(10000) + 1L;
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "loopId: %d", id));
        return id;
    }

    private void readGiftName(Gift gift) {
        gift.getName();
    }

    private void onCancelClick() {
    }

    private void postJoinClubEvent(ApiResult<GiftSend> result) {
        GiftSend giftSend = result.getData();
        // No payload means no voucher to announce.
        if (giftSend == null) {
            return;
        }
        String voucherId = giftSend.getVoucherId();
        if (!TextUtils.isEmpty(voucherId)) {
            EventBus.getDefault().post(new VoucherEvent("join_club_normal", voucherId));
        }
    }

    private void onBagSendResult(Gift gift, int position, ApiResult result) {
        // loopId is read when the result arrives, so if the combo ended in between, the gift
        // carries null.
        gift.setLoopId(loopId);

        GiftSelectionEvent event = new GiftSelectionEvent(from);
        event.setGift(gift);

        if (result.isSuccess()) {
            event.setSent(true);
            giftAdapter.setShowCombo(true);

            // Remaining count after this send: a gift with count 3 gets payload 2; a count of 1
            // gives 0, so the item is removed.
            long count = gift.getCount() - 1;
            if (count > 0) {
                giftAdapter.notifyItemChanged(position, count);
            } else {
                giftAdapter.remove(position);
                giftAdapter.notifyItemChanged(position, "delete");
            }
        } else {
            event.setSent(false);
            giftAdapter.setShowCombo(false);
            // The "stop" payload and disabled combo end the combo display on a failed item.
            giftAdapter.notifyItemChanged(position, "stop");

            // 后台返回什么提示就显示什么
            ToastUtils.showShort(activity, result.getMessage());
        }

        EventBus.getDefault().post(event);
    }

    private void onGiftSendResult(Gift gift, int position, ApiResult result) {
        gift.setLoopId(loopId);

        GiftSelectionEvent event = new GiftSelectionEvent(from);
        event.setGift(gift);

        if (result.isSuccess()) {
            event.setSent(true);
            giftAdapter.setShowCombo(true);

            // Cast needed because the result arrives as a raw ApiResult.
            GiftSend giftSend = (GiftSend) result.getData();
            if (giftSend != null) {
                // 设置更新后的余额
                viewModel.setAccount(giftSend.getAccount());
            }

            // One is tracked, matching the single unit each send requests.
            AnalyticsManager.getInstance().trackSendGiftEvent(1L);
            // 有券时发送加入俱乐部事件
            postJoinClubEvent(result);
        } else {
            event.setSent(false);
            giftAdapter.setShowCombo(false);
            giftAdapter.notifyItemChanged(position, "stop");

            // Only a balance failure opens the recharge dialog; every other failure shows the
            // server message.
            if (ResultCode.F_BALANCE == result.getCode()) {
                // 显示钻石不够弹框
                showDiamondInsufficientDialog();
            } else {
                // 后台返回什么提示就显示什么
                ToastUtils.showShort(activity, result.getMessage());
            }
        }

        EventBus.getDefault().post(event);
    }

    private void showDiamondInsufficientDialog() {
        if (insufficientDialog == null) {
            insufficientDialog = new DiamondInsufficientDialog();

            insufficientDialog.setCancelListener(this::onInsufficientCancelClick);
            insufficientDialog.setRechargeListener(this::onInsufficientRechargeClick);
        }

        // Skips show while the dialog is already attached, since adding the same fragment twice
        // throws.
        if (!insufficientDialog.isAdded()) {
            insufficientDialog.show(getChildFragmentManager(), "diamondInsufficientDialog");
        }
    }

    private void onInsufficientCancelClick(View view) {
        // Allowing state loss lets the dismiss go through even after the fragment's state was
        // saved.
        insufficientDialog.dismissAllowingStateLoss();

        onCancelClick();
    }

    private void onInsufficientRechargeClick(View view) {
        insufficientDialog.dismissAllowingStateLoss();

        // 打开充值界面
        startActivity(WalletActivity2.newIntent(activity, false));

        onRechargeDone();
    }

    private void onRechargeDone() {
    }

    private void sendBagGift(int position, Gift gift) {
        // Sends one unit per tap; observing with this fragment as owner drops results that arrive
        // after it is destroyed.
        viewModel.sendBag(gift.getGid(), liveId, tid, loopId, 1L, false)
                .observe(this, result -> onBagSendResult(gift, position, result));
    }

    private void sendPaidGift(int position, Gift gift) {
        // Auto-join applies only when the fans repo flag is set and the source tag is "live".
        boolean autoJoin = FansRepo.getInstance().getAutoJoin() && from.equals("live");
        viewModel.sendGift(gift.getGid(), liveId, tid, loopId, 1L, autoJoin)
                .observe(this, result -> onGiftSendResult(gift, position, result));
    }
}
