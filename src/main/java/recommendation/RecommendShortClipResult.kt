package recommendation

/** One short clip of a live's recommend popup, as its row RecommendJalvoVanPopupItem shows it. */
data class RecommendShortClipResult(
    val title: String? = null,
    val imageUrl: String? = null,
    val viewerCount: Long? = null,
)
