package app.playback.monitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The unstable-playback limits a player setting may carry: the player's settings that implement this give
 * the limits for a media, which {@link UnstablePlaybackDetector} loads when it has none of its own.
 */
public interface UnstablePlaybackConfig {

    /** The limits for the media with this id, or null when it has none. */
    @Nullable
    Settings settingsFor(@Nullable String mediaId);

    @NotNull
    Companion Companion = new Companion();

    final class Companion {
        private Companion() {
        }

        /** The limits that {@code playerSettings} gives for the media, when it is an UnstablePlaybackConfig. */
        @Nullable
        public Settings find(@Nullable Object playerSettings, @Nullable String mediaId) {
            return playerSettings instanceof UnstablePlaybackConfig
                    ? ((UnstablePlaybackConfig) playerSettings).settingsFor(mediaId) : null;
        }
    }

    /** A time window (ms), and within it a count of buffering spans and a total buffering time (ms); 0 turns one off. */
    final class Settings {
        private final long timeWindow;
        private final int bufferingCountLimit;
        private final long totalBufferingLimit;

        public Settings(long timeWindow, int bufferingCountLimit, long totalBufferingLimit) {
            this.timeWindow = timeWindow;
            this.bufferingCountLimit = bufferingCountLimit;
            this.totalBufferingLimit = totalBufferingLimit;
        }

        public long getTimeWindow() {
            return timeWindow;
        }

        public int getBufferingCountLimit() {
            return bufferingCountLimit;
        }

        public long getTotalBufferingLimit() {
            return totalBufferingLimit;
        }
    }
}
