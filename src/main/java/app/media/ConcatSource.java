/*
 * Wraps an ordered list of media sources as one MediaSource, building its id from the list size
 * and the first source's id, and keeping the list itself for getSources.
 */
package app.media;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConcatSource extends MediaSource {
    @NonNull
    private final List<MediaSource> sources;

    public ConcatSource(List list, String name, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask drops name to null; the list is always passed through unchanged.
        this(list, (mask & 2) != 0 ? null : name);
    }

    public ConcatSource(@NonNull List<? extends MediaSource> sources, @Nullable String name) {
        // An empty list gives the id ""; three sources whose first id is "a" give "concat[3]:
        // a...".
        super(sources.isEmpty() ? "" : "concat[" + sources.size() + "]: " + sources.get(0).getId() + "...", null, null, null, name, null, null, 110, null);
        Intrinsics.checkNotNullParameter(sources, "sources");
        this.sources = (List<MediaSource>) sources;
    }

    @NonNull
    public final List<MediaSource> getSources() {
        return this.sources;
    }
}
