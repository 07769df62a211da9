package app.media;

import ov.k0_2;
import py.l0_2;
import w20.l_2;

public final class EnrichingMediaLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public EnrichingMediaLoader(@l_2 MediaLoader baseLoader) {
        l0_2.p(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @Override // app.media.MediaLoader
    @l_2
    public k0_2<Media> load(@l_2 MediaSource source, @l_2 MediaLoader.LoadParams param) {
        l0_2.p(source, "source");
        l0_2.p(param, "param");
        // FilteredSource results are returned untouched. Every other source passes its result
        // through MediaEnricher, so the source's own cover, title and description override the
        // loaded ones.
        if (source instanceof FilteredSource) {
            return this.baseLoader.load(source, param);
        }
        k0_2<Media> enriched = this.baseLoader.load(source, param).r0(new MediaEnricher<>(source));
        l0_2.o(enriched, "baseLoader.load(source, …   .build()\n            }");
        return enriched;
    }
}
