package app.media;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Loads a FilteredSource: its wrapped source goes through baseLoader, then the source's filter
 * changes the loaded media. Any other source gets the error loader's result.
 */
public final class FilteredLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public FilteredLoader(@NotNull MediaLoader baseLoader) {
        Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (!(source instanceof FilteredSource)) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
        FilteredSource filtered = (FilteredSource) source;
        return baseLoader.load(filtered.getSource(), param).map(new Function<Media, Media>() {
            @Override
            public Media apply(@NotNull Media media) {
                return filtered.getFilter().invoke(media);
            }
        });
    }
}
