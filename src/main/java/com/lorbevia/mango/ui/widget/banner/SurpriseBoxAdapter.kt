/*
 * Shows a carousel of banner pages, each rendered in a WebView that is created into the holder's
 * root layout on every bind and destroyed when the holder is recycled. onCreateHolder inflates the
 * item layout. onBindView builds and configures a fresh WebView with a JavaScript bridge, a
 * download listener and a navigation-routing client, then loads the banner URL with room
 * parameters and an expiry. The adapter starts with a null list, so setDatas supplies the banners,
 * using DiffCallBack to dispatch item-level change notifications.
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
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.DynamicBanner
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.databinding.ItemDynamicHybridBannerWebViewBinding
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.js.WebJsBridge
import com.lorbevia.mango.ui.webview.WebViewDownloadListener
import com.lorbevia.mango.ui.webview.WebViewHelper
import com.lorbevia.mango.util.Logger
import com.youth.banner.adapter.BannerAdapter

/**
 * userId and roomId are appended to every banner URL loaded by onBindView.
 */
class SurpriseBoxAdapter(val context: Context, private val userId: Long, private val roomId: Long) :
    BannerAdapter<DynamicBanner, SurpriseBoxAdapter.WebViewViewHolder>(null) {

    /**
     * The library's bind path always passes clearPage false, so normal binds load the real banner
     * URL.
     */
    override fun onBindView(holder: WebViewViewHolder, data: DynamicBanner, position: Int, size: Int) =
        onBindView(holder, data, position, size, false)

    /**
     * With clearPage true the new WebView loads a blank page instead of the banner.
     */
    fun onBindView(
        holder: WebViewViewHolder,
        data: DynamicBanner,
        position: Int,
        size: Int,
        clearPage: Boolean
    ) {
        // Passes the holder's root layout, whose WebView children onViewRecycled later destroys;
        // every bind starts from a new WebView.
        val webView = WebViewHelper.createWebView(holder.binding.root, context)
        WebViewHelper.applySettings(webView)
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isVerticalScrollBarEnabled = false
        // A transparent background lets the item layout show through areas the page leaves
        // unpainted.
        webView.setBackgroundColor(Color.TRANSPARENT)
        // The bridge is visible to page scripts as JsAndroid; the cast requires the WebView's
        // context to be a FragmentActivity and throws ClassCastException otherwise.
        webView.addJavascriptInterface(WebJsBridge(webView.context as FragmentActivity), "JsAndroid")
        webView.webViewClient = createWebViewClient()
        webView.setDownloadListener(WebViewDownloadListener(webView.context))

        val oldUrl = data.bannerUrl
        if (clearPage) {
            webView?.loadUrl("about:blank")
            Logger.logWarn(TAG, "onWebViewHolder:url=about:blank")
        } else {
            var url: String = PageRouter.appendRoomParams(oldUrl, this.userId, roomId)
            // The countdown is turned into milliseconds, so a countDownSecond of 30 appends
            // expireTime=30000.
            url = "$url&expireTime=${data.countDownSecond * 1000}"
            webView?.loadUrl(url)
            Logger.logWarn(TAG, "onBindView&url=$url")
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): WebViewViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_hybrid_banner_web_view, parent, false)
        return WebViewViewHolder(view)
    }

    /**
     * Destroys every WebView child so its page stops running once the holder leaves the screen;
     * the next bind creates a new one.
     */
    override fun onViewRecycled(holder: WebViewViewHolder) {
        super.onViewRecycled(holder)
        Logger.logWarn(TAG, "onViewRecycled")
        val layout: ViewGroup = holder.binding.root
        val targetCount = layout.childCount
        if (targetCount == 0) return
        for (i in 0 until targetCount) {
            val child = layout.getChildAt(i)
            if (child is WebView) {
                WebViewHelper.destroyWebView(child)
            }
        }
    }

    /**
     * A null list is ignored and the current banners stay. The diff is computed against the old
     * list before mDatas is replaced, and its updates are dispatched to this adapter.
     */
    override fun setDatas(mDatas: MutableList<DynamicBanner>?) {
        if (mDatas == null) {
            return
        }
        Logger.logWarn(TAG, "setDatas-size=${mDatas?.size}")
        val old = this.mDatas
        val diffCallBack = DiffCallBack(old, mDatas)
        val diffResult = DiffUtil.calculateDiff(diffCallBack)
        diffResult.dispatchUpdatesTo(this)
        this.mDatas = mDatas
    }

    /**
     * Routes every navigation the page attempts through shouldOverrideUrlLoading; the other
     * callbacks keep the default behaviour or do nothing.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            /**
             * Returns the helper's answer, which tells the WebView whether the app handled the
             * lost render process.
             */
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                return WebViewHelper.onRenderProcessGone(view, detail)
            }

            /**
             * Chooses one of three routes: the app's own scheme goes to the in-app router tagged
             * as coming from H5; an http or https link whose host equals the current page's host
             * loads in this WebView; anything else is offered to other apps through a browsable
             * VIEW intent. Returning true always means the WebView never loads a URL on its own,
             * and a null URL does nothing.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url != null) {
                    if (url.startsWith("mangolive://")) {
                        PageRouter.routeUrlActivityFrom(
                            context as FragmentActivity, url, LiveRouterFrom.entry_h5
                        )
                    } else if (url.startsWith("http") && Uri.parse(url).host == view.url?.let { Uri.parse(it).host }) {
                        view.loadUrl(url)
                    } else {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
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

    class WebViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemDynamicHybridBannerWebViewBinding.bind(itemView)
    }


    /**
     * Identity and contents are both defined by expireTime plus bannerUrl, so a change in either
     * shows up as a removal and an insertion rather than a change, and a banner differing only in
     * other fields is treated as unchanged.
     */
    class DiffCallBack : DiffUtil.Callback {
        private var oldList: MutableList<DynamicBanner>
        private var newList: MutableList<DynamicBanner>

        constructor(oldList: MutableList<DynamicBanner>, newList: MutableList<DynamicBanner>) {
            this.oldList = oldList
            this.newList = newList
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].expireTime == newList[newItemPosition].expireTime && oldList[oldItemPosition].bannerUrl == newList[newItemPosition].bannerUrl
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldData = oldList[oldItemPosition]
            val newData = newList[newItemPosition]
            return oldData.expireTime == newData.expireTime && oldData.bannerUrl == newData.bannerUrl
        }
    }

    companion object {
        private const val TAG = "SurpriseBoxAdapter"
    }
}
