package chat

/**
 * One page of a replay's chats (v1/broadcast/{id}/replays/comments, read by Gson): the chats, the replay time of the
 * next page in ms ([nextMilli]; negative when only chats written before the broadcast went on air came), whether a
 * next page exists and the last chat's number, from which the next page goes on.
 */
data class ReplayChatListResult(
    val chats: List<CreateChatResult>? = null,
    val nextMilli: Long? = null,
    val hasNext: Boolean? = null,
    val lastCommentNo: Long? = null,
)
