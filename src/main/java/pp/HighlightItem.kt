package pp

/**
 * One highlight of a replay, as the broadcast's detail lists it (detail.LiveDetail.highlights): where it starts in
 * the replay, as a value and as the "hh:mm:ss" text the index parses, and its thumbnail.
 */
data class HighlightItem(
    val startTime: Long? = null,
    val startTimeText: String? = null,
    val imageUrl: String? = null,
)
