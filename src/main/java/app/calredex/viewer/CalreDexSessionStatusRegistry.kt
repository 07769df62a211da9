package app.calredex.viewer

import calredex.viewer.model.CalreDexSessionStatus
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/**
 * The session status of each open viewer page, by its content: a page registers how to read its current status.
 */
object CalreDexSessionStatusRegistry {
    private val providers = HashMap<Long, () -> CalreDexSessionStatus?>()

    fun register(requestInfo: CalreDexViewerRequestInfo, status: () -> CalreDexSessionStatus?) {
        providers[requestInfo.contentId] = status
    }

}
