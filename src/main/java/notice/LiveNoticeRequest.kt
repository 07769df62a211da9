package notice

/** A notice the broadcast's manager posts (POST v1/notice): the broadcast, the notice kind (LiveCommentType's name) and its text. */
data class LiveNoticeRequest(
    val broadcastId: Long,
    val commentType: String,
    val message: String,
)
