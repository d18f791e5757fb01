/*
 * Shows the certification cover stored in CertInfoRepo and lets the user replace it or continue to
 * CertPhotoActivity. The cover is read from the repo when the layout is built and again in
 * onNewIntent, and showCover records each non-empty URL in coverUrl. refreshButtons uses coverUrl
 * to decide whether the continue button is enabled. When ImagePicker returns a file, it is
 * uploaded through FileUploadViewModel, and a successful upload writes the URL to the repo and
 * shows it.
 */
package com.lorbevia.mango.ui.me.certified;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.databinding.ActivityCertCoverBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.vm.AnchorCertViewModel;
import com.lorbevia.mango.vm.FileUploadViewModel;

import java.io.File;

/**
 * 认证封面
 */
public class CertCoverActivity extends BaseActivity {

    private ActivityCertCoverBinding binding;
    private FileUploadViewModel viewModel;
    private ImagePicker photoPicker;
    /**
     * Holds the last non-empty URL given to showCover; an empty URL never clears it, so once set,
     * the continue button stays enabled.
     */
    private String coverUrl;
    /**
     * Taken from "cert_type" with a default of 1 when the extra is missing, but left at 0 when
     * there is no intent at all. It is passed on to CertPhotoActivity.
     */
    private int certType;

    @Override
    protected int getLayoutId() {
        // 将布局initListener处理
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        the: {
            Intent intent = getIntent();
            if (intent == null) {
                break the;
            }
            certType = intent.getIntExtra("cert_type", 1);
        }

        AnchorCertViewModel certViewModel = new ViewModelProvider(this).get(AnchorCertViewModel.class);
        viewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // The observer is attached in initView so that it exists before the picker callback can
        // start an upload.
        viewModel.getUploadResult().observe(this,result -> onUploadResult(result));
        photoPicker = new ImagePicker(this);
        photoPicker.setCallback(new ImagePicker.PickCallback() {
            @Override
            public void onSuccess(File file) {
                // The loading dialog shown here is closed in onUploadResult on success and
                // replaced by the failure message otherwise.
                showDefaultLoading();
                uploadFile(file);
            }

            @Override
            public void onError() {
                ToastUtils.showShort(CertCoverActivity.this, R.string.select_photo_fail);
            }
        });
    }

    @Override
    protected void initListener() {
        // 手动填充布局
        ActivityCertCoverBinding binding = ActivityCertCoverBinding.inflate(getLayoutInflater(), null, false);
        this.binding = binding;
        setContentView(binding.getRoot());

        // Shows whatever cover the earlier step saved in the repo; with none, coverUrl stays null
        // and the buttons stay hidden or disabled.
        showCover(CertInfoRepo.getInstance().getCover());
        refreshButtons();

        binding.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both coverIcon and titleText open CertCoverSelectActivity. When that activity uploads
        // successfully outside edit mode, it saves the cover to the repo and starts this activity
        // again.
        binding.coverIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CertCoverSelectActivity.createIntent(CertCoverActivity.this));
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CertCoverSelectActivity.createIntent(CertCoverActivity.this));
            }
        });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subtitleText is disabled by refreshButtons until a cover exists, so the next
                // step can only be reached with a cover set.
                startActivity(CertPhotoActivity.createIntent(CertCoverActivity.this, certType));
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
        // Every result is passed to the picker, and the picker decides from the request code
        // whether the result belongs to it.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (photoPicker != null) {
            // The null check covers the case where onDestroy runs without initView having created
            // the picker.
            photoPicker.clearCache();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 重新启动时，重新刷新数据
        showCover(CertInfoRepo.getInstance().getCover());
        refreshButtons();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();

        StatusBarUtils.setStatusBarColor(this);
    }

    // 刷新按钮
    private void refreshButtons() {
        // For example, with coverUrl null titleText is hidden and subtitleText is disabled and
        // unselected; with a URL, titleText is shown and subtitleText is enabled and selected.
        binding.titleText.setVisibility(TextUtils.isEmpty(coverUrl) ? View.GONE : View.VISIBLE);
        binding.subtitleText.setEnabled(!TextUtils.isEmpty(coverUrl));
        binding.subtitleText.setSelected(!TextUtils.isEmpty(coverUrl));
    }

    // 文件上传回调
    private void onUploadResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            dismissLoading();
            // 记录在缓存中
            CertInfoRepo.getInstance().setCover(result.getData());
            // 刷新显示数据
            showCover(result.getData());
            // 刷新按钮
            refreshButtons();
        } else {
            showLoadingThenDismissRes(R.string.upload_failed, false);
        }
    }

    private void showCover(String url) {
        // An empty URL returns early, leaving the previous coverUrl and image in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 记录下当前地址
        coverUrl = url;

        // Uses the same center-crop and corner radius 16 options as CertFailActivity.loadImage.
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.centerCrop();
        builder.roundedCorners(16);
        builder.build().load(url, binding.coverIcon);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CertCoverActivity.class);
    }

    /**
     * Same as createIntent, plus the "cert_type" extra that initView reads into certType.
     */
    public static Intent createIntentWithType(Context context, int type) {
        Intent intent = new Intent(context, CertCoverActivity.class);
        intent.putExtra("cert_type", type);
        return intent;
    }

    private void uploadFile(File file) {
        viewModel.uploadForActivity(this, file);
    }

}
