package settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager

/**
 * Checks the device's notification setting after an alarm subscription: the host's configs first refresh their push
 * channel setting; when the app's notifications are off on the device, or the host's configs ask for it, the caller's
 * guide (a dialog to the device setting) runs.
 */
class AlarmSettingsDialogLauncher {
    fun checkDeviceNotificationSetting(context: Context?, onNotificationsDisabled: () -> Unit) {
        if (context == null) return
        val configs = CalreDexViewerSdkConfigsManager.configs
        configs?.refreshPushChannelSettingIfNeeded(context)
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()
            || configs?.needToShowDeviceNaverNotificationSettingDialog(context) == true) onNotificationsDisabled()
    }
}
