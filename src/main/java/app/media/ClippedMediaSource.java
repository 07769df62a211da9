/*
 * Wraps another media source, copying its id, title, description and cover URL into this instance
 * while keeping a reference to the original plus start and end positions in milliseconds.
 */
package app.media;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class ClippedMediaSource extends app.media.MediaSource {

    @NotNull
    private final MediaSource source;
    private final long startMs;
    private final long endMs;

    @JvmOverloads
    public ClippedMediaSource(@NotNull MediaSource source, long startMs) {
        // Mask 4 marks endMs as omitted, so the masked constructor swaps the placeholder 0L for
        // Long.MIN_VALUE.
        this(source, startMs, 0L, 4, null);
    }

    public ClippedMediaSource(MediaSource mediaSource, long startMs, long endMs, int mask, DefaultConstructorMarker marker) {
        this(mediaSource, startMs, (mask & 4) != 0 ? Long.MIN_VALUE : endMs);
    }

    @JvmOverloads
    public ClippedMediaSource(@NotNull MediaSource source, long startMs, long endMs) {
        // Bits 2, 4 and 8 of mask 14 line up with the three nulls passed after the id.
        super(source.getId(), null, null, null, source.getTitle(), source.getDescription(), source.getCoverUrl(), 14, null);
        this.source = source;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public final long getEndMs() {
        return this.endMs;
    }

    @NotNull
    public final MediaSource getSource() {
        return this.source;
    }

    public final long getStartMs() {
        return this.startMs;
    }
}
