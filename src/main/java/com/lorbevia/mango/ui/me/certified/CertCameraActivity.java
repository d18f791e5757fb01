/*
 * Takes a front-camera photo for certification, uploads it, and then either returns the uploaded
 * URL to the caller in edit mode or stores it in CertInfoRepo and opens CertPhotoActivity.
 * initView reads the "cert_edit" extra, binds a LifecycleCameraController to this activity,
 * observes FileUploadViewModel's upload result, registers the permission launcher and requests
 * camera and storage permissions if any are missing. initListener inflates the layout and gives
 * the controller to the preview, so it relies on initView having created cameraController. A
 * capture saves a JPEG through MediaStore, shows it and keeps its file path in photoFile, and
 * confirming uploads that file.
 */
package com.lorbevia.mango.ui.me.certified;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.LifecycleCameraController;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.databinding.ActivityCertCameraBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.DialogUtil;
import com.lorbevia.mango.util.ImageSaver;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.vm.FileUploadViewModel;

import java.io.File;
import java.util.Map;

import com.lorbevia.mango.R;

/**
 * 认证相机
 */
public class CertCameraActivity extends BaseActivity {

    /**
     * Computed once when the class loads, so every photo saved during one process run gets the
     * same display name. A time of 1234 ms gives "1234certified.jpg".
     */
    private static final String FILE_NAME = System.currentTimeMillis() + "certified.jpg";

    /**
     * Set in initListener and used later by the capture callback and the retake click handler to
     * switch between capture and preview states.
     */
    private ActivityCertCameraBinding binding;
    private FileUploadViewModel viewModel;
    /**
     * Must be registered before checkPermission or onCaptureClick can launch it.
     */
    private ActivityResultLauncher<String[]> permissionLauncher;
    private LifecycleCameraController cameraController;
    /**
     * Read from the "cert_edit" extra and false otherwise; onUploadResult uses it to choose
     * between returning a result and moving on to the next step.
     */
    private boolean isEditMode;
    /**
     * Stays null until a capture is saved, and uploadPhoto does nothing while it is null; a later
     * capture replaces it, and a retake does not clear it.
     */
    private File photoFile;

    @Override
    protected int getLayoutId() {
        // 将布局initListener处理
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The labeled block lets a missing intent skip reading the extra, so isEditMode keeps its
        // default of false.
        the: {
            Intent intent = getIntent();
            if (intent == null) {
                break the;
            }
            isEditMode = intent.getBooleanExtra("cert_edit", false);
        }

        // 创建一个使用相机的实例
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();
        cameraController = new LifecycleCameraController(this);
        cameraController.setCameraSelector(cameraSelector);
        // Binding to the lifecycle lets the controller open and close the camera as this activity
        // starts and stops.
        cameraController.bindToLifecycle(this);
        viewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // The observer is attached here, before any upload can start, so no result is missed.
        viewModel.getUploadResult().observe(this, result -> onUploadResult(result));
        registerPermissionLauncher();
        // Must come after registerPermissionLauncher, because it may launch permissionLauncher
        // right away.
        checkPermission();
    }

    @Override
    protected void initListener() {
        // 手动填充布局
        ActivityCertCameraBinding binding = ActivityCertCameraBinding.inflate(getLayoutInflater(), null, false);
        // The local variable shadows the field, so this assignment is what makes the binding
        // visible to the other methods.
        CertCameraActivity.this.binding = binding;
        setContentView(binding.getRoot());

        // Connects the preview to the controller that initView created; if initView had not run
        // yet, the preview would get null.
        binding.previewView.setController(cameraController);
        binding.closeButton.setOnClickListener(this::onBackClick);
        // Opens CertPhotoActivity with the type value 1.
        binding.cameraFrame.setOnClickListener(this::onAlbumClick);
        binding.flashIcon.setOnClickListener(this::onCaptureClick);
        // Returns to capture mode, which is the reverse of onImageSaved: the capture button is
        // shown and the captured image and info panel are hidden. photoFile keeps the last
        // capture.
        binding.guideBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.flashIcon.setVisibility(View.VISIBLE);
                binding.hintIcon.setVisibility(View.GONE);
                binding.infoPanel.setVisibility(View.GONE);
            }
        });
        // guideTop acts as the confirm button and uploads the last captured photo.
        binding.guideTop.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected void loadData() {
        // 不处理
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();

        StatusBarUtils.setStatusBarColor(this);
    }

    // 注册权限申请回调
    private void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> onPermissionResult(result)
        );
    }

    // 权限申请回调
    private void onPermissionResult(Map<String, Boolean> result) {
        // If any requested permission comes back false, a dialog is shown: confirm opens the app's
        // settings page and cancel finishes this activity. If all permissions are granted, nothing
        // else happens, and the user must tap capture.
        if (result.containsValue(false)) {
            DialogUtil.showConfirmDialog(this, getString(R.string.permission_live_never_ask_again), new DialogUtil.DialogCallback() {
                @Override
                public void onConfirm() {
                    PermissionChecker.launchAppDetailsSettings(CertCameraActivity.this);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
    }

    // 文件上传回调
    private void onUploadResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            dismissLoading();
            // In edit mode the activity returns the URL to the screen that launched it, which is
            // CertFailActivity's result launcher. It reads the "cert_edit_type" and
            // "cert_edit_result" extras that createEditResultIntent sets.
            if (isEditMode) {
                // 认证编辑模式
                Intent intent = CertFailActivity.createEditResultIntent(this, "cert_edit_photo", result.getData());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // 非编辑模式，记录在缓存中
                CertInfoRepo.getInstance().setPhoto(result.getData());
                // 非编辑模式，进行下一步
                startActivity(CertPhotoActivity.createIntent(this));
            }
        } else {
            // A failed upload shows the upload_failed message; photoFile is kept, so the user can
            // confirm again to retry.
            showLoadingThenDismissRes(R.string.upload_failed, false);
        }
    }

    // 返回
    private void onBackClick(View v) {
        finish();
    }

    // 打开认证照片页
    private void onAlbumClick(View v) {
        startActivity(CertPhotoActivity.createIntent(this, 1));
    }

    // 点击拍摄
    private void onCaptureClick(View v) {
        String[] permissions = PermissionUtils.getCameraAndStorageNames();
        // Captures only when every camera and storage permission is held; otherwise it requests
        // them, and the user has to tap again after granting.
        if (PermissionUtils.hasPermissions(this, permissions)) {
            takePhoto();
        } else {
            permissionLauncher.launch(permissions);
        }
    }

    // 点击确认，上传照片
    private void onConfirmClick(View v) {
        uploadPhoto();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CertCameraActivity.class);
    }

    // 检测权限
    private void checkPermission() {
        String[] permissions = PermissionUtils.getCameraAndStorageNames();
        // Runs once from initView, so the permission prompt appears as soon as the screen opens.
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            permissionLauncher.launch(permissions);
        }
    }

    /**
     * The photo is written to the shared MediaStore images collection as JPEG, not to an
     * app-private file.
     */
    private void takePhoto() {
        // 拍摄保存的路径和相关数据
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION,
                getString(R.string.app_name) + " Image");
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, FILE_NAME);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

        // 拍摄的照片输出选项
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(
                getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues).build();

        // 设置相机拍照回调
        cameraController.takePicture(outputOptions, new HandlerExecutor(Looper.getMainLooper()),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // Switches to preview mode so the user can retake (guideBottom) or confirm
                        // (guideTop).
                        binding.flashIcon.setVisibility(View.GONE);
                        binding.hintIcon.setVisibility(View.VISIBLE);
                        binding.infoPanel.setVisibility(View.VISIBLE);

                        // 展示拍摄完的图片
                        binding.hintIcon.setImageURI(outputFileResults.getSavedUri());

                        // 由保存的uri解析出文件路径
                        String dataPath = ImageSaver.getDataPath(CertCameraActivity.this, outputFileResults.getSavedUri());
                        photoFile = new File(dataPath);
                    }

                    // A failed capture leaves the UI and photoFile unchanged, so any earlier photo
                    // can still be confirmed.
                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // 不处理
                    }
                }
        );
    }

    private void uploadPhoto() {
        if (photoFile != null) {
            // The loading dialog cannot be cancelled; it stays up until onUploadResult dismisses
            // it or replaces it with the failure message.
            showDefaultLoadingCancelable(false);
            viewModel.uploadForActivity(this, photoFile);
        }
    }

}
