package cast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The behaviour every {@link CastProvider} shares: a device change updates the provider's device
 * map or the device's state and is reported to the event listener as a {@link CastEvent}; start and
 * stop run onStart/onStop once per change of the connected flag.
 */
public final class CastProviderDefaults {

    private CastProviderDefaults() {
    }

    /** The selected device, else null. */
    public static @Nullable CastProvider.CastDevice getDefaultDevice(@NotNull CastProvider provider) {
        for (CastProvider.CastDevice device : provider.getDevices().values()) {
            if (device.getSelectedState().getValue()) {
                return device;
            }
        }
        return null;
    }

    public static void setCastListener(@NotNull CastProvider provider, @Nullable CastProvider.CastEventListener castListener) {
        provider.setEventListener(castListener);
    }

    public static @Nullable CastProvider.CastEventListener getCastListener(@NotNull CastProvider provider) {
        return provider.getEventListener();
    }

    public static void onDeviceAdded(@NotNull CastProvider provider, @NotNull CastProvider.CastDevice castDevice) {
        provider.getDevices().put(castDevice.getId(), castDevice);
        send(provider, new CastEvent.DeviceAttachedEvent(castDevice));
    }

    public static void onDeviceRemoved(@NotNull CastProvider provider, @NotNull CastProvider.CastDevice castDevice) {
        provider.getDevices().remove(castDevice.getId());
        send(provider, new CastEvent.DeviceDetachedEvent(castDevice));
    }

    public static void onDeviceSelected(@NotNull CastProvider provider, @NotNull CastProvider.CastDevice castDevice) {
        castDevice.getSelectedState().setValue(true);
        send(provider, new CastEvent.DeviceStateEvent(castDevice));
    }

    public static void onDeviceUnselected(@NotNull CastProvider provider, @NotNull CastProvider.CastDevice castDevice) {
        castDevice.getSelectedState().setValue(false);
        send(provider, new CastEvent.DeviceSessionEvent(castDevice));
    }

    public static void onDeviceConnected(@NotNull CastProvider provider, @NotNull CastProvider.CastDevice castDevice) {
        castDevice.getConnectedState().setValue(true);
        send(provider, new CastEvent.DeviceReadyEvent(castDevice));
    }

    public static void onDeviceDisconnected(@NotNull CastProvider provider, @NotNull CastProvider.CastDevice castDevice) {
        castDevice.getConnectedState().setValue(false);
        send(provider, new CastEvent.DeviceLostEvent(castDevice));
    }

    public static void start(@NotNull CastProvider provider) {
        if (!provider.getConnected().getAndSet(true)) {
            provider.onStart();
        }
    }

    public static void stop(@NotNull CastProvider provider) {
        if (provider.getConnected().getAndSet(false)) {
            provider.onStop();
        }
    }

    private static void send(CastProvider provider, CastEvent event) {
        CastProvider.CastEventListener listener = provider.getEventListener();
        if (listener != null) {
            listener.onCastEvent(event);
        }
    }
}
