/*
 * Wraps another MediaLoader so that filtered sources are loaded through their inner source and
 * then filtered.
 */
package app.media;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;

public final class TransformingLoader implements MediaLoader {

    @NotNull
    private final MediaLoader baseLoader;

    public TransformingLoader(@NotNull MediaLoader baseLoader) {

        this.baseLoader = baseLoader;
    }

    @NotNull
    @Override
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {

        // The base loader sees only the wrapped source, and ResultMapper applies the filter to the
        // loaded media; any other source passes straight through.
        if (source instanceof FilteredSource) {

            Single<Media> single = baseLoader.load(((FilteredSource) source).getSource(), param).map(new ResultMapper<>(source));

            return single;
        }

        return baseLoader.load(source, param);
    }
}
