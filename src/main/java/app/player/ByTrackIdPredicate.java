/*
 * A findStream predicate that matches a StreamSource whose track's getId() equals the stored id,
 * null-safe via areEqual; AdPlayer.selectTrack uses it for video selection.
 */
package app.player;

import app.media.StreamSource;

final class ByTrackIdPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final String trackId;

    ByTrackIdPredicate(String trackId) {
        super(1);
        this.trackId = trackId;
    }

    public final boolean matchesTrackId(@org.jetbrains.annotations.NotNull StreamSource it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return kotlin.jvm.internal.Intrinsics.areEqual(it.getTrack().getId(), this.trackId);
    }

    @Override
    public Object invoke(Object item) {
        return this.matchesTrackId((StreamSource) item);
    }
}
