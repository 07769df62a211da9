package app.calredex.viewer

import live.model.FlickingLogCode
import live.model.LiveViewIcon

/** [CalreDexEventTracker.sendEventsByStatus] with the parameter names the alarm helper passes (each left out = none). */
object AlarmEventTracker {
    fun sendEventsByStatus(
        liveLogCode: FlickingLogCode? = null,
        liveIcon: LiveViewIcon? = null,
        liveReplayLogCode: FlickingLogCode? = null,
        jalvoVanLogCode: FlickingLogCode? = null,
    ) = CalreDexEventTracker.INSTANCE.sendEventsByStatus(liveLogCode, liveIcon, liveReplayLogCode, jalvoVanLogCode)
}
