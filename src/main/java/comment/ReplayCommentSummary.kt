package comment

/**
 * What a replay's query button knows about its replies and FAQs: it shows when there is either,
 * and opens the list instead of the query form then.
 */
data class ReplayCommentSummary(
    val replyCount: Int,
    val faqCount: Int,
    val latestFaq: String?,
) {
    val hasReply: Boolean get() = replyCount > 0

    val hasFaq: Boolean get() = faqCount > 0

    val hasAny: Boolean get() = hasReply || hasFaq
}
