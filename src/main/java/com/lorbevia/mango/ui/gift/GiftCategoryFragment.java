/*
 * Shows one category of gifts in a four-column grid and sends the gift the user taps. initView
 * reads the arguments that newInstance packed and builds the adapter with its tap listener.
 * initViews then binds the grid, and lazyLoadIfNeeded hands the stored list to setGifts. A tap
 * passes canSendGift and goes to sendBagGift for the bag tab or to sendGift otherwise; each picks
 * a per-seat request when a live room has guests. The LiveData results reach handleBagResult or
 * handleSendResult, which update the tile and post a GiftSelectionEvent, and both kinds of send
 * share loopId and quickCount.
 */
package com.lorbevia.mango.ui.gift;

import android.content.Intent;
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
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GiftBag;
import com.lorbevia.mango.data.model.GiftCategory;
import com.lorbevia.mango.data.model.GiftSend;
import com.lorbevia.mango.data.repository.FansRepo;
import com.lorbevia.mango.databinding.EmptyviewGiftBinding;
import com.lorbevia.mango.databinding.FragmentGiftTabBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.event.GiftSelectionEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.StartEvent;
import com.lorbevia.mango.event.VoucherEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GiftCategoryFragment extends LazyFragment {

    private List<Gift> gifts;
    private String giftCategory;
    private long liveId;
    private long topicId;
    private String from;
    private boolean showCombo;
    private boolean isBag;

    /**
     * Groups the taps of one combo. It is set on the first selection when showCombo is on and
     * reset to null in onComboEnd, so the next tap starts a new combo with a fresh id.
     */
    private Long loopId;
    /**
     * Number of the gift that one tap sends. It starts at 1 and is replaced by each value that the
     * GiftViewModel gift-id LiveData emits.
     */
    private long quickCount = 1;

    private GiftViewModel giftViewModel;
    private GuestCallViewModel guestCallViewModel;
    private GiftAdapter adapter;
    private FragmentActivity activity;

    private EmptyviewGiftBinding emptyBinding;
    private FragmentGiftTabBinding fragmentBinding;

    public GiftCategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Every value goes into the arguments Bundle, so it survives the fragment being recreated;
     * initView reads each one back under the same key.
     */
    public static GiftCategoryFragment newInstance(String giftCategory, ArrayList<Gift> gifts, long liveId, long topicId, String from, boolean showCombo, boolean isBag) {
        GiftCategoryFragment fragment = new GiftCategoryFragment();
        Bundle args = new Bundle();
        args.putString("gift_category", giftCategory);
        args.putParcelableArrayList("gift", gifts);
        args.putLong("live_id", liveId);
        args.putLong("tid", topicId);
        args.putString("from", from);
        args.putBoolean("show_combo", showCombo);
        args.putBoolean("is_bag", isBag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs adapter, emptyBinding and fragmentBinding, so call it only after initView and
     * initViews have run. An empty list clears the current adapter data and shows the empty view.
     */
    public void setGifts(List<Gift> gifts){
        // An empty list still goes through the diff, so tiles already shown are removed before the
        // empty view replaces them.
        if(gifts.isEmpty()){
            adapter.setNewDiffData(new GiftAdapter.QuickDiffCallBack(gifts));
            adapter.setEmptyView(emptyBinding.getRoot());
        }else{
            //设置回收池缓存区大小
            if(isBag){
                // Keeps as many scrolled-off item views cached as there are bag gifts, so they are
                // reused without being bound again.
                fragmentBinding.recyclerView.setItemViewCacheSize(gifts.size());
            }
            adapter.setNewDiffData(new GiftAdapter.QuickDiffCallBack(gifts));
            // Jumps back to the top so that a newly set list is seen from its first gift.
            fragmentBinding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_tab;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Scoped to the activity, so the selected seats, guest list and quick count it holds are
        // the same for anything else that takes it from that activity.
        giftViewModel = new ViewModelProvider(activity).get(GiftViewModel.class);
        giftViewModel.getGiftIdLiveData().observe(this, quickCountObserver());
        guestCallViewModel = new ViewModelProvider(requireActivity()).get(GuestCallViewModel.class);

        Bundle args = getArguments();
        if (args != null) {
            giftCategory = args.getString("gift_category");
            gifts = args.getParcelableArrayList("gift");
            liveId = args.getLong("live_id");
            topicId = args.getLong("tid");
            from = args.getString("from");
            showCombo = args.getBoolean("show_combo");
            isBag = args.getBoolean("is_bag");
        }

        // showCombo must already be read from the arguments, because the adapter takes it at
        // construction.
        adapter = new GiftAdapter(showCombo);
        adapter.setListener(new GiftAdapter.GiftListener() {
            @Override
            public void onComboEnd() {
                loopId = null;
                EventBus.getDefault().post(new StartEvent());
            }

            @Override
            public void onGiftSelected(int position, Gift gift) {
                if (gift == null) return;
                // Init loopId if not exists
                if (showCombo && loopId == null) {
                    loopId = generateLoopId();
                }

                if(canSendGift(gift)) {
                    handleGiftClick(position, gift);
                } else{
                    ToastDialog.newInstance(getString(R.string.gift_combo_count_tip))
                            .show(getChildFragmentManager(), "gift_count_toast_dialog");
                }
            }
        });
    }

    @Override
    protected void initViews(View rootView) {
        fragmentBinding = FragmentGiftTabBinding.bind(rootView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        fragmentBinding.recyclerView.setLayoutManager(layoutManager);
        // Relies on the adapter built in initView, so initView has to run before this method.
        adapter.bindToRecyclerView(fragmentBinding.recyclerView);

        // A blank 50 dp footer leaves room under the last row of the grid.
        View footer = new View(getContext());
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50)));
        adapter.addFooterView(footer);

        emptyBinding = EmptyviewGiftBinding.inflate(LayoutInflater.from(getContext()));
        emptyBinding.messageText.setText(isBag ? R.string.gift_bag_empty : R.string.gift_club_gift_empty);
    }

    @Override
    protected void lazyLoadIfNeeded() {
        // gifts stays null when the fragment was created without arguments; in that case nothing
        // is loaded.
        if (gifts != null) {
            setGifts(gifts);
        }
    }

    private void handleGiftClick(int position, Gift gift) {
        // Both branches turn combo display on before the request. A failed result turns it off
        // again and stops the tile.
        if(isBag){
            gift.setBag(true);
            adapter.setShowCombo(true);
            sendBagGift(position, gift);
        }else{
            gift.setBag(false);
            adapter.setShowCombo(true);
            sendGift(position, gift);
        }
        logGiftSelected(gift);
    }

    private void postQuickSend(Gift gift) {
        // Only a gift sent from a live room that offers quick-send options raises a GiftEvent.
        // from must be non-null here, as in the other checks against it.
        if (from.equals("live") && gift.showQuicklySendView()) {
            EventBus.getDefault().post(new GiftEvent(gift));
        }
    }

    private void sendGift(int position, Gift gift) {
        if (!hasValidUser()) {
            showToast(getString(R.string.live_user_leave_tip));
            return;
        }

        List<GuestLiveUser> guestList = giftViewModel.guestUsers.getValue();
        // Auto-join is requested only from a live room; bag sends always pass false.
        boolean isOpenVip = FansRepo.getInstance().getAutoJoin() && from.equals("live");

        // When a live room has guests, the gift goes to the chosen seats. Otherwise it takes the
        // plain single-target request.
        if (from.equals("live") && guestList != null && !guestList.isEmpty()) {
            List<Integer> mics = new ArrayList<>(giftViewModel.selectedMics.values());
            if (mics.isEmpty()) {
                showToast(getString(R.string.gift_audio_choose_guest_seat));
                return;
            }
            // Keys and values come from the same map, so they line up index by index. For example,
            // with 3 guests and 2 seats chosen, mics holds 2 entries and allSelected is false.
            List<String> vipIds = new ArrayList<>(giftViewModel.selectedMics.keySet());
            int selectPos = UserUtils.getGuestPosition(guestList);
            boolean allSelected = guestList.size() == mics.size();
            giftViewModel.requestSendGiftToGuests(gift.getGid(), liveId, topicId, loopId, quickCount, isOpenVip, mics, vipIds, selectPos, allSelected)
                    .observe(this, result -> onSendAudioResult(position, gift, result));
        } else {
            giftViewModel.requestSendGift(gift.getGid(), liveId, topicId, loopId, quickCount, isOpenVip)
                    .observe(this, result -> onSendResult(position, gift, result));
        }
    }

    public boolean hasValidUser(){
        // Returns true when no guest-call user is set. Otherwise it is true only if that user is
        // the current user.
        LiveUser val = guestCallViewModel.guestUserLiveData.getValue();
        if(val != null){
            return GuestUtils.isCurrentUser(val.getUid());
        }
        return true;
    }

    private void onSendAudioResult(int position, Gift gift, ApiResult result) {
        handleSendResult(position, gift, result);
    }

    private void onSendResult(int position, Gift gift, ApiResult result) {
        handleSendResult(position, gift, result);
    }

    /**
     * Shared by both send paths. Whatever the outcome, it stamps the loopId on the gift and posts
     * one GiftSelectionEvent telling whether the send went through.
     */
    private void handleSendResult(int position, Gift gift, ApiResult<GiftSend> result) {
        gift.setLoopId(loopId);

        GiftSelectionEvent selectionEvent = new GiftSelectionEvent(from);
        selectionEvent.setGift(gift);

        if (result.isSuccess()) {
            gift.setQuickCount(quickCount);
            postQuickSend(gift);
            selectionEvent.setSent(true);
            GiftSend data = result.getData();
            // The account is updated only when the server returned a body.
            if (data != null) {
                giftViewModel.setAccount(data.getAccount());
            }

            AnalyticsManager.getInstance().trackSendGiftEvent(quickCount);
            trackVoucher(result);
        } else {
            selectionEvent.setSent(false);
            adapter.setShowCombo(false);
            // The "stop" payload lets the adapter end the combo on that tile without a full
            // rebind.
            adapter.notifyItemChanged(position, "stop");

            // Low balance opens recharge. In the VIP category, other errors open the VIP dialog,
            // and everywhere else they show as a toast.
            if(ResultCode.F_BALANCE == result.getCode()) {
                showRecharge();
            } else if(!TextUtils.isEmpty(giftCategory)) {
                if(giftCategory.equals(GiftCategory.GiftType.VIP.getType())) {
                    showVipDialog(result.getMessage());
                } else {
                    ToastUtils.showShort(getContext(), result.getMessage());
                }
            } else {
                ToastUtils.showShort(getContext(), result.getMessage());
            }
        }

        EventBus.getDefault().post(selectionEvent);
    }

    private void sendBagGift(int position, Gift gift) {
        if (!hasValidUser()) {
            showToast(getString(R.string.live_user_leave_tip));
            return;
        }

        List<GuestLiveUser> guestList = giftViewModel.guestUsers.getValue();
        if (from.equals("live") && guestList != null && !guestList.isEmpty()) {
            List<Integer> mics = new ArrayList<>(giftViewModel.selectedMics.values());
            if (mics.isEmpty()) {
                showToast(getString(R.string.gift_audio_choose_guest_seat));
                return;
            }
            List<String> vipIds = new ArrayList<>(giftViewModel.selectedMics.keySet());
            int selectPos = UserUtils.getGuestPosition(guestList);
            boolean allSelected = guestList.size() == mics.size();
            giftViewModel.requestSendBagGiftToGuests(gift.getGid(), liveId, topicId, loopId, quickCount, false, mics, vipIds, selectPos, allSelected)
                    .observe(this, result -> onBagAudioResult(position, gift, result));
        } else {
            giftViewModel.requestSendBagGift(gift.getGid(), liveId, topicId, loopId, quickCount, false)
                    .observe(this, result -> onBagResult(position, gift, result));
        }
    }

    private void onBagAudioResult(int position, Gift gift, ApiResult result) {
        handleBagResult(position, gift, result);
    }

    private void onBagResult(int position, Gift gift, ApiResult result) {
        handleBagResult(position, gift, result);
    }

    /**
     * Uses the remaining count from the server when present, else the gift's own count. For
     * example, a bag of 3 that comes back as 2 updates the tile with 2, and one that comes back as
     * 0 removes the tile.
     */
    private void handleBagResult(int position, Gift gift, ApiResult<GiftBag> result) {
        gift.setLoopId(loopId);

        GiftSelectionEvent selectionEvent = new GiftSelectionEvent(from);
        selectionEvent.setGift(gift);

        if (result.isSuccess()) {
            gift.setQuickCount(quickCount);
            postQuickSend(gift);
            selectionEvent.setSent(true);
            long count = gift.getCount();
            GiftBag data = result.getData();
            if (data != null) {
                count = data.getCount();
            }
            if (count > 0L) {
                adapter.notifyItemChanged(position, count);
            } else {
                // The tile leaves the adapter first; then the "delete" payload goes to whatever
                // item now sits at that position.
                adapter.remove(position);
                adapter.notifyItemChanged(position, "delete");
            }
        } else {
            selectionEvent.setSent(false);
            adapter.setShowCombo(false);
            adapter.notifyItemChanged(position, "stop");
            ToastUtils.showShort(getContext(), result.getMessage());
        }

        EventBus.getDefault().post(selectionEvent);
    }

    private void trackVoucher(ApiResult<GiftSend> result) {
        GiftSend data = result.getData();
        if (data == null) return;
        String voucherId = data.getVoucherId();
        // A voucher event is posted only when the send response names a voucher.
        if (!TextUtils.isEmpty(voucherId)) {
            EventBus.getDefault().post(new VoucherEvent("join_club_normal", voucherId));
        }
    }

    private void showRecharge() {
        // From chat the recharge dialog opens here. Elsewhere a named event asks the host screen
        // to open it.
        if(from.equals("chat")) {
            RechargeDialog.Factory.createDefault().show(getChildFragmentManager(), "RechargeDialog");
        } else {
            EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
        }
    }

    private void showVipDialog(String msg){
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(msg);
        confirmDialog.setShowCancel(false);
        confirmDialog.setShowOk(true);
        confirmDialog.setOkListener(v -> onVipClick(confirmDialog, v));
        confirmDialog.show(getChildFragmentManager(),"F_FORBIDDEN");
    }

    private void onVipClick(ConfirmDialog confirmDialog, View v) {
        boolean isOnNewExamine = VipHelper.isSvipEnabled();
        // The SVIP flag picks between the newer VIP screen, opened for this topic, and the older
        // one.
        Intent intent = isOnNewExamine ? VipActivity.createIntentForAnchor(getContext(), topicId) : VipOldActivity.createIntent(getContext());
        startActivity(intent);
        confirmDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter so the grid no longer holds it after the view is gone.
        fragmentBinding.recyclerView.setAdapter(null);
    }

    /**
     * A gift with quick-send options may use any quick count in a live room. Every other case
     * needs quickCount to be 1; for example, a count of 10 outside a live room refuses the tap.
     */
    private boolean canSendGift(Gift gift) {
        boolean requireQuicklyOption = gift.showQuicklySendView();//如果该礼物支持快捷选项
        if(requireQuicklyOption) {
            if(from.equals("live")){//快捷选项仅对房间生效
                return true;
            } else {//快捷选项外的不生效
                return quickCount == 1;
            }
        } else{//非快捷选，选项多于1时，不生效
            return quickCount == 1;
        }
    }

    private long generateLoopId() {
        // nextInt(10000) gives 0 to 9999, so the id falls between 1 and 10000.
        long loop = 1 + new SecureRandom().nextInt(10000);
        Logger.logInfo("GiftFragment", String.format(Locale.getDefault(), "loopId: %d", loop));
        return loop;
    }

    private Observer<Long> quickCountObserver() {
        return this::setQuickCount;
    }

    private void setQuickCount(Long quickCount) {
        this.quickCount = quickCount;
    }

    private void logGiftSelected(Gift gift) {
        String name = gift.getName();
    }
}
