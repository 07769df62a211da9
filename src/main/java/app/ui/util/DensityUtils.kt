package app.ui.util

/** Screen measures of the device the viewer runs on (ResourceUtil's application context). */
object DensityUtils {
    private const val TABLET_MIN_WIDTH_DP = 600

    /** True on a screen whose smallest side is 600dp or more. */
    @JvmStatic
    fun isTablet(): Boolean =
        (ResourceUtil.getContext()?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= TABLET_MIN_WIDTH_DP
}
