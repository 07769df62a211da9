package ar

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import url.UrlParamsBuilder

/** A product's page link (its bridge url) with the viewer's tracking values (UrlParamsBuilder). */
object ProductLinkBuilder {
    /** No file tells what a sold-out product's link changes, so isSoldOut is not read. */
    fun buildProductLink(isSoldOut: Boolean, productBridgeUrl: String?, requestInfo: CalreDexViewerRequestInfo): String =
        UrlParamsBuilder.buildUrl(false, productBridgeUrl, requestInfo)
}
