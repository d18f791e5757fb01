/*
 * Shows one page of gifts in a four-column grid and sends one gift per tap, either from the bag or
 * paid from the balance, as the arguments choose. initView reads the arguments written by
 * newInstance, builds the adapter and gets a GiftViewModel through the host activity; initViews
 * binds the RecyclerView and attaches that adapter. Each tap may start a combo loop id and calls
 * the view model. The observed response updates the adapter, shows a toast or the low-balance
 * dialog, and posts a SendGiftEvent on EventBus. A finished combo clears the loop id and posts a
 * ComboFinishedEvent.
 */
package com.lorbevia.mango.ui.widget.giftview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.analytics.Analytics;
import com.lorbevia.mango.analytics.Event;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftSend;
import com.lorbevia.mango.event.ClickGiftEvent;
import com.lorbevia.mango.event.ComboFinishedEvent;
import com.lorbevia.mango.event.SendGiftEvent;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ToastUtil;
import com.lorbevia.mango.vm.GiftViewModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GiftFragment extends BaseFragment {

    /**
     * Argument keys; the live id and tid use literal keys that newInstance and initView must keep
     * in step.
     */
    public static final String GIFT = "gift";
    public static final String FROM = "from";
    public static final String SHOW_COMBO = "show_combo";
    public static final String IS_BAG = "is_bag";

    private static final String TAG = "GiftFragment";

    @BindView(R.id.gift_rv_gift)
    RecyclerView mGiftRv;

    private List<Gift> mGifts;

    private long mLiveId;
    private long mTid;
    private String mFrom;
    private boolean mShowCombo;
    private boolean mIsBag;

    /**
     * Combo loop id shared by every send in one combo; null when no combo is running.
     */
    private Long mLoopId;

    private FragmentActivity mHost;

    private GiftAdapter mAdapter;

    private DiamondInsufficientDialog mDiamondInsufficientDialog;

    private GiftViewModel mGiftViewModel;

    private Unbinder mUnbinder;

    public static GiftFragment newInstance(ArrayList<Gift> data, long liveId, long tid, String from, boolean showCombo, boolean isBag) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(GIFT, data);
        bundle.putLong("live_id", liveId);
        bundle.putLong("tid", tid);
        bundle.putString(FROM, from);
        bundle.putBoolean(SHOW_COMBO, showCombo);
        bundle.putBoolean(IS_BAG, isBag);

        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();

        // Without arguments the fields keep their defaults: no gift list, ids of 0, combos off,
        // not a bag.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGifts = bundle.getParcelableArrayList(GIFT);
            mLiveId = bundle.getLong("live_id");
            mTid = bundle.getLong("tid");
            mFrom = bundle.getString(FROM);
            mShowCombo = bundle.getBoolean(SHOW_COMBO);
            mIsBag = bundle.getBoolean(IS_BAG);
        }

        mAdapter = new GiftAdapter(mShowCombo);
        // Combos start enabled exactly when they are shown; a failed send turns them off and a
        // successful one turns them back on.
        mAdapter.setEnableCombo(mShowCombo);
        mAdapter.setNewData(mGifts);
        mAdapter.setOnGiftItemClickListener(new GiftAdapter.OnGiftItemClickListener() {

            @Override
            public void onItemClicked(int position, Gift item) {
                if (item == null) {
                    return;
                }

                // The first tap of a combo creates the loop id, and later taps reuse it until
                // onComboFinished clears it.
                if (mShowCombo) {
                    if (mLoopId == null) {
                        mLoopId = generateLoopId();
                    }
                }

                GiftFragment.this.onItemClick(position, item);
            }

            @Override
            public void onComboFinished() {
                mLoopId = null;

                EventBus.getDefault().post(new ComboFinishedEvent());
            }

        });

        // Scoped to the host activity, so fragments in the same activity get the same
        // GiftViewModel instance.
        mGiftViewModel = ViewModelProviders.of(mHost).get(GiftViewModel.class);
    }

    /**
     * nextInt(10000) yields 0 to 9999, so the id lies between 1 and 10000.
     */
    private long generateLoopId() {
        long loopId = new SecureRandom().nextInt(10000) + 1;
        Logger.d(TAG, String.format(Locale.getDefault(), "loopId: %d", loopId));
        return loopId;
    }

    private void onItemClick(int position, Gift item) {
        // Posted before the request for gifts that ask for it, whatever the send later returns.
        if (item.showQuicklySendView()) {
            EventBus.getDefault().post(new ClickGiftEvent(item));
        }

        if (mIsBag) {
            item.setBag(true);
            sendGiftFromBag(position, item);
        } else {
            item.setBag(false);
            sendGift(position, item);
        }

        giftAnalytics(item);
    }

    private void sendGiftFromBag(int position, Gift item) {
        mGiftViewModel
                .sendBag(item.getGid(), mLiveId, mTid, mLoopId, 1L, false)
                .observe(this, response -> {
                    // The item is tagged with the loop id current when the response arrives, not
                    // the one current when the request was made.
                    item.setLoopId(mLoopId);

                    SendGiftEvent sendGiftEvent = new SendGiftEvent(mFrom);
                    sendGiftEvent.setGift(item);

                    if (response.isSuccess()) {
                        sendGiftEvent.setSucceed(true);
                        mAdapter.setEnableCombo(true);

                        // The badge drops by one: a count of 3 becomes a payload of 2, while a
                        // count of 1 gives 0 and removes the gift.
                        long count = item.getCount() - 1;
                        if (count > 0) {
                            mAdapter.notifyItemChanged(position, count);
                        } else {
                            // After removal, a "delete" payload goes to the same position so the
                            // adapter dismisses the combo view stored there.
                            mAdapter.remove(position);
                            mAdapter.notifyItemChanged(position, "delete");
                        }
                    } else {
                        sendGiftEvent.setSucceed(false);
                        // A failure disables combos and sends "stop" so the cell's combo view is
                        // hidden.
                        mAdapter.setEnableCombo(false);
                        mAdapter.notifyItemChanged(position, "stop");

                        ToastUtil.showShortly(mHost, response.getMsg());
                    }

                    EventBus.getDefault().post(sendGiftEvent);
                });
    }

    private void sendGift(int position, Gift item) {
        mGiftViewModel
                .sendGift(item.getGid(), mLiveId, mTid, mLoopId, 1L, false)
                .observe(this, response -> {
                    item.setLoopId(mLoopId);

                    SendGiftEvent sendGiftEvent = new SendGiftEvent(mFrom);
                    sendGiftEvent.setGift(item);

                    if (response.isSuccess()) {
                        sendGiftEvent.setSucceed(true);
                        mAdapter.setEnableCombo(true);

                        // On success the response data is expected to carry the new account, which
                        // the view model keeps.
                        GiftSend giftSend = response.getData();
                        mGiftViewModel.setAccount(giftSend.getAccount());

                        Analytics.getInstance()
                                .onAppsFlyerSendGiftEvent(1L);
                    } else {
                        sendGiftEvent.setSucceed(false);
                        mAdapter.setEnableCombo(false);
                        mAdapter.notifyItemChanged(position, "stop");
                        // A balance failure opens the recharge dialog; other failures show the
                        // server message.
                        if (ResultCode.F_BALANCE == response.getCode()) {
                            showUnbalanceDialog();
                        } else {
                            ToastUtil.showShortly(mHost, response.getMsg());
                        }
                    }

                    EventBus.getDefault().post(sendGiftEvent);
                });
    }

    /**
     * Picks the analytics event from the page kind and the combo state, tagging it with the gift
     * name.
     */
    private void giftAnalytics(Gift item) {
        String analyticsValue = item.getName();
        if (mShowCombo) {
            if (mLoopId == null) {
                // 直播间启动连击
                Event.LIVE_ROOM_GIFT.setValue(analyticsValue);
                Analytics.getInstance().onEvent(Event.LIVE_ROOM_GIFT);
            } else {
                // 直播间-连击
                Event.LIVE_ROOM_GIFT_COMBO.setValue(analyticsValue);
                Analytics.getInstance().onEvent(Event.LIVE_ROOM_GIFT_COMBO);
            }
        } else {
            // 新闻详情-礼物点击
            Event.NEWS_DETAIL_GIFT.setValue(analyticsValue);
            Analytics.getInstance().onEvent(Event.NEWS_DETAIL_GIFT);
        }
    }

    private void showUnbalanceDialog() {
        // The dialog and its listeners are created once and reused for later balance failures.
        if (mDiamondInsufficientDialog == null) {
            mDiamondInsufficientDialog = new DiamondInsufficientDialog();
            mDiamondInsufficientDialog.setCancelListener(v -> {
                mDiamondInsufficientDialog.dismissAllowingStateLoss();
                cancelRechargeAnalytics();
            });
            mDiamondInsufficientDialog.setRechargeListener(v -> {
                mDiamondInsufficientDialog.dismissAllowingStateLoss();
                startActivity(new Intent(mHost, WalletActivity.class));
                rechargeAnalytics();
            });
        }
        // Skips showing when the dialog is already added, so repeated failures during a combo open
        // it only once.
        if (!mDiamondInsufficientDialog.isAdded()) {
            mDiamondInsufficientDialog.show(getChildFragmentManager(), "diamondInsufficientDialog");
        }
    }

    /**
     * Cancel and recharge report live-room events when combos are shown, otherwise news-detail
     * events.
     */
    private void cancelRechargeAnalytics() {
        if (mShowCombo) {
            Analytics.getInstance().onEvent(Event.LIVE_ROOM_GIFT_UNBALANCE_CANCEL);
        } else {
            Analytics.getInstance().onEvent(Event.NEWS_DETAIL_GIFT_UNBALANCE_GIVE_UP);
        }
    }

    private void rechargeAnalytics() {
        if (mShowCombo) {
            Analytics.getInstance().onEvent(Event.LIVE_ROOM_GIFT_UNBALANCE_RECHARGE);
        } else {
            Analytics.getInstance().onEvent(Event.NEWS_DETAIL_GIFT_UNBALANCE_RECHARGE);
        }
    }

    @Override
    protected void initViews(View root) {
        // This binding is undone in onDestroyView; mAdapter must already exist from initView for
        // the grid to show gifts.
        mUnbinder = ButterKnife.bind(this, root);

        // Four gifts per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mGiftRv.setLayoutManager(layoutManager);
        mGiftRv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }

}
