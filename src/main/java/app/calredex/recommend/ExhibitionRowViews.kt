package app.calredex.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CalreDexViewerContentsBinding
import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerContentsBadge
import viewer.contents.LiveProduct2

// The names CalreDexViewerExhibitionItem gives the views of its binding (calre_dex_viewer_contents),
// the views it does not reach by the binding's own names, in the order of RecommendLiveRowViews.

val CalreDexViewerContentsBinding.viewContentsBadge: CalreDexViewerContentsBadge get() = badge
val CalreDexViewerContentsBinding.ivLiveProductThumb: ImageView get() = imageFirst
val CalreDexViewerContentsBinding.ivLiveBannerThumb: ImageView get() = imageThird
val CalreDexViewerContentsBinding.tvLiveProductRate: TextView get() = textFifth
val CalreDexViewerContentsBinding.tvLiveProductPrice: TextView get() = textSixth
val CalreDexViewerContentsBinding.viewLiveBanner: ConstraintLayout get() = containerLayout
val CalreDexViewerContentsBinding.viewLiveProduct: ConstraintLayout get() = contentLayout
val CalreDexViewerContentsBinding.viewProductGradient: View get() = dividerView

/** The ended entry's end time, as the recommended rows show a date (setDateRangeText). */
fun TextView.bindDateRange(dateRange: String?) = setDateRangeText(this, dateRange)

fun TextView.bindDiscount(product: LiveProduct2) = setDiscountText(this, product)

fun TextView.bindPriceLabel(product: LiveProduct2) = setPriceLabel(this, product)
