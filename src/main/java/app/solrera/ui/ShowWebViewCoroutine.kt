/*
 * Suspends until the host's player is ready and waits out the request's display delay. It then
 * logs the URL and request type, hides the host's web view, and shows it again with the request.
 */
package app.solrera.ui

import logging.AppLogger
import kotlinx.coroutines.delay
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo

private suspend fun HostFragment.showWebViewCoroutine(
    webViewInfo: CalreDexViewerWebViewRequestInfo,
    host: HostFragment,
) {
    host.awaitPlayerReady()
    val delayTimeValue = webViewInfo.displayDelayTime
    // A zero or negative delay skips the wait; for example, 500 waits 500 ms before the web view
    // is shown.
    if (delayTimeValue > 0L) {
        delay(delayTimeValue)
    }
    AppLogger.d(
        HostFragment.TAG, buildString {
            append(HostFragment.TAG)
            append(" > showWebView > url:")
            append(webViewInfo.url)
            append(" > ")
            append(host.requestInfo?.typeInfo)
        }
    )
    host.setWebViewVisible(false)
    host.showWebView(webViewInfo)
}
