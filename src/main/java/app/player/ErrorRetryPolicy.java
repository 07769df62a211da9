/*
 * Decides whether a playback error gets a retry by checking limits in order: retry count, elapsed
 * time, then network availability for every attempt after the first. After that it inspects the
 * ExoPlayer exception found in the chain. A failure is retried only when that exception has a
 * cause and the cause is either not a stuck HLS playlist, or is one that SourceErrorPredicate
 * accepts. Returning null means no retry.
 */
package app.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.NetworkUtil;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorRetryPolicy implements ErrorHandler {
    private final long maxElapsedTime;
    private final long retryDelay;
    private final int maxRetryCount;

    public ErrorRetryPolicy(long retryDelay, int maxRetryCount, long maxElapsedTime) {
        this.retryDelay = retryDelay;
        this.maxRetryCount = maxRetryCount;
        this.maxElapsedTime = maxElapsedTime;
    }

    public ErrorRetryPolicy(long j, int i, long j2, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits choose defaults: 1 sets retryDelay to 0, 2 makes the retry count unlimited
        // (Integer.MAX_VALUE), and 4 makes elapsed time unlimited (Long.MAX_VALUE). For example,
        // mask 6 keeps only the given delay.
        this((i2 & 1) != 0 ? 0L : j, (i2 & 2) != 0 ? Integer.MAX_VALUE : i, (i2 & 4) != 0 ? Long.MAX_VALUE : j2);
    }

    public ErrorRetryPolicy(long retryDelay) {
        this(retryDelay, 0, 0L, 6, null);
    }

    public ErrorRetryPolicy(long retryDelay, int maxRetryCount) {
        this(retryDelay, maxRetryCount, 0L, 4, null);
    }

    public ErrorRetryPolicy() {
        // Mask 7 selects every default: no delay, and no limit on count or elapsed time.
        this(0L, 0, 0L, 7, null);
    }

    @Override 
    @Nullable
    public ErrorHandler.Result handle(@NonNull Throwable e, int retries, long elapsed, @NonNull PlaybackEngine player) {
        if (retries >= this.maxRetryCount) {
            return null;
        }
        if (elapsed >= this.maxElapsedTime) {
            return null;
        }
        // Repeated retries need a network connection.
        if (!(retries <= 0 || NetworkUtil.isNetworkAvailable(Player.companion.getInstance().getContext()))) {
            return null;
        }

        Throwable findCause = ThrowablesKt.findExoPlayerException(e, 0);
        if (findCause != null) {
            Throwable cause = findCause.getCause();
            if (cause == null) {
                return null;
            }
            // A stuck playlist is retried only when the predicate accepts it; any other cause is
            // always retried.
            if (!(cause instanceof HlsPlaylistTracker.PlaylistStuckException)
                    || SourceErrorPredicate.INSTANCE.invoke(cause)) {
                return ErrorHandler.ErrorResultFactory.createRetryResultDefault(ErrorHandler.Factory,
                        retryDelay, false, null, 6, null);
            }
        }
        return null;
    }
}
