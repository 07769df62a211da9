/*
 * Returns media that is already built: a MediaProxySource yields its held Media at once, with no
 * loading, and every other source gets the shared unsupported-message error.
 */
package app.media;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PassthroughLoader implements MediaLoader {

    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (source instanceof MediaProxySource) {
            // Single.just captures the Media when load is called, not when the Single is
            // subscribed.
            Single single = Single.just(((MediaProxySource)source).getMedia());
            Intrinsics.checkNotNullExpressionValue(single, "Single.just(source.media)");
            return single;
        } else {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
    }
}
