/*
 * Shows an in-room game page in a WebView held by a frame container, with a close button at the
 * top-end corner, inside a square layout. loadUrl builds and configures a fresh WebView only while
 * the view is not visible, then shows the view and starts loading. hide and forceHide destroy the
 * web views and set the view GONE. Detachment destroys the web views, and a renderer crash drops
 * the reference and hides the view. onRoomGameListener hears onPageLoading when a load starts and
 * onClosed on hiding.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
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

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.js.DialogJsBridge
import com.lorbevia.mango.ui.js.WebJsBridge
import com.lorbevia.mango.ui.webview.WebViewDownloadListener
import com.lorbevia.mango.ui.webview.WebViewHelper
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger

class RoomGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val TAG: String = RoomGameView::class.java.toString()

    //游戏webView
    var webView: WebView? = null
    val webViewContainFl = FrameLayout(context)
    val hideView = AppCompatImageView(context).also {
        it.setImageResource(R.mipmap.room_game_close)
        it.setOnClickListener(::onHideClicked)
    }

    var onRoomGameListener: RoomGameListener? = null


    interface RoomGameListener {
        fun onPageLoading()
        fun onClosed()
    }


    private fun onHideClicked(view: View) {
        hide()
    }

    /**
     * The container takes index 0 and the close button index 1, so the button is drawn above the
     * web page.
     */
    private fun addChildViews(contentLp: ConstraintLayout.LayoutParams) {
        var index = 0
        addView(
            webViewContainFl,
            index++,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
        addView(hideView, index, contentLp)
    }

    private fun getWebClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.logWarn(TAG, "onPageFinished")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Logger.logWarn(TAG, "onReceivedError")
            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler?, error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                Logger.logWarn(TAG, "onReceivedSslError")
            }

            override fun onRenderProcessGone(
                view: WebView?, detail: RenderProcessGoneDetail?
            ): Boolean {
                // WebViewHelper decides the return value, and the extra handling applies only when
                // the crashed view is the current one. onClosed is sent only if the view was
                // visible, so no close is reported for a view that was already hidden.
                val callSuper = WebViewHelper.onRenderProcessGone(view, detail)
                if (view == webView) {
                    val wasVisible = visibility == VISIBLE
                    webView = null
                    visibility = GONE
                    if (wasVisible) {
                        onRoomGameListener?.onClosed()
                    }
                }
                return callSuper
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                Logger.logWarn(TAG, "shouldOverrideUrlLoading")
                if (url != null) {
                    if (url.startsWith("mangolive://")) {
                        // The view's context must be a FragmentActivity; any other context throws
                        // ClassCastException here, and also at the WebJsBridge setup in loadUrl.
                        val context = context as FragmentActivity
                        PageRouter.routeUrlActivityFrom(
                            context, url, LiveRouterFrom.entry_h5
                        )
                    } else if (url.startsWith("http")) view.loadUrl(url)
                    else {
                        try {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                return true
            }
        }
    }


    fun clearWebCache() {
        // 调用 WebView 的缓存清理方法
        webView?.clearCache(true)
    }

    fun hide() {
        // The listener is told before teardown. Each child of the container is cast to WebView, so
        // the container must hold only web views.
        onRoomGameListener?.onClosed()
        val count = webViewContainFl.childCount
        for (position in 0 until count) {
            val view = webViewContainFl.getChildAt(position) as WebView
            WebViewHelper.destroyWebView(view)
        }
        visibility = GONE
    }

    fun forceHide(force: Boolean) {
        // Without force, a visible game keeps showing. With force, or when the view is already not
        // visible, the listener still gets onClosed and the web views are destroyed. Example:
        // forceHide(false) while VISIBLE returns at once, while forceHide(true) hides.
        if (!force && visibility == VISIBLE) {
            return
        }

        onRoomGameListener?.onClosed()
        val count = webViewContainFl.childCount
        for (position in 0 until count) {
            val view = webViewContainFl.getChildAt(position) as WebView
            WebViewHelper.destroyWebView(view)
        }
        visibility = GONE
    }


    fun loadUrl(url: String, noCache: Boolean) {
        if (visibility == VISIBLE) {
            //已经显示的就不再加载
            return
        }
        // Earlier web views are destroyed before a new one is created at index 0 of the container.
        if (webViewContainFl.childCount > 0) {
            val count = webViewContainFl.childCount
            for (position in 0 until count) {
                val view = webViewContainFl.getChildAt(position) as WebView
                WebViewHelper.destroyWebView(view)
            }
        }
        val webView = WebViewHelper.createWebViewAt(webViewContainFl, context, 0)
        this.webView = webView

        webView?.let {
            WebViewHelper.applySettings(it)
            it.overScrollMode = OVER_SCROLL_NEVER
            it.isVerticalScrollBarEnabled = false
            it.setBackgroundColor(0)
            // The page sees these bridges as the JavaScript objects JsAndroid and JsBridge.
            it.addJavascriptInterface(WebJsBridge(context as FragmentActivity), "JsAndroid")
            it.addJavascriptInterface(DialogJsBridge(true), "JsBridge")
            it.webViewClient = getWebClient()
            it.setDownloadListener(WebViewDownloadListener(context))
            // With an empty url, the web view is created and configured, but the view stays hidden
            // and no onPageLoading is sent.
            if (url.isNotEmpty()) {
                visibility = VISIBLE
                it.loadUrl(url)
                onRoomGameListener?.onPageLoading()
            }

        }
    }

    /**
     * Destroys the web views but leaves visibility unchanged and the listener uninformed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val count = webViewContainFl.childCount
        for (position in 0 until count) {
            val view = webViewContainFl.getChildAt(position) as WebView
            WebViewHelper.destroyWebView(view)
        }
    }

    /**
     * 正方形布局
     */

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is measured with the width's spec, which makes the view square when the width
        // is exact.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val contentLp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        contentLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        contentLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        contentLp.setMargins(0, DensityUtils.dp2px(4), DensityUtils.dp2px(4), 0)
        // Children are added only while none exist. The additions are posted so they run after the
        // current layout pass rather than inside onSizeChanged.
        if (childCount == 0) {
            post { addChildViews(contentLp) }
        }
    }
}
