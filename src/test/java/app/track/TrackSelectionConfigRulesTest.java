package app.track;

import static org.junit.Assert.assertEquals;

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

/** The engine's selection limits (TrackSelectionConfig) over a fast network: index 0 is 1080p, 1 is 360p. */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectionConfigRulesTest {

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

    private static int selectedIndex(TrackSelectionConfig config) {
        TrackGroup group = new TrackGroup(video("high", 1920, 1080, 4_000_000), video("low", 640, 360, 500_000));
        AdaptiveTrackSelection selection = new AdaptiveTrackSelection(config, group, new int[]{0, 1}, 0, FAST,
                10_000, 25_000, 25_000, Integer.MAX_VALUE, Integer.MAX_VALUE, 0.7f, 0.75f, ImmutableList.of(), Clock.DEFAULT);
        List<MediaChunk> queue = Collections.emptyList();
        selection.updateSelectedTrack(0, 0, C.TIME_UNSET, queue, new MediaChunkIterator[0]);
        return selection.getSelectedIndex();
    }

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
