package tools

import app.calredex.viewer.CalreDexEventTracker
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import live.model.FlickingLogCode
import live.model.LiveViewIcon

/** The click-log tracker in the object form Kotlin callers use (CalreDexEventTracker is a Java object). */
object EventTracker {
    fun sendEvent(event: FlickingLogCode) = CalreDexEventTracker.INSTANCE.sendEvent(event)

    fun sendEventSet(eventSet: LiveViewIcon) = CalreDexEventTracker.INSTANCE.sendEventSet(eventSet)

    /** A line of the tracker's log (the viewer's logger). */
    fun log(tag: String, message: String) = logging.AppLogger.info(tag, message)

    /** A page was selected: the tracker's later events go out under its request. */
    fun sendPageView(requestInfo: CalreDexViewerRequestInfo) = CalreDexEventTracker.updateRequestInfo(requestInfo)

    /** Sends the code for the viewer's status (live: liveEvent and eventSet, replay, short clip); the contents view model's names. */
    fun sendEventsByStatus(
        liveEvent: FlickingLogCode? = null,
        eventSet: LiveViewIcon? = null,
        replayEvent: FlickingLogCode? = null,
        jalvoVanEvent: FlickingLogCode? = null,
    ) = CalreDexEventTracker.INSTANCE.sendEventsByStatus(liveEvent, eventSet, replayEvent, jalvoVanEvent)
}
