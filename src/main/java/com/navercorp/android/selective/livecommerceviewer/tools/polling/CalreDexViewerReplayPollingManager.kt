/*
 * Applies the replay version of the polling gate. The offline, page-not-selected and error exits
 * match the live viewer manager and lead to release(). When none of them applies, only
 * checkDtPolling runs. The base is constructed without this class's TAG argument.
 */
package com.navercorp.android.selective.livecommerceviewer.tools.polling

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import logging.AppLogger
import logging.DebugLogger
import network.NetworkMonitor
import params.LiveExtraParamsHolder

class CalreDexViewerReplayPollingManager(
    viewerRequestInfo: CalreDexViewerRequestInfo?,
    liveExtraRequestParamsHolder: LiveExtraParamsHolder?,
) : BaseCalreDexPollingManager(viewerRequestInfo, liveExtraRequestParamsHolder) {

    companion object {
        private val TAG = CalreDexViewerReplayPollingManager::class.java.simpleName
    }

    override fun checkPolling() {
        DebugLogger.log(
            TAG,
            "[$TAG]::checkPolling ==> isOffline:${NetworkMonitor.isOffline()}, isLive:${requestInfo?.isLive}, onPageSelected:$isPageSelected, isBlind:${liveInfoResult?.panelState?.isClosed} ################"
        )
        if (NetworkMonitor.isOffline()) {
            release()
            return
        }

        if (isPageSelected.not()) {
            DebugLogger.log(TAG, "[$TAG]::checkPolling ==> releasePolling is not selected")
            release()
            return
        }

        if (error != null) {
            AppLogger.logError(TAG, "$TAG > checkPolling > releasePolling message : ${error?.name}")
            release()
            return
        }

        // For a replay, only the dt type is evaluated; the live-info, extra, reward, chat and
        // group checks are not run.
        checkDtPolling()
    }
}
