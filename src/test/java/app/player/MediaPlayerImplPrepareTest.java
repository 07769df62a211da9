package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import java.time.Duration;

import app.media.MediaStreamSet;
import app.media.StreamSource;
import app.media.TestPlayerConf;
import app.util.TrackSelectionKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerImplPrepareTest {

    private static MediaPlayerImpl engine(List<PlayerState> states) {
        MediaPlayerImpl engine = new MediaPlayerImpl(RuntimeEnvironment.getApplication(), null, null, null, null,
                Looper.getMainLooper(), null);
        engine.setStateListener(state -> {
            states.add(state);
            return Unit.INSTANCE;
        });
        return engine;
    }

    /** The job: a source's start stream is prepared on a new ExoPlayer; the engine reports it and starts preparing. */
    @Test
    public void prepareBuildsThePlayerForTheStartStream() throws InterruptedException {
        TestPlayerConf.install();
        List<PlayerState> states = new ArrayList<>();
        MediaPlayerImpl engine = engine(states);
        StreamSource stream = TrackSelectionKt.videoStream$default("file:///sdcard/clip.mp4", 720, false, null, 8, null);
        MediaState source = new DefaultMediaStreamSource(
                Collections.singletonList(new MediaStreamSet(Collections.singletonList(stream), "set")), null, null, null,
                false, new HashMap<>(), stream);

        engine.prepare(source, PlaybackConfigs.defaultConfig(), true);

        assertSame(stream, engine.getStreamSource());
        assertSame(source, engine.getMediaState());
        // ExoPlayer reports BUFFERING as soon as it prepares the source.
        assertEquals(PlaybackEngine.PlayerState.BUFFERING, engine.getState());
        boolean preparing = false;
        for (PlayerState state : states) {
            if (state instanceof PlayerState.StreamSelection) {
                preparing = true;
            }
        }
        assertTrue("the Preparing event names the stream", preparing);
        // The missing file fails in the data source the engine built; the error comes back as the engine's error.
        Throwable error = null;
        for (int i = 0; i < 200 && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            error = engine.getError();
        }
        assertTrue(String.valueOf(error), error instanceof PlaybackException);
        assertEquals(PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND, ((PlaybackException) error).errorCode);
        engine.release();
        assertEquals(PlaybackEngine.PlayerState.IDLE, engine.getState());
    }

    private static MediaState liveHls(File playlist) {
        StreamSource stream = TrackSelectionKt.videoStream$default(Uri.fromFile(playlist).toString(), 720, false, null, 8, null);
        return new DefaultMediaStreamSource(
                Collections.singletonList(new MediaStreamSet(Collections.singletonList(stream), "set")), null, null, null,
                true, new HashMap<>(), stream);
    }

    private static void writeLivePlaylist(File file, int mediaSequence) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + mediaSequence
                    + "\n#EXTINF:2.0,\nseg" + mediaSequence + ".ts\n");
        }
    }

    private static boolean stuckErrorIn(List<PlayerState> states) {
        for (PlayerState state : states) {
            if (state instanceof PlayerState.Error
                    && ((PlayerState.Error) state).getThrowable().getCause() instanceof HlsPlaylistTracker.PlaylistStuckException) {
                return true;
            }
        }
        return false;
    }

    private static void runFor(List<PlayerState> states, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !stuckErrorIn(states); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * A restart flagged ASSERT_PLAYLIST_STUCK checks the first live playlist of the new session against the last one:
     * the same media sequence without an end tag is a PlaylistStuckException; an advanced sequence plays on.
     */
    @Test
    public void aFlaggedRestartFailsOnlyOnAPlaylistThatDidNotAdvance() throws Exception {
        TestPlayerConf.install();
        File playlist = File.createTempFile("live", ".m3u8");
        RestartParams stuckCheck = new RestartParams(Collections.emptySet(), 0L,
                Collections.singletonMap("ASSERT_PLAYLIST_STUCK", true), "test");

        writeLivePlaylist(playlist, 100);
        List<PlayerState> advanced = new ArrayList<>();
        MediaPlayerImpl engine = engine(advanced);
        engine.prepare(liveHls(playlist), PlaybackConfigs.defaultConfig(), true);
        runFor(advanced, 20);
        writeLivePlaylist(playlist, 101);
        engine.dispatchAction(new PlayerAction("SOURCE_RESTART", stuckCheck));
        runFor(advanced, 40);
        assertFalse(stuckErrorIn(advanced));
        engine.release();

        writeLivePlaylist(playlist, 100);
        List<PlayerState> stuck = new ArrayList<>();
        engine = engine(stuck);
        engine.prepare(liveHls(playlist), PlaybackConfigs.defaultConfig(), true);
        runFor(stuck, 20);
        engine.dispatchAction(new PlayerAction("SOURCE_RESTART", stuckCheck));
        runFor(stuck, 100);
        assertTrue(stuckErrorIn(stuck));
        assertEquals(PlaybackEngine.PlayerState.IDLE, engine.getState());
        engine.release();
    }

    /** A source without streams is a source error; no session starts. */
    @Test
    public void anEmptySourceIsASourceError() {
        List<PlayerState> states = new ArrayList<>();
        MediaPlayerImpl engine = engine(states);

        engine.prepare(new DefaultMediaStreamSource(Collections.emptyList()), PlaybackConfigs.defaultConfig(), true);

        assertEquals(1, states.size());
        Throwable error = ((PlayerState.Error) states.get(0)).getThrowable();
        assertTrue(error instanceof IllegalArgumentException);
        assertEquals("Source Error", error.getMessage());
        assertNull(engine.getMediaState());
        assertEquals(PlaybackEngine.PlayerState.IDLE, engine.getState());
    }
}
