package app.playback.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics2.EventSnippet;
import android.net.Uri;
import app.media.StreamSource;
import app.player.Player;
import ads2.VideoTrack;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * A low-latency stream is reported once when buffering starts too often within the window, or when the
 * buffering adds up to the total limit; a stream that is not low-latency is not watched.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstablePlaybackDetectorTest {
    private final List<String> reports = new ArrayList<>();

    private static EventSnippet playing(boolean lowLatency) {
        VideoTrack track = new VideoTrack("v", 0, 0, 0, 0.0F, 0, 0, false, null, null, null, null, null, 8158, null);
        StreamSource stream = new StreamSource(Uri.parse("https://cdn/live/master.m3u8"), track, null, null, null, null,
                lowLatency, null, null, false, 956, null);
        return EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null,
                null, stream, null, null, null, null, false, null, null, false, null, null, null, null, null,
                null, 0, 0, 0, null, null, false, 0, null, ~(1 << 16), 127, null);
    }

    private UnstablePlaybackDetector detector(int countLimit, long totalLimit) {
        return new UnstablePlaybackDetector(60_000L, countLimit, totalLimit, (count, total) -> {
            reports.add(count + "/" + total);
            return Unit.INSTANCE;
        });
    }

    private static void buffer(UnstablePlaybackDetector detector, EventSnippet snippet, long ms) {
        detector.onPlayerStateChanged(snippet, Player.PlayerState.BUFFERING, null);
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        detector.onPlayerStateChanged(snippet, Player.PlayerState.PLAYING, null);
    }

    @Test
    public void bufferingTooOftenOrTooLongOnALowLatencyStreamIsReportedOnce() {
        UnstablePlaybackDetector byCount = detector(3, 0L);
        for (int i = 0; i < 5; i++) {
            buffer(byCount, playing(true), 100L);
        }
        assertEquals(List.of("3/0"), reports);

        reports.clear();
        UnstablePlaybackDetector byTotal = detector(0, 5_000L);
        buffer(byTotal, playing(true), 2_000L);
        assertTrue(reports.isEmpty());
        buffer(byTotal, playing(true), 3_000L);
        assertEquals(List.of("0/5000"), reports);

        reports.clear();
        UnstablePlaybackDetector notLowLatency = detector(1, 0L);
        buffer(notLowLatency, playing(false), 10_000L);
        assertTrue(reports.isEmpty());
    }
}
