package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import app.download.DownloadMeta;
import app.download.DownloadType;
import app.media.ContentProtection;
import app.media.DrmSystem;
import app.player.ParallelEffect;
import app.player.PlaybackEngine;
import app.player.PlayerErrorsKt;
import app.player.PlayerException;
import app.player.Transition;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the player core (Player.java's cycle): error codes, transition effects, download meta. */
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
    public void errorLabelsNameTheRootCause() {
        // a parsing error is an IOException too, yet keeps its own label
        assertEquals("PE", PlayerErrorsKt.errorLabel(PlayerException.companion.ofAny(ParserException.createForMalformedContainer("bad box", null))));
        assertEquals("IOE", PlayerErrorsKt.errorLabel(PlayerException.companion.ofAny(new java.io.IOException("reset"))));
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

    @Test
    public void downloadTypeComesFromProtectionsThenFromTheUri() {
        // mask 2048 derives the type; 512 drops the protections
        DownloadMeta hls = new DownloadMeta(Uri.parse("https://host/a/index.m3u8"), null, null, null, null, 0, 0, false, null,
                null, null, null, 2048 | 512 | 16, null);
        assertEquals(DownloadType.HLS, hls.getDownloadType());
        DownloadMeta ncg = new DownloadMeta(Uri.parse("https://host/a/index.m3u8"), null, null, null, null, 0, 0, false, null,
                Collections.singletonList(new ContentProtection(DrmSystem.NCG, null, null, null, null, null, null, null, false)),
                null, null, 2048 | 16, null);
        assertEquals(DownloadType.NCG, ncg.getDownloadType());
        DownloadMeta file = new DownloadMeta(Uri.parse("https://host/a/video.mp4"), null, null, null, null, 0, 0, false, null,
                null, null, null, 2048 | 512 | 16, null);
        assertEquals(DownloadType.PROGRESSIVE, file.getDownloadType());
    }

    @Test
    public void downloadMetaParsesWithDefaultsAndRejectsBrokenJson() {
        DownloadMeta meta = DownloadMeta.Companion.parse("{\"uri\":\"https://host/v.mp4\",\"title\":\"t\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(Uri.parse("https://host/v.mp4"), meta.getUriValue());
        assertEquals(DownloadType.PROGRESSIVE, meta.getDownloadType());
        assertEquals(-1, meta.getBitrate());
        assertNull(DownloadMeta.Companion.parse("{not json".getBytes(StandardCharsets.UTF_8)));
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
