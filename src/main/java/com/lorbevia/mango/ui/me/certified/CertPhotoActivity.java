/*
 * Lets the user take and review a certification photo, then submit the stored code, cover and
 * photo for audit. All three values live in the shared CertInfoRepo singleton. The screen reads
 * them again on every resume to switch between an example view with a camera button and a preview
 * view with a submit button. Submitting goes through AnchorCertViewModel. A success clears the
 * repository and opens the waiting screen, an illegal-params code opens the admin-failure screen,
 * and any other failure shows the server message.
 */
package com.lorbevia.mango.ui.me.certified;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.databinding.ActivityCertPhotoBinding;
import com.lorbevia.mango.databinding.ViewstubCertPhotoExampleBinding;
import com.lorbevia.mango.databinding.ViewstubCertPhotoResultBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.vm.AnchorCertViewModel;

public class CertPhotoActivity extends BaseActivity {
    /**
     * Created in initListener, not initView, and every view method below uses it, so they all need
     * initListener to have run first.
     */
    private ActivityCertPhotoBinding binding;
    /**
     * Binding for the inflated backStub, which holds the photo preview and the two views that
     * trigger a retake.
     */
    private ViewstubCertPhotoResultBinding resultBinding;

    private AnchorCertViewModel viewModel;
    private boolean cameraRequested;

    /**
     * Sent with the submission. It defaults to 1 when the launching intent has no "cert_type"
     * extra, as with the one-argument createIntent.
     */
    private int certType;
    @Override
    protected void initView(@Nullable Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            certType = intent.getIntExtra("cert_type", 1);
            intent.getBooleanExtra("cert_photo_for_result", false);
        }
        viewModel = new ViewModelProvider(this).get(AnchorCertViewModel.class);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListener() {
        // The content view comes from view binding here rather than from a layout id returned by
        // getLayoutId.
        binding = ActivityCertPhotoBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        binding.photoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both stubs are inflated up front so resultBinding exists before refreshPhotoState loads
        // a preview. Afterwards updateStateViews switches visibility through the stub references,
        // and a ViewStub forwards that call to its inflated view.
        ViewstubCertPhotoExampleBinding.bind(binding.frontStub.inflate());
        resultBinding = ViewstubCertPhotoResultBinding.bind(binding.backStub.inflate());
        refreshPhotoState();
        setupCameraButton();
        setupClickListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            intent.getBooleanExtra("cert_photo_for_result", false);
        }
    }

    private void setupCameraButton() {
        // labelText is the camera entry, visible only while no photo is stored.
        binding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CertCameraActivity.createIntent(CertPhotoActivity.this));
            }
        });
    }

    private void setupClickListeners() {
        updateSubmitButton();
        // Tapping the preview or its title opens the camera again so the photo can be retaken.
        resultBinding.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraRequested = true;
                startActivity(CertCameraActivity.createIntent(CertPhotoActivity.this));
            }
        });
        resultBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraRequested = true;
                startActivity(CertCameraActivity.createIntent(CertPhotoActivity.this));
            }
        });
        // hintText acts as the submit button, and updateSubmitButton decides whether it is
        // enabled.
        binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCert();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the repository here picks up a photo stored while another screen was on top.
        // The layout and the submit state change without restarting the activity.
        refreshPhotoState();
        updateSubmitButton();
    }

    private void refreshPhotoState() {
        // An empty or null photo maps to state 1 (example view), and any stored photo maps to
        // state 0 (preview view).
        int state = TextUtils.isEmpty(CertInfoRepo.getInstance().getPhoto()) ? 1 : 0;
        updateStateViews(state);
        loadPhotoPreview(CertInfoRepo.getInstance().getPhoto());
    }

    private void updateSubmitButton() {
        String code = CertInfoRepo.getInstance().getCode();
        String cover = CertInfoRepo.getInstance().getCover();
        String photo = CertInfoRepo.getInstance().getPhoto();
        
        // Submit is enabled and selected only when all three values are non-empty. For example, a
        // stored photo with an empty cover still leaves it disabled.
        boolean isIncomplete = TextUtils.isEmpty(code) || TextUtils.isEmpty(cover) || TextUtils.isEmpty(photo);
        
        binding.hintText.setEnabled(!isIncomplete);
        binding.hintText.setSelected(!isIncomplete);
    }

    private void loadPhotoPreview(String photoUrl) {
        // An empty URL returns without touching the image view, so a previously loaded preview
        // stays visible.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.centerCrop();
        builder.roundedCorners(16);
        builder.build().load(photoUrl, resultBinding.photoImage);
    }

    private void submitCert() {
        String code = CertInfoRepo.getInstance().getCode();
        String cover = CertInfoRepo.getInstance().getCover();
        String photo = CertInfoRepo.getInstance().getPhoto();
        // Repeats the completeness check from updateSubmitButton. onSubmitResult empties the
        // repository without refreshing the button, so the button state alone cannot be relied on.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(cover) || TextUtils.isEmpty(photo)) {
            return;
        }
        showDefaultLoading();
        // The result is observed with this activity as lifecycle owner, so it is delivered only
        // while the activity is at least started.
        viewModel.submitCert(code, cover, photo, certType).observe(this, this::onSubmitResult);
    }

    private void onSubmitResult(ApiResult result) {
        // Success clears all four repository fields before opening the result screen in the
        // WAIT_AUDIT state, so a later pass through this flow starts empty.
        if (result.isSuccess()) {
            dismissLoading();
            CertInfoRepo.getInstance().setCode("");
            CertInfoRepo.getInstance().setCover("");
            CertInfoRepo.getInstance().setPhoto("");
            CertInfoRepo.getInstance().setResult("");
            startActivity(CertResultActivity.createStatusIntent(this, "WAIT_AUDIT"));
        } else if (result.getCode() == ResultCode.F_ILLEGAL_PARAMS) {
            dismissLoading();
            startActivity(CertResultActivity.createStatusIntent(this, "ADMIN_FAIL"));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * State 0 shows the inflated preview view and the submit button and hides the example and the
     * camera button. State 1 does the reverse, and any other value changes nothing.
     */
    private void updateStateViews(int state) {
        switch (state) {
            case 0: {
                binding.frontStub.setVisibility(View.GONE);
                binding.backStub.setVisibility(View.VISIBLE);
                binding.labelText.setVisibility(View.GONE);
                binding.hintText.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                binding.frontStub.setVisibility(View.VISIBLE);
                binding.backStub.setVisibility(View.GONE);
                binding.labelText.setVisibility(View.VISIBLE);
                binding.hintText.setVisibility(View.GONE);
                break;
            }
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CertPhotoActivity.class);
    }

    /**
     * The only factory that sets "cert_type". The other one leaves initView's default of 1.
     */
    public static Intent createIntent(Context context, int certType) {
        Intent intent = new Intent(context, CertPhotoActivity.class);
        intent.putExtra("cert_type", certType);
        return intent;
    }
}
