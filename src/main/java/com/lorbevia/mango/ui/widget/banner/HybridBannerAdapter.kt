/*
 * Runs a carousel adapter that mixes image pages and WebView pages from one BannerItem list.
 * getItemViewType uses the ordinal of each item's type enum, and onCreateHolder inflates the
 * matching layout for that ordinal. onBindView chooses by holder class: image holders load
 * item.imageUrl through ImageLoader, and web holders get a configured WebView that loads the same
 * imageUrl with room parameters, or about:blank when showBlank is set. onViewRecycled destroys the
 * WebViews of web holders only.
 */
package com.lorbevia.mango.ui.widget.banner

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
import androidx.recyclerview.widget.RecyclerView
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.databinding.ItemHybridBannerImageBinding
import com.lorbevia.mango.databinding.ItemHybridBannerWebViewBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.js.WebJsBridge
import com.lorbevia.mango.ui.webview.WebViewDownloadListener
import com.lorbevia.mango.ui.webview.WebViewHelper
import com.lorbevia.mango.util.Logger
import com.youth.banner.adapter.BannerAdapter

class HybridBannerAdapter(
    val context: Context,
    private val userId: Long,
    private val roomId: Long
) : BannerAdapter<BannerItem, RecyclerView.ViewHolder>(null) {
    /**
     * Class.toString() includes the "class " prefix, so the tag reads "class
     * com.lorbevia.mango.ui.widget.banner.HybridBannerAdapter".
     */
    private val tag = HybridBannerAdapter::class.java.toString()

    class WebViewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemHybridBannerWebViewBinding.bind(view)
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemHybridBannerImageBinding.bind(view)
    }

    /**
     * The same drawable serves as both placeholder and error image, and the image is
     * center-cropped with a corner radius argument of 8.
     */
    private fun bindImage(holder: ImageViewHolder?, item: BannerItem) {

        ImageLoader.Builder(context)
            .placeholder(R.drawable.defalt_image)
            .error(R.drawable.defalt_image)
            .centerCrop()
            .roundedCorners(8)
            .build()
            .load(item.imageUrl, holder?.binding?.bannerImage)
    }

    /**
     * Same routing as the dynamic adapter, except that same-site links compare the host only and
     * external intents add the BROWSABLE category.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            override fun onPageFinished(view: WebView?, url: String?) {

            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The default handling cancels the load on certificate errors.
                super.onReceivedSslError(view, handler, error)
            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                return WebViewHelper.onRenderProcessGone(view, detail)
            }

            /**
             * Always returns true, so WebView never follows a link itself, and a null url does
             * nothing at all.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let {
                    if (url!!.startsWith("mangolive://")) {
                        PageRouter.routeUrlActivityFrom(context as FragmentActivity, url, LiveRouterFrom.entry_h5)
                    } else if (url!!.startsWith("http") && Uri.parse(url).host == view.url?.let { Uri.parse(it).host }) {
                        view.loadUrl(url)
                    } else {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            // CATEGORY_BROWSABLE limits the match to activities that declare they
                            // can be opened from a browser link.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
                return true
            }
        }
    }

    /**
     * createWebView may return null; every later call is null-safe, so nothing is configured or
     * loaded in that case.
     */
    private fun bindWebView(holder: HybridBannerAdapter.WebViewViewHolder?, item: BannerItem, showBlank: Boolean) {
        var webView = WebViewHelper.createWebView(holder?.binding?.root, context)
        webView?.let {
            WebViewHelper.applySettings(it)

            webView.overScrollMode = View.OVER_SCROLL_NEVER
            webView.isVerticalScrollBarEnabled = false
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.addJavascriptInterface(WebJsBridge(webView.context as FragmentActivity), "JsAndroid")
            webView.webViewClient = createWebViewClient()
            webView.setDownloadListener(WebViewDownloadListener(webView.context))
        }

        // With showBlank set, the item is skipped and about:blank is loaded. Otherwise a null
        // imageUrl leaves the WebView without any load.
        if (showBlank) {
            webView?.loadUrl("about:blank")
            Logger.logWarn(tag, "onWebViewHolder:url=about:blank")
        } else {
            item.imageUrl?.let {
                val url = PageRouter.appendRoomParams(it, userId, roomId)
                webView?.loadUrl(url)
                Logger.logWarn(tag, "onWebViewHolder:url=$url")
            }
        }
    }

    /**
     * The library's bind entry point forwards here with showBlank set to false.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder?, item: BannerItem?, position: Int, pageSize: Int) = onBindView(holder, item, position, pageSize, false)

    /**
     * A null item is skipped, and holders of any other class are left untouched.
     */
    fun onBindView(holder: RecyclerView.ViewHolder?, item: BannerItem?, position: Int, pageSize: Int, showBlank: Boolean) {
        item?.let {
            if (holder is ImageViewHolder) {
                bindImage(holder, it)
            } else if (holder is WebViewViewHolder) {
                bindWebView(holder, it, showBlank)
            }
        }
    }

    /**
     * The enum ordinal is the view type, so onCreateHolder must compare against the same ordinals.
     * getRealData turns the adapter position into a data position first.
     */
    override fun getItemViewType(position: Int): Int {
        return getRealData(position).type.ordinal
    }

    /**
     * Ordinals that match neither banner type return null instead of a holder.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        if (viewType == BannerItem.BannerType.HYBRID_BANNER_IMAGE.ordinal) {
            val binding = LayoutInflater.from(context).inflate(R.layout.item_hybrid_banner_image, parent, false)
            return ImageViewHolder(binding)
        } else if (viewType == BannerItem.BannerType.HYBRID_BANNER_WEB_VIEW.ordinal) {
            val binding = LayoutInflater.from(context).inflate(R.layout.item_hybrid_banner_web_view, parent, false)
            return WebViewViewHolder(binding)
        }
        return null
    }

    /**
     * Only web holders contain WebViews; image holders need no cleanup here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        Logger.logWarn(tag, "onViewRecycled")
        if (holder is WebViewViewHolder) {
            val v = holder.binding.root
            for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                if (child is WebView) {
                    WebViewHelper.destroyWebView(child)
                }
            }
        }
    }
}
