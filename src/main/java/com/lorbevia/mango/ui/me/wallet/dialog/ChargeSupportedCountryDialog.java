/*
 * Lists supported countries in a full-width dialog anchored to the bottom of the screen.
 * newInstance packs the list into the arguments, and onCreate unpacks it and builds the adapter
 * with its click handler. onCreateDialog then inflates the layout, binds the view with
 * ButterKnife, sizes the window and fills the list. The view binding is released in onDestroyView.
 */
package com.lorbevia.mango.ui.me.wallet.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChargeSupportedCountry;
import com.lorbevia.mango.event.CountryEvent;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.me.wallet.adapter.ChargeSupportedCountryAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog at the bottom of the screen listing supported countries; picking one passes a
 * CountryEvent to EventBus.getDefault().post and closes the dialog.
 */
public class ChargeSupportedCountryDialog extends BaseDialog {

    /**
     * Filled by the generated binding when onCreateDialog calls ButterKnife.bind, and set back to
     * null by unbind.
     */
    @BindView(R.id.rv_countries)
    RecyclerView mCountryRv;

    private Unbinder unbinder;

    /**
     * Stays null when the dialog has no arguments.
     */
    private ArrayList<ChargeSupportedCountry> countries;

    private ChargeSupportedCountryAdapter adapter;

    public static ChargeSupportedCountryDialog newInstance(ArrayList<ChargeSupportedCountry> data) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate. Keeping the list in the arguments lets
        // it survive when the fragment is re-created.
        bundle.putParcelableArrayList("supported_country", data);
        ChargeSupportedCountryDialog dialogFragment = new ChargeSupportedCountryDialog();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            countries = bundle.getParcelableArrayList("supported_country");
        }
        // Built here because onCreate runs before onCreateDialog, which attaches the adapter to
        // the list.
        adapter = new ChargeSupportedCountryAdapter();
        // The lambda parameter named adapter shadows the field, so onCountryClick reads the tapped
        // item through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onCountryClick(adapter, view, position));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_charge_supported_country, null);
        unbinder = ButterKnife.bind(this, root);
        Dialog dialog = new Dialog(getContext(), R.style.ProfileDialog);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Width matches the parent and height wraps the content. Bottom gravity pins the dialog to
        // the lower edge of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        mCountryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCountryRv.setAdapter(adapter);
        adapter.setNewData(countries);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateDialog never ran. The generated binding throws if unbind is
        // called twice.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void onCountryClick(BaseQuickAdapter adapter, View view, int position) {
        ChargeSupportedCountry country = this.adapter.getItem(position);
        CountryEvent event = new CountryEvent(country);
        EventBus.getDefault().post(event);
        // dismissAllowingStateLoss closes the dialog even if the fragment's state has already been
        // saved when the tap arrives.
        dismissAllowingStateLoss();
    }
}
