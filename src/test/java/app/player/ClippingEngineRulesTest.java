package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.media.Clip;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clip rules ClippingPlayer.Factory applies before it wraps an engine. */
@RunWith(RobolectricTestRunner.class)
public class ClippingEngineRulesTest {

    /** An inner engine whose content lasts 10 s; every other call answers a neutral value. */
    private static PlaybackEngine innerEngine() {
        return (PlaybackEngine) Proxy.newProxyInstance(PlaybackEngine.class.getClassLoader(),
                new Class<?>[] {PlaybackEngine.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("getContentDuration")) return 10000L;
                    if (method.getName().equals("getState")) return PlaybackEngine.PlayerState.IDLE;
                    if (type == long.class) return 0L;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    if (type == boolean.class) return false;
                    return null;
                });
    }

    private static ClippingPlayer.Factory factory(Clip clip, long sourceDurationMs) {
        PlaybackEngine.PlayerFactory inner = new PlaybackEngine.PlayerFactory() {
            @Override public PlaybackEngine create() { return innerEngine(); }
            @Override public PlaybackEngine withSource(MediaState mediaState) { return innerEngine(); }
        };
        return new ClippingPlayer.Factory(inner, clip, sourceDurationMs);
    }

    @Test
    public void clipBoundsGiveTheReportedLength() {
        assertEquals(3000L, factory(new Clip(2000L, 5000L), 0L).getPlayer().getContentDuration());
        // An end past the known source duration is an open end: the rest of the source after the start.
        assertEquals(8000L, factory(new Clip(2000L, 20000L), 10000L).getPlayer().getContentDuration());
        assertNull(factory(null, 0L).getPlayer());
    }

    @Test
    public void startAfterEndIsRejected() {
        try {
            factory(new Clip(5000L, 3000L), 0L).getPlayer();
            fail("start >= end must throw");
        } catch (Exception e) {
            assertEquals(6302, ((PlayerException) e).getCode2());
        }
    }
}
