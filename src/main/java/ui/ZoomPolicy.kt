package ui

/**
 * Whether the player views may zoom the video by pinching (HoverZoomLayout asks before each
 * scale step). On unless the host turns it off.
 */
object ZoomPolicy {
    @Volatile
    @JvmStatic
    var allowed: Boolean = true

    @JvmStatic
    fun isAllowed(): Boolean = allowed
}
