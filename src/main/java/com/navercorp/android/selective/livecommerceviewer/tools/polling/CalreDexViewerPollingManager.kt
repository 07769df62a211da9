/*
 * Decides, on each checkPolling call, which polling types the base manager should run for a live
 * viewer page. checkPolling calls release() and stops when the device is offline, when the page
 * isn't selected, or when error is set, checked in that order. Otherwise it runs every check,
 * including a chat check local to this class and both group checks. checkChatPolling reads
 * requestInfo and liveInfoResult, which come from the base class, so its decision follows whatever
 * they hold when it is called.
 */
package com.navercorp.android.selective.livecommerceviewer.tools.polling

import extensions.isFalseOrNull
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import solrera.polling.LivePollingType
import logging.AppLogger
import logging.DebugLogger
import network.NetworkMonitor
import params.LiveExtraParamsHolder

class CalreDexViewerPollingManager(
    viewerRequestInfo: CalreDexViewerRequestInfo?,
    liveExtraRequestParamsHolder: LiveExtraParamsHolder?,
) : BaseCalreDexPollingManager(viewerRequestInfo, liveExtraRequestParamsHolder, TAG) {

    companion object {
        private val TAG = CalreDexViewerPollingManager::class.java.simpleName
    }

    private fun checkChatPolling() {
        // isFalseOrNull treats a missing request info the same as a non-live one, so LIVE_CHAT is
        // stopped unless isLive is exactly true.
        if (requestInfo?.isLive.isFalseOrNull) {
            DebugLogger.log(TAG, "[$TAG]::checkChatPolling::${requestInfo?.liveId}:: ==> is not Live, STOP")
            stopPolling(LivePollingType.LIVE_CHAT)
            return
        }
        // Chat goes on only when isStopPolling() returns true; a false result stops LIVE_CHAT
        // here.
        if (isStopPolling().not()) {
            DebugLogger.log(TAG, "[$TAG]::checkChatPolling::${requestInfo?.liveId} ==> isPollingMode:false:STOP")
            stopPolling(LivePollingType.LIVE_CHAT)
            return
        }

        // When liveInfoResult or its sessionStatus is null, nothing is started or stopped, so
        // LIVE_CHAT keeps whatever state it already had.
        liveInfoResult?.sessionStatus?.let {
            if (it.isUnplayable()) {
                DebugLogger.log(
                    TAG,
                    "[$TAG]::checkChatPolling::${requestInfo?.liveId} ==> isPollingMode:true. status:${liveInfoResult?.sessionStatus}:STOP"
                )
                stopPolling(LivePollingType.LIVE_CHAT)
                return
            }
            DebugLogger.log(TAG, "[$TAG]::checkChatPolling::${requestInfo?.liveId} ==> isPollingMode:true:START")
            startPolling(LivePollingType.LIVE_CHAT)
        }
    }

    /**
     * The exits come before any check runs, so the offline, unselected and error cases never start
     * a polling type.
     */
    override fun checkPolling() {
        DebugLogger.log(
            TAG,
            "[CalreDexViewerPollingManager]::checkPolling ==> isOffline:${NetworkMonitor.isOffline()} isLive:${requestInfo?.isLive}, onPageSelected:$isPageSelected, isBlind:${liveInfoResult?.panelState?.isClosed} ################"
        )
        if (NetworkMonitor.isOffline()) {
            release()
            return
        }

        if (isPageSelected.not()) {
            DebugLogger.log(TAG, "[CalreDexViewerPollingManager]::checkPolling ==> releasePolling is not selected")
            release()
            return
        }

        if (error != null) {
            AppLogger.logError(TAG, "CalreDexViewerPollingManager > checkPolling > releasePolling message : ${error?.name}")
            release()
            return
        }

        checkLiveInfoPolling()
        checkExtraPolling()
        checkExtraLongPolling()
        checkExtraNoneStatusPolling()
        checkDtPolling()
        checkRewardCheckPolling()
        checkChatPolling()
        // Both group types are evaluated here, whereas the PiP manager checks only
        // LIVE_GROUP_INFO.
        checkGroupLivePolling(LivePollingType.LIVE_GROUP_COUNT)
        checkGroupLivePolling(LivePollingType.LIVE_GROUP_INFO)
    }

}
