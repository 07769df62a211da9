package viewer.contents

import app.calredex.viewer.ViewerKind
import calredex.viewer.model.CalreDexSessionStatus

/**
 * One recommended broadcast of the drawer's list (RecommendBroadcastComponentResult), as its row
 * CalreDexViewerRecommendLiveItem and the contents view model read it. The banner takes precedence
 * over the product when both are set.
 */
data class LiveBroadcast(
    val videoId: String? = null,
    val liveUrl: String? = null,
    val startTime: Long? = null,
    val thumbnailUrl: String? = null,
    val isSecondImageVisible: Boolean = false,
    val isPortrait: Boolean = false,
    val viewerKind: ViewerKind? = null,
    val viewerCount: Long? = null,
    val badgeState: CalreDexSessionStatus? = null,
    val banner: ViewerBanner? = null,
    val product: LiveProduct2? = null,
    val headline: String? = null,
    // Absent means no limit, as a TextView's own default.
    val headlineMaxLines: Int = Int.MAX_VALUE,
    val priceText: String? = null,
)
