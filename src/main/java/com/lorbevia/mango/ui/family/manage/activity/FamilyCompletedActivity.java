/*
 * Shows a confirmation screen after a family form is submitted, choosing its subtitle and title
 * text by the "clan_completed_type" extra: 0 uses the create strings and any other value uses the
 * edit strings. initView inflates the layout and reads the extra, and initListener fills the texts
 * and wires both the image and the action button to open MyFamilyActivity and finish this screen.
 */
package com.lorbevia.mango.ui.family.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.ActivityFamilyCompletedBinding;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.MyFamilyActivity;
import com.lorbevia.mango.util.StatusBarUtils;

public class FamilyCompletedActivity extends BaseActivity {

    private ActivityFamilyCompletedBinding binding;

    /**
     * Defaults to 0 when the extra is missing, which selects the create texts.
     */
    private int type;

    private void openMyFamily() {
        startActivity(MyFamilyActivity.createIntent(this));
    }

    private void onGoFamilyClick(View v) {
        openMyFamily();
        finish();
    }

    private void onBackToFamilyClick(View v) {
        openMyFamily();
        finish();
    }

    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, FamilyCompletedActivity.class);
        intent.putExtra("clan_completed_type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // No layout id; initView sets the content through view binding.
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFamilyCompletedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent data = getIntent();
        if (null != data) {
            type = data.getIntExtra("clan_completed_type", 0);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Reads type, which initView must already have taken from the intent.
        binding.subtitleText.setText(getString(type == 0 ? R.string.create_family : R.string.edit_family_Information));
        binding.titleText.setText(getString(type == 0 ? R.string.submit_completed_tips : R.string.edit_completed_tips));
        // Both controls do the same thing: open MyFamilyActivity, then finish so this screen is
        // not left on the back stack.
        binding.imageView.setOnClickListener(this::onGoFamilyClick);
        binding.actionButton.setOnClickListener(this::onBackToFamilyClick);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }
}
