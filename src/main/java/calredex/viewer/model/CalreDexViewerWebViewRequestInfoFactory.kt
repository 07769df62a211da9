@file:JvmName("CalreDexViewerWebViewRequestInfoFactory")

package calredex.viewer.model

/**
 * A page to open with the Java class's defaults (same window, no delay), as Kotlin callers write it:
 * `CalreDexViewerWebViewRequestInfo(url)` or `CalreDexViewerWebViewRequestInfo(url = ..)`.
 */
fun CalreDexViewerWebViewRequestInfo(url: String): CalreDexViewerWebViewRequestInfo =
    CalreDexViewerWebViewRequestInfo(url, false, 0L)
