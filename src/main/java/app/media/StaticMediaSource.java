/*
 * A MediaLoader that holds an optional URI and answers every load by passing that URI to
 * MediaLoader.ERROR_LOADER.loadInvalid.
 */
package app.media;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import io.reactivex.Single;

public final class StaticMediaSource implements MediaLoader {
    private final @Nullable String uri;

    @JvmOverloads
    public StaticMediaSource(@Nullable String uri) {
        this.uri = uri;
    }

    @Override
    public @NotNull Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams params) {
        return MediaLoader.ERROR_LOADER.loadInvalid(uri);
    }

    @JvmOverloads
    public StaticMediaSource() {
        // The no-argument form stores a null URI.
        this(null);
    }
}
