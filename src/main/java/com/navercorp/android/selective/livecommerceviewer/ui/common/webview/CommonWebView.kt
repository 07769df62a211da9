package com.navercorp.android.selective.livecommerceviewer.ui.common.webview

import android.webkit.WebResourceRequest
import scheme.ExternalUrlLauncher
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.webview.WebViewEventListener
import app.webview.WebViewListener
import app.calredex.viewer.WebCookieHelper
import app.webclient.WebkitCookieRepository

/**
 * The viewer's web page container. It holds its pages as WebView children (the layout's BaseWebView,
 * or one it makes on the first load); the last one is shown and is the one loadPage, reloadPage and
 * navigateBack/Forward act on. A back press goes back in the page, then closes a page that lies on
 * another one; with nothing left to close, a closable container closes itself through its listeners.
 */
open class CommonWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The open pages, the shown one last. */
    val webViewList: MutableList<WebView> = ArrayList()

    val currentWebView: WebView?
        get() = webViewList.lastOrNull()

    /** A subclass's page listener (CalreDexViewerModalWebView). */
    var listener: WebViewListener? = null

    private var eventListener: WebViewEventListener? = null

    private var closable = false

    fun setEventListener(listener: WebViewEventListener?) {
        eventListener = listener
    }

    fun setClosable(closable: Boolean) {
        this.closable = closable
    }

    /** The client of every page; a subclass may give its own. */
    open fun getWebViewClient(): WebViewClient = pageClient

    private val pageClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            eventListener?.onReloadStateChanged(false)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            eventListener?.run {
                onPageFinished(view, url ?: "")
                onReloadStateChanged(true)
                onGoBackStateChanged(view?.canGoBack() == true)
            }
        }

        /** A page's app link (intent://, market://, the host's scheme) leaves through the launcher; web pages load here. */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url ?: return false
            return url.scheme != "http" && url.scheme != "https" && ExternalUrlLauncher.INSTANCE.execute(context, url.toString())
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
            val eventListener = eventListener
            if (eventListener != null) eventListener.onSslError(error.url, handler) else handler.cancel()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            (getChildAt(i) as? WebView)?.let { attach(it) }
        }
    }

    private fun attach(webView: WebView) {
        webView.webViewClient = getWebViewClient()
        webViewList.add(webView)
    }

    private fun shownWebView(): WebView = currentWebView ?: BaseWebView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        attach(it)
    }

    fun loadPage(url: String) {
        // An external viewer's page gets the link track's context and the viewer's access token as cookies of the viewer's domain.
        val webView = shownWebView()
        // The page's cookie repository sets up the cookie sync that the helper's writes flush through.
        WebkitCookieRepository(url, context)
        WebCookieHelper().run { setSlCtxWebCookie(url); setExternalTokenCookie(url) }
        webView.loadUrl(url)
    }

    fun reloadPage() {
        currentWebView?.reload()
    }

    fun navigateBack() {
        currentWebView?.takeIf { it.canGoBack() }?.goBack()
    }

    fun navigateForward() {
        currentWebView?.takeIf { it.canGoForward() }?.goForward()
    }

    /** Goes back in the shown page, or closes it when it has no history and lies on another page. */
    open fun goBackOrClose(): Boolean {
        val webView = currentWebView ?: return false
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        if (webViewList.size > 1) {
            webViewList.remove(webView)
            removeView(webView)
            webView.destroy()
            return true
        }
        return false
    }

    /** True when the back press was handled here. */
    fun handleBackPressed(): Boolean {
        if (goBackOrClose()) return true
        if (!closable) return false
        eventListener?.onClose()
        listener?.onClose()
        return true
    }
}
