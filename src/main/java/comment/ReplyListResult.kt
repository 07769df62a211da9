package comment

/** The replay's reply comments (v1/broadcast/{id}/reply-comments, read by Gson): how many there are. */
data class ReplyListResult(
    val totalCount: Int? = null,
)
