package comment

/** The replay's FAQs (v2/broadcast/{id}/faqs, read by Gson): how many there are and the newest one. */
data class FaqListResult(
    val totalCount: Int? = null,
    val latestFaq: String? = null,
)
