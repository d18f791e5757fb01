/*
 * Shows a bottom sheet of purchase options for one guardian type of an anchor and buys the
 * selected option. onCreate reads the type, anchor and live ids from the arguments, onCreateView
 * builds a two-column price grid, and onViewCreated fetches the guardian store for the type and
 * fills the grid from the first guardian's prices. Tapping a price keeps at most one selected and
 * refreshes the confirm control, and confirming sends the selected price's code and multiple to
 * buyGuardian. On success the prices reload and PurchaseCallback receives the type; an
 * insufficient balance opens the recharge dialog, and any other failure shows the server message.
 */
package com.lorbevia.mango.ui.guardian.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Guardian;
import com.lorbevia.mango.data.model.GuardianStore;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.databinding.DialogGuardianPriceBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.guardian.adapter.GuardianTimeAdapter;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.GuardianViewModel;

import java.util.List;

public class GuardianPriceDialog extends BaseDialog {

    private DialogGuardianPriceBinding binding;
    private GuardianViewModel viewModel;
    private GuardianTimeAdapter adapter;
    /**
     * Set by the opener through setCallback; it is a plain field, so a dialog the fragment manager
     * recreates starts without one.
     */
    private PurchaseCallback callback;

    /**
     * Defaults to "1" here and again when the argument is missing; it picks which guardian's
     * prices are fetched and is the value handed to the callback.
     */
    private String guardianType = "1";
    private long anchorUid;
    private long liveId;

    public interface PurchaseCallback {
        void onPurchased(String type);
    }

    /**
     * Does nothing while no price is selected.
     */
    private void requestPurchase() {
        Price price = adapter.getSelectedPrice();
        if (price == null) return;

        LiveData<ApiResult> liveData = viewModel.buyGuardian(price.getCode(), price.getMultiple(), anchorUid);
        liveData.observe(this, result -> handlePurchaseResult(result));
    }

    /**
     * binding.titleText is the confirm control. It is disabled and dimmed to 0.32 while no price
     * is selected. The adapter is null before setupPriceList has run.
     */
    private void refreshConfirmButton() {
        if (adapter == null) return;

        Price price = adapter.getSelectedPrice();
        binding.titleText.setEnabled(price != null);
        binding.titleText.setAlpha(price == null ? 0.32f : 1);
    }

    private void loadPrices(String level) {
        // With anchorUid 0 no request is made, so the grid stays empty.
        if (anchorUid == 0) return;

        LiveData<? extends ApiResult> liveData = viewModel.fetchGuardianStore(anchorUid, level);
        liveData.observe(this, result -> handlePriceResult(result));
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GuardianViewModel.class);

        Bundle args = getArguments();
        if (args != null) {
            guardianType = args.getString("guardian_type", "1");
            anchorUid = args.getLong("anchor_uid");
            liveId = args.getLong("live_id");
        }
    }

    private void setupPriceList() {
        adapter = new GuardianTimeAdapter();

        // A two-column grid; binding.priceList is the RecyclerView that holds the prices.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // surprise offers span the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Price price = (Price) adapter.getData().get(position);
                return price.isSurprise() ? 2 : 1;
            }
        });

        binding.priceList.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(binding.priceList);

        // single selection: toggles the tapped item and clears the others
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, with A selected, tapping B selects B and clears A; tapping B again
                // clears it as well, leaving nothing selected and the confirm control disabled.
                // Every row is notified so that old highlights are redrawn.
                List<Price> items = (List<Price>) adapter.getData();
                for (int i = 0; i < items.size(); i++) {
                    Price price = items.get(i);
                    if (i == position) {
                        price.setSelected(!price.selected());
                    } else {
                        price.setSelected(false);
                    }
                    adapter.notifyItemChanged(i);
                }

                refreshConfirmButton();
            }
        });

        binding.titleText.setOnClickListener(v -> requestPurchase());
    }

    /**
     * On success, prices reload and the callback fires only when a callback is set; with none set,
     * a success changes nothing here. ResultCode.F_BALANCE opens the recharge dialog, and any
     * other failure toasts the server message.
     */
    private void handlePurchaseResult(ApiResult result) {
        if (result.isSuccess()) {
            if (callback != null) {
                reloadPrices();
                callback.onPurchased(guardianType);
            }
        } else {
            if (ResultCode.F_BALANCE == result.getCode()) {
                showRechargeDialog();
            } else {
                ToastUtils.showShort(getContext(), result.getMessage());
            }
        }
    }

    /**
     * Only the first guardian's multiple-based prices are shown, and a failed, null or empty store
     * leaves the grid as it was; the confirm control is refreshed after each successful result
     * because the new list brings its own selection state.
     */
    private void handlePriceResult(ApiResult result) {
        if (result.isSuccess()) {
            GuardianStore guardianStore = (GuardianStore) result.getData();
            if (guardianStore == null) return;

            List<Guardian> guardians = guardianStore.getList();
            if (guardians == null || guardians.isEmpty()) return;

            Guardian guardian = guardians.get(0);
            if (guardian != null) {

                List<Price> prices = guardian.getPriceInMultiple();
                adapter.setNewData(prices);
            }

            refreshConfirmButton();
        }
    }

    private void reloadPrices() {
        loadPrices(guardianType);
    }

    public static GuardianPriceDialog newInstance(String level, long anchorUid, long liveId) {
        Bundle args = new Bundle();
        args.putString("guardian_type", level);
        args.putLong("anchor_uid", anchorUid);
        args.putLong("live_id", liveId);

        GuardianPriceDialog fragment = new GuardianPriceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(PurchaseCallback callback) {
        this.callback = callback;
    }

    private void showRechargeDialog() {
        // The only use of liveId in this dialog: it is passed along with the anchor uid to the
        // recharge dialog.
        RechargeDialog.Factory.createWithIds(anchorUid, liveId).show(getChildFragmentManager(), "RechargeDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModel();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogGuardianPriceBinding.inflate(LayoutInflater.from(getContext()), null, false);
        setupPriceList();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first price fetch starts here, after onCreateView has created the grid and its
        // adapter.
        reloadPrices();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Fixed height of 400 dp, full width, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(400));
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
