package app.extensions

import android.annotation.SuppressLint
import com.navercorp.android.selective.livecommerceviewer.ui.common.webview.CommonWebView

/**
 * Settings of the page the container shows before it loads: scripts and DOM storage on, and pop-up
 * windows allowed (the modal web view hands window.open pages to its own dialogs).
 */
@SuppressLint("SetJavaScriptEnabled")
fun setupWebView(webView: CommonWebView) {
    webView.currentWebView?.settings?.run {
        javaScriptEnabled = true
        domStorageEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        setSupportMultipleWindows(true)
    }
}

/** Lays the container and its page out again (after the modal sheet has settled). */
fun refresh(webView: CommonWebView) {
    webView.requestLayout()
    webView.currentWebView?.requestLayout()
}
