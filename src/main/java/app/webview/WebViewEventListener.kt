package app.webview

import android.webkit.SslErrorHandler
import android.webkit.WebView

/** Hears a CommonWebView's pages (WebViewFragment sets it with setEventListener). */
interface WebViewEventListener {
    fun onClose()

    fun onPageFinished(view: WebView?, url: String)

    /** Whether reloading is possible: false while a page loads, true once it has finished. */
    fun onReloadStateChanged(enable: Boolean)

    fun onSslError(url: String, handler: SslErrorHandler)

    fun onGoBackStateChanged(enable: Boolean)
}
