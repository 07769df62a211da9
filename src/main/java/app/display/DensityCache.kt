package app.display

import java.util.concurrent.ConcurrentHashMap

/**
 * Pixel values of dp values already converted by [dpToPx].
 */
internal object DensityCache {
    private val pxByDp = ConcurrentHashMap<Float, Float>()

    fun get(dp: Float): Float? = pxByDp[dp]

    fun put(dp: Float, px: Float) {
        pxByDp[dp] = px
    }
}
