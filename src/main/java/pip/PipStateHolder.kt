package pip

import platform.PlatformInfo

/**
 * The picture-in-picture state the viewer pages read: whether the overlay PIP runs (PlatformInfo's
 * overlay-PIP flag, the same state under the pages' name) and whether the PIP button may show (on
 * until a PIP configuration turns it off).
 */
object PipStateHolder {
    private var pipEnabled = true

    fun isPipRunning(): Boolean = PlatformInfo.state.isOverlayPip()

    fun setPipRunning(running: Boolean) {
        PlatformInfo.state.overlayPip = running
    }

    fun isPipEnabled(): Boolean = pipEnabled

    fun setPipEnabled(enabled: Boolean) {
        pipEnabled = enabled
    }
}
