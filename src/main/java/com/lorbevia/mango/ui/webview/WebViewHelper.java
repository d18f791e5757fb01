/*
 * Static helpers for a WebView's lifecycle. They create one, attach it filling a container, apply
 * a fixed set of settings, and tear it down, either normally or after its render process has gone.
 * The create methods go through addToGroup or addToGroupAt, and both of those end in
 * addToGroupWithParams with MATCH_PARENT params, where index -1 means append. Both teardown paths
 * detach the view from its parent through detachFromParent before calling destroy.
 */
package com.lorbevia.mango.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorbevia.mango.util.Logger;

/**
 * WebView 通用管理者
 */
public class WebViewHelper {

    /**
     * 创建webview
     *
     * @param container 父容器
     */
    public static WebView createWebView(ViewGroup container, Context context) {
        WebView webView = new WebView(context);
        addToGroup(container, webView);
        return webView;
    }

    public static WebView createWebViewAt(ViewGroup container, Context context, int index) {
        WebView webView = new WebView(context);
        addToGroupAt(container, webView, index);
        return webView;
    }

    /**
     * 把WebView使用默认的<code>ViewGroup.LayoutParams</code>添加到指定的容器
     *
     * @param container 指定的容器
     * @param webView   目标WebView
     * @return 参数中的<code>WebView</code>
     */
    public static WebView addToGroup(ViewGroup container, WebView webView) {
        // Index -1 makes ViewGroup.addView append the view after the existing children.
        addToGroupWithParams(container,
                webView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), -1);
        return webView;
    }

    public static WebView addToGroupAt(ViewGroup container, WebView webView, int index) {
        addToGroupWithParams(container,
                webView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), index);
        return webView;
    }

    /**
     * 把WebView添加到容器指定的<code>ViewGroup.LayoutParams</code>
     *
     * @param container    ViewGroup对象
     * @param webView      目标WebView对象
     * @param layoutParams 要添加的<code>LayoutParams</code>
     * @return 参数中的目标WebView对象
     */
    public static WebView addToGroupWithParams(ViewGroup container, WebView webView, ViewGroup.LayoutParams layoutParams, int index) {
        // The params are set before addView so that addView(view, index) uses them instead of
        // generating defaults. The index must be -1 or between 0 and the child count, otherwise
        // addView throws.
        webView.setLayoutParams(layoutParams);
        container.addView(webView, index);
        return webView;
    }

    /**
     * 允许属性：javaScriptEnabled setBuiltInZoom DisplayZoomControls DomStroagEnabled useWideViewPort
     * loadWithOverviewMode JS允许执行 支持缩放 显示缩放 DomStroage持久存储 网页自适应 网页自适应
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebSettings applySettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Zoom is turned off on every level: no pinch zoom, no built-in controls and no on-screen
        // buttons.
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older versions keep their default
        // handling of HTTP content on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return webSettings;
    }

    /**
     * 销毁WebView
     *
     * @param webView 要销毁的WebView对象
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                // Loading an empty page replaces the current document before the history is
                // cleared and the view is destroyed.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                // destroy expects the WebView to be out of the view hierarchy, so it is detached
                // first.
                detachFromParent(webView);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                Logger.logInfo("WebViewHelper", e.getMessage());
            }
        }
    }

    /**
     * WebView渲染进程异常回收
     * @return true 表示应用自身进程未被系统杀死
     */
    public static boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        if (webView == null) {
            return true;
        }

        // RenderProcessGoneDetail is only usable from API 26. didCrash tells a renderer crash
        // apart from the system killing the renderer to reclaim memory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.logError("WebViewHelper", "WebView render process gone, didCrash=" +
                    (detail != null && detail.didCrash()));
        }

        // A WebView whose renderer is gone cannot be reused. Each cleanup step has its own try, so
        // a failure in one still lets the later steps run.
        try {
            detachFromParent(webView);
        } catch (Exception e) {
            Logger.logError("WebViewHelper", "Failed to detach crashed WebView: " + e.getMessage());
        }

        try {
            webView.removeAllViews();
        } catch (Exception e) {
            Logger.logError("WebViewHelper", "Failed to remove crashed WebView children: " + e.getMessage());
        }

        try {
            webView.destroy();
        } catch (Exception e) {
            Logger.logError("WebViewHelper", "Failed to destroy crashed WebView: " + e.getMessage());
        }

        // The result is true even when webView is null. Returned from
        // WebViewClient.onRenderProcessGone, true tells WebView the loss was handled, so the app
        // process is not killed with the renderer.
        return true;
    }

    private static void detachFromParent(WebView webView) {
        ViewParent parent = webView.getParent();
        // Only a ViewGroup parent can remove the view; with no parent, nothing happens.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
    }

}
