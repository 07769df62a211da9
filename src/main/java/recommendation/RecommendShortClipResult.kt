package recommendation

/**
 * One short clip of a live's recommend popup, as its row RecommendJalvoVanPopupItem shows it (thumbnail, viewer count,
 * title) and where a click leads (id, contentType, link).
 */
data class RecommendShortClipResult(
    val id: Long? = null,
    val contentType: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val viewerCount: Long? = null,
    val linkUrl: String? = null,
)
