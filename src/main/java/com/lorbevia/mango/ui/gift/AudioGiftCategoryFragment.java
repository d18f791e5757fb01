/*
 * Shows one gift category, or the user's gift bag, in a four-column grid and sends the tapped gift
 * in an audio room ("live") or a chat. A tap runs from the adapter listener through canSendGift
 * and sendGift to sendBagGift or sendPaidGift. Their results update the grid item and are posted
 * on EventBus as a GiftSelectionEvent. Observers on the activity-scoped GiftViewModel and
 * AudioViewModel keep quickCount, seatUsers and lockedSeat current, and every send reads them.
 * loopId ties the sends of one combo together: it is created on the first tap of a combo and
 * cleared when the adapter reports the combo has ended.
 */
package com.lorbevia.mango.ui.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftBag;
import com.lorbevia.mango.data.model.GiftCategory;
import com.lorbevia.mango.data.model.GiftSend;
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager;
import com.lorbevia.mango.data.repository.FansRepo;
import com.lorbevia.mango.databinding.EmptyviewGiftBinding;
import com.lorbevia.mango.databinding.FragmentAudioGiftTabBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.event.GiftSelectionEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.StartEvent;
import com.lorbevia.mango.event.VoucherEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AudioGiftCategoryFragment extends LazyFragment {

    private FragmentActivity activity;
    private FragmentAudioGiftTabBinding binding;
    private GiftViewModel giftViewModel;
    private AudioViewModel audioViewModel;
    private EmptyviewGiftBinding emptyBinding;
    private GiftAdapter giftAdapter;
    private long liveId;
    private long tid;
    /**
     * Where the panel is shown; "live" and "chat" are the only values sendGift acts on.
     */
    private String from;
    private boolean isBag;
    /**
     * Null outside a combo; shared by every send until onComboEnd clears it.
     */
    private Long loopId;
    private boolean showCombo;

    private String giftCategory;
    private List<Gift> gifts;
    /**
     * Number of gifts per send, updated from GiftViewModel; starts at 1.
     */
    private long quickCount = 1L;
    /**
     * Insertion order of this map fixes the order of the parallel seat and account lists that each
     * send passes to the server.
     */
    private LinkedHashMap<Integer, Long> seatUsers = new LinkedHashMap<>();
    private boolean lockedSeat;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Scoped to the activity, so every fragment that asks for it in the same activity shares
        // one instance and the values it emits.
        giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
        giftViewModel.getGiftIdLiveData().observe(this, loopIdObserver());

        Bundle arguments = getArguments();
        if (arguments != null) {
            giftCategory = arguments.getString("gift_category");
            gifts = arguments.getParcelableArrayList("gift");
            liveId = arguments.getLong("live_id");
            tid = arguments.getLong("tid");
            from = arguments.getString("from");
            showCombo = arguments.getBoolean("show_combo");
            isBag = arguments.getBoolean("is_bag");
        }

        // Also activity-scoped; it supplies the seat map and the locked-seat flag used by every
        // send.
        audioViewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        audioViewModel.getSeatUserMap().observe(this, this::setSeatUsers);
        audioViewModel.getGuestVideo().observe(this, this::setLockedSeat);
    }

    @Override
    protected void initViews(View rootView) {
        binding = FragmentAudioGiftTabBinding.bind(rootView);
        initGiftAdapter();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        binding.recyclerView.setLayoutManager(manager);
        giftAdapter.bindToRecyclerView(binding.recyclerView);
        View footer = new View(activity);
        // Adds 50 dp of blank space after the last row of the grid.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50)));
        giftAdapter.addFooterView(footer);
        emptyBinding = EmptyviewGiftBinding.inflate(LayoutInflater.from(activity));
        // The empty message is chosen by whether this tab shows the bag.
        emptyBinding.messageText.setText(isBag ? R.string.fragment_gift_list_empty_bag_gift_list : R.string.fragment_gift_list_empty_gift_list);
    }

    @Override
    protected void lazyLoadIfNeeded() {
        // gifts comes only from the arguments; when it is null the grid stays as it is until
        // setGiftList is called from outside.
        if (gifts != null) {
            setGiftList(gifts);
        }
    }

    public static AudioGiftCategoryFragment newInstance(@Nullable String giftCategory, @Nullable ArrayList<Gift> gifts, long liveId, long tid, String from, boolean showCombo, boolean isBag) {
        Bundle args = new Bundle();
        args.putString("gift_category", giftCategory);
        args.putParcelableArrayList("gift", gifts);
        args.putLong("live_id", liveId);
        args.putLong("tid", tid);
        args.putString("from", from);
        args.putBoolean("show_combo", showCombo);
        args.putBoolean("is_bag", isBag);
        AudioGiftCategoryFragment fragment = new AudioGiftCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Relies on giftAdapter, binding and emptyBinding, which initViews creates, so it cannot run
     * before initViews.
     */
    public void setGiftList(List<Gift> gifts) {
        if (gifts.isEmpty()) {
            // An empty list clears the current adapter data and sets the empty view.
            giftAdapter.setNewDiffData(new GiftAdapter.QuickDiffCallBack(gifts));
            giftAdapter.setEmptyView(emptyBinding.getRoot());
        } else {
            if (isBag) {
                // Sizes the view cache to the number of bag gifts, so each row keeps its view when
                // it scrolls off screen instead of being rebound.
                binding.recyclerView.setItemViewCacheSize(gifts.size());
            }
            giftAdapter.setNewDiffData(new GiftAdapter.QuickDiffCallBack(gifts));
            // New data always starts from the top of the grid.
            binding.recyclerView.scrollToPosition(0);
        }
    }

    private void setQuickCount(Long quickCount) {
        this.quickCount = quickCount;
    }

    private void setSeatUsers(LinkedHashMap<Integer, Long> seatUsers) {
        this.seatUsers = seatUsers;
    }

    private void setLockedSeat(Boolean lockedSeat) {
        this.lockedSeat = lockedSeat;
    }

    private void sendBagGift(int position, Gift gift) {
        List<Integer> seats = new ArrayList<>();
        List<Long> accounts = new ArrayList<>();
        // Only "live" fills these two lists, index i of seats matching index i of accounts; in
        // chat both are sent empty.
        if (from.equals("live")) {
            for (Integer seat : seatUsers.keySet()) {
                seats.add(seat);
                accounts.add(seatUsers.get(seat));
            }
        }
        int pSeat = AudioBroadcasterManager.getInstance().getSeatPosition();
        // Bag sends always pass false for the auto-join flag that sendPaidGift computes.
        giftViewModel.sendBagByAudio(gift.getGid(), liveId, tid, loopId, quickCount, false, seats, accounts, pSeat, lockedSeat)
                .observe(this, result -> onBagSendResult(gift, position, result));
    }

    private void onBagSendResult(Gift gift, int position, ApiResult<GiftBag> result) {
        // loopId is set on the gift before the event is posted, so listeners receive it with the
        // gift.
        gift.setLoopId(this.loopId);
        GiftSelectionEvent event = new GiftSelectionEvent(from);
        event.setGift(gift);
        if (result.isSuccess()) {
            gift.setQuickCount(quickCount);
            postQuickSendEvent(gift);
            event.setSent(true);
            // The remaining count comes from the server when data is present, otherwise from the
            // gift: 2 left redraws the item with payload 2, 0 left removes it.
            long resultCount = gift.getCount();
            final GiftBag data = result.getData();
            if (data != null) resultCount = data.getCount();
            if (resultCount > 0) {
                giftAdapter.notifyItemChanged(position, resultCount);
            } else {
                giftAdapter.remove(position);
                giftAdapter.notifyItemChanged(position, "delete");
            }
        } else {
            event.setSent(false);
            // On failure the combo is switched off and the item gets the "stop" payload.
            giftAdapter.setShowCombo(false);
            giftAdapter.notifyItemChanged(position, "stop");
            ToastUtils.showShort(activity, result.getMessage());
        }
        // Posted on success and failure alike; setSent tells listeners which one happened.
        EventBus.getDefault().post(event);
    }

    private void postQuickSendEvent(Gift gift) {
        // Only live sends of gifts that show the quick-send view raise a GiftEvent.
        if (from.equals("live") && gift.showQuicklySendView()) {
            EventBus.getDefault().post(new GiftEvent(gift));
        }
    }

    private void sendPaidGift(int position, Gift gift) {
        List<Integer> seats = new ArrayList<>();
        List<Long> accounts = new ArrayList<>();
        if (from.equals("live")) {
            for (Integer seat : seatUsers.keySet()) {
                seats.add(seat);
                accounts.add(seatUsers.get(seat));
            }
        }
        int pSeat = AudioBroadcasterManager.getInstance().getSeatPosition();
        // Auto-join is requested only when the stored preference is on and the gift is not sent
        // from chat.
        boolean autoJoin = FansRepo.getInstance().getAutoJoin() &&
                !from.equals("chat");
        giftViewModel.sendGiftByAudio(gift.getGid(), liveId, tid, loopId, quickCount, autoJoin, seats, accounts, pSeat, lockedSeat)
                .observe(this, result -> onSendResult(gift, position, result));
    }

    private void onSendResult(Gift gift, int position, ApiResult<GiftSend> result) {
        gift.setLoopId(loopId);
        GiftSelectionEvent event = new GiftSelectionEvent(from);
        event.setGift(gift);
        if (result.isSuccess()) {
            gift.setQuickCount(quickCount);
            postQuickSendEvent(gift);
            event.setSent(true);
            GiftSend data = result.getData();
            if (data != null) {
                // Stores the account value returned by the send in GiftViewModel.
                giftViewModel.setAccount(data.getAccount());
            }
            AnalyticsManager.getInstance().trackSendGiftEvent(quickCount);
            handleVoucher(result);
        } else {
            event.setSent(false);
            giftAdapter.setShowCombo(false);
            giftAdapter.notifyItemChanged(position, "stop");
            // Failures are handled in order: a balance failure posts the recharge event, a failure
            // in the VIP category shows the VIP dialog, and anything else toasts the server
            // message.
            if (ResultCode.F_BALANCE == result.getCode()) {
                postRechargeEvent();
            } else if (!TextUtils.isEmpty(giftCategory)) {
                if (giftCategory.equals(GiftCategory.GiftType.VIP.getType())) {
                    showVipDialog(result.getMessage());
                } else {
                    ToastUtils.showShort(activity, result.getMessage());
                }
            } else {
                ToastUtils.showShort(activity, result.getMessage());
            }
        }
        EventBus.getDefault().post(event);
    }

    private void initGiftAdapter() {
        giftAdapter = new GiftAdapter(showCombo);
        giftAdapter.setListener(new GiftAdapter.GiftListener() {
            @Override
            public void onGiftSelected(int position, Gift gift) {
                if (gift == null) return;
                // With combo enabled the first tap creates loopId, and later taps in the same
                // combo reuse it.
                if (showCombo) {
                    if (loopId == null) {
                        loopId = generateLoopId();
                    }
                }
                // When canSendGift refuses, the combo is turned off and a dialog shows the count
                // hint instead of sending.
                if (canSendGift(gift)) {
                    sendGift(position, gift);
                } else {
                    giftAdapter.setShowCombo(false);
                    ToastDialog.newInstance(getString(R.string.global_more_count)).show(getChildFragmentManager(), "gift_count_toast_dialog");
                }
            }

            @Override
            public void onComboEnd() {
                // Clearing loopId makes the next tap start a new combo with a fresh id.
                loopId = null;
                EventBus.getDefault().post(new StartEvent());
            }
        });
    }

    private void sendGift(int position, Gift gift) {
        // In live nothing is sent while the seat map is null or empty, and a hint dialog asks for
        // a broadcaster; chat sends without that check, and any other from value does nothing.
        if (from.equals("live")) {
            if (hasSeatUsers()) {
                giftAdapter.setShowCombo(true);
                if (isBag) {
                    gift.setBag(true);
                    sendBagGift(position, gift);
                } else {
                    gift.setBag(false);
                    sendPaidGift(position, gift);
                }
                logGiftSelected(gift);
            } else {
                showToastDialog(getString(R.string.global_select_broadcaster_hint));
            }
        } else if (from.equals("chat")) {
            giftAdapter.setShowCombo(true);
            if (isBag) {
                gift.setBag(true);
                sendBagGift(position, gift);
            } else {
                gift.setBag(false);
                sendPaidGift(position, gift);
            }
            logGiftSelected(gift);
        }
    }

    private void logGiftSelected(Gift gift) {
        gift.getName();
    }

    private Observer<Long> loopIdObserver() {
        // Each value emitted by getGiftIdLiveData is stored as quickCount, the count read by
        // canSendGift and by every send.
        return quickCount -> setQuickCount(quickCount);
    }

    private void postRechargeEvent() {
        // Posted only from onSendResult, when the send failed with the balance result code.
        EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter field outlives the view, so the RecyclerView is detached from it once the
        // view is destroyed.
        binding.recyclerView.setAdapter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_gift_tab;
    }

    private void showToastDialog(String message) {
        ToastDialog.newInstance(message).show(getChildFragmentManager(), "ToastDialog");
    }

    private void showVipDialog(String msg) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(msg);
        confirmDialog.setShowCancel(false);
        confirmDialog.setShowOk(true);
        confirmDialog.setOkListener(v -> onVipDialogConfirm(confirmDialog, v));
        confirmDialog.show(getChildFragmentManager(), "F_FORBIDDEN");
    }

    private void onVipDialogConfirm(ConfirmDialog dialog, View v) {
        // With SVIP enabled the VIP screen opens with tid; otherwise the older VIP screen opens.
        startActivity(VipHelper.isSvipEnabled() ? VipActivity.createIntentForAnchor(activity, tid) : VipOldActivity.createIntent(activity));
        // dismissAllowingStateLoss avoids an exception if the activity state was already saved
        // when OK is tapped.
        dialog.dismissAllowingStateLoss();
    }


    private void handleVoucher(ApiResult<GiftSend> result) {
        // With no data there is no voucher id, and nothing is posted.
        String voucherId = result.getData() != null ? result.getData().getVoucherId() : null;
        if (!TextUtils.isEmpty(voucherId)) {
            EventBus.getDefault().post(new VoucherEvent("join_club_normal", voucherId));
        }
    }

    private boolean canSendGift(Gift gift) {
        // Quick-send gifts may be sent at any count in live; every other case needs a count of 1,
        // e.g. quickCount 10 is refused in chat but allowed in live for a quick-send gift.
        if (gift.showQuicklySendView()) {
            return from.equals("live") || quickCount == 1;
        } else {
            return quickCount == 1;
        }
    }

    private boolean hasSeatUsers() {
        // setSeatUsers stores whatever AudioViewModel emits, so the map can be null here.
        return seatUsers != null && !seatUsers.isEmpty();
    }

    private long generateLoopId() {
        SecureRandom random = new SecureRandom();
        // nextInt(10000) returns 0 to 9999, so ids run from 1 to 10000 and are never 0.
        long loopId = random.nextInt(10000) + 1L;
        Logger.log("GiftFragment", String.format(Locale.getDefault(), "loopId: %d", loopId));
        return loopId;
    }
}
