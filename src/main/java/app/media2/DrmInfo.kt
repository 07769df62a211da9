package app.media2

/** One event of a metadata component: its id, criteria, timing, custom data and screen regions. */
data class DrmInfo(
    val eventId: String,
    val criteria: String,
    val time: BroadcastItem,
    val customData: String?,
    val regions: List<ExceptionBase>
)
