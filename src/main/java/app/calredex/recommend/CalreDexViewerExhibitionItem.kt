/*
 * Binds one CalreDexResult into the calre_dex_viewer_contents row of a BaseItem-based RecyclerView
 * list, and supplies the DiffUtil callback that compares such rows. A holder is handed to bind
 * whenever it shows this item. For that reason every conditional state is set in both branches
 * rather than left at layout defaults from an earlier item: the sold-out foreground, the
 * second-image anchor, the badge, and the banner or product panel. The diff callback looks only at
 * result.
 */
package app.calredex.recommend

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import com.navercorp.android.selective.livecommerceviewer.R
import adapter.BaseItem
import adapter.BaseViewHolder
import extensions.hide as setGone
import extensions.setVisible
import extensions.showIf as setVisibleIf
import extensions.toSizedImageUrl as toResizedUrl
import app.calredex.viewer.NonBreakingHyphenTransformationMethod
import app.ui.binding.CalreDexViewerContentsBinding
import app.ui.util.ResourceUtil
import urls.UrlUtils
import image.loader.ImageSizeType
import image.loadImageWithCornerType as loadAlignedImage
import image.loadImage as loadImageWithSize
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType as ImageAlignment
import viewer.contents.CalreDexResult

/**
 * Keeps no state beyond result and onClick; the click handler goes to BaseItem together with the
 * layout id that inflates the row.
 */
data class CalreDexViewerExhibitionItem(
    val result: CalreDexResult,
    override val onClick: ((BaseItem<*>) -> Unit)?,
) : BaseItem<CalreDexViewerContentsBinding>(
    R.layout.calre_dex_viewer_contents,
    onClick
) {
    /**
     * Pass-through reads of result; title also decides below whether the viewer badge is hidden.
     */
    val title: String?
        get() = result.title

    val contentsId: Long?
        get() = result.contentsId

    val contentsKey: String?
        get() = result.contentsKey

    override fun bind(
        holder: BaseViewHolder,
        binding: CalreDexViewerContentsBinding,
        position: Int
    ) {
        val isEnded = result.isEnded

        binding.imageFourth.run {
            loadImageWithSize(
                result.thumbnailUrl?.toResizedUrl(ImageSizeType.LIVE_NORMAL_2_3),
                8,
            )
            // Reset to null for running results so a recycled view does not keep the sold-out
            // overlay of a previous item.
            foreground = if (isEnded) ResourceUtil.getDrawable(R.drawable.ic_sold_out)
            else null
        }
        binding.imageSecond.run {
            setVisibleIf(result.isSecondImageVisible)

            // Both branches reassign bottomToBottom, so a recycled row never keeps the previous
            // item's anchor: portrait results reach the thumbnail's bottom edge, others stop at
            // contentsTextFourth.
            if (result.isPortrait) {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = R.id.imageFourth
                }
            } else {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = R.id.contentsTextFourth
                }
            }
        }
        binding.viewContentsBadge.run {
            // When UrlUtils.shouldHideBadge accepts the title, the badge is gone and its count and
            // state are left untouched; otherwise viewerKind drives both the count display and the
            // badge look.
            if (UrlUtils.shouldHideBadge(title)) {
                setGone()
            } else {
                setVisible()
                val videoType = result.viewerKind
                setViewerCount(result.viewerCount, videoType)
                updateBadge(videoType, result.badgeState)
            }
        }

        binding.textSeventh.let {
            // The date range is always bound, but the text is visible only for ended results.
            it.bindDateRange(result.dateRange)
            it.setVisibleIf(isEnded)
        }

        // The banner takes precedence: when both banner and product exist, only the banner is
        // shown. With neither, the banner, product panel and gradient are hidden.
        run {
            val liveBanner = result.banner
            if (liveBanner != null) {
                binding.viewLiveBanner.setVisible()
                binding.viewLiveProduct.setGone()
                binding.viewProductGradient.setVisible()
                binding.ivLiveBannerThumb.run {
                    loadAlignedImage(
                        liveBanner.imageUrlValue?.toResizedUrl(
                            ImageSizeType.SQUARE_SMALL,
                        ),
                        5,
                        ImageAlignment.LEFT,
                    )
                }
                binding.textSecond.run {
                    text = liveBanner.titleValue
                    transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
                }
                binding.textFirst.run {
                    text = liveBanner.subTitleValue
                    transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
                }
            } else {
                val liveProduct =
                    result.liveProduct
                if (liveProduct != null) {
                    binding.viewLiveBanner.setGone()
                    binding.viewLiveProduct.setVisible()
                    binding.viewProductGradient.setVisible()
                    binding.ivLiveProductThumb.run {
                        loadAlignedImage(
                            liveProduct.thumbnailUrl?.toResizedUrl(
                                ImageSizeType.SQUARE_SMALL,
                            ),
                            5,
                            ImageAlignment.LEFT,
                        )
                    }

                    binding.textFourth.text = liveProduct.title
                    // Discount and price text are both derived from the whole liveProduct by the
                    // view extensions.
                    binding.tvLiveProductRate.bindDiscount(liveProduct)
                    binding.tvLiveProductPrice.bindPriceLabel(liveProduct)
                } else {
                    binding.viewLiveBanner.setGone()
                    binding.viewLiveProduct.setGone()
                    binding.viewProductGradient.setGone()
                }
            }
        }

        binding.textEighth.let {
            it.text = result.headline
            // The line limit comes from result, so each item can cap its headline differently.
            it.maxLines = result.headlineMaxLines
            it.transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
        }
        binding.textThird.text = result.subtitle
    }

    override fun createBinding(
        rootView: View,
        viewType: Int
    ): CalreDexViewerContentsBinding = CalreDexViewerContentsBinding.bind(rootView)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<BaseItem<*>>() {
            override fun areItemsTheSame(
                oldItem: BaseItem<*>,
                newItem: BaseItem<*>
            ): Boolean {
                // Identity is the same test as contents, so any change in result makes DiffUtil
                // treat the row as removed and reinserted rather than updated in place.
                return areContentsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(
                oldItem: BaseItem<*>,
                newItem: BaseItem<*>
            ): Boolean {
                val oldItem1 = oldItem as? CalreDexViewerExhibitionItem
                val newItem1 = newItem as? CalreDexViewerExhibitionItem

                // If neither item is a CalreDexViewerExhibitionItem both sides are null and this
                // returns true; if only one is, it returns false; otherwise CalreDexResult's
                // equals decides.
                return oldItem1?.result == newItem1?.result
            }
        }
    }
}
