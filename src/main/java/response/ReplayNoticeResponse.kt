package response

/**
 * One page of a replay's notices (v2/broadcast/{id}/replays/notices, read by Gson): the notices up to [lastSecond] of
 * the replay, and where the next page starts ([next]; none on the last page).
 */
data class ReplayNoticeResponse(
    val notices: List<ChatNotice>? = null,
    val lastSecond: Long? = null,
    val next: Long? = null,
) {
    /** The notice of [type] shown at [second]: of several, the one that started last. */
    fun findNotice(second: Long, type: String): ChatNotice? =
        notices.orEmpty().filter { it.type == type && it.isShownAt(second) }.maxByOrNull { it.startSecond ?: 0L }
}
