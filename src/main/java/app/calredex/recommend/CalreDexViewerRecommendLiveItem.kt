/*
 * Renders one live broadcast result as a list row in the recommend_live_item layout. createBinding
 * wraps the row's view in its binding. bind then fills the thumbnail, the viewer badge, either a
 * banner panel or a product panel, and the headline and price text from result. Discount and price
 * labels come from helpers in the same package. The companion holds one shared diff callback that
 * compares rows by their result alone.
 */
package app.calredex.recommend

import adapter.BaseItem
import adapter.BaseViewHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import viewer.contents.ViewerBanner as LiveBanner
import viewer.contents.LiveProduct2 as LiveProduct
import viewer.contents.LiveBroadcast as LiveResult
import extensions.hide
import extensions.show
import extensions.showIf
import extensions.toSizedImageUrl
import image.loader.ImageSizeType
import image.loadImage
import image.loadImageWithCornerType
import com.navercorp.android.selective.livecommerceviewer.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as RoundedCornerTransformation
import app.ui.binding.CalreDexViewerContentsBinding2
import app.calredex.viewer.NonBreakingHyphenTransformationMethod

/**
 * Being a data class, its equals also compares onClick, which the diff callback below leaves out.
 */
data class CalreDexViewerRecommendLiveItem(
    val result: LiveResult,
    override val onClick: ((BaseItem<*>) -> Unit)?,
) : BaseItem<CalreDexViewerContentsBinding2>(
    R.layout.recommend_live_item,
    onClick,
) {
    override fun createBinding(view: View, viewType: Int): CalreDexViewerContentsBinding2 {
        return CalreDexViewerContentsBinding2.bind(view)
    }

    /**
     * Every branch sets the visibility of the banner, the product panel and the gradient, so a
     * reused holder never keeps the panels of the row it showed before.
     */
    override fun bind(holder: BaseViewHolder, binding: CalreDexViewerContentsBinding2, position: Int) {
        with(binding) {
            ivLiveThumb.loadImage(result.thumbnailUrl?.toSizedImageUrl(ImageSizeType.LIVE_NORMAL_2_3), 8)
            secondImage.showIf(result.isSecondImageVisible)
            // Re-anchor the view depending on the result's flag
            secondImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // A portrait result ties the bottom to the flagged anchor; any other result ties
                // it to the default one.
                this.bottomToBottom = if (result.isPortrait) {
                    R.id.recommend_live_anchor_flagged
                } else {
                    R.id.recommend_live_anchor_default
                }
            }
            contentsBadge.run {
                val viewerKind = result.viewerKind
                setViewerCount(result.viewerCount, viewerKind)
                updateBadge(viewerKind, result.badgeState)
            }
            val banner: LiveBanner? = result.banner
            // A banner wins over a product: when both exist, only the banner panel is shown and
            // the product is ignored.
            if (banner == null) {
                val product: LiveProduct? = result.product
                // With neither banner nor product, the banner, product panel and gradient are hidden.
                if (product == null) {
                    viewLiveBanner.hide()
                    viewLiveProduct.hide()
                    viewProductGradient.hide()
                } else {
                    viewLiveBanner.hide()
                    viewLiveProduct.show()
                    viewProductGradient.show()

                    // The product image is requested at the small square size and rounded on its
                    // left corners only.
                    ivLiveProductThumb.loadImageWithCornerType(
                        product.imageUrl?.toSizedImageUrl(ImageSizeType.SQUARE_SMALL),
                        5,
                        RoundedCornerTransformation.CornerType.LEFT
                    )
                    countText.text = product.productName
                    setDiscountText(tvLiveProductRate, product)
                    setPriceLabel(tvLiveProductPrice, product)
                }
            } else {
                viewLiveBanner.show()
                viewLiveProduct.hide()
                viewProductGradient.show()

                ivLiveBannerThumb.loadImageWithCornerType(
                    banner.imageUrl?.toSizedImageUrl(ImageSizeType.SQUARE_SMALL),
                    5,
                    RoundedCornerTransformation.CornerType.LEFT
                )
                subtitleText.run {
                    text = banner.subTitle
                    transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
                }
                titleText.run {
                    text = banner.title
                    transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
                }
            }
            // The headline and price are set in all three panel cases, even when there is no
            // banner or product.
            nameText.run {
                text = result.headline
                maxLines = result.headlineMaxLines
                transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
            }
            priceText.text = result.priceText
        }
    }

    /**
     * These getters read through result on each access, so they always match the result this item
     * was built with.
     */
    val videoId get() = result.videoId
    val startTime get() = result.startTime
    val liveUrl get() = result.liveUrl

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BaseItem<*>>() {
            override fun areItemsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>): Boolean {
                // Identity is decided by content here: two rows count as the same item only when
                // their results are equal.
                return areContentsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>): Boolean {
                // A safe cast yields null for any other BaseItem type. Two such items therefore
                // compare as equal, and a null never equals a real result.
                val resultOld = (oldItem as? CalreDexViewerRecommendLiveItem)?.result
                val resultNew = (newItem as? CalreDexViewerRecommendLiveItem)?.result
                return resultOld == resultNew
            }
        }

        fun getDiffCallback(): DiffUtil.ItemCallback<BaseItem<*>> = diffCallback
    }
}
