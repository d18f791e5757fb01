/*
 * Shows a web page in a WebView and bridges it to the app. The start URL comes from the "web_url"
 * argument set by newInstance. initViews builds the WebView through WebViewHelper, installs the
 * JsAndroid bridge, the client and a download listener, and then loads that URL. The client keeps
 * loading, currentUrl and isError up to date as pages start, finish or fail. onResume relies on
 * the loading flag, and reloadPage on currentUrl. App-scheme links are routed inside the app and
 * other non-http schemes are handed to the system.
 */
package com.lorbevia.mango.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.databinding.FragmentWebviewBinding
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseFragment
import com.lorbevia.mango.ui.js.WebJsBridge
import com.lorbevia.mango.util.Logger

class WebViewFragment: BaseFragment() {
    /**
     * Set to null once its render process dies, so every later use goes through safe calls.
     */
    var webView: WebView? = null
    private var webUrl: String? = null
    var isError: Boolean = false
    var loading: Boolean = false
    var currentUrl: String? = null

    lateinit var binding: FragmentWebviewBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun initListener() {}

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let { webUrl = it.getString("web_url", "") }
    }

    override fun initViews(contentView: View) {
        binding = FragmentWebviewBinding.bind(contentView)

        binding.errorView.setOnRefreshListener { reloadPage() }

        webView = WebViewHelper.createWebViewAt(binding.webContainer, requireContext(), 0)
        WebViewHelper.applySettings(webView)

        webView?.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            setBackgroundColor(Color.TRANSPARENT)
            // Pages reach the bridge as the global object JsAndroid.
            addJavascriptInterface(WebJsBridge(requireActivity()), "JsAndroid")
            webViewClient = createWebViewClient()
            setDownloadListener(WebViewDownloadListener(context))
        }

        webUrl?.let { webView?.loadUrl(it) }
    }

    private fun createWebViewClient() = object : WebViewClient() {

        @SuppressLint("NewApi")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Errors reported as ERROR_UNKNOWN are ignored. Any other error shows the error view
            // with the network error text followed by the description and the code in parentheses.
            if (errorCode != WebViewClient.ERROR_UNKNOWN) {
                isError = true
                binding.errorView.setTips("${binding.errorView.context.getString(R.string.network_error)}\n$description($errorCode)")
                binding.errorView.visibility = View.VISIBLE
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                url.startsWith("mangolive://") -> {
                    PageRouter.routeUrlActivityFrom(requireActivity(), url, LiveRouterFrom.entry_h5)
                }

                url.startsWith("http") -> {
                    // loadUrl returns Unit, which is never null, so super is reached only when no
                    // page has started yet. Its result is discarded either way.
                    currentUrl?.run {
                        view.loadUrl(url)
                    } ?: super.shouldOverrideUrlLoading(view, url)
                }

                else -> {
                    // Other schemes go to whichever activity handles ACTION_VIEW. If none can, the
                    // exception is caught and only printed.
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }
            }
            // True in every branch, so the WebView never navigates on its own and each URL is
            // handled above.
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loading = false
            // In every case isError ends up false after this. The error view's visibility is not
            // changed here.
            if (!(binding.errorView.visibility == View.VISIBLE && !isError)) {
                isError = false
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loading = true
            // Recorded for reloadPage and for the http branch above.
            currentUrl = url
        }

        // The default implementation cancels the request on certificate errors
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        @RequiresApi(Build.VERSION_CODES.O)
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // The helper's result tells the framework whether the crash was handled. Dropping this
            // fragment's reference stops later calls from reaching the dead view.
            val executed = WebViewHelper.onRenderProcessGone(view, detail)
            if (view == webView) webView = null
            return executed
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The webView field still holds the destroyed instance after this.
        WebViewHelper.destroyWebView(webView)
    }

    override fun onResume() {
        super.onResume()

        // On each resume with no page load in progress, the page's window.rechargeCB() is called
        // and its result is logged.
        if (!loading) {
            val jsUrl = "javascript:window.rechargeCB()"

            webView?.evaluateJavascript(jsUrl) {
                Logger.d("WebViewFragment", "onReceiveValue:%s".format(it))
            }
        }
    }

    /**
     * Prefers the last page that started loading and falls back to the start argument.
     */
    private fun reloadPage() {
        currentUrl?.let { webView?.loadUrl(it) }
            ?: webUrl?.let { webView?.loadUrl(it) }
    }

    companion object {
        fun newInstance(webUrl: String): WebViewFragment {
            val args = Bundle()
            args.putString("web_url", webUrl)
            val fragment = WebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
