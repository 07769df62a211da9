package params

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import extras.LiveExtrasParams
import extras.LiveExtrasType

/**
 * Holds what the live-extras requests (v3/broadcast/{id}/extras) send beside the broadcast id.
 * The polling managers keep its polling flag in step with their effective polling mode (the
 * request's `polling` query value).
 */
class LiveExtraParamsHolder {
    private var pollingMode = false
    private var statUniqueId = ""
    private var tr = ""

    /** The viewer's stat id and tr that every extras request of this live sends. */
    fun init(statUniqueId: String, tr: String) {
        this.statUniqueId = statUniqueId
        this.tr = tr
    }

    /** The extras asked for on a polling tick: all parts, with the polling values. */
    val pollingParams: LiveExtrasParams
        get() = params(LiveExtrasType.POLLING)

    /** The extras asked for on a long-polling tick (the server re-plans the polling intervals). */
    val longPollingParams: LiveExtrasParams
        get() = params(LiveExtrasType.LONG_POLLING)

    private fun params(type: LiveExtrasType) = LiveExtrasParams(
        type, statUniqueId, true, true, true, true, true, true, true, true, true, true, true,
        CalreDexViewerSdkConfigsManager.viewerServiceId, pollingMode, true, true, tr
    )

    fun setPollingMode(pollingMode: Boolean) {
        this.pollingMode = pollingMode
    }
}
