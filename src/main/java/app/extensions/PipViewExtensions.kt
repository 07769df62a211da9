package app.extensions

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Shows the loading animation and plays it, or stops it and takes it away. */
fun LottieAnimationView.setLoadingVisible(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
        if (!isAnimating) playAnimation()
    } else {
        cancelAnimation()
        visibility = View.GONE
    }
}

/** The URL with https when it has no scheme ("//host/path" or "host/path"); other URLs as they are. */
fun String.withDefaultScheme(): String = when {
    startsWith("//") -> "https:$this"
    contains("://") -> this
    else -> "https://$this"
}
