package viewer.contents

/**
 * A click in the drawer's recommendation list, sent by LogRepository: where (area) and what
 * (action), the clicked entry (its key, kind and value) and, for a product, its product number and
 * promotion id. Absent values stay null.
 */
data class RecommendLogRequest(
    val area: String?,
    val action: String?,
    val contentsKey: String?,
    val contentsType: String?,
    val contentsValue: String?,
    val productNo: String?,
    val promotionId: String?,
)
