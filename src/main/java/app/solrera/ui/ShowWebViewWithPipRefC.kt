/*
 * A callback object that passes every CalreDexViewerWebViewRequestInfo it receives on to the held
 * HostFragment's showWebViewWithPip method.
 */
package app.solrera.ui

import calredex.viewer.model.CalreDexViewerWebViewRequestInfo

private class ShowWebViewWithPipRefC(val receiver: HostFragment) :
    (CalreDexViewerWebViewRequestInfo) -> Unit {
    private fun invokeShowWebViewWithPip(webViewInfo: CalreDexViewerWebViewRequestInfo) {
        this.receiver.showWebViewWithPip(webViewInfo)
    }

    override fun invoke(
        webViewInfo: CalreDexViewerWebViewRequestInfo,
    ): Unit = invokeShowWebViewWithPip(
        webViewInfo,
    )
}
