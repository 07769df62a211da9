/*
 * Immutable value holding an event name, a tracking URL, a TrackingType and a time in
 * milliseconds. The shorter constructors pass a bitmask to the masked constructor, which fills
 * defaults before the full constructor rejects nulls, so the nulls passed for omitted arguments
 * never reach the checks. copy and copyWithDefaults build new instances, and equals and hashCode
 * cover all four fields.
 */
package ads;

/**
 * TrackingInfo
 * <p>
 * Tracking data for an ad event.
 *
 * @param eventName - event name
 * @param trackingUrl - tracking url, empty by default
 * @param type - tracking method timer or event
 * @param trackingMs - tracking time in ms, -1 by default
 */
public final class TrackingInfo {
    @org.jetbrains.annotations.NotNull
    private final String eventName;
    @org.jetbrains.annotations.NotNull
    private final String trackingUrl;
    @org.jetbrains.annotations.NotNull
    private final TrackingType type;
    private final long trackingMs;

    @kotlin.jvm.JvmOverloads
    public TrackingInfo(
            @org.jetbrains.annotations.NotNull final String eventName
    ){
        // Mask 14 is 2|4|8, so trackingUrl becomes empty, type EVENT_TRACKING and trackingMs -1;
        // the null URL, null type and 0L passed here are replaced.
        this(eventName, null, null, 0L, 14, null);
    }
    @kotlin.jvm.JvmOverloads
    public TrackingInfo(
            @org.jetbrains.annotations.NotNull final String eventName,
            @org.jetbrains.annotations.NotNull final String trackingUrl
    ){
        // Mask 12 is 4|8: the given URL is kept while type becomes EVENT_TRACKING and trackingMs
        // -1.
        this(eventName, trackingUrl, null, 0L, 12, null);
    }

    @kotlin.jvm.JvmOverloads
    public TrackingInfo(
            @org.jetbrains.annotations.NotNull final String eventName,
            @org.jetbrains.annotations.NotNull final String trackingUrl,
            @org.jetbrains.annotations.NotNull final TrackingType type) {
        // Mask 8 replaces only the 0L, so trackingMs ends up -1.
        this(eventName, trackingUrl, type, 0L, 8, null);
    }

        @kotlin.jvm.JvmOverloads
    public TrackingInfo(@org.jetbrains.annotations.NotNull final String eventName,
                        @org.jetbrains.annotations.NotNull final String trackingUrl,
                        @org.jetbrains.annotations.NotNull final TrackingType type,
                        final long trackingMs) {
        // Throws on a null argument, so the fields are non-null once construction succeeds;
        // nothing else is checked, so an empty URL or a negative time is accepted.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventName, "eventName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingUrl, "trackingUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.eventName = eventName;
        this.trackingUrl = trackingUrl;
        this.type = type;
        this.trackingMs = trackingMs;
    }

    // Bits 2, 4 and 8 of mask select the defaults for trackingUrl, type and trackingMs.
    public TrackingInfo(String eventName, String trackingUrl, TrackingType type, long trackingMs, int mask,
                        kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // A set bit wins over the passed value: with mask 4 and type TIME_TRACKING, type still
        // becomes EVENT_TRACKING. Bit 1 is not tested, so eventName is always taken as given.
        this(eventName, (mask & 2) != 0 ? "" : trackingUrl, (mask & 4) != 0 ? TrackingType.EVENT_TRACKING : type,
                (mask & 8) != 0 ? -1L : trackingMs);
    }

    @org.jetbrains.annotations.NotNull
    public final String getEventName() {
        return this.eventName;
    }

    @org.jetbrains.annotations.NotNull
    public final String getTrackingUrl() {
        return this.trackingUrl;
    }

    @org.jetbrains.annotations.NotNull
    public final TrackingType getType() {
        return this.type;
    }

    public final long getTrackingMs() {
        return this.trackingMs;
    }

    /**
     * Runs the same null checks as the full constructor before building a new instance; the
     * receiver's fields are not read.
     */
    @org.jetbrains.annotations.NotNull
    public final TrackingInfo copy(@org.jetbrains.annotations.NotNull String eventName, @org.jetbrains.annotations.NotNull String trackingUrl, @org.jetbrains.annotations.NotNull TrackingType type, long trackingMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventName, "eventName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingUrl, "trackingUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        return new TrackingInfo(eventName, trackingUrl, type, trackingMs);
    }

    /**
     * Each set bit of mask takes that field from copyDefaults instead of the argument (1
     * eventName, 2 trackingUrl, 4 type, 8 trackingMs); with mask 14 only eventName comes from the
     * arguments. marker is ignored.
     */
    public static TrackingInfo copyWithDefaults(TrackingInfo copyDefaults, String eventName, String trackingUrl, TrackingType type, long trackingMs, int mask, Object marker) {
        if ((mask & 1) != 0) {
            eventName = copyDefaults.eventName;
        }

        if ((mask & 2) != 0) {
            trackingUrl = copyDefaults.trackingUrl;
        }

        if ((mask & 4) != 0) {
            type = copyDefaults.type;
        }

        if ((mask & 8) != 0) {
            trackingMs = copyDefaults.trackingMs;
        }

        return copyDefaults.copy(eventName, trackingUrl, type, trackingMs);
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object object) {
        if (this != object) {
            if (object instanceof TrackingInfo) {
                TrackingInfo other = (TrackingInfo) object;
                // Compares the strings by value and trackingMs by ==; Intrinsics.areEqual is a
                // null-safe equals.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.eventName, other.eventName) && kotlin.jvm.internal.Intrinsics.areEqual(this.trackingUrl, other.trackingUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, other.type) && this.trackingMs == other.trackingMs;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        return "TrackingInfo(eventName=" + this.eventName + ", trackingUrl=" + this.trackingUrl + ", type=" + this.type + ", trackingMs=" + this.trackingMs + ")";
    }

    @org.jetbrains.annotations.NotNull
    public final String getEventNameValue() {
        return this.eventName;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31 in the same order equals compares
        // them, so equal instances hash alike.
        int result = this.eventName != null ? this.eventName.hashCode() : 0;
        result = result * 31 + (this.trackingUrl != null ? this.trackingUrl.hashCode() : 0);
        result = result * 31 + (this.type != null ? this.type.hashCode() : 0);
        long tracking = this.trackingMs;
        // A long hashes as its two 32-bit halves XORed: the default -1 gives 0xFFFFFFFF ^
        // 0xFFFFFFFF, which is 0.
        return result * 31 + Long.valueOf(tracking).hashCode();
    }

    public final long getTrackingMsValue() {
        return trackingMs;
    }

    @org.jetbrains.annotations.NotNull
    public final String getTrackingUrlValue() {
        return trackingUrl;
    }

    @org.jetbrains.annotations.NotNull
    public final TrackingType getTypeValue() {
        return type;
    }}
