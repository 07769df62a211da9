package com.navercorp.android.selective.livecommerceviewer.ui.common.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The viewer's WebView. A modal sheet holding it (CalreDexViewerModalBehavior) lets a downward drag
 * move the sheet only while the page is scrolled to its top.
 */
open class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /** True when the page cannot scroll further up. */
    fun isScrolledToTop(): Boolean = !canScrollVertically(-1)
}
