/*
 * Shows a read-only preview of a family, built from the name, medal and profile text passed in the
 * Intent, with the current user's avatar and a nameplate fetched from FamilyViewModel. initView
 * reads the extras and creates the view model. initListener inflates the binding, sets the panel's
 * visibility and puts a random number in the title. loadData fills the texts and starts the
 * nameplate request, so it relies on initListener having already created the binding.
 */
package com.lorbevia.mango.ui.family.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Nameplate;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ActivityFamilyPreviewBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.vm.FamilyViewModel;

/**
 * 家族信息预览页面—此页仅显示，编号是随机产生的
 */
public class FamilyPreviewActivity extends BaseActivity {

    private static final String EXTRA_FAMILY_NAME = "family_name";
    private static final String EXTRA_FAMILY_MEDAL = "family_medal";
    private static final String EXTRA_FAMILY_PROFILE = "family_profile";

    private ActivityFamilyPreviewBinding binding;

    private FamilyViewModel viewModel;

    private String familyName;
    private String familyMedal;
    private String familyProfile;


    /**
     * 打开页面的 Intent
     */
    public static Intent newIntent(Context context,
                                   String name,
                                   String medal,
                                   String profile) {
        Intent intent = new Intent(context, FamilyPreviewActivity.class);
        intent.putExtra(EXTRA_FAMILY_NAME, name);
        intent.putExtra(EXTRA_FAMILY_MEDAL, medal);
        intent.putExtra(EXTRA_FAMILY_PROFILE, profile);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because initListener inflates the binding and sets the content view itself.
        return 0;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        familyName = intent.getStringExtra(EXTRA_FAMILY_NAME);
        familyMedal = intent.getStringExtra(EXTRA_FAMILY_MEDAL);
        familyProfile = intent.getStringExtra(EXTRA_FAMILY_PROFILE);

        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
    }

    @Override
    protected void loadData() {
        binding.textView.setText(familyName);
        binding.footerView.setText(familyMedal);
        binding.subtitleView.setText(familyProfile);
        // A local placeholder icon shows until the nameplate icon loads.
        binding.imageView.setImageResource(R.mipmap.ic_clan_input_box);

        //加载当前用户头像
        User user = UserManager.getInstance().getUser();
        // The avatar loads only when UserManager has a user, and the view is found by id rather
        // than through the binding.
        if(user!=null) new ImageLoader.Builder(this).build().load(user.getAvatar(), (ImageView) findViewById(R.id.avatarView));

        observeNameplate();
    }

    @Override
    protected void initListener() {
        // The binding is created here instead of in initView, so loadData may only touch it after
        // this method has run.
        binding = ActivityFamilyPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // familyMedal and familyProfile are dereferenced, so both extras must be non-null strings.
        if(!familyMedal.equals("")||!familyProfile.equals("")) binding.contentLayout.setVisibility(View.VISIBLE);

        binding.iconView.setOnClickListener(view->onCloseClick(view));

        // This later call sets the final visibility from the medal alone: an empty medal with a
        // non-empty profile leaves the panel invisible.
        binding.contentLayout.setVisibility(familyMedal.isEmpty()? View.INVISIBLE : View.VISIBLE);
        // Math.random() is in [0, 1), so the number in the title is an int from 1 to 1000000,
        // drawn again each time this runs.
        binding.titleView.setText(String.format(getString(R.string.clan_base_info), (int)(Math.random() * 1000000 + 1)));
    }

    private void observeNameplate() {
        viewModel.fetchNameplate().observe(this, (result) -> FamilyPreviewActivity.this.onNameplateLoaded(result));
    }

    /**
     * A success with null data changes nothing, and a failure hides the panel that would hold the
     * nameplate background.
     */
    private void onNameplateLoaded(ApiResult<Nameplate> result) {
        if (result.isSuccess()) {
            Nameplate nameplate = result.getData();
            if (nameplate != null) {
                new ImageLoader.Builder(this).build().loadBackground(nameplate.nameplateUrl, binding.contentLayout);
                new ImageLoader.Builder(this).build().load(nameplate.nameplateIcon, binding.imageView);
            }
        } else {
            binding.contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }
}
