package app.media;

import app.player.PlayerSnapshot;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A source loaded again in place of another (WrappingMediaLoader): the wrapped source is loaded,
 * then its ad request is dropped, or kept with the ad state of the player snapshot taken before.
 */
public final class DrmMediaSource2 extends MediaSource {
    @NotNull
    private final MediaSource wrappedMediaSource;
    @Nullable
    private final PlayerSnapshot playerSnapshot;
    private final boolean clearAdRequest;

    public DrmMediaSource2(@NotNull MediaSource wrappedMediaSource, @Nullable PlayerSnapshot playerSnapshot, boolean clearAdRequest) {
        super(wrappedMediaSource.getId(), wrappedMediaSource.getUrl(), wrappedMediaSource.getData(), wrappedMediaSource.getExtras(), wrappedMediaSource.getTitle(), wrappedMediaSource.getDescription(), wrappedMediaSource.getCoverUrl());
        Intrinsics.checkNotNullParameter(wrappedMediaSource, "wrappedMediaSource");
        this.wrappedMediaSource = wrappedMediaSource;
        this.playerSnapshot = playerSnapshot;
        this.clearAdRequest = clearAdRequest;
    }

    @NotNull
    public final MediaSource getWrappedMediaSource() {
        return wrappedMediaSource;
    }

    @Nullable
    public final PlayerSnapshot getPlayerSnapshot() {
        return playerSnapshot;
    }

    public final boolean shouldClearAdRequest() {
        return clearAdRequest;
    }
}
