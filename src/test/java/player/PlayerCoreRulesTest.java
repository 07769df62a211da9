package player;

import static org.junit.Assert.assertEquals;

import app.player.ParallelEffect;
import app.player.PlaybackEngine;
import app.player.PlayerErrorsKt;
import app.player.PlayerException;
import app.player.Transition;
import com.google.android.exoplayer2.PlaybackException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the player core (Player.java's cycle): error codes, transition effects. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreRulesTest {

    private static int codeOf(int sdkCode) {
        return PlayerException.companion.ofAny(new RuntimeException(new PlaybackException("x", null, sdkCode))).getCode2();
    }

    @Test
    public void sdkErrorsMapToThePlayersCodeTable() {
        assertEquals("Io.CONNECTION_FAILED", PlayerErrorsKt.errorCodeName(codeOf(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)));
        assertEquals("Io.OUT_OF_RANGE", PlayerErrorsKt.errorCodeName(codeOf(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)));
        assertEquals("Live.BEHIND_LIVE_WINDOW", PlayerErrorsKt.errorCodeName(codeOf(PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)));
        assertEquals("Cast.UNSPECIFIED", PlayerErrorsKt.errorCodeName(codeOf(PlaybackException.ERROR_CODE_REMOTE_ERROR)));
        assertEquals("Player.TIMEOUT", PlayerErrorsKt.errorCodeName(codeOf(PlaybackException.ERROR_CODE_TIMEOUT)));
        assertEquals("Player.Decode.UNSUPPORTED", PlayerErrorsKt.errorCodeName(codeOf(PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED)));
        assertEquals("Player.Renderer.AUDIO_RENDERER_FAILED", PlayerErrorsKt.errorCodeName(codeOf(PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED)));
        assertEquals("Drm.LICENSE_ACQUISITION_FAILED", PlayerErrorsKt.errorCodeName(codeOf(PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED)));
        // codes the table does not name fall back to the player's unspecified code
        assertEquals("Player.UNSPECIFIED", PlayerErrorsKt.errorCodeName(codeOf(9999)));
    }

    @Test
    public void parallelEffectGivesEachChildItsShareOfTheLongest() {
        List<Float> shortOne = new ArrayList<>();
        List<Float> longOne = new ArrayList<>();
        ParallelEffect effect = new ParallelEffect(recorder(300, shortOne), recorder(1000, longOne));
        PlaybackEngine engine = (PlaybackEngine) Proxy.newProxyInstance(
                PlaybackEngine.class.getClassLoader(), new Class<?>[]{PlaybackEngine.class}, (proxy, method, args) -> null);

        assertEquals(1000L, effect.getDuration());
        effect.apply(engine, 0.15f);
        effect.apply(engine, 0.6f);
        effect.apply(engine, 0.9f);
        assertEquals(0.5f, shortOne.get(0), 1e-4f);
        // the short child is done at 0.3 and, clamped, is not applied again at 1
        assertEquals(2, shortOne.size());
        assertEquals(1.0f, shortOne.get(1), 1e-4f);
        assertEquals(0.9f, longOne.get(2), 1e-4f);
    }

    private static Transition.Effect recorder(long duration, List<Float> applied) {
        return new Transition.Effect() {
            @Override
            public long getDuration() {
                return duration;
            }

            @Override
            public void apply(PlaybackEngine player, float progress) {
                applied.add(progress);
            }
        };
    }
}
