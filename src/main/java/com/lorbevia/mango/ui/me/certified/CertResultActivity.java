/*
 * Shows the outcome of an anchor certification as a waiting, failed or passed view. The first
 * state comes from the "cert_status" extra. loadData then fetches the real result through
 * AnchorCertViewModel, and onCertResultLoaded copies its fields into the shared CertInfoRepo,
 * replaces the status and redraws. resolveStatusCode maps statusText to statusCode, and updateView
 * turns that code into stub visibility and the failure view's action label. Buttons on each view
 * lead back to MainActivity, trigger a reload, or enter the edit flows.
 */
package com.lorbevia.mango.ui.me.certified;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.CertResult;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.databinding.ActivityCertResultBinding;
import com.lorbevia.mango.databinding.ViewstubCertFailBinding;
import com.lorbevia.mango.databinding.ViewstubCertPassBinding;
import com.lorbevia.mango.databinding.ViewstubCertWaitBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.vm.AnchorCertViewModel;

public class CertResultActivity extends BaseActivity {
    private ActivityCertResultBinding binding;
    private AnchorCertViewModel viewModel;

    private ViewstubCertWaitBinding waitBinding;
    private ViewstubCertFailBinding failBinding;
    private ViewstubCertPassBinding passBinding;

    /**
     * The last successfully loaded result. It is null before loading and after a failed fetch, and
     * in that case updateView falls back to the user's own host type.
     */
    private CertResult certResult;

    /**
     * A server status string such as ADMIN_FAIL or WAIT_AUDIT. It decides both statusCode and
     * where the failure view's button leads.
     */
    private String statusText;

    /**
     * As read by updateView, 0 is waiting, 1 is failed and 2 is passed. It stays 0 until a known
     * status is resolved.
     */
    private int statusCode;

    /**
     * Starts true and is reset to true on a new intent, so the failure view offers editing until a
     * loaded result says otherwise.
     */
    private boolean certUsable = true;

    /**
     * Stays 0 until a result is loaded, because no intent extra sets it.
     */
    private int certType;

    @Override
    protected void initView(@Nullable Bundle bundle) {
        viewModel = new ViewModelProvider(this).get(AnchorCertViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            statusText = intent.getStringExtra("cert_status");
        }
        // Sets a provisional statusCode from the extra so initListener can draw a state before the
        // fetch answers.
        resolveStatusCode();
    }

    @Override
    protected void loadData() {
        loadResult();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void loadResult() {
        // onCertResultLoaded dismisses this loading indicator on success, or replaces it with the
        // error message on failure.
        showDefaultLoading();
        viewModel.fetchCertResult().observe(this, this::onCertResultLoaded);
    }

    @Override
    protected void initListener() {
        binding = ActivityCertResultBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // The stubs are bound by position, not by name. failureStub holds the waiting view,
        // successStub the failure view and pendingStub the passed view, and updateView uses the
        // same mapping.
        waitBinding = ViewstubCertWaitBinding.bind(binding.failureStub.inflate());
        failBinding = ViewstubCertFailBinding.bind(binding.successStub.inflate());
        passBinding = ViewstubCertPassBinding.bind(binding.pendingStub.inflate());
        binding.resultIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.createNotifyIntent(CertResultActivity.this, "chat"));
            }
        });
        // Draws the state taken from the intent. The listeners set up next read certType and
        // certUsable only when tapped, so they see values from any load finished by then.
        updateView(statusCode);
        setupWaitView();
        setupFailView();
        setupPassView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first, and then MainActivity opens on its "chat" target.
        startActivity(MainActivity.createNotifyIntent(this, "chat"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            statusText = intent.getStringExtra("cert_status");
        }
        // A new intent drops the usable flag from the previous load, while certType and certResult
        // keep their loaded values.
        certUsable = true;
        resolveStatusCode();
        updateView(statusCode);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setStatusBarColor(this);
    }

    private void setupWaitView() {
        // Fetches the result from the server again, for example to see whether the audit has
        // finished.
        waitBinding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadResult();
            }
        });
        waitBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainActivity.createCertifiedIntent(CertResultActivity.this, false));
            }
        });
        // The string resource must contain "24". indexOf finds its first occurrence, and the span
        // colors exactly those two characters.
        String text = getString(R.string.hint_cert_reuslt_wait);
        int index = text.indexOf("24");
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#A65DFF")), index, index + 2, 1);
        waitBinding.statusText.setText(spannable);
    }

    private void setupFailView() {
        failBinding.photoIcon.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type 1, a result that is not usable sends the user back to choose a
                    // type. Otherwise, and for every other type, ADMIN_FAIL opens the failure
                    // details and TRADE_FAIL opens the code form in edit mode. Any other status
                    // makes the tap do nothing.
                    if (certType == 1) {
                        if (certUsable) {
                            if (statusText.equals("ADMIN_FAIL")) {
                                startActivity(CertFailActivity.createIntent(CertResultActivity.this, certType));
                            } else if (statusText.equals("TRADE_FAIL")) {
                                Intent intent = FillCertCodeActivity.newIntent(CertResultActivity.this, certType);
                                intent.putExtra("cert_edit", true);
                                startActivity(intent);
                            }
                        } else {
                            startActivity(CertTypeActivity.createIntent(CertResultActivity.this));
                        }
                    } else {
                        if (statusText.equals("ADMIN_FAIL")) {
                            startActivity(CertFailActivity.createIntent(CertResultActivity.this, certType));
                        } else if (statusText.equals("TRADE_FAIL")) {
                            Intent intent = FillCertCodeActivity.newIntent(CertResultActivity.this, certType);
                            intent.putExtra("cert_edit", true);
                            startActivity(intent);
                        }
                    }
                }
            }
        );
        failBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainActivity.createCertifiedIntent(CertResultActivity.this, false));
            }
        });
        // Shows any audit text already in the repository, and onCertResultLoaded overwrites it
        // once a fetch succeeds.
        String result = CertInfoRepo.getInstance().getResult();
        if (!TextUtils.isEmpty(result)) {
            failBinding.actionText.setText(result);
        }
    }

    private void setupPassView() {
        passBinding.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // The passed view's action opens MainActivity's certified target with true plus
                // the loaded certType, while titleText passes false.
                intent = MainActivity.createCertifiedIntent(CertResultActivity.this, true);
                intent.putExtra("certified_type", certType);
                startActivity(intent);
            }
        });
        passBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainActivity.createCertifiedIntent(CertResultActivity.this, false));
            }
        });
    }

    private void resolveStatusCode() {
        // Empty or null text, and any unknown status, leave statusCode at its previous value.
        if (TextUtils.isEmpty(statusText)) return;
        if (statusText.equals("ADMIN_FAIL")) {
            statusCode = 1;
        } else if(statusText.equals("TRADE_FAIL")) {
            statusCode = 1;
        } else if (statusText.equals("ADMIN_SUCCESS")) {
            statusCode = 2;
        } else if (statusText.equals("WAIT_AUDIT")) {
            statusCode = 0;
        }
    }

    private void onCertResultLoaded(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            certResult = (CertResult) result.getData();
            // Loading has already been dismissed, so a success without data keeps whatever state
            // the intent drew.
            if (certResult == null) return;
            String status = certResult.getStatus();
            certUsable = certResult.isUsable();
            certType = certResult.getType();
            certResult.getHostType();
            // Copies the usable flag and the audit text to the repository. CertTypeActivity reads
            // the video flag from there to enable its first option.
            CertInfoRepo.getInstance().setVideoEnable(certResult.isUsable());
            CertInfoRepo.getInstance().setResult(certResult.getAuditInfo());
            // ADMIN_FAIL restores code, cover and photo for a resubmission. TRADE_FAIL clears the
            // code but keeps cover and photo. ADMIN_SUCCESS only marks the repository completed.
            if (status.equals("ADMIN_FAIL")) {
                CertInfoRepo.getInstance().setCode(certResult.getInviteCode());
                CertInfoRepo.getInstance().setCover(certResult.getLiveCover());
                CertInfoRepo.getInstance().setPhoto(certResult.getCertifiedPhoto());
                failBinding.actionText.setText(certResult.getAuditInfo());
            } else if (status.equals("TRADE_FAIL")) {
                CertInfoRepo.getInstance().setCode("");
                CertInfoRepo.getInstance().setCover(certResult.getLiveCover());
                CertInfoRepo.getInstance().setPhoto(certResult.getCertifiedPhoto());
                failBinding.actionText.setText(certResult.getAuditInfo());
            } else if (status.equals("ADMIN_SUCCESS")) {
                CertInfoRepo.getInstance().setCompleted(true);
            }
            // The server status replaces the one from the intent, so the view and later taps on
            // the failure view follow the loaded result.
            statusText = status;
            resolveStatusCode();
            updateView(statusCode);
        } else {
            certResult = null;
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }
    public static Intent createIntent(Context context) {
        return new Intent(context, CertResultActivity.class);
    }

    public static Intent createStatusIntent(Context context, String status) {
        Intent intent = new Intent(context, CertResultActivity.class);
        intent.putExtra("cert_status", status);
        return intent;
    }

    private void updateView(int state) {
        switch (state) {
            case 0: {
                binding.failureStub.setVisibility(View.VISIBLE);
                binding.successStub.setVisibility(View.GONE);
                binding.pendingStub.setVisibility(View.GONE);
                break;
            }
            case 1: {
                binding.failureStub.setVisibility(View.GONE);
                binding.successStub.setVisibility(View.VISIBLE);
                binding.pendingStub.setVisibility(View.GONE);
                if (certType == 1) {
                    // For type 1, an unusable result changes the button label and shows the
                    // subtitle. Other types always offer editing.
                    failBinding.photoIcon.setText(getString(certUsable ? R.string.go_to_edit : R.string.cert_video_fail));
                    failBinding.subtitleText.setVisibility(certUsable ? View.GONE : View.VISIBLE);
                } else {
                    failBinding.photoIcon.setText(getString(R.string.go_to_edit));
                    failBinding.subtitleText.setVisibility(View.GONE);
                }
                // Uses the stored user's host type until a result is loaded. For example, host
                // type 2 with certUsable false hides the action button, while 0, 1 and 3 always
                // show it, and other values leave its visibility as it was.
                int hostType = UserManager.getInstance().getUser().getHostType();
                if (certResult != null) hostType = certResult.getHostType();
                switch (hostType) {
                    case 2: {
                        failBinding.photoIcon.setVisibility(certUsable ? View.VISIBLE : View.GONE);
                        break;
                    }
                    case 0:
                    case 1:
                    case 3: {
                        failBinding.photoIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
            }
            case 2: {
                binding.failureStub.setVisibility(View.GONE);
                binding.successStub.setVisibility(View.GONE);
                binding.pendingStub.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
