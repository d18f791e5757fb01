/*
 * Lets the user write feedback text, attach one image and submit both, or open the list of earlier
 * feedback. The user picks an image from the camera or gallery through ImagePicker, and
 * FileUploadViewModel uploads the file. The upload result is observed once for the activity's
 * whole life; it stores the returned path and shows a preview. Submitting sends the text and that
 * stored path through MiscViewModel and closes the screen on success.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.mango.R;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.widget.CommListDialog;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.FileUploadViewModel;
import com.lorbevia.mango.vm.MiscViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.content_et)
    AppCompatEditText contentEt;
    @BindView(R.id.img_aiv)
    AppCompatImageView feedbackImg;

    /**
     * Set only by a successful upload, and a later successful upload replaces it; it stays null
     * until an upload succeeds.
     */
    private String imagePath; // 已上传的图片地址

    private MiscViewModel miscViewModel;
    private CommListDialog typeDialog;
    private List<String> typeList;
    private FileUploadViewModel uploadViewModel; // 文件上传ViewModel
    private ImagePicker photoPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        photoPicker = new ImagePicker(this);
        // Picked images come back through this callback after onActivityResult forwards the result
        // to the picker.
        photoPicker.setCallback(new ImagePicker.PickCallback() {
            @Override
            public void onSuccess(File image) {
                FeedbackActivity.this.onImageSelected(image);
            }

            @Override
            public void onError() {
                ToastUtils.showShort(FeedbackActivity.this, R.string.tips_pick_failed);
            }
        });
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        uploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // One observer handles every upload, so results arrive here rather than at the call site
        // in onImageSelected.
        uploadViewModel.getUploadResult().observe(this, this::onUploadResult);
    }

    private void onUploadResult(ApiResult result) {
        if (result.isSuccess()) {
            // Only the success path closes the loading dialog here; on failure,
            // showLoadingThenDismissRes takes over with the failure text.
            dismissLoading();
            imagePath = (String) result.getData();
            ImageLoader.Builder builder = new ImageLoader.Builder(this);
            builder.centerCrop();
            builder.roundedCorners(8);
            builder.build().load(imagePath, feedbackImg);
        } else {
            showLoadingThenDismissRes(R.string.txt_img_upload_failed, false);
        }
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker needs the activity result to deliver the camera or gallery file to its
        // callback.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoPicker.clearCache();
    }

    private void onImageSelected(File image) {
        showLoadingRes(R.string.uploading_hint);
        uploadViewModel.uploadForActivity(this, image);
    }

    @OnClick({R.id.back_iv, R.id.submit_tv, R.id.record_tv, R.id.img_aiv, R.id.root_fl})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.submit_tv:
                submitFeedback();
                break;
            case R.id.record_tv:
                startActivity(FeedbackRecordActivity.newIntent(this));
                break;
            case R.id.img_aiv:
                // The chooser dialog and its two labels are built on the first tap and reused
                // after that; the order of the labels sets the index that onPickSourceSelected
                // reads.
                if (typeDialog == null) {
                    typeDialog = new CommListDialog(this, this::onTypeSelected);
                    typeList = new ArrayList<>();
                    typeList.add(getString(R.string.tips_take_photo));
                    typeList.add(getString(R.string.tips_choose_from_photo_album));
                }
                typeDialog.showItems(typeList);
                break;
            case R.id.root_fl:
                // Tapping the background hides the keyboard for the text field.
                KeyboardUtils.hideSoftInput(this, contentEt);
                break;
            default:
                break;
        }
    }

    private void onTypeSelected(int index, String item) {
        onPickSourceSelected(index);
    }

    private void onPickSourceSelected(int index) {
        typeDialog.dismiss();
        // Index 0 is the first label added (take photo) and opens the camera, and index 1 opens
        // the gallery; any other value only dismisses the dialog.
        if (index == 0) {
            photoPicker.openCamera(false);
        } else if (index == 1) {
            photoPicker.openGallery(false);
        }
    }

    private void submitFeedback() {
        String content = contentEt.getText().toString();
        // Submission needs text or an uploaded image, and with both empty it stops with a toast;
        // empty text with an image still submits.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imagePath)) {
            ToastUtils.showShort(this, R.string.tips_feedback_empty);
            return;
        }
        showLoadingRes(R.string.posting_hint);
        miscViewModel.addFeedback(content, imagePath).observe(this, result -> {
            onSubmitResult(result);
        });
    }

    private void onSubmitResult(ApiResult result) {
        dismissLoading();
        if (result.isSuccess()) {
            // On success the server's message is shown before the screen closes; on failure the
            // screen stays open so the user can try again.
            ToastUtils.showShort(this, result.getMessage());
            finish();
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }
}
