package analytics2

import android.content.Context
import android.os.Build
import android.os.PowerManager
import app.player.Player

/**
 * The device's thermal state as the platform reports it (PowerManager's thermal status), with the
 * [code] the play count sends. Null where the platform gives none (before Android 10, or before a
 * player configuration is installed).
 */
enum class Temperature(val code: String) {
    NONE("none"),
    LIGHT("light"),
    MODERATE("moderate"),
    SEVERE("severe"),
    CRITICAL("critical"),
    EMERGENCY("emergency"),
    SHUTDOWN("shutdown");

    companion object {
        @JvmStatic
        fun current(): Temperature? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
            val context = Player.companion.defaultInstance?.context ?: Player.companion.instanceOrNull?.context ?: return null
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return null
            return values().getOrNull(powerManager.currentThermalStatus)
        }
    }
}
