package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.media.Clip;
import app.media.StreamSource;
import app.util.TrackSelectionKt;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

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
                    if (method.getName().equals("getContentDuration")) return 10000L;
                    return idleAnswer(method);
                });
    }

    /** An idle engine's answer to [method]: the IDLE state, else zero, false or null by the return type. */
    private static Object idleAnswer(Method method) {
        Class<?> type = method.getReturnType();
        if (method.getName().equals("getState")) return PlaybackEngine.PlayerState.IDLE;
        if (type == long.class) return 0L;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == boolean.class) return false;
        return null;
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

    /** A seek made before the clip is ready is applied once; preparing the clip again starts it at its start. */
    @Test
    public void aSeekBeforeTheClipIsReadyIsNotAppliedAgainOnTheNextPreparation() {
        List<Long> seeks = new ArrayList<>();
        Function1[] innerListener = new Function1[1];
        PlaybackEngine inner = (PlaybackEngine) Proxy.newProxyInstance(PlaybackEngine.class.getClassLoader(),
                new Class<?>[] {PlaybackEngine.class}, (proxy, method, args) -> {
                    if (method.getName().equals("seekTo")) seeks.add((Long) args[0]);
                    if (method.getName().equals("setStateListener")) innerListener[0] = (Function1) args[0];
                    return idleAnswer(method);
                });
        ClippingPlayer clip = new ClippingPlayer(inner, 2000L, 5000L, null);
        MediaState source = new DefaultMediaStreamSource(Collections.emptyList());
        StreamSource stream = TrackSelectionKt.videoStream$default("file:///sdcard/clip.mp4", 720, false, null, 8, null);

        clip.seekTo(1500L);
        clip.prepare(source, PlaybackConfigs.defaultConfig(), true);
        innerListener[0].invoke(new PlayerState.StreamSelection(stream));
        clip.stop();
        clip.prepare(source, PlaybackConfigs.defaultConfig(), true);
        innerListener[0].invoke(new PlayerState.StreamSelection(stream));
        clip.release();

        // The clip start, the early seek 1500 into the clip, then the clip start again.
        assertEquals(Arrays.asList(2000L, 3500L, 2000L), seeks);
    }

    /** Over the bridge every engine is wrapped in, a clip whose engine is prepared reports positions from its start. */
    @Test
    public void aPreparedClipOverTheBridgeReportsPositionsFromItsStart() {
        Function1[] innerListener = new Function1[1];
        PlaybackEngine engine = (PlaybackEngine) Proxy.newProxyInstance(PlaybackEngine.class.getClassLoader(),
                new Class<?>[] {PlaybackEngine.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setStateListener")) innerListener[0] = (Function1) args[0];
                    if (method.getName().equals("isVideoEnabled")) return true;
                    if (method.getName().endsWith("Position")) return 2500L;
                    return idleAnswer(method);
                });
        ClippingPlayer clip = new ClippingPlayer(new BridgePlayer(engine), 2000L, 5000L, null);
        StreamSource stream = TrackSelectionKt.videoStream$default("file:///sdcard/clip.mp4", 720, false, null, 8, null);

        clip.prepare(new DefaultMediaStreamSource(Collections.emptyList()), PlaybackConfigs.defaultConfig(), true);
        innerListener[0].invoke(new PlayerState.StreamSelection(stream));

        assertEquals(500L, clip.getCurrentPosition());
        clip.release();
    }
}
