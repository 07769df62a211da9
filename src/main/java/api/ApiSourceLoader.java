package api;

import app.media.Media;
import app.media.MediaLoader;
import app.media.MediaSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import org.jetbrains.annotations.NotNull;

/**
 * Loads an ApiSource: asks it for the source its API answers and hands that to the base loader.
 */
public final class ApiSourceLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public ApiSourceLoader(@NotNull MediaLoader baseLoader) {
        this.baseLoader = baseLoader;
    }

    @NotNull
    @Override
    public Single<Media> load(@NotNull MediaSource source, @NotNull final LoadParams param) {
        if (!(source instanceof ApiSource)) {
            return MediaLoader.ERROR_LOADER.loadUnsupported();
        }
        return ((ApiSource) source).requestSource().flatMap(new Function<MediaSource, SingleSource<? extends Media>>() {
            @Override
            public SingleSource<? extends Media> apply(@NotNull MediaSource resolved) {
                return baseLoader.load(resolved, param);
            }
        });
    }
}
