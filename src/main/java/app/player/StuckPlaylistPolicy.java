/*
 * Answers a stuck HLS playlist with a retry result that carries a delay and the flag
 * ASSERT_PLAYLIST_STUCK set to true. The no-argument constructor gives a delay of 3000 ms.
 */
package app.player;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StuckPlaylistPolicy implements ErrorHandler {
    private final long timeoutMillis;

    public StuckPlaylistPolicy(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public StuckPlaylistPolicy() {
        this(0L, 1, (DefaultConstructorMarker) null);
    }

    public StuckPlaylistPolicy(long timeoutMillis, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects the 3000 ms default; otherwise the given timeout is kept.
        this((mask & 1) != 0 ? 3000L : timeoutMillis);
    }

    @Override
    @Nullable
    public ErrorHandler.Result handle(@NotNull Throwable e, int attempt, long time, @NotNull PlaybackEngine player) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(player, "player");
        // Only the throwable is consulted: attempt and time do not change the result, so every
        // attempt gets the same answer. Other errors return null.
        if (ThrowablesKt.findCause(e, SourceErrorPredicate.INSTANCE) != null) {
            return new ErrorHandler.Result(2, this.timeoutMillis, false, null, MapsKt.mapOf(TuplesKt.to("ASSERT_PLAYLIST_STUCK", Boolean.TRUE)), 12, null);
        }
        return null;
    }
}
