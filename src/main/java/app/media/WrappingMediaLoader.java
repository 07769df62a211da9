/*
 * Loads media for DrmMediaSource2 sources by passing their wrapped source to a base loader. It
 * then adjusts the ad request of each loaded Media using a clear flag and a player snapshot that
 * the source carries.
 */
package app.media;

import app.player.PlayerSnapshot;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class WrappingMediaLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (!(source instanceof DrmMediaSource2)) {
            // Any other source type gets the error loader's unsupported-message Single without the
            // base loader being called.
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
        Single<Media> map = baseLoader.load(((DrmMediaSource2) source).getWrappedMediaSource(), param).map(new Function<Media, Media>() {
            @Override
            public final Media apply(@NotNull Media media) {
                Intrinsics.checkNotNullParameter(media, "media");
                // Clearing takes priority: when the flag is set, the ad request is removed even if
                // a snapshot with ad info is present.
                if (((DrmMediaSource2) source).shouldClearAdRequest()) {
                    return media.toBuilder().mediaAdRequest(null).build();
                }
                PlayerSnapshot playerSnapshot = ((DrmMediaSource2) source).getPlayerSnapshot();
                if ((playerSnapshot != null ? playerSnapshot.getAdInfo() : null) != null) {
                    MediaAdRequest mediaAdRequest = media.getMediaAdRequest();
                    if (!(mediaAdRequest == null || mediaAdRequest.isEmpty())) {
                        // Mask 33 is 0x01 plus 0x20, so the first and sixth properties of the
                        // existing request are kept. The position (only while an ad plays,
                        // otherwise 0) and the ad info are filled in, matching what AdBreakLoader
                        // builds.
                        return media.toBuilder().mediaAdRequest(MediaAdRequest.copy$default(media.getMediaAdRequest(), null, null, null, playerSnapshot.getPlayingAd() ? playerSnapshot.getPosition() : 0L, playerSnapshot.getAdInfo(), null, 33, null)).build();
                    }
                }
                return media;
            }
        });
        Intrinsics.checkNotNullExpressionValue(map, "baseLoader.load(source.s\u2026          }\n            }");
        return map;
    }

    public WrappingMediaLoader(@NotNull MediaLoader baseLoader) {
        Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }
}
