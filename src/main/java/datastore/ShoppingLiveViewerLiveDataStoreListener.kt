package datastore

import calredex.viewer.model.PromotionsResult
import chat.LiveChatList
import config.ViewerConfig
import live.state.LiveInfo
import livestatus.LiveStatusRequestParams
import livestatus.LiveStatusResult
import notice.LiveNotice
import solrera.polling.LivePollingType

/**
 * A view model of a live page that hears the page's answers as they arrive (live info and status, events, the init
 * configuration, socket chats and notices, polls) and the page's selection, orientation and PIP changes. Each
 * callback does nothing unless the listener overrides it.
 */
interface ShoppingLiveViewerLiveDataStoreListener {
    fun getDataStore(): ShoppingLiveViewerLiveDataStore

    fun onUpdateLiveInfo(value: LiveInfo, isChanged: Boolean) {}

    fun onUpdateLiveStatus(
        value: LiveStatusResult,
        requestParams: LiveStatusRequestParams,
        isPollingMode: Boolean,
        pollingModeStartTime: Long?,
    ) {}

    fun onUpdateLiveEvents(value: PromotionsResult) {}

    fun onUpdateLiveConfigurationResult(value: ViewerConfig) {}

    fun onViewerPageSelected(isSelected: Boolean) {}

    fun onOrientationChanged(isLandscape: Boolean) {}

    fun onPipModeChanged(isPipMode: Boolean) {}

    fun onUpdateSocketFixedNotice(notice: LiveNotice?) {}

    fun onUpdateSocketChatList(result: LiveChatList?) {}

    fun onUpdateSocketChatNotice(notice: LiveNotice?) {}

    fun onPollingTriggered(pollingType: LivePollingType) {}
}
