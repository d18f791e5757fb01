/*
 * Shows floating banners of two kinds, a rounded image or an embedded web page, picked by the
 * ordinal of the item's BannerType. The ordinals are registered in init and turned into
 * ImageViewHolder or WebViewViewHolder in onCreateDefViewHolder, and convert dispatches on those
 * holder classes. A web item creates a WebView inside the holder's root on each bind and loads
 * imageUrl with the room and user ids appended. Its WebViews are destroyed when the holder is
 * recycled. QuickDiffCallBack always yields payload 888, which convertPayloads turns into a full
 * rebind.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.databinding.ItemMultipleFloatingImageBinding
import com.lorbevia.mango.databinding.ItemMultipleFloatingWebViewBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.js.WebJsBridge
import com.lorbevia.mango.ui.webview.WebViewDownloadListener
import com.lorbevia.mango.ui.webview.WebViewHelper
import com.lorbevia.mango.ui.widget.banner.BannerItem
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger

class MultipleFloatingAdapter(context: Context, roomId: Long, userId: Long) : BaseMultiItemQuickAdapter<BannerItem, BaseViewHolder>(null) {
    /**
     * These ordinals must match the branches in onCreateDefViewHolder. Any other type reaching it
     * throws.
     */
    init {
        addItemType(BannerItem.BannerType.HYBRID_BANNER_IMAGE.ordinal, R.layout.item_multiple_floating_image)
        addItemType(BannerItem.BannerType.HYBRID_BANNER_WEB_VIEW.ordinal, R.layout.item_multiple_floating_web_view)
    }

    /**
     * Identity is the imageUrl alone. For web items that field holds the page URL, so two banners
     * with the same URL count as the same item.
     */
    class QuickDiffCallBack(latestData: List<BannerItem>) : BaseQuickDiffCallback<BannerItem>(latestData) {
        override fun areItemsTheSame(
            oldItem: BannerItem,
            newItem: BannerItem
        ): Boolean {
            return oldItem.imageUrl == newItem.imageUrl
        }

        override fun areContentsTheSame(
            oldItem: BannerItem,
            newItem: BannerItem
        ): Boolean {
            // Contents also compare type and isSelected. A change to either, with the same URL,
            // triggers a payload rebind.
            return oldItem.imageUrl.equals(newItem.imageUrl) && oldItem.type == newItem.type && oldItem.isSelected == newItem.isSelected
        }

        /**
         * Returns the same constant for every change. convertPayloads matches it and runs a full
         * convert.
         */
        override fun getChangePayload(oldItem: BannerItem, newItem: BannerItem): Any {
            return 888
        }
    }

    private val TAG = MultipleFloatingAdapter::class.java.toString()
    var appContext: Context = context
        private set

    private var roomId = roomId
    private var userId = userId

    /**
     * The new id applies only to later binds. Pages that are already loaded keep the URL they were
     * built with.
     */
    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    /**
     * Only direct WebView children of the web holder's root are destroyed, releasing each page
     * before the holder is reused. Image holders need no cleanup.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        Logger.logWarn(TAG, "onViewRecycled")
        if (holder is WebViewViewHolder) {
            val parentView = holder.binding.root
            if (parentView.childCount != 0) {
                for (i in 0 until parentView.childCount) {
                    val view: View = parentView.getChildAt(i)
                    if (view is WebView) {
                        WebViewHelper.destroyWebView(view)
                    }
                }
            }
        }
    }

    /**
     * Returns the concrete holder subclasses so that convert can tell the two layouts apart with
     * is-checks.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BannerItem.BannerType.HYBRID_BANNER_IMAGE.ordinal -> {
                ImageViewHolder(inflater.inflate(R.layout.item_multiple_floating_image, parent, false))
            }
            BannerItem.BannerType.HYBRID_BANNER_WEB_VIEW.ordinal -> {
                WebViewViewHolder(inflater.inflate(R.layout.item_multiple_floating_web_view, parent, false))
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BannerItem) {
        if (helper is ImageViewHolder) {
            onImageHolder(helper, item)
        } else if (helper is WebViewViewHolder) {
            onWebViewHolder(helper, item)
        }
    }

    /**
     * Any payload equal to 888, as produced by QuickDiffCallBack, redoes the full bind. Other
     * payload values cause no extra work here.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: BannerItem, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        when (payloads[0]) {
            888 -> convert(helper, item)
        }
    }

    private fun onImageHolder(helper: ImageViewHolder, item: BannerItem) {
        // The root width is forced to 32dp on every bind, whatever the layout file declares.
        helper.binding.root.layoutParams.width = DensityUtils.dp(32)
        val loader = ImageLoader.Builder(appContext).apply {
            placeholder(R.drawable.festivefloat_default)
            error(R.drawable.festivefloat_default)
            centerCrop()
            roundedCorners(8)
        }.build()
        loader.load(item.imageUrl, helper.binding.image)
    }

    private fun onWebViewHolder(helper: WebViewViewHolder, item: BannerItem) {
        helper.binding.root.layoutParams.width = DensityUtils.dp(32)
        // A new WebView is created on each bind. If the helper returns null, setup is skipped and
        // the later loadUrl safe call does nothing.
        val webView = WebViewHelper.createWebView(helper.binding.root, appContext)
        if (webView != null) {
            WebViewHelper.applySettings(webView)
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            webView.isVerticalScrollBarEnabled = false
            webView.setBackgroundColor(Color.TRANSPARENT)
            // Exposes WebJsBridge to page scripts under the name JsAndroid. The bridge needs the
            // WebView's context to be a FragmentActivity.
            webView.addJavascriptInterface(WebJsBridge(webView.context as FragmentActivity), "JsAndroid")
            webView.webViewClient = createWebViewClient()
            webView.setDownloadListener(WebViewDownloadListener(webView.context))
        }
        // A null imageUrl leaves the WebView blank. Otherwise the current roomId and userId are
        // appended before loading.
        item.imageUrl?.let {
            var url = PageRouter.appendRoomParams(it, roomId, userId)
            webView?.loadUrl(url)
            Logger.logWarn(TAG, "onWebViewHolder:url=$url")
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url != null) {
                    if (url.startsWith("mangolive://")) {
                        PageRouter.routeUrlActivityFrom((appContext as FragmentActivity), url, LiveRouterFrom.entry_h5)
                    } else if (url.startsWith("http") && Uri.parse(url).host == view.url?.let { Uri.parse(it).host }) {
                        view.loadUrl(url)
                    } else {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            appContext.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return true
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            /**
             * The helper decides whether the crashed renderer is treated as handled, and its
             * result is returned to the WebView.
             */
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                return WebViewHelper.onRenderProcessGone(view, detail)
            }
        }
    }

    class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemMultipleFloatingImageBinding.bind(itemView)
    }

    class WebViewViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemMultipleFloatingWebViewBinding.bind(itemView)
    }
}
