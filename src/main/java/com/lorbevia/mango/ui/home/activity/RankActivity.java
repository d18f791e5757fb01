/*
 * Shows a single RankFragment as a stand-alone page, set up with the tab index and rank area
 * passed through createIntent.
 */
package com.lorbevia.mango.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.rank.fragment.RankFragment;
import com.lorbevia.mango.util.StatusBarUtils;

/**
 * 单独的排行榜
 */
public class RankActivity extends BaseActivity {
    public static Intent createIntent(Context context, int tabIndex, String type) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("tab_index", tabIndex);
        intent.putExtra("rank_area", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_rank2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        Intent intent = getIntent();
        // The tag check stops a second RankFragment being added when the activity is recreated and
        // the fragment manager has already restored the first one.
        if (intent != null && getSupportFragmentManager().findFragmentByTag("rankFragment") == null) {
            // tab_index defaults to 0 and rank_area to null when the extras are absent.
            int index = intent.getIntExtra("tab_index", 0);
            String rankArea = intent.getStringExtra("rank_area");
            // commitAllowingStateLoss lets the add go through even after state has been saved. The
            // cost is that the transaction is lost if the activity is then restored.
            getSupportFragmentManager().beginTransaction().add(R.id.content_frl, RankFragment.newInstance(index, rankArea), "rankFragment").commitAllowingStateLoss();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

}
