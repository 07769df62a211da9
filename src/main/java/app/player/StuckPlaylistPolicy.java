package app.player;

import px.TuplesKt;
import py.DefaultConstructorMarker;
import py.Intrinsics;
import rx.MapsKt;
import w20.NotNull;
import w20.Nullable;

public final class StuckPlaylistPolicy implements ErrorHandler {
    private final long timeoutMillis;

    public StuckPlaylistPolicy(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public StuckPlaylistPolicy() {
        this(0L, 1, (DefaultConstructorMarker) null);
    }

    public StuckPlaylistPolicy(long timeoutMillis, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 makes the timeout default to 3000 ms.
        this((mask & 1) != 0 ? 3000L : timeoutMillis);
    }

    @Override
    @Nullable
    public ErrorHandler.ErrorResult handle(@NotNull Throwable e, int attempt, long time, @NotNull PlaybackEngine player) {
        Intrinsics.p(e, "e");
        Intrinsics.p(player, "player");
        // Only errors the predicate accepts are handled. All others return null.
        if (ThrowablesKt.findCause(e, SourceErrorPredicate.INSTANCE) != null) {
            // Mask 12 leaves the third and fourth arguments to ErrorResult's defaults. The extras
            // map marks the result with ASSERT_PLAYLIST_STUCK = true.
            return new ErrorHandler.ErrorResult(2, this.timeoutMillis, false, null, MapsKt.k(TuplesKt.a("ASSERT_PLAYLIST_STUCK", Boolean.TRUE)), 12, null);
        }
        return null;
    }
}
