/*
 * Settings screen with two switches that mirror FansRepo's auto-join and show-medal flags.
 * loadData restores them, and each toggle writes back to FansRepo immediately.
 */
package com.lorbevia.mango.ui.fansclub.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.data.repository.FansRepo;
import com.lorbevia.mango.databinding.ActivityFansClubSettingBinding;
import com.lorbevia.mango.ui.base.BaseActivity;

public class FansClubSettingActivity extends BaseActivity {

    private ActivityFansClubSettingBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, FansClubSettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFansClubSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void loadData() {
        // Both switches are restored from FansRepo.
        binding.firstSwitch.setChecked(FansRepo.getInstance().getAutoJoin());
        binding.secondSwitch.setChecked(FansRepo.getInstance().getShowMedal());
    }

    @Override
    protected void initListener() {
        binding.button.setOnClickListener(this::onBackClick);
        // There is no save step; each change writes straight to FansRepo, so leaving through the
        // back button keeps the last state. secondSwitch maps to showMedal and firstSwitch to
        // autoJoin.
        binding.secondSwitch.setOnCheckedChangeListener((v, i) -> FansRepo.getInstance().setShowMedal(i));
        binding.firstSwitch.setOnCheckedChangeListener((v, i) -> FansRepo.getInstance().setAutoJoin(i));
    }

    // region 点击事件
    private void onBackClick(View view) {
        finish();
    }
    // endregion

}
