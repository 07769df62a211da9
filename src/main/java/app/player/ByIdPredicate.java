/*
 * A findStream predicate that matches a StreamSource whose getTrackId() equals the stored id by
 * Intrinsics.areEqual, which is null-safe; AdPlayer.prepare uses it with the label at key 0.
 */
package app.player;

import app.media.StreamSource;

final class ByIdPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final String id;

    ByIdPredicate(String id) {
        super(1);
        this.id = id;
    }

    public final boolean matchesId(@org.jetbrains.annotations.NotNull StreamSource it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return kotlin.jvm.internal.Intrinsics.areEqual(it.getTrackId(), this.id);
    }

    @Override
    public Object invoke(Object item) {
        return this.matchesId((StreamSource) item);
    }
}
