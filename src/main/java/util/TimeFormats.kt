package util

import java.util.Locale

/** A duration in milliseconds for log lines, as seconds with milliseconds ("5.000s", "-0.250s"). */
fun Long.format(): String = String.format(Locale.US, "%.3fs", this / 1000.0)
