package recommendation

import calredex.viewer.model.CalreDexSessionStatus

/**
 * One broadcast of a live's recommend popup, as its row RecommendPopupItem shows it: thumbnail, viewer badge (kind
 * from contentType, count, status), title, and where a click leads (id, link).
 */
data class RecommendResult(
    val id: Long? = null,
    val contentType: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val viewerCount: Long? = null,
    val status: CalreDexSessionStatus? = null,
    val linkUrl: String? = null,
)
