package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;

import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StuckPlaylistRulesTest {

    private static final PlaybackEngine ENGINE = (PlaybackEngine) Proxy.newProxyInstance(
            PlaybackEngine.class.getClassLoader(), new Class<?>[]{PlaybackEngine.class}, (proxy, method, args) -> null);

    private static ExoPlaybackException sourceError(IOException cause) {
        return ExoPlaybackException.createForSource(cause, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
    }

    private static IOException stuck() {
        return new HlsPlaylistTracker.PlaylistStuckException(Uri.parse("https://example.invalid/live.m3u8"));
    }

    /** The job: a stuck live playlist resets the source after the policy's timeout, marked as stuck. */
    @Test
    public void stuckPlaylistResetsAfterTimeoutAndOtherErrorsPass() {
        ErrorHandler.Result result = new StuckPlaylistPolicy(5000L).handle(sourceError(stuck()), 0, 0L, ENGINE);
        assertNotNull(result);
        assertEquals(ErrorHandler.RESULT_RESET, result.getType());
        assertEquals(5000L, result.getDelayMs());
        assertEquals(Boolean.TRUE, result.getExtras().get("ASSERT_PLAYLIST_STUCK"));

        assertNull(new StuckPlaylistPolicy().handle(sourceError(new IOException("reset by peer")), 0, 0L, ENGINE));
    }

    /** Source errors retry (stuck playlists included) until the retry count or the elapsed time runs out. */
    @Test
    public void sourceErrorsRetryWithinCountAndTime() {
        ErrorRetryPolicy policy = new ErrorRetryPolicy(700L, 3, 10_000L);

        ErrorHandler.Result retry = policy.handle(sourceError(stuck()), 0, 0L, ENGINE);
        assertNotNull(retry);
        assertEquals(ErrorHandler.RESULT_RETRY, retry.getType());
        assertEquals(700L, retry.getDelayMs());
        assertNotNull(policy.handle(sourceError(new IOException("timeout")), 0, 9_999L, ENGINE));

        assertNull(policy.handle(sourceError(stuck()), 3, 0L, ENGINE));
        assertNull(policy.handle(sourceError(stuck()), 0, 10_000L, ENGINE));
        // A renderer error is not a source error.
        assertNull(policy.handle(ExoPlaybackException.createForUnexpected(new RuntimeException("boom")), 0, 0L, ENGINE));
    }
}
