/*
 * Shows a web page in a full-screen bottom-sheet-styled dialog fragment with an error view that
 * can reload it. onCreate registers with the default EventBus and reads the URL, anchor uid and
 * live id from the arguments. onCreateDialog inflates the binding and then builds the WebView, two
 * JavaScript bridges and a WebViewClient that tracks currentUrl, loading and hasError.
 * RawPayloadEvent messages for this anchor with payload type LIVE_TRANSFER_JS are passed into the
 * page as script calls. onDestroyView destroys the WebView, unregisters and clears the binding.
 */
package com.lorbevia.mango.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.WebStatus;
import com.lorbevia.mango.databinding.DialogTurntableBinding;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.js.DialogJsBridge;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurntableDialog extends BaseDialog {

    /**
     * Set in onCreateDialog and nulled in onDestroyView; callbacks that touch views check it
     * first.
     */
    private DialogTurntableBinding binding;
    private WebView webView;
    private String url;
    /**
     * URL of the most recent page start, read by reload and by the repeat-link check in
     * shouldOverrideUrlLoading.
     */
    private String currentUrl;

    /**
     * True until the first onPageFinished; onResume sends nothing to the page before that.
     */
    private boolean loading = true;
    /**
     * Set by onReceivedError so the following onPageFinished keeps the error view visible, then
     * reset there so the next successful finish hides it.
     */
    private boolean hasError;

    /**
     * Used both for PageRouter calls and to filter incoming payloads in isForAnchor.
     */
    private long anchorUid;
    private long liveId;

    private FragmentActivity hostActivity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity=getActivity();
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            anchorUid = bundle.getLong("anchor_uid");
            liveId = bundle.getLong("live_id");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogTurntableBinding.inflate(LayoutInflater.from(getActivity()));
        Dialog dialog = new Dialog(getContext(), R.style.BottomSheet_Dialog_Style);
        dialog.setContentView(binding.getRoot());
        // Both dimensions match the parent, so the dialog fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back at key-down is consumed: it walks page history first and closes the dialog
                // only when there is none or the WebView is gone.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            dismissAllowingStateLoss();
                        }
                        return true;
                    } else {
                        return false;
                    }
                } else
                    return false;
            }
        });
        // Needs the binding inflated above, since the WebView is added to binding.content and the
        // error view gets its listener.
        initWebView();
        bindListeners();
        return dialog;
    }

    private void bindListeners() {
        binding.errorView.setOnRefreshListener(this::reload);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        webView = new FixedWebView(requireContext());
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(new WebJsBridge(getActivity()), "JsAndroid");
        webView.addJavascriptInterface(new DialogJsBridge(this), "JsBridge");
        webView.setWebViewClient(createWebViewClient());
        webView.setDownloadListener(new WebViewDownloadListener(getContext()));
        // Loading starts before the WebView is placed in binding.content at index 0, below the
        // container's other children.
        webView.loadUrl(url);
        if (binding != null) {
            WebViewHelper.addToGroupAt(binding.content, webView, 0);
        }
        WebViewHelper.applySettings(webView);
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                loading = false;
                // Hides the error view only after a load that did not fail; after a failure it
                // leaves the view and clears hasError.
                if (binding != null && binding.errorView.getVisibility() == View.VISIBLE && !hasError) {
                    binding.errorView.setVisibility(View.GONE);
                } else {
                    hasError = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TurntableDialog.this.currentUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // ERROR_UNKNOWN is ignored; other codes show the connection-error text followed by
                // the description and the code in parentheses.
                if (errorCode != ERROR_UNKNOWN) {
                    hasError = true;
                    if (binding != null) {
                        binding.errorView.setTips(getString(R.string.err_connection) + "\n" + description + "(" + errorCode + ")");
                        binding.errorView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load.
                super.onReceivedSslError(view, handler, error);
            }

            @TargetApi(26)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // The reference to the dead view is dropped so later calls skip it, and the dialog
                // closes.
                boolean rt = WebViewHelper.onRenderProcessGone(view, detail);
                if (view == webView) {
                    webView = null;
                }
                dismissAllowingStateLoss();
                return rt;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mangolive://")) {
                    PageRouter.routeUrlWithSource(hostActivity,TurntableDialog.this, url, anchorUid, liveId, LiveRouterFrom.entry_h5);
                } else if (url.startsWith("http")) {
                    if (currentUrl == null || !currentUrl.equals(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return true;
            }
        };
    }

    /**
     * Prefers the last started URL, then the initial one; does nothing when both are empty or the
     * WebView is gone.
     */
    private void reload(View view) {
        if (webView == null) {
            return;
        }

        if (!TextUtils.isEmpty(currentUrl)) {
            webView.loadUrl(currentUrl);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // Here super runs before the WebView is destroyed, and EventBus is unregistered before
        // binding is cleared.
        super.onDestroyView();
        WebViewHelper.destroyWebView(webView);
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    public static TurntableDialog newInstance(String url, long anchorUid, long liveId) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("anchor_uid", anchorUid);
        args.putLong("live_id", liveId);
        TurntableDialog instance = new TurntableDialog();
        instance.setArguments(args);
        return instance;
    }

    private boolean isForAnchor(PayloadWrapper wrapper) {
        // Payloads for a different anchor uid are ignored.
        return wrapper.getAnchorUid() == anchorUid;
    }

    private void pushWebStatus(WebStatus status) {
        if (webView != null) {
            // The JSON text becomes the literal argument of receiveClientMessages; nothing runs
            // while the WebView is null.
            String jsonData = status.getJsonData();
            webView.evaluateJavascript("javascript:receiveClientMessages(" + jsonData + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * Delivered in order on the main thread; the payload must be non-null, for this anchor and of
     * type LIVE_TRANSFER_JS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payloadWrapper = event.getPayload();
        if (payloadWrapper != null && isForAnchor(payloadWrapper) &&
                payloadWrapper.getPayloadType() == PayloadType.LIVE_TRANSFER_JS) {
            // The cast relies on LIVE_TRANSFER_JS payloads being WebStatus objects.
            WebStatus status = (WebStatus) payloadWrapper.getPayload();
            if (status != null) {
                pushWebStatus(status);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the first page has finished, each resume calls the page's rechargeCB and logs the
        // returned value.
        if (!loading && webView!=null)
        {
            webView.evaluateJavascript("javascript:window.rechargeCB()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.logInfo("TurntableDialog", String.format("onReceiveValue:%s", value));
                }
            });
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Commits even after state is saved; an IllegalStateException from the transaction is
            // logged instead of thrown.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.logError("TurntableDialog", e.getLocalizedMessage());
        }
    }
}
