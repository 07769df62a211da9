package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ads2.AudioTrack;
import ads2.VideoTrack;
import app.media.DefaultPlayerFactory;
import app.media.Media;
import app.media.MediaLoader;
import app.media.MediaSource;
import app.media.MediaStreamSet;
import app.media.PlayerConfig;
import app.media.StreamSource;
import app.util.TrackSelectionKt;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A player loads a media through its loader, builds its engine chain and prepares it: the base
 * tracks it starts with, and what the engine is told about the text track. A reloaded player
 * reports its progress again, and a listener that throws keeps no later event from the others.
 */
@RunWith(RobolectricTestRunner.class)
public class PrismPlayerImplLoadTest {

    /** Calls the engine got, as "name arg0 arg1". */
    private final List<String> engineCalls = Collections.synchronizedList(new ArrayList<>());

    /** The state listener the player set on the last engine. */
    private Function1<? super PlayerState, Unit> engineStateListener;

    @Before
    public void installPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        Player.companion.install(new PlayerConfig(app, 0, "TEST", new DefaultPlayerFactory()));
    }

    /** An engine that records its calls and answers with empty values. */
    private PlaybackEngine recordingEngine() {
        return (PlaybackEngine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PlaybackEngine.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "engine";
                    }
                    engineCalls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    if (method.getName().equals("setStateListener") && args[0] != null) {
                        engineStateListener = (Function1<? super PlayerState, Unit>) args[0];
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    if (type == float.class) return 0f;
                    if (type == PlaybackEngine.PlayerState.class) return PlaybackEngine.PlayerState.IDLE;
                    return null;
                });
    }

    private PrismPlayerImpl loadedPlayer(Media media) {
        PrismPlayerImpl player = new PrismPlayerImpl();
        player.setProperty("PLAYER_FACTORY", new PlaybackEngine.PlayerFactory() {
            @Override
            public PlaybackEngine create() {
                return recordingEngine();
            }

            @Override
            public PlaybackEngine withSource(MediaState mediaState) {
                return recordingEngine();
            }
        }, false);
        MediaLoader loader = (source, params) -> Single.just(media);
        player.load(new MediaSource("id-1", "https://localhost/v.m3u8", "", Collections.emptyMap(), "title", null, null), loader);
        awaitLoad(player);
        return player;
    }

    private static void awaitLoad(PrismPlayerImpl player) {
        // The load runs on the io scheduler and lands on the main thread.
        for (int i = 0; i < 50 && player.getState() == Player.PlayerState.LOADING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadPicksTheVideosGroupAudioClosestTo128kAndPrepareDisablesTextWithoutATextTrack() {
        StreamSource video = TrackSelectionKt.videoStream("https://localhost/720.m3u8", 720, false, null);
        StreamSource audioHigh = TrackSelectionKt.audioStream("https://localhost/a256.m3u8", 256000, false, null);
        StreamSource audioLow = TrackSelectionKt.audioStream("https://localhost/a96.m3u8", 96000, false, null);
        MediaStreamSet set = TrackSelectionKt.streamSet(0, Arrays.asList(video, audioHigh, audioLow));
        Media media = new Media.MediaBuilder(Collections.singletonList(set)).build();

        PrismPlayerImpl player = loadedPlayer(media);

        assertEquals(Player.PlayerState.LOADED, player.getState());
        assertEquals(video.getTrack().getId(), ((VideoTrack) player.getVideoTrack()).getId());
        // 96000 is 32000 away from 128000, 256000 is 128000 away.
        assertEquals(audioLow.getTrack().getId(), ((AudioTrack) player.getAudioTrack()).getId());

        engineCalls.clear();
        assertTrue(player.play());
        // No text track chosen: the engine gets the text type (2) with the flag set, i.e. disabled.
        assertTrue(engineCalls.toString(), engineCalls.contains("setTrackEnabled [2, true]"));
    }

    @Test
    public void audioFromAnotherGroupFallsBackToTheFirstAudioGroup() {
        StreamSource video = TrackSelectionKt.videoStream("https://localhost/480.m3u8", 480, false, null);
        StreamSource audioA = TrackSelectionKt.audioStream("https://localhost/a256.m3u8", 256000, false, null);
        StreamSource audioB = TrackSelectionKt.audioStream("https://localhost/a128.m3u8", 128000, false, null);
        Media media = new Media.MediaBuilder(Arrays.asList(
                TrackSelectionKt.streamSet(0, Collections.singletonList(video)),
                TrackSelectionKt.streamSet(1, Arrays.asList(audioA, audioB)))).build();

        PrismPlayerImpl player = loadedPlayer(media);

        assertEquals(Player.PlayerState.LOADED, player.getState());
        // The video's group has no audio, so the first audio group's first track is used, not the
        // one closest to 128000.
        assertEquals(audioA.getTrack().getId(), ((AudioTrack) player.getAudioTrack()).getId());
    }

    @Test
    public void aReloadedPlayerKeepsReportingItsProgress() {
        StreamSource video = TrackSelectionKt.videoStream("https://localhost/720.m3u8", 720, false, null);
        Media media = new Media.MediaBuilder(Collections.singletonList(TrackSelectionKt.streamSet(0, Collections.singletonList(video)))).build();
        PrismPlayerImpl player = loadedPlayer(media);
        List<Long> progress = new ArrayList<>();
        player.addPlayerListener(new PlayerEventListener() {
            @Override
            public void onProgress(long position, long duration, long bufferedPosition) {
                progress.add(position);
            }
        });

        assertTrue(player.reload(0L));
        awaitLoad(player);
        assertTrue(player.play());
        engineStateListener.invoke(new PlayerState.PlaybackState(PlaybackEngine.PlayerState.PLAYING));
        assertEquals(Player.PlayerState.PLAYING, player.getState());
        progress.clear();
        // The heartbeat reports the progress every second while playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(progress.toString(), progress.size() >= 2);
    }

    @Test
    public void aListenerThatThrowsDoesNotStopTheEventsThatFollow() {
        PrismPlayerImpl player = new PrismPlayerImpl();
        PlayerEventListener failing = new PlayerEventListener() {
            @Override
            public void onPrivateEvent(String action, Object data) {
                throw new IllegalStateException("listener failed on " + action);
            }
        };
        List<String> heard = new ArrayList<>();
        player.addPlayerListener(failing);
        try {
            player.sendPrivateEvent("first", null);
            fail("the listener's exception reaches the sender");
        } catch (IllegalStateException expected) {
        }
        player.removePlayerListener(failing);
        player.addPlayerListener(new PlayerEventListener() {
            @Override
            public void onPrivateEvent(String action, Object data) {
                heard.add(action);
            }
        });

        player.sendPrivateEvent("second", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("second"), heard);
    }
}
