/*
 * Shows a static about screen whose three clickable views are wired through ButterKnife: back
 * closes the activity, and the contact and agreement entries each open a web page in
 * WebViewActivity. The screen loads no data and keeps no state.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.webview.WebViewActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        // Binds the @OnClick handler below; without this call none of the three views react to
        // taps.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.back_iv, R.id.tv_contact_server, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_contact_server:
                // The page URL is the H5 base URL plus a fixed path, passed through
                // PageRouter.appendLocaleParams before the web view opens it.
                startActivity(WebViewActivity.createIntent(this, PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/contact.html")));
                break;
            case R.id.tv_agreement:
                startActivity(WebViewActivity.createIntent(this, PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/agreement.html")));
                break;
            default:
                break;
        }
    }
}
