package urls

import urlinfo.UrlInfoHandler

/**
 * Page addresses the modal web view acts on. No file states which addresses these are, so, as the
 * modal header's url handlers (urlinfo.UrlInfoHandler), a kind is named by a path segment of the
 * url: "close" (or "closes") closes the modal, "refresh" asks the modal's container for a refresh.
 */
object UrlMatcher {
    @JvmStatic
    fun isCloseTargetUrl(url: String): Boolean = UrlInfoHandler.hasPathWord(url, "close")

    @JvmStatic
    fun isRefreshTargetUrl(url: String): Boolean = UrlInfoHandler.hasPathWord(url, "refresh")
}
