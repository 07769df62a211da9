/*
 * Loads media by returning the Single from a SourceProvider's sources() call. The provider passed
 * to the constructor is used when present; otherwise it is taken from the source if that is a
 * LoaderSource. Without a provider, or when sources() returns null, the result is the default
 * error Single from MediaLoader.ErrorLoaders.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.reactivex.Single;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class LoaderSelector implements MediaLoader {
    private final SourceProvider loader;

    public LoaderSelector() {
        this(null, 1, null);
    }

    /**
     * Bit 1 of i discards the given provider, so LoaderSelector(null, 1, null) equals the
     * no-argument form and always reads the provider from the source.
     */
    public LoaderSelector(SourceProvider sourceProvider, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : sourceProvider);
    }

    @Override
    @NonNull
    public Single<Media> load(@NonNull MediaSource source, @NonNull MediaLoader.LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        Single<Media> rxSingle = null;

        SourceProvider sourceProvider = this.loader;
        if (sourceProvider == null) {
            // Clearing a non-LoaderSource lets the cast below yield null instead of throwing.
            if (!(source instanceof LoaderSource)) {
                source = null;
            }

            LoaderSource loaderSource = (LoaderSource) source;
            sourceProvider = loaderSource != null ? loaderSource.getLoader() : null;

        }
        if (sourceProvider != null) {
            SourceProvider proxyLoader = sourceProvider;
            rxSingle = proxyLoader.sources();
        }

        Single loaderSingle = rxSingle;
        if (loaderSingle == null) {
            return MediaLoader.ErrorLoaders.loadInvalidDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
        return loaderSingle;

    }

    public LoaderSelector(@Nullable SourceProvider loader2) {
        this.loader = loader2;
    }
}
