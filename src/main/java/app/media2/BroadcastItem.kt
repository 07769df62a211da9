package app.media2

/**
 * The timing of a metadata event: [time] and [duration] in ms (for PERIODIC, the interval and the
 * exposure), and for TIME_TABLE the windows in [items].
 */
data class BroadcastItem(
    val type: Config,
    val time: Long,
    val duration: Long,
    val items: List<BroadcastItem> = emptyList()
) {
    /** The Kotlin default-argument form, for Java callers: mask bit 8 takes the default (no items). */
    constructor(type: Config, time: Long, duration: Long, items: List<BroadcastItem>?, mask: Int, marker: Any?) :
        this(type, time, duration, if (mask and 8 != 0 || items == null) emptyList() else items)
}
