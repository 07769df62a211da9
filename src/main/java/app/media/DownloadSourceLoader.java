/*
 * Loads playable Media for a DownloadSource. It first builds an offline Media from the download
 * record: a local file or the url, one audio or video track, captions, a cover image and a
 * protection flag. Without a fallback source that result is emitted directly. Otherwise the
 * fallback is loaded through the source's base loader, an error there is replaced by the offline
 * Media, and the result is merged so that its streams, texts and local cover come from the
 * download. Any other MediaSource type yields an unsupported error.
 */
package app.media;

import android.net.Uri;

import app.download.DownloadMeta;
import app.download.DownloadType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import ads2.AudioTrack;
import ads2.Track;
import ads2.VideoTrack;
import app.util.AppUtilsKt;
import app.util.TrackSelectionKt;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class DownloadSourceLoader implements MediaLoader {
    private static final String TAG = "DownloadSourceLoader";
    @NotNull
    public static final Companion Companion = new Companion(null);

    private final Media buildDownloadMedia(DownloadSource source) {
        DownloadMeta downloadItem = source.getDownloadItem();
        // Resolution defaults to 0 without a download record and is passed only into the video
        // track.
        int quality = downloadItem != null ? downloadItem.getResolutionValue() : 0;
        File file;
        Uri uri;
        // Prefers the downloaded file as a URI; when there is no record, file or URI, the source
        // url is parsed instead.
        if (downloadItem == null || (file = downloadItem.getFileValue()) == null || (uri = AppUtilsKt.toUri(file)) == null) {
            uri = AppUtilsKt.parseUriOrEmpty(source.getUrl());
        }
        Track track;
        // Only AUDIO_CLOUD downloads get an audio track carrying the download bitrate; everything
        // else, including a missing record, gets a video track.
        if ((downloadItem != null ? downloadItem.getDownloadTypeValue() : null) == DownloadType.AUDIO_CLOUD) {
            String trackId = source.getId();
            int bitrate = downloadItem != null ? downloadItem.getBitrateValue() : -1;
            track = new AudioTrack(trackId, bitrate, null, null, 0, 0, false, null, null, 0, null, 2044, null);
        } else {
            String trackId = source.getId();
            track = new VideoTrack(trackId, 0, 0, 0, 0.0F, quality, 0, false, null, null, null, null, null, 8158, null);
        }
        Map secureParameters = downloadItem != null ? downloadItem.getSecureParameterMap() : null;
        List contentProtections = downloadItem != null ? downloadItem.getContentProtectionList() : null;
        // splitByTypeSingle turns the single StreamSource into stream sets; secure parameters and
        // content protections come from the record when it is present.
        List<MediaStreamSet> streamSet = TrackSelectionKt.splitByTypeSingle(new StreamSource(uri, track, secureParameters, null, null, contentProtections, false, null, null, false, 984, null));
        List mediaTexts = downloadItem != null ? downloadItem.getMediaTextList() : null;
        String mediaId = source.getId();
        String contentId = source.getId();
        String title = source.getTitle();
        // The source id serves as both the media id and the content id.
        MediaMeta meta = new MediaMeta(mediaId, contentId, null, null, null, 0, title, null, 0L, 0, null, null, false, null, null, false, false,
                false, 0L, null, null, null, 0L, null, 16777148, null);
        Uri coverImageUri = downloadItem != null ? downloadItem.getCoverImageUriValue() : null;
        MediaResource resource = new MediaResource(coverImageUri, null, null, null, null, null, 62, null);
        Collection protections = downloadItem != null ? downloadItem.getContentProtectionList() : null;
        // The boolean is true exactly when the record has a non-empty content protection list, so
        // a null or empty list gives false.
        Dimension dimension = new Dimension(null, null, null, 0.0F, 0.0F, 0.0F,
                !(protections == null || protections.isEmpty()), null, null, 447, null);
        return new Media(streamSet, null, null, mediaTexts, false, 0L, false, null, null, meta, resource, dimension, null, null, 0L, null,
                null, null, 258550, null);
    }

    private final Media mergeOfflineMedia(Media media, Media offlineMedia) {
        // Equality covers the error path: onErrorReturn substitutes offlineMedia itself, so
        // merging it with itself returns it unchanged.
        if (kotlin.jvm.internal.Intrinsics.areEqual(media, offlineMedia)) {
            return media;
        }
        Media.MediaBuilder builder = media.toBuilder();
        // Streams and captions always come from the offline Media, while everything else keeps the
        // loaded values.
        builder.mediaStreamSets(offlineMedia.getMediaStreamSets());
        builder.mediaTexts(offlineMedia.getMediaTexts());
        // Example: a cover with the file scheme whose file exists replaces the loaded cover, while
        // an http cover or a deleted file leaves the loaded one in place.
        Uri localUri = offlineMedia.getMediaResource().getCoverImage();
        // 로컬 파일이 존재하면 artwork 를 로컬 uri 로 교체한다.
        if (localUri != null && kotlin.jvm.internal.Intrinsics.areEqual(localUri.getScheme(), "file") && androidx.core.net.UriKt.toFile(localUri).exists()) {
            builder.mediaResource(MediaResource.copy$default(media.getMediaResource(), localUri, null, null, null, null, null, 62, null));
        }
        return builder.build();
    }

    @Override
    @NotNull
    public io.reactivex.Single<Media> load(@NotNull MediaSource source,
                               @NotNull MediaLoader.LoadParams param) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
        if (!(source instanceof DownloadSource)) {
            return MediaLoader.ERROR_LOADER.loadUnsupportedMessage("'" + source.getClass().getSimpleName() + "' is not supported. Use 'DownloadSource' only.");
        }
        DownloadSource downloadSource = (DownloadSource) source;
        Media offlineMedia = this.buildDownloadMedia(downloadSource);
        MediaSource fallbackSource = downloadSource.getFallbackSource();
        if (fallbackSource != null) {
            // The fallback is loaded with a copy of param made by copyWithDefaults, not with param
            // itself.
            io.reactivex.Single single = downloadSource.getBaseLoader().load(fallbackSource, MediaLoader.LoadParams.copyWithDefaults$default(param, false, false, false, false, null, 23, null))
                    .onErrorReturn(new OnErrorFallback<>(offlineMedia)).map(new io.reactivex.functions.Function<Media, Media>() {
                @Override
                public final Media apply(@NotNull Media media) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(media, "media");
                    return DownloadSourceLoader.callMergeOfflineMedia(DownloadSourceLoader.this, media, offlineMedia);
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "source.baseLoader.load(b\u2026ge(media, offlineMedia) }");
            return single;
        }
        // With no fallback, the offline Media is emitted at once.
        io.reactivex.Single single = io.reactivex.Single.just(offlineMedia);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "Single.just(offlineMedia)");
        return single;
    }

    /**
     * Static helper through which the anonymous mapper reaches the private merge method.
     */
    public static final Media callMergeOfflineMedia(DownloadSourceLoader loader, Media media, Media offlineMedia) {
        return loader.mergeOfflineMedia(media, offlineMedia);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
