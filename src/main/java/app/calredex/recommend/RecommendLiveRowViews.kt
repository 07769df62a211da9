package app.calredex.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CalreDexViewerContentsBinding2

// The names CalreDexViewerRecommendLiveItem gives the views of its binding (recommend_live_item).

val CalreDexViewerContentsBinding2.ivLiveThumb: ImageView get() = firstImage
val CalreDexViewerContentsBinding2.ivLiveProductThumb: ImageView get() = thirdImage
val CalreDexViewerContentsBinding2.ivLiveBannerThumb: ImageView get() = fourthImage
val CalreDexViewerContentsBinding2.tvLiveProductRate: TextView get() = timeText
val CalreDexViewerContentsBinding2.tvLiveProductPrice: TextView get() = statusText
val CalreDexViewerContentsBinding2.viewLiveBanner: ConstraintLayout get() = topLayout
val CalreDexViewerContentsBinding2.viewLiveProduct: ConstraintLayout get() = bottomLayout
val CalreDexViewerContentsBinding2.viewProductGradient: View get() = divider
