/*
 * Wraps another Pausable loader: pause state is forwarded to it, and while it is not paused each
 * Media it emits gets ad-break data from a PlayerSnapshot. The snapshot sits in a mutable field
 * that is set by the constructor or setDrmSession and read back by getDrmSession. sources() reads
 * that field once per call, so a later update only affects Singles built after it.
 */
package app.media;

import app.player.PlayerSnapshot;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdBreakLoader implements Playable, Pausable {
    private final Pausable adCompositeLoader;
    /**
     * Snapshot used to rewrite ad requests; while it is null, sources are passed through
     * unchanged.
     */
    @Nullable
    private PlayerSnapshot adInfo;

    public AdBreakLoader(@NotNull Pausable adCompositeMediaLoader) {
        // Mask 2 selects the default for the snapshot, so a loader built this way starts with no
        // snapshot.
        this(adCompositeMediaLoader, null, 2, null);
    }

    @Override
    @NotNull
    public Single<Media> sources() {
        // While paused, the snapshot is ignored and the delegate's Single is returned as is.
        if (isPaused()) {
            return this.adCompositeLoader.sources();
        }
        PlayerSnapshot drmSession = getDrmSession();
        if (drmSession != null) {
            // Held in a final local, so the mapping uses the snapshot seen at this call even if
            // setDrmSession runs before subscription.
            final PlayerSnapshot playerSnapshot = drmSession;
            Single<Media> map = this.adCompositeLoader.sources().map(new Function<Media, Media>() {
                @Override
                public final Media apply(@NotNull Media media) {
                    Intrinsics.checkNotNullParameter(media, "media");
                    // Rewrites only when the snapshot has ad info and the media already has a
                    // non-empty ad request. The ad system and ad unit params are kept, the
                    // position is used only while an ad is playing, and otherwise it is 0 (playing
                    // at 12000 gives 12000, not playing gives 0).
                    if (playerSnapshot.getAdInfo() != null) {
                        MediaAdRequest mediaAdRequest = media.getMediaAdRequest();
                        if (!(mediaAdRequest == null || mediaAdRequest.isEmpty())) {
                            return media.toBuilder().mediaAdRequest(new MediaAdRequest(media.getMediaAdRequest().getAdSystem(), null, null, playerSnapshot.getPlayingAd() ? playerSnapshot.getPosition() : 0L, playerSnapshot.getAdInfo(), media.getMediaAdRequest().getAdUnitParams())).build();
                        }
                    }
                    return media;
                }
            });
            if (map != null) {
                return map;
            }
        }
        return this.adCompositeLoader.sources();
    }

    public AdBreakLoader(@NotNull Pausable adCompositeMediaLoader, @Nullable PlayerSnapshot playerSnapshot) {
        Intrinsics.checkNotNullParameter(adCompositeMediaLoader, "adCompositeMediaLoader");
        this.adCompositeLoader = adCompositeMediaLoader;
        this.adInfo = playerSnapshot;
    }

    @Override
    public boolean isPaused() {
        return this.adCompositeLoader.isPaused();
    }

    @Override
    public void setDrmSession(@Nullable PlayerSnapshot playerSnapshot) {
        this.adInfo = playerSnapshot;
    }

    @Override
    public void setPaused(boolean paused) {
        this.adCompositeLoader.setPaused(paused);
    }

    @Override
    @Nullable
    public PlayerSnapshot getDrmSession() {
        return this.adInfo;
    }

    public AdBreakLoader(Pausable pausable, PlayerSnapshot playerSnapshot, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 2 of the mask matters here: when it is set, the snapshot argument is replaced
        // by null.
        this(pausable, (i & 2) != 0 ? null : playerSnapshot);
    }
}
