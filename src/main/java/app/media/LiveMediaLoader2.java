/*
 * Turns a MediaSource into a Media emitted through a Single. Any source that is not a MediaItem
 * gets the unsupported-source error single. For an item, tracks are built from its url, optional
 * DRM config and preload flag. The metadata and cover resource are then assembled around those
 * tracks, and the manifest is loaded only for live or adaptive media.
 */
package app.media;

import android.net.Uri;

import app.util.TrackSelectionKt;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class LiveMediaLoader2 implements MediaLoader {

    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (!(source instanceof MediaItem)) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        } else {
            var item = (MediaItem) source;
            var contentProtection = item.getDrmConfig();
            // A present DRM config becomes a one-element list; without one, null is passed on to
            // the stream builder.
            var contentProtections = contentProtection != null ? CollectionsKt.listOf(contentProtection) : null;
            var startTs = SourceExtensionsKt.getInitialPosition(source);
            // With caching on, the default-argument variant gets 0 and mask 2, so the resolution
            // slot takes its default; otherwise the source's own resolution is passed.
            // splitByTypeSingle then groups the resulting streams by type.
            var tracks = TrackSelectionKt.splitByTypeSingle(item.getCacheEnabled()
                    ? TrackSelectionKt.videoStream$default(source.getUrl(), 0, item.getPreload(), contentProtections, 2, null)
                    : TrackSelectionKt.videoStream(source.getUrl(),
                            SourceExtensionsKt.getResolution(source), item.getPreload(), contentProtections));
            var dim = SourceExtensionsKt.getDimension(source);

            // Mask 16772924 leaves only bits 1, 2, 64, 128 and 4096 clear, so only mediaId,
            // contentId, title, description and the isTimeMachine slot keep the values given here.
            // Bit 4 makes videoId repeat the source id, and bits 32 and 512 take both service ids
            // from the player config. The live-and-autoplay flag is what lands in the
            // isTimeMachine slot.
            var md = new MediaMeta(source.getId(), source.getId(), null, null, null,
                    0, source.getTitle(), source.getDescription(), 0, 0,
                    null, null, SourceExtensionsKt.isLive(source) && item.getAutoPlay(), null,
                    null, false, false, false, 0,
                    null, null, null, 0, null,
                    16772924, null);
            var coverUrl = source.getCoverUrl();
            // A null or empty cover url leaves the cover uri null instead of parsing it.
            var resource = new MediaResource(coverUrl != null && coverUrl.length() > 0 ? Uri.parse(source.getCoverUrl()) : null,
                    null, null, null,
                    null, null, 62, null);

            var media = new Media(tracks, null,
                    null, null,
                    false, 0,
                    SourceExtensionsKt.isLive(source),
                    null, null,
                    md, resource,
                    dim, null,
                    null, startTs, null, null, null,
                    242110, null);

            // Only live or adaptive media needs its manifest loaded.
            Single result;
            if (!media.isLive() && !item.getAdaptive()) {
                result = Single.just(media);
                Intrinsics.checkNotNullExpressionValue(result, "Single.just(media)");
            } else {
                result = ManifestLoadersKt.loadManifest(media);
            }

            return result;
        }
    }
}
