/*
 * Turns a MediaStreamGroup source into a Media object by gathering its stream sets, metadata,
 * cover image, dimension and initial position. Live sources then pass that Media to loadManifest,
 * while other sources return it at once.
 */
package app.media;

import android.net.Uri;

import java.util.List;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.ArraysKt;

/**
 * A [MediaLoader] which load [Media] from [MediaSource].
 */
public final class SourceLoader implements MediaLoader {
    @NotNull
    @Override
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Single defer;
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        // Any other source type gets the error loader's unsupported result.
        if (!(source instanceof MediaStreamGroup)) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
        long initialPosition = SourceExtensionsKt.getInitialPosition(source);
        List streams = ArraysKt.toList(((MediaStreamGroup) source).getMediaStreamSets());
        Dimension dimension = SourceExtensionsKt.getDimension(source);
        // The source id fills both identifier slots. The live flag here is set only when the
        // source is live and also enabled.
        MediaMeta mediaMeta = new MediaMeta(source.getId(), source.getId(), null, null, null, 0,
               source.getTitle(),
                source.getDescription(), 0L, 0, null, null, (SourceExtensionsKt.isLive(source) && ((MediaStreamGroup) source).getEnabled()), null, null, false,
                false, false, 0L, null, null, null, 0L, null, 16772924, null);
        // The cover Uri is parsed only for a non-null, non-empty URL; otherwise the resource has
        // no cover.
        CharSequence value = source.getCoverUrl();
        MediaResource mediaResource = new MediaResource(!(value == null || ((value.length()) <= 0)) ? Uri.parse(source.getCoverUrl()) : null, null, null,
                null, null, null,
                62, null);

        Media initial = new Media(streams, null, null, null, false,
                0L, SourceExtensionsKt.isLive(source), null, null, mediaMeta,
                mediaResource, dimension, null, null,
                initialPosition, null, null, null,
        242110, null);

        // Live sources defer to loadManifest with the built Media; other sources emit it unchanged
        // through Single.just.
        if (SourceExtensionsKt.isLive(source)) {
            defer = ManifestLoadersKt.loadManifest(initial);
        } else {
            defer =  (Single.just(initial));
            Intrinsics.checkNotNullExpressionValue(defer, "Single.just(media)");
        }

        return defer;
    }
}
