package app.track;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lets the player steer an {@link AdaptiveTrackSelection}: force a track on each evaluation, accept
 * or refuse formats, and tell the viewport it plays into. Each method's default leaves the choice to
 * ExoPlayer's adaptive selection.
 */
public interface TrackSelectionDelegate {

    /** The track to use instead of the adaptive choice for this evaluation; null for none. */
    @Nullable
    default SelectionOverride selectOverride(@NotNull AdaptiveTrackSelection selection, long playbackPositionUs,
            long bufferedDurationUs, long availableDurationUs, @NotNull List<? extends MediaChunk> queue,
            @NotNull MediaChunkIterator[] mediaChunkIterators) {
        return null;
    }

    /** Asked when no override is given and no format was acceptable; null keeps the adaptive choice. */
    @Nullable
    default SelectionOverride fallbackSelection(@NotNull AdaptiveTrackSelection selection) {
        return null;
    }

    /** True or false decides whether a format may be selected; null leaves it to the bandwidth check. */
    @Nullable
    default Boolean supportsFormat(@NotNull AdaptiveTrackSelection selection, @NotNull Format format, int bitrate) {
        return null;
    }

    default boolean isAudioOnly() {
        return false;
    }

    default int getViewportWidth() {
        return 0;
    }

    default int getViewportHeight() {
        return 0;
    }

    /** A forced selection: the track index, its format, ExoPlayer's selection reason and data, a label for logs. */
    final class SelectionOverride {
        private final int index;
        @Nullable
        private final Format format;
        private final int reason;
        @Nullable
        private final Object data;
        @Nullable
        private final String label;

        public SelectionOverride(int index, @Nullable Format format, int reason, @Nullable Object data, @Nullable String label) {
            this.index = index;
            this.format = format;
            this.reason = reason;
            this.data = data;
            this.label = label;
        }

        public int getIndex() {
            return index;
        }

        @Nullable
        public Format getFormat() {
            return format;
        }

        public int getReason() {
            return reason;
        }

        @Nullable
        public Object getData() {
            return data;
        }

        @Nullable
        public String getLabel() {
            return label;
        }
    }
}
