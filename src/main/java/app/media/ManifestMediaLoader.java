/*
 * Decorates another MediaLoader: load first runs baseLoader, then passes the resulting Media
 * through loadManifest via LoadManifestMapper. The caller therefore receives media enriched from
 * its HLS or DASH manifest when one applies, and the base media otherwise.
 */
package app.media;

import app.util.RxExtensionsKt;
import org.jetbrains.annotations.NotNull;

/** [MediaLoader] decorator that loads a manifest */
public final class ManifestMediaLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public ManifestMediaLoader(@NotNull MediaLoader baseLoader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @Override
    @NotNull
    public io.reactivex.Single<Media> load(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams param) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
        // flatMap runs only after baseLoader emits; an error from baseLoader passes straight
        // through without a manifest attempt.
        io.reactivex.Single<Media> loaded = this.baseLoader.load(source, param).flatMap(LoadManifestMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loaded, "baseLoader.load(source, …Map { it.loadManifest() }");
        return RxExtensionsKt.ioToUiSingle(loaded);
    }
}
