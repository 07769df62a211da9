package app.media;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;

/**
 * Selects one given loader for every source (Player.setLoader).
 */
public final class DefaultLoaderSelector extends LoaderSelector {
    @NotNull
    private final MediaLoader mediaLoader;

    public DefaultLoaderSelector(@NotNull MediaLoader mediaLoader) {
        super(null);
        this.mediaLoader = mediaLoader;
    }

    @NotNull
    @Override
    public Single<Media> load(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams param) {
        return mediaLoader.load(source, param);
    }
}
