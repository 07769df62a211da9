package outstream.analytics

import android.net.Uri
import app.media.MediaTracking

/**
 * One tracking URL that TrackingAnalytics / OutStreamAnalytics call: its event [type], its [offset]
 * in ms (the repeat interval for REPETITION) and how often it was sent.
 */
class TrackingSchedule(val type: TrackingType, val offset: Long, val uri: Uri?) {
    var sentCount = 0

    /** TrackingAnalytics' names for [offset] and [sentCount]. */
    val interval: Long
        get() = offset
    var count: Int
        get() = sentCount
        set(value) {
            sentCount = value
        }
}

object TrackingMapper {
    fun toSchedule(tracking: MediaTracking) = TrackingSchedule(tracking.event, tracking.offsetMs, tracking.uri)
}

fun MediaTracking.toSchedule() = TrackingMapper.toSchedule(this)
