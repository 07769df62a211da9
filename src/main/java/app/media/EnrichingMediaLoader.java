/*
 * Decorates another loader: each loaded media is passed through MediaEnricher, so non-empty values
 * from the requesting source replace the loaded cover, title and description.
 */
package app.media;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class EnrichingMediaLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public EnrichingMediaLoader(@NotNull MediaLoader baseLoader) {
        Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @Override // app.media.MediaLoader
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        // A FilteredSource skips enrichment and gets the base loader's Single unchanged.
        if (source instanceof FilteredSource) {
            return this.baseLoader.load(source, param);
        }
        // The mapping runs on each success emitted by the base Single; errors pass through without
        // enrichment.
        Single<Media> enriched = this.baseLoader.load(source, param).map(new MediaEnricher<>(source));
        Intrinsics.checkNotNullExpressionValue(enriched, "baseLoader.load(source, …   .build()\n            }");
        return enriched;
    }
}
