/*
 * Mapping function that resolves a deferred source through its source factory.
 */
package app.media;

import androidx.annotation.NonNull;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final  class SourceMapper<T, R> implements Function<DeferredSource, MediaSource> {

    final MediaSource source;

    SourceMapper(MediaSource source2) {
        this.source = source2;
    }

    @Override
    public final MediaSource apply(@NonNull DeferredSource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The factory is read from the stored source and called with the mapped value; in
        // DeferredLoader both are the same DeferredSource, since the chain starts from
        // Single.just(source).
        return (MediaSource) (((DeferredSource) this.source).getSourceFactory()).invoke(it);
    }
}
