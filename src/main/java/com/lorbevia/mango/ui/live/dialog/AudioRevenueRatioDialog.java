/*
 * Bottom dialog for choosing a revenue ratio from a list of percentages passed in. onCreate reads
 * the list and the current ratio and gets an activity-scoped AudioViewModel. onCreateView inflates
 * the binding and shows the summary; onViewCreated then builds the four-column grid and fills it.
 * Selecting a cell makes it the only checked item and refreshes the summary. Tapping the title
 * sends the chosen ratio to the view model and closes the dialog.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AudioRevenue;
import com.lorbevia.mango.databinding.DialogAudioRevenueRatioBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.RevenueRatioAdapter;
import com.lorbevia.mango.vm.AudioViewModel;

import java.util.ArrayList;
import java.util.List;

public class AudioRevenueRatioDialog extends BaseDialog {
    /**
     * Captured in onCreate and used both to scope the view model and to inflate the layout.
     */
    private FragmentActivity activity;

    private DialogAudioRevenueRatioBinding binding;

    private AudioViewModel viewModel;
    /**
     * Null when no arguments were set; loadRatios then shows an empty grid.
     */
    private ArrayList<Integer> proportionList;
    private RevenueRatioAdapter adapter;
    /**
     * Treated as a percentage: the summary shows this value and its remainder out of 100.
     */
    private long selectedRatio;

    private void setupRecyclerView() {
        adapter = new RevenueRatioAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter.bindToRecyclerView(binding.recyclerView);
        // This is a child-view click, so it only fires for views the item layout registers as
        // clickable children.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onRatioSelected(adapter, view, position);
        });
    }

    private void setupListeners() {
        // The title text doubles as the confirm button.
        binding.titleText.setOnClickListener(view -> {
            onConfirmClick(view);
        });
        // Runs before the grid is filled, so the first summary reflects the ratio passed in
        // through the arguments.
        updateSummary();
    }

    /**
     * Single selection: all items are cleared, and only the tapped one is checked. Tapping index 2
     * of [10, 20, 30] sets selectedRatio to 30.
     */
    private void onRatioSelected(BaseQuickAdapter adapter, View view, int position) {
        List<AudioRevenue> revenueList = adapter.getData();
        for (AudioRevenue revenue : revenueList) {
            revenue.setChecked(false);
        }
        AudioRevenue selectedRevenue = revenueList.get(position);
        selectedRevenue.setChecked(true);

        selectedRatio = selectedRevenue.getRatio();
        updateSummary();

        // The parameter shadows the field, so this.adapter names the dialog's own grid adapter to
        // refresh.
        this.adapter.notifyDataSetChanged();
    }

    private void onConfirmClick(View view) {
        // The view model is shared with the activity, so the host reads the chosen ratio from it
        // after this dialog closes.
        viewModel.setRoomId(selectedRatio);
        dismissAllowingStateLoss();
    }

    /**
     * With selectedRatio 30, host_revenue_ratio is formatted with 30 and 70.
     */
    private void updateSummary() {
        long amount = selectedRatio;
        long price = 100 - selectedRatio;
        String summary = String.format(getString(R.string.host_revenue_ratio), amount, price);
        binding.amountText.setText(summary);
        // Formatting with "%s" returns the resource string unchanged.
        summary = String.format("%s", getString(R.string.invite_revenue_ratio));
        binding.valueText.setText(summary);
    }

    private void loadRatios() {
        List<AudioRevenue> list = new ArrayList<>();
        if (proportionList != null && !proportionList.isEmpty()) {
            for (int i = 0; i < proportionList.size(); i++) {
                Integer proportion = proportionList.get(i);
                // The matching entry starts checked. For [10, 20, 30] with ratio 20, index 1 is
                // checked; add(i, ...) appends because i equals the current size.
                if (selectedRatio == proportion) {
                    list.add(i, new AudioRevenue(i, proportion, true));
                } else {
                    list.add(i, new AudioRevenue(i, proportion));
                }
            }
        }

        adapter.setNewData(list);
    }

    /**
     * The bundle keys must match those read in onCreate.
     */
    public static AudioRevenueRatioDialog newInstance(ArrayList<Integer> proportionList, long proportion) {
        Bundle args = new Bundle();
        args.putIntegerArrayList("audio_proportion_list", proportionList);
        args.putLong("audio_proportion", proportion);
        AudioRevenueRatioDialog dialog = new AudioRevenueRatioDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // getDialog can return null, for example when the fragment is not shown as a dialog, so
        // the window is sized only if a dialog exists.
        if (null != dialog) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // Using the activity as the owner returns the same AudioViewModel instance the activity
        // and its other fragments get.
        viewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            proportionList = arguments.getIntegerArrayList("audio_proportion_list");
            // Defaults to 0, so no cell starts checked unless 0 is in the list.
            selectedRatio = arguments.getLong("audio_proportion", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the dialog window supplies the layout params.
        binding = DialogAudioRevenueRatioBinding.inflate(LayoutInflater.from(activity), null, false);
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadRatios calls setNewData on it.
        setupRecyclerView();
        loadRatios();
    }

}
