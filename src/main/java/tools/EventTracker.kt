package tools

import app.calredex.viewer.CalreDexEventTracker
import live.model.FlickingLogCode
import live.model.LiveViewIcon

/** The click-log tracker in the object form Kotlin callers use (CalreDexEventTracker is a Java object). */
object EventTracker {
    fun sendEvent(event: FlickingLogCode) = CalreDexEventTracker.INSTANCE.sendEvent(event)

    /** Sends the code for the viewer's status (live: liveEvent and eventSet, replay, short clip); the contents view model's names. */
    fun sendEventsByStatus(
        liveEvent: FlickingLogCode? = null,
        eventSet: LiveViewIcon? = null,
        replayEvent: FlickingLogCode? = null,
        jalvoVanEvent: FlickingLogCode? = null,
    ) = CalreDexEventTracker.INSTANCE.sendEventsByStatus(liveEvent, eventSet, replayEvent, jalvoVanEvent)
}
