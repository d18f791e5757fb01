/*
 * Lets the user choose a certification cover from the gallery or the camera through ImagePicker,
 * uploads it, and passes the URL on. In edit mode, which CertFailActivity turns on with
 * "cert_edit", the URL goes back to the caller as a result and this activity finishes. Otherwise
 * the URL is saved in CertInfoRepo and CertCoverActivity is started. onActivityResult first passes
 * every result to the picker and then, for request code 909, checks again whether permissions are
 * granted.
 */
package com.lorbevia.mango.ui.me.certified;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.databinding.ActivityCertCoverSelectBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.DialogUtil;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.vm.AnchorCertViewModel;
import com.lorbevia.mango.vm.FileUploadViewModel;

import java.io.File;

/**
 * 认证封面拍摄
 */
public class CertCoverSelectActivity extends BaseActivity {

    private ActivityCertCoverSelectBinding binding;
    private FileUploadViewModel viewModel;
    private ImagePicker photoPicker;
    /**
     * Read from "cert_edit", and false when the extra or the intent is missing; it decides how
     * onUploadResult hands off the uploaded URL.
     */
    private boolean isEditMode;

    @Override
    protected int getLayoutId() {
        // 将布局initListener处理
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        AnchorCertViewModel certViewModel = new ViewModelProvider(this).get(AnchorCertViewModel.class);
        viewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);

        // The labeled block skips reading the extras when there is no intent.
        the: {
            Intent intent = getIntent();
            if (intent == null) {
                break the;
            }
            isEditMode = intent.getBooleanExtra("cert_edit", false);
            intent.getIntExtra("cert_type", 1);
        }

        // The observer is attached before the picker callback is set, so an upload can only start
        // once the result is being observed.
        viewModel.getUploadResult().observe(this, result -> onUploadResult(result));
        photoPicker = new ImagePicker(this);
        photoPicker.setCallback(new ImagePicker.PickCallback() {
            @Override
            public void onSuccess(File file) {
                // The loading dialog cannot be cancelled while the upload runs; onUploadResult
                // dismisses it or replaces it with the failure message.
                showDefaultLoadingCancelable(false);
                uploadFile(file);
            }

            @Override
            public void onError() {
                ToastUtils.showShort(CertCoverSelectActivity.this, R.string.select_photo_fail);
            }
        });
    }

    @Override
    protected void initListener() {
        // 手动填充布局
        ActivityCertCoverSelectBinding binding = ActivityCertCoverSelectBinding.inflate(getLayoutInflater(), null, false);
        this.binding = binding;
        setContentView(binding.getRoot());

        // selectIcon just closes the screen, which in edit mode returns no result to the caller.
        binding.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开相册
                photoPicker.openGallery(true);
            }
        });
        binding.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍摄
                photoPicker.openCamera(true);
            }
        });
    }

    @Override
    protected void loadData() {
        // 不处理
    }

    // 图片选择回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker gets the result first, so a picked file starts uploading before the
        // permission check below runs.
        photoPicker.onActivityResult(requestCode, resultCode, data);

        // For this request code, if any permission from PermissionUtils.getPermissions is still
        // missing, a dialog offers the app settings page. Unlike CertCameraActivity, cancelling
        // here keeps the activity open.
        if (requestCode == 909) {
            // 返回后仍无权限时，提示前往设置
            if (!PermissionUtils.hasPermissions(this, PermissionUtils.getPermissions())) {
                DialogUtil.showConfirmDialog(this, getString(R.string.permission_live_never_ask_again), new DialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        PermissionChecker.launchAppDetailsSettings(CertCoverSelectActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against onDestroy running without initView having created the picker.
        if (photoPicker != null) {
            photoPicker.clearCache();
        }
    }

    // 文件上传回调
    private void onUploadResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            dismissLoading();
            if (isEditMode) {
                // 认证编辑模式
                Intent intent = CertFailActivity.createEditResultIntent(this, "cert_edit_cover", result.getData());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // 非编辑模式，记录在缓存中
                CertInfoRepo.getInstance().setCover(result.getData());
                // 非编辑模式，进行下一步
                startActivity(CertCoverActivity.createIntent(this));
            }
        } else {
            // On failure the upload_failed message is shown, and the user can pick a file again to
            // retry.
            showLoadingThenDismissRes(R.string.upload_failed, false);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CertCoverSelectActivity.class);
    }

    private void uploadFile(File file) {
        viewModel.uploadForActivity(this, file);
    }

}
