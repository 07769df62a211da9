package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads2.VideoTrack;

@RunWith(RobolectricTestRunner.class)
public class StreamSelectionRulesTest {

    private static StreamSource stream(String url, String trackId) {
        VideoTrack track = new VideoTrack(trackId, 0, 0, 0, 0.0F, 0, 0, false, null, null, null, null, null, 8158, null);
        return new StreamSource(Uri.parse(url), track, null, null, null, null, false, null, null, false, 1020, null);
    }

    /** The job: a stream's protocol comes from its URI, and the manifest loaders pick HLS/DASH streams with a real track. */
    @Test
    public void manifestFiltersPickValidStreamsOfTheirProtocol() {
        StreamSource hls = stream("https://cdn/live/master.m3u8?token=1", "v1");
        StreamSource dash = stream("https://cdn/vod/manifest.mpd", "v2");
        StreamSource placeholder = stream("https://cdn/live/other.m3u8", "");

        assertEquals(StreamType.HLS, hls.getProtocol());
        assertEquals(StreamType.DASH, dash.getProtocol());
        assertTrue(HlsStreamFilter.INSTANCE.matches(hls));
        assertFalse(HlsStreamFilter.INSTANCE.matches(dash));
        assertTrue(DashManifestFilter.INSTANCE.matches(dash));
        // A track without an id is a placeholder and is never picked.
        assertFalse(HlsPlaylistFilter.INSTANCE.matches(placeholder));
        assertEquals(HlsStreamFilter.INSTANCE.invoke(hls), HlsPlaylistFilter.INSTANCE.invoke(hls));
    }

    @Test
    public void protocolFromTheUri() {
        StreamType.StreamTypeCompanion types = StreamType.Companion;
        // A filename query parameter decides over the path.
        assertEquals(StreamType.HLS, types.fromUri(Uri.parse("https://cdn/play?filename=a.m3u8")));
        assertEquals(StreamType.PD, types.fromUri(Uri.parse("https://cdn/v/clip.mp4")));
        assertEquals(StreamType.FILE, types.fromUri(Uri.parse("file:///sdcard/clip.mp4")));
        assertEquals(StreamType.FILE, types.fromUri(Uri.parse("/sdcard/clip.mp4")));
        assertEquals(StreamType.UNKNOWN, types.fromUri(Uri.EMPTY));
        assertEquals(StreamType.UNKNOWN, types.fromString(null));
        assertEquals(StreamType.UNKNOWN, types.fromUri(Uri.parse("rtmp://cdn/live")));
        assertTrue(StreamType.DASH.isAdaptive());
        assertFalse(StreamType.PD.isAdaptive());
    }
}
