/*
 * Routes a MetaHintSource whose hint is exactly "hint.dva.meta" to a DeviceMetaLoader built from
 * that source's media, and sends any other MetaHintSource to the LorbeTorPostProcessor base
 * loader. Every other source type gets an unsupported-source error Single without the base loader
 * ever being called.
 */
package app.media;

import lorbetor.LorbeTorProvidersKt;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class HintPostProcessor extends LorbeTorPostProcessor {
    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");

        if (source instanceof MetaHintSource) {
            MetaHintSource metaSource = (MetaHintSource) source;
            if (Intrinsics.areEqual(metaSource.getHint(), "hint.dva.meta")) {
                return createMetaProcessor(metaSource.getMedia()).load(source, param);
            }
        } else {
            return MediaLoader.ERROR_LOADER.loadUnsupportedMessage("Source isn't PostProcessingSource");
        }

        return super.load(source, param);
    }

    private final DeviceMetaLoader createMetaProcessor(Media media) {
        // The trailing numbers follow Kotlin's default-argument masks: 7 leaves all three fetch
        // arguments at their defaults, and 10 (bits 2 and 8) defaults the loader's second and
        // fourth parameters.
        return new DeviceMetaLoader(media, null, LorbeTorProvidersKt.fetchDeviceMetaWith$default(null, null, null, 7, null), null, 10, null);

    }
}
