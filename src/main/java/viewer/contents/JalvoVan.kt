package viewer.contents

/**
 * One recommended short clip of the drawer's list (RecommendJalvoVanComponentResult), as its row
 * CalreDexViewerRecommendJalvoVanItem shows it: thumbnail, title, viewer count, and the viewer
 * address a click opens.
 */
data class JalvoVan(
    val jalvoVanId: Long? = null,
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val viewerCount: Long? = null,
    val linkUrl: String? = null,
)
