/*
 * Shows a bottom-sheet dialog with two mutually exclusive checkbox rows and a confirm button, then
 * saves the chosen state. newInstance stores the starting choice in the "isAudit" argument.
 * onCreate reads it along with the activity-scoped FamilyViewModel, and onCreateDialog inflates
 * the layout and mirrors isAudit into the two boxes. Row clicks go through toggleChoice, and
 * confirm sends the first box's state through editFamily. handleResult then posts a ProfileEvent
 * on success and closes the dialog either way.
 */
package com.lorbevia.mango.ui.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.databinding.DialogClanAuthBinding;
import com.lorbevia.mango.event.ProfileEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.vm.FamilyViewModel;

import org.greenrobot.eventbus.EventBus;

public class ClanAuthDialog extends BaseDialog {

    private Context context;

    private DialogClanAuthBinding binding;

    /**
     * Tracks whether the first checkbox is the selected one. Set from the arguments, then flipped
     * by toggleChoice.
     */
    private boolean isAudit;

    private FamilyViewModel viewModel;

    /**
     * The host activity must be a BaseActivity, because the loading calls cast getActivity() to
     * it. The LiveData is observed with the dialog as lifecycle owner, so handleResult only runs
     * while the dialog's lifecycle is active.
     */
    private void submit() {
        ((BaseActivity) getActivity()).showDefaultLoading();
        viewModel.editFamily("", "", "", binding.checkBox.isChecked()).observe(this, this::handleResult);
    }

    /**
     * Clears or replaces the loading indicator depending on the outcome. Only a success broadcasts
     * ProfileEvent(true) so listeners can refresh.
     */
    private void handleResult(ApiResult<?> result) {
        if (result.isSuccess()) {
            ((BaseActivity) getActivity()).dismissLoading();
            EventBus.getDefault().post(new ProfileEvent(true));
        } else {
            ((BaseActivity) getActivity()).showLoadingThenDismissMessage(result.getMessage(),
                    false);
        }
        // Runs for both success and failure, so the dialog never stays open after a submit.
        dismiss();
    }

    // 切换不需要申请点击和同意申请点击
    private void toggleChoice() {
        // Flips both boxes, so exactly one stays checked. Rows call it only when not yet selected.
        if (binding.checkBox.isChecked()) {
            isAudit = false;
            binding.checkBox.setChecked(false);
            binding.secondCheckBox.setChecked(true);
        } else {
            isAudit = true;
            binding.checkBox.setChecked(true);
            binding.secondCheckBox.setChecked(false);
        }
    }

    private void initArguments() {
        // Kept for onCreateDialog, which inflates the layout with this context. That means
        // onCreate has to run first.
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAudit = bundle.getBoolean("isAudit", false);
            // Scoping the provider to the activity returns the same FamilyViewModel instance the
            // host activity gets, not a dialog-private one.
            viewModel = new ViewModelProvider(getActivity()).get(FamilyViewModel.class);
        }
    }

    private void initViews() {
        binding.firstLayout.setOnClickListener(this::onAgreeClick);
        binding.secondLayout.setOnClickListener(this::onRejectClick);
        binding.confirmButton.setOnClickListener(this::onSubmitClick);
        // The two boxes start as opposites, which toggleChoice relies on to keep exactly one
        // checked.
        binding.checkBox.setChecked(isAudit);
        binding.secondCheckBox.setChecked(!isAudit);
    }

    private void onAgreeClick(View view) {
        // Clicking the already-selected row does nothing. Only switching to the other row calls
        // toggleChoice.
        if (!binding.checkBox.isChecked()) toggleChoice();
    }

    private void onRejectClick(View view) {
        if (binding.checkBox.isChecked()) toggleChoice();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    public static ClanAuthDialog newInstance(boolean isAudit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAudit", isAudit);
        ClanAuthDialog dialog = new ClanAuthDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the view is attached through dialog.setContentView below.
        binding = DialogClanAuthBinding.inflate(LayoutInflater.from(context), null, false);

        Dialog dialog = new Dialog(context, 2131820776);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // Full width, content height, pinned to the bottom, so it appears as a bottom sheet.
        // initViews runs after this so the binding exists.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initViews();

        return dialog;
    }
}
