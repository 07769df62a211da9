package util

import java.util.Locale

/** A duration in milliseconds for log lines, as seconds with milliseconds ("5.000s", "-0.250s"). */
fun Long.format(): String = String.format(Locale.US, "%.3fs", this / 1000.0)

/** A wall-clock time (epoch ms) for logs: "yyyy-MM-dd HH:mm:ss.SSS" in the default time zone (app.util.TimeFormat). */
fun formatTime(timeMs: Long): String = app.util.TimeFormat.formatTime(timeMs, true, false)
