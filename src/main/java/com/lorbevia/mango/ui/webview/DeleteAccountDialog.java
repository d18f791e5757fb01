package com.lorbevia.mango.ui.webview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.databinding.DialogWebviewBinding;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.js.DialogJsBridge;
import com.lorbevia.mango.ui.js.WebJsBridge;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.util.Logger;

public class DeleteAccountDialog extends BaseDialog {

    /**
     * Stays true until some page finishes loading, so onResume skips the script call before
     * anything is loaded.
     */
    private boolean firstLoad = true;
    private DialogWebviewBinding binding;
    private String url;
    /**
     * Set by a reported load error and consumed by the next onPageFinished, so the error view
     * survives the finish event of the failed load.
     */
    private boolean hasError;
    private boolean alpha;

    private WebView webView;
    /** 当前的url地址 */
    private String currentUrl;


    private Dialog createDialog(View rootView) {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(rootView);
        setCancelable(false);
        // setCancelable here is the DialogFragment's flag; the key listener also returns true for
        // every back key event, so back never reaches the dialog's default handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                firstLoad = false;
                // For example, a failed load runs onReceivedError (hasError true, view shown),
                // then this finish takes the else branch and clears hasError; after a refresh that
                // succeeds, the view is visible with hasError false and gets hidden.
                if (binding.errorView != null && binding.errorView.getVisibility() == View.VISIBLE && !hasError) {
                    binding.errorView.setVisibility(View.GONE);
                } else {
                    hasError = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // ERROR_UNKNOWN is ignored; for any other code the text is the tips string, a
                // newline, the description and the code, so code -2 ends the text with "(-2)".
                if (errorCode != WebViewClient.ERROR_UNKNOWN) {
                    hasError = true;
                    binding.errorView.setTips(getString(R.string.no_network_tips) + "\n" + description + "(" + errorCode + ")");
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // The field is cleared only when it is this dialog's WebView, so reloadPage and
                // onResume then skip it; the helper's result tells WebView whether the crash was
                // handled.
                boolean consumed = WebViewHelper.onRenderProcessGone(view, detail);
                if (view == webView) {
                    webView = null;
                }
                dismissAllowingStateLoss();
                return consumed;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops WebView from loading the url itself. Only the http branch
                // for a url other than currentUrl returns the default result and lets WebView
                // navigate; a url equal to currentUrl is loaded again by an explicit loadUrl.
                if (url.startsWith("mangolive://")) {
                    PageRouter.openUrlFromFragment(DeleteAccountDialog.this, url, LiveRouterFrom.entry_h5);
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
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        };
    }

    private void reloadPage(View view) {
        if (webView == null) {
            return;
        }
        // The last started url is preferred over the initial argument, so a refresh retries the
        // page that failed; if both are empty nothing loads.
        if (!TextUtils.isEmpty(currentUrl)) {
            webView.loadUrl(currentUrl);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void dismissDialog(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * alpha only decides whether the close view is visible.
     */
    public static DeleteAccountDialog newInstance(String url, boolean alpha) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("alpha", alpha);

        DeleteAccountDialog dialog = new DeleteAccountDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            alpha = args.getBoolean("alpha");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogWebviewBinding.inflate(LayoutInflater.from(getActivity()));
        Dialog dialog = createDialog(binding.getRoot());

        binding.closeView.setVisibility(alpha ? View.VISIBLE : View.GONE);
        binding.errorView.setOnRefreshListener(this::reloadPage);
        binding.closeView.setOnClickListener(this::dismissDialog);

        webView = new FixedWebView(requireContext());
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);

        WebViewHelper.addToGroupAt(binding.getRoot(), webView, 0);
        WebViewHelper.applySettings(webView);

        webView.setBackgroundColor(0x00000000);
        // Both bridges are added before loadUrl, so scripts on the first page can reach them under
        // the names JsAndroid and JsBridge.
        webView.addJavascriptInterface(new WebJsBridge(getActivity()), "JsAndroid");
        webView.addJavascriptInterface(new DialogJsBridge(this), "JsBridge");
        webView.setWebViewClient(createWebViewClient());
        webView.setDownloadListener(new WebViewDownloadListener(getContext()));
        webView.loadUrl(url);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        WebViewHelper.destroyWebView(webView);
        // binding is cleared only after the WebView has been handed to destroyWebView.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!firstLoad && webView != null) {
            webView.evaluateJavascript("javascript:window.rechargeCB()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The page function's return value is only logged.
                    Logger.logInfo("DeleteAccountDialog", String.format("onReceiveValue:%s", value));
                }
            });
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The transaction is committed with state loss allowed, so showing the dialog after the
        // host has saved its state does not throw; any IllegalStateException from the transaction
        // is logged rather than passed on.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.logError("DeleteAccountDialog", e.getLocalizedMessage());
        }
    }
}
