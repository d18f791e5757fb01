/*
 * Collects a five-character certification code and sends the user either on to the cover step or
 * straight to submission. initView reads the mode flag and cert type from the launching intent,
 * initListener inflates the layout and wires the input and buttons, and onResume labels the
 * buttons by mode, so binding must already be set when onResume runs. The code, cover and photo
 * move between steps through the CertInfoRepo singleton, and a successful submission empties all
 * of them before the result screen opens in its waiting-audit state.
 */
package com.lorbevia.mango.ui.me.certified;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.CertCodeCheck;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.databinding.ActivityFillCertCodeBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.vm.AnchorCertViewModel;

public class FillCertCodeActivity extends BaseActivity {
    private AnchorCertViewModel viewModel;

    private ActivityFillCertCodeBinding binding;

    /**
     * True only when the intent carried cert_edit, in which case the action button submits
     * directly instead of verifying; intents built by newIntent never set it, so they leave it
     * false.
     */
    private boolean editMode;
    /**
     * Defaults to 1 when the extra is absent; type 1 shows the container and type 2 makes
     * verification check real-name status.
     */
    private int certType;

    public static Intent newIntent(Context context, int certType) {
        Intent intent = new Intent(context, FillCertCodeActivity.class);
        intent.putExtra("cert_type", certType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(AnchorCertViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            editMode = intent.getBooleanExtra("cert_edit", false);
            certType = intent.getIntExtra("cert_type", 1);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // The layout is inflated and set as content here, so binding and every view stay null
        // until this method runs.
        binding = ActivityFillCertCodeBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // The action button starts disabled because the input begins empty; the watcher below
        // turns it on.
        binding.titleView.setEnabled(false);
        binding.titleView.setSelected(false);

        binding.container.setVisibility(certType == 1 ? View.VISIBLE : View.INVISIBLE);

        binding.codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入满5位才可点击
                int length = s.length();
                // Exactly five characters enable it, so four or six leave it disabled.
                binding.titleView.setEnabled(length == 5);
                binding.titleView.setSelected(length == 5);
            }
        });
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode skips verification; otherwise the real-name check is requested only
                // when certType is 2.
                if (editMode) {
                    submitCert();
                } else {
                    verifyCode(certType == 2);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            editMode = intent.getBooleanExtra("cert_edit", false);
            // A reused activity does not re-run initView, so the flags are refreshed here and
            // onResume, which follows, relabels the buttons.
            certType = intent.getIntExtra("cert_type", 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (editMode) {
            binding.submitText.setText(getString(R.string.resubmit_string));
            binding.titleView.setText(getString(R.string.str_submit));
        } else {
            binding.submitText.setText(getString(R.string.next_string));
            binding.titleView.setText(getString(R.string.str_continue));
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setStatusBarColor(this);
    }

    /**
     * Sends the typed code to the view model and reacts to the ApiResult the returned LiveData
     * emits; checkAuth decides whether the returned CertCodeCheck is consulted.
     */
    private void verifyCode(boolean checkAuth) {
        if (binding == null) {
            return;
        }
        Editable text = binding.codeInput.getText();
        if (text == null) {
            return;
        }
        String inputCode = text.toString();
        showDefaultLoading();
        LiveData<? extends ApiResult> resultLiveData = viewModel.verifyCode(inputCode);
        resultLiveData.observe(this, result -> {
            // Without checkAuth a success stores the code and opens the cover step; with it,
            // realAuth true does the same, realAuth false submits at once with whatever cover and
            // photo the repository holds, and null data only hides the loading.
            if (result.isSuccess()) {
                if (checkAuth) {
                    // 已实名则继续填写封面，否则直接提交
                    CertCodeCheck certCodeCheck = (CertCodeCheck) result.getData();
                    if (certCodeCheck != null) {
                        boolean realAuth = certCodeCheck.getRealAuth();
                        if (realAuth) {
                            dismissLoading();
                            CertInfoRepo.getInstance().setCode(inputCode);
                            startActivity(CertCoverActivity.createIntentWithType(this, certType));
                        } else {
                            submitCert();
                        }
                    } else {
                        dismissLoading();
                    }
                } else {
                    CertInfoRepo.getInstance().setCode(inputCode);
                    dismissLoading();
                    startActivity(CertCoverActivity.createIntentWithType(this, certType));
                }
            } else {
                showLoadingThenDismissMessage(result.getMessage(), false);
            }
        });
    }

    /**
     * Submits the typed code with the stored cover and photo and the current certType; an empty
     * code returns before any loading is shown.
     */
    private void submitCert() {
        if (binding == null) {
            return;
        }

        Editable text = binding.codeInput.getText();
        if (text == null) {
            return;
        }
        String inputCode = text.toString();
        String cover = CertInfoRepo.getInstance().getCover();
        String photo = CertInfoRepo.getInstance().getPhoto();
        if (TextUtils.isEmpty(inputCode)) {
            return;
        }
        showDefaultLoading();

        LiveData<ApiResult> resultLiveData = viewModel.submitCert(inputCode, cover, photo, certType);
        resultLiveData.observe(this, result -> {
            handleSubmitResult(result);
        });
    }

    /**
     * On success the shared repository fields are reset to empty strings so a later certification
     * starts fresh, then the result screen opens with WAIT_AUDIT.
     */
    private void handleSubmitResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();

            CertInfoRepo.getInstance().setCode("");
            CertInfoRepo.getInstance().setCover("");
            CertInfoRepo.getInstance().setPhoto("");
            CertInfoRepo.getInstance().setResult("");
            startActivity(CertResultActivity.createStatusIntent(this, "WAIT_AUDIT"));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }
}
