package tools

import app.calredex.viewer.CalreDexEventTracker
import live.model.FlickingLogCode

/** The click-log tracker in the object form Kotlin callers use (CalreDexEventTracker is a Java object). */
object EventTracker {
    fun sendEvent(event: FlickingLogCode) = CalreDexEventTracker.INSTANCE.sendEvent(event)
}
