/*
 * Bottom-sheet dialog for basic beauty settings: a two-column grid of beauty items and a
 * horizontal filter strip with an intensity SeekBar. initAdapters in onCreate sets up the adapters
 * and LiveData observers. onCreateDialog binds and configures the views, then refreshData asks
 * both view models to reload, and the results arrive in setBeautyData and setFilterData. Both view
 * models come from the activity's ViewModelProvider, so MoreBeautySettingDialog works on the same
 * BeautyViewModel and FilterViewModel instances. selectedFilter and filterIntensity are the state
 * that selection, the SeekBar, the press-to-compare preview and the reset all read or write.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.entity.Filter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.event.BeautyDialogEvent;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.BeautyAdapter;
import com.lorbevia.mango.ui.live.adapter.FilterAdapter;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.GridItemDecoration;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.vm.BeautyViewModel;
import com.lorbevia.mango.vm.FilterViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 美颜设置
 */
public class BeautySettingDialog extends BaseDialog {
    @BindView(R.id.mBeautyRv)
    RecyclerView mBeautyRv;
    @BindView(R.id.mFilterRv)
    RecyclerView mFilterRv;
    @BindView(R.id.mFilterLl)
    LinearLayoutCompat mFilterLl;
    @BindView(R.id.mFilterTv)
    AppCompatTextView mFilterTv;
    @BindView(R.id.mFilterSb)
    SeekBar mFilterSb;

    @BindView(R.id.mPreviewIv)
    AppCompatImageView mPreviewIv;

    /**
     * Last committed level of selectedFilter, shown on the SeekBar scaled by 100, so a level of
     * 0.5 shows as progress 50. The down branch of the preview touch sets the filter's level to 0
     * but leaves this field alone, so release can restore from it.
     */
    private float filterIntensity;
    private BeautyAdapter beautyAdapter;
    private FilterAdapter filterAdapter;
    private LinearLayoutManager filterLayoutManager;
    private Unbinder binding;
    private BeautyViewModel beautyViewModel;
    private FilterViewModel filterViewModel;
    private FragmentActivity activity;
    /**
     * Null until filter data arrives or a filter is clicked; the touch, SeekBar and progress
     * handlers check it for null before use.
     */
    private @Nullable
    Filter selectedFilter;
    /**
     * Optional callback passed on from onCancel, so the caller hears when the user closes the
     * sheet by back press or outside touch.
     */
    private DialogInterface.OnCancelListener cancelListener;

    public static BeautySettingDialog newInstance() {
        return new BeautySettingDialog();
    }

    /**
     * Press-and-hold comparison. While the finger is down or moving, the filter level is 0 and
     * beauty is disabled. On release or cancel, the level goes back to filterIntensity and beauty
     * is enabled again. The bound touch listener consumes the events, so MOVE and UP of the same
     * gesture arrive here.
     */
    @OnTouch({R.id.mPreviewIv})
    void onPreviewTouch(View view, MotionEvent event) {
        if (selectedFilter == null) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                selectedFilter.setLevel(0);
                filterViewModel.previewFilter(selectedFilter);
                beautyViewModel.disableBeauty();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // filterIntensity was not changed by the down branch, so it still holds the level
                // from before the press.
                selectedFilter.setLevel(filterIntensity);
                filterViewModel.previewFilter(selectedFilter);
                beautyViewModel.enableBeauty();
                break;
            default:
                break;
        }
    }

    /**
     * mMoreTv replaces this sheet with MoreBeautySettingDialog; mResetTv asks for confirmation
     * before resetting filter and beauty.
     */
    @OnClick({R.id.mResetTv, R.id.mMoreTv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mMoreTv:
                dismissAllowingStateLoss();
                showMoreBeautySettings();
                break;
            case R.id.mResetTv:
                showResetConfirm();
                break;
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Reached on back press or outside touch, both enabled in onCreateDialog.
     * dismissAllowingStateLoss, used when switching dialogs, does not cancel, so the listener is
     * not told about that.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) cancelListener.onCancel(dialog);
    }

    /**
     * Copies the selected filter's level into filterIntensity and the SeekBar, so a level of 0.75
     * becomes progress 75 after the int cast. The mFilterSb check skips this while views are
     * unbound. After initViews the listener is attached, so a changed progress also runs
     * onProgressChanged, which writes progress/100 back as the level.
     */
    private void updateFilterProgress() {
        if (selectedFilter != null && mFilterSb != null) {
            filterIntensity = selectedFilter.getLevel();
            mFilterSb.setProgress((int) (filterIntensity * 100));
        }
    }

    /**
     * Adapters and observers exist here before onCreateDialog binds the views that use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapters();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the Dialog hosts it. ButterKnife.bind fills the
        // @BindView fields and returns the Unbinder kept for onDestroyView.
        final View view = View.inflate(activity, 2131427476, null);
        binding = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(activity, 2131820777);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        // Full width, height of its content, anchored to the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initAdapters();
        initViews();
        // Each creation of the dialog asks both view models to load again.
        refreshData();
        return dialog;
    }

    private void refreshData() {
        // 重新获取数据
        beautyViewModel.loadBeautyItems();
        filterViewModel.loadFilters();
    }

    /**
     * Adapter click callback; position indexes filterAdapter's data.
     */
    public void onFilterItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectFilter(position);
    }

    /**
     * Clears every item's selected flag before marking the new one, so at most one filter is shown
     * as selected. Position 0 hides the intensity row; any other position shows it with the
     * filter's description. The filter and its position are then stored in FilterViewModel, which
     * setFilterData reads back after a reload.
     */
    private void selectFilter(int position) {
        List<Filter> data = filterAdapter.getData();
        for (Filter item : data) item.setSelected(false);
        selectedFilter = data.get(position);
        selectedFilter.setSelected(true);
        if (position == 0) {
            mFilterLl.setVisibility(View.GONE);
        } else {
            mFilterLl.setVisibility(View.VISIBLE);
            mFilterTv.setText(getString(selectedFilter.getDescRes()));
        }
        updateFilterProgress();
        filterAdapter.notifyDataSetChanged();
        filterLayoutManager.scrollToPosition(position);
        filterViewModel.updateFilter(selectedFilter);
        filterViewModel.setSelectedPosition(position);
    }

    /**
     * Unbinding nulls the bound view fields. setFilterData and updateFilterProgress can still run
     * afterwards, so they check those fields for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Captures the host activity, which scopes both view models and serves as context for adapters
     * and layout managers.
     */
    private void initAdapters() {
        activity = getActivity();
        initBeautyData();
        initFilterData();
    }

    private void initBeautyData() {
        beautyAdapter = new BeautyAdapter(activity);
        beautyViewModel = new ViewModelProvider(activity).get(BeautyViewModel.class);
        // Observed with this dialog as lifecycle owner, so updates stop with the dialog while the
        // activity-scoped view model lives on.
        beautyViewModel.getBasicBeautyItems().observe(this, this::setBeautyData);
    }

    private void initFilterData() {
        filterAdapter = new FilterAdapter();
        filterAdapter.setOnItemClickListener(this::onFilterItemClick);
        // Horizontal strip; selectFilter and setFilterData both scroll through this manager to
        // bring the chosen filter into view.
        filterLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        filterViewModel = new ViewModelProvider(activity).get(FilterViewModel.class);
        filterViewModel.getFilters().observe(this, this::setFilterData);
    }

    /**
     * The progress is set before the SeekBar listener is attached, so this first setProgress does
     * not write back to the filter.
     */
    private void initViews() {
        GridLayoutManager beautyLayoutManager = new GridLayoutManager(activity, 2);
        int interval = DensityUtils.dp2px(10);
        mBeautyRv.setLayoutManager(beautyLayoutManager);
        mBeautyRv.addItemDecoration(new GridItemDecoration(interval, 2));
        mBeautyRv.setAdapter(beautyAdapter);
        mFilterRv.setLayoutManager(filterLayoutManager);
        mFilterRv.addItemDecoration(createFilterDecoration());
        mFilterRv.setAdapter(filterAdapter);
        updateFilterProgress();
        mFilterSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (selectedFilter == null) {
                    return;
                }
                // Maps progress back to a level, so progress 40 gives 0.4f. That value becomes
                // filterIntensity and is what the preview restores on release. fromUser is not
                // checked, so programmatic setProgress also lands here.
                filterIntensity = progress * 1.0f / 100;
                selectedFilter.setLevel(filterIntensity);
                filterViewModel.updateFilter(selectedFilter);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Takes a raw List and replaces the adapter's whole data set.
     */
    public void setBeautyData(List beautyData) {
        beautyAdapter.setNewData(beautyData);
        beautyAdapter.notifyDataSetChanged();
    }

    /**
     * selectedFilter and position come from FilterViewModel, not from the new list, so an earlier
     * selection in this or the other dialog survives a reload. Position 0 hides the intensity row
     * as in selectFilter. The null checks cover data that arrives while views are unbound or
     * before any filter is selected.
     */
    public void setFilterData(List<Filter> filterData) {
        filterAdapter.setNewData(filterData);
        filterAdapter.notifyDataSetChanged();
        selectedFilter = filterViewModel.getSelectedFilter();
        int position = filterViewModel.getSelectedPosition();
        if (position == 0) {
            if (mFilterLl != null) mFilterLl.setVisibility(View.GONE);
        } else {
            if (null != mFilterLl && null != selectedFilter) {
                mFilterLl.setVisibility(View.VISIBLE);
                mFilterTv.setText(getString(selectedFilter.getDescRes()));
            }
        }
        filterLayoutManager.scrollToPosition(position);
        updateFilterProgress();
    }

    private void resetBeauty() {
        beautyViewModel.resetBeauty();
    }

    private void resetFilter() {
        filterViewModel.resetFilter();
    }

    /**
     * Divider for the horizontal filter strip, built from dp2px(20) spacing and a color resource
     * read through getResources.
     */
    private LinearItemDecoration createFilterDecoration() {
        int space = DensityUtils.dp2px(20);
        int color = getResources().getColor(2131034433);
        return new LinearItemDecoration(activity, 0, space, color);
    }

    /**
     * Posts BeautyDialogEvent(true) before the larger sheet opens with the current filter, and
     * BeautyDialogEvent(false) when that sheet is cancelled.
     */
    private void showMoreBeautySettings() {
        EventBus.getDefault().post(new BeautyDialogEvent(true));
        MoreBeautySettingDialog dialog = MoreBeautySettingDialog.newInstance(selectedFilter);
        dialog.setOnCancelListener(dialogInterface -> EventBus.getDefault().post(new BeautyDialogEvent(false)));
        dialog.show(getFragmentManager(), "moreBeautySettingDialog");
    }

    /**
     * Shown in the child fragment manager; cancel only closes the confirmation, confirm goes
     * through onResetConfirmClick.
     */
    private void showResetConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(2131755978));
        confirmDialog.setOnCancelClickListener(view -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOnConfirmClickListener(view -> onResetConfirmClick(confirmDialog, view));
        confirmDialog.show(getChildFragmentManager(), "resetConfirmDialog");
    }

    /**
     * Closes the confirmation, then resets the filter before the beauty settings in the shared
     * view models.
     */
    public void onResetConfirmClick(ConfirmDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
        resetFilter();
        resetBeauty();
    }
}
