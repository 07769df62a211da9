package app.player;

import app.media.PlayerFeature;
import com.naver.prismplayer.api.HttpException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

/**
 * сбрасывает кэш и повторяет попытку, если первая ошибка вызвана ответом с нулевым кодом,
 * а источник поддерживает кэш воспроизведения
 */
public class CacheRetryPolicy implements ErrorHandler {

    @Override
    @Nullable
    public ErrorHandler.Result handle(@NotNull Throwable e, int retry, long passed, @NotNull PlaybackEngine player) {
        // Only the first failure is handled; any retry count other than 0 returns null.
        if (retry != 0) {
            return null;
        }

        MediaState source = player.getMediaState();
        Set<PlayerFeature> capabilities = source != null ? source.getCapabilities() : null;
        // All conditions must hold: the source declares PLAYBACK_CACHE, the cache access mode is
        // not NONE, and some cause of e is an HttpException2 with code 0.
        if (capabilities == null || !capabilities.contains(PlayerFeature.PLAYBACK_CACHE) ||
                player.getPlaybackParams().getAccessMode() == AccessMode.NONE || !ThrowablesKt.anyCauseMatches(e, ZeroErrorCodePredicate.INSTANCE)) {
            return null;
        }

        // The cache key falls back to the source title. If both are null, nothing is evicted, but
        // the retry is still returned.
        String key = MediaState.DefaultImpls.getPlayerCacheKey(source);
        if (key == null) {
            MediaState currentSource = player.getMediaState();
            key = currentSource != null ? currentSource.getTitle() : null;
        }

        if (key != null) {
            PlayerCache.evict(key);
        }

        // Mask 3 leaves the first two arguments at their defaults, so only the PLAYBACK_CACHE
        // feature argument is passed.
        return ErrorHandler.ErrorResultFactory.createRetryResultDefault(ErrorHandler.Factory, 0L, false,
                SetsKt.setOf(PlayerFeature.PLAYBACK_CACHE), 3, null);
    }

    private static final class ZeroErrorCodePredicate extends Lambda<Boolean> implements Function1<Throwable, Boolean> {

        public static final ZeroErrorCodePredicate INSTANCE = new ZeroErrorCodePredicate();

        ZeroErrorCodePredicate() {
            super(1);
        }

        public final boolean test(@NotNull Throwable it) {

            // Anything that is not an HttpException2 never matches.
            return it instanceof HttpException && ((HttpException) it).getCode() == 0;
        }

        @Override
        public Boolean invoke(Throwable it) {
            return test(it);
        }
    }
}
