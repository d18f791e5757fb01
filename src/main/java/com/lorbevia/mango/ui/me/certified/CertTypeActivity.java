/*
 * Lets the user pick one of two certification types and go on to the code form, stopping first at
 * phone binding when the app configuration requires it. The choice is held in selectedType and
 * cleared by resetSelection. resetSelection also disables Next and dims the first option unless
 * CertInfoRepo reports video as enabled. A jump type of 2 adapts the visible options to the user's
 * host type. A new intent with jump type 1 retries Next with the previous selection before
 * clearing it.
 */
package com.lorbevia.mango.ui.me.certified;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.databinding.ActivityCertTypeBinding;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.bindphone.BindPhoneActivity;
import com.lorbevia.mango.util.StatusBarUtils;

public class CertTypeActivity extends BaseActivity {

    private ActivityCertTypeBinding binding;

    /**
     * 0 means nothing is chosen, 1 is optionContainer and 2 is typeList.
     */
    private int selectedType;

    private boolean videoEnabled;

    /**
     * Read from "cert_jump_type" with a default of 0. Only the values 1 and 2 change behavior
     * below.
     */
    private int jumpType;

    @Override
    protected void initView(@Nullable Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            jumpType = intent.getIntExtra("cert_jump_type", 0);
        }
        videoEnabled = CertInfoRepo.getInstance().getVideoEnable();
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
        binding = ActivityCertTypeBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        resetSelection();
        // Host type 1 sees only typeList, host type 2 only optionContainer, and 0 and 3 see both.
        // Any other host type, or any jump type other than 2, keeps the layout as inflated.
        if (jumpType == 2) {
            int hostType = UserManager.getInstance().getUser().getHostType();
            switch (hostType) {
                case 1 : {
                    binding.futuraText.setText(getString(R.string.cert_apply_single));
                    binding.optionContainer.setVisibility(View.GONE);
                    binding.typeList.setVisibility(View.VISIBLE);
                    binding.subtitleText.setVisibility(View.GONE);
                    break;
                }
                case 2 : {
                    binding.futuraText.setText(getString(R.string.cert_apply_single));
                    binding.optionContainer.setVisibility(View.VISIBLE);
                    binding.typeList.setVisibility(View.GONE);
                    binding.subtitleText.setVisibility(View.GONE);
                    break;
                }
                case 3 :
                case 0: {
                    binding.futuraText.setText(getString(R.string.cert_type_title));
                    binding.optionContainer.setVisibility(View.VISIBLE);
                    binding.typeList.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        binding.optionContainer.setOnClickListener(this::onSelectTypeOne);
        binding.typeList.setOnClickListener(this::onSelectTypeTwo);
        binding.iconImage.setOnClickListener(this::onBackClick);
        binding.titleText.setOnClickListener(this::onNextClick);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            jumpType = intent.getIntExtra("cert_jump_type", 0);
        }
        // Read again because CertResultActivity stores a new value of this flag whenever it loads
        // a result.
        videoEnabled = CertInfoRepo.getInstance().getVideoEnable();
        if (jumpType == 1) {
            // Continues with the earlier selection through the same path as the Next button.
            onNextClick(binding.titleText);
        }
        // Runs after the retry, so onNextClick still sees the old selection, and the user then has
        // to choose again.
        resetSelection();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setStatusBarColor(this);
    }

    private void resetSelection() {
        selectedType = 0;
        binding.optionContainer.setSelected(false);
        binding.typeList.setSelected(false);
        binding.titleText.setEnabled(false);
        // Without video enabled, the first option is dimmed to 0.48 alpha and disabled so it
        // cannot be tapped.
        binding.optionContainer.setAlpha(videoEnabled ? 1.0f : 0.48f);
        binding.optionContainer.setEnabled(videoEnabled);
    }

    private void onSelectTypeOne(View view) {
        selectType(1);
    }

    private void onSelectTypeTwo(View view) {
        selectType(2);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        // Both a selection and a current user are required, and each check returns silently.
        if (selectedType == 0) return;
        User user = UserManager.getInstance().getUser();
        if (user == null) return;
        boolean bindStatus = user.isBind();
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        AppConfs appConfs = appConfsRepo.getConfs();
        // Binding is required only when a configuration exists, its party-bind flag is set and the
        // user is not bound. For example, a null configuration goes straight to the code form.
        boolean needBindPhone = appConfs != null && appConfs.isPartyBind() && !bindStatus;
        if (needBindPhone) {
            startActivity(BindPhoneActivity.getBindWithCertIntent(this, "", true, true));
            return;
        }

        startActivity(FillCertCodeActivity.newIntent(this, selectedType));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CertTypeActivity.class);
    }

    public static Intent createIntent(Context context, int jumpType) {
        Intent intent = new Intent(context, CertTypeActivity.class);
        intent.putExtra("cert_jump_type", jumpType);
        return intent;
    }

    private void selectType(int type) {
        switch (type) {
            case 1: {
                selectedType = 1;
                binding.optionContainer.setSelected(true);
                binding.typeList.setSelected(false);
                break;
            }
            case 2: {
                selectedType = 2;
                binding.optionContainer.setSelected(false);
                binding.typeList.setSelected(true);
                break;
            }
        }
        // Next becomes enabled with the first selection and stays enabled until resetSelection.
        if (!binding.titleText.isEnabled()) {
            binding.titleText.setEnabled(true);
        }
    }


}
