/*
 * Models player notifications as immutable value objects. Each nested final class extends the
 * abstract PlayerEvent, receives all its data through its constructor into final fields, and
 * exposes that data only through getters. PlayerEvent itself holds no data and no type tag, so the
 * kinds can only be told apart by class. @NotNull reference parameters are rejected with an
 * exception when null. @Nullable references and every numeric value are stored as given, with no
 * range or order checks. A few classes add constructors taking a bit mask and a marker, which fill
 * defaults for omitted arguments.
 */
package app.player;

import ads.AdException;
import ads2.Track;
import android.net.Uri;
import app.media.MediaLoadEventInfo;
import audio.mixing.AudioNormalizeParams;
import kotlin.Deprecated;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PlayerEvent {
    /**
     * Holds no state, so every event's data lives in its subclass.
     */
    private PlayerEvent() {
    }

    /**
     * Ignores its argument and only delegates to the private constructor; every nested event class
     * calls it with null.
     */
    public PlayerEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class AdErrorEvent extends PlayerEvent {
        /**
         * Holds the ad exception itself, which the constructor rejects if null, so the getter
         * never returns null.
         */
        @NotNull
        private final AdException adErrorEvent;

        public AdErrorEvent(@NotNull AdException adErrorEvent) {
            super(null);
            // checkNotNullParameter throws before the field is assigned, so construction aborts
            // and no event with a null exception is ever returned.
            Intrinsics.checkNotNullParameter(adErrorEvent, "adErrorEvent");
            this.adErrorEvent = adErrorEvent;
        }

        @NotNull
        public final AdException getAdErrorEvent() {
            return this.adErrorEvent;
        }
    }

    /**
     * Three long values passed through unchanged; the constructor does not check that start, mid
     * and end are in order.
     */
    public static final class BandwidthEvent extends PlayerEvent {
        private final long endTime;
        private final long midTime;
        private final long startTime;

        public BandwidthEvent(long startTime, long midTime, long endTime) {
            super(null);
            this.startTime = startTime;
            this.midTime = midTime;
            this.endTime = endTime;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final long getMidTime() {
            return this.midTime;
        }

        public final long getStartTime() {
            return this.startTime;
        }
    }

    /**
     * index and timestamp are stored as given and not range-checked; only decoderName is
     * null-checked.
     */
    public static final class DecoderInitialized extends PlayerEvent {
        @NotNull
        private final String decoderName;
        private final int index;
        private final long timestamp;

        public DecoderInitialized(int index, @NotNull String decoderName, long timestamp) {
            super(null);
            Intrinsics.checkNotNullParameter(decoderName, "decoderName");
            this.index = index;
            this.decoderName = decoderName;
            this.timestamp = timestamp;
        }

        @NotNull
        public final String getDecoderName() {
            return this.decoderName;
        }

        public final int getIndex() {
            return this.index;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }
    }

    /**
     * Still constructible like any other event, since the annotation keeps its default warning
     * level and callers still compile; the three float values are stored without clamping.
     */
    @Deprecated(message = "since gsmo 3.0.1")
    public static final class StereoPosition extends PlayerEvent {
        private final float center;
        private final float left;
        private final float right;

        /**
         * Parameter order is left, center, right while the fields are declared center, left,
         * right, so callers must follow the constructor order.
         */
        public StereoPosition(float left, float center, float right) {
            super(null);
            this.left = left;
            this.center = center;
            this.right = right;
        }

        public final float getCenter() {
            return this.center;
        }

        public final float getLeft() {
            return this.left;
        }

        public final float getRight() {
            return this.right;
        }
    }

    /**
     * Pairs a non-null track with three raw longs; any rate derived from downloadedBits and
     * processingTime is left to the reader, including the case where processingTime is zero.
     */
    public static final class DownstreamEvent extends PlayerEvent {
        private final long downloadedBits;
        private final long nsStartTime;
        private final long processingTime;
        @NotNull
        private final Track track;

        public DownstreamEvent(@NotNull Track track, long nsStartTime, long processingTime, long downloadedBits) {
            super(null);
            Intrinsics.checkNotNullParameter(track, "track");
            this.track = track;
            this.nsStartTime = nsStartTime;
            this.processingTime = processingTime;
            this.downloadedBits = downloadedBits;
        }

        public final long getDownloadedBits() {
            return this.downloadedBits;
        }

        public final long getNsStartTime() {
            return this.nsStartTime;
        }

        public final long getProcessingTime() {
            return this.processingTime;
        }

        @NotNull
        public final Track getTrack() {
            return this.track;
        }
    }

    /**
     * Same shape as PlaybackRange, a start and end pair stored as given; being a separate class,
     * it can be told apart from PlaybackRange by type alone.
     */
    public static final class DurationChanged extends PlayerEvent {
        private final long endUs;
        private final long startUs;

        public DurationChanged(long startUs, long endUs) {
            super(null);
            this.startUs = startUs;
            this.endUs = endUs;
        }

        public final long getEndUs() {
            return this.endUs;
        }

        public final long getStartUs() {
            return this.startUs;
        }
    }

    public static final class EnabledEvent extends PlayerEvent {
        private final int count;
        private final boolean enabled;

        public EnabledEvent(boolean enabled, int count) {
            super(null);
            this.enabled = enabled;
            this.count = count;
        }

        public final int getCount() {
            return this.count;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Fills a default by mask: when bit value 2 is set, count becomes 0, so EnabledEvent(true,
         * 5, 2, null) yields count 0 while EnabledEvent(true, 5, 0, null) keeps 5.
         */
        public EnabledEvent(boolean enabled, int count, int mask, DefaultConstructorMarker marker) {
            this(enabled, (mask & 2) != 0 ? 0 : count);
        }
    }

    public static final class FormatChanged extends PlayerEvent {
        /**
         * May be null and is not checked, so a format change can carry no track.
         */
        @Nullable
        private final Track format;
        private final int index;

        public FormatChanged(int index, @Nullable Track track) {
            super(null);
            this.index = index;
            this.format = track;
        }

        @Nullable
        public final Track getFormat() {
            return this.format;
        }

        public final int getIndex() {
            return this.index;
        }
    }

    public static final class IndexEvent extends PlayerEvent {
        private final int index;

        /**
         * Equivalent to IndexEvent(0): mask 1 tells the delegated constructor to ignore its index
         * argument and use 0.
         */
        public IndexEvent() {
            this(0, 1, null);
        }

        public final int getIndex() {
            return this.index;
        }

        public IndexEvent(int index) {
            super(null);
            this.index = index;
        }

        /**
         * Bit value 1 of mask selects index 0 and other bits are ignored, e.g. index 7 with mask 1
         * gives 0, with mask 0 keeps 7.
         */
        public IndexEvent(int index, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 0 : index);
        }
    }

    public static final class LogMessage extends PlayerEvent {
        private final int attempt;
        private final long delayMs;
        @NotNull
        private final String message;

        public LogMessage(@NotNull String message, int attempt, long delayMs) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.attempt = attempt;
            this.delayMs = delayMs;
        }

        public final int getAttempt() {
            return this.attempt;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public final long getDelayMs() {
            return this.delayMs;
        }

        /**
         * Fills defaults by mask: bit value 2 makes attempt 3 and bit value 4 stores
         * System.currentTimeMillis(), read at construction, in delayMs. Mask 6 with attempt 1 and
         * delayMs 500 thus yields attempt 3 and the current wall-clock millis. The message null
         * check happens in the delegated constructor.
         */
        public LogMessage(String message, int attempt, long delayMs, int mask, DefaultConstructorMarker marker) {
            this(message, (mask & 2) != 0 ? 3 : attempt, (mask & 4) != 0 ? System.currentTimeMillis() : delayMs);
        }
    }

    public static final class ManifestEvent extends PlayerEvent {
        /**
         * Typed as Object, so any manifest representation is accepted; readers must check its
         * runtime type before casting.
         */
        @NotNull
        private final Object manifest;
        @NotNull
        private final Uri uri;

        public ManifestEvent(@NotNull Uri uri, @NotNull Object manifest) {
            super(null);
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(manifest, "manifest");
            this.uri = uri;
            this.manifest = manifest;
        }

        @NotNull
        public final Object getManifest() {
            return this.manifest;
        }

        @NotNull
        public final Uri getUri() {
            return this.uri;
        }
    }

    public static final class DiscontinuityEvent extends PlayerEvent {
        /**
         * Any Exception subtype is accepted; only null is refused at construction.
         */
        @NotNull
        private final Exception cause;

        public DiscontinuityEvent(@NotNull Exception cause) {
            super(null);
            Intrinsics.checkNotNullParameter(cause, "cause");
            this.cause = cause;
        }

        @NotNull
        public final Exception getCause() {
            return this.cause;
        }
    }

    public static final class DrmSessionAcquired extends PlayerEvent {
        /**
         * Nullable and unchecked, unlike most reference fields here, so an acquired event may
         * carry no load info.
         */
        @Nullable
        private final MediaLoadEventInfo drmSession;

        public DrmSessionAcquired(@Nullable MediaLoadEventInfo mediaLoadEventInfo) {
            super(null);
            this.drmSession = mediaLoadEventInfo;
        }

        @Nullable
        public final MediaLoadEventInfo getDrmSession() {
            return this.drmSession;
        }
    }

    public static final class DrmSessionReleased extends PlayerEvent {
        /**
         * Same nullable contract as DrmSessionAcquired; only the class tells acquisition from
         * release.
         */
        @Nullable
        private final MediaLoadEventInfo drmSession;

        public DrmSessionReleased(@Nullable MediaLoadEventInfo mediaLoadEventInfo) {
            super(null);
            this.drmSession = mediaLoadEventInfo;
        }

        @Nullable
        public final MediaLoadEventInfo getDrmSession() {
            return this.drmSession;
        }
    }

    public static final class PlaybackRange extends PlayerEvent {
        private final long endUs;
        private final long startUs;

        public PlaybackRange(long startUs, long endUs) {
            super(null);
            this.startUs = startUs;
            this.endUs = endUs;
        }

        public final long getEndUs() {
            return this.endUs;
        }

        public final long getStartUs() {
            return this.startUs;
        }
    }

    /**
     * Both values are stored without validation, so a zero or negative speed passes through
     * unchanged.
     */
    public static final class PumpingEvent extends PlayerEvent {
        private final float playbackSpeed;
        private final long positionUs;

        public PumpingEvent(long positionUs, float playbackSpeed) {
            super(null);
            this.positionUs = positionUs;
            this.playbackSpeed = playbackSpeed;
        }

        public final float getPlaybackSpeed() {
            return this.playbackSpeed;
        }

        public final long getPositionUs() {
            return this.positionUs;
        }
    }

    public static final class SampleRead extends PlayerEvent {
        private final int index;
        private final long timestamp;

        public SampleRead(int index, long timestamp) {
            super(null);
            this.index = index;
            this.timestamp = timestamp;
        }

        public final int getIndex() {
            return this.index;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }
    }

    /**
     * Must be non-null; the given Uri reference is kept as is.
     */
    public static final class SourceLoaded extends PlayerEvent {
        @NotNull
        private final Uri uri;

        public SourceLoaded(@NotNull Uri uri) {
            super(null);
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
        }

        @NotNull
        public final Uri getUri() {
            return this.uri;
        }
    }

    /**
     * Fields are declared end before start, but the constructor takes index, start, end in that
     * order.
     */
    public static final class TimeRange extends PlayerEvent {
        private final int index;
        private final long nsEndTime;
        private final long nsStartTime;

        public TimeRange(int index, long nsStartTime, long nsEndTime) {
            super(null);
            this.index = index;
            this.nsStartTime = nsStartTime;
            this.nsEndTime = nsEndTime;
        }

        public final long getNsEndTime() {
            return this.nsEndTime;
        }

        public final long getNsStartTime() {
            return this.nsStartTime;
        }

        public final int getIndex() {
            return this.index;
        }
    }

    /**
     * mode is checked non-null; speed is a raw float kept as given.
     */
    public static final class NormalizerEvent extends PlayerEvent {
        @NotNull
        private final AudioNormalizeParams.NormalizeMode mode;
        private final float speed;

        public NormalizerEvent(@NotNull AudioNormalizeParams.NormalizeMode mode, float speed) {
            super(null);
            Intrinsics.checkNotNullParameter(mode, "mode");
            this.mode = mode;
            this.speed = speed;
        }

        @NotNull
        public final AudioNormalizeParams.NormalizeMode getMode() {
            return this.mode;
        }

        public final float getSpeed() {
            return this.speed;
        }
    }

    /**
     * A playback section starts (AnalyticsCollector reports it with the section's position).
     */
    public static final class PlaybackParamsStartedEvent extends PlayerEvent {
        /**
         * Nullable and unchecked, so a started event may carry no section.
         */
        @Nullable
        private final media.PlaybackSection section;

        public PlaybackParamsStartedEvent(@Nullable media.PlaybackSection section) {
            super(null);
            this.section = section;
        }

        @Nullable
        public final media.PlaybackSection getSection() {
            return this.section;
        }
    }

    /**
     * A playback section ends (AnalyticsCollector reports it with the section's position).
     */
    public static final class PlaybackParamsEndedEvent extends PlayerEvent {
        /**
         * Same nullable contract as the started event; only the class tells a start from an end.
         */
        @Nullable
        private final media.PlaybackSection section;

        public PlaybackParamsEndedEvent(@Nullable media.PlaybackSection section) {
            super(null);
            this.section = section;
        }

        @Nullable
        public final media.PlaybackSection getSection() {
            return this.section;
        }
    }
}
