package app.media;

import app.util.RxExtensionsKt;
import org.jetbrains.annotations.NotNull;

/** [MediaLoader] decorator that loads a manifest */
public final class ManifestMediaLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public ManifestMediaLoader(@NotNull MediaLoader baseLoader) {
        py.l0_2.p(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    /**
     * Each media from the base loader goes through loadManifest. Media without a matching HLS or
     * DASH stream come out unchanged.
     */
    @Override
    @NotNull
    public ov.k0_2<Media> load(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams param) {
        py.l0_2.p(source, "source");
        py.l0_2.p(param, "param");
        ov.k0_2<Media> loaded = this.baseLoader.load(source, param).Z(LoadManifestMapper.INSTANCE);
        py.l0_2.o(loaded, "baseLoader.load(source, …Map { it.loadManifest() }");
        return RxExtensionsKt.ioToUiSingle(loaded);
    }
}
