package app.media;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Loads a ConcatSource: each of its sources goes through baseLoader, in order, and the result is
 * the first media holding all of them as its concatenated media, with their summed duration.
 * Any other source, or an empty ConcatSource, gets the error loader's result.
 */
public final class ConcatLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public ConcatLoader(@NotNull MediaLoader baseLoader) {
        Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (!(source instanceof ConcatSource) || ((ConcatSource) source).getSources().isEmpty()) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
        List<SingleSource<Media>> loads = new ArrayList<>();
        for (MediaSource item : ((ConcatSource) source).getSources()) {
            loads.add(baseLoader.load(item, param));
        }
        return Single.zip(loads, new Function<Object[], Media>() {
            @Override
            public Media apply(@NotNull Object[] loaded) {
                List<Media> medias = new ArrayList<>();
                long duration = 0L;
                for (Object item : loaded) {
                    medias.add((Media) item);
                    duration += ((Media) item).getDurationInMsec();
                }
                return medias.get(0).toBuilder().concatenatedMedia(medias).durationInMsec(duration).build();
            }
        });
    }
}
