package app.hls2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MasterPlaylistFilterTest {
    private static final String MASTER = "#EXTM3U\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\"\nv360.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\"\nv720.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=64000,CODECS=\"mp4a.40.2\"\naudio.m3u8\n";

    /** The range keeps sizes inside it and sizeless variants; with none inside, only the one nearest the top stays. */
    @Test
    public void resolutionRangeKeepsInsideOrFallsBackToNearest() {
        String kept = MasterPlaylistFilter.forResolutionRange(300, 400).filter(MASTER);
        assertEquals("#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\"\nv360.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=64000,CODECS=\"mp4a.40.2\"\naudio.m3u8\n", kept);
        String fallback = MasterPlaylistFilter.forResolutionRange(1000, 1100)
                .filter(MASTER.replace("#EXT-X-STREAM-INF:BANDWIDTH=64000,CODECS=\"mp4a.40.2\"\naudio.m3u8\n", ""));
        assertEquals("#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\"\nv720.m3u8\n", fallback);
        // Nothing to drop, or no variants at all: not handled.
        assertNull(MasterPlaylistFilter.forResolutionRange(0, 2000).filter(MASTER));
        assertNull(MasterPlaylistFilter.forResolutionRange(300, 400).filter("#EXTM3U\n#EXTINF:4,\nseg1.ts\n"));
    }

    /** Reorder moves the variant nearest the preferred height first; trickAudioIntoVideo sizes the audio-only one. */
    @Test
    public void reorderAndAudioIntoVideo() {
        String reordered = MasterPlaylistFilter.forManifestReorder(720, 1L).filter(MASTER);
        assertEquals("v720.m3u8", reordered.split("\n")[2]);
        assertNull(MasterPlaylistFilter.forManifestReorder(360, 1L).filter(MASTER));
        String tricked = MasterPlaylistFilter.trickAudioIntoVideo().filter(MASTER);
        assertEquals("#EXT-X-STREAM-INF:BANDWIDTH=64000,CODECS=\"mp4a.40.2\",RESOLUTION=1x1", tricked.split("\n")[5]);
    }
}
