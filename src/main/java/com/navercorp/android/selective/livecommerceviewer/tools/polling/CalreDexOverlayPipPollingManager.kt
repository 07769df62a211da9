/*
 * Runs the shared polling checks only while picture-in-picture polling has been switched on
 * through setPollingEnabled. If the device is offline, or that flag is false, it calls release()
 * and goes no further. Otherwise it runs the live-info, extra, extra-long, extra-none-status, dt,
 * reward-check and group-info checks in that order. Unlike the live viewer manager, it has no chat
 * check and checks only LIVE_GROUP_INFO.
 */
package com.navercorp.android.selective.livecommerceviewer.tools.polling

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import solrera.polling.ExtendedPollingManager
import solrera.polling.LivePollingType
import logging.DebugLogger
import network.NetworkMonitor
import params.LiveExtraParamsHolder

class CalreDexOverlayPipPollingManager(
    viewerRequestInfo: CalreDexViewerRequestInfo?,
    liveExtraRequestParamsHolder: LiveExtraParamsHolder?,
) : BaseCalreDexPollingManager(viewerRequestInfo, liveExtraRequestParamsHolder, TAG),
    ExtendedPollingManager {

    companion object {
        private val TAG = CalreDexOverlayPipPollingManager::class.java.simpleName
    }

    private var pipStarted: Boolean = false

    /**
     * Each toggle re-runs checkPolling at once, so switching off reaches release() within the same
     * call.
     */
    override fun setPollingEnabled(isEnabled: Boolean) {
        pipStarted = isEnabled
        checkPolling()
    }

    override fun checkPolling() {
        if (NetworkMonitor.isOffline()) {
            release()
            return
        }

        // isLive is only logged here; the flag, not isLive, decides the outcome.
        val isLive = requestInfo?.isLive
        DebugLogger.log(TAG, "[$TAG]::checkPolling ==> isLive:$isLive")

        if (pipStarted.not()) {
            DebugLogger.log(TAG, "[$TAG]::checkPolling ==> isPipStart is false")
            release()
            return
        }

        checkLiveInfoPolling()
        checkExtraPolling()
        checkExtraLongPolling()
        checkExtraNoneStatusPolling()
        checkDtPolling()
        checkRewardCheckPolling()
        checkGroupLivePolling(LivePollingType.LIVE_GROUP_INFO)
    }

}
