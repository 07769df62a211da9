/*
 * Wraps another MediaLoader so media loaded for a DrmMediaSource carries a resolved
 * ContentProtection. load first gets that protection, either built at once from the source's token
 * and license URL or produced by its DrmTokenLoader. Only after that succeeds does it ask the
 * wrapped loader for the base source, with the same LoadParams. In the returned media, each stream
 * holding a bare protection of the same system gets its list rebuilt around the resolved one, and
 * all other streams pass through unchanged.
 */
package app.media;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ContentProtectionLoader implements MediaLoader {

    private final MediaLoader baseLoader;

    public ContentProtectionLoader(@NotNull MediaLoader baseLoader) {
        Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull final LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");

        // Other source types get the shared unsupported-message error and never reach the base
        // loader.
        if (!(source instanceof DrmMediaSource)) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }

        final DrmMediaSource mediaSource = (DrmMediaSource)source;

        Single<ContentProtection> single;

        // Both the token and the license URL must be non-null to skip the token loader. The token
        // is passed twice: directly, and as the aegis-token entry of the map argument.
        if ((mediaSource.getToken() != null) && (mediaSource.getLicenseUrl() != null)) {
            // mask 496 leaves the remaining arguments at their defaults
            single = Single.just(
                new ContentProtection(DrmSystem.WIDEVINE,
                        mediaSource.getLicenseUrl(),
                        mediaSource.getToken(),
                        MapsKt.mapOf(TuplesKt.to("aegis-token", mediaSource.getToken())),
                        null,
                        null, null, null, false, 496, (DefaultConstructorMarker)null)
            );
        } else {
            // The token loader gets the original source. If its Single fails, the flatMap below
            // never runs, so the base loader is not called.
            if (mediaSource.getDrmTokenLoader() != null) {
                single = (Single<ContentProtection>)((Function1)mediaSource.getDrmTokenLoader()).invoke(source);
            } else {
                // No protection can be had, so load fails before any base load starts.
                return MediaLoader.ERROR_LOADER.loadInvalid("Need `DrmTokenLoader`");
            }
        }

        Single<Media> result = single.flatMap(new Function<ContentProtection, SingleSource<? extends Media>>() {
            @Override
            public final SingleSource<? extends Media> apply(@NotNull final ContentProtection contentProtection) {
                Intrinsics.checkNotNullParameter(contentProtection, "contentProtection");
                // Loads the unwrapped base source with the caller's params, then rebuilds the
                // Media from its builder, keeping set and stream order.
                return ContentProtectionLoader.this.baseLoader.load(mediaSource.getBaseSource(), param).map(new Function<Media, Media>() {
                    @Override
                    @NotNull
                    public final Media apply(@NotNull Media media) {
                        Intrinsics.checkNotNullParameter(media, "media");
                        Media.MediaBuilder builder = media.toBuilder();
                        Iterable<MediaStreamSet> streamSets = (Iterable<MediaStreamSet>)media.getMediaStreamSets();
                        ArrayList<MediaStreamSet> newStreamSets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(streamSets, 10));

                        for (MediaStreamSet streamSet : streamSets) {
                            Iterable<StreamSource> streams = (Iterable<StreamSource>)streamSet.getStreams();
                            ArrayList<StreamSource> newStreams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(streams, 10));

                            for (StreamSource stream : streams) {
                                List<ContentProtection> protections = stream.getContentProtections();
                                // A null protection list is left as is. An empty one has no bare
                                // entry, so it is kept too.
                                if (protections != null) {
                                    // A protection of the same system without license token and key request gets replaced
                                    boolean hasBareProtection = false;
                                    for (ContentProtection it : protections) {
                                        // Bare means the same protection system, no license token
                                        // and no key request; the first match is enough.
                                        if ((it.getProtectionSystem() == contentProtection.getProtectionSystem())
                                                && (it.getLicenseToken() == null) && (it.getKeyRequest() == null)) {
                                            hasBareProtection = true;
                                            break;
                                        }
                                    }

                                    // Example: protections [W bare, W with token, P] and a
                                    // resolved W give [resolved W, P]. Every entry of the resolved
                                    // system is dropped, including ones that had a token, and the
                                    // rest keep their order after it.
                                    if (hasBareProtection) {
                                        List<ContentProtection> mutableList = CollectionsKt.mutableListOf(contentProtection);
                                        List<ContentProtection> currentProtections = stream.getContentProtections();
                                        Collection<ContentProtection> otherProtections;
                                        if (currentProtections != null) {
                                            otherProtections = new ArrayList<>();
                                            for (ContentProtection it : currentProtections) {
                                                if (it.getProtectionSystem() != contentProtection.getProtectionSystem()) {
                                                    otherProtections.add(it);
                                                }
                                            }
                                        } else {
                                            otherProtections = CollectionsKt.emptyList();
                                        }

                                        mutableList.addAll(otherProtections);
                                        // Mask 991 is 1023 minus 32, so every argument except the
                                        // sixth, the new protection list, is flagged to keep the
                                        // stream's current value.
                                        stream = StreamSource.copyWithTrack$default(stream, null, null, null, null, null, mutableList, false, null, null, false, 991, null);
                                    }
                                }

                                newStreams.add(stream);
                            }

                            // Mask 2 flags only the second argument, so the copied set keeps that
                            // String value and takes the rebuilt stream list.
                            newStreamSets.add(MediaStreamSet.copy$default(streamSet, newStreams, (String)null, 2, (Object)null));
                        }

                        return builder.mediaStreamSets(newStreamSets).build();
                    }
                });
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "if (source.token != null…)\n            }\n        }");

        return result;
    }

}
