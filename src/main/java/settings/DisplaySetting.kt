package settings

import android.content.pm.PackageManager
import app.ui.util.ResourceUtil

/**
 * How the viewer uses the display. On a PC-class device (Android's FEATURE_PC: a desktop, a
 * Chromebook) the viewer runs in a window and leaves the system bars shown.
 */
object DisplaySetting {
    val isPcFullscreen: Boolean
        get() = ResourceUtil.getContext()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PC) == true
}
