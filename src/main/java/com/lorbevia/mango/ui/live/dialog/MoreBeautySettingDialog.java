/*
 * Bottom-sheet dialog for the extended beauty items, opened from BeautySettingDialog with the
 * selected filter in its arguments. onCreate reads that filter and its level. It also registers
 * observers on the activity-scoped FilterViewModel and BeautyViewModel that BeautySettingDialog
 * uses too. onCreateDialog binds the views and asks for the extended items. The filter serves the
 * press-to-compare preview, tv_original returns to the basic sheet, and tv_reset resets beauty and
 * filter after confirmation.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.faceunity.entity.Filter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.event.BeautyDialogEvent;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.BeautyAdapter;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.GridItemDecoration;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.vm.BeautyViewModel;
import com.lorbevia.mango.vm.FilterViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 更多美颜设置
 */
public class MoreBeautySettingDialog extends BaseDialog {
    @BindView(R.id.mBeautyRv)
    RecyclerView mBeautyRv;

    private BeautyAdapter beautyAdapter;
    private Unbinder binding;
    private BeautyViewModel beautyViewModel;
    private FilterViewModel filterViewModel;
    private DialogInterface.OnCancelListener cancelListener;
    private FragmentActivity activity;

    // 本地滤镜数据
    private @Nullable
    Filter selectedFilter;

    /**
     * Level restored when the preview touch ends; taken from the filter argument and refreshed
     * whenever the filter list changes.
     */
    private float filterIntensity;

    /**
     * The filter travels as a Parcelable in the arguments, so it comes back with a re-created
     * fragment. initData reads its level at once, so the argument has to hold a filter.
     */
    public static MoreBeautySettingDialog newInstance(Filter filter) {
        Bundle args = new Bundle();
        args.putParcelable("filter", filter);
        MoreBeautySettingDialog fragment = new MoreBeautySettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same compare gesture as BeautySettingDialog: level 0 and beauty off while pressed, then
     * filterIntensity and beauty on again after release or cancel.
     */
    @OnTouch({R.id.mPreviewTv})
    void onPreviewTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                selectedFilter.setLevel(0);
                filterViewModel.previewFilter(selectedFilter);
                beautyViewModel.disableBeauty();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedFilter.setLevel(filterIntensity);
                filterViewModel.previewFilter(selectedFilter);
                beautyViewModel.enableBeauty();
                break;
            default:
                break;
        }
    }

    /**
     * The ids are the ones MoreBeautySettingDialog_ViewBinding binds: tv_original back to the basic
     * settings, tv_reset for the reset confirmation.
     */
    @OnClick({R.id.tv_original, R.id.tv_reset})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_original:
                // The two sheets replace each other: this one is dismissed, then
                // BeautySettingDialog is shown.
                dismissAllowingStateLoss();
                showBeautySettings();
                break;
            case R.id.tv_reset:
                showResetConfirm();
                break;
            default:
                break;
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Runs on back press or outside touch, not on the dismiss used when switching back to the
     * basic sheet.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) cancelListener.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * activity is already set here, because initData runs in onCreate, which comes before
     * onCreateDialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), 2131427477, null);
        binding = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(activity, 2131820777);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initViews();
        // Results arrive in setBeautyData through the observer registered in initData.
        loadBeautyData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) binding.unbind();
    }

    /**
     * Both view models come from the activity, so this sheet reads and changes the same filter
     * selection and beauty state as BeautySettingDialog. The observers use this dialog as
     * lifecycle owner and stop with it.
     */
    private void initData() {
        activity = getActivity();
        Bundle args = getArguments();
        selectedFilter = args.getParcelable("filter");
        filterIntensity = selectedFilter.getLevel();
        filterViewModel = new ViewModelProvider(activity).get(FilterViewModel.class);
        filterViewModel.getFilters().observe(this, this::onFilterDataChanged);
        beautyAdapter = new BeautyAdapter(activity);
        beautyViewModel = new ViewModelProvider(activity).get(BeautyViewModel.class);
        beautyViewModel.getMoreBeautyItems().observe(this, this::setBeautyData);
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        int interval = DensityUtils.dp2px(10);
        mBeautyRv.setLayoutManager(layoutManager);
        mBeautyRv.addItemDecoration(new GridItemDecoration(interval, 2));
        mBeautyRv.setAdapter(beautyAdapter);
    }

    /**
     * Ignores the list and takes the selection from FilterViewModel instead, replacing the filter
     * from the arguments. Its level becomes filterIntensity, and the filter is written back
     * through updateFilter.
     */
    public void onFilterDataChanged(List<Filter> filterData) {
        // 记录当前选中的滤镜及其强度
        selectedFilter = filterViewModel.getSelectedFilter();
        filterIntensity = selectedFilter.getLevel();
        filterViewModel.updateFilter(selectedFilter);
    }

    public void setBeautyData(List beautyData) {
        beautyAdapter.setNewData(beautyData);
        beautyAdapter.notifyDataSetChanged();
    }

    private void clearBeauty() {
        beautyViewModel.resetBeauty();
    }

    private void loadBeautyData() {
        beautyViewModel.loadMoreBeautyItems();
    }

    private void resetFilter() {
        filterViewModel.resetFilter();
    }

    /**
     * Shown through the same fragment manager; its cancel posts BeautyDialogEvent(false), as
     * BeautySettingDialog does for this sheet's cancel.
     */
    private void showBeautySettings() {
        BeautySettingDialog dialog = BeautySettingDialog.newInstance();
        dialog.setOnCancelListener(dialogInterface -> EventBus.getDefault().post(new BeautyDialogEvent(false)));
        dialog.show(getFragmentManager(), "beautySettingDialog");
    }

    /**
     * The confirmation lives in the child fragment manager; cancel only closes it.
     */
    private void showResetConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(2131755978));
        confirmDialog.setOnCancelClickListener(view -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOnConfirmClickListener(view -> onResetConfirmClick(confirmDialog, view));
        confirmDialog.show(getChildFragmentManager(), "resetConfirmDialog");
    }

    /**
     * Resets beauty before the filter, the reverse of the order in BeautySettingDialog.
     */
    public void onResetConfirmClick(ConfirmDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
        clearBeauty();
        resetFilter();
    }
}
