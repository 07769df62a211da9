package pip

import app.ui.util.ResourceUtil
import launcher.ShoppingLiveViewerLauncher
import platform.PlatformInfo

/**
 * The viewer's picture-in-picture as the root activity sees it when the same content is requested
 * again: while the viewer plays in a PIP (the overlay or the OS one), that request brings it back to the full viewer.
 */
object PipHelper {
    @JvmStatic
    fun isPipActive(): Boolean = PlatformInfo.isInPip()

    /**
     * Back to the full viewer: no PIP of either kind (PlatformInfo's state). The OS PIP is left by starting the viewer's
     * activity again (the system brings a pinned activity that is started back to full screen).
     */
    @JvmStatic
    fun exitPip() {
        if (PlatformInfo.state.osPip) ResourceUtil.getContext()?.let(ShoppingLiveViewerLauncher::showFullViewer)
        PlatformInfo.reset()
    }
}
