package app.ui.util

/** Screen measures of the device the viewer runs on (ResourceUtil's application context). */
object DensityUtils {
    private const val TABLET_MIN_WIDTH_DP = 600

    /** True on a screen whose smallest side is 600dp or more. */
    @JvmStatic
    fun isTablet(): Boolean =
        (ResourceUtil.getContext()?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= TABLET_MIN_WIDTH_DP

    /** Height of the system status bar in px (the platform's status_bar_height dimension), 0 when unknown. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = ResourceUtil.getContext()?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Width of the screen in px (its current orientation), 0 when unknown. */
    @JvmStatic
    fun getScreenWidth(): Int = ResourceUtil.getContext()?.resources?.displayMetrics?.widthPixels ?: 0

    /** Width in px of the screen the given context shows on (its current orientation). */
    fun toPixels(context: android.content.Context): Int = context.resources.displayMetrics.widthPixels

    /** Height of the screen in px (its current orientation), 0 when unknown. */
    @JvmStatic
    fun getScreenHeight(): Int = ResourceUtil.getContext()?.resources?.displayMetrics?.heightPixels ?: 0

    /** Height in px of the screen the given context shows on (its current orientation). */
    fun getScreenHeight(context: android.content.Context): Int = context.resources.displayMetrics.heightPixels
}
