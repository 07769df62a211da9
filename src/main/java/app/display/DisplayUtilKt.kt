@file:JvmName("DisplayUtilKt")

package app.display

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.sqrt

/**
 * Screens with a diagonal at or above this value, in inches, make isTablet return true.
 */
private const val TABLET_SIZE_INCHES = 7.1f
private var cachedScreenSize: Point? = null

fun isTablet(context: Context): Boolean {
    val size = getScreenDiagonalInches(context)
    return size >= TABLET_SIZE_INCHES
}

fun dpToPx(dp: Float, context: Context): Float {
    // Adding 0.5 rounds to the nearest pixel once the caller truncates. For example, 10 dp at
    // density 2.625 gives 26.75, which truncates to 26.
    return DensityCache.get(dp) ?: (dp * context.resources.displayMetrics.density + 0.5f).also {
        DensityCache.put(dp, it)
    }
}

/**
 * DP 점을 픽셀 좌표계로 변환한다.
 *
 * @param[dp] DP 점
 * @param[context] 컨텍스트
 *
 * @return 픽셀 점
 */
fun dpToPx(dp: Int, context: Context): Int = dpToPx(dp.toFloat(), context).toInt()

/**
 * DP를 픽셀로 변환한다.
 *
 * @param[dp] DP 점
 * @return 픽셀 점
 */
fun DisplayMetrics.dpToPx(dp: Float) = (dp * density + 0.5f).toInt()

/** dpToPx for callers that hand in the metrics as an argument. */
fun dpToPxMetrics(metrics: DisplayMetrics, dp: Float): Int = metrics.dpToPx(dp)

/**
 * px를 dp로 변환한다.
 *
 * @param[px] px 값
 * @return dp 값
 */
fun DisplayMetrics.pxToDp(px: Int): Int = (px / density).toInt()

private fun getScreenDiagonalInches(context: Context): Double {
    val point = getRealScreenSize(context)
    val metrics = context.resources.displayMetrics
    // Each axis is converted to inches by its own dpi before squaring. For example, 1080x1920 px
    // at 420 dpi gives about 2.57 and 4.57 in, so the diagonal is about 5.24 in.
    val diagonal2 = (point.x / metrics.xdpi).let { it * it } + (point.y / metrics.ydpi).let { it * it }
    return sqrt(diagonal2.toDouble())
}

fun getRealScreenSize(context: Context): Point = if (cachedScreenSize != null) cachedScreenSize!! else Point().also {
    val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = manager.defaultDisplay
    try {
        // Falls back to getSize when getRealSize throws.
        display.getRealSize(it)
    } catch (e: Exception) {
        display.getSize(it)
    }
}
