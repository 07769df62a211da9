package media.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ads2.VideoTrack;
import app.media.ContentProtection;
import app.media.DrmSystem;
import app.media.MediaStreamSet;
import app.media.StreamSource;
import app.media.TestPlayerConf;
import app.player.DefaultMediaStreamSource;
import app.player.MediaState;
import app.player.PlaybackEngine;
import app.player.PlaybackParams;
import app.player.PlayerState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class ProxyPlayerTest {

    /** What the proxy engine hands the engine it wraps: the sources it prepares and the state listener it installs. */
    private static final class Inner {
        final List<MediaState> prepared = new ArrayList<>();
        Function1<PlayerState, Unit> stateListener;

        @SuppressWarnings("unchecked")
        PlaybackEngine engine() {
            return (PlaybackEngine) Proxy.newProxyInstance(PlaybackEngine.class.getClassLoader(), new Class<?>[]{PlaybackEngine.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "prepare":
                                prepared.add((MediaState) args[0]);
                                return null;
                            case "setStateListener":
                                stateListener = (Function1<PlayerState, Unit>) args[0];
                                return null;
                            case "getSelectedTracks":
                                return new HashMap<Integer, String>();
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == args[0];
                            default:
                                Class<?> type = method.getReturnType();
                                if (type == boolean.class) return false;
                                if (type == long.class) return 0L;
                                if (type == float.class) return 0f;
                                if (type == int.class) return 0;
                                return null;
                        }
                    });
        }
    }

    private static StreamSource stream(String url, List<ContentProtection> protections) {
        VideoTrack track = new VideoTrack("v1", 0, 0, 0, 0.0F, 0, 0, false, null, null, null, null, null, 8158, null);
        // 988: every argument after uri and track defaults except the protections (bit 32).
        return new StreamSource(Uri.parse(url), track, null, null, null, protections, false, null, null, false, 988, null);
    }

    private static MediaState media(StreamSource selected) {
        List<MediaStreamSet> sets = Collections.singletonList(new MediaStreamSet(Collections.singletonList(selected), "main"));
        return new DefaultMediaStreamSource(sets, null, null, null, false, new HashMap<>(), selected);
    }

    /**
     * The job: an HLS stream plays through the local proxy - the wrapped engine gets the stream at the proxy's address with
     * its path and query, SECURE_VOD protections dropped (the proxy serves them) and the others kept; the player keeps
     * reporting the original media.
     */
    @Test
    public void anHlsStreamIsHandedOnThroughTheLocalProxy() throws Exception {
        // The proxy's data sources come from the player's media source factory, which reads the installed configuration.
        TestPlayerConf.install();
        Inner inner = new Inner();
        ProxyPlayer player = new ProxyPlayer(RuntimeEnvironment.getApplication(), inner.engine(), "127.0.0.1", null);
        ContentProtection secureVod = new ContentProtection(DrmSystem.SECURE_VOD, null, null, null, null, null, null, null, false);
        ContentProtection widevine = new ContentProtection(DrmSystem.WIDEVINE, "https://license.example.com", null, null, null, null, null, null, false);
        MediaState original = media(stream("https://cdn.example.com/vod/master.m3u8?token=1", Arrays.asList(secureVod, widevine)));
        try {
            player.prepare(original, new PlaybackParams(), true);
            long deadline = System.currentTimeMillis() + 60_000;
            while (inner.prepared.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, inner.prepared.size());
            MediaState proxied = inner.prepared.get(0);
            for (StreamSource handedOn : Arrays.asList(proxied.getItems().get(0).getMediaStreams().get(0), proxied.getAdPlaybackState())) {
                Uri uri = handedOn.getUri();
                assertEquals("http", uri.getScheme());
                assertEquals("127.0.0.1", uri.getHost());
                assertEquals("/vod/master.m3u8", uri.getPath());
                assertEquals("1", uri.getQueryParameter("token"));
                assertEquals(Collections.singletonList(widevine), handedOn.getContentProtections());
            }
            assertSame(original, player.getMediaState());
        } finally {
            player.release();
        }
    }

    /** Other streams go to the wrapped engine as they are, and a state the wrapped engine repeats is reported once. */
    @Test
    public void aProgressiveStreamBypassesTheProxyAndRepeatedStatesAreReportedOnce() {
        Inner inner = new Inner();
        ProxyPlayer player = new ProxyPlayer(RuntimeEnvironment.getApplication(), inner.engine(), "127.0.0.1", null);
        List<PlayerState> reported = new ArrayList<>();
        player.setStateListener(event -> {
            reported.add(event);
            return Unit.INSTANCE;
        });
        MediaState original = media(stream("https://cdn.example.com/clip/video.mp4", null));

        player.prepare(original, new PlaybackParams(), false);
        inner.stateListener.invoke(new PlayerState.PlaybackState(PlaybackEngine.PlayerState.PLAYING));
        inner.stateListener.invoke(new PlayerState.PlaybackState(PlaybackEngine.PlayerState.PLAYING));

        assertEquals(Collections.singletonList(original), inner.prepared);
        assertEquals(1, reported.size());
        assertEquals(PlaybackEngine.PlayerState.PLAYING, ((PlayerState.PlaybackState) reported.get(0)).getState());
        assertEquals(PlaybackEngine.PlayerState.PLAYING, player.getState());
        player.release();
    }
}
