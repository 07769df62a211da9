package app.display

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Texts of a live's status (PrismPlayerView's LiveStatusModel). */
object LiveDisplayHelper {
    /** The scheduled start as "yyyy-MM-dd HH:mm" in the device's time zone; null when no start time is set (0 or less). */
    @JvmStatic
    fun formatStartTime(startTime: Long): String? =
        if (startTime <= 0L) null else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(startTime))
}
