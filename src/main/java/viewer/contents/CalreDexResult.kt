package viewer.contents

import app.calredex.viewer.ViewerKind
import calredex.viewer.model.CalreDexSessionStatus

/**
 * One entry of an exhibition component (ExhibitionComponentResult), as its row
 * CalreDexViewerExhibitionItem and the contents view model read it. title is the entry's link: a
 * viewer address, or a web page (UrlUtils.isUrl). dateRange is the end time the row shows once the
 * entry has ended. The banner takes precedence over the product when both are set.
 */
data class CalreDexResult(
    val title: String? = null,
    val contentsId: Long? = null,
    val contentsKey: String? = null,
    val isEnded: Boolean = false,
    val thumbnailUrl: String? = null,
    val isSecondImageVisible: Boolean = false,
    val isPortrait: Boolean = false,
    val viewerKind: ViewerKind? = null,
    val viewerCount: Long? = null,
    val badgeState: CalreDexSessionStatus? = null,
    val dateRange: String? = null,
    val banner: ViewerBanner? = null,
    val liveProduct: LiveProduct2? = null,
    val headline: String? = null,
    // Absent means no limit, as a TextView's own default.
    val headlineMaxLines: Int = Int.MAX_VALUE,
    val subtitle: String? = null,
)
