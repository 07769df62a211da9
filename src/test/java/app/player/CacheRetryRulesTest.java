package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.media.PlayerFeature;
import com.naver.prismplayer.api.HttpException;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CacheRetryPolicy: a cached source whose first load failed with an HTTP status 0 is retried once with the cache. */
@RunWith(RobolectricTestRunner.class)
public class CacheRetryRulesTest {

    private static MediaState source(Set<PlayerFeature> capabilities) {
        Map<String, Object> extras = new HashMap<>();
        return (MediaState) Proxy.newProxyInstance(MediaState.class.getClassLoader(), new Class<?>[] {MediaState.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCapabilities": return capabilities;
                        case "getExtras": return extras;
                        case "getTitle": return "clip-7";
                        default: return null;
                    }
                });
    }

    /** accessMode is PlaybackParams' slot 26 (0 NONE, 1 READ_WRITE); the rest are PlaybackParams()' values. */
    private static PlaybackParams params(int accessMode) {
        return new PlaybackParams(-1L, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Long.MAX_VALUE,
                Long.MAX_VALUE, 50000, 50000, 2500, 5000, 10000, 25000, 25000, 0, 0.7f, 0.75f, 8000L, 8000L,
                null, null, null, false, false, 0L, false, accessMode, 0, null);
    }

    private static PlaybackEngine engine(MediaState source, PlaybackParams params) {
        return (PlaybackEngine) Proxy.newProxyInstance(PlaybackEngine.class.getClassLoader(),
                new Class<?>[] {PlaybackEngine.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getMediaState")) return source;
                    if (method.getName().equals("getPlaybackParams")) return params;
                    Class<?> type = method.getReturnType();
                    if (type == long.class) return 0L;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    if (type == boolean.class) return false;
                    return null;
                });
    }

    private static final Set<PlayerFeature> CACHED = Collections.singleton(PlayerFeature.PLAYBACK_CACHE);
    private static final Throwable STATUS_0 = new IOException("load failed", new HttpException(0, "", null, null));

    @Test
    public void aFirstStatusZeroFailureOfACachedSourceRetriesWithTheCache() {
        ErrorHandler.Result result = new CacheRetryPolicy().handle(STATUS_0, 0, 10L, engine(source(CACHED), params(1)));

        assertNotNull(result);
        assertEquals(CACHED, result.getFeatures());
        assertEquals(0L, result.getDelayMs());
    }

    @Test
    public void otherFailuresAreLeftToTheNextHandler() {
        CacheRetryPolicy policy = new CacheRetryPolicy();
        assertNull("second attempt", policy.handle(STATUS_0, 1, 10L, engine(source(CACHED), params(1))));
        assertNull("a real HTTP status", policy.handle(new HttpException(404, "", null, null), 0, 10L,
                engine(source(CACHED), params(1))));
        assertNull("cache not used", policy.handle(STATUS_0, 0, 10L, engine(source(CACHED), params(0))));
        assertNull("source without cache", policy.handle(STATUS_0, 0, 10L,
                engine(source(Collections.emptySet()), params(1))));
    }
}
