package notice

/**
 * A notice of a live's chat: the host's chat notice or the notice fixed above the chat, as the live status answer
 * and the socket bring it (read by Gson) and as the chat view model keeps it (message, id, the [type] it stands as).
 */
data class LiveNotice(
    val message: String? = null,
    val id: Long? = null,
    /** When the notice was written, in milliseconds (the comments' createdAtMilli); null when unknown. */
    val createdAtMilli: Long? = null,
    val type: LiveCommentType? = null,
) {
    /** Written before [timeMillis]; a notice of unknown time was not. */
    fun isCreatedBefore(timeMillis: Long): Boolean = createdAtMilli != null && createdAtMilli < timeMillis
}

/** What a chat entry stands as: a plain chat, or the notice fixed above the chat. */
enum class LiveCommentType {
    CHAT,
    FIXED_CHAT,
}
