package util

import app.ui.util.DateUtil

/**
 * Times of the play-info response. ISO-8601 date-times ("2024-01-31T20:00:00+09:00", with or
 * without milliseconds, or "2024-01-31 20:00:00" in the device's zone) become epoch milliseconds;
 * what can't be read gives 0.
 */
object DateTimeUtils {
    private val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd HH:mm:ss"
    )

    @JvmStatic
    fun parseMillis(time: String): Long = patterns.firstNotNullOfOrNull { DateUtil.parseOrNull(time, it) }?.time ?: 0L

    /** An expiry given as epoch milliseconds (digits only) or as a date-time. */
    @JvmStatic
    fun parseExpireMillis(time: String): Long = time.trim().toLongOrNull() ?: parseMillis(time)
}
