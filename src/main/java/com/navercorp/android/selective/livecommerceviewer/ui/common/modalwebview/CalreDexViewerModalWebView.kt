/*
 * A WebView container for a modal sheet that decides, navigation by navigation, whether to load a
 * page itself or hand the address elsewhere, and reports page state outward.
 * shouldOverrideUrlLoading runs a chain of checks; the first one that returns true stops the rest
 * and keeps the embedded view from loading the address. Checks pass work either to the view model
 * (load a URL, errors, title, URL and back state) or to the parent container (reload, setUrl,
 * refresh flag). The chrome client turns new-window requests into a full-screen dialog or forwards
 * the new window's first address to the container. setViewModel, setModalParentFragment and
 * bindListener should run before pages load, because callbacks reach these collaborators through
 * nullable fields and skip silently while they are unset.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.modalwebview

import scheme.ExternalUrlLauncher
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import extensions.logVisitedHistory
import app.braderia.ModalWebViewViewModel
import app.braderia.WebContainer
import app.extensions.refresh
import app.webview.WebViewListener
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.webview.CommonWebView
import logging.AppLogger
import logging.DebugLogger
import urls.UrlMatcher

class CalreDexViewerModalWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommonWebView(context, attrs, defStyleAttr) {

    /**
     * Receives URL, back-state, title, error and load requests; every use is null-safe, so events
     * before setViewModel are dropped.
     */
    private var viewModel: ModalWebViewViewModel? = null
    /**
     * Parent container asked to reload, open a URL or mark a refresh; null until
     * setModalParentFragment is called.
     */
    private var modalListener: WebContainer? = null

    /** 네이버 로그인 앱을 실행한 뒤 돌아오기를 기다리는 중인지 여부 */
    private var isNaverLoginLaunched = false

    fun setViewModel(viewModel: ModalWebViewViewModel) {
        this.viewModel = viewModel
    }

    fun setModalParentFragment(fragment: WebContainer?) {
        modalListener = fragment
    }

    /**
     * Stores the listener that drives the footer buttons, and installs the chrome client only on
     * the web view that is current at this moment.
     */
    fun bindListener(listener: WebViewListener) {
        this.listener = listener
        currentWebView?.webChromeClient = chromeClient
    }

    /**
     * The modal's header style changed (ModalWebViewFragment.updateModalStyle, for a title or default
     * header): the sheet's room for the page changed, so the container and its page are laid out again.
     */
    fun refreshStyle() {
        refresh(this)
    }

    /**
     * Returns true when a history step was taken; with no history it asks the page to close itself
     * by script and returns false, as it also does when there is no current web view.
     */
    override fun goBackOrClose(): Boolean {
        val webView = this.currentWebView ?: return false
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }

        webView.loadUrl("javascript:self.close();")
        return false
    }

    override fun getWebViewClient(): WebViewClient = defaultWebViewClient

    /**
     * Handles navigation, history, resource and error callbacks for the embedded pages.
     */
    private val defaultWebViewClient = object : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            logVisitedHistory {
                AppLogger.log(logTag,
                    "웹모달 내 페이지 이동 : " +
                            "doUpdateVisitedHistory : " +
                            "${view?.title}, " +
                            "url : $url, " +
                            "\nuserAgent=${currentWebView?.settings?.userAgentString}")
            }

            // A null URL skips the view model; when the view is null, back is reported as
            // possible.
            url?.let {
                viewModel?.onUrlChanged(it)
                viewModel?.onCanGoBackChanged(view?.canGoBack() ?: true)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            // Footer state is recomputed on every resource load, so it follows in-page navigation
            // that fires no page-level callback.
            view?.let { setFooterButtonEnabled(it) }
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
            AppLogger.logError(logTag,
                "CalreDexViewerModalWebView > onReceivedError > errorCode=${error?.errorCode}, " +
                        "\nurl=${request?.url}" +
                        ", \nuserAgent=${currentWebView?.settings?.userAgentString}")
            viewModel?.onReceivedError(error?.errorCode)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            val uri = request?.url
            val urlString = uri.toString()

            // Order matters because || short-circuits: checkNaverLogin's flag and refresh side
            // effects run only when both earlier checks declined, and the launcher is tried last.
            // A null request makes urlString the text "null", which matches no check.
            val useEmbedWebView = checkExternalLogin(uri)
                    || checkMobileRedirect(uri)
                    || checkNaverLogin(urlString)
                    || saveSharedToken(urlString)
                    || checkBlankTarget(uri)
                    // A page's app link (intent://, market://, the host's scheme) leaves through the launcher.
                    || (uri?.scheme != "http" && uri?.scheme != "https" && ExternalUrlLauncher.INSTANCE.execute(context, urlString))

            // When no check takes the address, the default client decides, which normally lets the
            // view load it.
            return useEmbedWebView || super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Example: with two web views in the list and a current view that has no history, prev stays
     * enabled so back can leave to the earlier web view.
     */
    private fun setFooterButtonEnabled(view: WebView) {
        setFooterPrevAndNextBtnEnabled(view)
        if (isSingleBackStackPage(view)) {
            setBtnPrevPageEnabled(true)
        }
    }

    private fun setFooterPrevAndNextBtnEnabled(view: WebView) {
        setBtnPrevPageEnabled(view.canGoBack())
        setBtnNextPageEnabled(view.canGoForward())
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
        ): Boolean {
            AppLogger.log(logTag,
                "onCreateWindow " + "\nisDialog=$isDialog, " + "\nisUserGesture=$isUserGesture, " + "\nresultMsg=$resultMsg" + ", \nuserAgent=${currentWebView?.settings?.userAgentString}")

            // Without a context no window is created and false tells the page the request failed.
            val context = view?.context ?: run {
                AppLogger.logError(logTag,
                    "CalreDexViewerModalWebView > onCreateWindow > context is Null")
                return false
            }
            val newWebView = WebView(context)
            val transport = resultMsg?.obj as? WebView.WebViewTransport

            // Dialog requests with a transport get their own visible window and stop here.
            if (handleNewWindowAsDialog(isDialog, transport, newWebView, resultMsg)) {
                return true
            }

            // Otherwise the new window never shows a page: the first address it would load goes to
            // the container through setUrl, and returning true keeps it from loading there. A
            // login URL first makes the container reload.
            newWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?, url: String?
                ): Boolean {
                    AppLogger.log(logTag,
                        "CalreDexViewerModalWebView > WebChromeClient > onCreateWindow > shouldOverrideUrlLoading >  " + "\nopen new Window > url=$url" + ", \nuserAgent=${currentWebView?.settings?.userAgentString}")

                    url?.let {
                        if (it.contains("nidlogin.login")) {
                            modalListener?.reload()
                        }
                        modalListener?.setUrl(it)
                    }
                    return true
                }
            }
            // If the message carried no transport, the message is still sent but no web view is
            // attached to it.
            transport?.webView = newWebView
            resultMsg?.sendToTarget()
            return true
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun handleNewWindowAsDialog(
            isDialog: Boolean,
            transport: WebView.WebViewTransport?,
            webView: WebView,
            resultMsg: Message?
        ): Boolean {
            AppLogger.log(logTag,
                "onCreateWindowIfDialog() : " + "\nisDialog=$isDialog, " + "\ntransport=$transport, " + "\nresultMsg=$resultMsg" + ", \nuserAgent=${currentWebView?.settings?.userAgentString}")

            // Only a dialog request that came with a transport is handled here; anything else
            // returns false to the caller.
            return if (isDialog && transport != null) {

                webView.settings.run {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    setSupportMultipleWindows(true)
                }

                // The dialog is stretched to the full window so the popup page fills the screen.
                val dialog = Dialog(webView.context)

                dialog.setContentView(webView)
                dialog.window?.attributes = dialog.window?.attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }

                // When the popup page closes itself, the dialog is dismissed with it.
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onCloseWindow(window: WebView?) {
                        dialog.dismiss()
                    }
                }
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?, url: String?
                    ): Boolean {
                        AppLogger.log(logTag,
                            "onCreateWindowIfDialog() > webView.webViewClient > shouldOverrideUrlLoading() : " + "\nisDialog=$isDialog, " + "\ntransport=$transport, " + "\nresultMsg=$resultMsg" + ", \nuserAgent=${currentWebView?.settings?.userAgentString}")

                        // Links inside the popup load in the same popup view; a null URL returns
                        // false and leaves it to the default handling.
                        return if (view != null) {
                            view.loadUrl(url ?: return false)
                            true
                        } else {
                            true
                        }
                    }
                }

                dialog.show()
                // The popup view is handed to the requesting page only after the dialog is shown,
                // then the message completes the request.
                transport.webView = webView
                resultMsg?.sendToTarget()
                true
            } else {
                false
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            val url = view?.url
            DebugLogger.log(
                logTag, "onReceivedTitle : ${view?.title}, url : $url"
            )
            // The title reaches the view model only when the view reports a URL.
            url?.let {
                viewModel?.onTitleChanged(title)
            }
        }
    }

    /**
     * Matches when the host contains the viewer host (case-insensitive) and the path has exactly
     * four segments, the first "externals" and the second the configured external service id, e.g.
     * /externals/<id>/x/y. The view model then loads the URL and the container reloads 1.5 s
     * later. Any exception is logged and yields false.
     */
    private fun checkExternalLogin(uri: Uri?): Boolean {
        try {
            val urlString = uri?.toString()
            val host: String? = uri?.host
            val pathList: List<String>? = uri?.pathSegments

            if (urlString != null
                && host != null && host.contains("view.calredex.naver.com", true)
                && pathList != null && pathList.size == 4
                && pathList[0] == "externals"
                && pathList[1] == CalreDexViewerSdkConfigsManager.externalServiceId
            ) {
                viewModel?.requestLoadUrl(urlString)
                postDelayed({ modalListener?.reload() }, 1500L)
                return true
            }
        } catch (e: Throwable) {
            AppLogger.logException(logTag, "$logTag > handleExternalWebViewLogin : url=$uri", e)
        }
        return false
    }

    private fun checkNaverLogin(url: String): Boolean {
        try {
            val scheme = Uri.parse(url).scheme
            // After a login app was launched, the first address containing the mobile portal host
            // ends the wait: the flag is cleared, the container reloads and the current broadcast
            // URL is requested, or an empty string when none is set.
            if (isNaverLoginLaunched && url.contains("m.naver.com", true)) {
                isNaverLoginLaunched = false
                modalListener?.reload()
                viewModel?.requestLoadUrl(
                    CalreDexViewerSdkConfigsManager.currentBroadcastUrl ?: ""
                )
                return true
            }

            // A nidlogin-scheme address is parsed as an intent URI and launched only if some
            // activity resolves it; otherwise control falls through to the close and refresh
            // checks.
            if ("nidlogin".equals(scheme, true)) {
                val packageManager = context?.packageManager
                if (packageManager != null) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (intent.resolveActivity(packageManager) != null) {
                        isNaverLoginLaunched = true
                        context.startActivity(intent)
                        return true
                    }
                }
            }
        } catch (e: Throwable) {
            AppLogger.logException(logTag, "$logTag > handleNaverLogin : url=$url", e)
            // An exception returns false at once, skipping the close and refresh checks below.
            return false
        }

        // A close-target address is not loaded in the modal; the current broadcast URL is
        // requested instead.
        if (UrlMatcher.isCloseTargetUrl(url)) {
            viewModel?.requestLoadUrl(
                CalreDexViewerSdkConfigsManager.currentBroadcastUrl ?: ""
            )
            return true
        }

        // A refresh target only flags the container and still returns false, so the page loads
        // normally.
        if (UrlMatcher.isRefreshTargetUrl(url)) {
            modalListener?.setRefreshRequired(true)
        }
        return false
    }

    // Stand-in: handing a sign-in token from a page address over is the host's sign-in service, which the
    // build does not hold (no file names the token), so no address is taken over here and the page loads on.
    @Suppress("UNUSED_PARAMETER")
    private fun saveSharedToken(urlString: String): Boolean = false

    /**
     * 모바일 URL의 Close 결과 처리
     */
    private fun checkMobileRedirect(uri: Uri?): Boolean {
        // The checked segment is the second to last: for /lives/123, lastIndex is 1, index 0 is
        // "lives", so it matches. Requiring more than one segment keeps that index at 0 or above.
        var isMobileCloseTargetUrl = false
        try {
            val urlString = uri?.toString()
            val host: String? = uri?.host
            val pathList: List<String>? = uri?.pathSegments
            val pathLastPosition = pathList?.let { it.lastIndex - 1 } ?: 0

            if (host?.contains("view.calredex.naver.com", true) == true
                && pathList != null
                && (pathList.size > 1)
                && (pathList[pathLastPosition] == "lives" || pathList[pathLastPosition] == "replays")
            ) {
                AppLogger.log(logTag,
                    "CalreDexViewerModalWebView > shouldOverrideUrlLoading : 모달닫고, $urlString 로 리다이렉트" + ", \nuserAgent=${currentWebView?.settings?.userAgentString}")

                // A null URL string returns false from the whole method at this point.
                viewModel?.let { it.requestLoadUrl(urlString ?: return false) }

                isMobileCloseTargetUrl = true
            }
        } catch (e: Throwable) {
            AppLogger.logException(logTag, "shouldOverrideUrlLoading ==", e)
        }

        return isMobileCloseTargetUrl
    }

    private fun checkBlankTarget(uri: Uri?): Boolean {
        // Opaque URIs such as mailto: are skipped, because Uri.getQueryParameter throws on them.
        if (uri?.isOpaque == true) return false
        val urlString = uri.toString()
        if (uri?.getQueryParameter("target") == "_blank") {
            modalListener?.setUrl(urlString)
            return true
        }

        // A second query parameter with either of two values also sends the address to the
        // container instead of loading it here.
        if (uri?.getQueryParameter("p__g").let {
                it == "f__w" || it == "n__w"
            }) {
            modalListener?.setUrl(urlString)
            return true
        }
        return false
    }

    /**
     * True only when more than one web view is stacked, the given view is the current one, and it
     * has no history of its own.
     */
    private fun isSingleBackStackPage(webView: WebView?): Boolean {

        return webView?.let {
            val numberOfWebSite = webViewList.size
            return@let numberOfWebSite > 1 && currentWebView == it && !it.canGoBack()
        } ?: false
    }

    /**
     * With no listener bound, button state changes are dropped.
     */
    private fun setBtnPrevPageEnabled(isEnable: Boolean) {
        listener?.setPrevButtonEnabled(isEnable)
    }

    private fun setBtnNextPageEnabled(isEnable: Boolean) {
        listener?.setNextButtonEnabled(isEnable)
    }

    companion object {
        /**
         * Tag shared by every log call in this class, including the anonymous clients.
         */
        val logTag: String = CalreDexViewerModalWebView::class.java.simpleName
    }
}
