package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics2.AdQueriesKt;
import analytics2.DisplayMode;
import analytics2.FeedState;
import analytics2.ScreenModeKind;
import analytics2.ThroughputEstimator;
import analytics2.ViewMetrics;
import app.download.DownloadRequirement;
import app.download.DownloadRequirementsKt;
import app.download.DownloadType;
import app.player.PriorityFormatter;
import app.player.ThrowablesKt;
import app.util.Clock;
import com.google.android.exoplayer2.ExoPlaybackException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules held by the player part's listed files (analytics2, app/download, app/player). */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

    @Test
    public void adQueriesOnlyForFeedPagesWithNormalOrPopupPlay() {
        assertEquals(Collections.singletonMap("p2", "ViewerExpand"), AdQueriesKt.toAdQueries(
                new ViewMetrics(DisplayMode.NORMAL, ScreenModeKind.FULL, FeedState.FEED)));
        assertEquals(Collections.singletonMap("p2", "ViewerEnd"), AdQueriesKt.toAdQueries(
                new ViewMetrics(DisplayMode.NORMAL, ScreenModeKind.NORMAL, FeedState.FEED)));
        assertEquals(Collections.singletonMap("p2", "PopupDefault"), AdQueriesKt.toAdQueries(
                new ViewMetrics(DisplayMode.POPUP, ScreenModeKind.NORMAL, FeedState.FEED)));
        assertNull(AdQueriesKt.toAdQueries(new ViewMetrics(DisplayMode.PIP, ScreenModeKind.FULL, FeedState.FEED)));
        assertNull(AdQueriesKt.toAdQueries(new ViewMetrics(DisplayMode.NORMAL, ScreenModeKind.FULL, FeedState.END)));
    }

    @Test
    public void downloadRequirementFlagsRoundTripAndWifiImpliesNetwork() {
        assertEquals(EnumSet.noneOf(DownloadRequirement.class), DownloadRequirement.Companion.fromFlags(0));
        assertEquals(EnumSet.of(DownloadRequirement.NETWORK, DownloadRequirement.DEVICE_CHARGING),
                DownloadRequirement.Companion.fromFlags(9));
        assertEquals(11, DownloadRequirementsKt.toRequirementFlags(
                Arrays.asList(DownloadRequirement.NETWORK_WIFI, DownloadRequirement.DEVICE_CHARGING)));
    }

    @Test
    public void downloadTypeFallsBackToProgressive() {
        assertSame(DownloadType.HLS, DownloadType.Companion.fromString("hls", true));
        assertSame(DownloadType.PROGRESSIVE, DownloadType.Companion.fromString("hls", false));
        assertSame(DownloadType.PROGRESSIVE, DownloadType.Companion.fromString(null, true));
    }

    @Test
    public void priorityNamesTheEdgesAndOffsetsFromMin() {
        assertEquals("MAX_PRIORITY", PriorityFormatter.format(Integer.MIN_VALUE));
        assertEquals("MIN_PRIORITY", PriorityFormatter.format(2147482647));
        assertEquals("MIN_PRIORITY[3]", PriorityFormatter.format(2147482650));
        assertEquals("EMPTY", PriorityFormatter.format(Integer.MAX_VALUE));
        assertEquals("42", PriorityFormatter.format(42));
    }

    @Test
    public void exoPlayerExceptionIsFoundInTheCauseChainByType() {
        ExoPlaybackException source = ExoPlaybackException.createForSource(new IOException("io"), 2000);
        Throwable wrapped = new RuntimeException(new IllegalStateException(source));
        assertSame(source, ThrowablesKt.findExoPlayerException(wrapped, -1));
        assertSame(source, ThrowablesKt.findExoPlayerException(wrapped, ExoPlaybackException.TYPE_SOURCE));
        assertNull(ThrowablesKt.findExoPlayerException(wrapped, ExoPlaybackException.TYPE_RENDERER));
        assertTrue(ThrowablesKt.anyCauseMatches(wrapped, t -> t instanceof IOException));
    }

    @Test
    public void throughputIsTimeWeightedAndSkipsPausedTime() {
        long[] now = {1000L};
        Clock clock = new Clock() {
            @Override public long getCurrentTime() { return now[0]; }
            @Override public long getElapsedTime() { return now[0]; }
        };
        ThroughputEstimator estimator = new ThroughputEstimator(clock);
        assertEquals(0L, estimator.getEstimate());
        estimator.recordSample(100L);
        now[0] = 1500L;
        estimator.recordSample(300L);
        now[0] = 2000L;
        assertEquals(199L, estimator.getEstimate());
        estimator.setPaused(true);
        now[0] = 9000L;                      // paused time does not count
        assertEquals(199L, estimator.getEstimate());
    }
}
