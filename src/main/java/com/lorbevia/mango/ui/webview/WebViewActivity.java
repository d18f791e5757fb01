/*
 * Hosts a full-screen WebView page whose URL and optional fixed title come from the launching
 * Intent, exposes three JavaScript bridges, and routes navigation, file choosing, load errors and
 * renderer crashes through its own WebViewClient and WebChromeClient. initView reads the extras
 * and registers with EventBus, initListener binds views and builds the WebView, and loadData loads
 * the URL, so loadData depends on initListener having created the WebView. File uploads park the
 * page's ValueCallback in filePathCallback, ask for camera and storage permission when it is
 * missing, and answer the callback from the image picker or with null. EventBus status events, and
 * every resume after the first page has finished, push calls into the page's JavaScript.
 */
package com.lorbevia.mango.ui.webview;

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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.WebStatus;
import com.lorbevia.mango.event.WebStatusEvent;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.js.GameJsBridge;
import com.lorbevia.mango.ui.js.WalletJsBridge;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.widget.H5NetErrorView;
import com.lorbevia.mango.util.FileUris;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.top_bar_rl)
    RelativeLayout mTopBarRl;
    @BindView(R.id.title_tv)
    AppCompatTextView mTitleTv;
    @BindView(R.id.container_fl)
    FrameLayout mContainerFl;
    @BindView(R.id.progress_pbr)
    ProgressBar mProgressPbr;
    @BindView(R.id.web_net_error)
    H5NetErrorView mNetErrorView;
    private Unbinder unbinder;
    private WebView webView;
    private String url;
    private String title;
    /**
     * URL of the page most recently started, set in onPageStarted; reloadPage prefers it over url,
     * and shouldOverrideUrlLoading uses it to recognise a request for the address already showing.
     */
    private String currentUrl;

    /**
     * Pending callback from onShowFileChooser, answered with the picked Uri or with null; the
     * permission-refused and picker-error paths also clear it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ImagePicker fileChooser;
    /**
     * Set by onReceivedError so that the onPageFinished of the same load keeps the error view
     * visible; that onPageFinished then resets it.
     */
    private boolean hasNetError;
    /**
     * True until the first onPageFinished and never set back, so onResume skips its JavaScript
     * calls only while the very first page is loading.
     */
    private boolean pageLoading = true;

    /**
     * fromWebView is true when called from onShowFileChooser and false when called again after the
     * permission request with code 100. Missing permission on the first call starts the request;
     * on the second call it means refusal, so a toast shows and the page's callback gets null and
     * is cleared.
     */
    private void openFileChooser(boolean fromWebView) {
        String[] permissions = PermissionUtils.getCameraAndStorageNames();
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            if (fromWebView) {
                PermissionUtils.requestPermissions(this, permissions, 100);
            } else {
                ToastUtils.showShort(this, getString(R.string.not_permission));
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
            return;
        }
        // The picker is built once and reused; its callback reads the filePathCallback field at
        // delivery time, so it answers whichever request is pending.
        if (fileChooser == null) {
            fileChooser = new ImagePicker(this);
            fileChooser.setCallback(new ImagePicker.PickCallback() {
                @Override
                public void onSuccess(File file) {
                    // FileUris converts the picked file to a Uri for the page; a null Uri is
                    // passed on as a null result.
                    Uri uri = FileUris.getUri(WebViewActivity.this, file);
                    if (uri != null) {
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                }

                @Override
                public void onError() {
                    ToastUtils.showShort(WebViewActivity.this, R.string.select_photo_fail);
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            });
        }
        fileChooser.openGallery(false);
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> valueCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is stored before the chooser opens; returning true tells WebView
                // that the app will answer it.
                filePathCallback = valueCallback;
                WebViewActivity.this.openFileChooser(true);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (mProgressPbr != null) {
                    // Progress runs from 0 to 100: at 100 the bar hides, below that it shows the
                    // value, so 45 shows the bar at 45.
                    if (progress >= 100) {
                        mProgressPbr.setVisibility(View.GONE);
                    } else {
                        mProgressPbr.setVisibility(View.VISIBLE);
                        mProgressPbr.setProgress(progress);
                    }
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String receivedTitle) {
                super.onReceivedTitle(webView, receivedTitle);
                // A title passed in the Intent always wins; the page title is shown only when none
                // was given, with a null page title shown as empty text.
                if (mTitleTv != null && TextUtils.isEmpty(title)) {
                    mTitleTv.setText(webView.getTitle() == null ? "" : webView.getTitle());
                }
            }
        };
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
                // Three cases: app-scheme links go to PageRouter and are consumed; http and https
                // links stay in this WebView; any other scheme is sent to the system as an
                // ACTION_VIEW Intent, and a failure such as no app handling it is only logged.
                if (requestUrl.startsWith("mangolive://")) {
                    PageRouter.routeUrlActivityFrom(WebViewActivity.this, requestUrl, LiveRouterFrom.entry_h5);
                } else if (requestUrl.startsWith("http")) {
                    // A request for the URL already showing is reloaded explicitly; any other
                    // http(s) URL goes to the default handling, which lets the WebView load it.
                    if (currentUrl != null && currentUrl.equals(requestUrl)) {
                        webView.loadUrl(requestUrl);
                    } else {
                        return super.shouldOverrideUrlLoading(webView, requestUrl);
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(requestUrl);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // true means the WebView does not load the URL itself.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.logWarn("Web", "onReceivedError");
                // ERROR_UNKNOWN is ignored; any other code shows the error view with the
                // description and code appended, so description d with code -2 ends the tip with
                // d(-2).
                if (errorCode != ERROR_UNKNOWN) {
                    hasNetError = true;
                    mNetErrorView.setTips(getString(R.string.network_unavailable) + "\n" + description + "(" + errorCode + ")");
                    mNetErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                super.onPageStarted(webView, pageUrl, bitmap);
                // Record the URL now starting so reloadPage and the same-URL check use the live
                // address.
                currentUrl = pageUrl;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                pageLoading = false;
                if (mTitleTv != null && TextUtils.isEmpty(title)) {
                    mTitleTv.setText(webView.getTitle() == null ? "" : webView.getTitle());
                }
                // The error view hides only after a load with no error; if onReceivedError ran
                // during this load, the view stays up and the flag is reset so the next clean load
                // hides it.
                if (mNetErrorView != null && mNetErrorView.getVisibility() == View.VISIBLE && !hasNetError) {
                    mNetErrorView.setVisibility(View.GONE);
                } else {
                    hasNetError = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // default handling cancels the load on certificate errors
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
                // WebViewHelper handles the lost renderer; the field is then cleared so
                // reloadPage, sendStatusToJs and onResume skip the dead view, and the activity
                // closes.
                boolean handled = WebViewHelper.onRenderProcessGone(webView, renderProcessGoneDetail);
                if (webView == WebViewActivity.this.webView) {
                    WebViewActivity.this.webView = null;
                }
                finish();
                return handled;
            }
        };
    }

    /**
     * Refresh handler for the error view: reloads the last started URL, else the Intent's URL;
     * does nothing once the renderer was lost.
     */
    private void reloadPage(View view) {
        if (webView == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentUrl)) {
            webView.loadUrl(currentUrl);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * An empty title lets the page's own title be shown, because the title checks use
     * TextUtils.isEmpty.
     */
    public static Intent createIntent(Context context, String url) {
        return createIntentWithTitle(context, url, "");
    }

    /**
     * The extras "url" and "title" are read back in initView.
     */
    public static Intent createIntentWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Calls the page's receiveClientMessages with the status JSON inserted directly as the
     * argument; the returned value is ignored.
     */
    private void sendStatusToJs(WebStatus status) {
        if (webView != null) {
            webView.evaluateJavascript("javascript:receiveClientMessages(" + status.getJsonData() + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }

    /**
     * Null before initListener has run and after the renderer was lost.
     */
    public WebView getWebView() {
        return webView;
    }

    public void hideTopBar(){
        if(mTopBarRl!=null)
        mTopBarRl.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keycode = event.getKeyCode();
        int action = event.getAction();
        // When the page has history, a back press goes back in the WebView and the activity's own
        // back handling is skipped; otherwise the default back behaviour applies.
        if (action == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_BACK && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Either extra may be null, which the isEmpty checks treat as absent.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Dereferences the WebView created in initListener; an empty url loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
        // Binding has to come first because the title view and error view are used right after.
        unbinder = ButterKnife.bind(this);
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        mNetErrorView.setOnRefreshListener(view -> reloadPage(view));

        // create web view
        webView = WebViewHelper.createWebViewAt(mContainerFl, this, 0);
        WebViewHelper.applySettings(webView);
        // Page JavaScript can reach three bridges, under the names JsAndroid, yomi and
        // JSBridgeService.
        webView.addJavascriptInterface(new WebJsBridge(WebViewActivity.this), "JsAndroid");
        webView.addJavascriptInterface(new WalletJsBridge(this), "yomi");
        webView.addJavascriptInterface(new GameJsBridge(this), "JSBridgeService");
        webView.setWebChromeClient(createWebChromeClient());
        webView.setWebViewClient(createWebViewClient());
        webView.setDownloadListener(new WebViewDownloadListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick answers the page with null; any other result goes to the picker, whose
        // callback answers the page.
        if (resultCode == RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        } else {
            if (fileChooser != null) {
                fileChooser.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: drop the pending callback, stop EventBus delivery, release the WebView,
        // clear the bindings, then run the base teardown.
        filePathCallback = null;
        EventBus.getDefault().unregister(this);
        WebViewHelper.destroyWebView(webView);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code requested in openFileChooser; the retry with fromWebView false opens the
        // picker if permission was granted, otherwise it answers null instead of asking again.
        if (requestCode == 100) {
            openFileChooser(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427431;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first page has finished, each resume calls the page's rechargeCB (logging its
        // result), onBalanceUpdate and HttpTool.NativeToJs('recharge').
        if (!pageLoading && webView != null) {
            webView.evaluateJavascript("javascript:window.rechargeCB()", value ->
                    Logger.logInfo("WebViewActivity", String.format("onReceiveValue:%s", value)));
            webView.evaluateJavascript("javascript:window.onBalanceUpdate()", null);
            webView.loadUrl("javascript:HttpTool.NativeToJs('recharge')");
        }
    }

    /**
     * The back icon closes the activity directly, without walking the WebView history.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, where the WebView has to be used, even when
     * the event is posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWebUpdateEvent(WebStatusEvent event) {
        WebStatus status = event.getStatus();
        // Events that carry no status are dropped.
        if (status != null) {
            sendStatusToJs(status);
        }
    }
}
