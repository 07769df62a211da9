package cast;

import app.player.PlaybackEngine;
import app.util.ObservableValue;
import app.util.ObservableValue2;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A source of cast devices (one casting technology). It keeps the devices it found by id, reports
 * their changes as {@link CastEvent}s to its event listener, and selects the device playback goes to.
 * The shared behaviour of the onDevice* callbacks, start/stop and the default device is in
 * {@link CastProviderDefaults}.
 */
public interface CastProvider {

    @NotNull String getType();

    @Nullable CastEventListener getEventListener();

    void setEventListener(@Nullable CastEventListener eventListener);

    @Nullable CastEventListener getCastListener();

    void setCastListener(@Nullable CastEventListener castListener);

    /** True while the provider is started. */
    @NotNull AtomicBoolean getConnected();

    @NotNull ConcurrentHashMap<String, CastDevice> getDevices();

    @Nullable CastDevice getDefaultDevice();

    /** Selects the device playback goes to; null ends the selection. */
    void selectDevice(@Nullable CastDevice device);

    @Nullable PlaybackEngine.PlayerFactory getPlayerFactory();

    @Nullable Object getPayload();

    void onDeviceAdded(@NotNull CastDevice castDevice);

    void onDeviceRemoved(@NotNull CastDevice castDevice);

    void onDeviceSelected(@NotNull CastDevice castDevice);

    void onDeviceUnselected(@NotNull CastDevice castDevice);

    void onDeviceConnected(@NotNull CastDevice castDevice);

    void onDeviceDisconnected(@NotNull CastDevice castDevice);

    void start();

    void stop();

    void onStart();

    void onStop();

    interface CastEventListener {
        void onCastEvent(@NotNull CastEvent castEvent);
    }

    interface CastProviderFactory {
        @NotNull CastProvider create();
    }

    /** A device found by a provider of the given type; its states are observed by the cast UI. */
    class CastDevice {
        private final String id;
        private final String type;
        private String name;
        private long timestamp;
        private int rank;
        private int flags;
        private Object group;
        private String sessionId;
        private PlaybackEngine.PlayerFactory playerFactory;
        private final ObservableValue<Boolean> selectedState = new ObservableValue<>(false, null, 2, null);
        private final ObservableValue<Boolean> connectedState = new ObservableValue<>(false, null, 2, null);
        private final ObservableValue<Boolean> playingState = new ObservableValue<>(false, null, 2, null);

        public CastDevice(@NotNull String id, @NotNull String type) {
            this.id = id;
            this.type = type;
            this.timestamp = System.currentTimeMillis();
        }

        /** A new device of the same kind under another id and provider type. */
        public @NotNull CastDevice createDevice(@NotNull String id, @NotNull String type) {
            return new CastDevice(id, type);
        }

        public final @NotNull String getId() {
            return id;
        }

        public final @NotNull String getType() {
            return type;
        }

        public final @Nullable String getName() {
            return name;
        }

        public final void setName(@Nullable String name) {
            this.name = name;
        }

        public final long getTimestamp() {
            return timestamp;
        }

        public final void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public final int getRank() {
            return rank;
        }

        public final void setRank(int rank) {
            this.rank = rank;
        }

        public final int getFlags() {
            return flags;
        }

        public final void setFlags(int flags) {
            this.flags = flags;
        }

        public final @Nullable Object getGroup() {
            return group;
        }

        public final void setGroup(@Nullable Object group) {
            this.group = group;
        }

        public final @Nullable String getSessionId() {
            return sessionId;
        }

        public final @Nullable PlaybackEngine.PlayerFactory getPlayerFactory() {
            return playerFactory;
        }

        public final void setPlayerFactory(@Nullable PlaybackEngine.PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
        }

        public final @NotNull ObservableValue<Boolean> getSelectedState() {
            return selectedState;
        }

        public final @NotNull ObservableValue<Boolean> getConnectedState() {
            return connectedState;
        }

        public final @NotNull ObservableValue<Boolean> getPlayingState() {
            return playingState;
        }

        /** The connected state as it is now, for one-off reads. */
        public final @NotNull ObservableValue2<Boolean> getConnected() {
            return ObservableValue2.Companion.create(connectedState.getValue(), true);
        }
    }
}
