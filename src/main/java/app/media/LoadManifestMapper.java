package app.media;

import org.jetbrains.annotations.NotNull;

/**
 * The mapper is stateless, so one shared INSTANCE serves every load. It only forwards to
 * loadManifest.
 */
final class LoadManifestMapper<T, R> implements wv.o_2<Media, ov.q0_2<? extends Media>> {
    public static final LoadManifestMapper INSTANCE = new LoadManifestMapper();

    LoadManifestMapper() {
    }

    @Override
    public final ov.q0_2<? extends Media> apply(@NotNull Media it) {
        py.l0_2.p(it, "it");
        return ManifestLoadersKt.loadManifest(it);
    }
}
