/*
 * Singleton predicate that tells whether a throwable is an HLS PlaylistStuckException.
 * StuckPlaylistPolicy passes INSTANCE to findCause to search an error for such a cause.
 */
package app.player;

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SourceErrorPredicate extends Lambda implements Function1 {
    public static final SourceErrorPredicate INSTANCE = new SourceErrorPredicate();

    SourceErrorPredicate() {
        super(1);
    }

    public final boolean invoke(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Stock ExoPlayer's stuck exception has no retry flag: every one is the retry-able kind.
        return it instanceof HlsPlaylistTracker.PlaylistStuckException;
    }

    @Override
    public Object invoke(Object o) {
        // Untyped bridge for Function1. It casts to Throwable, so any other argument type fails
        // with ClassCastException, and it boxes the boolean result.
        return invoke((Throwable) o);
    }
}
