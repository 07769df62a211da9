package pip

import platform.PlatformInfo

/**
 * The viewer's picture-in-picture as the root activity sees it when the same content is requested
 * again: while the viewer plays in the overlay PIP, that request brings it back to the full viewer.
 */
object PipHelper {
    @JvmStatic
    fun isPipActive(): Boolean = PlatformInfo.isInPip()

    /** Back to the full viewer: no PIP of either kind (PlatformInfo's state). */
    @JvmStatic
    fun exitPip() {
        PlatformInfo.reset()
    }
}
