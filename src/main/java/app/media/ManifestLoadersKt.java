/*
 * Turns a loaded Media into one enriched from its streaming manifest. loadManifest is the entry
 * point: it leaves concatenated media alone, prefers a valid HLS stream over a valid DASH one, and
 * hands off to loadHlsMasterPlaylist or loadDashManifest. Those fetch the manifest through
 * AdaptiveMediaMapper and rebuild the Media from it, falling back to the unchanged Media on any
 * fetch or mapping error. loadDefault reaches the Player's source factory directly, and
 * applyDeviceMeta, reached through its accessor, can add one device string to a Media's extras.
 */
package app.media;

import app.exoplayer.AdaptiveMediaMapper;
import app.player.Player;
import app.util.RxExtensionsKt;
import app.util.TrackSelectionKt;
import java.util.List;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/** Media loader strategies for streaming manifests */
public final class ManifestLoadersKt {
    /**
     * When filter accepts media, the result waits on deviceMetaProvider. An empty string or an
     * error yields media unchanged; any other string yields a rebuilt Media whose extras are given
     * a one-entry map of key to that string through extrasWithDefaults. When filter rejects media,
     * the provider is never used and media is emitted at once.
     */
    private static final io.reactivex.Single<Media> applyDeviceMeta(final Media media, Function1<? super Media, Boolean> filter, io.reactivex.Single<String> deviceMetaProvider, final String key) {
        io.reactivex.Single<Media> single;
        if (filter.invoke(media).booleanValue()) {
            single = deviceMetaProvider.map(new io.reactivex.functions.Function<String, Media>() {
                @Override
                public final Media apply(@NotNull String deviceMeta) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceMeta, "deviceMeta");
                    // Example: deviceMeta "" returns media itself; deviceMeta "abc" returns a new
                    // Media built with the map key -> "abc".
                    return (deviceMeta.length() == 0 ? 1 : 0) != 0? media : Media.MediaBuilder.extrasWithDefaults(media.toBuilder(), kotlin.collections.MapsKt.mapOf(TuplesKt.to(key, deviceMeta)), false, 2, null).build();
                }
            }).onErrorReturn(new io.reactivex.functions.Function<Throwable, Media>() {
                @Override
                public final Media apply(@NotNull Throwable it) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    return media;
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "deviceMetaProvider\n     …}.onErrorReturn { media }");
        } else {
            single = io.reactivex.Single.just(media);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "Single.just(media)");
        }
        return single;
    }

    /**
     * Returns the media unchanged unless it is not concatenated and has a stream DashStreamFilter
     * accepts. In that case the DASH manifest is fetched and merged by withDashVariants with the
     * chosen stream, its group index and the raw manifest bytes.
     */
    @NotNull
    public static final io.reactivex.Single<Media> loadDashManifest(@NotNull final Media media) {
        final kotlin.Pair<StreamSource, Integer> streamAndGroup;
        final StreamSource streamSource;
        final int groupIndex;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(media, "$this$loadDashManifest");
        List<Media> concatenatedMedia = media.getConcatenatedMedia();
        // Only a non-null, non-empty list short-circuits here; null or empty falls through to the
        // stream search.
        if (concatenatedMedia != null && !concatenatedMedia.isEmpty()) {
            io.reactivex.Single<Media> justMedia = io.reactivex.Single.just(media);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(justMedia, "Single.just(media)");
            return justMedia;
        } else if ((streamAndGroup = TrackSelectionKt.findStreamAndGroupIndex(media.getMediaStreamSets(), DashStreamFilter.INSTANCE)) != null) {
            streamSource = streamAndGroup.getFirst();
            groupIndex = streamAndGroup.getSecond().intValue();
            // The manifest URL from the media meta is passed only for media that is neither an ad
            // nor live, otherwise null; the stream URI, manifest resource and content protections
            // are always forwarded.
            io.reactivex.Single<Media> withManifest = AdaptiveMediaMapper.fetchDashManifest(streamSource.getUri(), !media.isAd() && !media.isLive() ? media.getMediaMeta().getManifestUrl() : null, media.getManifestResource(), streamSource.getContentProtections()).map(new io.reactivex.functions.Function<kotlin.Pair<? extends com.google.android.exoplayer2.source.dash.manifest.DashManifest, ? extends byte[]>, Media>() {
                @Override
				public final Media apply(@NotNull kotlin.Pair<? extends com.google.android.exoplayer2.source.dash.manifest.DashManifest, ? extends byte[]> info) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
                    com.google.android.exoplayer2.source.dash.manifest.DashManifest dashManifest = info.getFirst();
                    byte[] bytes = info.getSecond();
                    Media currentMedia = media;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dashManifest, "dashManifest");
                    return AdaptiveMediaMapper.withDashVariants(currentMedia, dashManifest, streamSource, groupIndex, bytes);
                }
            }).onErrorReturnItem(media);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(withManifest, "fetchDashManifest(\n     ….onErrorReturnItem(media)");
            // Because of onErrorReturnItem, a failed fetch or mapping still emits the original
            // media instead of an error; the chain is then wrapped by ioToUiSingle.
            return RxExtensionsKt.ioToUiSingle(withManifest);
        } else {
            // No stream passed DashStreamFilter, so nothing is fetched.
            io.reactivex.Single<Media> justMedia2 = io.reactivex.Single.just(media);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(justMedia2, "Single.just(media)");
            return justMedia2;
        }
    }

    /**
     * Skips the manifest step entirely and delegates to the source factory of the Player
     * singleton.
     */
    @NotNull
    public static final io.reactivex.Single<Media> loadDefault(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams param) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "$this$loadDefault");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
        return Player.companion.getInstance().getSourceFactory().load(source, param);
    }

    /** Calls {@link #loadDefault} with {@link MediaLoader.LoadParams#DEFAULT} when bit 1 of the mask is set. */
    public static io.reactivex.Single loadDefault$default(MediaSource source, MediaLoader.LoadParams param, int mask, Object marker) {
        // Example: mask 1 ignores param and uses LoadParams.DEFAULT; mask 0 keeps param. marker is
        // not read.
        return loadDefault(source, (mask & 1) != 0 ? MediaLoader.LoadParams.DEFAULT : param);
    }

    /**
     * Same flow as loadDashManifest, using HlsStreamFilter, fetchHlsPlaylist and mediaOf; a change
     * to one path usually needs the matching change in the other.
     */
    @NotNull
    public static final io.reactivex.Single<Media> loadHlsMasterPlaylist(@NotNull final Media media) {
        final kotlin.Pair<StreamSource, Integer> streamAndGroup;
        final StreamSource streamSource;
        final int groupIndex;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(media, "$this$loadHlsMasterPlaylist");
        List<Media> concatenatedMedia = media.getConcatenatedMedia();
        if (concatenatedMedia != null && !concatenatedMedia.isEmpty()) {
            io.reactivex.Single<Media> justMedia = io.reactivex.Single.just(media);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(justMedia, "Single.just(media)");
            return justMedia;
        } else if ((streamAndGroup = TrackSelectionKt.findStreamAndGroupIndex(media.getMediaStreamSets(), HlsStreamFilter.INSTANCE)) != null) {
            streamSource = streamAndGroup.getFirst();
            groupIndex = streamAndGroup.getSecond().intValue();
            // As in the DASH path, the meta manifest URL is sent only for non-ad, non-live media.
            io.reactivex.Single<Media> withPlaylist = AdaptiveMediaMapper.fetchHlsPlaylist(streamSource.getUri(), !media.isAd() && !media.isLive() ? media.getMediaMeta().getManifestUrl() : null, media.getManifestResource(), streamSource.getContentProtections()).map(new io.reactivex.functions.Function<kotlin.Pair<? extends com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist, ? extends byte[]>, Media>() {
                @Override
				public final Media apply(@NotNull kotlin.Pair<? extends com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist, ? extends byte[]> info) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
                    com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist playlist = info.getFirst();
                    byte[] bytes = info.getSecond();
                    Media currentMedia = media;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playlist, "playlist");
                    return AdaptiveMediaMapper.mediaOf(currentMedia, playlist, streamSource, groupIndex, bytes);
                }
            }).onErrorReturnItem(media);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(withPlaylist, "fetchHlsManifest(\n      ….onErrorReturnItem(media)");
            // Fetch or mapping errors were already turned into the original media by
            // onErrorReturnItem.
            return RxExtensionsKt.ioToUiSingle(withPlaylist);
        } else {
            io.reactivex.Single<Media> justMedia2 = io.reactivex.Single.just(media);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(justMedia2, "Single.just(media)");
            return justMedia2;
        }
    }

    /**
     * HLS is checked before DASH, so media with valid streams of both kinds always goes through
     * loadHlsMasterPlaylist.
     */
    @NotNull
    public static final io.reactivex.Single<Media> loadManifest(@NotNull final Media media) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(media, "$this$loadManifest");
        List<Media> concatenatedMedia = media.getConcatenatedMedia();
        if (concatenatedMedia != null && !concatenatedMedia.isEmpty()) {
            io.reactivex.Single<Media> justMedia = io.reactivex.Single.just(media);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(justMedia, "Single.just(media)");
            return justMedia;
        }
        io.reactivex.Single<Media> single = null;
        // Only existence matters here; the pair found is discarded and the chosen loader searches
        // again with its own filter.
        if (TrackSelectionKt.findStreamAndGroupIndex(media.getMediaStreamSets(), HlsPlaylistFilter.INSTANCE) != null) {
            single = loadHlsMasterPlaylist(media);
        } else if (TrackSelectionKt.findStreamAndGroupIndex(media.getMediaStreamSets(), DashManifestFilter.INSTANCE) != null) {
            single = loadDashManifest(media);
        }
        // single is still null only when neither protocol matched, which falls through to the
        // unchanged media.
        if (single != null) {
            return single;
        }
        io.reactivex.Single<Media> justMedia2 = io.reactivex.Single.just(media);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(justMedia2, "Single.just(media)");
        return justMedia2;
    }

    /** Accessor for {@link #applyDeviceMeta} from outside this file. */
    public static final io.reactivex.Single access$applyDeviceMeta(Media media, Function1 filter, io.reactivex.Single deviceMetaProvider, String key) {
        return applyDeviceMeta(media, filter, deviceMetaProvider, key);
    }
}
