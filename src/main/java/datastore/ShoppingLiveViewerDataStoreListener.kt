package datastore

import app.viewer.state.ViewerListener
import live.state.LiveInfo
import detail.LiveDetail

/**
 * A listener of a page's data store (ViewerStateHolder's listener list) that also hears the page's
 * live info and replay extras as they are stored.
 */
interface ShoppingLiveViewerDataStoreListener : ViewerListener {
    fun onLiveInfoUpdated(value: LiveInfo)

    fun onUpdateReplayExtraResult(value: LiveDetail)
}
