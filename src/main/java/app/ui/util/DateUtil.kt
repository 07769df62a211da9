package app.ui.util

import com.navercorp.android.selective.livecommerceviewer.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the viewer. Server dates are ISO-8601 with milliseconds and an offset, the
 * pattern the project's media metadata uses too.
 */
object DateUtil {
    const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    /** The date [raw] names in [pattern]; null when it can't be read. */
    fun parseOrNull(raw: String, pattern: String): Date? = try {
        SimpleDateFormat(pattern, Locale.US).parse(raw)
    } catch (e: ParseException) {
        null
    }

    /** The date [raw] names; the epoch when it can't be read. */
    @JvmStatic
    @JvmOverloads
    fun parseDate(raw: String, pattern: String = SERVER_DATE_PATTERN): Date = parseOrNull(raw, pattern) ?: Date(0L)

    /** The date [raw] names; the current time when it can't be read. */
    @JvmStatic
    @JvmOverloads
    fun parseDateWithDefault(raw: String, pattern: String = SERVER_DATE_PATTERN): Date = parseOrNull(raw, pattern) ?: Date()

    /** Calendar days from [toMillis]'s day to [fromMillis]'s day (local time): negative when [fromMillis] is on an earlier day. */
    fun getDayDiff(fromMillis: Long, toMillis: Long): Long = (startOfDay(fromMillis) - startOfDay(toMillis)) / DAY_MILLIS

    /** [date] in [pattern] (local time, the device's locale). */
    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** [date] in the pattern of the string resource snack_bar_date_format (the snack bars' date line). */
    @JvmStatic
    fun formatDateResource(date: Date): String =
        SimpleDateFormat(ResourceUtil.getString(R.string.snack_bar_date_format), Locale.getDefault()).format(date)

    /** [date] as Korean month, day and time of day (the Naver app's snack bars). */
    @JvmStatic
    fun formatKoreanDateTime(date: Date): String = SimpleDateFormat("M월 d일 a h:mm", Locale.KOREAN).format(date)

    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    private fun startOfDay(millis: Long): Long = Calendar.getInstance().run {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // the zone offset keeps a day across a daylight-saving change a whole day
        timeInMillis + get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    }

    /** How close a planned broadcast's start counts as "soon" (the live badge's SOON state). */
    private const val SOON_MILLIS = 10 * 60 * 1000L

    /** The planned start [startDate] (a server date) is at most [SOON_MILLIS] away or has passed. */
    fun isStartedOrSoon(startDate: String): Boolean =
        parseOrNull(startDate, SERVER_DATE_PATTERN)?.let { it.time - System.currentTimeMillis() <= SOON_MILLIS } ?: false

    /** The planned start [startDate] is further away than [SOON_MILLIS] (an unreadable date: no). */
    fun isNotStartedOrSoon(startDate: String): Boolean =
        parseOrNull(startDate, SERVER_DATE_PATTERN)?.let { it.time - System.currentTimeMillis() > SOON_MILLIS } ?: false

    /** The time left until [startDate] as H:MM:SS (0:00:00 once it has passed; an unreadable date too). */
    fun formatRemainTime(startDate: String): String {
        val left = ((parseOrNull(startDate, SERVER_DATE_PATTERN)?.time ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L) / 1000L
        return String.format(Locale.US, "%d:%02d:%02d", left / 3600L, left / 60L % 60L, left % 60L)
    }

    /** The time left until [startDate] as the countdown's spoken description (the same H:MM:SS text). */
    fun formatRemainTimeDescription(context: android.content.Context, startDate: String): String = formatRemainTime(startDate)
}
