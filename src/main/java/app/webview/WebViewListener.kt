package app.webview

import android.webkit.SslErrorHandler
import android.webkit.WebView

/**
 * Hears a modal web page's state (ModalWebViewFragment binds it to CalreDexViewerModalWebView):
 * whether it can go back or forward, its URL, SSL errors and its close.
 */
interface WebViewListener {
    /** Whether the back button is enabled. */
    fun onPageStateChanged(enabled: Boolean)

    fun onUrlChanged(view: WebView?, url: String)

    fun onSslError(url: String, handler: SslErrorHandler)

    /** Whether the forward button is enabled. */
    fun onNavigationChanged(enabled: Boolean)

    fun onClose()

    /** The footer's name for onPageStateChanged. */
    fun setPrevButtonEnabled(enabled: Boolean) = onPageStateChanged(enabled)

    /** The footer's name for onNavigationChanged. */
    fun setNextButtonEnabled(enabled: Boolean) = onNavigationChanged(enabled)
}
