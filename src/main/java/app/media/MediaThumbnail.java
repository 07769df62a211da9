/*
 * Immutable thumbnail record tying a uri to an id, a time and a size, with component accessors,
 * copy and value-based equality. Omitted arguments get defaults in the masked constructor, where
 * the id is derived from the uri.
 */
package app.media;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class MediaThumbnail {
    @NotNull
    private final Uri uri;

    @NotNull
    private final String id;
    private final long time;
    private final int size;

    public MediaThumbnail(@NotNull Uri uri, @NotNull String id, long time, int size) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(id, "id");
        this.uri = uri;
        this.id = id;
        this.time = time;
        this.size = size;
    }

    public MediaThumbnail(Uri uri, String id, long time, int size, int mask, DefaultConstructorMarker marker) {
        // Bit 2 makes the id uri.toString(), bit 4 sets time to Long.MAX_VALUE and bit 8 sets size
        // to -1; the uri (bit 1) has no default. Mask 14 on uri u therefore builds
        // MediaThumbnail(u, u.toString(), Long.MAX_VALUE, -1).
        this(uri, (mask & 2) != 0 ? uri.toString() : id, (mask & 4) != 0 ? Long.MAX_VALUE : time, (mask & 8) != 0 ? -1 : size);
    }

    public static MediaThumbnail copy$default(MediaThumbnail mediaThumbnail, Uri uri, String id, long time, int size, int mask, Object obj) {
        // A set bit keeps the current value, so copying with a new uri does not update an id that
        // was once derived from the old uri.
        return mediaThumbnail.copy((mask & 1) != 0 ? mediaThumbnail.uri : uri, (mask & 2) != 0 ? mediaThumbnail.id : id, (mask & 4) != 0 ? mediaThumbnail.time : time, (mask & 8) != 0 ? mediaThumbnail.size : size);
    }

    @NotNull
    public final Uri component1() {
        return this.uri;
    }

    @NotNull
    public final String component2() {
        return this.id;
    }

    public final long component3() {
        return this.time;
    }

    public final int component4() {
        return this.size;
    }

    @NotNull
    public final MediaThumbnail copy(@NotNull Uri uri, @NotNull String id, long time, int size) {
        // Rejects a null uri or id before building.
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(id, "id");
        return new MediaThumbnail(uri, id, time, size);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaThumbnail) {
                MediaThumbnail mediaThumbnail = (MediaThumbnail) other;
                if (Intrinsics.areEqual(this.uri, mediaThumbnail.uri) && Intrinsics.areEqual(this.id, mediaThumbnail.id) && this.time == mediaThumbnail.time && this.size == mediaThumbnail.size) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final int getSize() {
        return this.size;
    }

    public int hashCode() {
        Uri uri = this.uri;
        int hashCode = (uri != null ? uri.hashCode() : 0) * 31;
        String id = this.id;
        // size is added as a raw int after the time's Long.hashCode, so two thumbnails differing
        // only in size differ in hash by exactly that amount.
        return ((((hashCode + (id != null ? id.hashCode() : 0)) * 31) + Long.hashCode(this.time)) * 31) + this.size;
    }

    public final long getTime() {
        return this.time;
    }

    @NotNull
    public final Uri getUri() {
        return this.uri;
    }

    @NotNull
    public String toString() {
        return "MediaThumbnail(uri=" + this.uri + ", id=" + this.id + ", time=" + this.time + ", size=" + this.size + ")";
    }
}
