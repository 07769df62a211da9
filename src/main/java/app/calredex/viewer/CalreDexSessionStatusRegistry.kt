package app.calredex.viewer

import calredex.viewer.model.CalreDexSessionStatus
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/**
 * The selected live page's request and how to read its session status, under the name the live view model gives
 * them: the event tracker's request info ([CalreDexEventTracker.updateRequestInfo]), by which its logs go out by status.
 */
object CalreDexSessionStatusRegistry {
    fun register(requestInfo: CalreDexViewerRequestInfo, status: () -> CalreDexSessionStatus?) {
        CalreDexEventTracker.INSTANCE.updateRequestInfo(requestInfo, status)
    }
}
