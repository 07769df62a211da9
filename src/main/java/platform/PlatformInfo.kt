package platform

import android.content.pm.PackageManager
import android.os.Build
import app.ui.util.ResourceUtil
import com.navercorp.android.selective.livecommerceviewer.R

/**
 * What the platform offers the viewer (picture-in-picture) and which picture-in-picture state the
 * viewer is in now (the in-app overlay PIP or the OS PIP).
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

        /** The viewer's activity is in the OS picture-in-picture (the pager sets it as the activity's PIP mode changes). */
        var osPip: Boolean = false

        fun isOverlayPip(): Boolean = overlayPip

        fun isStartOverlay(): Boolean = startOverlay
    }

    /** The messages the viewer and the overlay PIP show over the player for the live statuses that cover it. */
    object Messages {
        @JvmStatic
        fun standby(): String = ResourceUtil.getString(R.string.live_status_message_standby)

        @JvmStatic
        fun temporary(): String = ResourceUtil.getString(R.string.live_status_message_temporary)

        @JvmStatic
        fun blind(): String = ResourceUtil.getString(R.string.live_status_message_blind)

        /** The in-app PIP's standby screen (ValdeMexPresenter.showStandBy). */
        @JvmStatic
        fun standbyScreen(): String = ResourceUtil.getString(R.string.live_status_message_standby_screen)
    }

    /** The three live-status messages (standby, temporary pause, blind), in the order the statuses are told apart. */
    class StatusTexts {
        val firstText: String get() = Messages.standby()
        val secondText: String get() = Messages.temporary()
        val thirdText: String get() = Messages.blind()
    }

    companion object {
        @JvmField
        val pip = Pip()

        @JvmField
        val state = State()

        @JvmField
        val STATUS_TEXTS = StatusTexts()

        /** Devices before Android O have no OS PIP: only the overlay PIP is there. */
        val supportOnlyLollipop: Boolean
            get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

        fun isInPip(): Boolean = state.isOverlayPip() || state.osPip

        fun isPipMode(): Boolean = isInPip()

        /** The live-status messages under the names the overlay PIP view model reads; finished: the live has ended. */
        val standbyMessage: String get() = Messages.standby()
        val temporaryMessage: String get() = Messages.temporary()
        val blindMessage: String get() = Messages.blind()
        val finishedMessage: String get() = ResourceUtil.getString(R.string.live_status_message_finished)

        /** Back to the full viewer: no PIP of either kind. */
        fun reset() {
            state.overlayPip = false
            state.startOverlay = false
        }
    }
}
