/*
 * Process-wide entry point that holds settings storage and a security monitor built from device
 * info, configuration and an SDK context. It is created once through getInstance. shutdown cancels
 * the monitor's refresh but leaves the instance in place.
 */
package app.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.InputEvent;

import common.AppContext;

import java.nio.ByteBuffer;

public final class SecurityCore {

    @SuppressLint("StaticFieldLeak")
    public static volatile SecurityCore instance;

    public final SettingsKeys storage;
    public final SecurityMonitor monitor;

    /**
     * Storage must be built first because the monitor is given its settings.
     */
    public SecurityCore(Context context, AppContext callback) {
        InfoProvider infoProvider = new InfoProvider(context);
        this.storage = new SettingsKeys(infoProvider.getDeviceInfo());
        AppConfig config = ConfigProvider.getInstance(callback);
        SdkContext sdkContext = SdkContext.getInstance(infoProvider, callback, context, config.getLists());
        this.monitor = new SecurityMonitor(context, storage.getSettings(), infoProvider.getDeviceInfo().getPlatformInfo(), sdkContext, config);
    }

    // Lazily creates the shared instance with double-checked locking.
    public static SecurityCore getInstance(Context context, AppContext result) {
        if (instance == null) {
            synchronized (SecurityCore.class) {
                if (instance == null) {
                    instance = new SecurityCore(context, result);
                }
            }
        }
        return instance;
    }

    public ByteBuffer getBuffer() {
        return storage.getBuffer();
    }

    /**
     * Only the monitor's refresh is cancelled; the shared instance and storage stay alive.
     */
    public void shutdown() {
        if (monitor != null) {
            monitor.cancelRefresh();
        }
    }

    // Input events are never consumed.
    public boolean onInputEvent(InputEvent event) {
        return false;
    }
}
