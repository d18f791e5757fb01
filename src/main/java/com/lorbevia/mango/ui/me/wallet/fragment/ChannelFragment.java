/*
 * Shows one charge method's catalogs as a three-column grid and keeps at most one catalog selected
 * across all channel pages of the activity. The pages share a WalletViewModel scoped to the
 * activity. A tap toggles a catalog on this page and publishes either the method or null. Every
 * page observes that value and clears its own marks when null arrives or when a method with
 * another name is published. The wallet variant adds an empty footer to leave space below the
 * grid.
 */
package com.lorbevia.mango.ui.me.wallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChargeMethod;
import com.lorbevia.mango.databinding.FragmentChannelBinding;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.me.wallet.adapter.ChannelRechargeAdapter;
import com.lorbevia.mango.vm.WalletViewModel;

import java.util.List;

public class ChannelFragment extends LazyFragment {

    /**
     * Read from the arguments. Its catalogs back the grid, and it is the object published when a
     * catalog is selected.
     */
    private ChargeMethod method;

    private ChannelRechargeAdapter adapter;

    private WalletViewModel viewModel;

    private FragmentActivity activity;

    /**
     * Stays false unless newInstanceInWallet passes true, and only then is the footer added.
     */
    private boolean rechargeInWallet = false;

    private FragmentChannelBinding binding;

    public static ChannelFragment newInstance(ChargeMethod method) {
        Bundle args = new Bundle();
        args.putParcelable("recharge_channel", method);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but also records whether the page sits inside the wallet screen.
     */
    public static ChannelFragment newInstanceInWallet(ChargeMethod method, boolean inWallet) {
        Bundle args = new Bundle();
        args.putParcelable("recharge_channel", method);
        args.putBoolean("recharge_in_wallet", inWallet);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Bundle b = getArguments();
        if (b != null) {
            method = b.getParcelable("recharge_channel");
            rechargeInWallet = b.getBoolean("recharge_in_wallet", false);
        }
        // Scoping the ViewModel to the activity rather than to this fragment is what lets all
        // channel pages see the same selection.
        viewModel = new ViewModelProvider(activity).get(WalletViewModel.class);
        // With the fragment as lifecycle owner, updates stop arriving once the fragment is
        // destroyed.
        viewModel.getChargeMethod().observe(this, this::onMethodSelected);
    }

    @Override
    protected void initViews(View root) {
        binding = FragmentChannelBinding.bind(root);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ChannelRechargeAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        if (rechargeInWallet) {
            View footerView = new View(getContext());
            // An 88dp blank footer adds room after the last row of the grid.
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(88)));
            adapter.addFooterView(footerView);
        }
        // method must already have been read from the arguments by this point, since its catalogs
        // fill the grid.
        adapter.setNewData(method.getCatalogs());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Walks every catalog so the tapped one flips and all the others are cleared,
                // redrawing each item. For example, with three catalogs and none selected, tapping
                // position 1 selects it, clears 0 and 2 and publishes the method. Tapping 1 again
                // clears it and publishes null.
                List<ChargeMethod.ChargeCatalog> catalogs = (List<ChargeMethod.ChargeCatalog>) adapter.getData();
                for (int i = 0; i < catalogs.size(); i++) {
                    ChargeMethod.ChargeCatalog catalog = catalogs.get(i);
                    if (i == position) {
                        if (catalog.isSelect()) {
                            catalog.setSelect(false);
                            viewModel.setChargeMethod(null);
                        } else {
                            catalog.setSelect(true);
                            // The updated list is put back on the method before publishing, so
                            // observers can see which catalog is selected.
                            method.setCatalogs(catalogs);
                            viewModel.setChargeMethod(method);
                        }
                    } else {
                        catalog.setSelect(false);
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Runs for every published value, including the one this page has just set itself.
     */
    private void onMethodSelected(ChargeMethod method) {
        // null means no catalog is selected on any page, so each marked catalog here is cleared
        // and redrawn on its own.
        if (method == null) {
            // adapter can still be null if a value arrives before the grid has been built.
            if (adapter != null) {
                List<ChargeMethod.ChargeCatalog> catalogs = adapter.getData();
                for (int i = 0; i < catalogs.size(); i++) {
                    ChargeMethod.ChargeCatalog catalog = catalogs.get(i);
                    if (catalog.isSelect()) {
                        catalog.setSelect(false);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        } else {
            // another channel was chosen: clear this channel's selection
            if (!this.method.getName().equals(method.getName())) {
                if (adapter != null) {
                    List<ChargeMethod.ChargeCatalog> catalogs = adapter.getData();
                    for (ChargeMethod.ChargeCatalog catalog : catalogs) {
                        if (catalog.isSelect()) {
                            catalog.setSelect(false);
                        }
                    }
                    // setNewData redraws the whole grid at once instead of item by item. Methods
                    // are compared by name, so the page that published keeps its selection.
                    adapter.setNewData(catalogs);
                }
            }
        }
    }
}
