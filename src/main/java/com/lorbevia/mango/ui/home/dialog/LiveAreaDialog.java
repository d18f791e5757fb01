/*
 * Bottom sheet for choosing a live area from up to three chip lists, labelled hot, other and
 * languages, loaded through AnchorViewModel. onCreate obtains the view model and the previously
 * chosen AreaHead from the arguments. onCreateView inflates the binding and sets up the three
 * adapters. onViewCreated sizes the window, hides every section and observes the fetch, whose
 * result reveals the sections it names and marks the prior choice. A tap stores the item in
 * selectedHead, dismisses and reports it to the listener set through setAreaListener.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Area;
import com.lorbevia.mango.data.model.AreaHead;
import com.lorbevia.mango.data.model.LiveArea;
import com.lorbevia.mango.databinding.DialogLiveAreaBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.home.adapter.HotCountryAdapter;
import com.lorbevia.mango.vm.AnchorViewModel;

import java.util.List;

public class LiveAreaDialog extends BaseDialog {

    /**
     * Taps in the hot list go to onHotAreaSelected; taps in the other and languages lists both go
     * to onAreaSelected.
     */
    public interface AreaSelectListener {
        void onHotAreaSelected(AreaHead head);

        void onAreaSelected(AreaHead head);
    }

    private AnchorViewModel viewModel;
    private HotCountryAdapter hotAdapter;
    private HotCountryAdapter otherAdapter;
    private HotCountryAdapter languageAdapter;

    private AreaSelectListener areaListener;
    /**
     * Starts as the option passed to newInstance (null if none) and is replaced by whichever item
     * is tapped.
     */
    private AreaHead selectedHead;
    private DialogLiveAreaBinding binding;

    /**
     * Tags every head with its section label. When a prior choice exists, each head's selected
     * flag becomes whether it equals that choice, so only the matching item is highlighted; with
     * no prior choice the flags stay as received.
     */
    private void applyLabelAndSelection(List<AreaHead> list, String label) {
        for (int i = 0; i < list.size(); i++) {
            AreaHead head = list.get(i);
            head.setLabel(label);
            if (selectedHead != null) {
                head.setSelected(head.equals(selectedHead));
            }
        }
    }

    private void observeHotAreas() {
        // Only the HOT type ordinal is requested, and handleAreaResponse splits the single result
        // by each Area's label. The fragment is the lifecycle owner, so delivery stops once it is
        // destroyed.
        viewModel.fetchLiveArea(LiveArea.AreaType.HOT.ordinal())
                .observe(this, result -> handleAreaResponse(result));
    }

    private void initViewModelAndArgs() {
        viewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves selectedHead null, so applyLabelAndSelection keeps the flags it
            // received.
            selectedHead = args.getParcelable("area_option");
        }
    }

    private void initAdapters() {
        hotAdapter = new HotCountryAdapter();
        FlexboxLayoutManager hotLayoutManager = new FlexboxLayoutManager(getContext());
        binding.thirdList.setLayoutManager(hotLayoutManager);
        hotAdapter.bindToRecyclerView(binding.thirdList);
        // The hot adapter fills thirdList, laid out as wrapping chips by the flexbox manager.
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The loop picks the item at position, like get(position), but a position outside
                // the list leaves selectedHead unchanged instead of throwing.
                List<AreaHead> allData = hotAdapter.getData();
                for (int i = 0; i < allData.size(); i++) {
                    AreaHead item = allData.get(i);
                    if (i == position) {
                        selectedHead = item;
                        break;
                    }
                }
                // Without a listener the tap still records selectedHead, but the dialog stays
                // open.
                if (areaListener != null) {
                    dismissAllowingStateLoss();
                    areaListener.onHotAreaSelected(selectedHead);
                }
            }
        });

        // The other adapter fills secondList and reports through onAreaSelected.
        otherAdapter = new HotCountryAdapter();
        FlexboxLayoutManager otherLayoutManager = new FlexboxLayoutManager(getContext());
        binding.secondList.setLayoutManager(otherLayoutManager);
        otherAdapter.bindToRecyclerView(binding.secondList);
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AreaHead> allData = otherAdapter.getData();
                for (int i = 0; i < allData.size(); i++) {
                    AreaHead item = allData.get(i);
                    if (i == position) {
                        selectedHead = item;
                        break;
                    }
                }
                if (areaListener != null) {
                    dismissAllowingStateLoss();
                    areaListener.onAreaSelected(selectedHead);
                }
            }
        });

        // The languages adapter fills firstList and also reports through onAreaSelected, so the
        // listener cannot tell it from an other tap.
        languageAdapter = new HotCountryAdapter();
        FlexboxLayoutManager languageLayoutManager = new FlexboxLayoutManager(getContext());
        binding.firstList.setLayoutManager(languageLayoutManager);
        languageAdapter.bindToRecyclerView(binding.firstList);
        languageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AreaHead> allData = languageAdapter.getData();
                for (int i = 0; i < allData.size(); i++) {
                    AreaHead item = allData.get(i);
                    if (i == position) {
                        selectedHead = item;
                        break;
                    }
                }
                if (areaListener != null) {
                    dismissAllowingStateLoss();
                    areaListener.onAreaSelected(selectedHead);
                }
            }
        });
    }

    /**
     * Every section starts hidden, and only sections named in a successful response are shown.
     */
    private void hideAreaSections() {
        binding.thirdLayout.setVisibility(View.GONE);
        binding.secondLayout.setVisibility(View.GONE);
        binding.firstLayout.setVisibility(View.GONE);
    }

    private void handleAreaResponse(ApiResult result) {
        // A failed result, null data or an empty area list leaves all sections hidden.
        if (!result.isSuccess()) {
            return;
        }
        LiveArea liveArea = (LiveArea) result.getData();
        if (liveArea == null) {
            return;
        }
        List<Area> areas = liveArea.getArea();
        if (areas == null || areas.isEmpty()) {
            return;
        }
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            String label = area.getLabel();
            // Labels other than the three known ones are ignored. A known section is shown even if
            // its head list is null or empty, in which case its adapter keeps its earlier data.
            switch (label) {
                case "hot":
                    binding.thirdLayout.setVisibility(View.VISIBLE);
                    List<AreaHead> hotHeads = area.getHeadSearchDos();
                    if (hotHeads != null && !hotHeads.isEmpty()) {
                        applyLabelAndSelection(hotHeads, "hot");
                        hotAdapter.setNewData(hotHeads);
                    }
                    break;
                case "other":
                    binding.secondLayout.setVisibility(View.VISIBLE);
                    List<AreaHead> otherHeads = area.getHeadSearchDos();
                    if (otherHeads != null && !otherHeads.isEmpty()) {
                        applyLabelAndSelection(otherHeads, "other");
                        otherAdapter.setNewData(otherHeads);
                    }
                    break;
                case "languages":
                    binding.firstLayout.setVisibility(View.VISIBLE);
                    List<AreaHead> languageHeads = area.getHeadSearchDos();
                    if (languageHeads != null && !languageHeads.isEmpty()) {
                        applyLabelAndSelection(languageHeads, "languages");
                        languageAdapter.setNewData(languageHeads);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setupViews() {
        // Hiding comes before observing, so the response can only reveal sections, never leave a
        // stale one visible.
        hideAreaSections();
        observeHotAreas();
    }

    public static LiveAreaDialog newInstance(AreaHead option) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("area_option", option);
        LiveAreaDialog dialog = new LiveAreaDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    public void setAreaListener(AreaSelectListener listener) {
        this.areaListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelAndArgs();
        // setStyle is called in onCreate, before the dialog is built, so the bottom-sheet theme
        // and the untitled style apply to it.
        setStyle(STYLE_NO_TITLE, R.style.Theme_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initAdapters needs the inflated lists, and handleAreaResponse later needs those
        // adapters, so this order must hold.
        binding = DialogLiveAreaBinding.inflate(inflater, null, false);
        initAdapters();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog returns null when the fragment is not shown as a dialog; the window is then
        // left alone. Otherwise the window spans the full width, wraps its height and sits at the
        // bottom.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setupViews();
    }
}
