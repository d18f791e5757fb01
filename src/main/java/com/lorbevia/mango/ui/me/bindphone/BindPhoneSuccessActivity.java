/*
 * Confirms a finished bind or password reset. The tip text depends on the is_bind extra, which
 * BindPhoneSetPwdActivity sets to true after a bind and false after a reset. Views are bound in
 * initListener and released in onDestroy.
 */
package com.lorbevia.mango.ui.me.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseActivity;

/**
 * <p>绑定手机/修改密码成功页面</p>
 */
public class BindPhoneSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    private Unbinder unbinder;
    /**
     * Defaults to false, so an intent without is_bind shows the reset wording.
     */
    private boolean isBind;

    public static Intent createIntent(Context context, boolean isBind) {
        Intent intent = new Intent(context, BindPhoneSuccessActivity.class);
        intent.putExtra("is_bind", isBind);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind_success;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        isBind = getIntent().getBooleanExtra("is_bind", false);
    }

    @Override
    protected void initListener() {
        unbinder = ButterKnife.bind(this);
        if (isBind) {
            tvTip.setText(getString(R.string.bing_success_tip));
        } else {
            tvTip.setText(getString(R.string.reset_phone_success_tip));
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Replaces the default back behaviour: back does not finish this activity but starts
     * BindPhoneActivity, as the buttons do.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Both ids lead to the same navigation, so which button was pressed makes no difference to the
     * outcome.
     */
    @OnClick({R.id.iv_back, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                navigateBack();
                break;

            case R.id.tv_action:
                navigateBack();
                break;
        }
    }

    /**
     * Every way out of this screen goes through here and passes true to
     * BindPhoneActivity.getBindSuccessIntent. This screen is not finished.
     */
    private void navigateBack() {
        startActivity(BindPhoneActivity.getBindSuccessIntent(this, true));
    }
}
