/*
 * Immutable value describing one media load: the loaded URI, the byte count, the load duration,
 * the media duration and the total buffered duration. equals, hashCode and toString cover all five
 * fields. The componentN methods return them in declaration order for destructuring, and copy or
 * copy$default create altered instances.
 */
package app.media;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaLoadEventInfo {
    private final long bytesLoaded;
    private final long loadDurationMs;
    private final long mediaDuration;
    /**
     * Non-null; both the constructor and copy reject null.
     */
    @NotNull
    private final Uri uri;
    private final long totalBufferedDurationMs;

    // Every bit set in the mask keeps the current value of that property.
    public static MediaLoadEventInfo copy$default(MediaLoadEventInfo mediaLoadEventInfo, Uri uri, long bytesLoaded, long loadDurationMs, long mediaDuration, long totalBufferedDurationMs, int i, Object obj) {
        // Example: mask 0x1E keeps the four numeric values and takes only the new uri, while mask
        // 0 uses every argument.
        return mediaLoadEventInfo.copy((i & 1) != 0 ? mediaLoadEventInfo.uri : uri, (i & 2) != 0 ? mediaLoadEventInfo.bytesLoaded : bytesLoaded, (i & 4) != 0 ? mediaLoadEventInfo.loadDurationMs : loadDurationMs,
                (i & 8) != 0 ? mediaLoadEventInfo.mediaDuration : mediaDuration, (i & 0x10) != 0 ? mediaLoadEventInfo.totalBufferedDurationMs : totalBufferedDurationMs);
    }

    /**
     * component1 to component5 follow the order uri, bytesLoaded, loadDurationMs, mediaDuration,
     * totalBufferedDurationMs, which is also the order of the constructor parameters.
     */
    @NotNull
    public final Uri component1() {
        return this.uri;
    }

    public final long component2() {
        return this.bytesLoaded;
    }

    public final long component3() {
        return this.loadDurationMs;
    }

    public final long component4() {
        return this.mediaDuration;
    }

    public final long component5() {
        return this.totalBufferedDurationMs;
    }

    public final long getBytesLoaded() {
        return this.bytesLoaded;
    }

    public final long getLoadDurationMs() {
        return this.loadDurationMs;
    }

    public final long getMediaDuration() {
        return this.mediaDuration;
    }

    public final long getTotalBufferedDurationMs() {
        return this.totalBufferedDurationMs;
    }

    @NotNull
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity returns true at once. Otherwise the other object must be a MediaLoadEventInfo
        // whose uri is equal and whose four longs all match.
        if (this != obj) {
            if (obj instanceof MediaLoadEventInfo) {
                MediaLoadEventInfo mediaLoadEventInfo = (MediaLoadEventInfo) obj;
                if (Intrinsics.areEqual(this.uri, mediaLoadEventInfo.uri) && this.bytesLoaded == mediaLoadEventInfo.bytesLoaded && this.loadDurationMs == mediaLoadEventInfo.loadDurationMs && this.mediaDuration == mediaLoadEventInfo.mediaDuration && this.totalBufferedDurationMs == mediaLoadEventInfo.totalBufferedDurationMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final MediaLoadEventInfo copy(@NotNull Uri uri, long bytesLoaded, long loadDurationMs, long mediaDuration, long totalBufferedDurationMs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return new MediaLoadEventInfo(uri, bytesLoaded, loadDurationMs, mediaDuration, totalBufferedDurationMs);
    }

    @Override
    public int hashCode() {
        Uri uri = this.uri;
        // Combines uri and the four longs with multiplier 31 in declaration order, matching the
        // fields that equals compares.
        return ((((((((uri != null ? uri.hashCode() : 0) * 31) + Long.hashCode(this.bytesLoaded)) * 31) + Long.hashCode(this.loadDurationMs)) * 31) + Long.hashCode(this.mediaDuration)) * 31) + Long.hashCode(this.totalBufferedDurationMs);
    }

    @Override
    @NotNull
    public String toString() {
        return "MediaLoadEventInfo(uri=" + this.uri + ", bytesLoaded=" + this.bytesLoaded + ", loadDurationMs=" + this.loadDurationMs + ", mediaDuration=" + this.mediaDuration + ", totalBufferedDurationMs=" + this.totalBufferedDurationMs + ")";
    }

    /**
     * Stores the values as given with no range checks, so zero or negative counts and durations
     * are accepted.
     */
    public MediaLoadEventInfo(@NotNull Uri uri, long bytesLoaded, long loadDurationMs, long mediaDuration, long totalBufferedDurationMs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
        this.loadDurationMs = loadDurationMs;
        this.mediaDuration = mediaDuration;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }
}
