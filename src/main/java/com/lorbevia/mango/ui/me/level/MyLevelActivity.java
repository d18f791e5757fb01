/*
 * Shows the signed-in user's level screen: a circle-cropped avatar from UserManager, the current
 * and next level, current experience, the experience needed for the next level, and a progress
 * bar. loadData starts the avatar load and a level request through UserViewModel, and
 * onLevelResult fills the views from the returned Level or sets them to zero on failure. The bound
 * view fields are filled by ButterKnife in initListener and cleared in onDestroy, so code that
 * touches them must run between those two points.
 */
package com.lorbevia.mango.ui.me.level;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Level;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.vm.UserViewModel;

public class MyLevelActivity extends BaseActivity {
    @BindView(R.id.ic_back)
    AppCompatImageView mBackIv;
    @BindView(R.id.current_exp_tv)
    AppCompatTextView mMyExpTv;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressPbr;
    @BindView(R.id.level_tv)
    AppCompatTextView mLevelTv;
    @BindView(R.id.cur_level_tv)
    AppCompatTextView mCurLevelTv;
    @BindView(R.id.next_level_tv)
    AppCompatTextView mNextLevelTv;
    @BindView(R.id.next_level_exp_tv)
    AppCompatTextView mNextLevelExpTv;
    @BindView(R.id.ic_avatar)
    AppCompatImageView mAvatarIv;

    private UserViewModel viewModel;
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return 2131427406;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    protected void loadData() {
        loadAvatar();
        observeLevel();
    }

    @Override
    protected void initListener() {
        // Binding happens here rather than in initView, so loadAvatar and the level callbacks need
        // this to have run before they use the views; the returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.adjustView(this, mBackIv);

        // One Typeface loaded from the assets folder is shared by the three level labels; the
        // experience labels keep their default font.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/D-DIN-Bold.otf");
        mCurLevelTv.setTypeface(typeface);
        mNextLevelTv.setTypeface(typeface);
        mLevelTv.setTypeface(typeface);
    }

    @OnClick(R.id.ic_back)
    void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    private void loadAvatar() {
        // The avatar comes from the user object cached in UserManager, not from the level
        // response.
        String avatar = UserManager.getInstance().getUser().getAvatar();
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.circleCrop();
        builder.placeholder(R.drawable.bg_placeholder_circle);
        builder.error(R.drawable.bg_placeholder_circle);
        builder.build().load(avatar, mAvatarIv);
    }

    private void observeLevel() {
        // onLevelResult closes this loading indicator on both the success and the failure path.
        showDefaultLoading();
        viewModel.fetchLevel().observe(this, this::onLevelResult);
    }

    private void onLevelResult(ApiResult<Level> result) {
        if (result.isSuccess()) {
            dismissLoading();
            // getData may be null even on success, and showLevel then returns without changing the
            // views.
            showLevel(result.getData());
        } else {
            // On failure the message is shown and every label and the progress bar are reset to
            // zero values.
            showLoadingThenDismissMessage(result.getMessage(), false);
            showEmptyLevel();
        }
    }

    private void showEmptyLevel() {
        String levelStr = formatLevel(0);
        // The next level is also shown as 0 here, not as 1.
        String nextLevelStr = formatLevel(0);
        String expStr = formatExp(0);
        String nextLevelExpStr = formatNextExp(0);
        int progressValue = 0;

        mLevelTv.setText(levelStr);
        mCurLevelTv.setText(levelStr);
        mNextLevelTv.setText(nextLevelStr);
        mMyExpTv.setText(expStr);
        mNextLevelExpTv.setText(nextLevelExpStr);
        mProgressPbr.setProgress(progressValue);
    }

    private void showLevel(Level level) {
        if (level == null) {
            return;
        }
        String levelStr = formatLevel(level.getCurrentLevel());
        String nextLevelStr = formatLevel(level.getNextLevel());
        String expStr = formatExp(level.getCurrentExp());
        String nextLevelExpStr = formatNextExp(level.getNextLevelExp());
        // Progress is the percentage of the way from the current level's threshold to the next
        // one, rounded down by integer division. Example: currentLevelExp 100, nextLevelExp 300
        // and currentExp 150 give (150 - 100) * 100 / 200 = 25.
        int progressValue = (level.getCurrentExp() - level.getCurrentLevelExp()) * 100 /
                (level.getNextLevelExp() - level.getCurrentLevelExp());

        mLevelTv.setText(levelStr);
        mCurLevelTv.setText(levelStr);
        mNextLevelTv.setText(nextLevelStr);
        mMyExpTv.setText(expStr);
        mNextLevelExpTv.setText(nextLevelExpStr);
        mProgressPbr.setProgress(progressValue);
    }

    private String formatLevel(int level) {
        return String.format(getString(R.string.level_format), level);
    }

    private String formatExp(int exp) {
        return String.format(getString(R.string.my_exp_format), exp);
    }

    private String formatNextExp(int exp) {
        return String.format(getString(R.string.next_exp_format), exp);
    }
}
