/*
 * Shows the service logo either as a Lottie animation loaded from a URL or as a static image
 * fallback. The fallback is used when there is no URL, when loading fails, or when loading yields
 * no composition. Each switch also re-anchors the recommend icon to whichever logo view is now
 * shown. Lottie results arrive through the task's listeners, so the visible state can change after
 * bind returns.
 */
package app.solrera.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.intDpToPx
import app.extensions.setVisible
import com.navercorp.android.selective.livecommerceviewer.R
import logging.AppLogger
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
class ServiceLogoBinder(
    private val tag: String,
    private val viewerId: Long,
    private val lottieSeasonalServiceLogo: LottieAnimationView,
    private val ivServiceLogo: ImageView,
    private val ivRecommend: ImageView,
) {
    fun bind(url: String?) {
        // A null URL goes straight to the fallback without starting a load.
        if (url == null) {
            showFallback()
            return
        }
        LottieCompositionFactory.fromUrl(lottieSeasonalServiceLogo.context, url).apply {
            addListener { handleLottieSuccess(url, it) }
            addFailureListener {
                AppLogger.e(
                    tag,
                    "$tag > bindServiceLogoView::LottieTask::onError ==> viewerId:$viewerId, message:${it.message}",
                    it
                )
                showFallback()
            }
        }
    }

    private fun handleLottieSuccess(url: String, result: LottieComposition?) {
        // A null composition is handled the same way as a load failure.
        if (result == null) {
            showFallback()
            return
        }
        AppLogger.d(
            tag,
            "$tag > bindServiceLogoView::LottieTask::onSuccess ==> viewerId:$viewerId, url:$url"
        )
        showLottie(result)
    }

    private fun showFallback() {
        setServiceLogoVisible(true)
        setLottieVisible(false)
    }

    /**
     * The static logo's visibility and the recommend icon's anchor always change together, so the
     * icon follows whichever logo is visible.
     */
    private fun setServiceLogoVisible(visible: Boolean) {
        ivServiceLogo.setVisible(visible)
        updateRecommendLayout(visible)
    }

    private fun setLottieVisible(visible: Boolean) {
        lottieSeasonalServiceLogo.setVisible(visible)
    }

    /**
     * The static logo is hidden first, which moves the recommend icon onto the Lottie view; the
     * composition is then set before the view is shown and played.
     */
    private fun showLottie(result: LottieComposition) {
        setServiceLogoVisible(false)
        lottieSeasonalServiceLogo.setComposition(result)
        setLottieVisible(true)
        lottieSeasonalServiceLogo.playAnimation()
    }

    private fun updateRecommendLayout(isServiceLogoVisible: Boolean) {
        // This cast assumes the icon sits in a ConstraintLayout. The icon is centered vertically
        // on its target and placed after the target's end. With the static logo visible, the gap
        // is 10 dp after it; otherwise the gap is 2 dp after the Lottie view.
        ivRecommend.layoutParams = (ivRecommend.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (isServiceLogoVisible) {
                bottomToBottom = ivServiceLogo.id; topToTop = ivServiceLogo.id; startToEnd = ivServiceLogo.id
                marginStart = intDpToPx(10)
            } else {
                bottomToBottom = lottieSeasonalServiceLogo.id; topToTop = lottieSeasonalServiceLogo.id; startToEnd = lottieSeasonalServiceLogo.id
                marginStart = intDpToPx(2)
            }
        }
    }
}
