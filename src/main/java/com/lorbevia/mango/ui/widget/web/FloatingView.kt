/*
 * Hosts WebViews inside a FrameLayout placed on a ConstraintLayout overlay. The frame is added as
 * the first child after the first size change. loadUrl replaces any WebView in that frame with a
 * freshly configured one and shows the overlay, while release or detachment from the window
 * destroys the WebViews in the frame. The shared client sends navigations to the app router, to
 * the same WebView or to another app, and drops the webView reference when its renderer dies.
 */
package com.lorbevia.mango.ui.widget.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.js.DialogJsBridge
import com.lorbevia.mango.ui.js.WebJsBridge
import com.lorbevia.mango.ui.webview.WebViewDownloadListener
import com.lorbevia.mango.ui.webview.WebViewHelper
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger

/**
 * @description 悬浮窗View
 */
class FloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val TAG: String = FloatingView::class.java.toString()
    val webViewContainFl = FrameLayout(context)
    var webView: WebView? = null

    /**
     * A getter, so each read builds a new client object. The router call needs the context to be a
     * FragmentActivity.
     */
    private val webClient get() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView1: WebView, url: String?): Boolean {
            Logger.logWarn(TAG, "shouldOverrideUrlLoading")
            url?.let {
                when {
                    url.startsWith("mangolive://") -> {
                        PageRouter.routeUrlActivityFrom(context as FragmentActivity, url, LiveRouterFrom.entry_h5)
                    }
                    // An http or https link whose host equals the current page's host stays in
                    // this WebView. A different host, or no current page URL, falls through to an
                    // external ACTION_VIEW intent.
                    url.startsWith("http") && Uri.parse(url).host == webView1.url?.let { Uri.parse(it).host } -> webView1.loadUrl(url)
                    else -> try {
                        // Any exception, for example when no app can handle the URI, is caught and
                        // printed instead of propagating.
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Returning true in every case keeps the WebView from loading the URL on its own, so
            // loading happens only through the explicit loadUrl above.
            return true
        }

        // not ignore ssl error
        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            // The super call keeps the default WebViewClient handling, which cancels the load on a
            // certificate error.
            super.onReceivedSslError(webView, sslErrorHandler, sslError)
            Logger.logWarn(TAG, "onReceivedSslError")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            Logger.logWarn(TAG, "onReceivedError")
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            Logger.logWarn(TAG, "onPageFinished")
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            val result = WebViewHelper.onRenderProcessGone(view, detail)
            // Clears the field only when the dead renderer belonged to the current WebView, so an
            // older instance's crash does not null a newer one.
            if (view === webView) {
                webView = null
            }
            return result
        }
    }

    /**
     * @description 加载并打开webview
     */
    fun loadUrl(url: String) {
        // 清理之前的 WebView
        if (webViewContainFl.childCount > 0) {
            // Assumes every child of the frame is a WebView; any other view would fail the cast.
            for (i in 0 until webViewContainFl.childCount) {
                val child = webViewContainFl.getChildAt(i) as WebView
                WebViewHelper.destroyWebView(child)
            }
        }

        // 创建新的 WebView
        val wv = WebViewHelper.createWebViewAt(webViewContainFl, context, 0)
        // createWebViewAt may return null. In that case the field becomes null and nothing is
        // configured or loaded.
        webView = wv
        wv?.let { webView ->
            WebViewHelper.applySettings(webView)
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            webView.isVerticalScrollBarEnabled = false
            webView.setBackgroundColor(Color.TRANSPARENT)
            // Exposes two bridge objects to page scripts under the names JsAndroid and JsBridge.
            // WebJsBridge also needs the host to be a FragmentActivity.
            webView.addJavascriptInterface(WebJsBridge(context as FragmentActivity), "JsAndroid")
            webView.addJavascriptInterface(DialogJsBridge(true), "JsBridge")
            webView.webViewClient = webClient
            webView.setDownloadListener(WebViewDownloadListener(context))

            // With an empty URL the WebView is still created and configured, but the overlay's
            // visibility is left as it was and nothing loads.
            if (url.isNotEmpty()) {
                // 显示WebView
                visibility = View.VISIBLE
                webView.loadUrl(url)
            }
        }
    }

    private fun attachContainer(view: FloatingView) {
        // Index 0 puts the frame first in drawing order, beneath any other children, and makes it
        // fill the overlay.
        view.addView(webViewContainFl, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun release() {
        // Destroys the WebViews through the helper and hides the overlay. A later loadUrl makes it
        // visible again.
        for (i in 0 until webViewContainFl.childCount) {
            WebViewHelper.destroyWebView(webViewContainFl.getChildAt(i) as WebView)
        }
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (i in 0 until webViewContainFl.childCount) {
            WebViewHelper.destroyWebView(webViewContainFl.getChildAt(i) as WebView)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topToTop = 0
        layoutParams.startToStart = 0
        layoutParams.setMargins(0, DensityUtils.dp2px(4), DensityUtils.dp2px(4), 0)

        // Attaches the frame only while the overlay has no children. Posting defers addView until
        // after the current layout pass.
        if (childCount == 0) {
            post {
                attachContainer(this)
            }
        }
    }

}
