/*
 * Shows the ticket prompt for a paid live room and turns the viewer's choice into an entry
 * request. The factories pack the ticket type, the room (a Live or a full LiveEntryData) and a
 * user id into arguments; initView unpacks them, registers for EventBus and takes the
 * activity-scoped LiveViewModel, and initData fills the rows. A tapped row calls requestTicket,
 * whose LiveData result lands in handleEntryResult; success posts a LiveSecretState to the shared
 * view model, and a low balance opens the recharge dialog. A recharge event starts a
 * JewelRefresher on the jewel count, which is stopped in onDestroyView together with the EventBus
 * unregistration.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Account;
import com.lorbevia.mango.data.model.Coupon;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveSecretState;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.TicketType;
import com.lorbevia.mango.databinding.DialogLiveTicketBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.event.FlagEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.util.RegisterBonusTimer.JewelRefresher;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.vm.LiveViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 请求门票
 */
public class TicketRequireDialog extends BaseFragment implements View.OnClickListener {

    /**
     * Viewer id passed to the recharge and report dialogs; set from the "uid" argument.
     */
    private long userId;
    /**
     * Room being entered; null when no room came in the arguments, so readers fall back to 0.
     */
    private Live live;
    /**
     * Only set when the dialog was built with newInstanceWithData; updateViews fills nothing
     * without it.
     */
    private LiveEntryData entryData;
    private TicketType ticketType;

    private DialogLiveTicketBinding binding;
    private LiveViewModel viewModel;

    /**
     * True means a new request may be sent; requestTicket clears it and handleEntryResult sets it
     * again, so taps during a pending call are ignored.
     */
    private boolean requesting = true;
    private JewelRefresher countdown;

    public static TicketRequireDialog newInstance(TicketType ticketType, Live live, long userId) {
        Bundle args = new Bundle();
        args.putString("ticket_type", ticketType.toString());
        args.putParcelable("live", live);
        args.putLong("uid", userId);
        TicketRequireDialog fragment = new TicketRequireDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the LiveEntryData under the same "live" key as newInstance; initView tells the two
     * apart with instanceof.
     */
    public static TicketRequireDialog newInstanceWithData(TicketType ticketType, LiveEntryData entryData, long userId) {
        Bundle args = new Bundle();
        args.putString("ticket_type", ticketType.toString());
        args.putParcelable("live", entryData);
        args.putLong("uid", userId);
        TicketRequireDialog fragment = new TicketRequireDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateViews() {
        binding.labelOne.setText(R.string.label_audience);
        binding.labelThree.setOnClickListener(this);
        binding.iconImage.setOnClickListener(this);

        // The second and third rows both request without the flag, while only the first row passes
        // true, so they differ only in which one is visible.
        binding.secondRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestTicket(false);
            }
        });
        binding.thirdRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestTicket(false);
            }
        });
        binding.firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestTicket(true);
            }
        });

        if (entryData != null) {
            // 宝石资产
            Account account = entryData.getAccount();
            if (account != null) {
                binding.countText.setText(String.valueOf(account.getJewel()));
            }

            // 优惠券可用
            Coupon payCoupon = UserUtils.findPayCoupon(entryData.getCouponList());
            // With a pay coupon the discounted third row replaces the plain second row.
            if (payCoupon != null) {
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.thirdRow.setVisibility(View.VISIBLE);
                binding.secondRow.setVisibility(View.GONE);
                // The price falls back to 0 when no room is known, so every price text then reads
                // 0.
                int cost = live != null ? live.getPrice() : 0;

                binding.titleText.setText(String.format(getString(R.string.xi_format), payCoupon.getDiscount()));
                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jewel_icon_4, 0, 0, 0);
                binding.footerText.setText(String.valueOf(cost));

                // 优惠后的价格
                binding.priceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jewel_icon_4, 0, 0, 0);
                // getDiscount is treated as a percentage off: a price of 100 with a discount of 20
                // gives round(100 × 0.8) = 80.
                binding.priceText.setText(String.valueOf((int) Math.round(cost * (1 - payCoupon.getDiscount() / 100.0))));

                // The undiscounted price is shown struck through across its full length next to
                // the discounted one.
                SpannableString spannableString = new SpannableString(String.valueOf(cost));
                spannableString.setSpan(new StrikethroughSpan(), 0, String.valueOf(cost).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.dateText.setText(spannableString);
            } else {
                // 门票收费，没有优惠券
                binding.contentLayout.setVisibility(View.GONE);
                binding.thirdRow.setVisibility(View.GONE);
                binding.secondRow.setVisibility(View.VISIBLE);
                // Only PRICE and PRICE_IN_PERIOD set labelTwo; any other type leaves it as laid
                // out.
                if (ticketType == TicketType.PRICE) {
                    binding.labelFour.setVisibility(View.GONE);

                    if (live != null) {
                        binding.labelTwo.setText(String.valueOf(live.getPrice()));
                    }
                    binding.labelTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jewel_icon_4, 0, 0, 0);
                } else if (ticketType == TicketType.PRICE_IN_PERIOD) {
                    binding.labelFour.setVisibility(View.VISIBLE);
                    if (live != null) {
                        binding.labelTwo.setText(String.valueOf(live.getPriceInPeriod()));
                    }
                    // For the period price the jewel icon goes after the number instead of before
                    // it.
                    binding.labelTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jewel_icon_4, 0);
                }
            }
        }
    }

    private long getLiveId() {
        return live != null ? live.getLiveId() : 0;
    }

    /**
     * Takes the first pull URL of the room inside the result, or null when the list is null or
     * empty.
     */
    private String getPullUrl(ApiResult<LiveEntryData> result) {
        String url = null;
        List<String> pullUrls = result.getData().getLiveFull().getLive().getPullUrls();
        if(pullUrls != null && !pullUrls.isEmpty()){
            url = pullUrls.get(0);
        }
        return url;
    }

    private void handleEntryResult(ApiResult<LiveEntryData> result, boolean payByJewel2) {
        // Re-arms requestTicket for both success and failure, so a failed attempt can be retried.
        requesting = true;
        if (result.isSuccess()) {
            LiveEntryData entryData = result.getData();
            if (entryData != null) {
                String tencentPullUrl = getPullUrl(result);
                RtcConfig rtcConfig = entryData.getPrivateRtcConfig();
                // Without a private RTC config nothing is posted, even on success.
                if (rtcConfig != null) {
                    enterLive(true, tencentPullUrl, rtcConfig, payByJewel2);
                }
            }
        } else {
            // A balance failure opens the recharge dialog instead of a toast; every other failure
            // shows the server message.
            if (ResultCode.F_BALANCE == result.getCode()) {
                // 余额不足
                showRechargeDialog();
            }else{
                ToastUtils.showShort(getContext(), result.getMessage());
            }
        }
    }

    private void onTicketResult(boolean payByJewel2, ApiResult result) {
        this.handleEntryResult(result, payByJewel2);
    }

    private void onPeriodTicketResult(boolean payByJewel2, ApiResult result) {
        this.handleEntryResult(result, payByJewel2);
    }

    /**
     * The activity-scoped view model carries the state to whatever observes it in the same
     * activity; the cancel icon uses isSecret false with no URL or config.
     */
    private void enterLive(boolean isSecret, String url, RtcConfig rtcConfig, boolean payByJewel2) {
        LiveSecretState state = new LiveSecretState(isSecret, url, rtcConfig, ticketType, payByJewel2);
        viewModel.postSecretState(state);
    }

    private void showRechargeDialog() {
        RechargeDialog.Factory.createWithIds(userId, getLiveId()).show(getChildFragmentManager(), "RechargeDialog");
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            Object parcel = args.getParcelable("live");
            if (parcel instanceof LiveEntryData) {
                entryData = (LiveEntryData) parcel;
                // A LiveEntryData argument also supplies the room by reading it out of its nested
                // live data.
                live = entryData.getLiveFull().getLive();
            } else if (parcel instanceof Live) {
                live = (Live) parcel;
            }
            userId = args.getLong("uid");
            // Parses the string the factories stored with toString.
            ticketType = TicketType.valueOf(args.getString("ticket_type"));
        }
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Scoped to the activity rather than this fragment so the posted secret state reaches
        // observers outside the dialog.
        viewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_ticket;
    }

    @Override
    protected void initViews(View root) {
        binding = DialogLiveTicketBinding.bind(root);
    }

    @Override
    protected void initData() {
        // Runs after initViews, so binding is already set when updateViews uses it.
        updateViews();
    }


    private void showReportDialog() {
        ReportDialog.newInstance(userId).show(getChildFragmentManager(), "reportDialog");
    }


    /**
     * Handles the report label and the cancel icon, whose listeners updateViews sets to this
     * fragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_ticket_tv_report: {
                showReportDialog();
                break;
            }
            case R.id.live_ticket_iv_cancel: {
                enterLive(false, null, null, false);
                break;
            }
        }
    }

    // 接收充值成功的消息
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRechargeEvent(FlagEvent event) {
        if (event.isEnabled()) {
            startCountdown();
        }
    }

    private void startCountdown() {
        // Every message reaching this main-thread handler asks the current refresher to fetch the
        // count again.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (countdown != null) {
                    countdown.fetchJewelCount();
                }
            }
        };
        if (binding != null) {
            // Starts from the shown jewel count, so that text must be a plain number, as
            // updateViews writes it from the account; otherwise parseLong throws.
            long value = Long.parseLong(binding.countText.getText().toString());
            countdown = new JewelRefresher(binding.countText, handler, value);
            countdown.fetchJewelCount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdown != null) {
            countdown.stopRefresh();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * payByJewel2 is true only for the first row.
     */
    private void requestTicket(boolean payByJewel2) {
        // 防止重复请求，结果返回后才允许再次请求
        if (!requesting) {
            return;
        }
        requesting = false;
        // A period ticket goes through the time-charged entry call; every other type uses the
        // ticket entry call, and both results reach handleEntryResult.
        if (ticketType == TicketType.PRICE_IN_PERIOD) {
            // Observes with this fragment as lifecycle owner, so the result is dropped once the
            // fragment is destroyed.
            viewModel.firstEntryTimeChargeLive2(live.getLiveId(), payByJewel2).observe(this, result -> this.onPeriodTicketResult(payByJewel2, result));
        } else {
            viewModel.entryTicketLive2(live.getLiveId(), payByJewel2).observe(this, result -> this.onTicketResult(payByJewel2, result));
        }
    }

    // Views that TicketRequireDialog_ViewBinding (ButterKnife) sets.
    AppCompatTextView mCountdownTv;
    AppCompatTextView mTipsTv;
    AppCompatTextView mDiamondTv;
    AppCompatTextView mTypeTv;

    /**
     * Sends the click to onClick so the same id switch handles it.
     */
    void onclick(View v) {
        onClick(v);
    }
}
