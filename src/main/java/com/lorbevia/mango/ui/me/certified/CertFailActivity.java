/*
 * Shows a failed certification, with the saved cover, photo and result text from CertInfoRepo, and
 * lets the user replace the cover or photo and submit again. Replacements go through one
 * ActivityResultLauncher that starts CertCoverSelectActivity or CertCameraActivity with
 * "cert_edit" set to true. Their results come back as the "cert_edit_type" and "cert_edit_result"
 * extras built by createEditResultIntent and are written to the repo and shown. Submit stays
 * disabled until an edit returns a non-empty URL. submit reads the code, cover and photo from the
 * repo, and the outcome leads to CertResultActivity with either "WAIT_AUDIT" or "ADMIN_FAIL".
 */
package com.lorbevia.mango.ui.me.certified;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.databinding.ActivityCertFailBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.vm.AnchorCertViewModel;

/**
 * 认证失败
 */
public class CertFailActivity extends BaseActivity {

    private ActivityCertFailBinding binding;
    private AnchorCertViewModel viewModel;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Taken from "cert_type" with a default of 1 when the extra is missing, left at 0 when there
     * is no intent, and sent with submitCert.
     */
    private int certType;

    @Override
    protected int getLayoutId() {
        // 将布局initListener处理
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(AnchorCertViewModel.class);

        the: {
            Intent intent = getIntent();
            if (intent == null) {
                break the;
            }
            certType = intent.getIntExtra("cert_type", 1);
        }

        // registerForActivityResult has to be called before the activity reaches STARTED, so this
        // registration stays in the creation path.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK results are handled; leaving an edit screen with back returns
                // nothing, and nothing changes.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultIntent = result.getData();
                    if (resultIntent != null) {
                        String editType = resultIntent.getStringExtra("cert_edit_type");
                        String editResult = resultIntent.getStringExtra("cert_edit_result");
                        // For example, the type "cert_edit_cover" with the URL "u" saves "u" as
                        // the cover, loads it into iconTop, hides buttonText and enables submit.
                        // With an empty URL, or a type other than the two handled, nothing is
                        // saved, but buttonText is still hidden, and submit is enabled only if the
                        // URL is non-empty.
                        if (!TextUtils.isEmpty(editType)) {
                            if (!TextUtils.isEmpty(editResult)) {
                                // 保存编辑结果
                                if (editType.equals("cert_edit_cover")) {
                                    CertInfoRepo.getInstance().setCover(editResult);
                                    loadImage(editResult, binding.iconTop);
                                } else if (editType.equals("cert_edit_photo")) {
                                    CertInfoRepo.getInstance().setPhoto(editResult);
                                    loadImage(editResult, binding.iconBottom);
                                }
                            }
                            binding.buttonText.setVisibility(View.GONE);
                            setSubmitEnabled(!TextUtils.isEmpty(editResult));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // 手动填充布局
        ActivityCertFailBinding binding = ActivityCertFailBinding.inflate(getLayoutInflater(), null, false);
        this.binding = binding;
        setContentView(binding.getRoot());

        // failIcon closes the screen without changing the repo.
        binding.failIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // 封面按钮点击
        setCoverClickListeners();
        // 照片按钮点击
        setPhotoClickListeners();
        // 刷新界面数据
        refreshViews();
    }

    @Override
    protected void loadData() {
        // 不处理
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 封面按钮处理
    private void setCoverClickListeners() {
        // iconTop and titleText launch the same cover edit, so both lead to the same result
        // handling.
        binding.iconTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CertCoverSelectActivity.createIntent(CertFailActivity.this);
                intent.putExtra("cert_edit", true);
                resultLauncher.launch(intent);
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CertCoverSelectActivity.createIntent(CertFailActivity.this);
                intent.putExtra("cert_edit", true);
                resultLauncher.launch(intent);
            }
        });
    }

    // 照片按钮处理
    private void setPhotoClickListeners() {
        // iconBottom and messageText both start the camera in edit mode, which returns
        // "cert_edit_photo".
        binding.iconBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CertCameraActivity.createIntent(CertFailActivity.this);
                intent.putExtra("cert_edit", true);
                resultLauncher.launch(intent);
            }
        });
        binding.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CertCameraActivity.createIntent(CertFailActivity.this);
                intent.putExtra("cert_edit", true);
                resultLauncher.launch(intent);
            }
        });
    }

    // 刷新界面数据
    private void refreshViews() {
        // loadImage skips empty URLs, so a missing cover or photo leaves that view showing its
        // layout default.
        loadImage(CertInfoRepo.getInstance().getCover(), binding.iconTop);
        loadImage(CertInfoRepo.getInstance().getPhoto(), binding.iconBottom);
        String result = CertInfoRepo.getInstance().getResult();
        // The stored result text is shown only when it is non-empty.
        binding.buttonText.setVisibility(TextUtils.isEmpty(result) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(result)) {
            binding.buttonText.setText(result);
        }
        // 未修改之前，不能点击提交按钮
        binding.footerText.setEnabled(false);
        binding.footerText.setSelected(false);
    }

    private void loadImage(String url, AppCompatImageView view) {
        // An empty URL leaves the view as it is rather than clearing it.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.centerCrop();
        builder.roundedCorners(16);
        builder.build().load(url, view);
    }

    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, CertFailActivity.class);
        intent.putExtra("cert_type", type);
        return intent;
    }

    /**
     * The component class does not matter for how this intent is used; setResult only carries it
     * back, and the launcher callback reads just the two extras.
     */
    public static Intent createEditResultIntent(Context context, String type, String result) {
        Intent intent = new Intent(context, CertFailActivity.class);
        intent.putExtra("cert_edit_type", type);
        intent.putExtra("cert_edit_result", result);
        return intent;
    }

    // 提交认证资料
    private void submit() {
        String code = CertInfoRepo.getInstance().getCode();
        String coverUrl = CertInfoRepo.getInstance().getCover();
        String photoUrl = CertInfoRepo.getInstance().getPhoto();
        // If any of the three values is empty, the method returns silently, with no message and no
        // loading dialog.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(coverUrl) || TextUtils.isEmpty(photoUrl)) {
            return;
        }

        showDefaultLoading();
        // submitCert returns a fresh LiveData for each call, and this activity observes it
        // directly.
        viewModel.submitCert(code, coverUrl, photoUrl, certType).observe(this, result -> onSubmitResult(result));
    }

    // 认证提交回调
    private void onSubmitResult(ApiResult<Void> result) {
        if (result.isSuccess()) {
            dismissLoading();
            // 提交成功，重置已保存的认证资料
            CertInfoRepo.getInstance().setCode("");
            CertInfoRepo.getInstance().setCover("");
            CertInfoRepo.getInstance().setPhoto("");
            CertInfoRepo.getInstance().setResult("");
            // 跳至审核中界面
            startActivity(CertResultActivity.createStatusIntent(this, "WAIT_AUDIT"));
        } else if (result.getCode() == ResultCode.F_ILLEGAL_PARAMS) {
            // 参数不合法，跳转至审核未通过界面
            dismissLoading();
            startActivity(CertResultActivity.createStatusIntent(this, "ADMIN_FAIL"));
        } else {
            // 其它错误，提示错误信息
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Enabled and selected are always set together, matching the disabled and unselected state set
     * in refreshViews.
     */
    private void setSubmitEnabled(boolean enable) {
        binding.footerText.setEnabled(enable);
        binding.footerText.setSelected(enable);
    }

}
