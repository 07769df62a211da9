package app.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptiveTrackSelectionRulesTest {

    private static final Format HIGH = video("high", 1920, 1080, 4_000_000);
    private static final Format LOW = video("low", 640, 360, 500_000);

    private static Format video(String id, int width, int height, int bitrate) {
        return new Format.Builder().setId(id).setSampleMimeType(MimeTypes.VIDEO_H264)
                .setWidth(width).setHeight(height).setAverageBitrate(bitrate).setPeakBitrate(bitrate).build();
    }

    private static final BandwidthMeter FAST = new BandwidthMeter() {
        @Override
        public long getBitrateEstimate() {
            return 100_000_000L;
        }

        @Override
        public TransferListener getTransferListener() {
            return null;
        }

        @Override
        public void addEventListener(Handler eventHandler, EventListener eventListener) {
        }

        @Override
        public void removeEventListener(EventListener eventListener) {
        }
    };

    private static AdaptiveTrackSelection selection(TrackSelectionDelegate delegate) {
        TrackGroup group = new TrackGroup(HIGH, LOW);
        return new AdaptiveTrackSelection(delegate, group, new int[]{0, 1}, 0, FAST, 10_000, 25_000, 25_000,
                Integer.MAX_VALUE, Integer.MAX_VALUE, 0.7f, 0.75f, ImmutableList.of(), Clock.DEFAULT);
    }

    private static void evaluate(AdaptiveTrackSelection selection) {
        List<MediaChunk> queue = Collections.emptyList();
        selection.updateSelectedTrack(0, 0, C.TIME_UNSET, queue, new MediaChunkIterator[0]);
    }

    /** The job: the player's delegate forces a track; its index, reason and data win over the adaptive choice. */
    @Test
    public void overrideFromTheDelegateWins() {
        Object data = "forced";
        AdaptiveTrackSelection selection = selection(new TrackSelectionDelegate() {
            @Override
            public SelectionOverride selectOverride(AdaptiveTrackSelection s, long p, long b, long a,
                    List<? extends MediaChunk> q, MediaChunkIterator[] it) {
                return new SelectionOverride(1, LOW, C.SELECTION_REASON_MANUAL, data, "user");
            }
        });
        evaluate(selection);
        assertEquals(1, selection.getSelectedIndex());
        assertEquals(C.SELECTION_REASON_MANUAL, selection.getSelectionReason());
        assertEquals(data, selection.getSelectionData());
        assertTrue(!selection.hasNoOverride());
    }

    @Test
    public void delegateAnswerDecidesFormatsAndNullDefersToBandwidth() {
        // Plenty of bandwidth: the adaptive choice is the high track.
        AdaptiveTrackSelection free = selection(new TrackSelectionDelegate() {
        });
        evaluate(free);
        assertEquals(HIGH, free.getSelectedFormat());

        // The delegate refuses the high format, so the low one is chosen.
        AdaptiveTrackSelection capped = selection(new TrackSelectionDelegate() {
            @Override
            public Boolean supportsFormat(AdaptiveTrackSelection s, Format format, int bitrate) {
                return format == HIGH ? Boolean.FALSE : null;
            }
        });
        evaluate(capped);
        assertEquals(LOW, capped.getSelectedFormat());
        assertTrue(capped.hasNoOverride());
    }

    private static int selectedIndex(TrackSelectionConfig config) {
        AdaptiveTrackSelection selection = selection(config);
        evaluate(selection);
        return selection.getSelectedIndex();
    }

    /** The engine's selection limits (TrackSelectionConfig) over a fast network: index 0 is 1080p, 1 is 360p. */
    @Test
    public void limitsRefuseFormatsAndTheFixedStartUsesTheInitialBandwidth() {
        assertEquals("no limits: the network decides", 0, selectedIndex(new TrackSelectionConfig()));

        TrackSelectionConfig resolution = new TrackSelectionConfig();
        resolution.setMaxResolution(720);
        assertEquals("1080 is above the highest resolution", 1, selectedIndex(resolution));

        TrackSelectionConfig bandwidth = new TrackSelectionConfig();
        bandwidth.setMaxBandwidth(1_000_000L);
        assertEquals("4 Mb/s is above the bandwidth cap", 1, selectedIndex(bandwidth));

        TrackSelectionConfig fixed = new TrackSelectionConfig();
        fixed.setInitialBandwidth(1_000_000L);
        fixed.setFixed(true);
        assertEquals("fixed: 0.7 of 1 Mb/s fits only 360p", 1, selectedIndex(fixed));
        fixed.setFixed(false);
        assertEquals("adaptive again: the network decides", 0, selectedIndex(fixed));
    }
}
