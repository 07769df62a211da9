/*
 * Immutable value type pairing a tracking event with a millisecond offset, an optional Uri and a
 * trigger type. A change means building a new instance through copy or copyWithDefaults. equals
 * and hashCode cover all four fields.
 */
package app.media;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import outstream.analytics.TrackingType;
import outstream.analytics.TriggerType;

/**
 * A tracking URI with an offset on playing progress.
 * @property event The type this tracking object represents.
 * @property offsetMs The offset, in milliseconds.
 * @property uri The tracking URL.
 */
public final class MediaTracking {
    /**
     * Millisecond offset. No range is checked, so zero or negative values are kept as given.
     */
    private final long offsetMs;

    @NotNull
    private final TrackingType event;

    /**
     * The only nullable field. equals treats two null uris as equal.
     */
    @Nullable
    private final Uri uri;

    /**
     * Set to TriggerType.ELAPSED_TIME when built through the mask constructor with bit 8 set.
     */
    @NotNull
    private final TriggerType triggerType;

    /**
     * Rejects a null event or trigger type before assigning anything.
     */
    public MediaTracking(@NotNull TrackingType event, long offsetMs, @Nullable Uri uri, @NotNull TriggerType triggerType) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        this.event = event;
        this.offsetMs = offsetMs;
        this.uri = uri;
        this.triggerType = triggerType;
    }

    public  MediaTracking(TrackingType trackingType, long j, Uri uri, TriggerType triggerType, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 8 is tested: it replaces triggerType with ELAPSED_TIME, while event, offset and
        // uri are always passed through.
        this(trackingType, j, uri, ((i & 8) != 0) ? TriggerType.ELAPSED_TIME : triggerType);
    }
    /** Returns a copy of the given instance; fields whose bit is set in the mask keep their current values. */
    public static /* synthetic */MediaTracking copyWithDefaults(MediaTracking mediaTracking, TrackingType trackingType, long j, Uri uri, TriggerType triggerType, int i, Object obj) {
        // The bits are 1 event, 2 offsetMs, 4 uri and 8 triggerType, and a set bit keeps this
        // instance's value. For example, i = 13 (1+4+8) returns a copy that changes only the
        // offset.
        TrackingType trackingType2 = (i & 1) != 0 ? mediaTracking.event : trackingType;
        long j2 = (i & 2) != 0 ? mediaTracking.offsetMs : j;
        Uri uri2 = (i & 4) != 0 ? mediaTracking.uri : uri;
        TriggerType triggerType2 = (i & 8) != 0 ? mediaTracking.triggerType : triggerType;
        // Routing through copy applies the non-null checks on event and triggerType again.
        return mediaTracking.copy(trackingType2, j2, uri2, triggerType2);
    }

    @NotNull
    public final TrackingType getEvent() {
        return this.event;
    }

    public final long getOffsetMs() {
        return this.offsetMs;
    }

    @Nullable
    public final Uri getUri() {
        return this.uri;
    }

    @NotNull
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    @NotNull
    public final MediaTracking copy(@NotNull TrackingType event, long offsetMs, @Nullable Uri uri, @NotNull TriggerType triggerType) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        return new MediaTracking(event, offsetMs, uri, triggerType);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof MediaTracking) {
                MediaTracking mediaTracking = (MediaTracking) other;
                if (Intrinsics.areEqual(this.event, mediaTracking.event)) {
                    // offsetMs is compared with ==, and the object fields with null-safe equality.
                    if ((this.offsetMs == mediaTracking.offsetMs) && Intrinsics.areEqual(this.uri, mediaTracking.uri) && Intrinsics.areEqual(this.triggerType, mediaTracking.triggerType)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the same field as getEvent. The other ...2 getters likewise mirror their
     * counterparts.
     */
    @NotNull
    public final TrackingType getEvent2() {
        return this.event;
    }

    public final long getOffsetMs2() {
        return this.offsetMs;
    }

    @Override
    public int hashCode() {
        TrackingType trackingType = this.event;
        // Folds event, offset, uri and trigger type in order as h*31 + fieldHash, with 0 for a
        // null uri, so hashes stay consistent with equals.
        int hashCode = (((((trackingType != null ? trackingType.hashCode() : 0) * 31) + Long.hashCode(this.offsetMs)) * 31) + (this.uri != null ? this.uri.hashCode() : 0)) * 31;
        TriggerType triggerType = this.triggerType;
        return hashCode + (triggerType != null ? triggerType.hashCode() : 0);
    }

    @NotNull
    public final TriggerType getTriggerType2() {
        return this.triggerType;
    }

    @Nullable
    public final Uri getUri2() {
        return this.uri;
    }

    @Override
    @NotNull
    public String toString() {
        return "MediaTracking(event=" + this.event + ", offsetMs=" + this.offsetMs + ", uri=" + this.uri + ", triggerType=" + this.triggerType + ")";
    }
}
