package settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Checks the device's notification setting after an alarm subscription: when the app's
 * notifications are off on the device, the caller's guide (a dialog to the device setting) runs.
 */
class AlarmSettingsDialogLauncher {
    fun checkDeviceNotificationSetting(context: Context?, onNotificationsDisabled: () -> Unit) {
        if (context == null) return
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) onNotificationsDisabled()
    }
}
