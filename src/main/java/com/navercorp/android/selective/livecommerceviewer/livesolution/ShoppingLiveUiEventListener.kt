package com.navercorp.android.selective.livecommerceviewer.livesolution

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/**
 * The host's listener for the viewer's life (CalreDexViewerSdkUiConfigs.calreDexUiEventListener):
 * started, moved to another broadcast, finished, and the watching time the viewer counted. A host
 * overrides what it needs.
 */
interface ShoppingLiveUiEventListener {
    fun onViewerStarted(liveId: Long) {}

    fun onBroadcastChanged(previousLiveId: Long, liveId: Long) {}

    fun onViewerFinished(requestInfo: CalreDexViewerRequestInfo?) {}

    fun onWatchingTimeMillisecondsReceived(watchingTimeMillis: Long) {}

    /** A product page is to open in the host's own web view (CalreDexViewerSdkConfigs.useServiceAppWebViewForProductDetail). */
    fun onServiceAppWebViewOpenRequested(url: String?) {}
}
