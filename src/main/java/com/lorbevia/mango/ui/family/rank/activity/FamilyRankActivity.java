package com.lorbevia.mango.ui.family.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.databinding.ActivityFamilyRankBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.family.MyFamilyActivity;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.webview.WebViewDownloadListener;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.util.FileUris;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.FamilyViewModel;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyRankActivity extends BaseActivity {

    private String clanUrl;
    private FamilyViewModel viewModel;
    private boolean isFirstLoad = true;
    private ActivityFamilyRankBinding binding;
    private WebView webView;
    private boolean hasLoadError;
    private String currentUrl;
    private int clanId;

    /**
     * The back key first steps back through the web page history and leaves the activity only when
     * there is none.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return false;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFamilyRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        clanUrl = intent.getStringExtra("clan_url");
        // A missing "clan_id" reads as 0, which is what createIntent produces.
        clanId = intent.getIntExtra("clan_id", 0);
        viewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(clanUrl)) {
            webView.loadUrl(clanUrl);
        }
        loadApplyList();
    }

    @Override
    protected void initListener() {
        // The "my family" entry is only offered when no clan id was passed in
        binding.imageView.setVisibility(clanId == 0 ? View.VISIBLE : View.GONE);

        // The WebView is created here, not in the layout, so any code that runs before this line
        // sees a null webView.
        webView = WebViewHelper.createWebViewAt(binding.frameLayout, this, 0);
        WebViewHelper.applySettings(webView);

        webView.addJavascriptInterface(new WebJsBridge(this), "JsAndroid");
        webView.setWebChromeClient(createChromeClient());
        webView.setWebViewClient(createWebViewClient());
        webView.setDownloadListener(new WebViewDownloadListener(this));

        binding.iconView.setOnClickListener(this::onBackClick);
        binding.imageView.setOnClickListener(this::onMyFamilyClick);
        binding.labelView.setText(getString(R.string.common_family));
    }

    /**
     * The client keeps currentUrl, toggles the error view and ends the activity if the renderer
     * dies.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            // Returning true means the WebView does not load the URL itself; only the plain http
            // branch hands the decision to the default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the app's own scheme are routed inside the app through PageRouter.
                if (url.startsWith("mangolive://")) {
                    PageRouter.routeUrlActivityFrom(FamilyRankActivity.this,
                            url, LiveRouterFrom.entry_h5);
                } else if (url.startsWith("http")) {
                    // A link to the page already being shown is reloaded in place; any other
                    // http(s) link follows the default handling.
                    if (currentUrl != null && currentUrl.equals(url)) {
                        view.loadUrl(url);
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    // Other schemes go to whatever app handles ACTION_VIEW; a failure such as no
                    // matching activity is only logged.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isFirstLoad = false;
                if (binding.errorView.getVisibility() == View.VISIBLE && !hasLoadError) {
                    binding.errorView.setVisibility(View.GONE);
                } else {
                    hasLoadError = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // ERROR_UNKNOWN is ignored; any other code shows the error view with the
                // description and code.
                if (errorCode != ERROR_UNKNOWN) {
                    hasLoadError = true;
                    binding.errorView.setTips(getString(R.string.webview_error)
                            + "\n" + description + "(" + errorCode + ")");
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                boolean result = WebViewHelper.onRenderProcessGone(view, detail);
                if (view == webView) {
                    webView = null;
                }
                finish();
                return result;
            }
        };
    }

    private ValueCallback<Uri[]> filePathCallback;
    private ImagePicker photoPicker;

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                FamilyRankActivity.this.filePathCallback = filePathCallback;
                openFilePicker(true);
                return true;
            }
        };
    }

    /**
     * When permission is missing, request = true asks for it with request code 100, and false only
     * shows a toast.
     */
    private void openFilePicker(boolean request) {
        String[] permissions = PermissionUtils.getCameraAndStorageNames();
        if (PermissionUtils.hasPermissions(this, permissions)) {
            // The picker is created once and reused. Its callback reads the filePathCallback field
            // when a photo arrives, so the result goes to the latest chooser.
            if (photoPicker == null) {
                photoPicker = new ImagePicker(FamilyRankActivity.this);
                photoPicker.setCallback(new ImagePicker.PickCallback() {
                    @Override
                    public void onSuccess(File photo) {
                        Uri photoUri = FileUris.getUri(FamilyRankActivity.this, photo);
                        // Null is delivered when no Uri can be made for the file, so the page is
                        // still answered.
                        if (photoUri != null) {
                            filePathCallback.onReceiveValue(new Uri[]{photoUri});
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showShort(FamilyRankActivity.this, R.string.select_photo_fail);
                    }
                });
            }
            photoPicker.openGallery(false);
        } else {
            if (request) {
                PermissionUtils.requestPermissions(this, permissions, 100);
            } else {
                ToastUtils.showShort(this, getString(R.string.permission_file_required_tips));
            }
        }
    }

    /**
     * No "clan_id" is put here, so the "my family" entry is shown.
     */
    public static Intent createIntent(Context context, String clanUrl) {
        Intent intent = new Intent(context, FamilyRankActivity.class);
        intent.putExtra("clan_url", clanUrl);
        return intent;
    }

    public static Intent createIntentWithId(Context context, String clanUrl, int clanId) {
        Intent intent = new Intent(context, FamilyRankActivity.class);
        intent.putExtra("clan_url", clanUrl);
        intent.putExtra("clan_id", clanId);
        return intent;
    }

    @Override
    protected void onDestroy() {
        filePathCallback = null;
        EventBus.getDefault().unregister(this);
        WebViewHelper.destroyWebView(webView);
        super.onDestroy();
    }

    private void onBackClick(View view) {
        if (webView == null || !webView.canGoBack()) {
            finish();
        } else {
            webView.goBack();
        }
    }

    private void onMyFamilyClick(View view) {
        startActivity(MyFamilyActivity.createIntent(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Let the page refresh itself when coming back after the first load
        if (!isFirstLoad && webView != null) {
            webView.evaluateJavascript("javascript:window.rechargeCB()", value ->
                    Logger.logInfo("FamilyRankActivity", String.format("onReceiveValue:%s", value)));
            loadApplyList();
        }
    }

    private void loadApplyList() {
        viewModel.fetchApplyList2(100, 0).observe(this, this::updateRankTabs);
    }

    /**
     * A failed call or an empty list hides msgView; a non-empty list passes its size to msgView.
     */
    private void updateRankTabs(ApiResult result) {
        if (result.isSuccess()) {
            List applies = (List) result.getData();
            if (applies != null && applies.size() > 0) {
                UnreadMsgUtils.show(binding.msgView, applies.size());
            } else {
                binding.msgView.setVisibility(View.GONE);
            }
        } else {
            binding.msgView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
