package response

/**
 * A notice of a replay (read by Gson from v2/broadcast/{id}/replays/notices): its [type] (a
 * notice.ShoppingLiveReplayNoticeType name) and [message], shown from [startSecond] of the replay until [endSecond]
 * (to the end when there is none).
 */
data class ChatNotice(
    val noticeId: Long? = null,
    val type: String? = null,
    val message: String? = null,
    val startSecond: Long? = null,
    val endSecond: Long? = null,
) {
    /** The notice is shown at [second] of the replay. */
    fun isShownAt(second: Long): Boolean {
        val start = startSecond ?: return false
        return start <= second && (endSecond == null || second < endSecond)
    }
}
