/*
 * Holds what a loader reads: an id, a url, a payload object, an extras map and three optional
 * display strings. The fields are final, but extras is the same map that SourceExtensionsKt reads
 * and writes, so its contents can change after construction. Copies go through copyWithDefaults,
 * where each set mask bit means the value is taken from the existing source, and the named copy
 * helpers are fixed masks over it.
 */
package app.media;

import app.util.AppUtilsKt;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Data source for [MediaLoader.load]. */
public class MediaSource {
    @NotNull
    private final String url;
    @NotNull
    private final Object data;

    /**
     * Mask 126 sets bits 2 through 64: url and data both become the empty id, extras a new
     * LinkedHashMap, and the three display strings null. Because this instance is shared, writes
     * to its extras are seen by every holder.
     */
    @JvmField
    @NotNull
    public static final MediaSource EMPTY = new MediaSource("", null, null, null, null, null, null, 126, null);

    @NotNull
    private final Map<String, Object> extras;
    @Nullable
    private final String title;
    @Nullable
    private final String description;
    @Nullable
    private final String coverUrl;

    public static final class MediaSourceCompanion {
        private MediaSourceCompanion() {
        }

        public MediaSourceCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        	this();
		}
    }

    @NotNull
    public static final MediaSourceCompanion Companion = new MediaSourceCompanion(null);

    @Override
    @NotNull
    public String toString() {
        // id is shortened to 10 characters and url to 50 by ellipsize; extras appear only as a
        // size. data.getClass() depends on data being non-null, which the constructor enforces.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + "(id='" + AppUtilsKt.ellipsize(id, 10) + "', url='" + AppUtilsKt.ellipsize(url, 50) + "', " + "data class=" + data.getClass().getName() + ", " + "extras size=" + extras.size() + ", " + "title='" + title + "'" + "description='" + description + "'" + "coverUrl='" + coverUrl + "')";
    }

    @NotNull
    private final String id;

	/**
	 * id, url, data and extras are null-checked, while the three display strings may be null. The
	 * extras map is stored as given, so the caller and this source share it.
	 */
	public MediaSource(@NotNull String id, @NotNull String url, @NotNull Object data, @NotNull Map<String, Object> extras, @Nullable String title, @Nullable String description, @Nullable String coverUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extras, "extras");
        this.id = id;
        this.url = url;
        this.data = data;
        this.extras = extras;
        this.title = title;
        this.description = description;
        this.coverUrl = coverUrl;
    }

    /**
     * Each mask bit stands for one parameter: bits 2 and 4 default url and data to the id, bit 8
     * supplies a new empty LinkedHashMap, and bits 16, 32 and 64 give null. id has no default, and
     * marker is ignored.
     */
    public MediaSource(String id, String url, Object data, Map extras, String title, String description, String coverUrl, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0? id : url, (mask & 4) != 0? id : data, (mask & 8) != 0? new LinkedHashMap() : extras, (mask & 16) != 0? null : title, (mask & 32) != 0? null : description, (mask & 64) != 0? null : coverUrl);
    }

    /** Copy this source, preserving all values */
    @JvmOverloads
    @NotNull
    public final MediaSource copyAll() {
        // Mask 127 takes every value from this source. Extras pass through toMutableMap, so the
        // copy gets its own map and later writes to one do not show in the other.
        return copyWithDefaults(this, null, null, null, null, null, null, null, 127, null);
    }

    @JvmOverloads
    @NotNull
    public final MediaSource withId(@NotNull String id) {
        // Mask 126 takes everything except id from this source. Example: withId("b") on a source
        // with id "a" keeps url, data and a copied extras map.
        return copyWithDefaults(this, id, null, null, null, null, null, null, 126, null);
    }

    @JvmOverloads
    @NotNull
    public final MediaSource withIdAndUrl(@NotNull String id, @NotNull String url) {
        // Mask 124 takes data, extras and the display strings from this source; id and url come
        // from the arguments.
        return copyWithDefaults(this, id, url, null, null, null, null, null, 124, null);
    }

    @JvmOverloads
    @NotNull
    public final MediaSource withData(@NotNull String id, @NotNull String url, @NotNull Object data) {
        // Mask 120 takes only extras and the three display strings from this source.
        return copyWithDefaults(this, id, url, data, null, null, null, null, 120, null);
    }

    @JvmOverloads
    @NotNull
    public final MediaSource withExtras(@NotNull String id, @NotNull String url, @NotNull Object data, @NotNull Map<String, Object> extras) {
        // Mask 112 leaves bit 8 clear, so the given extras map is used as is and not copied;
        // title, description and coverUrl come from this source.
        return copyWithDefaults(this, id, url, data, extras, null, null, null, 112, null);
    }

    @JvmOverloads
    @NotNull
    public final MediaSource withTitle(@NotNull String id, @NotNull String url, @NotNull Object data, @NotNull Map<String, Object> extras, @Nullable String title) {
        // Mask 96 takes description and coverUrl from this source.
        return copyWithDefaults(this, id, url, data, extras, title, null, null, 96, null);
    }

    @JvmOverloads
    @NotNull
    public final MediaSource withTitleAndDescription(@NotNull String id, @NotNull String url, @NotNull Object data, @NotNull Map<String, Object> extras, @Nullable String title, @Nullable String description) {
        // Mask 64 takes only coverUrl from this source.
        return copyWithDefaults(this, id, url, data, extras, title, description, null, 64, null);
    }

    @JvmOverloads
    @NotNull
    public final MediaSource copy(@NotNull String id, @NotNull String url, @NotNull Object data, @NotNull Map<String, Object> extras, @Nullable String title, @Nullable String description, @Nullable String coverUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extras, "extras");
        // Builds directly from the arguments with no defaulting, so extras is shared with the
        // caller.
        return new MediaSource(id, url, data, extras, title, description, coverUrl);
    }

    /** Copies the source, taking each value whose mask bit is set from the original; extras are copied into a new mutable map. */
    @NotNull
    public static MediaSource copyWithDefaults(MediaSource source, String id, String url, Object data, Map extras, String title, String description, String coverUrl, int mask, Object marker) {
        // Any non-null marker throws UnsupportedOperationException before copying.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
        }
        // Example: mask 3 takes id and url from source and keeps the passed data, extras and
        // display strings.
        if ((mask & 1) != 0) {
            id = source.id;
        }
        if ((mask & 2) != 0) {
            url = source.url;
        }
        if ((mask & 4) != 0) {
            data = source.data;
        }
        if ((mask & 8) != 0) {
            // Only defaulted extras pass through kotlin.collections.MapsKt.toMutableMap. A map passed in explicitly goes to
            // copy as is.
            extras = kotlin.collections.MapsKt.toMutableMap(source.extras);
        }
        if ((mask & 16) != 0) {
            title = source.title;
        }
        if ((mask & 32) != 0) {
            description = source.description;
        }
        if ((mask & 64) != 0) {
            coverUrl = source.coverUrl;
        }
        return source.copy(id, url, data, extras, title, description, coverUrl);
    }

    @Nullable
    public final String getCoverUrl() {
        return this.coverUrl;
    }

    @NotNull
    public final Object getData() {
        return this.data;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final Map<String, Object> getExtras() {
        return this.extras;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }
}
