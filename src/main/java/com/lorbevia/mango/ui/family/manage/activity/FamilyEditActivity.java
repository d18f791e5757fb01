/*
 * Screen that either creates a family (editType 0) or edits the current user's family (editType
 * 1), using three text fields for name, nameplate and announcement. Tapping a field opens a
 * FamilyInputDialog with code 1, 2 or 3, and onClanBuildEvent writes ProfileEvent titles into the
 * field matching that code. Every text change runs updateSubmitState, which enables cancelButton
 * only when all three trimmed fields are non-empty. Save calls buildFamily or editFamily on
 * FamilyViewModel and shows loading until the LiveData result arrives. It then opens
 * FamilyCompletedActivity or a failure dialog.
 */
package com.lorbevia.mango.ui.family.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ActivityFamilyEditBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.ProfileEvent;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.dialog.FamilyInputDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FailureDialog;
import com.lorbevia.mango.vm.FamilyViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyEditActivity extends BaseActivity implements View.OnClickListener {
    private ActivityFamilyEditBinding binding;
    private FamilyViewModel viewModel;
    /**
     * 0 creates a family and 1 edits the current one. It is read from the "clan_edit_type" extra
     * in initView and stays 0 when no intent is present. Any value other than 0 or 1 gets the edit
     * layout and the updateFamily path but loads no data.
     */
    private int editType;
    /**
     * Family loaded in edit mode. It stays null until handleFamilyInfo runs, and updateFamily
     * returns early while it is null.
     */
    private Family family;
    /**
     * One watcher is shared by all three fields, so any text change re-evaluates and redraws the
     * submit state. That includes setText calls from handleFamilyInfo and onClanBuildEvent.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState(true);
        }
    };

    /**
     * Sends the trimmed field values plus the radio-group audit choice. The loading indicator
     * shown here stays up until handleCreateResult dismisses it.
     */
    private void createFamily() {
        showDefaultLoading();
        String nameStr = binding.idLabel.getText().toString().trim();
        String nameplateStr = binding.levelLabel.getText().toString().trim();
        String announceStr = binding.infoLabel.getText().toString().trim();
        LiveData<ApiResult<Void>> result = viewModel.buildFamily(nameStr, nameplateStr, announceStr, isAuditSelected());
        result.observe(this, this::handleCreateResult);
    }

    /**
     * With update true, returns true only when all three trimmed fields are non-empty, and sets
     * cancelButton's alpha and enabled state to match. For example, name "A", nameplate "" and
     * announcement "B" gives false, alpha 0.3 and disabled. Whitespace-only input counts as empty
     * because of trim.
     */
    private boolean updateSubmitState(boolean update) {
        String nameStr = binding.idLabel.getText().toString().trim();
        String nameplateStr = binding.levelLabel.getText().toString().trim();
        String announceStr = binding.infoLabel.getText().toString().trim();
        boolean isReady = !nameStr.equals("") && !nameplateStr.equals("") && !announceStr.equals("");
        if (update) {
            binding.cancelButton.setAlpha(isReady ? 1.0f : 0.3f);
            binding.cancelButton.setEnabled(isReady);
            return isReady;
        }
        // Without updating, report whether anything has been entered at all
        return !nameStr.equals("") || !nameplateStr.equals("") || !announceStr.equals("");
    }

    private void updateFamily() {
        if (family == null) {
            return;
        }
        showDefaultLoading();
        String nameStr = binding.idLabel.getText().toString().trim();
        String nameplateStr = binding.levelLabel.getText().toString().trim();
        String announceStr = binding.infoLabel.getText().toString().trim();
        // The audit flag is taken from the loaded family, not from the radio group (hidden in edit
        // mode), so nothing is sent before handleFamilyInfo has set family.
        LiveData<ApiResult<Void>> result = viewModel.editFamily(nameStr, nameplateStr, announceStr, family.isNeedAudit());
        result.observe(this, this::handleUpdateResult);
    }

    /**
     * Requests info only for a logged-in user with a non-zero clan id. Otherwise the fields stay
     * blank and family stays null, so save in edit mode sends nothing.
     */
    private void loadFamilyInfo() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        if (user.getClanId() == 0) {
            return;
        }
        LiveData<ApiResult<Family>> result = viewModel.fetchFamilyInfo(user.getClanId());
        result.observe(this, this::handleFamilyInfo);
    }

    /**
     * True only when radio_button_needAudit is checked. No selection (-1) or any other button
     * gives false.
     */
    private boolean isAuditSelected() {
        int checkedRadioButtonId = binding.genderGroup.getCheckedRadioButtonId();
        return R.id.radio_button_needAudit == checkedRadioButtonId;
    }


    /* ---------- 结果处理 ---------- */

    private void handleCreateResult(ApiResult<Void> result) {
        // Dismisses loading before either outcome. On success, editType is handed to
        // FamilyCompletedActivity so it knows whether this was a create or an edit.
        dismissLoading();
        if (result.isSuccess()) {
            Intent intent = FamilyCompletedActivity.createIntent(this, editType);
            startActivity(intent);
        } else {
            showFailureDialog(result.getMessage());
        }
    }

    /**
     * Same flow as handleCreateResult, applied to the editFamily result.
     */
    private void handleUpdateResult(ApiResult<Void> result) {
        dismissLoading();
        if (result.isSuccess()) {
            Intent intent = FamilyCompletedActivity.createIntent(this, editType);
            startActivity(intent);
        } else {
            showFailureDialog(result.getMessage());
        }
    }

    /**
     * Assigns family from getData before checking success, and copies the three values into the
     * fields only on success. Those setText calls fire textWatcher, which refreshes the submit
     * state.
     */
    private void handleFamilyInfo(ApiResult<Family> result) {
        family = result.getData();
        if (result.isSuccess()) {
            binding.idLabel.setText(family.getName());
            binding.levelLabel.setText(family.getNameplate());
            binding.infoLabel.setText(family.getAnnouncement());
        }
    }

    /**
     * Code 1 is the value onClanBuildEvent maps back to idLabel. The current trimmed text is also
     * handed to the dialog.
     */
    private void showNameInput(View v) {
        FamilyInputDialog.newInstance(1, binding.idLabel.getText().toString().trim())
                .show(getSupportFragmentManager(), "name");
    }

    /**
     * Code 2 pairs with levelLabel in onClanBuildEvent.
     */
    private void showMedalNameInput(View v) {
        FamilyInputDialog.newInstance(2, binding.levelLabel.getText().toString().trim())
                .show(getSupportFragmentManager(), "medalName");
    }

    /**
     * Code 3 pairs with infoLabel in onClanBuildEvent.
     */
    private void showProfileInput(View v) {
        FamilyInputDialog.newInstance(3, binding.infoLabel.getText().toString().trim())
                .show(getSupportFragmentManager(), "profile");
    }

    private void finishEdit(View v) {
        finish();
    }

    /**
     * Pass 0 to create or 1 to edit. The extra key must match the one read in initView.
     */
    public static Intent getStartIntent(Context context, int editType) {
        Intent intent = new Intent(context, FamilyEditActivity.class);
        intent.putExtra("clan_edit_type", editType);
        return intent;
    }

    /**
     * Cancel only dismisses the dialog. OK finishes the activity and drops whatever was typed.
     */
    private void showQuitDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.mango_clan_abort_edit));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.setOkListener(v -> finishEdit(v));
        dialog.show(getSupportFragmentManager(), "quitEditDialog");
    }

    private void showFailureDialog(String message) {
        FailureDialog dialog = FailureDialog.newInstance(message);
        dialog.show(getSupportFragmentManager(), "clan_edit_failure");
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // loadData and initListener both read editType, so they depend on this method having run
        // first.
        binding = ActivityFamilyEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            editType = intent.getIntExtra("clan_edit_type", 0);
        }
    }

    @Override
    protected void loadData() {
        // Only edit mode pre-fills the fields from the server.
        if (editType == 1) {
            loadFamilyInfo();
        }
    }

    @Override
    protected void initListener() {
        // Create mode shows nameLabel and the audit radio group and hides coverImage; every other
        // mode does the reverse. The title and tip texts switch the same way.
        binding.nameLabel.setVisibility(editType == 0 ? View.VISIBLE : View.GONE);
        binding.genderGroup.setVisibility(editType == 0 ? View.VISIBLE : View.GONE);
        binding.coverImage.setVisibility(editType == 0 ? View.GONE : View.VISIBLE);
        binding.noticeLabel.setText(getString(editType == 0 ? R.string.mango_create_clan : R.string.mango_info));
        binding.tipLabel.setText(getString(editType == 0 ? R.string.mango_clan_auth_tip : R.string.mango_clan_cover_tip));
        binding.genderGroup.setOnCheckedChangeListener((radioGroup, i) -> {

        });
        // The same watcher is added to each field, so editing any one field recomputes readiness
        // across all three.
        binding.idLabel.addTextChangedListener(textWatcher);
        binding.levelLabel.addTextChangedListener(textWatcher);
        binding.infoLabel.addTextChangedListener(textWatcher);
        // Each tap opens the input dialog whose code pairs with that field.
        binding.idLabel.setOnClickListener(this::showNameInput);
        binding.levelLabel.setOnClickListener(this::showMedalNameInput);
        binding.infoLabel.setOnClickListener(this::showProfileInput);
        binding.avatarImage.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.coverImage.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // In create mode, asks for confirmation when any field has text. In edit mode, or with all
        // fields empty, the activity finishes at once.
        boolean isReady = updateSubmitState(false);
        if (editType == 0) {
            if (isReady && editType == 0) {
                showQuitDialog();
                return;
            }
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClanBuildEvent(ProfileEvent event) {
        // Ignores locked events and code 0. Codes 1 to 3 set the matching field and any other code
        // is ignored. The event is delivered on the main thread, so the binding can be touched
        // directly.
        if (event.isLocked()) {
            return;
        }
        if (event.getCode() == 0) {
            return;
        }
        int code = event.getCode();
        switch (code) {
            case 1:
                binding.idLabel.setText(event.getTitle());
                break;
            case 2:
                binding.levelLabel.setText(event.getTitle());
                break;
            case 3:
                binding.infoLabel.setText(event.getTitle());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // back_iv follows the same rule as onBackPressed.
        if (id == R.id.back_iv) {
            boolean isReady = updateSubmitState(false);
            if (editType == 0) {
                if (isReady && editType == 0) {
                    showQuitDialog();
                    return;
                }
            }
            finish();
        } else if (id == R.id.save_button) {
            // Re-checks and redraws readiness before submitting, so an incomplete form sends
            // nothing. editType 0 creates; any other value updates.
            boolean isReady = updateSubmitState(true);
            if (isReady) {
                if (editType == 0) {
                    createFamily();
                } else {
                    updateFamily();
                }
            }
        } else if (id == R.id.cancel_button_0c0a) {
            // Opens the preview with the current trimmed values of the three fields.
            Intent intent = FamilyPreviewActivity
                    .newIntent(this,
                            binding.idLabel.getText().toString().trim(),
                            binding.levelLabel.getText().toString().trim(),
                            binding.infoLabel.getText().toString().trim()
                    );
            startActivity(intent);
        } else if (id == R.id.cover_image) {
            // Opens the rules page under the H5 base URL, with locale parameters added by
            // PageRouter.
            String url = PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/clan/rules.html");
            Intent intent = WebViewActivity.createIntent(this, url);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to balance the register call in initView. Staying registered would keep this
        // activity referenced by the default bus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }
}
