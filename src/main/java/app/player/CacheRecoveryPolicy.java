/*
 * Decides whether a playback failure should be retried with a different set of player features. It
 * looks for an ExoPlayer exception in the throwable and gives up after attempt 3. A non-live
 * source that supports HLS_FAST_CONVERT gets a retry with that feature. Otherwise a manifest that
 * is not the origin is dropped, its cache entry is evicted, and a retry with HLS_TEMPLATE is
 * returned. A null result means this handler offers no retry.
 */
package app.player;

import app.media.ManifestResource;
import app.media.PlayerFeature;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheRecoveryPolicy implements ErrorHandler {
    @Override
    @Nullable
    public ErrorHandler.Result handle(@NotNull Throwable e, int attempt, long time, @NotNull PlaybackEngine player) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(player, "player");
        MediaState source = player.getMediaState();
        if (source != null) {
            // A source without a manifest resource gets no retry from this handler, and neither
            // does an engine with no media state.
            if (source.getListener() == null) {
                return null;
            }
            // Two lookups: the one with argument 0 is tried first, and the one with 2 only when
            // the first finds nothing.
            com.google.android.exoplayer2.ExoPlaybackException playbackException = ThrowablesKt.findExoPlayerException(e, 0);
            if (playbackException == null) {
                playbackException = ThrowablesKt.findExoPlayerException(e, 2);
            }
            if (playbackException != null) {
                // Attempts 0 through 3 may retry; from attempt 4 on, the error passes through as
                // null.
                if (attempt > 3) {
                    return null;
                }
                if (!source.isLive() && source.getCapabilities().contains(PlayerFeature.HLS_FAST_CONVERT)) {
                    return ErrorHandler.ErrorResultFactory.createRetryResultDefault(ErrorHandler.Factory, 0L, false, SetsKt.setOf(PlayerFeature.HLS_FAST_CONVERT), 3, null);
                }
                ManifestResource listener = source.getListener();
                // An origin manifest is kept, and the method falls through to return null.
                if (!(listener != null && listener.isOriginManifest())) {
                    // Drop the manifest and its cached data, then retry with HLS_TEMPLATE
                    source.setListener(null);
                    Object obj = source.getExtras().get("extra_player_cache_key");
                    // A cache key stored as any non-String value is treated as absent, so nothing
                    // is evicted.
                    String str = (String) (obj instanceof String ? obj : null);
                    if (str != null) {
                        PlayerCache.evict(str);
                    }
                    return ErrorHandler.ErrorResultFactory.createRetryResultDefault(ErrorHandler.Factory, 0L, false, SetsKt.setOf(PlayerFeature.HLS_TEMPLATE), 3, null);
                }
            }
        }
        return null;
    }
}
