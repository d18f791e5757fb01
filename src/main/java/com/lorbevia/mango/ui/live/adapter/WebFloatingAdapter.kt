/*
 * Shows each DynamicBanner as a narrow floating WebView that loads the banner URL with room and
 * expiry parameters appended. convert builds and configures a new WebView for the row. A diff
 * payload of 888 from QuickDiffCallBack makes convertPayloads destroy the row's WebViews and
 * rebuild them, and onViewRecycled hands WebView children to WebViewHelper for destruction. Links
 * the page opens are intercepted and sent to the in-app router, reloaded in place, or handed to
 * another app. The public context must be assigned before any row binds, since both convert and
 * link handling use it.
 */
package com.lorbevia.mango.ui.live.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.DynamicBanner
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.databinding.ItemFloatingWebViewBinding
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.js.WebJsBridge
import com.lorbevia.mango.ui.webview.WebViewDownloadListener
import com.lorbevia.mango.ui.webview.WebViewHelper
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger

/**
 * 网页浮窗的
 */
class WebFloatingAdapter protected constructor() : BaseQuickAdapter<DynamicBanner, WebFloatingAdapter.ViewHolder>(0) {

    private var userId: Long = 0
    private var liveId: Long = 0 //直播间Id
    private var TAG = WebFloatingAdapter::class.java.simpleName
    lateinit var context: Context

    /**
     * The adapter is built with layout id 0, so the row view is inflated here from
     * item_floating_web_view instead of by the base class.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_floating_web_view, parent, false))
    }

    override fun convert(helper: ViewHolder, item: DynamicBanner) {
        helper.binding.root.layoutParams.width = DensityUtils.dpToPx(32)
        // WebViewHelper builds the WebView against the row root; releaseWebViews and
        // onViewRecycled later look for it among that root's children.
        val webView: WebView = WebViewHelper.createWebView(helper.binding.root, context)
        WebViewHelper.applySettings(webView)
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isVerticalScrollBarEnabled = false
        webView.setBackgroundColor(Color.TRANSPARENT)
        // The page reaches native code through the name JsAndroid. The cast requires the WebView's
        // context to be a FragmentActivity; otherwise binding throws ClassCastException.
        webView.addJavascriptInterface(WebJsBridge(webView.context as FragmentActivity), "JsAndroid")
        webView.webViewClient = createWebViewClient()
        webView.setDownloadListener(WebViewDownloadListener(webView.context))

        // countDownSecond is sent in milliseconds, so 30 becomes "&expireTime=30000", appended
        // after the room parameters.
        val newUrl = "&expireTime=${item.countDownSecond * 1000}"
        val url: String = PageRouter.appendRoomParams(item.bannerUrl, userId, liveId) + newUrl
        webView.loadUrl(url)
        Logger.logWarn(TAG, "onBindView&url=${url}")
    }

    override fun convertPayloads(helper: ViewHolder, item: DynamicBanner, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        val payload = payloads[0]
        if (payload is Int) {
            // 888 is the only payload QuickDiffCallBack produces. The old WebViews are removed and
            // destroyed first, so they are gone before convert builds a new one with the new
            // expiry. Any other payload leaves the row untouched.
            if (payload == 888) {
                releaseWebViews(helper)
                convert(helper, item)
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        Logger.logWarn(TAG, "onViewRecycled")
        // 处理所有子View中的 WebView 对象
        val viewGroup = holder.binding.root
        // WebView children are destroyed here but not removed from the layout; a later bind
        // creates a new WebView through convert.
        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            if (childView is WebView) {
                WebViewHelper.destroyWebView(childView)
            }
        }
    }

    private fun releaseWebViews(holder: ViewHolder) {
        val viewGroup = holder.binding.root
        // The children are collected into a list before any removal, because removing while
        // walking by index would skip the child that shifts into the freed slot.
        val webViews = (0 until viewGroup.childCount).map { viewGroup.getChildAt(it) }.filterIsInstance<WebView>()
        for (webView in webViews) {
            viewGroup.removeView(webView)
            WebViewHelper.destroyWebView(webView)
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
            }

            override fun onReceivedError(
                view: WebView, request: WebResourceRequest, error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView, handler: SslErrorHandler?, error: SslError
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            /**
             * The helper's result is returned unchanged; under the platform contract, returning
             * false lets the system kill the app after the renderer dies.
             */
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                return WebViewHelper.onRenderProcessGone(view, detail)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url != null) {
                    if (url.startsWith("mangolive://")) {
                        PageRouter.routeUrlActivityFrom(
                            context as FragmentActivity,
                            url,
                            LiveRouterFrom.entry_h5
                        )
                    } else if (url.startsWith("http") && Uri.parse(url).host == view.url?.let { Uri.parse(it).host }) {
                        view.loadUrl(url)
                    } else {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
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

    class QuickDiffCallBack protected constructor() : BaseQuickDiffCallback<DynamicBanner>(null) {

        /**
         * Banners are matched by URL alone, so their contents can only differ in expireTime; any
         * such change yields payload 888 and a rebuilt page.
         */
        override fun areItemsTheSame(oldItem: DynamicBanner, newItem: DynamicBanner): Boolean {
            return oldItem.bannerUrl == newItem.bannerUrl
        }

        override fun areContentsTheSame(oldItem: DynamicBanner, newItem: DynamicBanner): Boolean {
            return oldItem.expireTime == newItem.expireTime //可以加别的
                    && oldItem.bannerUrl == newItem.bannerUrl
        }

        override fun getChangePayload(oldItem: DynamicBanner, newItem: DynamicBanner): Any {
            return 888
        }

    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemFloatingWebViewBinding = ItemFloatingWebViewBinding.bind(view)
    }
}
