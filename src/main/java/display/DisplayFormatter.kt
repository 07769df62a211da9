package display

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Formats when a scheduled live starts (SimpleLiveStateView): the calendar date and time when it is
 * more than a day away, else a countdown.
 */
class DisplayFormatter {
    /** The date and time in the device's formats. */
    fun formatDate(context: Context, date: Date): String =
        DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)

    /** A countdown as hh:mm:ss; a negative duration counts as zero. */
    fun formatDuration(durationMs: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs.coerceAtLeast(0L))
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
