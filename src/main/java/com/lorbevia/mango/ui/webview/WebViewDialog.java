/*
 * Shows a web page inside a DialogFragment whose window size comes from width and height query
 * parameters in its URL, with four JavaScript bridges attached. When both parameters are present
 * and nonzero, the window docks at the bottom with a height taken from the height argument in dp
 * or from the screen width scaled by height/width; otherwise it fills the screen. http navigation
 * stays in the dialog only for the current URL or the same scheme, host and port as the starting
 * url, and every other link leaves for the system. Arguments are read in onCreate, the WebView is
 * built and loaded in onCreateDialog, and it is released in onDestroyView.
 */
package com.lorbevia.mango.ui.webview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.WebStatus;
import com.lorbevia.mango.event.WebStatusEvent;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.js.DialogJsBridge;
import com.lorbevia.mango.ui.js.GameJsBridge;
import com.lorbevia.mango.ui.js.WalletJsBridge;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.H5NetErrorView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ScreenUtils2;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewDialog extends BaseDialog {
    private Unbinder unbinder;
    private String url;
    /**
     * From the "alpha" argument; in this class it only decides whether the close icon is visible.
     */
    private boolean transparent;
    /**
     * Fixed height in dp from the "height" argument; 0 means derive the height from the URL's
     * width and height parameters.
     */
    private int height;
    /**
     * Chooses between two window styles when the dialog fills the screen.
     */
    private boolean horizonInAnim;

    @BindView(R.id.root_fl)
    FrameLayout mRootFl;
    @BindView(R.id.close_iv)
    AppCompatImageView mCloseIv;
    @BindView(R.id.web_net_error)
    H5NetErrorView mNetErrorView;
    private WebView webView;
    private String currentUrl;
    private boolean hasNetError;
    private boolean pageLoading = true;

    @NonNull
    private Dialog createDialog(View contentView) {
        // A dimension stays 0 when its parameter is missing or not a number, because parseInt then
        // throws and the exception is only logged.
        int w = 0;
        int h = 0;
        HttpUrl httpUrl = HttpUrl.parse(url);
        String widthStr = httpUrl.queryParameter("width");
        String heightStr = httpUrl.queryParameter("height");
        try {
            w = Integer.parseInt(widthStr);
        } catch (Exception e) {
            Logger.logError("WebViewDialog", e.getMessage());
        }
        try {
            h = Integer.parseInt(heightStr);
        } catch (Exception e) {
            Logger.logError("WebViewDialog", e.getMessage());
        }
        int dialogHeight;
        Dialog dialog;
        Window window;
        // A zero or unparsable dimension gives a full-height dialog whose style depends on
        // horizonInAnim.
        if (w == 0 || h == 0) {
            dialog = new Dialog(getContext(), horizonInAnim ? 2131820863 : 2131820784);
            dialog.setContentView(contentView);
            window = dialog.getWindow();
            dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // Sized case: the error view gets image 0 and the window docks at the bottom.
            mNetErrorView.setImage(0);
            if (height == 0) {
                // For width=750 and height=500 on a 1080 px wide screen this gives 1080*500/750 =
                // 720 px; multiplying before dividing keeps the precision of integer math.
                dialogHeight = ScreenUtils2.getScreenWidth(getContext()) * h / w;
            } else {
                // A nonzero height argument overrides the ratio and is converted from dp to
                // pixels.
                dialogHeight = DensityUtils.dp2px(height);
            }
            dialog = new Dialog(getContext(), 2131820777);
            dialog.setContentView(contentView);
            window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
        }
        // Width always matches the parent; height is either MATCH_PARENT or the computed pixel
        // value.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight);
        return dialog;
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
                // App-scheme links are routed from this fragment and consumed.
                if (requestUrl.startsWith("mangolive://")) {
                    PageRouter.openUrlFromFragment(WebViewDialog.this, requestUrl, LiveRouterFrom.entry_h5);
                } else if (requestUrl.startsWith("http") && (requestUrl.equals(currentUrl) || isSameOrigin(requestUrl))) {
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
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorCode != ERROR_UNKNOWN) {
                    hasNetError = true;
                    mNetErrorView.setTips(getString(R.string.network_unavailable) + "\n" + description + "(" + errorCode + ")");
                    mNetErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The url parameter shadows the field here; it is the started page that goes into
                // currentUrl.
                currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoading = false;
                // The error view hides only after a load with no error; otherwise the flag is
                // reset for the next load.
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
                // The field is cleared so later calls skip the dead WebView, then the dialog
                // closes; dismissAllowingStateLoss avoids the exception a plain dismiss can throw
                // after the host has saved its state.
                boolean handled = WebViewHelper.onRenderProcessGone(webView, renderProcessGoneDetail);
                if (webView == WebViewDialog.this.webView) {
                    WebViewDialog.this.webView = null;
                }
                dismissAllowingStateLoss();
                return handled;
            }
        };
    }

    private boolean isSameOrigin(String target) {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        HttpUrl next = HttpUrl.parse(target);
        return base != null && next != null
                && base.scheme().equals(next.scheme())
                && base.host().equalsIgnoreCase(next.host())
                && base.port() == next.port();
    }

    /**
     * Refresh handler for the error view: reloads the last started URL, else the starting url;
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
     * height is in dp, and 0 keeps the ratio sizing; alpha and horizon_in_anim are absent here and
     * read back as false.
     */
    public static WebViewDialog newInstance(String url, int height) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("height", height);
        WebViewDialog fragment = new WebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no height argument, getInt later returns 0, so the URL parameters decide the size.
     */
    public static WebViewDialog newInstance(String url, boolean useAlpha) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("alpha", useAlpha);
        WebViewDialog fragment = new WebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * horizonInAnim picks the alternate window style in the full-screen case.
     */
    public static WebViewDialog newInstance(String url, boolean useAlpha, boolean horizonInAnim) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("alpha", useAlpha);
        args.putBoolean("horizon_in_anim", horizonInAnim);
        WebViewDialog fragment = new WebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls the page's receiveClientMessages with the status JSON inserted directly as the
     * argument; the result is ignored.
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

    @OnClick(R.id.close_iv)
    void onClose() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered again in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            transparent = args.getBoolean("alpha");
            horizonInAnim = args.getBoolean("horizon_in_anim", false);
            height = args.getInt("height");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), 2131427602, null);
        // Binding has to come first: createDialog uses mNetErrorView, and the following lines use
        // mCloseIv and mRootFl.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = createDialog(view);
        mCloseIv.setVisibility(transparent ? View.VISIBLE : View.GONE);
        mNetErrorView.setOnRefreshListener(view1 -> reloadPage(view1));

        // create web view
        webView = new FixedWebView(requireContext());
        // No overscroll, no scroll bar and a transparent background let the page blend into the
        // dialog frame.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        WebViewHelper.addToGroupAt(mRootFl, webView, 0);
        WebViewHelper.applySettings(webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // JsAndroid receives the host activity, while JsBridge, yomi and JSBridgeService receive
        // this dialog.
        WebJsBridge jsBridge = new WebJsBridge(getActivity());
        webView.addJavascriptInterface(jsBridge, "JsAndroid");
        webView.addJavascriptInterface(new DialogJsBridge(this), "JsBridge");
        webView.addJavascriptInterface(new WalletJsBridge(this), "yomi");
        webView.addJavascriptInterface(new GameJsBridge(this), "JSBridgeService");
        // No WebChromeClient is set, so progress, titles and file choosers get no handling here.
        webView.setWebViewClient(createWebViewClient());
        webView.setDownloadListener(new WebViewDownloadListener(getContext()));
        // Loading starts while the dialog is being created, before it is shown.
        webView.loadUrl(url);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView and the bindings; the null check covers a view that was never
        // bound.
        WebViewHelper.destroyWebView(webView);
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first page has finished, each resume calls the page's rechargeCB (logging its
        // result), onBalanceUpdate and HttpTool.NativeToJs('recharge').
        if (!pageLoading && webView != null) {
            webView.evaluateJavascript("javascript:window.rechargeCB()", value ->
                    Logger.logInfo("WebViewDialog", String.format("onReceiveValue:%s", value)));
            webView.evaluateJavascript("javascript:window.onBalanceUpdate()", null);
            webView.loadUrl("javascript:HttpTool.NativeToJs('recharge')");
        }
    }

    /**
     * Delivered on the main thread, where the WebView has to be used; events with no status are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWebUpdateEvent(WebStatusEvent event) {
        WebStatus status = event.getStatus();
        if (status != null) {
            sendStatusToJs(status);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The fragment is added with commitAllowingStateLoss, so showing it after the host saved
        // state does not throw; an IllegalStateException from the transaction is logged and the
        // dialog is not shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.logError("WebViewDialog", e.getLocalizedMessage());
        }
    }
}
