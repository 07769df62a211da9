package platform

import android.content.pm.PackageManager
import android.os.Build
import app.ui.util.ResourceUtil

/**
 * What the platform offers the viewer (picture-in-picture) and which picture-in-picture state the
 * viewer is in now (the in-app overlay PIP).
 */
class PlatformInfo private constructor() {

    class Pip {
        /** OS picture-in-picture: Android O or later on a device that declares the feature. */
        val isSupported: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                ResourceUtil.getContext()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true
    }

    class State {
        /** The viewer plays in the in-app overlay PIP. */
        var overlayPip: Boolean = false

        /** The overlay PIP was started from the viewer (the viewer's state outlives its activity). */
        var startOverlay: Boolean = false

        fun isOverlayPip(): Boolean = overlayPip

        fun isStartOverlay(): Boolean = startOverlay
    }

    companion object {
        @JvmField
        val pip = Pip()

        @JvmField
        val state = State()

        /** Devices before Android O have no OS PIP: only the overlay PIP is there. */
        val supportOnlyLollipop: Boolean
            get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

        fun isInPip(): Boolean = state.isOverlayPip()

        fun isPipMode(): Boolean = isInPip()

        /** Back to the full viewer: no PIP of either kind. */
        fun reset() {
            state.overlayPip = false
            state.startOverlay = false
        }
    }
}
