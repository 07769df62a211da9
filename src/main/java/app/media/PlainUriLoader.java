/*
 * Builds Media straight from a source URL, with no network call. The URL must map to a known
 * StreamType; it is then parsed into a single video track and titled after its last path segment.
 */
package app.media;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import ads2.VideoTrack;
import app.util.TrackSelectionKt;

import java.util.List;

/**
 * URI 를 통해 [Media] 정보를 반환한다.
 *
 */
public final class PlainUriLoader implements MediaLoader {
    @Override
    @NotNull
    public io.reactivex.Single<Media> load(@NotNull MediaSource source,
                               @NotNull MediaLoader.LoadParams param) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
        // A URL for which StreamType.fromString yields UNKNOWN ends with the default unsupported
        // error instead of a Media.
        if (StreamType.Companion.fromString(source.getUrl()) == StreamType.UNKNOWN) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
        Uri uri = Uri.parse(source.getUrl());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "uri");
        String trackId = source.getId();
        VideoTrack track = new VideoTrack(trackId, 0, 0, 0, 0.0F, 0, 0, false, null, null, null, null, null, 8158, null);
        List<MediaStreamSet> streamSet = TrackSelectionKt.splitByTypeSingle(new StreamSource(uri, track, null, null, null, null, false, null, null, false, 1020, null));
        String mediaId = source.getId();
        String contentId = source.getId();
        String lastPathSegment = uri.getLastPathSegment();
        // Example: a path ending in clip.mp4 gives the title "clip.mp4", and a URI with no path
        // segment gives an empty title.
        String title = lastPathSegment == null ? "" : lastPathSegment;
        MediaMeta meta = new MediaMeta(mediaId, contentId, null, null, null, 0, title, null, 0L, 0, null, null, false, null, null, false, false,
                false, 0L, null, null, null, 0L, null, 16777148, null);
        // Only the stream sets and the meta are supplied here, and the Single emits the Media
        // synchronously.
        io.reactivex.Single single = io.reactivex.Single.just(new Media(streamSet, null, null, null, false, 0L, false, null, null, meta, null, null, null,
                null, 0L, null, null, null, 261630, null));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "Single.just(media)");
        return single;
    }
}
