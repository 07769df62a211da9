/*
 * Accepts only a MetaHintSource whose hint equals "hint.dva.meta" and loads it with a
 * DeviceMetaLoader built around that source's media. Any other source type, or any other hint,
 * returns an error Single from ERROR_LOADER.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class LorbeTorPostProcessor implements MediaLoader {
    @Override
    @NotNull
    public io.reactivex.Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (!(source instanceof MetaHintSource)) {
            return ERROR_LOADER.loadUnsupportedMessage("Source isn't PostProcessingSource");
        }
        MetaHintSource hintSource = (MetaHintSource) source;
        return Intrinsics.areEqual(hintSource.getHint(), "hint.dva.meta") ? new DeviceMetaLoader(hintSource.getMedia(), null, null, null, 14, null).load(source, param) : ErrorLoaders.loadUnsupportedMessageDefault(ERROR_LOADER, null, 1, null);
    }
}
