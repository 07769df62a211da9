package app.calredex.recommend

import adapter.BaseItem
import adapter.BaseViewHolder
import android.view.View
import app.calredex.viewer.NonBreakingHyphenTransformationMethod
import app.calredex.viewer.ViewerKind
import app.ui.binding.ContentsBadgeBinding
import com.navercorp.android.selective.livecommerceviewer.R
import extensions.toSizedImageUrl
import image.loadImage
import image.loader.ImageSizeType
import viewer.contents.JalvoVan

/**
 * One row of the drawer's recommended short clips: thumbnail, short-clip viewer badge and title.
 * The contents view model reads the row's link (firstText, the viewer it opens), its title
 * (secondText) and its viewer count (badgeCount) for the click log.
 */
data class CalreDexViewerRecommendJalvoVanItem(
    val jalvoVan: JalvoVan,
    override val onClick: ((BaseItem<*>) -> Unit)?,
) : BaseItem<ContentsBadgeBinding>(R.layout.contents_badge, onClick) {
    val firstText: String? get() = jalvoVan.linkUrl
    val secondText: String? get() = jalvoVan.title
    val badgeCount: Long? get() = jalvoVan.viewerCount

    override fun createBinding(view: View, viewType: Int): ContentsBadgeBinding = ContentsBadgeBinding.bind(view)

    override fun bind(holder: BaseViewHolder, binding: ContentsBadgeBinding, position: Int) {
        binding.icon.loadImage(jalvoVan.thumbnailUrl?.toSizedImageUrl(ImageSizeType.LIVE_NORMAL_2_3), 8)
        binding.badge.run {
            setViewerCount(jalvoVan.viewerCount, ViewerKind.SHORT_CLIP)
            updateBadge(ViewerKind.SHORT_CLIP, null)
        }
        binding.label.run {
            text = jalvoVan.title
            transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
        }
    }
}
